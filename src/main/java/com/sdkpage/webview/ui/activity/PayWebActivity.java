/*
 * Payment web page that keeps the payJson extra and exposes a payInApp bridge; the bridge hands
 * payJson to SdkManager.requestOrderAndPay on the UI thread and then closes the page.
 */
package com.sdkpage.webview.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;

import sdk.flow.SdkManager;

/**
 * 支付页。页面选择应用内支付时调用 JS 桥 LGameSdk.payInApp()，以本页的 payJson 申请订单并调起支付。
 */
public class PayWebActivity extends WebPageActivity {
    public String payJson;

    @Override
    public void initExtras(Bundle bundle) {
        super.initExtras(bundle);
        // super reads url first; a missing payJson extra leaves the field null.
        payJson = bundle.getString("payJson");
    }

    @Override
    public void initView(View contentView) {
        super.initView(contentView);
        webView.addJavascriptInterface(new PayBridge(), "LGameSdk");
    }

    public class PayBridge {
        @JavascriptInterface
        public void payInApp() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SdkManager.getInstance().requestOrderAndPay(payJson);
                    finish();
                }
            });
        }
    }
}
