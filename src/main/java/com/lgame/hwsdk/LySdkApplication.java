/*
 * Keeps the device language in a static field: the JVM default locale when the class loads,
 * replaced in onCreate by the first locale of the configuration.
 */
package com.lgame.hwsdk;

import android.app.Application;

import java.util.Locale;

/**
 * SDK 的 Application，language 为设备语言。
 */
public class LySdkApplication extends Application {
    public static String language = Locale.getDefault().getLanguage();

    @Override
    public void onCreate() {
        super.onCreate();
        language = getResources().getConfiguration().getLocales().get(0).getLanguage();
    }
}
