/*
 * Fetches the user's bank cards through a BankCardListRequester, with this presenter as its
 * callback. It passes the returned list to CardListCallback.showBankCardList, or the error code
 * and message to onCardListError. getCardList starts each request, and nothing is cached between
 * calls.
 */
package com.easemob.redpacketsdk.presenter.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.request.BankCardListRequester;
import com.easemob.redpacketsdk.request.impl.BankCardListRequesterImpl;
import com.easemob.redpacketsdk.bean.BankInfo;
import com.easemob.redpacketsdk.callback.CardListCallback;

import java.util.ArrayList;

public class MyBankCardPresenter implements RPValueCallback<ArrayList<BankInfo>> {
    private CardListCallback mCallback;
    private BankCardListRequester myBankCardModel;

    public MyBankCardPresenter(Context context, CardListCallback callback) {
        this.mCallback = callback;
        myBankCardModel = new BankCardListRequesterImpl(context, this);
    }

    @Override
    public void onSuccess(ArrayList<BankInfo> bankCards) {
        mCallback.showBankCardList(bankCards);
    }

    @Override
    public void onError(String code, String message) {
        mCallback.onCardListError(code, message);
    }

    public void getCardList() {
        myBankCardModel.requestBankCards();
    }

}
