/*
 * Retry button handler that relaunches the saved order through BillingManager unless the flow's
 * status is 1, then always dismisses the dialog.
 */
package sdk.flow;

import app.billing.purchase.BillingManager;

import android.content.DialogInterface;

import java.util.HashMap;

public class RetryPayListener implements DialogInterface.OnClickListener {
    public final OrderResponseCallback orderCallback;
    public final HashMap orderMap;

    public RetryPayListener(OrderResponseCallback orderCallback, HashMap orderMap) {
        this.orderCallback = orderCallback;
        this.orderMap = orderMap;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (orderCallback.payFlow.status != 1) {
            // orderMap is the map OrderResponseCallback built, so the retry reuses its cpOrderID
            // instead of creating a new order.
            BillingManager.getInstance().launchPurchase(orderCallback.payFlow.sdkManager.activity, orderMap);
        }
        dialog.dismiss();
    }
}
