/*
 * Runs Google Play in-app purchases for an order and settles them with the backend. launchPurchase
 * saves a PurchaseRecord keyed by cpOrderID, queries the product details, and starts the billing
 * flow with that id attached as the purchase's account identifier. Play answers in
 * onPurchasesUpdated, which settles each purchased item by copying Play's order data into the
 * matching record and reporting it through report(), or else sends a cancel or failure event and
 * tells the listener. PurchaseFlowCallback and RetryFlowCallback receive each report's outcome.
 * queryPurchases settles purchases Play still holds and re-reports consumed records whose
 * retryFlag is "no".
 */
package app.billing.purchase;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.sdk.common.billing.callback.PurchaseCallback;
import app.sdk.common.billing.model.PurchaseRecord;
import app.sdk.platform.listener.purchase.PurchaseDispatcher;
import app.ui.toast.LogUtil;
import pay.sdk.api.PayCallback;
import sdk.core.common.net.config.UrlConfig;
import sdk.core.common.net.http.HttpUtil;
import sdk.core.common.net.param.ParamUtil;
import sdk.core.flow.config.BillingConfig;

/**
 * Play 内购：发起购买、回传后台、消耗，以及补单。购买记录按账户标识（cpOrderID）存在 SharedPreferences。
 */
public class BillingManager implements PurchasesUpdatedListener {
    /**
     * A lazily created singleton; the billing client, the context and the result listener live on
     * it, so all callers share one connection and one listener.
     */
    public static BillingManager instance;
    public BillingClient billingClient;
    /**
     * Application context set by startConnection; every record read or write uses it, so
     * startConnection must have run before completePurchase or queryPurchases touch the records.
     */
    public Context context;
    /**
     * Set by PaySdk.init or initWithCallback; while it is null, cancels and failures are only sent
     * as events.
     */
    public PurchaseDispatcher.PurchaseListener callback;
    // 订单号 -> 第一次消耗的时间
    public final Map<String, Long> retryTimes = new ConcurrentHashMap<>();

    /**
     * synchronized, so two threads calling at once still get a single instance.
     */
    public static synchronized BillingManager getInstance() {
        if (instance == null) {
            instance = new BillingManager();
        }
        return instance;
    }

    public void setCallback(PurchaseDispatcher.PurchaseListener callback) {
        this.callback = callback;
    }

    /**
     * 只建一次 BillingClient，未连接时连接。
     */
    public void startConnection(Context context) {
        // The application context is kept instead of the activity, so the singleton never holds on
        // to an activity.
        this.context = context.getApplicationContext();
        if (billingClient == null) {
            // Built only once, with this object as the PurchasesUpdatedListener, so results from
            // every launch arrive in onPurchasesUpdated.
            billingClient = BillingClient.newBuilder(this.context).setListener(this).build();
        }
        // The state listener only logs; nothing here waits for setup to finish before returning.
        if (!billingClient.isReady()) {
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    LogUtil.log("LGameSdk", "[billing]连接结果：" + billingResult.getResponseCode());
                }

                @Override
                public void onBillingServiceDisconnected() {
                    LogUtil.log("LGameSdk", "[billing]连接断开");
                }
            });
        }
    }

    /**
     * 为订单保存购买记录，并以 cpOrderID 作为混淆账户标识发起 productId 的购买。
     */
    public void launchPurchase(final Activity activity, HashMap order) {
        // Also sets context, which saveRecord below depends on.
        startConnection(activity);
        // String.valueOf turns a missing key into the text "null", so a record is still saved,
        // under that key.
        final String accountId = String.valueOf(order.get("cpOrderID"));
        final String productId = String.valueOf(order.get("productId"));
        BillingConfig.getInstance().setProductId(productId);
        PurchaseRecord record = new PurchaseRecord();
        record.setAccountId(accountId);
        record.setProductId(productId);
        record.setPrice(String.valueOf(order.get("price")));
        record.setRoleId(String.valueOf(order.get("roleid")));
        record.setServerCode(String.valueOf(order.get("serverCode")));
        record.setPassport(String.valueOf(order.get("passport")));
        record.setAppId(BillingConfig.getInstance().getAppId());
        record.setPackageName(BillingConfig.getInstance().getPackageName());
        // A new record starts with retryFlag, consumed and retried all "no"; queryPurchases
        // re-reports only records that have consumed "yes" and retryFlag "no".
        record.setRetryFlag("no");
        record.setConsumed("no");
        record.setRetried("no");
        record.setTimestamp(String.valueOf(System.currentTimeMillis()));
        // Saved before Play is asked, so a purchase settled later, even through queryPurchases,
        // can still be matched to its record.
        saveRecord(context, record);

        QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId).setProductType(BillingClient.ProductType.INAPP).build();
        // Asks for this single product; only the first detail in the response is used.
        billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(Collections.singletonList(product)).build(),
                new ProductDetailsResponseListener() {
                    @Override
                    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
                        // A failed query or an empty list is passed to onPurchasesUpdated with a
                        // null list; an OK code with an empty list lands in the failure branch
                        // there, giving onPurchaseFailure(0, debugMessage).
                        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || list.isEmpty()) {
                            onPurchasesUpdated(billingResult, null);
                            return;
                        }
                        BillingFlowParams.ProductDetailsParams details = BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(list.get(0)).build();
                        billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder()
                                .setProductDetailsParamsList(Collections.singletonList(details))
                                .setObfuscatedAccountId(accountId).build());
                    }
                });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Examples: OK with two purchases settles both; USER_CANCELED sends event 911 with detail
        // "1&<debug message>" and then calls onPurchaseCancel; any other code sends 912 and calls
        // onPurchaseFailure. This method never calls onPurchaseSuccess.
        int code = billingResult.getResponseCode();
        if (code == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                completePurchase(purchase);
            }
        } else if (code == BillingClient.BillingResponseCode.USER_CANCELED) {
            reportEvent(911, code + "&" + billingResult.getDebugMessage());
            if (callback != null) {
                callback.onPurchaseCancel();
            }
        } else {
            reportEvent(912, code + "&" + billingResult.getDebugMessage());
            if (callback != null) {
                callback.onPurchaseFailure(code, billingResult.getDebugMessage());
            }
        }
    }

    /**
     * 把购买写入它的记录并回传后台；没有记录时直接消耗，由 ConsumeResponseHandler 补建记录并回传。
     */
    private void completePurchase(Purchase purchase) {
        // Only PURCHASED items are settled; pending ones are left as they are.
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            return;
        }
        // Uses the account identifier Play returns with the purchase, which is the cpOrderID that
        // launchPurchase saved the record under.
        PurchaseRecord record = findRecord(context, purchase.getAccountIdentifiers().getObfuscatedAccountId());
        if (record == null) {
            consumePurchase(context, purchase);
            return;
        }
        record.setOrderId(purchase.getOrderId());
        record.setPurchaseToken(purchase.getPurchaseToken());
        record.setOriginalJson(purchase.getOriginalJson());
        record.setSignature(purchase.getSignature());
        // Saved with Play's order id, token, JSON and signature before reporting, so the stored
        // record holds everything report() sends even if the report never finishes.
        saveRecord(context, record);
        // First report: 30 remaining, attempt 0, and the Play purchase handed on to the callback.
        retryPurchase(context, record, 30, 0, purchase);
    }

    /**
     * Carries the Play Purchase to its callback; retryFlow below does not, and queryPurchases uses
     * it for records that are already consumed.
     */
    public void retryPurchase(Context context, PurchaseRecord record, int remaining, int attempt, Purchase purchase) {
        report(record, new PurchaseFlowCallback(this, record, context, remaining, purchase, attempt));
    }

    public void retryFlow(Context context, PurchaseRecord record, int remaining, int attempt) {
        report(record, new RetryFlowCallback(this, record, context, attempt, remaining));
    }

    /**
     * 回传后台：成功给后台的订单号；失败时没连上后台为 0，否则为后台的错误码。
     */
    private void report(PurchaseRecord record, final PurchaseCallback callback) {
        // Sends the stored fields under the backend's names: accountId as cpOrderID, roleId as
        // roleid, appId as gameCode.
        Map<String, String> data = new HashMap<>();
        data.put("cpOrderID", record.getAccountId());
        data.put("productId", record.getProductId());
        data.put("orderId", record.getOrderId());
        data.put("purchaseToken", record.getPurchaseToken());
        data.put("originalJson", record.getOriginalJson());
        data.put("signature", record.getSignature());
        data.put("price", record.getPrice());
        data.put("roleid", record.getRoleId());
        data.put("serverCode", record.getServerCode());
        data.put("passport", record.getPassport());
        data.put("gameCode", record.getAppId());
        data.put("packageName", record.getPackageName());
        HttpUtil.post(UrlConfig.getInstance().purchaseReportUrl, ParamUtil.buildParams(data), 9, new PayCallback() {
            @Override
            public void onSuccess(String body) {
                try {
                    JSONObject json = new JSONObject(body);
                    // A missing code counts as -1. For example, {"code":0,"orderId":"A1"} gives
                    // onPurchaseSuccess("A1"), {"code":5,"msg":"x"} gives onPurchaseFailure(5,
                    // "x"), and a body that is not JSON gives failure -1 with the parse message.
                    int code = json.optInt("code", -1);
                    if (code == 0) {
                        callback.onPurchaseSuccess(json.optString("orderId"));
                    } else {
                        callback.onPurchaseFailure(code, json.optString("msg"));
                    }
                } catch (Exception e) {
                    callback.onPurchaseFailure(-1, e.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String message) {
                callback.onPurchaseFailure(code, message);
            }
        });
    }

    public void consumePurchase(Context context, Purchase purchase) {
        retryTimes.putIfAbsent(purchase.getOrderId(), System.currentTimeMillis());
        // The consume result goes to ConsumeResponseHandler together with this manager, the
        // purchase and the context.
        billingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(),
                new ConsumeResponseHandler(this, purchase, context));
    }

    /**
     * 补单：完成 Play 仍持有的购买；已消耗但未回传后台的记录重新回传。
     */
    public void queryPurchases(Activity activity) {
        // The Play query is asynchronous; the loop over local records below runs straight away
        // rather than after it finishes.
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                        // A non-OK result is dropped with no callback and no event.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            for (Purchase purchase : purchases) {
                                completePurchase(purchase);
                            }
                        }
                    }
                });
        // Every stored value is parsed as a record's JSON; a match is re-reported starting at 30
        // remaining, attempt 0.
        for (Object value : records(context).getAll().values()) {
            PurchaseRecord record = PurchaseRecord.fromJson((String) value);
            if ("yes".equals(record.getConsumed()) && "no".equals(record.getRetryFlag())) {
                retryFlow(context, record, 30, 0);
            }
        }
    }

    /**
     * The event's outcome is only logged; gameCode, passport and packageName are read from
     * BillingConfig at call time.
     */
    public static void reportEvent(int code, String detail) {
        Map<String, String> data = new HashMap<>();
        data.put("code", String.valueOf(code));
        data.put("detail", detail);
        data.put("gameCode", BillingConfig.getInstance().getGameCode());
        data.put("passport", BillingConfig.getInstance().getPassport());
        data.put("packageName", BillingConfig.getInstance().getPackageName());
        HttpUtil.post(UrlConfig.getInstance().billingEventUrl, ParamUtil.buildParams(data), 9, new PayCallback() {
            @Override
            public void onSuccess(String result) {
                LogUtil.log("LGameSdk", "[billing]事件上报成功");
            }

            @Override
            public void onFailure(int code, String message) {
                LogUtil.log("LGameSdk", "[billing]事件上报失败：" + code + "," + message);
            }
        });
    }

    public static PurchaseRecord findRecord(Context context, String accountId) {
        // Returns null when nothing is stored under this account id.
        String json = records(context).getString(accountId, null);
        return json == null ? null : PurchaseRecord.fromJson(json);
    }

    public static void saveRecord(Context context, PurchaseRecord record) {
        // Keyed by accountId, so a second save with the same cpOrderID replaces the first;
        // commit() writes synchronously before returning.
        records(context).edit().putString(record.getAccountId(), record.toJson()).commit();
    }

    private static SharedPreferences records(Context context) {
        // Every record lives in this one private preferences file.
        return context.getSharedPreferences("sdk_purchase_records", Context.MODE_PRIVATE);
    }
}
