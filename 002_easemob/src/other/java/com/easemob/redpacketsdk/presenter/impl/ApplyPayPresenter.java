/*
 * Runs a card recharge for a bank card and trade number through a RechargeRequester that reports
 * back to this presenter. On success the returned string is stored as billRef on the same BankInfo
 * before ApplyPayCallback receives it, and errors pass through unchanged.
 */
package com.easemob.redpacketsdk.presenter.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.request.RechargeRequester;
import com.easemob.redpacketsdk.request.impl.RechargeRequesterImpl;
import com.easemob.redpacketsdk.bean.BankInfo;
import com.easemob.redpacketsdk.callback.ApplyPayCallback;

public class ApplyPayPresenter implements RPValueCallback<String> {
    private RechargeRequester mJDPayModel;
    private ApplyPayCallback mCallback;
    private BankInfo mBankInfo;

    public ApplyPayPresenter(Context context, ApplyPayCallback callback) {
        this.mCallback = callback;
        mJDPayModel = new RechargeRequesterImpl(context, this);
    }

    public void applyPay(BankInfo bankInfo, String tradeNo) {
        // Kept so onSuccess can attach the bill reference to this card, so applyPay must run
        // before a result arrives.
        this.mBankInfo = bankInfo;
        mJDPayModel.rechargeCard(bankInfo, tradeNo);
    }

    @Override
    public void onSuccess(String s) {
        mBankInfo.billRef = s;
        mCallback.applyPaySuccess(mBankInfo);
    }

    @Override
    public void onError(String code, String message) {
        mCallback.applyPayError(code, message);
    }
}
