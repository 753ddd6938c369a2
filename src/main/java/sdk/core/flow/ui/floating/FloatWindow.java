/*
 * Adds a round floating button over an activity's content frame that opens the account manager
 * when tapped. The button is tagged, and show looks for that tag first, so repeated calls on the
 * same activity add it only once.
 */
package sdk.core.flow.ui.floating;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.lgame.lxskr.model.callback.InitCallBack;

import sdk.flow.SdkManager;

/**
 * 悬浮球：浮在 activity 内容之上的小按钮，每个 activity 只显示一个；点击打开账号管理页。
 * 图形为占位：纯色圆形（按下时变深），上面一个字。
 */
public class FloatWindow {
    public static final String TAG = "LGameSdkFloatWindow";

    public static void show(Activity activity, InitCallBack initCallBack) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        if (content.findViewWithTag(TAG) != null) {
            return;
        }
        // 48 dp converted to pixels; at density 2.0 the button is 96 by 96 pixels.
        int size = (int) (48 * activity.getResources().getDisplayMetrics().density);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        // The pressed state is listed first because a ColorStateList uses the first matching state
        // set. The empty set matches every state and acts as the default.
        circle.setColor(new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {}},
                new int[]{Color.parseColor("#0F4A99"), Color.parseColor("#1E6FD9")}));
        Button ball = new Button(activity);
        ball.setTag(TAG);
        ball.setText("账号");
        ball.setTextColor(Color.WHITE);
        // Zero padding leaves the whole small circle for the label.
        ball.setPadding(0, 0, 0, 0);
        ball.setBackground(circle);
        ball.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SdkManager.getInstance().openAccountManager();
            }
        });
        // Placed at the start edge and vertically centred. The frame layout draws it above the
        // content already added.
        content.addView(ball, new FrameLayout.LayoutParams(size, size, Gravity.START | Gravity.CENTER_VERTICAL));
    }
}
