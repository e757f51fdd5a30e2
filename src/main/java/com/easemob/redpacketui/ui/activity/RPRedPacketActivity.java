/*
 * Builds the screen for sending a red packet. initViews reads the RedPacketInfo from the launching
 * intent, adds the matching form fragment on first creation, sets up the title bar's back and help
 * buttons, and then starts a token refresh with the same info's user ids and token. The fragment,
 * the title and the token call are all driven by that one RedPacketInfo.
 */
package com.easemob.redpacketui.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.easemob.redpacketsdk.RPCallback;
import com.easemob.redpacketsdk.RedPacket;
import com.easemob.redpacketsdk.bean.RedPacketInfo;
import com.easemob.redpacketui.R;
import com.easemob.redpacketui.base.BaseActivity;
import com.easemob.redpacketui.netstatus.NetState;
import com.easemob.redpacketui.ui.fragment.GroupRedPacketFragment;
import com.easemob.redpacketui.ui.fragment.SingleRedPacketFragment;
import com.easemob.redpacketui.ui.base.RPBaseActivity;
import com.easemob.redpacketui.widget.RPTitleBar;

/**
 * Hosts the red packet form. The fragment shown depends on chatType in the required "money_info"
 * extra.
 */
public class RPRedPacketActivity extends RPBaseActivity {

    /**
     * Empty, because the only extra this screen uses is read straight from getIntent() in
     * initViews.
     */
    @Override
    protected void handleExtras(Bundle extras) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.rp_activity_red_packet;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Must be present: chatType is read below with no null check, so a missing "money_info"
        // extra makes initViews throw a NullPointerException.
        RedPacketInfo redPacketInfo = getIntent().getParcelableExtra("money_info");

        // 1 selects the single-chat fragment and 2 the group fragment. Any other value leaves the
        // container empty, and a recreated activity keeps the fragment that was restored.
        if (savedInstanceState == null && redPacketInfo.chatType == 1) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.money_fragment_container, SingleRedPacketFragment.newInstance(redPacketInfo))
                    .commit();
        } else if (savedInstanceState == null && redPacketInfo.chatType == 2) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.money_fragment_container, GroupRedPacketFragment.newInstance(redPacketInfo))
                    .commit();
        }

        final RPTitleBar rpTitleBar = findViewById(R.id.title_bar);
        //设置返回按钮的监听
        rpTitleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen without calling setResult, so the caller gets no result data.
                finish();
            }
        });
        // This check does not depend on savedInstanceState, so a recreated group screen gets its
        // title again. Other chat types keep the title bar's default title.
        if (redPacketInfo.chatType == 2) {
            rpTitleBar.setTitle(getString(R.string.title_send_group_money));
        }
        rpTitleBar.setSubTitle(getString(R.string.subtitle_content));
        //设置问号监听
        rpTitleBar.setRightImageLayoutVisibility(View.VISIBLE);
        // The help page is started on top of this activity, which is not finished, so going back
        // from it returns to the form as it was left.
        rpTitleBar.setRightImageLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RPRedPacketActivity.this, RPWebViewActivity.class);
                // 1003 makes RPWebViewActivity open the common-questions page.
                intent.putExtra("webview_from", 1003);
                startActivity(intent);
            }
        });

        // The outcome does not change this screen: both callbacks are empty.
        RedPacket.getInstance().initRPToken(redPacketInfo.imUserId, redPacketInfo.appUserId,
                redPacketInfo.imToken, new RPCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(String code, String msg) {

                    }
                });
    }

    /**
     * Both network callbacks are empty, so a change in connectivity does not reload or refresh
     * anything on this screen.
     */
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

    /**
     * Transitions are off, so the null transition type returned below stands for no transition.
     */
    @Override
    protected boolean isTransitionEnabled() {
        return false;
    }

    @Override
    protected BaseActivity.TransitionType getTransitionType() {
        return null;
    }
}
