/*
 * Requests a token through EasemobTokenApiImpl and passes its outcome unchanged to the callback
 * given at construction. The constructor registers this presenter as the API's callback, so
 * onSuccess and onError here only relay the API's replies.
 */
package com.easemob.redpacketsdk.presenter.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.api.EasemobTokenApi;
import com.easemob.redpacketsdk.api.impl.EasemobTokenApiImpl;
import com.easemob.redpacketsdk.bean.TokenData;

public class RPTokenPresenter implements RPValueCallback<String> {

    private EasemobTokenApi mLMTokenModel;
    private RPValueCallback<String> mCallback;

    public RPTokenPresenter(Context context, RPValueCallback<String> callback) {
        mLMTokenModel = new EasemobTokenApiImpl(context, this);
        mCallback = callback;
    }

    /**
     * Starts the request and returns nothing; the token or error arrives later through onSuccess
     * or onError.
     */
    public void initLMToken(TokenData tokenData) {
        mLMTokenModel.requestEasemobToken(tokenData);
    }

    @Override
    public void onSuccess(String token) {
        mCallback.onSuccess(token);
    }

    @Override
    public void onError(String error, String msg) {
        mCallback.onError(error, msg);
    }
}
