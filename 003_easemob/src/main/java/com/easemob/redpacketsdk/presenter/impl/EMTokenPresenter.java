package com.easemob.redpacketsdk.presenter.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.model.EMTokenModel;
import com.easemob.redpacketsdk.api.impl.EMTokenModelImpl;
import com.easemob.redpacketsdk.bean.TokenData;

/**
 * Runs the token setup and relays its result unchanged to the caller's RPValueCallback.
 */
public class EMTokenPresenter implements RPValueCallback<String> {

    private EMTokenModel mEMTokenModel;
    private RPValueCallback<String> mCallback;

    public EMTokenPresenter(Context context,RPValueCallback<String> callback){
        mEMTokenModel = new EMTokenModelImpl(context,this);
        mCallback = callback;
    }

    public void initEMToken(TokenData tokenData){
        mEMTokenModel.initToken(tokenData);
    }

    @Override
    public void onSuccess(String s) {
        mCallback.onSuccess(s);
    }

    @Override
    public void onError(String code, String error) {
        mCallback.onError(code, error);
    }
}
