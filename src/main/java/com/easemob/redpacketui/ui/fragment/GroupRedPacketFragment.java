/*
 * Extends the single-packet form with the group section that initViews makes visible: a count
 * field, a type toggle and a member picker. fillPacket builds on the parent's amount and greeting.
 * It then either fixes the packet to one chosen member or requires a count and applies the current
 * type. Returning null stops send() before any request is made.
 */
package com.easemob.redpacketui.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.easemob.redpacketsdk.bean.RPUserBean;
import com.easemob.redpacketsdk.bean.RedPacketInfo;
import com.easemob.redpacketui.R;
import com.easemob.redpacketui.ui.activity.RPGroupMemberActivity;

/**
 * The form of a group packet: as the single one, with the count and the type, "rand" or "avg";
 * picking a member (RPGroupMemberActivity) makes it a "member" packet for that member alone.
 */
public class GroupRedPacketFragment extends SingleRedPacketFragment {

    /**
     * Kept apart from request code 1, which the parent uses for the bank-card screen;
     * onActivityResult routes by this value.
     */
    private static final int REQUEST_MEMBER = 2;

    private EditText countEdit;
    private TextView typeText;
    private TextView memberText;
    private String groupMoneyType = "rand";
    private RPUserBean member;

    public static GroupRedPacketFragment newInstance(RedPacketInfo redPacketInfo) {
        return withPacket(new GroupRedPacketFragment(), redPacketInfo);
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        view.findViewById(R.id.layout_group).setVisibility(View.VISIBLE);
        countEdit = view.findViewById(R.id.et_money_count);
        typeText = view.findViewById(R.id.tv_group_type);
        memberText = view.findViewById(R.id.tv_choose_member);
        typeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click flips the type and the label follows, so clicks go rand, avg, rand.
                groupMoneyType = groupMoneyType.equals("rand") ? "avg" : "rand";
                typeText.setText(groupMoneyType.equals("rand") ? R.string.rp_group_rand : R.string.rp_group_avg);
            }
        });
        memberText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), RPGroupMemberActivity.class);
                // redPacketInfo was set by the parent's initViews, which already ran at the top of
                // this method.
                intent.putExtra("group_id", redPacketInfo.toGroupId);
                startActivityForResult(intent, REQUEST_MEMBER);
            }
        });
    }

    @Override
    protected RedPacketInfo fillPacket() {
        RedPacketInfo info = super.fillPacket();
        // A member packet skips the count field entirely: totalCount is forced to 1 and toUserId
        // set, so an empty or disabled count never blocks the send.
        if (member != null) {
            info.groupMoneyType = "member";
            info.toUserId = member.userId;
            info.totalCount = 1;
            return info;
        }
        String count = countEdit.getText().toString().trim();
        if (TextUtils.isEmpty(count)) {
            showToastMsg(getString(R.string.rp_input_count));
            return null;
        }
        info.groupMoneyType = groupMoneyType;
        // For example "5" gives totalCount 5; text that does not parse as an int throws
        // NumberFormatException here.
        info.totalCount = Integer.parseInt(count);
        return info;
    }

    /** The member picked; the "any member" row (id "-1") goes back to a packet for all. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes go to the parent, so a bound bank card (code 1) still reruns send().
        if (requestCode != REQUEST_MEMBER) {
            super.onActivityResult(requestCode, resultCode, data);
        } else if (resultCode == Activity.RESULT_OK) {
            // RESULT_OK is taken to carry a "group_member" extra; data and the member's userId are
            // used without a null check.
            RPUserBean chosen = data.getParcelableExtra("group_member");
            member = chosen.userId.equals("-1") ? null : chosen;
            memberText.setText(member == null ? getString(R.string.rp_any_member) : member.userNickname);
            // The count field is disabled while a single member is chosen, matching fillPacket
            // ignoring it then.
            countEdit.setEnabled(member == null);
        }
    }
}
