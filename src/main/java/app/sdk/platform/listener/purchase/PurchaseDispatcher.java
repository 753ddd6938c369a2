/*
 * Declares the listener BillingManager calls with each purchase's outcome: a record on success, a
 * cancel, or a code and message on failure.
 */
package app.sdk.platform.listener.purchase;

import app.sdk.common.billing.model.PurchaseRecord;

/**
 * BillingManager 把每笔购买的结果告诉 PurchaseListener。
 */
public class PurchaseDispatcher {

    public interface PurchaseListener {
        void onPurchaseSuccess(PurchaseRecord record);

        void onPurchaseCancel();

        void onPurchaseFailure(int code, String message);
    }
}
