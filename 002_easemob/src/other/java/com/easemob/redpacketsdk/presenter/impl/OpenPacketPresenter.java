/*
 * Fetches a red packet's detail list by its ID and decides whether the UI shows the packet's
 * detail record or the dialog for opening it. The RedPacketInfo given at construction describes
 * the chat message. On success, its display and routing fields are copied onto the "head" entry of
 * the response map. The choice then depends on message direction, chat type, group type and
 * whether myAmount is filled in. Errors go straight to OpenPacketCallback.
 */
package com.easemob.redpacketsdk.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.request.PacketListRequester;
import com.easemob.redpacketsdk.request.impl.PacketListRequesterImpl;
import com.easemob.redpacketsdk.bean.RedPacketInfo;
import com.easemob.redpacketsdk.callback.OpenPacketCallback;

import java.util.HashMap;

public class OpenPacketPresenter implements RPValueCallback<HashMap<String, Object>> {
    private OpenPacketCallback mCallback;
    private PacketListRequester mMoneyDetailModel;
    private RedPacketInfo mRedPacketInfo;

    public OpenPacketPresenter(Context context, RedPacketInfo redPacketInfo, OpenPacketCallback callback) {
        this.mCallback = callback;
        this.mRedPacketInfo = redPacketInfo;
        mMoneyDetailModel = new PacketListRequesterImpl(context, this);
    }

    /**
     * jdMoneyID, page and pageSize go to the list request as given; the outcome arrives in
     * onSuccess or onError.
     */
    public void openMoney(String jdMoneyID, int page, int pageSize) {
        mMoneyDetailModel.requestPacketList(jdMoneyID, page, pageSize);
    }

    @Override
    public void onSuccess(HashMap<String, Object> stringIntegerHashMap) {
        String moneyDirect = mRedPacketInfo.moneyMsgDirect;
        int chatType = mRedPacketInfo.chatType;
        String toNickName = mRedPacketInfo.toNickName;
        String toAvartar = mRedPacketInfo.toAvatarUrl;
        String moneyID = mRedPacketInfo.moneyID;
        // The sender passed to openPacketDialog is the message's toUserId.
        String fromID = mRedPacketInfo.toUserId;
        String specialAvatarUrl = mRedPacketInfo.specialAvatarUrl;
        String specialNickname = mRedPacketInfo.specialNickname;

        // The response map must hold a RedPacketInfo under "head"; per the branch comments below,
        // an empty myAmount means the packet has not been grabbed yet.
        RedPacketInfo jdHeadInfo = (RedPacketInfo) stringIntegerHashMap.get("head");
        String myAmount = jdHeadInfo.myAmount;
        String groupType = jdHeadInfo.groupMoneyType;

        jdHeadInfo.moneyID = moneyID;
        jdHeadInfo.toNickName = toNickName;
        jdHeadInfo.toAvatarUrl = toAvartar;
        jdHeadInfo.chatType = chatType;
        jdHeadInfo.moneyMsgDirect = moneyDirect;
        jdHeadInfo.specialAvatarUrl = specialAvatarUrl;
        jdHeadInfo.specialNickname = specialNickname;


        // Example: a message with any direction other than "SEND" and an empty myAmount opens the
        // dialog, while a sent one-to-one packet (chatType 1) always shows the detail. Among sent
        // group packets only "rand" with an empty myAmount opens the dialog, and a group type
        // other than avg, rand or member triggers no callback.
        if (moneyDirect.equals("SEND")) {
            if (chatType == 1) {
                // 查看自己发的单个红包记录
                mCallback.showPacketDetail(jdHeadInfo);
            } else {
                if (groupType.equals("avg")) {
                    // 自己发的群平均红包记录
                    mCallback.showPacketDetail(jdHeadInfo);
                } else if (TextUtils.isEmpty(myAmount) && groupType.equals("rand")) {
                    // 自己发的群随机红包记录，未抢
                    mCallback.openPacketDialog(jdHeadInfo, fromID);
                } else if (!TextUtils.isEmpty(myAmount) && groupType.equals("rand")) {
                    // 自己发的群随机红包，已抢
                    mCallback.showPacketDetail(jdHeadInfo);
                } else if (groupType.equals("member")) {
                    // 查看自己发的群定向红包记录
                    mCallback.showPacketDetail(jdHeadInfo);
                }
            }
        } else {
            if (!TextUtils.isEmpty(myAmount)) {
                // 已抢
                mCallback.showPacketDetail(jdHeadInfo);
            } else {
                // 未抢
                mCallback.openPacketDialog(jdHeadInfo, fromID);
            }
        }
    }

    @Override
    public void onError(String code, String message) {
        mCallback.onError(code, message);
    }
}
