/*
 * Requests the IM token. requestEasemobToken turns a TokenData into request parameters through
 * RedPacketUrls.toTokenMap, sends them to the token endpoint, and delivers the returned string to
 * the stored callback.
 */
package com.easemob.redpacketsdk.api.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.api.EasemobTokenApi;
import com.easemob.redpacketsdk.bean.TokenData;
import com.easemob.redpacketsdk.request.EasemobTokenRequest;
import com.easemob.redpacketsdk.utils.RedPacketUrls;

public class EasemobTokenApiImpl implements EasemobTokenApi {

    private Context context;
    private RPValueCallback<String> callback;

    public EasemobTokenApiImpl(Context context, RPValueCallback<String> valueCallback) {
        this.context = context;
        this.callback = valueCallback;
    }

    @Override
    public void requestEasemobToken(TokenData data) {
        EasemobTokenRequest easemobTokenRequest = new EasemobTokenRequest(context);
        easemobTokenRequest.setCallback(callback);
        // Which TokenData fields reach the server is decided by toTokenMap, not by this class.
        easemobTokenRequest.sendRequest("https://rp-server.example/token/easemob", RedPacketUrls.getInstance().toTokenMap(data));
    }

}
