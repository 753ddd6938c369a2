/*
 * Shows the account web page and takes the login result back through a JavaScript bridge. initView
 * attaches the bridge after the base class has set up the WebView. onLogin stores the session in
 * BillingConfig, reports a switch point or a login point to SdkManager depending on the page url,
 * and then closes the page.
 */
package com.sdkpage.webview.ui.activity;

import android.net.Uri;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.lorlebex.zqwgyti.ZewkwelPwemm;

import sdk.core.flow.config.BillingConfig;
import sdk.flow.SdkManager;

/**
 * 登录 / 切换账号 / 账号管理页。登录页通过 JS 桥 LGameSdk.onLogin(gamePoint, siteCode, passport, t, ck) 交回登录结果。
 */
public class LoginWebActivity extends WebPageActivity {

    @Override
    public int getLayoutId() {
        return ZewkwelPwemm.getInstance().LoginActivity(this);
    }

    @Override
    public void initView(View contentView) {
        super.initView(contentView);
        webView.addJavascriptInterface(new LoginBridge(), "LGameSdk");
    }

    public class LoginBridge {
        @JavascriptInterface
        public void onLogin(final String gamePoint, final String siteCode, final String passport, final String t, final String ck) {
            // Bridge methods are called on a WebView background thread, so the work moves to the
            // UI thread before it changes config or calls finish().
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    BillingConfig config = BillingConfig.getInstance();
                    config.setSiteCode(siteCode);
                    config.setPassport(passport);
                    config.setTimestamp(t);
                    config.setCk(ck);
                    config.setLoggedIn(true);
                    // The url is the one this page was started with; for example ...?isSwitch=yes
                    // reports a switch and ignores gamePoint, while a missing parameter or any
                    // other value counts as a login.
                    if ("yes".equals(Uri.parse(url).getQueryParameter("isSwitch"))) {
                        SdkManager.getInstance().reportSwitchPoint(siteCode, passport, t, ck);
                    } else {
                        SdkManager.getInstance().reportLoginPoint(gamePoint, siteCode, passport, t, ck);
                    }
                    finish();
                }
            });
        }
    }
}
