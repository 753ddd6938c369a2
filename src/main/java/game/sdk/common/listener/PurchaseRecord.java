/*
 * Listener PaySdk calls for each pay result: onPayResult first, then the success, cancel or
 * failure method.
 */
package game.sdk.common.listener;

import android.os.Bundle;

import game.sdk.common.model.result.PayResult;

/**
 * PaySdk 的支付结果监听。
 */
public interface PurchaseRecord {
    void onPayResult(PayResult result);

    void onPaySuccess();

    void onPayFailure(int code, String message);

    void onPayFailed(Bundle bundle);

    void onPayCancel();
}
