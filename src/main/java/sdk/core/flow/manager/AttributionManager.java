/*
 * Sends attribution events to the Adjust SDK and asks the Play install referrer service for
 * install-source details. trackEvent copies a map into callback parameters and adds revenue only
 * when it is positive. fetchInstallInfo opens a referrer client and reports through a
 * PurchaseCallback once setup finishes.
 */
package sdk.core.flow.manager;

import android.content.Context;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import java.util.Map;

import app.ui.toast.LogUtil;
import sdk.core.common.callback.PurchaseCallback;

/**
 * 归因：事件交给归因 SDK，安装来源向 Play 的 install referrer 服务查询。
 */
public class AttributionManager {
    public static AttributionManager instance;

    public static synchronized AttributionManager getInstance() {
        if (instance == null) {
            instance = new AttributionManager();
        }
        return instance;
    }

    public void trackEvent(Context context, String token, double revenue, Map<?, ?> params) {
        AdjustEvent event = new AdjustEvent(token);
        for (Map.Entry<?, ?> entry : params.entrySet()) {
            // Keys and values are turned into strings, so a null value becomes the text "null".
            event.addCallbackParameter(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
        }
        // Zero or negative revenue leaves the event without revenue; positive revenue is always
        // sent in USD.
        if (revenue > 0) {
            event.setRevenue(revenue, "USD");
        }
        Adjust.trackEvent(event);
        LogUtil.showLog("LGameSdk", "事件上报：" + token + params);
    }

    public void fetchInstallInfo(Context context, final PurchaseCallback callback) {
        final InstallReferrerClient client = InstallReferrerClient.newBuilder(context).build();
        client.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                // Any setup code other than OK, such as the service being unavailable, goes
                // straight to onFailure as the error code.
                if (responseCode != InstallReferrerClient.InstallReferrerResponse.OK) {
                    callback.onFailure(responseCode, "install referrer unavailable");
                    return;
                }
                try {
                    ReferrerDetails details = client.getInstallReferrer();
                    callback.onSuccess(details.getInstallReferrer(), details.getReferrerClickTimestampSeconds(),
                            details.getInstallBeginTimestampSeconds(), details.getReferrerClickTimestampServerSeconds(),
                            details.getInstallVersion(), details.getGooglePlayInstantParam());
                } catch (Exception e) {
                    // -1 separates a failure while reading the details from the setup response
                    // codes.
                    callback.onFailure(-1, e.getMessage());
                }
                // Closed after either outcome of reading the details.
                client.endConnection();
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
                // A disconnect only logs and does not call the callback.
                LogUtil.showLog("LGameSdk", "install referrer disconnected");
            }
        });
    }
}
