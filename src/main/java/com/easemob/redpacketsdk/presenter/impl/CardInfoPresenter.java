/*
 * Fetches the user's card binding and pay-password state through CardInfoApiImpl and picks the
 * next screen from the reply; errors pass through.
 */
package com.easemob.redpacketsdk.presenter.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.api.CardInfoApi;
import com.easemob.redpacketsdk.api.impl.CardInfoApiImpl;
import com.easemob.redpacketsdk.bean.WithdrawInfo;
import com.easemob.redpacketsdk.callback.CardInfoCallBack;

public class CardInfoPresenter implements RPValueCallback<WithdrawInfo> {

    private CardInfoCallBack mCallback;
    private CardInfoApi mGetUserCardInfoModel;

    public CardInfoPresenter(Context context, CardInfoCallBack callback) {
        mCallback = callback;
        mGetUserCardInfoModel = new CardInfoApiImpl(context, this);
    }

    @Override
    public void onSuccess(WithdrawInfo withdrawInfo) {
        // A bound card with payPwd "1" goes to withdrawal. A bound card with payPwd "0" gets bind
        // type 0. No bound card, or any other payPwd value, gets type 1. payPwd is only read when
        // isBindCard is true.
        if (withdrawInfo.isBindCard && withdrawInfo.payPwd.equals("1")) {
            mCallback.toWithdrawMoney(withdrawInfo);
        } else if (withdrawInfo.isBindCard && withdrawInfo.payPwd.equals("0")) {
            mCallback.toBindBankCard(0);
        } else {
            mCallback.toBindBankCard(1);
        }
    }

    @Override
    public void onError(String code, String error) {
        mCallback.onInfoError(code, error);
    }

    public void getUserCardInfo() {
        mGetUserCardInfoModel.fetchCardInfo();
    }
}
