/*
 * Connects a recharge model to a view callback: the constructor creates the model with this
 * presenter as its listener, verifyPay starts the request, and the model's answer returns through
 * onSuccess or onError to VerifyPayCallback.
 */
package com.easemob.redpacketsdk.presenter.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.model.ApplyPayModel;
import com.easemob.redpacketsdk.api.impl.RechargeApiImpl;
import com.easemob.redpacketsdk.bean.PayInfo;
import com.easemob.redpacketsdk.callback.VerifyPayCallback;

/**
 * Verifies a recharge with the entered code. It passes the result string or the error unchanged to
 * VerifyPayCallback.
 */
public class VerifyPayPresenter implements RPValueCallback<String> {

    private ApplyPayModel mPayModel;
    private VerifyPayCallback mCallback;

    public VerifyPayPresenter(Context context, VerifyPayCallback callback) {
        mCallback = callback;
        // Passing this makes the model report its result back through this presenter's onSuccess
        // and onError.
        mPayModel = new RechargeApiImpl(context, this);
    }

    @Override
    public void onSuccess(String data) {
        mCallback.verifyPaySuccess(data);
    }

    @Override
    public void onError(String error, String msg) {
        mCallback.verifyPayError(error, msg);
    }

    public void verifyPay(PayInfo payInfo, String amount) {
        // The amount goes to the model as a string with no check here.
        mPayModel.verifyRecharge(payInfo, amount);
    }
}
