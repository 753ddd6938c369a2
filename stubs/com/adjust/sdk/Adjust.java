/*
 * Stand-in for the attribution SDK (com.adjust.sdk): only what AttributionManager calls. Not the
 * attribution service: it logs each event and keeps it in trackedEvents so that a run can read it.
 */
package com.adjust.sdk;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Adjust {
    public static final List<AdjustEvent> trackedEvents = Collections.synchronizedList(new ArrayList<AdjustEvent>());

    public static void trackEvent(AdjustEvent event) {
        trackedEvents.add(event);
        Log.i("AttributionStandIn", "event " + event.eventToken + " " + event.callbackParameters + " revenue " + event.revenue);
    }
}
