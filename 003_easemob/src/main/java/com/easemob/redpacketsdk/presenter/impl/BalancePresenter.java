package com.easemob.redpacketsdk.presenter.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.model.BalanceModel;
import com.easemob.redpacketsdk.api.impl.PaymentMoneyApiImpl;
import com.easemob.redpacketsdk.callback.BalanceCallback;

/**
 * Forwards the fetched balance and any error to BalanceCallback without changing them.
 */
public class BalancePresenter implements RPValueCallback<String> {

    private BalanceCallback mCallback;
    private BalanceModel mGetBalanceModel;

    public BalancePresenter(Context context, BalanceCallback callback) {
        mCallback = callback;
        mGetBalanceModel = new PaymentMoneyApiImpl(context, this);
    }

    @Override
    public void onSuccess(String s) {
        mCallback.showBalance(s);
    }

    @Override
    public void onError(String code, String error) {
        mCallback.onError(code, error);
    }

    public void getBalance() {
        mGetBalanceModel.fetchPaymentMoney();
    }
}
