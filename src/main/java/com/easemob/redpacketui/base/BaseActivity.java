/*
 * Abstract base activity whose onCreate runs a fixed sequence: pick the enter animation, restore
 * state, pass intent extras, set the status bar, register with AppActivityManager, read screen
 * metrics, inflate the layout, register a network observer, then call initViews. Subclasses supply
 * the layout, the animation choice, the loading target view and the network hooks. The observer
 * registered in onCreate is removed in onDestroy. The loading helper built in setContentView backs
 * showLoading and showLoadingOrError, which throw when no target view was supplied.
 */
package com.easemob.redpacketui.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.easemob.redpacketui.R;
import com.easemob.redpacketui.AppActivityManager;
import com.easemob.redpacketui.helper.LoadingViewHelper;
import com.easemob.redpacketui.netstatus.NetState;
import com.easemob.redpacketui.netstatus.NetStateCallback;
import com.easemob.redpacketui.netstatus.NetStateReceiver;

public abstract class BaseActivity extends FragmentActivity {
    /**
     * Static, so shared by every subclass instance; it holds the simple class name of the most
     * recently created activity and is never cleared on destroy.
     */
    protected static String currentActivityName = null;

    // 屏幕参数
    protected int screenWidth = 0;
    protected int screenHeight = 0;
    /**
     * Keeps 0.5 only until onCreate overwrites it, together with the screen size, from the display
     * metrics.
     */
    protected float density = 0.5F;
    // 网络状态回调
    protected NetStateCallback netStateCallback = null;
    private LoadingViewHelper loadingViewHelper = null;

    /**
     * Set to this in onCreate and used as the context for showToast.
     */
    public Context activityContext;

    public enum TransitionType {
        LEFT, RIGHT, TOP, BOTTOM, SCALE, FADE
    }

    /**
     * 开启页面动画效果
     */
    protected abstract boolean isTransitionEnabled();

    /**
     * 动画类型
     */
    protected abstract TransitionType getTransitionType();

    /**
     * 布局资源 ID
     */
    protected abstract int getLayoutId();

    /**
     * 是否使用透明状态栏
     */
    protected abstract boolean isStatusBarTranslucent();

    /**
     * 获取Extras数据
     */
    protected abstract void handleExtras(Bundle extras);

    /**
     * 初始化视图
     */
    protected abstract void initViews(Bundle extras);

    /**
     * 网络状态变化
     */
    protected abstract void onNetStateChanged(NetState.NetStateType state);

    protected abstract void onNetConnected();

    protected abstract View getLoadingTargetView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 动画
        if (isTransitionEnabled()) {
            // Called before super.onCreate so the chosen enter/exit pair applies to the transition
            // that opens this activity.
            switch (getTransitionType()) {
                case LEFT:
                    overridePendingTransition(R.anim.rp_left_in, R.anim.rp_left_out);
                    break;
                case RIGHT:
                    overridePendingTransition(R.anim.rp_right_in, R.anim.rp_right_out);
                    break;
                case TOP:
                    overridePendingTransition(R.anim.rp_top_in, R.anim.rp_top_out);
                    break;
                case BOTTOM:
                    overridePendingTransition(R.anim.rp_bottom_in, R.anim.rp_bottom_out);
                    break;
                case SCALE:
                    overridePendingTransition(R.anim.rp_scale_in, R.anim.rp_scale_out);
                    break;
                case FADE:
                    overridePendingTransition(R.anim.rp_fade_in, R.anim.rp_fade_out);
                    break;
                default:
                    break;
            }
        }
        super.onCreate(savedInstanceState);
        activityContext = this;
        Bundle extras;
        // getExtras() is null when the intent carried no extras, and handleExtras is then skipped
        // entirely.
        if (null != (extras = getIntent().getExtras())) {
            handleExtras(extras);
        }
        // 状态栏设置
        setStatusBarTranslucent(isStatusBarTranslucent());
        currentActivityName = this.getClass().getSimpleName();
        AppActivityManager.getInstance().addActivity(this);
        // 屏幕参数
        DisplayMetrics dm = new DisplayMetrics();
        // The pixel sizes follow the display's orientation at creation time and are not refreshed
        // later.
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        density = dm.density;
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // 视图设置
        if (0 != getLayoutId()) {
            setContentView(getLayoutId());
            // Each hook runs the callback's own behaviour first and then forwards to the subclass;
            // the instance is kept in a field so onDestroy removes the same object that was
            // registered.
            netStateCallback = new NetStateCallback() {
                @Override
                public void onNetStateChanged(NetState.NetStateType state) {
                    super.onNetStateChanged(state);
                    BaseActivity.this.onNetStateChanged(state);
                }

                @Override
                public void onNetConnected() {
                    super.onNetConnected();
                    BaseActivity.this.onNetConnected();
                }
            };
            NetStateReceiver.registerObserver(netStateCallback);
            // Receives savedInstanceState, which is null on a fresh launch, not the intent extras
            // handled above.
            initViews(savedInstanceState);
        } else {
            throw new IllegalArgumentException("You must return a right contentView layout resource Id");
        }
    }

    /**
     * Runs from onCreate before initViews, so getLoadingTargetView must find its view in the
     * just-inflated layout itself; a field assigned later in initViews is still null here, no
     * helper is created, and showLoading later throws.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        if (getLoadingTargetView() != null) {
            loadingViewHelper = new LoadingViewHelper(getLoadingTargetView());
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The activity is removed from AppActivityManager on each finish() call, and again in
        // onDestroy for an activity that the system destroys without finish().
        AppActivityManager.getInstance().removeActivity(this);
        // 动画
        if (isTransitionEnabled()) {
            // Repeats the onCreate mapping so the exit uses the same animation pair as the entry.
            switch (getTransitionType()) {
                case LEFT:
                    overridePendingTransition(R.anim.rp_left_in, R.anim.rp_left_out);
                    break;
                case RIGHT:
                    overridePendingTransition(R.anim.rp_right_in, R.anim.rp_right_out);
                    break;
                case TOP:
                    overridePendingTransition(R.anim.rp_top_in, R.anim.rp_top_out);
                    break;
                case BOTTOM:
                    overridePendingTransition(R.anim.rp_bottom_in, R.anim.rp_bottom_out);
                    break;
                case SCALE:
                    overridePendingTransition(R.anim.rp_scale_in, R.anim.rp_scale_out);
                    break;
                case FADE:
                    overridePendingTransition(R.anim.rp_fade_in, R.anim.rp_fade_out);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the observer registered in onCreate so this activity no longer receives network
        // callbacks after destruction.
        NetStateReceiver.removeObserver(netStateCallback);
        AppActivityManager.getInstance().removeActivity(this);
    }

    /**
     * 设置状态栏透明 19版本
     */
    protected void setStatusBarTranslucent(boolean on) {
        // FLAG_TRANSLUCENT_STATUS exists from API 19 (KITKAT); on older versions the call changes
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            WindowManager.LayoutParams params = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            if (on) {
                // OR sets only the translucent bit and AND with its complement clears only that
                // bit, leaving every other window flag as it was.
                params.flags |= bits;
            } else {
                params.flags &= ~bits;
            }
            win.setAttributes(params);
        }
    }

    protected void hideKeyboard() {
        // peekDecorView returns null before the window's decor exists, in which case there is no
        // keyboard to hide.
        View v = getWindow().peekDecorView();
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    protected void showToast(String message) {
        // A null or empty message shows no toast.
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(activityContext, message, Toast.LENGTH_SHORT).show();
        }
    }

    protected void showLoading(boolean isLoading) {
        // The helper is null when getLoadingTargetView returned null at setContentView time.
        if (null == loadingViewHelper) {
            throw new IllegalArgumentException("You must return a right target view for loading");
        }
        if (isLoading) {
            loadingViewHelper.showLoading();
        } else {
            loadingViewHelper.restore();
        }
    }

    public void showLoadingOrError(boolean isLoading, String errorMsg, View.OnClickListener onClickListener) {
        if (null == loadingViewHelper) {
            throw new IllegalArgumentException("You must return a right target view for loading");
        }
        // A true flag shows the error view with the given message and click listener; false
        // restores the original target view.
        if (isLoading) {
            loadingViewHelper.showError(errorMsg, onClickListener);
        } else {
            loadingViewHelper.restore();
        }
    }
}
