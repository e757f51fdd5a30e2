/*
 * Sends the bank card binding request, with the card number, ID number, real name and phone from a
 * BankInfo as form parameters. The constructor's String callback receives the result.
 */
package com.easemob.redpacketsdk.api.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.model.BindBankCardModel;
import com.easemob.redpacketsdk.request.BindCardRequest;
import com.easemob.redpacketsdk.bean.BankInfo;

import java.util.HashMap;

public class BindCardApiImpl implements BindBankCardModel {

    private Context context;
    private RPValueCallback<String> callback;

    public BindCardApiImpl(Context context, RPValueCallback<String> callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void bindCard(BankInfo bankInfo) {
        // A new request is made on each call, while the callback is shared across calls.
        BindCardRequest request = new BindCardRequest(context);
        request.setCallback(callback);
        HashMap<String, String> params = new HashMap<String, String>();
        // A null bankInfo throws NullPointerException here, before anything is sent.
        params.put("CardNo", bankInfo.cardNo);
        params.put("IDCard", bankInfo.IDNo);
        params.put("Realname", bankInfo.realName);
        params.put("Telephone", bankInfo.phoneNo);
        request.execute("https://api.service.example/api/hongbao/payment/bindcard-request", params);
    }
}
