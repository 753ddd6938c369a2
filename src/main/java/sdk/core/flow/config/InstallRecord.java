/*
 * Persists one boolean in a private preferences file so the reported state survives app restarts;
 * it reads false until it is set.
 */
package sdk.core.flow.config;

import android.content.Context;

/**
 * 安装信息是否已上报，保存在 SharedPreferences。
 */
public class InstallRecord {

    public static boolean isReported(Context context) {
        return context.getSharedPreferences("sdk_install", Context.MODE_PRIVATE).getBoolean("reported", false);
    }

    public static void setReported(Context context, boolean reported) {
        // apply writes to disk asynchronously, so this returns before the value is saved.
        context.getSharedPreferences("sdk_install", Context.MODE_PRIVATE).edit().putBoolean("reported", reported).apply();
    }
}
