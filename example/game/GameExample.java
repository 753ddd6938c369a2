/*
 * Runs one end-to-end pass through the SDK under Robolectric. The test starts a local backend,
 * points UrlConfig at it, registers a Play Store package with an install-referrer service, and
 * then builds GameActivity, whose onCreate initialises SdkManager and PayManager. For login and
 * pay, it builds each web screen the game started from its intent and calls that screen's LGameSdk
 * bridge by reflection, as the page itself would. Between steps, waitFor pumps the main looper so
 * that queued callbacks run. The run ends once any of the three pay callbacks sets payDone.
 */
package game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;

import com.lgame.lxskr.model.callback.InitCallBack;
import com.sdkpage.webview.ui.activity.LoginWebActivity;
import com.sdkpage.webview.ui.activity.PayWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.HashMap;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import pay.sdk.facade.PayManager;
import playstore.InstallReferrerService;
import sdk.core.common.net.config.UrlConfig;
import sdk.core.flow.config.BillingConfig;
import sdk.flow.SdkManager;

/**
 * The game's part, run under Robolectric against the backend stand-in on a free port of this
 * machine, on a device whose Play Store is the install-referrer service stand-in: init, login
 * (this example plays the login page), a role login report, goToPay and the pay page's in-app
 * choice. The billing stand-in answers unpaid, so the purchase ends as a cancel.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    /**
     * Static, so the anonymous InitCallBack and the waitFor lambda in run() share it;
     * onPaySuccess, onPayFailed and onPayCancel each set it, so any pay outcome ends the final
     * wait.
     */
    static boolean payDone;

    public static class GameActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Registers the callback that the SDK reports init and pay results to; each method
            // prints its name, so the console output shows which path the run took.
            SdkManager.getInstance().initSdk(this, "game1", "google", new InitCallBack() {
                public void onInitSuccess() { System.out.println("game: onInitSuccess"); }
                public void onInitFailed() { System.out.println("game: onInitFailed"); }
                public void onPaySuccess() { System.out.println("game: onPaySuccess"); payDone = true; }
                public void onPayFailed() { System.out.println("game: onPayFailed"); payDone = true; }
                public void onPayCancel() { System.out.println("game: onPayCancel"); payDone = true; }
            });
            PayManager.getInstance().init(this);
        }
    }

    @Test
    public void run() throws Exception {
        // baseUrl is set from the running backend before the activity is built, so requests the
        // SDK makes during onCreate already go to this backend.
        BackendServer backend = BackendServer.start(0);
        UrlConfig.baseUrl = backend.url();
        // Done before GameActivity is built, so anything the SDK binds while initialising already
        // finds the referrer service.
        installPlayStore(RuntimeEnvironment.getApplication());
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        // setup() drives the activity through onCreate to onResume, but SDK init finishes
        // asynchronously, so the test pumps the looper until BillingConfig reports it is
        // initialised before logging in.
        waitFor(() -> BillingConfig.getInstance().isInitialized());

        SdkManager.getInstance().login(game);
        // login starts LoginWebActivity; building it through screen() runs initView, which is
        // where the LGameSdk bridge is attached.
        LoginWebActivity login = (LoginWebActivity) screen(game);
        Object loginPage = shadowOf(login.webView).getJavascriptInterface("LGameSdk");
        // getJavascriptInterface returns a plain Object, so onLogin is looked up by name and five
        // String parameters: gamePoint "2", siteCode "google", passport "player1", t as the
        // current Unix seconds, and ck. runOnUiThread runs its action at once on the main thread,
        // so the passport is already stored by the next line.
        loginPage.getClass().getMethod("onLogin", String.class, String.class, String.class, String.class, String.class)
                .invoke(loginPage, "2", "google", "player1", String.valueOf(System.currentTimeMillis() / 1000), "ck1");
        System.out.println("game: logged in as " + BillingConfig.getInstance().getPassport());

        // Role data reported after login; roleId "r1" and server "1" are the same values the goods
        // order uses below.
        HashMap<String, String> role = new HashMap<>();
        role.put("isReg", "3");
        role.put("roleId", "r1");
        role.put("serverCode", "1");
        SdkManager.getInstance().reportRoleInfo(role);

        HashMap<String, String> goods = new HashMap<>();
        goods.put("itemCode", "coin60");
        goods.put("roleId", "r1");
        goods.put("serverId", "1");
        // goToPay starts PayWebActivity; payInApp on its bridge passes the page's payJson to
        // requestOrderAndPay and closes the page.
        SdkManager.getInstance().goToPay(game, goods);
        PayWebActivity pay = (PayWebActivity) screen(game);
        Object payPage = shadowOf(pay.webView).getJavascriptInterface("LGameSdk");
        payPage.getClass().getMethod("payInApp").invoke(payPage);
        // The purchase result arrives asynchronously, so the test waits for any pay callback
        // rather than checking straight away.
        waitFor(() -> payDone);
        backend.stop();
    }

    /** The device's part: a Play Store whose install-referrer service is the stand-in. */
    public static void installPlayStore(Application app) throws Exception {
        // Registers com.android.vending with a service that matches the install-referrer bind
        // action, then maps binds to that component onto an in-process InstallReferrerService, so
        // a bindService call from the SDK reaches it directly.
        ComponentName referrer = new ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        store.versionCode = 80837300;
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        packages.installPackage(store);
        packages.addServiceIfNotPresent(referrer);
        packages.addIntentFilterForService(referrer, new IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"));
        shadowOf(app).setComponentNameAndServiceForBindService(referrer, new InstallReferrerService(app));
    }

    /**
     * Takes the next activity the game started and builds it with that same intent, so extras such
     * as url and payJson reach initExtras; any component other than LoginWebActivity is built as
     * PayWebActivity.
     */
    private static Activity screen(Activity game) {
        Intent intent = shadowOf(game).getNextStartedActivity();
        Class<? extends Activity> type = intent.getComponent().getClassName().equals(LoginWebActivity.class.getName())
                ? LoginWebActivity.class : PayWebActivity.class;
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each pass sleeps 10 ms so background threads can post their work, then idles the main
        // looper so those posts run before the condition is checked again.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
