/*
 * Looks up which bank a card number belongs to through CardBinModelImpl. A successful reply gives
 * the view the bank name and the card number length; an error passes through with its code and
 * message.
 */
package com.easemob.redpacketsdk.presenter.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.model.CardBinModel;
import com.easemob.redpacketsdk.api.impl.CardBinModelImpl;
import com.easemob.redpacketsdk.bean.BankInfo;
import com.easemob.redpacketsdk.callback.CardBinCallback;

public class CardBinPresenter implements RPValueCallback<BankInfo> {

    private CardBinModel mGetBankMessageModel;
    private CardBinCallback mCallback;

    public CardBinPresenter(Context context, CardBinCallback callback) {
        mCallback = callback;
        mGetBankMessageModel = new CardBinModelImpl(context, this);
    }

    @Override
    public void onSuccess(BankInfo bankInfo) {
        mCallback.showBankName(bankInfo.bankName);
        // The length comes from the lookup, so the input limit follows the detected bank rather
        // than a fixed value.
        mCallback.setEditTextLength(bankInfo.cardNoLength);
    }

    @Override
    public void onError(String code, String error) {
        mCallback.onError(code, error);
    }

    public void getCardBin(String cardNo){
        mGetBankMessageModel.getCardBin(cardNo);
    }
}
