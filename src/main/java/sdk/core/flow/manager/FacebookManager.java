/*
 * Wraps Facebook app-event logging and keeps one CallbackManager on a process-wide singleton.
 * Activity results must be forwarded through onActivityResult for Facebook callbacks registered on
 * that manager to fire.
 */
package sdk.core.flow.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.CallbackManager;
import com.facebook.appevents.AppEventsLogger;

/**
 * Facebook 事件与回调转发。
 */
public class FacebookManager {
    public static FacebookManager instance;
    public final CallbackManager callbackManager = CallbackManager.Factory.create();

    public static synchronized FacebookManager getInstance() {
        if (instance == null) {
            instance = new FacebookManager();
        }
        return instance;
    }

    public void logEvent(Context context, String name) {
        // A new logger is created from the given context on each call; nothing is cached between
        // events.
        AppEventsLogger.newLogger(context).logEvent(name);
    }

    public void logEvent(Context context, String name, double value, Bundle params) {
        AppEventsLogger.newLogger(context).logEvent(name, value, params);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
