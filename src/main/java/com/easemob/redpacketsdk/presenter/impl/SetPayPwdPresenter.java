/*
 * Resets the payment password for a BankInfo through ResetPayPwdApiImpl, which reports back to
 * this presenter. On success the returned string is ignored and only toChangActivity is called on
 * the PayPwdCallback. Errors are passed on with their code and message.
 */
package com.easemob.redpacketsdk.presenter.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.api.ResetPayPwdApi;
import com.easemob.redpacketsdk.api.impl.ResetPayPwdApiImpl;
import com.easemob.redpacketsdk.bean.BankInfo;
import com.easemob.redpacketsdk.callback.PayPwdCallback;

public class SetPayPwdPresenter implements RPValueCallback<String> {

    private ResetPayPwdApi mSetPayPwdModel;
    private PayPwdCallback mCallback;

    public SetPayPwdPresenter(Context context, PayPwdCallback callback) {
        mCallback = callback;
        mSetPayPwdModel = new ResetPayPwdApiImpl(context, this);
    }

    @Override
    public void onSuccess(String data) {
        mCallback.toChangActivity();
    }

    @Override
    public void onError(String error, String msg) {
        mCallback.onError(error, msg);
    }

    /**
     * The outcome arrives later through onSuccess or onError, not as a return value.
     */
    public void setPayPwd(BankInfo bankCard) {
        mSetPayPwdModel.resetPayPassword(bankCard);
    }
}
