/*
 * Receives the outcome of a retryFlow report for a saved record. Success marks the record as sent
 * and saves it, without consuming anything. Failures are retried on the main looper through
 * RetryFlowTaskA or RetryFlowTaskB, which call manager.retryFlow again.
 */
package app.billing.purchase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.sdk.common.billing.callback.PurchaseCallback;
import app.sdk.common.billing.model.PurchaseRecord;
import app.ui.toast.LogUtil;

public class RetryFlowCallback extends PurchaseCallback {
    public final Context context;
    public final int remaining;
    public final PurchaseRecord record;
    public final BillingManager manager;
    public final int attempt;

    public RetryFlowCallback(BillingManager manager, PurchaseRecord record, Context context, int attempt, int remaining) {
        this.manager = manager;
        this.record = record;
        this.context = context;
        this.attempt = attempt;
        this.remaining = remaining;
    }

    @Override
    public void onPurchaseSuccess(String orderId) {
        record.setRetryFlag("yes");
        BillingManager.saveRecord(context, record);
    }

    @Override
    public void onPurchaseFailure(int code, String message) {
        if (code != 0) {
            LogUtil.log("LGameSdk", "回传后台失败code：" + code + ",msg:" + message);
            // A nonzero code allows fast retries until attempt reaches 2: starting from 0,
            // attempts 1 and 2 are scheduled a second apart, and then retries stop.
            if (attempt != 2) {
                int newAttempt = attempt + 1;
                // 异步执行重试逻辑
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new RetryFlowTaskA(this, newAttempt), 1000); // 1秒后重试
            }
        } else if (remaining != 0) {
            int newRemaining = remaining - 1; // 减少重试次数
            // 异步执行重试逻辑
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new RetryFlowTaskB(this, newRemaining), 10000); // 10秒后重试
        }
    }
}
