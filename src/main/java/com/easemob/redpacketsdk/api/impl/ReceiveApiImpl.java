/*
 * Claims a red packet by sending its ID together with the receiver's nickname and avatar. The
 * callback receives the server's reply as a map of values.
 */
package com.easemob.redpacketsdk.api.impl;

import android.content.Context;
import android.text.TextUtils;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.api.ReceiveApi;
import com.easemob.redpacketsdk.request.ReceiveRequest;
import com.easemob.redpacketsdk.bean.RedPacketInfo;

import java.util.HashMap;

public class ReceiveApiImpl implements ReceiveApi {
    private Context context;
    private RPValueCallback<HashMap<String, Object>> callback;

    public ReceiveApiImpl(Context context, RPValueCallback<HashMap<String, Object>> callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void receiveRedPacket(RedPacketInfo redPacketInfo) {
        ReceiveRequest request = new ReceiveRequest(context);
        request.setCallback(callback);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ID", redPacketInfo.moneyID);
        params.put("Nickname", redPacketInfo.toNickName);
        // A null or empty avatar URL is sent as the literal "none", so the field is never blank.
        // For example, a toAvatarUrl of "" gives Avatar=none.
        params.put("Avatar", TextUtils.isEmpty(redPacketInfo.toAvatarUrl) ? "none" : redPacketInfo.toAvatarUrl);
        request.execute("https://api.service.example/api/hongbao/receive", params);
    }

}
