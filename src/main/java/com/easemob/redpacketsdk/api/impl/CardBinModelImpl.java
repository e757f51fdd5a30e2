/*
 * Resolves a card number to its bank. getCardBin puts the number into the card-bin URL and runs a
 * CardBinRequest, which parses the data object of the reply into a BankInfo and passes it to the
 * callback given at construction. Each call starts a new request, and all of them share the
 * context and the callback.
 */
package com.easemob.redpacketsdk.api.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.bean.BankInfo;
import com.easemob.redpacketsdk.model.CardBinModel;
import com.easemob.redpacketsdk.request.CardBinRequest;
import com.easemob.redpacketsdk.utils.RedPacketUrls;

/**
 * Looks up the bank of a card number by its prefix.
 */
public class CardBinModelImpl implements CardBinModel {
    private Context context;
    private RPValueCallback<BankInfo> callback;

    public CardBinModelImpl(Context context, RPValueCallback<BankInfo> callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void getCardBin(String cardNo) {
        CardBinRequest request = new CardBinRequest(context);
        request.setCallback(callback);
        request.execute(RedPacketUrls.getInstance().getCardBinUrl(cardNo));
    }
}
