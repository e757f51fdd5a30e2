/*
 * Signs an authorization token from AuthTokenData through a SignRequester and relays its response
 * string, or the error code and message, unchanged to the caller's RPValueCallback; the presenter
 * registers itself as the requester's callback and adds no logic of its own.
 */
package com.easemob.redpacketsdk.presenter.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.request.SignRequester;
import com.easemob.redpacketsdk.request.impl.SignRequesterImpl;
import com.easemob.redpacketsdk.bean.AuthTokenData;

/**
 * 初始化授权token
 */
public class RPAuthTokenPresenter implements RPValueCallback<String>{
    private SignRequester mAuthTokenModel;
    private RPValueCallback<String> mCallback;

    public RPAuthTokenPresenter(Context context, RPValueCallback<String> callback){
        mAuthTokenModel = new SignRequesterImpl(context, this);
        this.mCallback = callback;
    }

    public void initAuthToken(AuthTokenData authTokenData){
        mAuthTokenModel.signToken(authTokenData);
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
