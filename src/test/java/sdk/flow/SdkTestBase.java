/*
 * Gives each Robolectric test new SDK singletons, cleared library records, a new backend server
 * that UrlConfig points at, and a game activity. Subclasses drive the SDK through init and login,
 * and read the game's callbacks from results. They use waitFor to wait for callbacks, dialogs or
 * server records.
 */
package sdk.flow;

import android.app.Activity;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.android.billingclient.api.BillingClient;
import com.facebook.appevents.AppEventsLogger;
import com.lgame.lxskr.model.callback.InitCallBack;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.billing.purchase.BillingManager;
import backend.BackendServer;
import game.GameExample;
import game.sdk.pay.core.PaySdk;
import sdk.core.common.net.config.UrlConfig;
import sdk.core.flow.config.BillingConfig;

/**
 * Fresh SDK state, the backend stand-in on a free port, the example's Play Store and a game
 * activity for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
    protected BackendServer server;
    protected Activity game;
    /**
     * Synchronized, so the callback adds and the contains checks in waitFor conditions lock the
     * same list.
     */
    protected final List<String> results = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Each method appends one fixed word, so tests can compare the whole list, as "[initSuccess]",
     * and catch extra or repeated callbacks.
     */
    protected final InitCallBack callback = new InitCallBack() {
        public void onInitSuccess() { results.add("initSuccess"); }
        public void onInitFailed() { results.add("initFailed"); }
        public void onPaySuccess() { results.add("paySuccess"); }
        public void onPayFailed() { results.add("payFailed"); }
        public void onPayCancel() { results.add("payCancel"); }
    };

    @Before
    public void setUpSdk() throws Exception {
        // Dropping these instances makes each getInstance in the test build new state, instead of
        // carrying one test's login or config into the next.
        SdkManager.instance = null;
        BillingConfig.instance = null;
        BillingManager.instance = null;
        PaySdk.instance = null;
        app.ui.toast.ToastHelper.currentToast = null;
        Adjust.trackedEvents.clear();
        AppEventsLogger.loggedEvents.clear();
        BillingClient.owned.clear();
        BillingClient.payNext = false;
        BillingClient.consumeCount = 0;
        GameExample.installPlayStore(RuntimeEnvironment.getApplication());
        // Port 0 gives a free port, and baseUrl is set before any SDK call, so each request goes
        // to this test's server.
        server = BackendServer.start(0);
        UrlConfig.baseUrl = server.url();
        game = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    protected void waitFor(BooleanSupplier condition) throws InterruptedException {
        GameExample.waitFor(condition);
    }

    /** initSdk with the given channel, waited on until the callback has an answer. */
    protected void init(String channel) throws InterruptedException {
        SdkManager.getInstance().initSdk(game, "game1", channel, callback);
        // A zone B init shows a dialog and sends no callback until a button is pressed, so a
        // dialog also ends the wait.
        waitFor(() -> !results.isEmpty() || shadowDialog() != null);
    }

    protected static android.app.Dialog shadowDialog() {
        return org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    /** Login through the login screen's page bridge, as the login page does. */
    protected void login() throws Exception {
        init("google");
        SdkManager.getInstance().login(game);
        // Calls the bridge's onLogin with five strings; "pp1" is the passport that ReportsTest
        // later finds in events.
        WebScreens.bridge(WebScreens.start(game), "onLogin", "2", "site9", "pp1", "1700000000", "ck1");
    }

    protected static List<String> tokens() {
        List<String> tokens = new ArrayList<>();
        // Copies the tracked list before walking it.
        for (AdjustEvent event : new ArrayList<>(Adjust.trackedEvents)) {
            tokens.add(event.eventToken);
        }
        return tokens;
    }
}
