/*
 * Checks SdkManager.initSdk for each kind of backend init answer. Zone A succeeds, zone B holds
 * the result behind a dialog, and no answer or an answer without zone data fails unless
 * BillingConfig is already marked initialised. It also checks the install report, and that pay
 * results sent by broadcast reach the game until onDestroy.
 */
package sdk.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;

import sdk.core.common.net.config.UrlConfig;
import sdk.core.flow.config.BillingConfig;
import sdk.core.flow.config.InstallRecord;

public class SdkInitTest extends SdkTestBase {

    @Test
    public void initReachesSuccessInZoneAAndReportsTheInstallOnce() throws Exception {
        init("google");
        assertEquals("[initSuccess]", results.toString());
        BillingConfig config = BillingConfig.getInstance();
        assertTrue(config.isInitialized());
        assertEquals("game1", config.getGameCode());
        assertEquals("google", config.getSiteCode());
        assertEquals("1.0", config.getPackageVersion());
        assertTrue(tokens().contains("8ntipx"));
        assertTrue(InstallRecord.isReported(game));

        // By the time the second init returns, exactly one service connection has been unbound in
        // the application.
        init("google");
        assertEquals(1, shadowOf(game.getApplication()).getUnboundServiceConnections().size());
    }

    @Test
    public void initGoesOnWithoutPlayStoreAndLeavesTheInstallUnreported() throws Exception {
        // com.android.vending is the Play Store package that setUpSdk installed.
        shadowOf(game.getPackageManager()).removePackage("com.android.vending");
        init("google");
        assertEquals("[initSuccess]", results.toString());
        assertFalse(InstallRecord.isReported(game));
    }

    @Test
    public void zoneBDialogContinuesOrOpensTheAddress() throws Exception {
        init("bzone");
        Dialog dialog = shadowDialog();
        assertTrue(dialog.isShowing());
        // Zone B holds init back, and no callback arrives until a dialog button is pressed.
        assertEquals(0, results.size());
        Button open = dialog.findViewById(id("dshuweuijds_ewjewk_lrlaquoflx_sookqkot"));
        // siteCode is "bzone" without "-goto", so this second button is Continue, not Exit.
        Button next = dialog.findViewById(id("dshuweuijds_ewjewk_malmynctsl_smtlsumu"));
        assertEquals("Open", open.getText().toString());
        assertEquals("This version of game1 has moved.", ((TextView) dialog.findViewById(id("dshuweuijds_ewjewk_vkinhtpuks_cterllyr"))).getText().toString());

        // Open starts ACTION_VIEW on the backend's url for this gameCode and dismisses the dialog;
        // the other button still completes init after that.
        open.performClick();
        Intent view = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(server.url() + "moved?gameCode=game1", view.getDataString());
        assertFalse(dialog.isShowing());

        next.performClick();
        assertEquals("[initSuccess]", results.toString());
    }

    @Test
    public void noAnswerFailsInitUnlessAlreadyInitialised() throws Exception {
        // With the server stopped, init gets no answer at all.
        server.stop();
        initFailsUnlessAlreadyInitialised();
    }

    @Test
    public void answerWithoutZoneFailsInitUnlessAlreadyInitialised() throws Exception {
        // initUrl = base + "init": this base sends init to the session address, whose answer has no isBData
        UrlConfig.baseUrl = server.url() + "session?to=";
        initFailsUnlessAlreadyInitialised();
    }

    @Test
    public void broadcastResultReachesTheGameUntilDestroy() throws Exception {
        init("google");
        // The broadcast action is the game's package name, and its callback extra chooses the
        // result, with "cancel" giving payCancel.
        game.sendBroadcast(new Intent(game.getPackageName()).putExtra("callback", "cancel"));
        waitFor(() -> results.contains("payCancel"));

        SdkManager.getInstance().onDestroy();
        game.sendBroadcast(new Intent(game.getPackageName()).putExtra("callback", "success"));
        // After onDestroy the same kind of broadcast, delivered by idling the looper, must no
        // longer reach the game.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(results.contains("paySuccess"));
    }

    private void initFailsUnlessAlreadyInitialised() throws InterruptedException {
        init("google");
        assertEquals("[initFailed]", results.toString());

        results.clear();
        // With the same failing answer, a config already marked initialised lets init report
        // success.
        BillingConfig.getInstance().setInitialized(true);
        init("google");
        assertEquals("[initSuccess]", results.toString());
    }

    private int id(String name) {
        return com.lorlebex.zqwgyti.ZewkwelPwemm.getResIdFromFileName(game, "id", name);
    }
}
