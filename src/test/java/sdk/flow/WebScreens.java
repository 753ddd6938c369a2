/*
 * Opens the web screen that an activity last asked for, and calls methods on its JavaScript bridge
 * by reflection, as login() does with onLogin.
 */
package sdk.flow;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.sdkpage.webview.ui.activity.WebPageActivity;

import org.robolectric.Robolectric;

/**
 * Starts the web screen that an activity asked for, and calls its page bridge as the page would.
 */
public final class WebScreens {

    public static WebPageActivity start(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // asSubclass throws ClassCastException when the started activity is not a WebPageActivity.
        Class<? extends WebPageActivity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(WebPageActivity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static void bridge(WebPageActivity screen, String method, String... args) throws Exception {
        Object bridge = shadowOf(screen.webView).getJavascriptInterface("LGameSdk");
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        // The bridge method is found by name with one String parameter per argument.
        bridge.getClass().getMethod(method, types).invoke(bridge, (Object[]) args);
    }
}
