/*
 * Requests a recharge for a chosen bank card and amount through RechargeApiImpl, which replies to
 * this presenter. The card is held between the request and the reply, so the returned bill
 * reference can be attached to it before it goes to the view. Errors pass through unchanged.
 */
package com.easemob.redpacketsdk.presenter.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.model.ApplyPayModel;
import com.easemob.redpacketsdk.api.impl.RechargeApiImpl;
import com.easemob.redpacketsdk.bean.BankInfo;
import com.easemob.redpacketsdk.callback.ApplyPayCallback;

public class ApplyPayPresenter implements RPValueCallback<String> {

    private ApplyPayModel mJDPayModel;
    private ApplyPayCallback mCallback;

    /**
     * Card from the latest applyPay call; applyPay must run before any reply, because onSuccess
     * writes the bill reference into this card.
     */
    private BankInfo mBankInfo;

    public ApplyPayPresenter(Context context,ApplyPayCallback callback){
        mCallback = callback;
        mJDPayModel = new RechargeApiImpl(context,this);
    }

    public void applyPay(BankInfo info,String amount){
        mBankInfo = info;
        mJDPayModel.requestRecharge(info,amount);
    }

    @Override
    public void onSuccess(String billRef) {
        mBankInfo.billRef = billRef;
        mCallback.applyPaySuccess(mBankInfo);
    }

    @Override
    public void onError(String code, String error) {
        mCallback.applyPayError(code,error);
    }

}
