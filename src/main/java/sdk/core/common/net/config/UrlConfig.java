/*
 * Derives every backend endpoint from one base address and caches the result, rebuilding the cache
 * when the static base changes. Endpoints that take query parameters end in a question mark, so
 * callers append the encoded parameters directly.
 */
package sdk.core.common.net.config;

/**
 * 接口地址，全部由 baseUrl 拼出。游戏方在 initSdk 之前设置 baseUrl；默认指向本机的后台替身（stubs/backend）。
 * 后面拼接 ParamUtil.buildParams 的地址以 ? 结尾。
 */
public class UrlConfig {
    public static boolean isTestEnv = false;
    public static String baseUrl = "http://127.0.0.1:18080/";
    public static UrlConfig instance;

    public final String base;
    public final String initUrl;
    public final String payUrl;
    public final String itemInfoUrl;
    public final String payChangeUrl;
    public final String sessionUrl;
    public final String createOrderUrl;
    public final String purchaseReportUrl;
    public final String billingEventUrl;
    public final String customerServiceUrl;
    public final String communityUrl;

    public UrlConfig(String base) {
        this.base = base;
        initUrl = base + "init";
        payUrl = base + "pay?";
        itemInfoUrl = base + "item/info?";
        payChangeUrl = base + "pay/change?";
        sessionUrl = base + "session?";
        createOrderUrl = base + "order/create?";
        purchaseReportUrl = base + "purchase/report";
        billingEventUrl = base + "billing/event";
        customerServiceUrl = base + "cs?";
        communityUrl = base + "community";
    }

    public static synchronized UrlConfig getInstance() {
        // Compares against the current static base, so changing baseUrl after an earlier call
        // still takes effect on the next call: the old instance is dropped and every endpoint is
        // recomputed.
        if (instance == null || !instance.base.equals(baseUrl)) {
            instance = new UrlConfig(baseUrl);
        }
        return instance;
    }

    /**
     * Built on each call rather than stored, from the same base as the cached endpoints.
     */
    public String getLoginUrl() {
        return base + "login?";
    }
}
