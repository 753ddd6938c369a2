/*
 * Stand-in for the Facebook SDK's app-events logger (com.facebook.appevents): only what
 * FacebookManager calls. Not the Facebook service: it logs each event and keeps it in loggedEvents
 * ("name" or "name value {params}") so that a run can read it.
 */
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppEventsLogger {
    public static final List<String> loggedEvents = Collections.synchronizedList(new ArrayList<String>());

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        keep(eventName);
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        StringBuilder params = new StringBuilder();
        for (String key : parameters.keySet()) {
            params.append(key).append('=').append(parameters.get(key)).append(' ');
        }
        keep(eventName + " " + valueToSum + " {" + params.toString().trim() + "}");
    }

    private static void keep(String event) {
        loggedEvents.add(event);
        Log.i("FacebookStandIn", event);
    }
}
