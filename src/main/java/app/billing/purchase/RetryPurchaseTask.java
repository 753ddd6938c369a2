/*
 * Runs the fast retry for a purchase report: it calls manager.retryPurchase with the callback's
 * context, record, remaining count and purchase, plus the increased attempt it was given.
 */
package app.billing.purchase;

public class RetryPurchaseTask implements Runnable {
    public final PurchaseFlowCallback flowCallback;
    public final int attempt;

    public RetryPurchaseTask(PurchaseFlowCallback flowCallback, int attempt) {
        this.flowCallback = flowCallback;
        this.attempt = attempt;
    }

    @Override
    public void run() {
        // 调用重试逻辑
        flowCallback.manager.retryPurchase(flowCallback.context, flowCallback.record, flowCallback.remaining, attempt, flowCallback.purchase);
    }
}
