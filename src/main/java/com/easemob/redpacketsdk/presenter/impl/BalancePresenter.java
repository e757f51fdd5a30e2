/*
 * Fetches the payment balance through PaymentMoneyApiImpl, which gets this presenter as its result
 * listener, so the reply comes back through onSuccess or onError. getBalance starts the fetch. On
 * success the callback receives showBalance first and then showCertificationState.
 */
package com.easemob.redpacketsdk.presenter.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.model.BalanceModel;
import com.easemob.redpacketsdk.api.impl.PaymentMoneyApiImpl;
import com.easemob.redpacketsdk.callback.BalanceCallback;

import java.util.HashMap;

/**
 * Forwards the fetched balance, the certification state and any error to BalanceCallback without
 * changing them.
 */
public class BalancePresenter implements RPValueCallback<HashMap<String, String>> {

    private BalanceCallback mCallback;
    private BalanceModel mGetBalanceModel;

    public BalancePresenter(Context context, BalanceCallback callback) {
        mCallback = callback;
        mGetBalanceModel = new PaymentMoneyApiImpl(context, this);
    }

    @Override
    public void onSuccess(HashMap<String, String> data) {
        mCallback.showBalance(data.get("balance"));
        // visible and state must be numeric strings in the map. A missing or non-numeric value
        // makes Integer.parseInt throw NumberFormatException after showBalance has already run.
        mCallback.showCertificationState(Integer.parseInt(data.get("visible")), Integer.parseInt(data.get("state")),
                data.get("message"));
    }

    @Override
    public void onError(String code, String error) {
        mCallback.onError(code, error);
    }

    public void getBalance() {
        mGetBalanceModel.fetchPaymentMoney();
    }
}
