/*
 * Receives the result of reporting one purchase to the backend: either an order id or an error
 * code and message.
 */
package app.sdk.common.billing.callback;

/**
 * 购买回传后台的结果。
 */
public abstract class PurchaseCallback {
    public abstract void onPurchaseSuccess(String orderId);

    public abstract void onPurchaseFailure(int code, String message);
}
