/*
 * Withdraws an amount to a card by sending the amount, card ID and payment password as form
 * parameters. The String result goes to the callback.
 */
package com.easemob.redpacketsdk.api.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.api.WithdrawApi;
import com.easemob.redpacketsdk.request.WithdrawRequest;

import java.util.HashMap;

public class WithdrawApiImpl implements WithdrawApi {
    private Context context;
    private RPValueCallback<String> callback;

    public WithdrawApiImpl(Context context, RPValueCallback<String> callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void withdraw(String bankCardId, String payPwd, String payAmount) {
        WithdrawRequest request = new WithdrawRequest(context);
        request.setCallback(callback);
        HashMap<String, String> params = new HashMap<String, String>();
        // The three strings go in exactly as given, so "100.00" is sent as "100.00". No format or
        // range check is made here.
        params.put("Amount", payAmount);
        params.put("CardId", bankCardId);
        params.put("PayPwd", payPwd);
        request.execute("https://api.service.example/api/hongbao/payment/withdraw", params);
    }
}
