/*
 * End-to-end tests of the SDK's game-facing entry points against a local test server. They use
 * helpers from SdkTestBase and WebScreens to init, log in, launch the web page activities and call
 * their JavaScript bridge. The tests check that login, account switching and payment are refused
 * until their preconditions hold, and that each page URL carries the expected query parameters.
 * They also check that bridge calls update BillingConfig and finish the page, and that deep-link
 * results and the floating button reach the game.
 */
package sdk.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import com.sdkpage.webview.ui.activity.LoginWebActivity;
import com.sdkpage.webview.ui.activity.PayWebActivity;
import com.sdkpage.webview.ui.activity.WebPageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;

import app.ui.toast.DeviceUtil;
import sdk.core.flow.config.BillingConfig;
import sdk.core.flow.ui.floating.FloatWindow;

public class LoginFlowTest extends SdkTestBase {

    @Test
    public void loginOpensTheLoginPageOnlyAfterInitAndThePageLogsIn() throws Exception {
        SdkManager.getInstance().login(game);
        // Before init, login starts nothing.
        assertNull(shadowOf(game).getNextStartedActivity());

        init("google");
        SdkManager.getInstance().login(game);
        // peek leaves the intent queued so that WebScreens.start can launch it next.
        Intent intent = shadowOf(game).peekNextStartedActivity();
        assertEquals(LoginWebActivity.class.getName(), intent.getComponent().getClassName());
        WebPageActivity screen = WebScreens.start(game);
        Uri url = Uri.parse(shadowOf(screen.webView).getLastLoadedUrl());
        // The query is removed so that only the endpoint under the server base is compared.
        assertEquals(server.url() + "login", url.buildUpon().clearQuery().toString());
        assertEquals("game1", url.getQueryParameter("gameCode"));
        // The onid parameter must equal the device id derived for this app id.
        assertEquals(DeviceUtil.getDeviceId(game, "game1"), url.getQueryParameter("onid"));
        // Before login, the site code is the channel passed to init.
        assertEquals("google", url.getQueryParameter("siteCode"));
        assertEquals("no", url.getQueryParameter("isSwitch"));

        // Bridge arguments are passed as strings. After this call the passport and site code come
        // from the page, replacing the channel.
        WebScreens.bridge(screen, "onLogin", "2", "site9", "pp1", "1700000000", "ck1");
        BillingConfig config = BillingConfig.getInstance();
        assertTrue(config.isLoggedIn());
        assertEquals("pp1", config.getPassport());
        assertEquals("site9", config.getSiteCode());
        assertTrue(screen.isFinishing());
        // tokens() must include this event token after login.
        assertTrue(tokens().contains("7ehkjt"));
    }

    @Test
    public void switchAccountNeedsLoginAndOpensTheSwitchPage() throws Exception {
        init("google");
        SdkManager.getInstance().switchAccount(game);
        // Switching before login starts nothing, even after init.
        assertNull(shadowOf(game).getNextStartedActivity());

        SdkManager.getInstance().login(game);
        WebScreens.bridge(WebScreens.start(game), "onLogin", "2", "site9", "pp1", "1700000000", "ck1");
        SdkManager.getInstance().switchAccount(game);
        WebPageActivity screen = WebScreens.start(game);
        // The switch page is the same login screen with isSwitch set to yes.
        assertEquals("yes", Uri.parse(screen.url).getQueryParameter("isSwitch"));
        WebScreens.bridge(screen, "onLogin", "2", "site9", "pp2", "1700000001", "ck2");
        assertEquals("pp2", BillingConfig.getInstance().getPassport());
        assertTrue(tokens().contains("ngtvsg"));
    }

    @Test
    public void goToPayIsRefusedWithAToastBeforeLogin() throws Exception {
        SdkManager.getInstance().goToPay(game, new HashMap<String, String>());
        // Idle so the posted toast is shown before its text is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.widget.TextView text = app.ui.toast.ToastHelper.getToast().getView().findViewById(
                com.lorlebex.zqwgyti.ZewkwelPwemm.getResIdFromFileName(game, "id", "dshuweuijds_ewjewk_ooilpgozdi_cfjdjmex"));
        assertEquals("请先登录再支付", text.getText().toString());
        // No pay page is started.
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void goToPayOpensThePayPageWhoseBridgeOrders() throws Exception {
        login();
        HashMap<String, String> order = new HashMap<>();
        order.put("itemCode", "coin60");
        order.put("roleId", "r1");
        order.put("serverId", "7");
        SdkManager.getInstance().goToPay(game, order);
        PayWebActivity screen = (PayWebActivity) WebScreens.start(game);
        Uri url = Uri.parse(screen.url);
        // The serverId 7 reaches the URL as serverCode lxsen7, so a prefix is added.
        assertEquals("lxsen7", url.getQueryParameter("serverCode"));
        assertEquals("pp1", url.getQueryParameter("passport"));
        // The order map is also handed to the page as JSON.
        assertEquals("coin60", new org.json.JSONObject(screen.payJson).getString("itemCode"));

        WebScreens.bridge(screen, "payInApp");
        assertTrue(screen.isFinishing());
        // The event report is sent asynchronously, so the test polls until the server has recorded
        // one.
        waitFor(() -> server.events.size() > 0);
        assertEquals("911", server.events.get(0).get("code"));
    }

    @Test
    public void customerLinkAndCommunityOpenTheWebPage() throws Exception {
        login();
        HashMap<String, String> map = new HashMap<>();
        map.put("serverCode", "12");
        map.put("roleId", "r1");
        SdkManager.getInstance().openCustomerLink(game, map);
        Uri url = Uri.parse(WebScreens.start(game).url);
        assertEquals(server.url() + "cs", url.buildUpon().clearQuery().toString());
        // The map's serverCode 12 becomes lxsen12, with the same prefix as for payment.
        assertEquals("lxsen12", url.getQueryParameter("serverCode"));

        SdkManager.getInstance().openCommunity(game);
        // The community page URL is the bare endpoint with no query.
        assertEquals(server.url() + "community", WebScreens.start(game).url);
    }

    @Test
    public void deepLinkResultReachesTheGame() throws Exception {
        init("google");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("game://pay?callback=cancel"));
        // A deep link delivered as a new intent maps callback=cancel to payCancel.
        SdkManager.getInstance().handleNewIntentCallback(link);
        assertEquals("payCancel", results.get(results.size() - 1));

        // The activity is built but not set up, so only its launch intent matters to
        // handleCreateCallback.
        Activity created = Robolectric.buildActivity(Activity.class, link.setData(Uri.parse("game://pay?callback=success"))).get();
        SdkManager.getInstance().handleCreateCallback(created);
        assertEquals("paySuccess", results.get(results.size() - 1));
    }

    @Test
    public void floatWindowShowsOnceAndOpensTheAccountPage() throws Exception {
        login();
        SdkManager.getInstance().openFloatWindow(game);
        // The second call must not add another view.
        SdkManager.getInstance().openFloatWindow(game);
        FrameLayout content = game.findViewById(android.R.id.content);
        View ball = content.findViewWithTag(FloatWindow.TAG);
        // A child count of one confirms the repeated call added no second ball.
        assertEquals(1, content.getChildCount());

        ball.performClick();
        Uri url = Uri.parse(WebScreens.start(game).url);
        // The account page opened by the ball carries isBind y and isSwitch no.
        assertEquals("y", url.getQueryParameter("isBind"));
        assertEquals("no", url.getQueryParameter("isSwitch"));
    }
}
