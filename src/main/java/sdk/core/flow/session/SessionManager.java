/*
 * Asks the backend for a payment session id using the current game code and passport, as a GET
 * with a 9-second timeout. A response whose SessionID is missing or empty counts as a failure and
 * uses the response's code and msg fields.
 */
package sdk.core.flow.session;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import pay.sdk.api.PayCallback;
import sdk.core.common.net.config.UrlConfig;
import sdk.core.common.net.http.HttpUtil;
import sdk.core.common.net.param.ParamUtil;
import sdk.core.flow.config.BillingConfig;

/**
 * 向后台申请支付会话号。
 */
public class SessionManager {
    public static SessionManager instance;

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public void requestSession(final PayCallback callback) {
        Map<String, String> data = new HashMap<>();
        data.put("gameCode", BillingConfig.getInstance().getGameCode());
        data.put("passport", BillingConfig.getInstance().getPassport());
        // Parameters go in the query string after sessionUrl's question mark, and the empty body
        // makes HttpUtil use GET.
        HttpUtil.request(UrlConfig.getInstance().sessionUrl + ParamUtil.buildParams(data), "", 9, new PayCallback() {
            @Override
            public void onSuccess(String body) {
                try {
                    JSONObject json = new JSONObject(body);
                    String sessionId = json.optString("SessionID");
                    if (sessionId.isEmpty()) {
                        // Without a code field the failure code is -1. A body with code 3 and a
                        // msg text gives onFailure(3, that text).
                        callback.onFailure(json.optInt("code", -1), json.optString("msg"));
                    } else {
                        callback.onSuccess(sessionId);
                    }
                } catch (Exception e) {
                    // Malformed JSON is reported as -1 with the parser's message.
                    callback.onFailure(-1, e.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String message) {
                // Transport failures keep HttpUtil's code, which is 0 when no response arrived.
                callback.onFailure(code, message);
            }
        });
    }
}
