/*
 * Fetches the user's bank cards as a list of PayTypeInfo. queryBankCards creates a fresh
 * BankCardsRequest, hands it the stored callback and sends it to the bank cards endpoint with no
 * parameters.
 */
package com.easemob.redpacketsdk.api.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.api.BankCardsApi;
import com.easemob.redpacketsdk.bean.PayTypeInfo;
import com.easemob.redpacketsdk.request.BankCardsRequest;

import java.util.ArrayList;

public class BankCardsApiImpl implements BankCardsApi {

    private Context context;
    private RPValueCallback<ArrayList<PayTypeInfo>> callback;

    public BankCardsApiImpl(Context context, RPValueCallback<ArrayList<PayTypeInfo>> valueCallback) {
        this.context = context;
        this.callback = valueCallback;
    }

    @Override
    public void queryBankCards() {
        // A new request object is made on each call; the same callback receives every result.
        BankCardsRequest bankCardsRequest = new BankCardsRequest(context);
        bankCardsRequest.setCallback(callback);
        bankCardsRequest.sendRequest("https://rp-server.example/api/hongbao/bankcards");
    }

}
