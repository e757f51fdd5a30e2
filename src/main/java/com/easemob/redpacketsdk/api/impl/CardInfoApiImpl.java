/*
 * Fetches the user's card details from the payment card endpoint with no parameters. The result
 * goes to the constructor's callback as a WithdrawInfo.
 */
package com.easemob.redpacketsdk.api.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.api.CardInfoApi;
import com.easemob.redpacketsdk.request.CardInfoRequest;
import com.easemob.redpacketsdk.bean.WithdrawInfo;

public class CardInfoApiImpl implements CardInfoApi {
    private Context context;
    private RPValueCallback<WithdrawInfo> callback;

    public CardInfoApiImpl(Context context, RPValueCallback<WithdrawInfo> callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void fetchCardInfo() {
        CardInfoRequest request = new CardInfoRequest(context);
        request.setCallback(callback);
        // Uses the execute form that takes only the URL, unlike the calls that pass a parameter
        // map.
        request.execute("https://api.service.example/api/hongbao/payment/card");
    }
}
