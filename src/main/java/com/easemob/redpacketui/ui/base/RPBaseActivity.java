/*
 * Both methods delegate to showLoading(boolean) from BaseActivity: true shows the loading view,
 * false hides it.
 */
package com.easemob.redpacketui.ui.base;

import com.easemob.redpacketui.base.BaseActivity;

/**
 * Base of the library's screens: the loading view over getLoadingTargetView().
 */
public abstract class RPBaseActivity extends BaseActivity {

    public void showLoading() {
        showLoading(true);
    }

    public void hideLoading() {
        showLoading(false);
    }
}
