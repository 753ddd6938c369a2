/*
 * Runs the fast retry: it calls manager.retryFlow with the callback's context, record and
 * remaining count, but with the increased attempt number it was given.
 */
package app.billing.purchase;

public class RetryFlowTaskA implements Runnable {
    public final RetryFlowCallback flowCallback;
    public final int attempt;

    public RetryFlowTaskA(RetryFlowCallback flowCallback, int attempt) {
        this.flowCallback = flowCallback;
        this.attempt = attempt;
    }

    @Override
    public void run() {
        flowCallback.manager.retryFlow(flowCallback.context, flowCallback.record, flowCallback.remaining, attempt);
    }
}
