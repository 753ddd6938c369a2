/*
 * Handles the create-order reply for one PayFlowCallback and starts payment for the returned
 * itemCode and OrderId. With payMode 0 the order map goes straight to
 * BillingManager.launchPurchase. Otherwise an explicit intent carries it to packageNameA's
 * MainTwoActivity. If that start throws, a PopUpDialog is built whose two listeners read back
 * through payFlow.
 */
package sdk.flow;

import pay.sdk.api.PayCallback;
import com.lorlebex.zqwgyti.ZewkwelPwemm;
import app.ui.toast.ToastHelper;
import sdk.core.flow.config.BillingConfig;
import app.billing.purchase.BillingManager;
import pay.ui.dialog.PopUpDialog;

import android.content.Intent;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderResponseCallback extends PayCallback {
    /**
     * Every branch reads money, roleId, payMode, message and url from this flow.
     */
    public final PayFlowCallback payFlow;

    public OrderResponseCallback(PayFlowCallback payFlow) {
        this.payFlow = payFlow;
    }

    @Override
    public void onSuccess(String body) {
        try {
            // A reply missing itemCode or OrderId makes getString throw, so the outer catch shows
            // a toast and no payment starts.
            JSONObject jsonObject = new JSONObject(body);
            String itemCode_LP = jsonObject.getString("itemCode");
            String orderId = jsonObject.getString("OrderId");

            // 支付逻辑
            HashMap orderData = new HashMap();
            // RetryPayListener receives this same map, so a retry replays exactly this cpOrderID
            // through launchPurchase.
            orderData.put("cpOrderID", orderId);
            orderData.put("productId", itemCode_LP);
            orderData.put("price", payFlow.money);
            orderData.put("roleid", payFlow.roleId);
            orderData.put("serverCode", BillingConfig.getInstance().getServerCode());
            orderData.put("passport", BillingConfig.getInstance().getPassport());
            //如果模式等于0，直接调起支付。否则跳转到packageNameA应用的页面
            if(payFlow.payMode==0){
                BillingManager.getInstance().launchPurchase(payFlow.sdkManager.activity, orderData);
            }else{
                try{
                    // The target class is always packageNameA plus ".MainTwoActivity".
                    // buildComponentIntent adds FLAG_ACTIVITY_NEW_TASK so the start works from the
                    // stored context.
                    Intent intent = payFlow.sdkManager.buildComponentIntent(payFlow.packageNameA, payFlow.packageNameA + ".MainTwoActivity");
                    intent.putExtra("cpOrderID",orderId);
                    intent.putExtra("productId",itemCode_LP);
                    intent.putExtra("packageName",BillingConfig.getInstance().getPackageName());
                    intent.putExtra("serverCode",BillingConfig.getInstance().getServerCode());
                    intent.putExtra("passport",BillingConfig.getInstance().getPassport());
                    intent.putExtra("siteCode",BillingConfig.getInstance().getSiteCode());
                    intent.putExtra("gameCode",BillingConfig.getInstance().getGameCode());
                    intent.putExtra("price",payFlow.money);
                    intent.putExtra("roleId",payFlow.roleId);
                    payFlow.sdkManager.context.startActivity(intent);
                }catch (Exception e){
                    e.printStackTrace();
                    PopUpDialog.Builder builder = new PopUpDialog.Builder(payFlow.sdkManager.context);
                    builder.setMessage(payFlow.message,18);
                    builder.setTitle(null,0);
                    // The negative button opens payFlow.url. The positive button retries the same
                    // order through BillingManager unless status is 1.
                    builder.setNegativeButton(payFlow.sdkManager.context.getResources().getString(ZewkwelPwemm.getResIdFromFileName(payFlow.sdkManager.context, "string", "dshuweuijds_ewjewk_wuxlxistjk_ncteeuah")), new OpenUrlListener(this));
                    builder.setPositiveButton(payFlow.sdkManager.context.getResources().getString(ZewkwelPwemm.getResIdFromFileName(payFlow.sdkManager.context, "string", "dshuweuijds_ewjewk_pxumadxodx_zzqbirkw")), new RetryPayListener(this,orderData));
                    builder.create();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastHelper.showToast(payFlow.sdkManager.context, e.getMessage());
        }

    }

    @Override
    public void onFailure(int code, String errorMsg) {
        // A failed order request only shows the code and message; no payment starts.
        ToastHelper.showToast(payFlow.sdkManager.context, "code:" + code + ",msg:" + errorMsg);
    }
}
