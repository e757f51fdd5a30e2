/*
 * Sends a red packet by building form parameters from a RedPacketInfo and posting them. chatType
 * decides between the single-recipient and the group fields, and the callback receives a String
 * result.
 */
package com.easemob.redpacketsdk.api.impl;

import android.content.Context;
import android.text.TextUtils;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.api.SendApi;
import com.easemob.redpacketsdk.request.SendRequest;
import com.easemob.redpacketsdk.bean.RedPacketInfo;

import java.util.HashMap;

public class SendApiImpl implements SendApi {

    private Context context;
    private RPValueCallback<String> callback;

    public SendApiImpl(Context context, RPValueCallback<String> callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void sendRedPacket(RedPacketInfo redPacketInfo) {
        SendRequest request = new SendRequest(context);
        request.setCallback(callback);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ID", redPacketInfo.moneyID);
        params.put("Amount", redPacketInfo.moneyAmount);
        params.put("Message", redPacketInfo.moneyGreeting);
        // The caller's payPwd is put in with the other fields and is not checked here.
        params.put("PayPwd", redPacketInfo.payPwd);
        params.put("Nickname", redPacketInfo.fromNickName);
        // A null or empty sender avatar becomes "none", as in ReceiveApiImpl.
        params.put("Avatar", TextUtils.isEmpty(redPacketInfo.fromAvatarUrl) ? "none" : redPacketInfo.fromAvatarUrl);
        params.put("BillRef", redPacketInfo.tradeNo);
        // chatType 1 sends to a single Recipient. Any other value is treated as a group send with
        // GroupId, Count, Type and Recipient.
        if (redPacketInfo.chatType == 1) {
            // A chatType of 1 adds no GroupId, Count or Type keys at all.
            params.put("Recipient", redPacketInfo.toUserId);
        } else {
            params.put("GroupId", redPacketInfo.toGroupId);
            // totalCount is turned into text by concatenation, so 5 is sent as "5".
            params.put("Count", redPacketInfo.totalCount + "");
            params.put("Type", redPacketInfo.groupMoneyType);
            // The named member of a "member" packet.
            params.put("Recipient", redPacketInfo.toUserId);
        }
        request.execute("https://api.service.example/api/hongbao/send", params);
    }
}
