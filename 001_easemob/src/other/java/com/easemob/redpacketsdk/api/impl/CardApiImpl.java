/*
 * Queries one card's withdrawal details. queryCard sends a request with no parameters to the
 * payment card endpoint and delivers the resulting WithdrawInfo to the callback given at
 * construction.
 */
package com.easemob.redpacketsdk.api.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.api.CardApi;
import com.easemob.redpacketsdk.bean.WithdrawInfo;
import com.easemob.redpacketsdk.request.CardRequest;

public class CardApiImpl implements CardApi {

    private Context context;
    private RPValueCallback<WithdrawInfo> callback;

    public CardApiImpl(Context context, RPValueCallback<WithdrawInfo> callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void queryCard() {
        // Each call builds its own CardRequest; nothing is kept between calls.
        CardRequest cardRequest = new CardRequest(context);
        cardRequest.setCallback(callback);
        cardRequest.sendRequest("https://rp-server.example/api/hongbao/payment/card");
    }

}
