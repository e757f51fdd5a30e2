/*
 * Lists the user's payment cards as BankInfo objects. queryCards sends a request with no
 * parameters to the payment cards endpoint and passes the list to the stored callback.
 */
package com.easemob.redpacketsdk.api.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.api.CardsApi;
import com.easemob.redpacketsdk.bean.BankInfo;
import com.easemob.redpacketsdk.request.CardsRequest;

import java.util.ArrayList;

public class CardsApiImpl implements CardsApi {

    private Context context;
    private RPValueCallback<ArrayList<BankInfo>> callback;

    public CardsApiImpl(Context context, RPValueCallback<ArrayList<BankInfo>> callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void queryCards() {
        // A fresh request is made on each call, while the same callback receives every reply.
        CardsRequest cardsRequest = new CardsRequest(context);
        cardsRequest.setCallback(callback);
        cardsRequest.sendRequest("https://rp-server.example/api/hongbao/payment/cards");
    }

}
