/*
 * Shows the send-red-packet screen: it reads a RedPacketInfo from the launching intent, and its
 * chatType picks the form fragment, 1 for a single chat and 2 for a group. The title bar closes
 * the screen from its left button and opens RPWebViewActivity from its right icon. Once the views
 * are wired, it asks RedPacket to initialise a token from the info's user ids and IM token. Both
 * callback bodies are empty, so the screen does not react to the outcome.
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
import com.easemob.redpacketui.netstatus.NetworkState;
import com.easemob.redpacketui.ui.base.RPBaseActivity;
import com.easemob.redpacketui.ui.wallet.GroupRedPacketFragment;
import com.easemob.redpacketui.ui.wallet.SingleRedPacketFragment;
import com.easemob.redpacketui.widget.RPTitleBar;

/**
 * 发红包的activity
 */

public class RPRedPacketActivity extends RPBaseActivity {


    @Override
    protected void parseArguments(Bundle bundle) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.rp_activity_red_packet;
    }

    @Override
    protected View getTargetLayout() {
        return null;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The launching intent must carry this Parcelable under "money_info", since the next line
        // reads its fields directly.
        RedPacketInfo redPacketInfo = (RedPacketInfo) getIntent().getParcelableExtra("money_info");
        int type = redPacketInfo.chatType;
        // A chatType other than 1 or 2 adds no fragment, which leaves the container empty while
        // the title bar still works.
        if (type == 1){
            SingleRedPacketFragment fragment = SingleRedPacketFragment.newInstance(redPacketInfo);
            getSupportFragmentManager().beginTransaction().add(R.id.money_fragment_container,fragment).commit();
        }else if (type == 2){
            GroupRedPacketFragment fragment = GroupRedPacketFragment.newInstance(redPacketInfo);
            getSupportFragmentManager().beginTransaction().add(R.id.money_fragment_container,fragment).commit();
        }
        RPTitleBar titleBar = (RPTitleBar)findViewById(R.id.title_bar);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only the group case overrides the title; a single chat keeps the title bar's own title.
        if (type == 2){
            titleBar.setTitle(getString(R.string.title_send_group_money));
        }
        titleBar.setSubTitle(getString(R.string.subtitle_content));
        titleBar.setRightImageLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RPRedPacketActivity.this,RPWebViewActivity.class);
                intent.putExtra("webview_from",1003);
                startActivity(intent);
            }
        });
        RedPacket.getInstance().initRPToken(redPacketInfo.imUserId, redPacketInfo.appUserId, redPacketInfo.imToken, new RPCallback() {
            @Override
            public void onSuccess() {
                // 拿到token成功
            }

            @Override
            public void onError(String code, String message) {
                // 拿到token失败
            }
        });
    }

    @Override
    protected void onNetworkStatus(NetworkState.NetworkStateInfo networkStateInfo) {

    }

    @Override
    protected void onRetry() {

    }

    @Override
    protected boolean isNetworkAware() {
        return false;
    }

    @Override
    protected boolean isLoadingEnabled() {
        return false;
    }

    @Override
    protected BaseActivity.ToolbarConfig getToolbarConfig() {
        return null;
    }


}
