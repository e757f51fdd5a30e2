package com.easemob.redpacketui.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.easemob.redpacketsdk.RPCallback;
import com.easemob.redpacketsdk.RedPacket;
import com.easemob.redpacketui.R;
import com.easemob.redpacketui.ui.fragment.ChangeFragment;
import com.easemob.redpacketui.ui.fragment.VerifyIdentityFragment;

/**
 * On click, refreshes the token from the outer activity's redPacketInfo, then adds the fragment
 * chosen by "extra_from_type".
 */
class RPChangeActivityClickListener implements View.OnClickListener {
    
    final RPChangeActivity$3 parentListener;
    
    RPChangeActivityClickListener(RPChangeActivity$3 listener) {
        super();
        parentListener = listener;
    }
    
    public void onClick(View v) {
        // The loading view stays up until either callback hides it.
        parentListener.this$0.showLoading();
        RedPacket.getInstance().initRPToken(parentListener.this$0.redPacketInfo.imUserId, parentListener.this$0.redPacketInfo.appUserId,
                parentListener.this$0.redPacketInfo.imToken, new RPCallback() {
                    @Override
                    public void onSuccess() {
                        parentListener.this$0.hideLoading();
                        // hasExtra is checked first because getStringExtra gives null when the
                        // extra is missing. "from_send_packet" opens identity verification under
                        // "tag_verify_identity" with the right layout hidden. Any other value
                        // opens ChangeFragment under "tag_change". The answer may come after the
                        // activity saved its state, so the transaction allows the state loss.
                        if (parentListener.this$0.getIntent().hasExtra("extra_from_type") &&
                                parentListener.this$0.getIntent().getStringExtra("extra_from_type").equals("from_send_packet")) {
                            parentListener.this$0.setTitleText(parentListener.this$0.activityContext.getString(R.string.verify_identity));
                            parentListener.this$0.showRightLayout(false);
                            parentListener.this$0.getSupportFragmentManager()
                                    .beginTransaction()
                                    .add(R.id.change_fragment_container, VerifyIdentityFragment.newInstance(0, ""), "tag_verify_identity")
                                    .commitAllowingStateLoss();
                        } else {
                            parentListener.this$0.getSupportFragmentManager()
                                    .beginTransaction()
                                    .add(R.id.change_fragment_container, ChangeFragment.newInstance(parentListener.this$0.userName, parentListener.this$0.userAvatar),
                                            "tag_change")
                                    .commitAllowingStateLoss();
                        }
                        
                    }
                    
                    @Override
                    public void onError(String code, String msg) {
                        // On failure the loading view is hidden and the message is shown; no
                        // fragment is added.
                        parentListener.this$0.hideLoading();
                        Toast.makeText(parentListener.this$0, msg, Toast.LENGTH_SHORT).show();
                        
                    }
                });
    }
}
