/*
 * Handles the result of consuming one purchase. On success it copies the purchase into a saved
 * PurchaseRecord, starts a report retry if the record is not yet marked as sent, and notifies the
 * manager's callback. On failure it reports event 914 and may schedule another consume. The
 * handler keeps the manager, purchase and context in public final fields so ConsumeSleepTask can
 * call consumePurchase again with the same values.
 */
package app.billing.purchase;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;

import app.sdk.common.billing.model.PurchaseRecord;
import app.ui.toast.LogUtil;
import sdk.core.flow.config.BillingConfig;

public class ConsumeResponseHandler implements ConsumeResponseListener {
    public final Context context;
    public final Purchase purchase;
    public final BillingManager manager;

    public ConsumeResponseHandler(BillingManager manager, Purchase purchase, Context context) {
        this.manager = manager;
        this.purchase = purchase;
        this.context = context;
    }

    @Override
    public void onConsumeResponse(BillingResult billingResult, String outToken) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            LogUtil.log("LGameSdk", "[billing]consume  success ");
            BillingManager.reportEvent(913, purchase.getOriginalJson());
            // 根据账户标识查找对应的购买记录
            PurchaseRecord record = BillingManager.findRecord(context, purchase.getAccountIdentifiers().getObfuscatedAccountId());

            if (record != null) {
                // 将本次购买信息写入查询到的记录并保存
                record.setOrderId(purchase.getOrderId());
                record.setPurchaseToken(purchase.getPurchaseToken());
                record.setOriginalJson(purchase.getOriginalJson());
                record.setSignature(purchase.getSignature());
                record.setConsumed("yes"); // 标记订单是否已经消耗
                LogUtil.log("LGameSdk", "Consume" + record.getConsumed());
                // The record is saved before retryPurchase starts, so the stored copy already
                // carries the new order data and consumed "yes".
                BillingManager.saveRecord(context, record);

                // 尚未回传后台时重新回传
                if (record.getRetryFlag().equals("no")) {
                    // Remaining count 29 and attempt 0 are passed here, while the new-record
                    // branch below passes 30.
                    manager.retryPurchase(context, record, 29, 0, purchase);
                }

                if (manager.callback != null)
                    manager.callback.onPurchaseSuccess(record);
            } else {
                // 没有匹配到记录时重新创建一条
                LogUtil.log("LGameSdk", "成功获取订单回传信息,但是没有订单,重新创建一张订单2");
                // Without a match, a fresh record is built from the purchase and BillingConfig,
                // with state "0" and both pay status and pay type set to "not".
                record = new PurchaseRecord();
                record.setOrderId(purchase.getOrderId());
                record.setPurchaseToken(purchase.getPurchaseToken());
                record.setOriginalJson(purchase.getOriginalJson());
                record.setSignature(purchase.getSignature());
                record.setAccountId(purchase.getAccountIdentifiers().getObfuscatedAccountId());
                record.setAppId(BillingConfig.getInstance().getAppId());
                record.setPackageName(BillingConfig.getInstance().getPackageName());
                record.setMerchantId(BillingConfig.getInstance().getMerchantId());
                record.setProductId(BillingConfig.getInstance().getProductId());
                record.setState("0");
                record.setPayStatus("not");
                record.setPayType("not");
                record.setRetryFlag("no"); // 标记订单为尚未回传后台的状态
                record.setConsumed("yes"); // 标记订单是否已经消耗
                record.setRetried("no"); // 标记是否重试过
                record.setTimestamp(String.valueOf(System.currentTimeMillis()));
                BillingManager.saveRecord(context, record);
                // 尚未回传后台时重新回传
                if (record.getRetryFlag().equals("no")) {
                    manager.retryPurchase(context, record, 30, 0, purchase);
                }

                if (manager.callback != null)
                    manager.callback.onPurchaseSuccess(record);
            }
            LogUtil.log("LGameSdk", "[billing]消费成功: ");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_NOT_OWNED) {
            BillingManager.reportEvent(914, billingResult.getResponseCode() + "&" + purchase.getOriginalJson());
            LogUtil.log("LGameSdk", "[billing]消耗失败8：" + billingResult.getResponseCode());
        } else {
            LogUtil.log("LGameSdk", "[billing]失败原因：" + billingResult.getResponseCode());
            BillingManager.reportEvent(914, billingResult.getResponseCode() + "&" + purchase.getOriginalJson());
            // 消耗失败时，在90秒内会再次尝试消耗
            if (manager.retryTimes.containsKey(purchase.getOrderId())) {
                Long ts = manager.retryTimes.get(purchase.getOrderId());
                if (System.currentTimeMillis() - ts < (1000 * 10 * 9)) {
                    // The wait runs on a new thread, so the 15 s sleep in ConsumeSleepTask does
                    // not block the thread that delivered this response.
                    new Thread(new ConsumeSleepTask(this)).start();
                } else {
                    LogUtil.log("LGameSdk", "[billing]消耗失败，不再进行消耗了，消耗失败原因：" + billingResult.getResponseCode());
                }
            }
        }
    }
}
