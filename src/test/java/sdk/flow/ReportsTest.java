/*
 * Checks what SdkManager.reportRoleInfo sends to Adjust and the Facebook event logger for each
 * isReg value after a login. It also checks that activity results reach Facebook's
 * CallbackManager. The assertions read the events these libraries recorded, mostly the last one
 * tracked.
 */
package sdk.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.android.billingclient.api.BillingClient;
import com.facebook.CallbackManager;
import com.facebook.appevents.AppEventsLogger;

import org.junit.Test;

import java.time.Duration;
import java.util.HashMap;

import app.billing.purchase.BillingManager;
import sdk.core.flow.config.BillingConfig;
import sdk.core.flow.ui.floating.FloatWindow;

public class ReportsTest extends SdkTestBase {

    /**
     * Tests vary only isReg and event; the serverCode "5" given here is not the value the
     * role-login event carries.
     */
    private HashMap<String, String> role(String isReg) {
        HashMap<String, String> map = new HashMap<>();
        map.put("isReg", isReg);
        map.put("roleId", "r1");
        map.put("serverCode", "5");
        map.put("roleLevel", "12");
        return map;
    }

    private AdjustEvent lastEvent() {
        return Adjust.trackedEvents.get(Adjust.trackedEvents.size() - 1);
    }

    @Test
    public void roleLoginReportsConnectsBillingAndShowsTheFloatWindowAfterThreeSeconds() throws Exception {
        login();
        SdkManager.getInstance().reportRoleInfo(role("3"));
        AdjustEvent event = lastEvent();
        assertEquals("5f82tn", event.eventToken);
        // The role map gave serverCode "5", yet the event and BillingConfig both hold "lxsen5",
        // and passport is the "pp1" passed at login.
        assertEquals("lxsen5", event.callbackParameters.get("serverCode"));
        assertEquals("pp1", event.callbackParameters.get("passport"));
        assertEquals("r1", event.callbackParameters.get("roleId"));
        assertEquals("StartTrial 0.0 {ORDER_ID=r1}", AppEventsLogger.loggedEvents.get(0));
        assertEquals("lxsen5", BillingConfig.getInstance().getServerCode());
        // A role login leaves BillingManager's billing client ready.
        assertTrue(BillingManager.getInstance().billingClient.isReady());

        FrameLayout content = game.findViewById(android.R.id.content);
        // After 2.9 s more of main looper time the float window is still absent; 0.1 s later it is
        // shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(content.findViewWithTag(FloatWindow.TAG));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNotNull(content.findViewWithTag(FloatWindow.TAG));
    }

    @Test
    public void otherReportsMapTheirEventNames() throws Exception {
        login();
        HashMap<String, String> map = role("4");
        map.put("event", "ip_firstpay");
        SdkManager.getInstance().reportRoleInfo(map);
        assertEquals("aij6xq", lastEvent().eventToken);

        // The same map with its event replaced: a name with no mapping is tracked as its own
        // token.
        map.put("event", "custom_event");
        SdkManager.getInstance().reportRoleInfo(map);
        assertEquals("custom_event", lastEvent().eventToken);

        int count = Adjust.trackedEvents.size();
        // isReg "4" without an event key tracks nothing.
        SdkManager.getInstance().reportRoleInfo(role("4"));
        assertEquals(count, Adjust.trackedEvents.size());
    }

    @Test
    public void levelUpLogsTheLevel() throws Exception {
        login();
        SdkManager.getInstance().reportRoleInfo(role("0"));
        assertEquals("a4ub0y", lastEvent().eventToken);
        // LEVEL comes from roleLevel "12".
        assertEquals("fb_mobile_level_achieved 0.0 {LEVEL=12}", AppEventsLogger.loggedEvents.get(0));

        HashMap<String, String> created = role("1");
        // Here the passed serverCode "lxsen5" arrives in the event unchanged.
        created.put("serverCode", "lxsen5");
        SdkManager.getInstance().reportRoleInfo(created);
        assertEquals("cb2112", lastEvent().eventToken);
        assertEquals("lxsen5", lastEvent().callbackParameters.get("serverCode"));
    }

    @Test
    public void activityResultsGoToFacebook() {
        // Needs no init or login; -1 is Activity.RESULT_OK, and the last CallbackManager result
        // must be the request code passed in.
        SdkManager.getInstance().forwardActivityResult(64206, -1, null);
        assertEquals(64206, (int) CallbackManager.results.get(CallbackManager.results.size() - 1));
    }
}
