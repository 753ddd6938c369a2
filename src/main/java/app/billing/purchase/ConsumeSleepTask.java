/*
 * Waits 15 seconds on its own thread, then asks the manager to consume the handler's purchase
 * again. If the wait is interrupted, the consume is skipped.
 */
package app.billing.purchase;

public class ConsumeSleepTask implements Runnable {
    public final ConsumeResponseHandler handler;

    public ConsumeSleepTask(ConsumeResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(15000);
            handler.manager.consumePurchase(handler.context, handler.purchase);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
