/*
 * Turns a broadcast's callback extra into the matching pay method on the game's InitCallBack,
 * which it gets from SdkManager.
 */
package com.lgame.hwsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lgame.lxskr.model.callback.InitCallBack;

import app.ui.toast.LogUtil;
import sdk.flow.SdkManager;

/**
 * 接收以包名为 action 的广播，callback = success / failed / cancel 转给游戏方的支付回调。
 */
public class SdkBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String callback = intent.getStringExtra("callback");
        LogUtil.showLog("LGameSdk", "广播callback" + callback);
        InitCallBack initCallBack = SdkManager.getInstance().getInitCallback();
        // Returns quietly when there is no registered callback or no extra; comparisons are
        // case-sensitive, so values such as "Success" or "done" do nothing.
        if (initCallBack == null || callback == null) {
            return;
        }
        if (callback.equals("success")) {
            initCallBack.onPaySuccess();
        } else if (callback.equals("failed")) {
            initCallBack.onPayFailed();
        } else if (callback.equals("cancel")) {
            initCallBack.onPayCancel();
        }
    }
}
