/*
 * Requests a token through TokenRequesterImpl, which reports to this presenter. The presenter then
 * forwards the success or the error to the RPValueCallback supplied at construction. initEMToken
 * starts the request.
 */
package com.easemob.redpacketsdk.presenter.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.request.TokenRequester;
import com.easemob.redpacketsdk.request.impl.TokenRequesterImpl;
import com.easemob.redpacketsdk.bean.TokenData;

/**
 * Runs the token setup and relays its result unchanged to the caller's RPValueCallback.
 */
public class EMTokenPresenter implements RPValueCallback<String> {

    private TokenRequester mEMTokenModel;
    private RPValueCallback<String> mCallback;

    public EMTokenPresenter(Context context,RPValueCallback<String> callback){
        mEMTokenModel = new TokenRequesterImpl(context,this);
        mCallback = callback;
    }

    /**
     * Each call issues a new request. If several are in flight, every result goes to the same
     * callback.
     */
    public void initEMToken(TokenData tokenData){
        mEMTokenModel.requestToken(tokenData);
    }

    @Override
    public void onSuccess(String token) {
        mCallback.onSuccess(token);
    }

    @Override
    public void onError(String code, String error) {
        mCallback.onError(code, error);
    }
}
