/*
 * Hosts one fragment container that shows either ReceivedRecordFragment or SendRecordFragment,
 * both built from the "user_name" and "user_to_avatar" extras. The received fragment is added when
 * the activity is first created. A popup opened from the title bar's right text lets the user
 * switch: each choice sets the title and replaces the fragment. The popup is built on the first
 * tap and kept in popupWindow, and its vertical position is worked out once and stored in
 * popupOffsetY.
 */
package com.easemob.redpacketui.ui.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;

import com.easemob.redpacketui.R;
import com.easemob.redpacketui.base.BaseActivity;
import com.easemob.redpacketui.netstatus.NetState;
import com.easemob.redpacketui.ui.fragment.ReceivedRecordFragment;
import com.easemob.redpacketui.ui.fragment.SendRecordFragment;
import com.easemob.redpacketui.ui.base.RPBaseActivity;
import com.easemob.redpacketui.widget.RPTitleBar;
import com.easemob.redpacketui.widget.RecordTypePopupWindow;

public class RPRecordActivity extends RPBaseActivity {
    
    private ProgressBar progressBar;

    /**
     * Stays null until the first tap on the right text; after that the same instance is shown
     * again.
     */
    RecordTypePopupWindow popupWindow;

    /**
     * This is the screen y of the title bar's bottom edge, measured when the popup is first built.
     */
    int popupOffsetY;

    @Override
    protected void handleExtras(Bundle extras) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.rp_activity_record;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        final String userName = getIntent().getStringExtra("user_name");
        final String userAvatar = getIntent().getStringExtra("user_to_avatar");
        final RPTitleBar rpTitleBar = findViewById(R.id.title_bar);
        // 7 dp converted to pixels, used as both the right and top margin of the popup. At a
        // density of 2.0 it is 14 px.
        final int offset = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7,
                activityContext.getResources().getDisplayMetrics());
        progressBar = findViewById(R.id.progressBar1);
        rpTitleBar.setSubTitle(getString(R.string.subtitle_content));
        rpTitleBar.setRightImageLayoutVisibility(View.GONE);
        rpTitleBar.setRightTextLayoutVisibility(View.VISIBLE);
        //设置返回按钮的监听
        rpTitleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rpTitleBar.setRightTextLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow == null) {
                    popupWindow = new RecordTypePopupWindow(activityContext,
                            new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Each choice swaps the container's fragment with replace, so only one
                            // records fragment is present at a time. A click on any other view
                            // only dismisses the popup.
                            if (view.getId()== R.id.tv_choose_send) {
                                rpTitleBar.setTitle(activityContext.getString(R.string.money_send_text));
                                getSupportFragmentManager().beginTransaction().replace(R.id.record_fragment_container,
                                        SendRecordFragment.newInstance(userName, userAvatar)).commit();
                            }
                            if (view.getId()== R.id.tv_choose_received) {
                                rpTitleBar.setTitle(activityContext.getString(R.string.money_received_text));
                                getSupportFragmentManager().beginTransaction().replace(R.id.record_fragment_container,
                                        ReceivedRecordFragment.newInstance(userName, userAvatar)).commit();
                            }
                            popupWindow.dismiss();
                        }
                    });
                    int[] location = new int[2];
                    // As an example, a title bar whose top is at screen y 50 with height 96 gives
                    // popupOffsetY 146, and with a 14 px offset the popup's top sits at y 160.
                    rpTitleBar.getLocationOnScreen(location);
                    //获取在整个屏幕内的绝对坐标
                    popupOffsetY = location[1] + rpTitleBar.getHeight();

                    popupWindow.showAtLocation(rpTitleBar, Gravity.RIGHT
                            | Gravity.TOP, offset, popupOffsetY + offset);
                } else {
                    // Later taps reuse the cached offset rather than measuring the title bar
                    // again.
                    popupWindow.showAtLocation(rpTitleBar, Gravity.RIGHT
                            | Gravity.TOP, offset, popupOffsetY + offset);
                }
            }
        });
        // Only the first fragment is added, and not again when the activity is recreated with its
        // fragments restored; later switches in the popup use replace.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.record_fragment_container,
                    ReceivedRecordFragment.newInstance(userName, userAvatar)).commit();
        }
    }

    /**
     * Like showProgress below, this only switches between VISIBLE and GONE.
     */
    public void hideProgress() {
        if (progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
        }
    }
    public void showProgress() {
        if (progressBar.getVisibility() == View.GONE) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onNetStateChanged(NetState.NetStateType netState) {

    }

    @Override
    protected void onNetConnected() {

    }

    @Override
    protected boolean isStatusBarTranslucent() {
        return false;
    }

    @Override
    protected boolean isTransitionEnabled() {
        return false;
    }

    @Override
    protected BaseActivity.TransitionType getTransitionType() {
        return null;
    }
}
