/*
 * Requests an EM token for the given TokenData through a TokenRequester and relays the response
 * string, or the error code and message, unchanged to the caller's RPValueCallback; the presenter
 * is itself the requester's callback and acts only as a pass-through.
 */
package com.easemob.redpacketsdk.presenter.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.request.TokenRequester;
import com.easemob.redpacketsdk.request.impl.TokenRequesterImpl;
import com.easemob.redpacketsdk.bean.TokenData;

/**
 * 初始化EM token
 */

public class EMTokenPresenter implements RPValueCallback<String>{
    private TokenRequester mEMTokenModel;
    private RPValueCallback<String> mCallback;

    public EMTokenPresenter(Context context, RPValueCallback<String> callback){
        mEMTokenModel = new TokenRequesterImpl(context, this);
        this.mCallback = callback;
    }

    public void initEMToken(TokenData tokenData){
        mEMTokenModel.requestToken(tokenData);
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
