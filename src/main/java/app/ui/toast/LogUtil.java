/*
 * Thin logging wrappers: showLog logs at info level and log at debug level.
 */
package app.ui.toast;

import android.util.Log;

public class LogUtil {

    public static void showLog(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
