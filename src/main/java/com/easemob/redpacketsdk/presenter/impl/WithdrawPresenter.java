/*
 * Withdraws an amount to a bank account through WithdrawApiImpl and reports to a WithdrawCallback.
 * Success calls dismissAndRefresh and ignores the returned string; failure passes on the code and
 * message.
 */
package com.easemob.redpacketsdk.presenter.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.api.WithdrawApi;
import com.easemob.redpacketsdk.api.impl.WithdrawApiImpl;
import com.easemob.redpacketsdk.callback.WithdrawCallback;

public class WithdrawPresenter implements RPValueCallback<String> {

    private WithdrawApi mWithdrawToAccountModel;
    private WithdrawCallback mCallback;

    public WithdrawPresenter(Context context, WithdrawCallback callback) {
        mCallback = callback;
        mWithdrawToAccountModel = new WithdrawApiImpl(context, this);
    }


    @Override
    public void onSuccess(String data) {
        mCallback.dismissAndRefresh();
    }

    @Override
    public void onError(String error, String msg) {
        mCallback.onError(error, msg);
    }

    public void withdrawToAccount(String amount, String password, String bankId) {
        // The API takes bankId, password and amount, the reverse of this method's parameter order,
        // so keep the two in step when changing either.
        mWithdrawToAccountModel.withdraw(bankId, password, amount);

    }
}
