/*
 * Builds the form for sending a red packet from a RedPacketInfo and posts it through a new
 * SendTask, whose String result or error reaches the callback given at construction. Which fields
 * are included depends on chatType.
 */
package com.easemob.redpacketsdk.request.impl;

import android.content.Context;
import android.text.TextUtils;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.bean.RedPacketInfo;
import com.easemob.redpacketsdk.request.SendRequester;
import com.easemob.redpacketsdk.task.SendTask;
import com.easemob.redpacketsdk.utils.Logger;

import java.util.HashMap;

public class SendRequesterImpl implements SendRequester {

    private RPValueCallback<String> callback;
    private Context context;

    public SendRequesterImpl(Context context, RPValueCallback<String> callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void sendRedPacket(RedPacketInfo redPacketInfo) {
        Logger.log("SendPacketParams", redPacketInfo.toString());
        SendTask sendTask = new SendTask(context);
        sendTask.setCallback(callback);
        HashMap<String, String> sendParams = new HashMap<>();
        sendParams.put("ID", redPacketInfo.moneyID);
        sendParams.put("Amount", redPacketInfo.moneyAmount);
        sendParams.put("Message", redPacketInfo.moneyGreeting);
        sendParams.put("PayPwd", redPacketInfo.payPwd);
        sendParams.put("Nickname", redPacketInfo.fromNickName);
        // A null or empty avatar is sent as the literal "none".
        sendParams.put("Avatar", (TextUtils.isEmpty(redPacketInfo.fromAvatarUrl)) ? "none" : redPacketInfo.fromAvatarUrl);
        // The trade number goes out under the BillRef key.
        sendParams.put("BillRef", redPacketInfo.tradeNo);
        // chatType 1 sends only Recipient. Any other value is treated as a group send, which adds
        // GroupId, Count and Type while still including Recipient. For example, a totalCount of 5
        // becomes the Count string "5".
        if (redPacketInfo.chatType == 1) {
            sendParams.put("Recipient", redPacketInfo.toUserId);
        } else {
            sendParams.put("GroupId", redPacketInfo.toGroupId);
            sendParams.put("Count", redPacketInfo.totalCount + "");
            sendParams.put("Type", redPacketInfo.groupMoneyType);
            sendParams.put("Recipient", redPacketInfo.toUserId);
        }
        String url = "https://rpv2.easemob.com/api/hongbao/send";
        sendTask.sendPost(url, sendParams);
    }
}
