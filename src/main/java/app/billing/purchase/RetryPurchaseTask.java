package app.billing.purchase;

/**
 * Fast retry: passes the incremented attempt and keeps the callback's remaining count.
 */
public class RetryPurchaseTask implements Runnable {
    public final PurchaseFlowCallback flowCallback;
    public final int retryCount;

    public RetryPurchaseTask(PurchaseFlowCallback flowCallback, int retryCount) {
        this.flowCallback = flowCallback;
        this.retryCount = retryCount;
    }

    @Override
    public void run() {
        // 调用重试逻辑
        flowCallback.manager.retryPurchase(flowCallback.context, flowCallback.record, flowCallback.remaining, retryCount, flowCallback.purchase);
    }
}
