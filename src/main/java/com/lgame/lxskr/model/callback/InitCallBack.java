/*
 * Implemented by the game; SdkBroadcastReceiver calls its three pay methods.
 */
package com.lgame.lxskr.model.callback;

/**
 * 游戏方实现的回调：初始化结果与支付结果。
 */
public interface InitCallBack {
    void onInitSuccess();

    void onInitFailed();

    void onPaySuccess();

    void onPayFailed();

    void onPayCancel();
}
