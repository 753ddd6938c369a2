/*
 * Singleton a host game calls for init, login, account switching, role reporting, payment, web
 * pages and activity lifecycle events. initSdk must come first. It stores the context most methods
 * use, registers a broadcast receiver, fills BillingConfig on a new thread and posts to initUrl,
 * whose reply decides whether the SDK is marked initialized. Payment runs as a chain of requests:
 * requestOrderAndPay fetches item info, requestPayChange picks the pay mode, and startPayFlow
 * hands a PayFlowCallback to SessionManager. The InitCallBack given to initSdk receives the init
 * outcome and the pay results that arrive as ACTION_VIEW intents.
 */
package sdk.flow;

import sdk.core.common.callback.PurchaseCallback;
import pay.sdk.api.PayCallback;
import sdk.core.common.net.config.UrlConfig;
import sdk.core.common.net.http.HttpUtil;
import sdk.core.common.net.param.ParamUtil;
import app.ui.toast.DeviceUtil;
import app.ui.toast.LogUtil;
import com.lorlebex.zqwgyti.ZewkwelPwemm;
import app.ui.toast.ToastHelper;
import sdk.core.flow.config.BillingConfig;
import sdk.core.flow.config.InstallRecord;
import sdk.core.flow.manager.AttributionManager;
import sdk.core.flow.manager.FacebookManager;
import app.billing.purchase.BillingManager;
import sdk.core.flow.session.SessionManager;
import pay.ui.dialog.PopUpDialog;
import sdk.core.flow.ui.floating.FloatWindow;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Display;

import com.lgame.hwsdk.LySdkApplication;
import com.lgame.hwsdk.SdkBroadcastReceiver;
import com.lgame.lxskr.model.callback.InitCallBack;
import com.sdkpage.webview.ui.activity.LoginWebActivity;
import com.sdkpage.webview.ui.activity.PayWebActivity;
import com.sdkpage.webview.ui.activity.WebPageActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkManager {
    /**
     * Created lazily by getInstance; the shared context, activity and callback are reached through
     * it.
     */
    public static SdkManager instance;
    public SdkBroadcastReceiver receiver;
    /**
     * initSdk sets this to the activity passed to it. Methods that build intents or report events
     * use it, so they need initSdk to have run.
     */
    public Context context;
    /**
     * Set by login and switchAccount; the purchase query and delayed FloatWindow in reportRoleInfo
     * use this value.
     */
    public Activity activity;
    /**
     * Receives init success or failure and, when set, the pay success, failure and cancel results
     * parsed from incoming intents.
     */
    public InitCallBack initCallback;

    /**
     * 获取单例
     */
    public static SdkManager getInstance(){
        // The outer null test skips locking once the instance exists. The inner test stops two
        // threads that both saw null from each creating an instance.
        if(instance == null){
            //双重校验锁用于保证单例(考虑并发)
            synchronized (SdkManager.class){
                if(instance == null){
                    instance = new SdkManager();
                }
            }
        }
        return instance;
    }

    public InitCallBack getInitCallback(){
        return this.initCallback;
    }

    /**
     * 初始化SDK.
     */
    public void initSdk(Activity mainActivity, String gameAppId, String gameChannelId, final InitCallBack initCallBack) {
        LogUtil.showLog("LGameSdk", "进入初始化");
        //判断是否为测试环境
        if (UrlConfig.isTestEnv) {
            // This only shows a toast; the rest of initialization runs the same way in the test
            // environment.
            ToastHelper.showToast(mainActivity, "当前是测试环境 ，只对测试人员使用");
        }
        // Stored before the receiver and the thread below, because both read context.
        context = mainActivity;
        this.initCallback = initCallBack;
        // Registering only when receiver is null keeps repeated initSdk calls from adding a second
        // receiver. onDestroy sets it back to null, so a later init registers again.
        if(receiver==null) {
            receiver = new SdkBroadcastReceiver();
            // 创建IntentFilter对象
            IntentFilter filter = new IntentFilter(context.getPackageName());
            // 注册广播
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                // From UPSIDE_DOWN_CAKE on, a context-registered receiver must be given an
                // explicit export flag, hence the separate call. The filter's action is the app's
                // package name.
                context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
            }else {
                context.registerReceiver(receiver, filter);
            }
        }
        // Device lookups and the init post run on a new thread, so initSdk returns before the SDK
        // is initialized and the outcome arrives later through initCallBack.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //获取并储存配置参数
                BillingConfig config = BillingConfig.getInstance();
                Display display = DeviceUtil.getWindowManager(context).getDefaultDisplay();
                config.setAppContext(context.getApplicationContext());
                config.setScreenWidth(display.getWidth());
                config.setScreenHeight(display.getHeight());

                config.setImei(DeviceUtil.getImei(context));
                config.setImsi(DeviceUtil.getImsi(context));
                config.setDeviceModel(DeviceUtil.getDeviceBrand() + " " + DeviceUtil.collectModel());
                config.setOsVersion(DeviceUtil.collectOsVersion());
                config.setDeviceId(DeviceUtil.getMacAddress(context));
                config.setPackageName(context.getPackageName());
                config.setAppId(gameAppId);
                config.setChannel(gameChannelId);
                // This second setDeviceId replaces the MAC-based value set a few lines above. The
                // stored device id is therefore the one DeviceUtil.getDeviceId returns for
                // gameAppId.
                config.setDeviceId(DeviceUtil.getDeviceId(mainActivity, gameAppId));

                try {
                    // The init request reads values back from BillingConfig, including the package
                    // name set just above.
                    Map<String, Object> data = new HashMap<>();
                    data.put("gameCode", BillingConfig.getInstance().getGameCode());
                    data.put("siteCode", BillingConfig.getInstance().getSiteCode());
                    data.put("packageName", BillingConfig.getInstance().getPackageName());
                    data.put("packageVersion", BillingConfig.getInstance().getPackageVersion());
                    data.put("os", "android");
                    data.put("language", LySdkApplication.language);
                    HttpUtil.post(UrlConfig.getInstance().initUrl, ParamUtil.buildParams(data), 1000, new PayCallback() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject resultJson = new JSONObject(result);
                                // optInt and optString fall back to 0 and "" when a key is absent,
                                // so a partial reply still goes on.
                                BillingConfig.getInstance().setOpenFbButton(resultJson.optInt("openFBButton"));
                                BillingConfig.getInstance().setExcTime(resultJson.optInt("excTime"));
                                BillingConfig.getInstance().setProtoUrl(resultJson.optString("protoUrl"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // This runs even when the parse above failed, because
                            // handleBDataResponse parses the body itself and reports failure on
                            // bad JSON.
                            handleBDataResponse(result);
                        }

                        @Override
                        public void onFailure(int code, final String errorMsg) {
                            // On request failure the outcome depends only on whether an earlier
                            // init already set the initialized flag, for example a second initSdk
                            // call after a successful first one.
                            System.out.println(errorMsg);
                            //是不是初始化完成的，如果完成就成功，没完成就算失败
                            reportInitResult(initCallBack);
                        }
                    });
                } catch (Exception e) {
                    // Any exception while building or sending the request reports failure
                    // directly, without checking the initialized flag.
                    initCallBack.onInitFailed();
                    LogUtil.showLog("LGameSdk", "初始化失败");
                }
            }
        }).start();
        // The reported flag is set only in onSuccess, so after a failed fetch the next initSdk
        // asks again.
        if (!InstallRecord.isReported(context)) {
            AttributionManager.getInstance().fetchInstallInfo(context, new PurchaseCallback() {
                @Override
                public void onSuccess(String referrer, long clickTime, long installTime, long serverTime, String installVersion, boolean instantApp) {
                    InstallRecord.setReported(context, true);
                }

                @Override
                public void onFailure(int code, String errorMsg) {

                }
            });
        }
        //上报SDK初始化
        HashMap<String, String> map = new HashMap<>();
        // Sent on every initSdk call with an empty parameter map, without waiting for the
        // background init.
        AttributionManager.getInstance().trackEvent(context,"8ntipx",0.0,map);
    }

    /**
     * 登录.
     */
    public void login(Activity activity) {
        // Point 1 is reported and the activity stored before the initialization check, so both
        // happen even when login is refused.
        LogUtil.showLog("LGameSdk", "游戏调用登录");
        //上报排序点1
        reportGamePoint("1");
        this.activity = activity;
        //初始化不能为空
        if (BillingConfig.getInstance().isInitialized()) {
            //直接登录，此时登录和切换账号的网页是一个。
            openSwitchPage("no", false);
        }else{
            // A refusal is only logged; no callback tells the game that login did not start.
            LogUtil.showLog("LGameSdk", "初始化未完成，不允许登录");
        }
    }

    /**
     * 切换账号
     */
    public void switchAccount(Activity activity) {
        // Unlike login, this also requires isLoggedIn. "yes" makes the same login page act as an
        // account switch, and point 5 is reported either way.
        LogUtil.showLog("LGameSdk", "游戏调用切换账号");
        this.activity = activity;
        //上报排序点5
        reportGamePoint("5");
        //初始化不能为空，登录不能为空
        if (BillingConfig.getInstance().isInitialized() && BillingConfig.getInstance().isLoggedIn()) {
            //调用切换账号 弹出网页
            openSwitchPage("yes", false);

        }else{
            LogUtil.showLog("LGameSdk", "初始化或登录未完成，不允许切换账号");
        }
    }

    /**
     * 打开浮窗
     */
    public void openFloatWindow(Activity activity) {
        //显示浮窗
        FloatWindow.show(activity, initCallback);
    }

    /**
     *
     * @param map CP方上报数据
     */
    public void reportRoleInfo(HashMap<String, String> map) {

        //value取值1创角上报，取值2新手上报，取值3角色登录上报，取值0升级上报，取值4其他上报
        String isReg = map.get("isReg");
        // eventParams holds only selected keys from the game's map plus passport, and every
        // tracker call below receives it.
        HashMap<String, String> eventParams = new HashMap<>();
        //角色相关上报
        if(map.containsKey("roleId")) {
            eventParams.put("roleId", map.get("roleId"));
        }
        // A missing serverCode becomes "", which the prefix step turns into "lxsen".
        String serverCode = "";
        if(map.containsKey("serverCode")) {
            serverCode = map.get("serverCode");
        }

        // This uses contains, not startsWith: "12" becomes "lxsen12", while "lxsen12", or any code
        // with lxsen elsewhere in it, is kept as is.
        if(!serverCode.contains("lxsen")){
            LogUtil.showLog("LGameSdk", "游戏方传过来的serverCode：" + serverCode);
            serverCode = "lxsen" + serverCode;
            LogUtil.showLog("LGameSdk", "处理后的serverCode：" + serverCode);
        }
        eventParams.put("serverCode", serverCode);
        eventParams.put("passport", BillingConfig.getInstance().getPassport());
        if(map.containsKey("roleLevel")) {
            eventParams.put("roleLevel", map.get("roleLevel"));
        }
        if(map.containsKey("price")) {
            eventParams.put("price", map.get("price"));
        }
        // The map must contain isReg, because equals is called on it. Values other than 0 to 4
        // match no branch and send nothing.
        if (isReg.equals("0")){
            LogUtil.showLog("LGameSdk", "升级上报：" + map.toString());
            Bundle gameBundle = new Bundle();
            // This is null when the game sent no roleLevel, because eventParams only holds keys
            // that were present.
            gameBundle.putString("LEVEL", eventParams.get("roleLevel")); // 角色等级
            FacebookManager.getInstance().logEvent(SdkManager.getInstance().context,"fb_mobile_level_achieved", 0.0,gameBundle);
            AttributionManager.getInstance().trackEvent(context,"a4ub0y",0.0,eventParams);
        }
        if (isReg.equals("1")){
            LogUtil.showLog("LGameSdk", "创角上报：" + map.toString());
            FacebookManager.getInstance().logEvent(SdkManager.getInstance().context, "fb_mobile_achievement_unlocked");
            AttributionManager.getInstance().trackEvent(context,"cb2112",0.0,eventParams);
        }

        if (isReg.equals("2")){
            LogUtil.showLog("LGameSdk", "新手上报：" + map.toString());
            FacebookManager.getInstance().logEvent(SdkManager.getInstance().context, "fb_mobile_tutorial_completion");
            AttributionManager.getInstance().trackEvent(context,"3xw1hg",0.0,eventParams);
        }

        if (isReg.equals("3")){
            LogUtil.showLog("LGameSdk", "角色登录上报：" + map.toString());
            // Only the role-login report updates the stored server code, so orders created later
            // use this prefixed code.
            BillingConfig.getInstance().setServerCode(serverCode);
            Bundle gameBundle = new Bundle();
            // The role id is sent under the ORDER_ID bundle key.
            gameBundle.putString("ORDER_ID", eventParams.get("roleId"));
            FacebookManager.getInstance().logEvent(SdkManager.getInstance().context,"StartTrial", 0.0,gameBundle);
            AttributionManager.getInstance().trackEvent(context,"5f82tn",0.0,eventParams);
            // Role login also opens the billing connection and queries purchases for the activity
            // that login or switchAccount stored.
            BillingManager.getInstance().startConnection(context);
            BillingManager.getInstance().queryPurchases(SdkManager.getInstance().activity);
            //延迟3秒启动悬浮球
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs on the main looper three seconds later and uses the activity field as
                    // it is at that moment, not as it was when the report arrived.
                    FloatWindow.show(activity, initCallback);
                }
            }, 3000);
        }

        if (isReg.equals("4")){
            LogUtil.showLog("LGameSdk", "其他上报：" + map.toString());
            //判断map中有没有event的值
            if(map.containsKey("event")) {
                LogUtil.showLog("LGameSdk", "有event值的上报：" + eventParams.toString());
                String event = map.get("event");
                // Each recognised ip_ name is replaced with its fixed token by a chain of
                // independent if checks. A name matching none of them is passed to trackEvent
                // unchanged.
                if (event.equals("ip_firstpay")) {
                    event = "aij6xq"; // 将 event 的值改为 "aij6xq"
                    LogUtil.showLog("LGameSdk", "event值改为：" + event);
                }
                if (event.equals("ip_1retention")) {
                    event = "ycxdnk";
                    LogUtil.showLog("LGameSdk", "event值改为：" + event);
                }
                if (event.equals("ip_3retention")) {
                    event = "kx3r10";
                    LogUtil.showLog("LGameSdk", "event值改为：" + event);
                }
                if (event.equals("ip_7retention")) {
                    event = "myaauu";
                    LogUtil.showLog("LGameSdk", "event值改为：" + event);
                }
                if (event.equals("ip_15retention")) {
                    event = "jnk94k";
                    LogUtil.showLog("LGameSdk", "event值改为：" + event);
                }
                if (event.equals("ip_30retention")) {
                    event = "ppeotv";
                    LogUtil.showLog("LGameSdk", "event值改为：" + event);
                }
                if (event.equals("ip_8min")) {
                    event = "pf5qdq";
                    LogUtil.showLog("LGameSdk", "event值改为：" + event);
                }
                if (event.equals("ip_10min")) {
                    event = "yepi3i";
                    LogUtil.showLog("LGameSdk", "event值改为：" + event);
                }
                if (event.equals("ip_20min")) {
                    event = "y6jwrq";
                    LogUtil.showLog("LGameSdk", "event值改为：" + event);
                }
                if (event.equals("ip_30min")) {
                    event = "1m7x5c";
                    LogUtil.showLog("LGameSdk", "event值改为：" + event);
                }
                if (event.equals("ip_5min")) {
                    event = "xkwt81";
                    LogUtil.showLog("LGameSdk", "event值改为：" + event);
                }
                if (event.equals("ip_60min")) {
                    event = "crdwi5";
                    LogUtil.showLog("LGameSdk", "event值改为：" + event);
                }
                if (event.equals("ip_120min")) {
                    event = "bsp004";
                    LogUtil.showLog("LGameSdk", "event值改为：" + event);
                }
                if (event.equals("ip_cdn0")) {
                    event = "erbhgp";
                    LogUtil.showLog("LGameSdk", "event值改为：" + event);
                }
                if (event.equals("ip_cdn100")) {
                    event = "q6pe5g";
                    LogUtil.showLog("LGameSdk", "event值改为：" + event);
                }
                // Sends the mapped or original name with the same eventParams the other branches
                // use.
                AttributionManager.getInstance().trackEvent(context,event,0.0,eventParams);
            }
        }
    }


    /**
     * 打开 web 页面
     *
     * @param isSwitch
     */
    public final void openSwitchPage(String isSwitch, boolean isBind) {

        // The query sent to the login page. isSwitch is "no" from login and openAccountManager and
        // "yes" from switchAccount.
        Map map = new HashMap();
        map.put("isIPGame", "y");
        map.put("gameCode", BillingConfig.getInstance().getGameCode());
        map.put("language", LySdkApplication.language);
        // onid is the id DeviceUtil.getDeviceId returns for the game code, the same call the pay
        // request uses for DeviceID.
        map.put("onid", DeviceUtil.getDeviceId(context, BillingConfig.getInstance().getGameCode()));
        map.put("os", "android");
        map.put("packageName", BillingConfig.getInstance().getPackageName());
        map.put("packageVersion", BillingConfig.getInstance().getPackageVersion());
        map.put("siteCode", BillingConfig.getInstance().getSiteCode());
        map.put("isSwitch", isSwitch);
        // Only openAccountManager sets this; otherwise the key is absent rather than "n".
        if (isBind) {
            map.put("isBind", "y");
        }
        String url = UrlConfig.getInstance().getLoginUrl() + ParamUtil.buildParams(map);

        // Built from the stored context rather than an activity argument, so initSdk must have run
        // first.
        Intent intent = new Intent(context, LoginWebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    /**
     * 接收结果通知， 内部转发处理
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void forwardActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.showLog("LGameSdk", "进入onActivityResult");
        // Only FacebookManager is given these results.
        FacebookManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }
    /**
     * activity onCreate 回调.
     */
    public void handleCreateCallback(Activity activity){
        LogUtil.showLog("LGameSdk", "进入onCreate");
        // Any exception here is caught and ignored, so a malformed intent cannot stop the host
        // activity's onCreate.
        try{
            // Pay results return as ACTION_VIEW intents whose callback query parameter is success,
            // failed or cancel. handleNewIntentCallback applies the same mapping to intents that
            // arrive later.
            final Intent intent = activity.getIntent();
            String action = intent.getAction();
            LogUtil.showLog("LGameSdk", "onCreateLy"+action);
            if (Intent.ACTION_VIEW.equals(action)) {
                Uri uri = intent.getData();
                if (uri != null) {
                    // getQueryParameter gives null when the parameter is missing, and the isEmpty
                    // check below filters that out.
                    String data_callback = uri.getQueryParameter("callback");
                    LogUtil.showLog("LGameSdk", "callback"+data_callback);
                    if (!TextUtils.isEmpty(data_callback)) {
                        // Any other callback value is ignored, and nothing is sent while
                        // initCallback has not been set by initSdk.
                        if (data_callback.equals("success")) {
                            LogUtil.showLog("LGameSdk", "支付成功回调");
                            if(SdkManager.getInstance().getInitCallback() != null){
                                SdkManager.getInstance().getInitCallback().onPaySuccess();
                            }

                        }
                        if (data_callback.equals("failed")) {
                            LogUtil.showLog("LGameSdk", "支付失败回调");
                            if(SdkManager.getInstance().getInitCallback() != null){
                                SdkManager.getInstance().getInitCallback().onPayFailed();
                            }
                        }
                        if (data_callback.equals("cancel")) {
                            LogUtil.showLog("LGameSdk", "支付取消回调");
                            if(SdkManager.getInstance().getInitCallback() != null){
                                SdkManager.getInstance().getInitCallback().onPayCancel();
                            }
                        }
                    }
                }
            }
        }catch (Exception e){

        }
    }
    /**
     * activity onResume 回调.
     */
    public void onResume(Activity activity) {
        LogUtil.showLog("LGameSdk", "进入onResume");
        // Each resume reopens the billing connection with the stored context and queries purchases
        // for the resumed activity.
        BillingManager.getInstance().startConnection(context);
        BillingManager.getInstance().queryPurchases(activity);
    }

    /**
     * activity onPause 回调.
     */
    public void onPause(){
        // onPause, onRestart, onStop and onStart only log and keep no state.
        LogUtil.showLog("LGameSdk", "进入onPause");
    }

    /**
     * activity onRestart 回调.
     */
    public void onRestart(){
        LogUtil.showLog("LGameSdk", "进入onRestart");
    }

    /**
     * activity onStop 回调.
     */
    public void onStop(){
        LogUtil.showLog("LGameSdk", "进入onStop");
    }

    /**
     * activity onStart 回调.
     */
    public void onStart(){
        LogUtil.showLog("LGameSdk", "进入onStart");
    }

    /**
     * activity onDestroy 回调.
     */
    public void onDestroy(){
        LogUtil.showLog("LGameSdk", "进入onDestroy");
        //解除广播注册
        if(receiver!=null){
            // The receiver is unregistered from the same stored context it was registered on.
            // Nulling the field lets a later initSdk register afresh and stops a second onDestroy
            // from unregistering again.
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }


    /**
     * activity onNewIntent 回调.
     */
    public void handleNewIntentCallback(Intent intent){
        LogUtil.showLog("LGameSdk", "进入onNewIntent");
        try{
            // Same callback handling as handleCreateCallback, for pay-result intents delivered to
            // an activity that is already running.
            String action = intent.getAction();
            LogUtil.showLog("LGameSdk", "onNewIntentLy"+action);
            if (Intent.ACTION_VIEW.equals(action)) {
                Uri uri = intent.getData();
                if (uri != null) {
                    String data_callback = uri.getQueryParameter("callback");
                    LogUtil.showLog("LGameSdk", "callback"+data_callback);
                    if (!TextUtils.isEmpty(data_callback)) {
                        if (data_callback.equals("success")) {
                            LogUtil.showLog("LGameSdk", "支付成功回调");
                            if(SdkManager.getInstance().getInitCallback() != null){
                                SdkManager.getInstance().getInitCallback().onPaySuccess();
                            }
                        }
                        if (data_callback.equals("failed")) {
                            LogUtil.showLog("LGameSdk", "支付失败回调");
                            if(SdkManager.getInstance().getInitCallback() != null){
                                SdkManager.getInstance().getInitCallback().onPayFailed();
                            }
                        }
                        if (data_callback.equals("cancel")) {
                            LogUtil.showLog("LGameSdk", "支付取消回调");
                            if(SdkManager.getInstance().getInitCallback() != null){
                                SdkManager.getInstance().getInitCallback().onPayCancel();
                            }
                        }
                    }
                }
            }
        }catch (Exception e){

        }
    }
    /**
     * activity onRequestPermissionsResult 回调.
     */
    public void onRequestPermissionsResult(){
        // This only logs; permission results are not passed on.
        LogUtil.showLog("LGameSdk", "进入onRequestPermissionsResult");
    }

    /**
     * 游戏方获取支付信息
     */
    public void goToPay(Activity activity, HashMap<String, String> map) {
        LogUtil.showLog("LGameSdk", "goToPay:" + (map.toString()));
        // Payment needs a logged-in account. Otherwise a message from the string resource is shown
        // and nothing is requested.
        if (!(BillingConfig.getInstance().isLoggedIn())) {
            ToastHelper.showToast(activity, activity.getResources().getString(ZewkwelPwemm.getResIdFromFileName(activity, "string", "dshuweuijds_ewjewk_cafkuhzfea_iyagqqff")));
            return;
        }
        //写入serverId值
        String serverId = "";
        if(map.containsKey("serverId")) {
            serverId = map.get("serverId");
        }
        // A missing, null or empty serverId keeps the server code already stored in BillingConfig.
        if(serverId == null || serverId.equals("")){

        }else{
            //需要检查这个数据中有没有lxsen，如果没有lxsen，加上lxsen,有的话原样返回
            if(!serverId.contains("lxsen")){
                LogUtil.showLog("LGameSdk", "游戏方传过来的serverId：" + serverId);
                serverId = "lxsen" + serverId;
                LogUtil.showLog("LGameSdk", "处理后的serverId：" + serverId);
            }
            // Example: serverId "7" is stored as "lxsen7" and then sent as serverCode in the pay
            // url below.
            BillingConfig.getInstance().setServerCode(serverId);
        }
        //上报排序点50
        reportGamePoint("50");
        // new JSONObject(map) turns the game's map into the payJson string handed to
        // PayWebActivity. It is parsed again straight away only so fields can be read with opt.
        String payJson = new JSONObject(map).toString();
        try {
            JSONObject jsonObj = new JSONObject(payJson);
            Map data = new HashMap();
            data.put("DeviceID", DeviceUtil.getDeviceId(context, BillingConfig.getInstance().getGameCode()));
            data.put("ck", BillingConfig.getInstance().getCk());
            // opt returns null for absent keys, so a missing goodsDesc, itemCode, roleLevel,
            // roleId or param is put into data as a null value.
            data.put("desc", jsonObj.opt("goodsDesc"));
            data.put("gameCode", BillingConfig.getInstance().getGameCode());
            data.put("itemCode", jsonObj.opt("itemCode"));
            data.put("language", LySdkApplication.language);
            data.put("os", "android");
            data.put("packageName", BillingConfig.getInstance().getPackageName());
            data.put("packageVersion", BillingConfig.getInstance().getPackageVersion());
            data.put("passport", BillingConfig.getInstance().getPassport());
            data.put("roleLevel", jsonObj.opt("roleLevel"));
            data.put("roleid", jsonObj.opt("roleId"));
            data.put("serverCode", BillingConfig.getInstance().getServerCode());
            data.put("siteCode", BillingConfig.getInstance().getSiteCode());
            data.put("t", BillingConfig.getInstance().getTimestamp());
            // The game's keys are renamed for the request: goodsDesc becomes desc, roleId becomes
            // roleid and param becomes tokenParams.
            data.put("tokenParams", jsonObj.opt("param"));
            String goToPayUrl = UrlConfig.getInstance().payUrl + ParamUtil.buildParams(data);
            LogUtil.showLog("LGameSdk", "goToPayUrl:" + (goToPayUrl));
            // The page receives both the built url and the raw payJson, whose roleId, param and
            // itemCode fields are the ones requestOrderAndPay reads.
            Intent intent = new Intent(activity, PayWebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("url",goToPayUrl);
            bundle.putString("payJson",payJson);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        } catch (JSONException e) {
            LogUtil.showLog("LGameSdk", "goToPay错误" + e.getMessage());
            // A JSON failure is logged and rethrown unchecked, so it reaches the caller instead of
            // being shown as a toast.
            throw new RuntimeException(e);
        }
    }
    /**
     * 申请订单并调起支付
     */
    public void requestOrderAndPay(String payJson) {
        try {
            //payJson转成json
            JSONObject jsonObject = new JSONObject(payJson);
            // 定义变量，存储 jsonObject 中的 roleId
            String roleId = String.valueOf(jsonObject.opt("roleId"));
            String param = String.valueOf(jsonObject.opt("param"));

            // The item-info query needs only the item code plus game, language, os and package
            // values.
            Map data = new HashMap();
            data.put("gameCode", BillingConfig.getInstance().getGameCode());
            data.put("itemCode", jsonObject.opt("itemCode"));
            data.put("language", LySdkApplication.language);
            data.put("os", "android");
            data.put("packageName", BillingConfig.getInstance().getPackageName());
            LogUtil.showLog("LGameSdk", "goToPay;+" + (data.toString()));
            HttpUtil.request(UrlConfig.getInstance().itemInfoUrl + ParamUtil.buildParams(data), "", 1000, new PayCallback() {
                @Override
                public void onSuccess(String body) {
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        // getString throws when any of these five keys is missing, ending the flow
                        // with a toast before requestPayChange.
                        String itemCode = jsonObject.getString("itemCode");
                        String lpoint = jsonObject.getString("lpoint");
                        String amount = jsonObject.getString("amount");
                        String currency = jsonObject.getString("currency");
                        String coinname = jsonObject.getString("coinname");
                        // Continues with the server's itemCode and amount rather than the game's
                        // values, plus the roleId and param captured above.
                        requestPayChange(itemCode, amount, currency, roleId, param);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastHelper.showToast(context, e.getMessage());
                    }
                }

                @Override
                public void onFailure(int code, String errorMsg) {
                    ToastHelper.showToast(context, "code:" + code + ",msg:" + errorMsg);
                }
            });
        } catch (Exception e) {
            ToastHelper.showToast(context, e.getMessage());
        }

    }

    /**
     * 是否需要二次弹窗
     */
    public final void requestPayChange(String itemCode, String money, String currency, String roleId, String param) {
        try {
            // The pay-change query identifies only the game, account and package; the item and
            // price wait in the captured parameters.
            Map data = new HashMap();
            data.put("gameCode", BillingConfig.getInstance().getGameCode());
            data.put("passport", BillingConfig.getInstance().getPassport());
            data.put("language", LySdkApplication.language);
            data.put("packageVersion", BillingConfig.getInstance().getPackageVersion());
            data.put("packageName", BillingConfig.getInstance().getPackageName());

            LogUtil.showLog("LGameSdk", "payChange;+" + (data.toString()));
            HttpUtil.request(UrlConfig.getInstance().payChangeUrl + ParamUtil.buildParams(data), "", 1000, new PayCallback() {
                @Override
                public void onSuccess(String body) {
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        // All five bmap fields are required. Any missing one throws and the flow
                        // stops with a toast, even when code is not 1.
                        int code = jsonObject.getJSONObject("bmap").getInt("code");
                        int status = jsonObject.getJSONObject("bmap").getInt("status");
                        String packageNameA = jsonObject.getJSONObject("bmap").getString("packageName");
                        String message = jsonObject.getJSONObject("bmap").getString("dialogContent");
                        String url = jsonObject.getJSONObject("bmap").getString("url");
                        // Example: code 1 starts payMode 1 with the server's packageName,
                        // dialogContent, url and status. Any other code starts payMode 0 with this
                        // app's package name, an empty message and url, and status 0.
                        if (code == 1) {
                            //支付逻辑
                            startPayFlow(itemCode, money, currency, roleId, param, packageNameA, 1, message, url, status);
                        } else {
                            startPayFlow(itemCode, money, currency, roleId, param, BillingConfig.getInstance().getPackageName(), 0, "", "", 0);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastHelper.showToast(context, e.getMessage());
                    }
                }

                @Override
                public void onFailure(int code, String errorMsg) {
                    ToastHelper.showToast(context, "code:" + code + ",msg:" + errorMsg);
                }
            });
        } catch (Exception e) {
            ToastHelper.showToast(context, e.getMessage());
        }

    }

    /**
     * 支付流程
     */
    public final void startPayFlow(String itemCode, String money, String currency, String roleId, String param, String packageNameA, int payMode, String message, String url, int status) {
        // Every argument travels in the PayFlowCallback. When that callback succeeds, its
        // onSuccess uses the result as the session id for the order.
        SessionManager.getInstance().requestSession(new PayFlowCallback(this, itemCode, money, currency, packageNameA, roleId, param, payMode, message, url, status));
    }

    /***
     * 上报角色登录点
     * @param gamePoint
     * @param sitecodeLogin
     * @param passportLogin
     * @param tLogin
     * @param ckLogin
     */
    public void reportLoginPoint(String gamePoint,String sitecodeLogin,String passportLogin,String tLogin,String ckLogin) {
        try {
            //创建字典数据
            HashMap<String, String> dict = new HashMap<>();
            // Uses the same tracker token as reportGamePoint; the extra login fields tell these
            // events apart.
            dict.put("gamePoint", gamePoint);
            dict.put("sitecodeLogin", sitecodeLogin);
            dict.put("passportLogin", passportLogin);
            dict.put("tLogin", tLogin);
            dict.put("ckLogin", ckLogin);
            // onid comes from BillingConfig here, while the login page and pay requests compute
            // device ids with DeviceUtil.getDeviceId.
            dict.put("onid", BillingConfig.getInstance().getOnid());
            // Exceptions from tracking are caught and dropped, so reporting never interrupts the
            // caller.
            AttributionManager.getInstance().trackEvent(context, "7ehkjt", 0.0, dict);
        } catch (Exception e) {

        }
    }

    /**
     * 上报切换点
     * @param sitecodeLogin
     * @param passportLogin
     * @param tLogin
     * @param ckLogin
     */
    public void reportSwitchPoint(String sitecodeLogin,String passportLogin,String tLogin,String ckLogin) {
        try {
            //创建字典数据
            HashMap<String, String> dict = new HashMap<>();
            dict.put("sitecodeLogin", sitecodeLogin);
            dict.put("passportLogin", passportLogin);
            dict.put("tLogin", tLogin);
            dict.put("ckLogin", ckLogin);
            dict.put("onid", BillingConfig.getInstance().getOnid());
            // A separate token from the login point, sent with the same login fields but no
            // gamePoint.
            AttributionManager.getInstance().trackEvent(context, "ngtvsg", 0.0, dict);
        } catch (Exception e) {

        }
    }

    /**
     * 上报游戏方排序点数据
     * @param gamePoint 排序点数字
     */
    public void reportGamePoint(String gamePoint) {
        try {
            //创建字典数据
            HashMap<String, String> dict = new HashMap<>();
            // Game points sent from this class: 1 from login, 3 from openAccountManager, 5 from
            // switchAccount and 50 from goToPay.
            dict.put("gamePoint", gamePoint);
            dict.put("onid", BillingConfig.getInstance().getOnid());
            AttributionManager.getInstance().trackEvent(context, "7ehkjt", 0.0, dict);
        } catch (Exception e) {

        }
    }



    /**
     * 打开组件
     * @param packageName
     * @param className
     */
    public final Intent buildComponentIntent(String packageName, String className) {
        // ACTION_MAIN with an explicit ComponentName targets one activity in another package.
        // FLAG_ACTIVITY_NEW_TASK is needed because callers start it from a Context that need not
        // be an Activity.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setComponent(new ComponentName(packageName, className));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * 打开客服链接
     */
    public void openCustomerLink(Activity activity,HashMap<String, String> map) {
        LogUtil.showLog("LGameSdk", "调用客诉链接");
        // Same serverCode handling as reportRoleInfo: a missing value becomes "" and then gets the
        // lxsen prefix unless it already contains it.
        String serverCode = "";
        if(map.containsKey("serverCode")) {
            serverCode = map.get("serverCode");
        }
        //增加游戏服务器默认
        if(!serverCode.contains("lxsen")){
            LogUtil.showLog("LGameSdk", "游戏方传过来的serverCode：" + serverCode);
            serverCode = "lxsen" + serverCode;
            LogUtil.showLog("LGameSdk", "处理后的serverCode：" + serverCode);
        }
        //写入roleId值
        String roleId = "";
        if(map.containsKey("roleId")) {
            roleId = map.get("roleId");
        }
        // Unlike goToPay, this sends the prefixed code from the map and does not store it in
        // BillingConfig.
        Map data = new HashMap();
        //写入游戏服务器数据
        data.put("gameCode", BillingConfig.getInstance().getGameCode());
        data.put("serverCode", serverCode);
        data.put("passport", BillingConfig.getInstance().getPassport());
        data.put("roleid", roleId);
        data.put("packageName",  BillingConfig.getInstance().getPackageName());
        data.put("os", "android");
        data.put("language", LySdkApplication.language);
        //手机型号，手机系统
        data.put("device_information", DeviceUtil.getDeviceBrand() + " " + DeviceUtil.collectModel());
        data.put("device_version", DeviceUtil.collectOsVersion());
        String goOpenCs = UrlConfig.getInstance().customerServiceUrl + ParamUtil.buildParams(data);
        LogUtil.showLog("LGameSdk", "goOpenCs:" + (goOpenCs));
        // The page is started from the activity argument; no instance field of this class is read
        // here.
        Intent intent = new Intent(activity, WebPageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", goOpenCs);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * 打开账号管理
     */
    public void openAccountManager() {
        LogUtil.showLog("LGameSdk", "进入账号管理");
        //账号管理上报排序点3
        reportGamePoint("3");
        // Opens the same login page as login but with isBind set. It reports point 3 and does not
        // check initialization first.
        openSwitchPage("no",true);
    }

    /**
     * 打开社区
     */
    public void openCommunity(Activity activity) {
        // The community url is opened as is, with no query parameters.
        String goOpenCommunity = UrlConfig.getInstance().communityUrl;
        LogUtil.showLog("LGameSdk", "goOpenCommunity:" + (goOpenCommunity));
        Intent intent = new Intent(activity, WebPageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", goOpenCommunity);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Decides the init outcome from the reply's isBData object. Only two paths set the initialized
     * flag, and some dialog choices never call initCallback.
     */
    public final void handleBDataResponse(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            // A reply without isBData throws here, lands in the catch and reports failure unless
            // an earlier init succeeded.
            JSONObject isBData = jsonObject.getJSONObject("isBData");
            boolean isB = isBData.optBoolean("isB");
            // optBoolean treats an absent isB as false, so such replies take the plain path that
            // marks the SDK initialized.
            if(isB){
                //B 区逻辑
                boolean isGoTo = isBData.optBoolean("isGoTo");
                if(isGoTo){
                    //弹出一个弹窗，有两个按钮，点了确认跳转对应URL
                    String content = isBData.optString("content");
                    String buttonA = isBData.optString("buttonA");
                    String buttonB = isBData.optString("buttonB");
                    final String url = isBData.optString("url");
                    // The dialog is built on the activity initSdk stored. Its content, button
                    // labels and url all come from the reply, with optString giving "" for any
                    // missing one.
                    PopUpDialog.Builder builder = new PopUpDialog.Builder(context);
                    builder.setMessage(content,18);
                    builder.setTitle(null,0);
                    builder.setNegativeButton(buttonB, new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(android.content.DialogInterface dialog, int which) {
                            // This button ends the whole process with System.exit(0), and neither
                            // button in this dialog reports an init result.
                            System.exit(0);
                        }
                    });
                    builder.setPositiveButton(buttonA, new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(android.content.DialogInterface dialog, int which) {
                            //进行网页跳转
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            // The url is final so the anonymous listener can capture it.
                            intent.setData(Uri.parse(url));
                            context.startActivity(intent);
                        }
                    });
                    builder.create();
                }else{
                    //弹出一个弹窗，有两个按钮，点了确认跳转对应URL
                    String content = isBData.optString("content");
                    String buttonA = isBData.optString("buttonA");
                    String buttonB = isBData.optString("buttonB");
                    final String url = isBData.optString("url");
                    PopUpDialog.Builder builder = new PopUpDialog.Builder(context);
                    builder.setMessage(content,18);
                    builder.setTitle(null,0);
                    builder.setNegativeButton(buttonB, new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(android.content.DialogInterface dialog, int which) {
                            // Only this button completes init in this dialog; the other one opens
                            // the url and reports nothing.
                            BillingConfig.getInstance().setInitialized(true);
                            reportInitResult(initCallback);
                        }
                    });
                    builder.setPositiveButton(buttonA, new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(android.content.DialogInterface dialog, int which) {
                            //进行网页跳转
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            context.startActivity(intent);
                        }
                    });
                    builder.create();
                }
            } else {
                //A 区逻辑
                //设置状态
                BillingConfig.getInstance().setInitialized(true);
                // Example: a reply with isBData {"isB": false} reaches this branch, marks the SDK
                // initialized and calls onInitSuccess.
                reportInitResult(initCallback);
            }
        } catch (JSONException e) {
            // Bad JSON never sets the flag here, so the outcome depends on whether an earlier init
            // already succeeded.
            e.printStackTrace();
            //应答不可用时同请求失败
            reportInitResult(initCallback);
        }
    }

    /**
     * 是不是初始化完成的，如果完成就成功，没完成就算失败
     */
    private void reportInitResult(InitCallBack callBack) {
        // Reads the shared flag rather than the result at hand, so the same call reports success
        // or failure depending on what earlier replies set.
        if (BillingConfig.getInstance().isInitialized()) {
            // callBack is used without a null check, so initSdk must be given a non-null
            // InitCallBack.
            callBack.onInitSuccess();
            LogUtil.showLog("LGameSdk", "初始化完成");
        }else{
            callBack.onInitFailed();
            LogUtil.showLog("LGameSdk", "初始化失败");
        }
    }
}
