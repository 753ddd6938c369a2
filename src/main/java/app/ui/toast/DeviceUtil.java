/*
 * Reads screen size, build strings and device identifiers. Identifier reads catch any exception
 * and turn a null into an empty string. getDeviceId keeps one generated UUID per app id in private
 * preferences.
 */
package app.ui.toast;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import java.util.UUID;

/**
 * 设备信息。系统拒绝读取的值返回空字符串。
 */
public class DeviceUtil {

    public static WindowManager getWindowManager(Context context) {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Catching Exception covers both a refused permission (SecurityException) and a null
     * TelephonyManager; either case gives an empty string.
     */
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return orEmpty(tm.getImei());
        } catch (Exception e) {
            return "";
        }
    }

    public static String getImsi(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return orEmpty(tm.getSubscriberId());
        } catch (Exception e) {
            return "";
        }
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String collectModel() {
        return Build.MODEL;
    }

    public static String collectOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * A failure or a null anywhere in the lookup gives an empty string; otherwise the value the
     * system reports is returned unchanged.
     */
    public static String getMacAddress(Context context) {
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return orEmpty(wm.getConnectionInfo().getMacAddress());
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 本次安装、本游戏的设备标识：首次生成后保存，之后每次相同。
     */
    public static synchronized String getDeviceId(Context context, String appId) {
        // synchronized, so two first calls in this process cannot store two different ids;
        // commit() writes before the id is returned. For example, app id "game1" uses the key
        // deviceId_game1, so each app id gets its own UUID.
        SharedPreferences sp = context.getSharedPreferences("sdk_device", Context.MODE_PRIVATE);
        String key = "deviceId_" + appId;
        String deviceId = sp.getString(key, null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            sp.edit().putString(key, deviceId).commit();
        }
        return deviceId;
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }
}
