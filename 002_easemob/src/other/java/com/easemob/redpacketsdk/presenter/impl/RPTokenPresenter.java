/*
 * Requests a red-packet token for the given TokenData through a RedPacketTokenRequester and
 * forwards the resulting string, or the error code and message, unchanged to the caller's
 * RPValueCallback; it serves as the requester's callback and keeps no state beyond the two
 * references.
 */
package com.easemob.redpacketsdk.presenter.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.request.RedPacketTokenRequester;
import com.easemob.redpacketsdk.request.impl.RedPacketTokenRequesterImpl;
import com.easemob.redpacketsdk.bean.TokenData;

/**
 * 初始化红包token
 */

public class RPTokenPresenter implements RPValueCallback<String>{
    private RedPacketTokenRequester mLMTokenModel;
    private RPValueCallback<String> mCallback;

    public RPTokenPresenter(Context context, RPValueCallback<String> callback){
        mLMTokenModel = new RedPacketTokenRequesterImpl(context, this);
        this.mCallback = callback;
    }

    public void initRPToken(TokenData tokenData){
        mLMTokenModel.requestRedPacketToken(tokenData);
    }

    @Override
    public void onSuccess(String response) {
        mCallback.onSuccess(response);
    }

    @Override
    public void onError(String code, String message) {
        mCallback.onError(code, message);
    }
}
