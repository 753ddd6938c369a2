/*
 * Passes BillingManager's purchase results on to the game's listener. init stores the listener and
 * registers this object as BillingManager's callback; pay starts a purchase for the order map. For
 * each result, deliver writes the code and message into the shared PayResult and hands it to
 * onPayResult, then the specific method is called. When there is no listener, only the PayResult
 * changes.
 */
package game.sdk.pay.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;

import app.billing.purchase.BillingManager;
import app.sdk.platform.listener.purchase.PurchaseDispatcher;
import game.sdk.common.listener.PurchaseRecord;
import game.sdk.common.model.result.PayResult;

/**
 * 支付核心：作为 BillingManager 的回调，把每个结果交给监听者。
 */
public class PaySdk implements PurchaseDispatcher.PurchaseListener {
    public static PaySdk instance;
    public PurchaseRecord listener;
    /**
     * One instance is reused for every result, so a listener that keeps a reference to it will see
     * later results overwrite it.
     */
    public PayResult result = new PayResult();
    public Activity activity;

    public static synchronized PaySdk getInstance() {
        if (instance == null) {
            instance = new PaySdk();
        }
        return instance;
    }

    public void init(Context context, PurchaseRecord listener) {
        this.listener = listener;
        BillingManager.getInstance().setCallback(this);
    }

    public void bindActivity(Activity activity) {
        this.activity = activity;
    }

    public void initWithCallback(Context context, PayResult result) {
        this.result = result;
        BillingManager.getInstance().setCallback(this);
    }

    public void pay(Activity activity, HashMap map) {
        BillingManager.getInstance().launchPurchase(activity, map);
    }

    @Override
    public void onPurchaseSuccess(app.sdk.common.billing.model.PurchaseRecord record) {
        // Success uses code 0 with the Play order id, and cancel uses code 1 with "cancel".
        if (deliver(0, record.getOrderId())) {
            listener.onPaySuccess();
        }
    }

    @Override
    public void onPurchaseCancel() {
        if (deliver(1, "cancel")) {
            listener.onPayCancel();
        }
    }

    @Override
    public void onPurchaseFailure(int code, String message) {
        // Failure keeps BillingManager's code. For example, backend code 5 with "x" gives result
        // code 5, then onPayFailure(5, "x"), then onPayFailed with a Bundle carrying code 5 and
        // message "x".
        if (deliver(code, message)) {
            listener.onPayFailure(code, message);
            Bundle bundle = new Bundle();
            bundle.putInt("code", code);
            bundle.putString("message", message);
            listener.onPayFailed(bundle);
        }
    }

    /**
     * 更新结果并交给 onPayResult；没有监听者时返回 false。
     */
    private boolean deliver(int code, String message) {
        result.setCode(code);
        result.setMessage(message);
        if (listener == null) {
            return false;
        }
        listener.onPayResult(result);
        return true;
    }
}
