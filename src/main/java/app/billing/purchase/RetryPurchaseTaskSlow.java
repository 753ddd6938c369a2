package app.billing.purchase;

/**
 * Slow retry: passes the decremented remaining count and keeps the callback's attempt.
 */
public class RetryPurchaseTaskSlow implements Runnable {
    public final PurchaseFlowCallback flowCallback;
    public final int remaining;

    public RetryPurchaseTaskSlow(PurchaseFlowCallback flowCallback, int remaining) {
        this.flowCallback = flowCallback;
        this.remaining = remaining;
    }

    @Override
    public void run() {
        // 调用重试逻辑
        flowCallback.manager.retryPurchase(flowCallback.context, flowCallback.record, remaining, flowCallback.attempt, flowCallback.purchase);
    }
}
