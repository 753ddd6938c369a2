/*
 * Receives the outcome of reporting a purchase record. On success it marks the record as sent,
 * saves it, and consumes the purchase if it is not consumed yet. On a failure with a nonzero code,
 * it either consumes right away (attempt 0) or retries one second later with attempt plus one. On
 * a failure with a zero code, it retries ten seconds later with one less remaining and stops once
 * remaining reaches 0. Retries are posted to the main looper and call manager.retryPurchase with
 * this object's fields.
 */
package app.billing.purchase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;

import app.sdk.common.billing.callback.PurchaseCallback;
import app.sdk.common.billing.model.PurchaseRecord;
import app.ui.toast.LogUtil;

public class PurchaseFlowCallback extends PurchaseCallback {
    public final Context context;
    public final int remaining;
    public final PurchaseRecord record;
    public final Purchase purchase;
    public final BillingManager manager;
    public final int attempt;

    public PurchaseFlowCallback(BillingManager manager, PurchaseRecord record, Context context, int remaining, Purchase purchase, int attempt) {
        this.manager = manager;
        this.record = record;
        this.context = context;
        this.remaining = remaining;
        this.purchase = purchase;
        this.attempt = attempt;
    }

    @Override
    public void onPurchaseSuccess(String orderId) {
        // The record is saved before the consume, so it is stored as sent even if consuming then
        // fails.
        record.setRetryFlag("yes"); // 标记订单为已回传后台的状态
        BillingManager.saveRecord(context, record);
        // 尚未消耗时消耗该商品
        if (record.getConsumed().equals("no")) {
            LogUtil.log("LGameSdk", "消耗TT;+" + remaining);
            manager.consumePurchase(context, purchase);
        }
    }

    @Override
    public void onPurchaseFailure(int code, String message) {
        if (code != 0) {
            LogUtil.log("LGameSdk", "回传后台失败code：" + code + ",msg:" + message);
            // With attempt 0, no report retry is scheduled, and the purchase is only consumed if
            // it is still unconsumed.
            if (attempt == 0) {
                // 当前订单状态是否需要消耗
                if (record.getConsumed().equals("no")) {
                    LogUtil.log("LGameSdk", "消耗TT;+" + remaining);
                    manager.consumePurchase(context, purchase);
                }
            } else {
                int newAttempt = attempt + 1;
                // 异步执行重试逻辑
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new RetryPurchaseTask(this, newAttempt), 1000); // 1秒后重试
            }
        } else if (remaining != 0) {
            int newRemaining = remaining - 1; // 减少重试次数
            // 异步执行重试逻辑
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new RetryPurchaseTaskSlow(this, newRemaining), 10000); // 10秒后重试
        }
    }
}
