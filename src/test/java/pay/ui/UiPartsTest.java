/*
 * Robolectric tests for the payment UI parts: the toast helper, the pop-up dialog builder,
 * resource-id lookups, the button press animation, and the base pay activity's setup hooks and
 * keyboard handling. Views are found by resolving resource names through
 * ZewkwelPwemm.getResIdFromFileName with a shared prefix.
 */
package pay.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.app.ui.widget.AnimatedButton;
import com.lorlebex.zqwgyti.R;
import com.lorlebex.zqwgyti.ZewkwelPwemm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.ui.toast.DeviceUtil;
import app.ui.toast.ToastHelper;
import pay.ui.activity.BasePayActivity;
import pay.ui.dialog.PopUpDialog;

@RunWith(RobolectricTestRunner.class)
public class UiPartsTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets a fresh activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Adds the common resource-name prefix and looks up the id with that name.
     */
    private int id(String name) {
        return ZewkwelPwemm.getResIdFromFileName(activity, "id", "dshuweuijds_ewjewk_" + name);
    }

    @Test
    public void toastShowsItsTextAndReplacesThePreviousOne() {
        ToastHelper.showToast(activity, "first");
        // Idling the main looper runs posted work, so the toast is actually shown before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Toast first = ToastHelper.getToast();
        ToastHelper.showToast(activity, "second");
        shadowOf(Looper.getMainLooper()).idle();
        Toast second = ShadowToast.getLatestToast();
        assertNotSame(first, second);
        // Showing a second toast must cancel the first instead of queueing behind it.
        assertTrue(shadowOf(first).isCancelled());
        // The text is read from the toast's custom view by id.
        assertEquals("second", ((TextView) second.getView().findViewById(id("ooilpgozdi_cfjdjmex"))).getText().toString());
    }

    @Test
    public void dialogShowsWhatWasSetHidesTheRestAndClosesOnPositive() {
        final List<Integer> clicks = new ArrayList<>();
        PopUpDialog dialog = new PopUpDialog.Builder(activity)
                .setTitle("Title", 20)
                .setMessage("Message", 18)
                .setPositiveButton("OK", (d, which) -> clicks.add(which))
                .create();
        // create both builds the dialog and shows it.
        assertTrue(dialog.isShowing());
        // The dialog cannot be cancelled with the back key or by touching outside it.
        assertFalse(shadowOf(dialog).isCancelable());
        // The window width must equal the full screen width.
        assertEquals(DeviceUtil.getScreenWidth(activity), dialog.getWindow().getAttributes().width);
        assertEquals("Title", ((TextView) dialog.findViewById(id("udecmvfokd_arjftpgo"))).getText().toString());
        assertEquals("Message", ((TextView) dialog.findViewById(id("vkinhtpuks_cterllyr"))).getText().toString());
        // Two views that were never configured stay gone.
        assertEquals(View.GONE, dialog.findViewById(id("vqviksjygg_oiqicetj")).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(id("ghgmeipckq_zhvifvse")).getVisibility());

        dialog.findViewById(id("lrlaquoflx_sookqkot")).performClick();
        // The listener receives BUTTON_POSITIVE once, so the list prints as that single constant.
        assertEquals("[" + android.content.DialogInterface.BUTTON_POSITIVE + "]", clicks.toString());
        // A positive click also dismisses the dialog.
        assertFalse(dialog.isShowing());

        // With a null title and a negative button without a listener, the title and two other
        // views are hidden. A view that was hidden in the first dialog is now visible.
        PopUpDialog bare = new PopUpDialog.Builder(activity).setTitle(null, 0).setNegativeButton("No", null).create();
        assertEquals(View.GONE, bare.findViewById(id("udecmvfokd_arjftpgo")).getVisibility());
        assertEquals(View.GONE, bare.findViewById(id("dvilexsjal_dbfilbsn")).getVisibility());
        assertEquals(View.GONE, bare.findViewById(id("hmzhkteogf_mafxdvvu")).getVisibility());
        assertEquals(View.VISIBLE, bare.findViewById(id("vqviksjygg_oiqicetj")).getVisibility());
    }

    @Test
    public void screenLayoutsHaveTheirFixedIds() {
        ZewkwelPwemm helper = ZewkwelPwemm.getInstance();
        assertEquals(R.layout.dshuweuijds_ewjewk_dqbhcjzwxm_aqcviuac, helper.LoginActivity(activity));
        assertEquals(R.layout.dshuweuijds_ewjewk_cyuedwrnjk_abiowvqc, helper.GMwebActivity(activity));
        assertEquals(R.layout.dshuweuijds_ewjewk_zmbycywwto_ueihgjhp, helper.agreementActivity(activity));
        assertEquals(R.id.dshuweuijds_ewjewk_lrlaquoflx_sookqkot, id("lrlaquoflx_sookqkot"));
        assertEquals(R.style.dshuweuijds_ewjewk_bwipvkbozx_ubgkbpap, ZewkwelPwemm.getResIdFromFileName(activity, "style", "dshuweuijds_ewjewk_bwipvkbozx_ubgkbpap"));
        // The view of popupAlertDialog must hold an EditText under this id.
        assertTrue(helper.popupAlertDialog(activity, null).findViewById(id("ghgmeipckq_zhvifvse")) instanceof EditText);
    }

    /**
     * Returns the X scale at a given time: index 0 of the nine matrix values is the X scale factor
     * when no rotation is applied.
     */
    private static float scaleAt(Animation animation, long time) {
        // Initializing and starting at 0 makes the time argument an offset from the start of the
        // animation.
        animation.initialize(100, 100, 100, 100);
        animation.setStartTime(0);
        Transformation t = new Transformation();
        animation.getTransformation(time, t);
        float[] values = new float[9];
        t.getMatrix().getValues(values);
        return values[0];
    }

    @Test
    public void animatedButtonShrinksOnPressAndGrowsOnRelease() {
        AnimatedButton button = new AnimatedButton(activity, 100, 40, false);
        button.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Pressing animates from full size at 0 ms to 0.9 at 100 ms; releasing runs the reverse,
        // from 0.9 back to 1.
        assertEquals(1f, scaleAt(button.getAnimation(), 0), 0.001);
        assertEquals(0.9f, scaleAt(button.getAnimation(), 100), 0.001);
        button.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(0.9f, scaleAt(button.getAnimation(), 0), 0.001);
        assertEquals(1f, scaleAt(button.getAnimation(), 100), 0.001);
    }

    /**
     * Records each lifecycle hook as it is called, so the test can check the order in which
     * BasePayActivity calls them.
     */
    public static class HookScreen extends BasePayActivity {
        final List<String> hooks = new ArrayList<>();

        public int getLayoutId() {
            hooks.add("layout");
            return getResourceId("layout", "dshuweuijds_ewjewk_fkqlqbiemq_kjgrcfnf");
        }

        public void initPayment(Context context) { hooks.add("payment"); }

        public void initExtras(Bundle bundle) { hooks.add("extras"); }

        public void initData() { hooks.add("data"); }

        public void initView(View contentView) { hooks.add("view"); }
    }

    @Test
    public void payScreenRunsItsHooksInOrderAndHidesTheKeyboardOnATouchOutside() {
        HookScreen screen = Robolectric.buildActivity(HookScreen.class).setup().get();
        // Extras are read before the layout is requested, the view is set up before data, and
        // payment setup comes last.
        assertEquals("[extras, layout, view, data, payment]", screen.hooks.toString());

        EditText input = screen.findViewById(id("ghgmeipckq_zhvifvse"));
        input.requestFocus();
        // Sets the activity's current focus explicitly, so the outside-touch check sees the input
        // as focused.
        shadowOf(screen).setCurrentFocus(input);
        InputMethodManager imm = (InputMethodManager) screen.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(input, 0);
        int[] at = new int[2];
        input.getLocationInWindow(at);
        // A touch one pixel inside the input keeps the keyboard shown.
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 1, at[1] + 1, 0));
        assertTrue(shadowOf(imm).isSoftInputVisible());
        // A touch just below the input's bottom edge counts as outside and hides the keyboard.
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 1, at[1] + input.getHeight() + 1, 0));
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }
}
