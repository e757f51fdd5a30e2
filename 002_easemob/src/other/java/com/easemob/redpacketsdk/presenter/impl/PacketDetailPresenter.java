/*
 * Loads the receiver list of a red packet shown in a message and hands it to PacketDetailCallback
 * either as one single-packet detail or as the whole group result. getMoneyDetail records the
 * message's RedPacketInfo and requests the list by its moneyID. onSuccess reads chat type,
 * direction and group type from that recorded info to pick the view. Errors go to showDetailError.
 */
package com.easemob.redpacketsdk.presenter.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.request.PacketListRequester;
import com.easemob.redpacketsdk.request.impl.PacketListRequesterImpl;
import com.easemob.redpacketsdk.bean.RedPacketInfo;
import com.easemob.redpacketsdk.callback.PacketDetailCallback;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 消息列表中的红包（包括单人、群的）
 */
public class PacketDetailPresenter implements RPValueCallback<HashMap<String, Object>> {
    private PacketListRequester mMoneyDetailModel;
    private RedPacketInfo mRedPacketInfo;
    private PacketDetailCallback mPacketDetailCallback;
    private Context mContext;

    public PacketDetailPresenter(Context context, PacketDetailCallback callback) {
        this.mContext = context;
        this.mPacketDetailCallback = callback;
        mMoneyDetailModel = new PacketListRequesterImpl(context, this);
        // Placeholder until getMoneyDetail replaces it with the caller's info.
        mRedPacketInfo = new RedPacketInfo();
    }

    public void getMoneyDetail(RedPacketInfo redPacketInfo, int page, int pageSize) {
        this.mRedPacketInfo = redPacketInfo;
        mMoneyDetailModel.requestPacketList(redPacketInfo.moneyID, page, pageSize);
    }

    @Override
    public void onSuccess(HashMap<String, Object> stringIntegerHashMap) {
        int chatType = mRedPacketInfo.chatType;
        String moneyDirect = mRedPacketInfo.moneyMsgDirect;
        if (chatType == 1) {
            RedPacketInfo headInfo = (RedPacketInfo) stringIntegerHashMap.get("head");
            // For one-to-one packets (chatType 1) each list entry's receiver fields are copied
            // over the head, so after the loop the head carries the last entry's values; with an
            // empty list it keeps its own.
            ArrayList<RedPacketInfo> jdMemberInfoArrayList = (ArrayList<RedPacketInfo>) stringIntegerHashMap.get("list");
            for (int i = 0; i < jdMemberInfoArrayList.size(); i++) {
                RedPacketInfo info = jdMemberInfoArrayList.get(i);
                headInfo.toUserId = info.toUserId;
                headInfo.toNickName = info.toNickName;
                headInfo.moneyAmount = info.moneyAmount;
                headInfo.date = info.date;
                headInfo.toAvatarUrl = info.toAvatarUrl;
            }
            headInfo.moneyMsgDirect = moneyDirect;
            mPacketDetailCallback.showSinglePacketDetail(headInfo);
        } else {
            String groupType = mRedPacketInfo.groupMoneyType;
            // In a group, a received avg, randpri or member packet is shown as a single detail
            // with the message's name and avatar. A received packet of any other type, and every
            // sent one, passes the whole map to showGroupPacketDetail.
            if (mRedPacketInfo.moneyMsgDirect.equals("RECEIVE")) {
                if (groupType.equals("avg")
                        || groupType.equals("randpri")
                        || groupType.equals("member")) {
                    RedPacketInfo headInfo = (RedPacketInfo) stringIntegerHashMap.get("head");
                    headInfo.moneyMsgDirect = moneyDirect;
                    headInfo.toNickName = mRedPacketInfo.toNickName;
                    headInfo.toAvatarUrl = mRedPacketInfo.toAvatarUrl;
                    mPacketDetailCallback.showSinglePacketDetail(headInfo);
                } else {
                    mPacketDetailCallback.showGroupPacketDetail(stringIntegerHashMap, moneyDirect, mRedPacketInfo.toNickName, mRedPacketInfo.toAvatarUrl);
                }
            } else {
                mPacketDetailCallback.showGroupPacketDetail(stringIntegerHashMap, moneyDirect, mRedPacketInfo.toNickName, mRedPacketInfo.toAvatarUrl);
            }
        }
    }

    @Override
    public void onError(String code, String message) {
        mPacketDetailCallback.showDetailError(code, message);
    }

}
