/*
 * Tests the SDK's purchase paths against the backend server from SdkTestBase, checking
 * BillingManager's records, the reports and events the server took, and the game's callbacks. Flow
 * tests log in or init, start a payment, then wait for a result, a started activity, a dialog or a
 * toast. Retry tests build the purchase callbacks directly around a BillingManager whose overrides
 * only record requests, and step the main looper clock to time those requests.
 */
package sdk.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.lorlebex.zqwgyti.ZewkwelPwemm;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.billing.purchase.BillingManager;
import app.billing.purchase.ConsumeResponseHandler;
import app.billing.purchase.PurchaseFlowCallback;
import app.billing.purchase.RetryFlowCallback;
import app.sdk.common.billing.model.PurchaseRecord;
import app.ui.toast.ToastHelper;
import game.sdk.common.model.result.PayResult;
import pay.sdk.facade.PayManager;
import sdk.core.flow.config.BillingConfig;

public class PaymentTest extends SdkTestBase {
    /**
     * coin60 is in the backend's item list at 0.99, the price the first test expects on its
     * record.
     */
    private static final String PAY_JSON = "{\"itemCode\":\"coin60\",\"roleId\":\"r1\"}";

    /** Records the retries and consumes that the callbacks ask for, instead of running them. */
    private final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Each entry reads remaining/attempt in the order the methods receive them, so "retry 4/0"
     * shows a callback cut remaining from 5 to 4 and kept attempt at 0.
     */
    private final BillingManager spy = new BillingManager() {
        @Override
        public void retryPurchase(Context context, PurchaseRecord record, int remaining, int attempt, Purchase purchase) {
            calls.add("retry " + remaining + "/" + attempt);
        }

        @Override
        public void retryFlow(Context context, PurchaseRecord record, int remaining, int attempt) {
            calls.add("flow " + remaining + "/" + attempt);
        }

        @Override
        public void consumePurchase(Context context, Purchase purchase) {
            calls.add("consume");
        }
    };

    private static Purchase purchase(String accountId) throws Exception {
        return new Purchase("{\"orderId\":\"GPA.1\",\"purchaseToken\":\"t1\",\"purchaseState\":1,\"obfuscatedAccountId\":\"" + accountId + "\"}", "sig");
    }

    private static PurchaseRecord record(String accountId, String consumed) {
        PurchaseRecord record = new PurchaseRecord();
        record.setAccountId(accountId);
        record.setRetryFlag("no");
        record.setConsumed(consumed);
        return record;
    }

    @Test
    public void paidPurchaseIsReportedConsumedAndToldToTheGame() throws Exception {
        login();
        PayManager.getInstance().init(game);
        // Without this call, as in the next test, an order ends in payCancel instead of
        // paySuccess.
        BillingClient.payNextPurchase();
        SdkManager.getInstance().requestOrderAndPay(PAY_JSON);
        waitFor(() -> results.contains("paySuccess"));

        // The id is LP1 because the backend numbers orders from one on each new server, and this
        // is the first order of the test.
        PurchaseRecord record = BillingManager.findRecord(game, "LP1");
        assertEquals("yes", record.getConsumed());
        assertEquals("yes", record.getRetryFlag());
        assertEquals("coin60", record.getProductId());
        assertEquals("0.99", record.getPrice());
        assertEquals("LP1", server.reports.get(0).get("cpOrderID"));
        assertEquals(record.getPurchaseToken(), server.reports.get(0).get("purchaseToken"));
        assertTrue(BillingClient.owned.isEmpty());
    }

    @Test
    public void unpaidPurchaseThroughPayManagerIsACancel() throws Exception {
        // PayManager.pay takes cpOrderID from the map, so the record is found under LP7 rather
        // than a number the backend gave.
        init("google");
        PayManager.getInstance().init(game);
        PayResult result = new PayResult();
        PayManager.getInstance().initWithCallback(game, result);
        HashMap<String, String> order = new HashMap<>();
        order.put("cpOrderID", "LP7");
        order.put("productId", "coin60");
        PayManager.getInstance().pay(game, order);
        waitFor(() -> results.contains("payCancel"));
        assertEquals("no", BillingManager.findRecord(game, "LP7").getConsumed());
        assertEquals(1, result.getCode());
    }

    @Test
    public void payInTheOtherAppOrOfferItsInstall() throws Exception {
        login();
        // twogame starts with "two", the prefix on which the backend's /pay/change answers code 1
        // with another app's package name.
        BillingConfig.getInstance().setAppId("twogame");
        SdkManager.getInstance().requestOrderAndPay(PAY_JSON);
        waitFor(() -> shadowOf(game).peekNextStartedActivity() != null);
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals("com.lorlebex.zqwgyti.pay.MainTwoActivity", intent.getComponent().getClassName());
        assertEquals("LP1", intent.getStringExtra("cpOrderID"));

        // With activity checking on, Robolectric throws ActivityNotFoundException for an activity
        // that nothing installed resolves, and the test then expects the install dialog carrying
        // the backend's dialogContent.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        SdkManager.getInstance().requestOrderAndPay(PAY_JSON);
        waitFor(() -> shadowDialog() != null);
        Dialog dialog = shadowDialog();
        assertEquals("Install the payment app to pay.", ((TextView) dialog.findViewById(id("dshuweuijds_ewjewk_vkinhtpuks_cterllyr"))).getText().toString());
        ((Button) dialog.findViewById(id("dshuweuijds_ewjewk_lrlaquoflx_sookqkot"))).performClick();
        waitFor(() -> server.events.size() > 0);
        assertEquals("911", server.events.get(0).get("code"));
        assertEquals("LP2", BillingManager.findRecord(game, "LP2").getAccountId());
    }

    @Test
    public void unknownItemEndsInAToast() throws Exception {
        login();
        SdkManager.getInstance().requestOrderAndPay("{\"itemCode\":\"nope\"}");
        waitFor(() -> ToastHelper.getToast() != null);
        TextView text = ToastHelper.getToast().getView().findViewById(id("dshuweuijds_ewjewk_ooilpgozdi_cfjdjmex"));
        // nope is not a known item; the expected text is org.json's message for a missing key, not
        // the backend's "unknown item" msg.
        assertEquals("No value for itemCode", text.getText().toString());
    }

    @Test
    public void failedReportsRetryByTheirRules() throws Exception {
        Purchase purchase = purchase("LP1");
        // Failure code 0 at attempt 0: nothing is asked at 9.9 s, then at 10 s exactly one retry
        // with remaining 4 and attempt 0.
        new PurchaseFlowCallback(spy, record("LP1", "no"), game, 5, purchase, 0).onPurchaseFailure(0, "no answer");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9900));
        assertEquals("[]", calls.toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("[retry 4/0]", calls.toString());

        calls.clear();
        // Code 3 at attempt 0 gives no retry within 20 s, only a consume.
        new PurchaseFlowCallback(spy, record("LP1", "no"), game, 5, purchase, 0).onPurchaseFailure(3, "refused");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals("[consume]", calls.toString());

        calls.clear();
        // Code 3 at attempt 1 retries within a second, with remaining kept at 5 and attempt raised
        // to 2.
        new PurchaseFlowCallback(spy, record("LP1", "no"), game, 5, purchase, 1).onPurchaseFailure(3, "refused");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("[retry 5/2]", calls.toString());

        calls.clear();
        // Only one of these three callbacks asks for anything within 20 s: a single retryFlow with
        // 5 and 2.
        new RetryFlowCallback(spy, record("LP1", "yes"), game, 1, 5).onPurchaseFailure(3, "refused");
        new RetryFlowCallback(spy, record("LP1", "yes"), game, 2, 5).onPurchaseFailure(3, "refused");
        new RetryFlowCallback(spy, record("LP1", "yes"), game, 2, 0).onPurchaseFailure(0, "no answer");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals("[flow 5/2]", calls.toString());
    }

    @Test
    public void failedConsumeIsTriedAgainWithinNinetySeconds() throws Exception {
        Purchase purchase = purchase("LP1");
        spy.retryTimes.put("GPA.1", System.currentTimeMillis());
        new ConsumeResponseHandler(spy, purchase, game).onConsumeResponse(
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.ERROR).build(), "t1");
        // Polls with real sleeps for up to 20 s instead of idling the main looper, then expects
        // exactly one consume.
        long end = System.currentTimeMillis() + 20000;
        while (calls.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
        assertEquals("[consume]", calls.toString());
    }

    @Test
    public void queryCompletesHeldPurchasesAndUnreportedRecords() throws Exception {
        login();
        BillingManager.saveRecord(game, record("LP9", "yes"));
        BillingClient.owned.add(purchase("LP8"));
        SdkManager.getInstance().onResume(game);
        // Neither LP8 nor LP9 came from /order/create on this server, so both reports get code 2,
        // but the server lists each report before that check.
        waitFor(() -> server.reports.size() >= 2);
        List<String> reported = new ArrayList<>();
        // Walks a copy because the server thread may still add to this synchronized list while it
        // is read.
        for (java.util.Map<String, String> report : new ArrayList<>(server.reports)) {
            reported.add(report.get("cpOrderID"));
        }
        assertTrue(reported.toString(), reported.contains("LP9") && reported.contains("LP8"));
        assertEquals("yes", BillingManager.findRecord(game, "LP8").getConsumed());
        assertTrue(BillingClient.owned.isEmpty());
    }

    private int id(String name) {
        return ZewkwelPwemm.getResIdFromFileName(game, "id", name);
    }
}
