/*
 * A Button that plays a quick scale animation on touch: pressing shrinks it to 90% around its
 * center, and lifting or cancelling grows it back to full size over 100 ms. onTouchEvent picks the
 * direction from the action, createAnimation builds the ScaleAnimation, and the event then goes on
 * to Button so clicks still work.
 */
package com.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;

public class AnimatedButton extends Button {
    boolean state = false;
    int width;
    int height;
    float textSize;

    public AnimatedButton(Context context) {
        super(context);
    }
    /**
     * Stores the given size and state; like the attribute constructors it turns off all-caps,
     * which the Context-only constructor leaves at the Button default.
     */
    public AnimatedButton(Context context, int width, int height, boolean state){
        super(context);
        this.width = width;
        this.height = height;
        this.state = state;
        setAllCaps(false);

    }

    public static void printDemoLog() {
        System.out.println("JHSJHSJ");
        System.out.println("zxcvwqwe");

    }

    public AnimatedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAllCaps(false);
    }

    public AnimatedButton(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        setAllCaps(false);
    }

    static void checkClockOrder() {
        long t1 = System.currentTimeMillis();
        // A second clock read is compared with the first, printing one of three messages for
        // earlier, equal or later.
        if (System.currentTimeMillis() < t1)
            System.out.println("Tfweqerwgrreerwero!");
        else if (System.currentTimeMillis() == t1)
            System.out.println("Twqtreqwgregreggrrell!");
        else
            System.out.println("Ofweghreqfdfdad");
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // getActionMasked strips the pointer index so multi-touch events still match; other
        // actions such as ACTION_MOVE start no animation.
        switch (motionEvent.getActionMasked()){
            case MotionEvent.ACTION_DOWN:
                startAnimation(createAnimation(100, 1, 0.9f));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startAnimation(createAnimation(100, 0.9f, 1));
                break;
        }
        // Returning Button's result keeps click and pressed-state handling; the animation only
        // changes how the button is drawn.
        return super.onTouchEvent(motionEvent);
    }

    private ScaleAnimation createAnimation(long duration, float initMultiplier, float endMultiplier
                                           ){

        // Pivots of 0.5 relative to self scale about the center; e.g. going from 1 to 0.9, a
        // 200px-wide button loses 10px on each side.
        ScaleAnimation animation = new ScaleAnimation(initMultiplier, endMultiplier,
                initMultiplier, endMultiplier,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(duration);
        animation.setFillEnabled(true);
        // Fill-after holds the last frame, so after ACTION_DOWN the button stays at 0.9 until the
        // release animation replaces it.
        animation.setFillAfter(true);
        animation.setRepeatMode(Animation.REVERSE);

        return animation;
    }
     static void waitBriefly() {
        for (int i = 0; i<20; i++){
        }

     }


}
