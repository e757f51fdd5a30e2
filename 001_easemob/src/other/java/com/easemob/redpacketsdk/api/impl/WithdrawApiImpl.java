/*
 * Withdraws money to a card. withdraw posts the amount, card id and payment password as Amount,
 * CardId and PayPwd to the withdraw endpoint, and the string reply goes to the callback given to
 * the constructor.
 */
package com.easemob.redpacketsdk.api.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.api.WithdrawApi;
import com.easemob.redpacketsdk.request.WithdrawRequest;

import java.util.HashMap;
import java.util.Map;

public class WithdrawApiImpl implements WithdrawApi {

    private Context context;
    private RPValueCallback<String> callback;

    public WithdrawApiImpl(Context context, RPValueCallback<String> callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void withdraw(String bankCardId, String passwd, String withdrawAmount) {
        WithdrawRequest withdrawRequest = new WithdrawRequest(context);
        withdrawRequest.setCallback(callback);
        // All three values are sent as received strings; no parsing or checking happens here, so
        // the amount's format is whatever the caller passed.
        Map<String, String> params = new HashMap<>();
        params.put("Amount", withdrawAmount);
        params.put("CardId", bankCardId);
        params.put("PayPwd", passwd);
        withdrawRequest.sendRequest("https://rp-server.example/api/hongbao/payment/withdraw", params);
    }

}
