package app.billing.purchase;

/**
 * Slow retry: retryCount here is the decremented remaining count; attempt stays unchanged.
 */
public class RetryPurchaseTaskSlow implements Runnable {
    public final PurchaseFlowCallback flowCallback;
    public final int retryCount;

    public RetryPurchaseTaskSlow(PurchaseFlowCallback flowCallback, int retryCount) {
        this.flowCallback = flowCallback;
        this.retryCount = retryCount;
    }

    @Override
    public void run() {
        // 调用重试逻辑
        flowCallback.manager.retryPurchase(flowCallback.context, flowCallback.record, retryCount, flowCallback.attempt, flowCallback.purchase);
    }
}
