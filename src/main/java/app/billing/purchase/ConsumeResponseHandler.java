package app.billing.purchase;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;

import app.sdk.common.billing.model.PurchaseRecord;
import app.ui.toast.LogUtil;
import sdk.core.flow.config.BillingConfig;
import app.sdk.platform.listener.purchase.PurchaseDispatcher;

/**
 * Handles the result of consuming a purchase: updates or creates its stored record, resubmits it
 * to the backend if unreported, and notifies the registered listener.
 */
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
            BillingManager.reportEvent(manager, 913, purchase.getOriginalJson());
            // 根据账户标识查找对应的购买记录
            PurchaseRecord PurchaseData = BillingManager.findRecord(manager, context, purchase.getAccountIdentifiers().getObfuscatedAccountId());

            if (PurchaseData != null) {
                // 将本次购买信息写入查询到的记录并保存
                PurchaseData.setOrderId(purchase.getOrderId());
                PurchaseData.setPurchaseToken(purchase.getPurchaseToken());
                PurchaseData.setOriginalJson(purchase.getOriginalJson());
                PurchaseData.setSignature(purchase.getSignature());
                // Consumed is saved as "yes" before resubmitting, so a resubmission that checks
                // this flag sees the purchase as already consumed.
                PurchaseData.setConsumed("yes"); // 标记订单是否已经消耗
                LogUtil.log("LGameSdk", "Consume" + PurchaseData.getConsumed());
                BillingManager.saveRecord(manager, context, PurchaseData);

                // 尚未回传后台时重新回传
                if (PurchaseData.getRetryFlag().equals("no")) {
                    manager.retryPurchase(context, PurchaseData, 29, 0, purchase);
                }

                if (BillingManager.getCallback(manager) != null)
                    ((PurchaseDispatcher.PurchaseListener) BillingManager.getCallback(manager)).onPurchaseSuccess(PurchaseData);
            } else {
                // 没有匹配到记录时重新创建一条
                LogUtil.log("LGameSdk", "成功获取订单回传信息,但是没有订单,重新创建一张订单2");
                PurchaseRecord PurchaseRecord = new PurchaseRecord();
                PurchaseRecord.setOrderId(purchase.getOrderId());
                PurchaseRecord.setPurchaseToken(purchase.getPurchaseToken());
                PurchaseRecord.setOriginalJson(purchase.getOriginalJson());
                PurchaseRecord.setSignature(purchase.getSignature());
                PurchaseRecord.setAccountId(purchase.getAccountIdentifiers().getObfuscatedAccountId());
                PurchaseRecord.setAppId(BillingConfig.getInstance().getAppId());
                PurchaseRecord.setPackageName(BillingConfig.getInstance().getPackageName());
                PurchaseRecord.setMerchantId(BillingConfig.getInstance().getMerchantId());
                PurchaseRecord.setProductId(BillingConfig.getInstance().getProductId());
                PurchaseRecord.setState("0");
                PurchaseRecord.setPayStatus("not");
                PurchaseRecord.setPayType("not");
                // A fresh record is always unreported, so the check below always resubmits it,
                // here with 30 slow retries.
                PurchaseRecord.setRetryFlag("no"); // 标记订单为尚未回传后台的状态
                PurchaseRecord.setConsumed("yes"); // 标记订单是否已经消耗
                PurchaseRecord.setRetried("no"); // 标记是否重试过
                PurchaseRecord.setTimestamp(String.valueOf(System.currentTimeMillis()));
                BillingManager.saveRecord(manager, context, PurchaseRecord);
                // 尚未回传后台时重新回传
                if (PurchaseRecord.getRetryFlag().equals("no")) {
                    manager.retryPurchase(context, PurchaseRecord, 30, 0, purchase);
                }

                if (BillingManager.getCallback(manager) != null)
                    ((PurchaseDispatcher.PurchaseListener) BillingManager.getCallback(manager)).onPurchaseSuccess(PurchaseRecord);
            }
            LogUtil.log("LGameSdk", "[billing]消费成功: ");
        } else if (billingResult.getResponseCode() == 8) {
            BillingManager.reportEvent(manager, 914, billingResult.getResponseCode() + "&" + purchase.getOriginalJson());
            LogUtil.log("LGameSdk", "[billing]消耗失败8：" + billingResult.getResponseCode());
        } else {
            LogUtil.log("LGameSdk", "[billing]失败原因：" + billingResult.getResponseCode());
            BillingManager.reportEvent(manager, 914, billingResult.getResponseCode() + "&" + purchase.getOriginalJson());
            // 消耗失败时，在90秒内会再次尝试消耗
            if (BillingManager.getRetryTimes(manager).containsKey(purchase.getOrderId())) {
                Long ts = BillingManager.getRetryTimes(manager).get(purchase.getOrderId());
                if (System.currentTimeMillis() - ts < (1000 * 10 * 9)) {
                    Thread thread = new Thread(new ConsumeSleepTask(this));
                    thread.start();
                } else {
                    LogUtil.log("LGameSdk", "[billing]消耗失败，不再进行消耗了，消耗失败原因：" + billingResult.getResponseCode());
                }
            }
        }
    }
}
