/*
 * Facade that game code calls to reach PaySdk. getInstance returns one lazily created shared
 * instance. init registers a purchase listener that forwards success, failure and cancel to
 * SdkManager's init callback. pay records each order before handing it to PaySdk.
 */
package pay.sdk.facade;

import game.sdk.common.listener.PurchaseRecord;
import game.sdk.common.model.result.PayResult;
import sdk.flow.SdkManager;
import game.sdk.pay.core.PaySdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * 第三方接入sdk的支付入口：
 * init 初始化sdk，pay 发起支付
 */
public class PayManager {

    public static PayManager instance;
    public static byte[] lock = new byte[0];
    /**
     * Holds the orders passed to pay, keyed by their "cpOrderID" entry. A repeated ID replaces the
     * earlier map, and a map without that key is stored under null.
     */
    public Map<String, HashMap<String,String>> orders=new HashMap<String, HashMap<String, String>>();
    
    public static PayManager getInstance() {
        if (null == instance) {
            synchronized (lock) {
                if (null == instance) {
                    instance = new PayManager();
                }
            }
        }
        return instance;
    }
    public void init(Context context){
        // Only onPaySuccess, onPayFailed and onPayCancel forward anything. onPayResult and
        // onPayFailure are empty, and the failure Bundle is not passed on.
        PaySdk.getInstance().init(context, new PurchaseRecord() {
            @Override
            public void onPayResult(PayResult result) {
            }

            @Override
            public void onPaySuccess() {
                SdkManager.getInstance().getInitCallback().onPaySuccess();
            }

            @Override
            public void onPayFailure(int code, String message) {
                
            }

            @Override
            public void onPayFailed(Bundle bundle) {
                SdkManager.getInstance().getInitCallback().onPayFailed();
            }

            @Override
            public void onPayCancel() {
                SdkManager.getInstance().getInitCallback().onPayCancel();
            }
        });
    }

    public void bindActivity(Activity activity){
        PaySdk.getInstance().bindActivity(activity);
    }
    
    public void initWithCallback(Context context, final PayResult listener) {
    	PaySdk.getInstance().initWithCallback(context,listener);
    }
    /**
     * The raw casts let an untyped HashMap be stored. The order is recorded before PaySdk.pay
     * runs, so it stays in orders even if that call throws.
     */
    public void pay(final Activity act,HashMap map) {
    	((Map) orders).put(map.get("cpOrderID"), map);
        PaySdk.getInstance().pay(act,map);
    }
    

}
