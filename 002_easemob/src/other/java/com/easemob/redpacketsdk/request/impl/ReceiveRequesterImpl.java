/*
 * Claims a red packet by posting its ID plus the receiver's nickname and avatar through a new
 * ReceiveTask. That task's String result or error goes to the callback held since construction.
 */
package com.easemob.redpacketsdk.request.impl;

import android.content.Context;
import android.text.TextUtils;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.bean.RedPacketInfo;
import com.easemob.redpacketsdk.request.ReceiveRequester;
import com.easemob.redpacketsdk.task.ReceiveTask;

import java.util.HashMap;

public class ReceiveRequesterImpl implements ReceiveRequester {

    private Context context;
    private RPValueCallback<String> callback;

    public ReceiveRequesterImpl(Context context, RPValueCallback<String> callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void receiveRedPacket(RedPacketInfo redPacketInfo) {
        ReceiveTask receiveTask = new ReceiveTask(context);
        receiveTask.setCallback(callback);
        HashMap<String, String> receiveParams = new HashMap<>();
        receiveParams.put("ID", redPacketInfo.moneyID);
        receiveParams.put("Nickname", redPacketInfo.toNickName);
        // TextUtils.isEmpty treats null and "" alike, so either one sends the literal "none" in
        // place of an empty Avatar field.
        receiveParams.put("Avatar", (TextUtils.isEmpty(redPacketInfo.toAvatarUrl)) ? "none" : redPacketInfo.toAvatarUrl);
        String url = "https://rpv2.easemob.com/api/hongbao/receive";
        receiveTask.sendPost(url, receiveParams);
    }
}
