/*
 * Base for full-screen payment screens. onCreate configures the window, then calls the subclass
 * hooks in a fixed order with the inflated root view: initExtras, getLayoutId, initView, initData,
 * initPayment. Taps outside a focused EditText close the soft keyboard, and getResourceId resolves
 * resources by type and name through ZewkwelPwemm.
 */
package pay.ui.activity;

import com.lorlebex.zqwgyti.ZewkwelPwemm;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public abstract class BasePayActivity extends Activity {
    
    public boolean translucentEnabled = true;
    public View contentView = null;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	// Passing the flag as both flag and mask changes only that bit of the window flags.
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    	// Window features must be requested before any content view is set, so this runs ahead of
    	// super.onCreate and setContentView.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	Log.e("弹出来","onCreate");
    	
    	getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); 
    	 // From KitKat the layout may extend under the status bar, and from Android P it may also
    	 // extend into display cutouts on the short edges.
    	 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { 
    	 getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN); 
    	 } 
    	 if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {  
    	 WindowManager.LayoutParams lp = getWindow().getAttributes(); 
    	 lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES; 
    	 getWindow().setAttributes(lp);  
    	 } 
    	 getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  WindowManager.LayoutParams.FLAG_FULLSCREEN); 
         super.onCreate(savedInstanceState);
         // getExtras() is null when the intent carries no extras, so initExtras must accept null.
         // translucentEnabled is read after this call, so a subclass can switch it off here with
         // setTranslucentEnabled.
         initExtras(getIntent().getExtras());
         
         // The view is inflated with a null parent, so layout params declared on the root element
         // are not applied.
         contentView = LayoutInflater.from(this).inflate(getLayoutId(), null);
        if(translucentEnabled) {
            setTranslucentStatus();
        }

        setContentView(contentView);
        // initView receives the same root that was set as content, so views can be found from it
        // before initData and initPayment run.
        initView(contentView);
        initData();
        initPayment(this);
        
    }
    /**
     * 布局id
     * @return 布局id
     */
    public abstract int getLayoutId();
    public abstract void initPayment(Context context);
    /**
     * 初始化传值
     * 
     * @param bundle
     */
    public abstract void initExtras(Bundle bundle);

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 初始化布局
     * 
     * @param contentView
     * 			使用 findViewById  通过ContentView查找
     */
    public abstract void initView(View contentView);

    
    /**
     * 设置沉浸式状态栏
     */
    public final void setTranslucentStatus() {
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }
    /**
     * 获取资源id的方法
     * @param type 资源类型：id、layout、drawable、color等等
     * @param name 自己写的资源名
     * @return 资源Id
     */
    public int getResourceId(String type, String name){
    	return ZewkwelPwemm.getResIdFromFileName(this,type,name);
    }
    public void setTranslucentEnabled(boolean translucentEnabled) {
        this.translucentEnabled = translucentEnabled;
    }
    
    @Override
    public void finish() {
        super.finish();
    }


    

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is checked. The event is always passed on to super, so hiding the
        // keyboard never consumes the touch.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isOutsideEditText(v, event)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 根据点击位置判定是否需要收起键盘
     */
    public final boolean isOutsideEditText(View v, MotionEvent event) {
        // Returns false when nothing has focus or the focused view is not an EditText, which
        // leaves the keyboard alone.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            final int left = leftTop[0],// 获取视图左侧坐标
                    top = leftTop[1],// 获取视图上边坐标
                    bottom = top + v.getHeight(),// 获取视图下边坐标
                    right = left + v.getWidth();// 获取视图右侧坐标
            // Bounds are exclusive. For an EditText at left 100 with width 200, right is 300, so a
            // touch at raw x 300 counts as outside and returns true.
            return !(event.getRawX() > left && event.getRawX() < right)
                    || !(event.getRawY() > top && event.getRawY() < bottom);

        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    /**
     * 收起键盘
     */
    public final void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED in place.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
