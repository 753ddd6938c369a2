/*
 * Dialog button handler that opens the pay flow's url with an ACTION_VIEW intent, started from the
 * context that SdkManager.initSdk stored.
 */
package sdk.flow;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class OpenUrlListener implements DialogInterface.OnClickListener {
    public final OrderResponseCallback orderCallback;

    public OpenUrlListener(OrderResponseCallback orderCallback) {
        this.orderCallback = orderCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // This listener is only attached when payMode is not 0, so the url is the one the
        // pay-change reply supplied.
        intent.setData(Uri.parse(orderCallback.payFlow.url));
        orderCallback.payFlow.sdkManager.context.startActivity(intent);
    }
}
