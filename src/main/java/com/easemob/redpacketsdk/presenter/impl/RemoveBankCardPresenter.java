/*
 * Removes a bound bank card and reports the outcome to a RemoveBankCardCallback. removeBankCard
 * passes the card id to a CardRemoverImpl that was built with this presenter as its listener. The
 * result comes back through onSuccess or onError.
 */
package com.easemob.redpacketsdk.presenter.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.request.CardRemover;
import com.easemob.redpacketsdk.request.impl.CardRemoverImpl;
import com.easemob.redpacketsdk.callback.RemoveBankCardCallback;

public class RemoveBankCardPresenter implements RPValueCallback<String> {
    private RemoveBankCardCallback mCallback;
    private CardRemover mRemoveBankCardModel;

    public RemoveBankCardPresenter(Context context, RemoveBankCardCallback callback) {
        this.mCallback = callback;
        mRemoveBankCardModel = new CardRemoverImpl(context, this);
    }

    @Override
    public void onSuccess(String o) {
        // The returned string is ignored. Only the fact of success is signalled.
        mCallback.removeBankCard();
    }

    @Override
    public void onError(String code, String message) {
        mCallback.removeBankCardError(code, message);
    }


    /**
     * The outcome arrives later through onSuccess or onError.
     */
    public void removeBankCard(String cardId) {
        mRemoveBankCardModel.removeCard(cardId);
    }
}
