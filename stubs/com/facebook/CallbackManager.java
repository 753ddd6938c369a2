/*
 * Stand-in for the Facebook SDK's callback handling (com.facebook.CallbackManager): only what
 * FacebookManager calls. No Facebook screen answers here: it logs each activity result and keeps the
 * request codes in results so that a run can read it.
 */
package com.facebook;

import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CallbackManager {
    public static final List<Integer> results = Collections.synchronizedList(new ArrayList<Integer>());

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        results.add(requestCode);
        Log.i("FacebookStandIn", "activity result " + requestCode + " " + resultCode);
        return false;
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
