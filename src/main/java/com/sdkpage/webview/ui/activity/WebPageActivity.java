/*
 * Full-screen web page built on BasePayActivity's hooks: initExtras takes the url, initView uses
 * the whole content view as the WebView with JavaScript enabled, and initData loads the url.
 */
package com.sdkpage.webview.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorlebex.zqwgyti.ZewkwelPwemm;

import pay.ui.activity.BasePayActivity;

/**
 * 全屏网页（客服、社区），加载 extra 里的 url。布局只有一个 WebView。
 */
public class WebPageActivity extends BasePayActivity {
    public String url;
    public WebView webView;

    @Override
    public int getLayoutId() {
        return ZewkwelPwemm.getInstance().GMwebActivity(this);
    }

    @Override
    public void initExtras(Bundle bundle) {
        url = bundle.getString("url");
    }

    @Override
    public void initView(View contentView) {
        // webView stays null until this line runs, so subclasses call super.initView before they
        // attach their bridges.
        webView = (WebView) contentView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        webView.loadUrl(url);
    }

    /**
     * Left empty: this page sets up no payment.
     */
    @Override
    public void initPayment(Context context) {
    }
}
