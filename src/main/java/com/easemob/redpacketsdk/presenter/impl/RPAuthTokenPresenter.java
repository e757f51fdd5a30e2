/*
 * Asks SignTokenApiImpl to sign a token from the given AuthTokenData. The API reports to this
 * presenter, which passes the token, or the error code and message, to the RPValueCallback given
 * at construction. initAuthToken starts the request.
 */
package com.easemob.redpacketsdk.presenter.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.model.AuthTokenModel;
import com.easemob.redpacketsdk.api.impl.SignTokenApiImpl;
import com.easemob.redpacketsdk.bean.AuthTokenData;

/**
 * Runs the sign-token request and relays its result unchanged to the caller's RPValueCallback.
 */
public class RPAuthTokenPresenter implements RPValueCallback<String> {

    private AuthTokenModel mAuthTokenModel;
    private RPValueCallback<String> mCallback;

    public RPAuthTokenPresenter(Context context, RPValueCallback<String> callback) {
        mAuthTokenModel = new SignTokenApiImpl(context, this);
        mCallback = callback;
    }

    public void initAuthToken(AuthTokenData data) {
        mAuthTokenModel.signToken(data);
    }

    @Override
    public void onSuccess(String token) {
        // The signed token string is passed on as received, with no checks.
        mCallback.onSuccess(token);
    }

    @Override
    public void onError(String code, String error) {
        mCallback.onError(code,error);
    }
}
