/*
 * Delivers the result of an install-source lookup: referrer details on success, or an error code
 * and message on failure.
 */
package sdk.core.common.callback;

/**
 * 安装来源信息的回调。
 */
public interface PurchaseCallback {
    void onSuccess(String referrer, long clickTime, long installTime, long serverTime, String installVersion, boolean instantApp);

    void onFailure(int code, String errorMsg);
}
