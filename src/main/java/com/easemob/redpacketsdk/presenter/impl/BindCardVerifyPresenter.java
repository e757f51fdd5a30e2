/*
 * Sends bank card details for bind verification through BindCardVerifyApiImpl, which reports its
 * result back to this presenter. bindCardVerify starts the request, and onSuccess or onError then
 * relays the outcome to CaptchaVerifyCallback.
 */
package com.easemob.redpacketsdk.presenter.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.api.BindCardVerifyApi;
import com.easemob.redpacketsdk.api.impl.BindCardVerifyApiImpl;
import com.easemob.redpacketsdk.bean.BankInfo;
import com.easemob.redpacketsdk.callback.CaptchaVerifyCallback;

/**
 * Forwards the verification result to CaptchaVerifyCallback. On success, the returned string is
 * passed to toSetPayPwd.
 */
public class BindCardVerifyPresenter implements RPValueCallback<String> {

    private CaptchaVerifyCallback mCallback;
    private BindCardVerifyApi mBindCardVerifyModel;

    public BindCardVerifyPresenter(Context context,CaptchaVerifyCallback callback){
        mCallback = callback;
        // The API is built with this presenter as its listener, so results arrive here and not at
        // the caller.
        mBindCardVerifyModel = new BindCardVerifyApiImpl(context,this);
    }

    @Override
    public void onSuccess(String bankCardId) {
        mCallback.toSetPayPwd(bankCardId);
    }

    @Override
    public void onError(String code, String error) {
        mCallback.onError(code, error);
    }

    public void bindCardVerify(BankInfo info){
        mBindCardVerifyModel.verifyBindCard(info);
    }
}
