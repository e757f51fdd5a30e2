/*
 * Shows the detail of one red packet passed in as a parcel, with the layout chosen by
 * moneyMsgDirect. For "SEND" it shows the sender, a status line with the amount and, only when the
 * packet was taken, one row for the receiver. For "RECEIVE" it shows the amount received and an
 * exclusive badge for the "member" type, and it remembers the receiver for the records link. Any
 * other direction leaves the views as the layout defines them. A shared background image loads
 * when one is stored in preferences, and the records link opens the records activity with the
 * remembered receiver name and avatar.
 */
package com.easemob.redpacketui.ui.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.redpacketsdk.bean.RedPacketInfo;
import com.easemob.redpacketsdk.utils.RPPreferenceManager;
import com.easemob.redpacketui.R;
import com.easemob.redpacketui.ui.activity.RPRecordActivity;
import com.easemob.redpacketui.ui.base.BaseFragment;
import com.easemob.redpacketui.utils.CircleTransform;
import com.easemob.redpacketui.utils.DateFormatUtil;
import com.squareup.picasso.Picasso;

/**
 * 单个红包详情页面
 */
public class SinglePacketDetailFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Starts as an empty object so a fragment without arguments still has one; with arguments the
     * parcel replaces it.
     */
    private RedPacketInfo redPacketInfo = new RedPacketInfo();

    /**
     * Both receiver fields are filled only on the RECEIVE branch, and onClick hands them to the
     * records screen.
     */
    private String receiverName; //领取用户
    private String receiverAvatarUrl; //领取头像

    /**
     * The packet is stored under money_detail and read back in initViews.
     */
    public static SinglePacketDetailFragment newInstance(RedPacketInfo redPacketInfo) {
        SinglePacketDetailFragment fragment = new SinglePacketDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("money_detail",redPacketInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View findTargetView() {
        // Returns null, whereas the other wallet fragments here return their target_layout view.
        return null;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {

        if (getArguments() != null){
            redPacketInfo = getArguments().getParcelable("money_detail");
        }

        ImageView detailBgImage = view.findViewById(R.id.iv_detail_bg);

        ImageView avatarImage = view.findViewById(R.id.iv_avatar);
        ImageView randomImage = view.findViewById(R.id.iv_group_random);

        TextView moneySenderText = view.findViewById(R.id.tv_money_sender);
        TextView moneyGreetingText = view.findViewById(R.id.tv_greeting);
        TextView moneyAmountText = view.findViewById(R.id.tv_money_amount);
        TextView moneyUseText = view.findViewById(R.id.tv_money_use);
        TextView checkRecordsText = view.findViewById(R.id.tv_check_records);
        TextView moneyStatusText = view.findViewById(R.id.tv_money_status);
        View statusLayout = view.findViewById(R.id.status_layout);
        View itemLayout = view.findViewById(R.id.layout_item);
        ImageView avatarIconImage = view.findViewById(R.id.iv_item_avatar_icon);
        TextView userNameText = view.findViewById(R.id.tv_money_to_user);
        TextView timeText = view.findViewById(R.id.tv_time);
        TextView moneyItemAmountText = view.findViewById(R.id.tv_item_money_amount);

        checkRecordsText.setOnClickListener(this);

        //红包背景图
        if(!TextUtils.isEmpty(RPPreferenceManager.getInstance().getBgUrl())){
            Picasso.with(context)
                    .load(RPPreferenceManager.getInstance().getBgUrl())
                    .error(R.drawable.rp_open_packet_bg)
                    .into(detailBgImage);
        }

        // moneyMsgDirect must be non-null here because equals is called on it.
        if (redPacketInfo.moneyMsgDirect.equals("SEND")) {
            //已发出的红包
            moneySenderText.setText(String.format(getResources().getString(R.string.money_detail_nickname),redPacketInfo.fromNickName));
            moneyGreetingText.setText(redPacketInfo.moneyGreeting);

            // Status 0 means untaken and 1 means taken, which is the only case that shows the
            // receiver row; every other value is shown as expired.
            if(redPacketInfo.status == 0){
                //未领取
                moneyStatusText.setText(String.format(getResources().getString(R.string.money_status_no_taken),redPacketInfo.moneyAmount));
                itemLayout.setVisibility(View.GONE);
            }else if(redPacketInfo.status == 1){
                //已领取
                moneyStatusText.setText(String.format(getResources().getString(R.string.money_status_taken),redPacketInfo.moneyAmount));

                itemLayout.setVisibility(View.VISIBLE);
            }else{
                //已过期
                moneyStatusText.setText(String.format(getResources().getString(R.string.money_status_expired),redPacketInfo.moneyAmount));
                itemLayout.setVisibility(View.GONE);
            }

            // Avatars load only for non-empty URLs, cropped to a circle, with the default avatar
            // shown both while loading and on failure.
            if(!TextUtils.isEmpty(redPacketInfo.fromAvatarUrl)){
                Picasso.with(context)
                        .load(redPacketInfo.fromAvatarUrl)
                        .error(R.drawable.rp_avatar)
                        .placeholder(R.drawable.rp_avatar)
                        .transform(new CircleTransform())
                        .into(avatarImage);
            }

            if(!TextUtils.isEmpty(redPacketInfo.toAvatarUrl)){
                Picasso.with(context)
                        .load(redPacketInfo.toAvatarUrl)
                        .error(R.drawable.rp_avatar)
                        .placeholder(R.drawable.rp_avatar)
                        .transform(new CircleTransform())
                        .into(avatarIconImage);
            }

            userNameText.setText(redPacketInfo.toNickName);

            timeText.setText(DateFormatUtil.formatDate(redPacketInfo.date));
            moneyItemAmountText.setText(String.format(getString(R.string.money_detail_money_unit),redPacketInfo.moneyAmount));
            // For sent packets the amount already appears in the status line and receiver row, so
            // the large amount, the usage hint and the records link are hidden.
            moneyAmountText.setVisibility(View.GONE);
            statusLayout.setVisibility(View.VISIBLE);
            moneyUseText.setVisibility(View.GONE);
            checkRecordsText.setVisibility(View.GONE);

        }
        else if (redPacketInfo.moneyMsgDirect.equals("RECEIVE")) {
            //收到的红包
            statusLayout.setVisibility(View.GONE);
            itemLayout.setVisibility(View.GONE);
            moneyUseText.setVisibility(View.VISIBLE);

            moneySenderText.setText(String.format(getResources().getString(R.string.money_detail_nickname),redPacketInfo.fromNickName));
            moneyGreetingText.setText(redPacketInfo.moneyGreeting);

            // The "avg" type shows the user's own share myAmount, and any other type shows
            // moneyAmount; with moneyAmount 10.00 and myAmount 2.00, an avg packet shows 2.00.
            if(!TextUtils.isEmpty(redPacketInfo.groupMoneyType) && redPacketInfo.groupMoneyType.equals("avg")){
                moneyAmountText.setText(String.format(getString(R.string.money_detail_money_unit),redPacketInfo.myAmount));
            }else{
                moneyAmountText.setText(String.format(getString(R.string.money_detail_money_unit),redPacketInfo.moneyAmount));
            }

            // Only the "member" type gets the exclusive badge; otherwise randomImage keeps
            // whatever the layout gives it.
            if(!TextUtils.isEmpty(redPacketInfo.groupMoneyType) && redPacketInfo.groupMoneyType.equals("member")){
                randomImage.setVisibility(View.VISIBLE);
                randomImage.setBackgroundResource(R.drawable.rp_exclusive_icon);
            }

            // Kept for onClick, which passes them to the records screen.
            receiverName = redPacketInfo.toNickName;
            receiverAvatarUrl = redPacketInfo.toAvatarUrl;

            if(!TextUtils.isEmpty(redPacketInfo.fromAvatarUrl)){
                Picasso.with(context)
                        .load(redPacketInfo.fromAvatarUrl)
                        .error(R.drawable.rp_avatar)
                        .placeholder(R.drawable.rp_avatar)
                        .transform(new CircleTransform())
                        .into(avatarImage);
            }
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.rp_fragment_single_packet_detail;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The records link is the only view registered with this listener.
        if(id == R.id.tv_check_records){
            //红包记录页
            Intent intent = new Intent(getActivity(), RPRecordActivity.class);
            intent.putExtra("user_name",receiverName);
            intent.putExtra("user_to_avatar",receiverAvatarUrl);
            startActivity(intent);
        }
    }
}
