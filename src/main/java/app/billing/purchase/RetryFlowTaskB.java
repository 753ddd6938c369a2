/*
 * Runs the slow retry: it calls manager.retryFlow with the callback's context, record and attempt
 * number, but with the lowered remaining count it was given.
 */
package app.billing.purchase;

public class RetryFlowTaskB implements Runnable {
    public final RetryFlowCallback flowCallback;
    public final int remaining;

    public RetryFlowTaskB(RetryFlowCallback flowCallback, int remaining) {
        this.flowCallback = flowCallback;
        this.remaining = remaining;
    }

    @Override
    public void run() {
        flowCallback.manager.retryFlow(flowCallback.context, flowCallback.record, remaining, flowCallback.attempt);
    }
}
