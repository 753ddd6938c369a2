/*
 * Holds the SDK's shared runtime state in one lazily created singleton: device details, app and
 * channel identifiers, init and login flags, and the session values a login returns. Other
 * components read and write it through plain accessors. Several accessors are aliases over one
 * field: gameCode and appId share a value, channel and siteCode share one, and onid returns
 * deviceId. The fields are public and unsynchronized; only getInstance is synchronized.
 */
package sdk.core.flow.config;

import android.content.Context;

/**
 * SDK 的运行状态，单例。
 * gameCode 即 initSdk 传入的 appId；siteCode 先取渠道号，登录页返回后为登录页给的值；onid 即设备标识。
 */
public class BillingConfig {
    public static BillingConfig instance;

    public Context appContext;
    public int screenWidth;
    public int screenHeight;
    public String imei;
    public String imsi;
    public String deviceModel;
    public String osVersion;
    public String deviceId;
    public String packageName;
    public String appId;
    public String siteCode;
    public int openFbButton;
    public long excTime;
    public String protoUrl;
    public boolean initialized;
    public boolean loggedIn;
    public String passport;
    public String serverCode;
    public String ck;
    public String timestamp;
    public String merchantId;
    public String productId;

    /**
     * Synchronized so that two threads racing on first use cannot create separate instances.
     */
    public static synchronized BillingConfig getInstance() {
        if (instance == null) {
            instance = new BillingConfig();
        }
        return instance;
    }

    public void setAppContext(Context appContext) {
        this.appContext = appContext;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Alias for deviceId; there is no separate onid field.
     */
    public String getOnid() {
        return deviceId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * 应用的 versionName。
     */
    public String getPackageVersion() {
        // Looks up the versionName of the stored package through appContext, so setAppContext and
        // setPackageName must run first. Any failure, including an unknown package or an unset
        // context, yields an empty string.
        try {
            return appContext.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * Reads the same field as getAppId.
     */
    public String getGameCode() {
        return appId;
    }

    /**
     * Writes the same field as setSiteCode, so whichever runs last wins. The login test shows an
     * init channel later replaced by the site code the login page returns.
     */
    public void setChannel(String channel) {
        this.siteCode = channel;
    }

    public void setSiteCode(String siteCode) {
        this.siteCode = siteCode;
    }

    public String getSiteCode() {
        return siteCode;
    }

    public void setOpenFbButton(int openFbButton) {
        this.openFbButton = openFbButton;
    }

    public void setExcTime(long excTime) {
        this.excTime = excTime;
    }

    public void setProtoUrl(String protoUrl) {
        this.protoUrl = protoUrl;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public String getPassport() {
        return passport;
    }

    public void setPassport(String passport) {
        this.passport = passport;
    }

    public String getServerCode() {
        return serverCode;
    }

    public void setServerCode(String serverCode) {
        this.serverCode = serverCode;
    }

    public String getCk() {
        return ck;
    }

    public void setCk(String ck) {
        this.ck = ck;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
