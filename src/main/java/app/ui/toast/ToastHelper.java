/*
 * Shows a long, centred toast built from a custom inflated layout whose text view holds the
 * message, replacing any toast previously shown through showToast. All of the work is posted to
 * the main looper, so showToast can be called from any thread, and it only changes currentToast on
 * that thread.
 */
package app.ui.toast;

import android.content.Context;

import com.lorlebex.zqwgyti.ZewkwelPwemm;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class ToastHelper {

    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    public static Toast currentToast;

    public static Toast getToast() {
        return currentToast;
    }

    public final static void showToast(Context context, String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Cancelling the previous toast first stops toasts from showToast from stacking
                // up.
                if (currentToast != null)
                {
                    currentToast.cancel();
                    currentToast = null;
                }
                // The Toast is built with the application context, while the layout is inflated
                // with the given context.
                currentToast = new Toast(context.getApplicationContext());
                View layout = LayoutInflater.from(context).inflate(ZewkwelPwemm.getResIdFromFileName(context, "layout", "dshuweuijds_ewjewk_cvzxlchyjv_tpreuoda"), null);
                TextView textView = layout.findViewById(ZewkwelPwemm.getResIdFromFileName(context, "id", "dshuweuijds_ewjewk_ooilpgozdi_cfjdjmex"));
                textView.setText(message);
                currentToast.setDuration(Toast.LENGTH_LONG);
                currentToast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
                currentToast.setView(layout);
                currentToast.show();
            }
        });
    }
}
