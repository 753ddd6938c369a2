/*
 * Carries the parameters of one purchase from SdkManager.startPayFlow through a session request.
 * Its onSuccess treats the returned string as the session id. It builds the create-order query
 * from its fields and BillingConfig, then sends it with an OrderResponseCallback that wraps this
 * object and later reads the fields back. A failure at either step ends in a toast.
 */
package sdk.flow;

import sdk.core.common.net.config.UrlConfig;
import sdk.core.common.net.http.HttpUtil;
import sdk.core.common.net.param.ParamUtil;
import app.ui.toast.DeviceUtil;
import app.ui.toast.LogUtil;
import app.ui.toast.ToastHelper;
import sdk.core.flow.config.BillingConfig;
import pay.sdk.api.PayCallback;

import com.lgame.hwsdk.LySdkApplication;

import java.util.HashMap;
import java.util.Map;

public class PayFlowCallback extends PayCallback {
    public final SdkManager sdkManager;
    public final String itemCode;
    public final String money;
    public final String currency;
    public final String packageNameA;
    public final String roleId;
    public final String tokenParams;
    /**
     * 0 means purchase directly through BillingManager. Any other value routes the order to
     * packageNameA; requestPayChange sets 1 or 0.
     */
    public final int payMode;
    public final String message;
    public final String url;
    /**
     * Only RetryPayListener reads this, and a value of 1 suppresses its retry purchase.
     */
    public final int status;

    public PayFlowCallback(SdkManager sdkManager, String itemCode, String money, String currency, String packageNameA, String roleId, String tokenParams, int payMode, String message, String url, int status) {
        this.sdkManager = sdkManager;
        this.itemCode = itemCode;
        this.money = money;
        this.currency = currency;
        this.packageNameA = packageNameA;
        this.roleId = roleId;
        this.tokenParams = tokenParams;
        this.payMode = payMode;
        this.message = message;
        this.url = url;
        this.status = status;
    }

    @Override
    public void onSuccess(String result) {
        try {
            Map data = new HashMap();
            // The string passed to onSuccess becomes the order's session id unchanged.
            data.put("SessionID_LP", result);
            data.put("passport", BillingConfig.getInstance().getPassport());
            data.put("itemCode", itemCode);
            data.put("money", money);
            data.put("currency", currency);
            data.put("siteCode", BillingConfig.getInstance().getSiteCode());
            data.put("gameCode", BillingConfig.getInstance().getGameCode());
            data.put("serverCode", BillingConfig.getInstance().getServerCode());
            data.put("packageName", BillingConfig.getInstance().getPackageName());
            data.put("packageNameA", packageNameA);
            data.put("payTag", "payGpointAndLpoint");
            // payTag and payGameLpoint have the same fixed values for every order this flow
            // creates.
            data.put("payGameLpoint", 0);
            data.put("roleid", roleId);
            data.put("language", LySdkApplication.language);
            data.put("os", "android");
            data.put("tokenParams", tokenParams);
            data.put("DeviceID", DeviceUtil.getDeviceId(sdkManager.context, BillingConfig.getInstance().getGameCode()));

            LogUtil.showLog("LGameSdk", "goToPay;+" + (data.toString()));
            // The query is appended to createOrderUrl. Passing this object into
            // OrderResponseCallback is how the order step reaches money, roleId, payMode, message
            // and url.
            HttpUtil.request(UrlConfig.getInstance().createOrderUrl + ParamUtil.buildParams(data), "", 9, new OrderResponseCallback(this));
        } catch (Exception e) {
            ToastHelper.showToast(sdkManager.context, e.getMessage());
        }
    }

    @Override
    public void onFailure(int code, String errorMsg) {
        ToastHelper.showToast(sdkManager.context, "code:" + code + ",msg:" + errorMsg);
    }
}
