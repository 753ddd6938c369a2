/*
 * Holds one Play purchase as plain string fields: order, Play data, role and status flags. It
 * converts itself to and from a flat JSON object by reflecting over its declared fields.
 * BillingManager stores that JSON in SharedPreferences under accountId and reads it back with
 * fromJson, so each field name doubles as a JSON key, and the flags hold the text "yes" or "no".
 */
package app.sdk.common.billing.model;

import org.json.JSONObject;

import java.lang.reflect.Field;

/**
 * 一笔 Play 购买的本地记录，以账户标识（cpOrderID）保存。
 */
public class PurchaseRecord {
    /**
     * Every declared field is a String stored under its own name; adding a field adds a JSON key,
     * and a field that is not a String would make fromJson throw, because it sets fields from
     * getString.
     */
    public String orderId;
    public String purchaseToken;
    public String originalJson;
    public String signature;
    public String accountId;
    public String appId;
    public String packageName;
    public String merchantId;
    public String productId;
    public String price;
    public String roleId;
    public String serverCode;
    public String passport;
    public String state;
    public String payStatus;
    public String payType;
    public String retryFlag;
    public String consumed;
    public String retried;
    /**
     * Milliseconds as text, set by launchPurchase when the record is first saved.
     */
    public String timestamp;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public void setOriginalJson(String originalJson) {
        this.originalJson = originalJson;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getServerCode() {
        return serverCode;
    }

    public void setServerCode(String serverCode) {
        this.serverCode = serverCode;
    }

    public String getPassport() {
        return passport;
    }

    public void setPassport(String passport) {
        this.passport = passport;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getRetryFlag() {
        return retryFlag;
    }

    public void setRetryFlag(String retryFlag) {
        this.retryFlag = retryFlag;
    }

    public String getConsumed() {
        return consumed;
    }

    public void setConsumed(String consumed) {
        this.consumed = consumed;
    }

    public void setRetried(String retried) {
        this.retried = retried;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Writes fields in getDeclaredFields order; JSONObject.put with a null value removes the key,
     * so fields that are unset do not appear in the text.
     */
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            for (Field field : PurchaseRecord.class.getDeclaredFields()) {
                json.put(field.getName(), field.get(this));
            }
        } catch (Exception e) {
            // Any reflection or JSON error is rethrown unchecked as IllegalStateException.
            throw new IllegalStateException(e);
        }
        return json.toString();
    }

    /**
     * Copies only keys that are present, and getString turns numbers into text. For example,
     * {"accountId":"o1","price":6} yields accountId "o1", price "6", and every other field null.
     */
    public static PurchaseRecord fromJson(String text) {
        PurchaseRecord record = new PurchaseRecord();
        try {
            JSONObject json = new JSONObject(text);
            for (Field field : PurchaseRecord.class.getDeclaredFields()) {
                if (json.has(field.getName())) {
                    field.set(record, json.getString(field.getName()));
                }
            }
        } catch (Exception e) {
            // Malformed text throws instead of returning a partly filled record.
            throw new IllegalStateException(e);
        }
        return record;
    }
}
