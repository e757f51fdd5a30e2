/*
 * Completes a card binding. It resends the card, ID, name and phone fields from the bind request,
 * adds the bill reference and SMS code, and posts all of them to the bind card verify endpoint.
 * The string reply goes to the stored callback.
 */
package com.easemob.redpacketsdk.api.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.api.BindCardVerifyApi;
import com.easemob.redpacketsdk.bean.BankInfo;
import com.easemob.redpacketsdk.request.BindCardVerifyRequest;

import java.util.HashMap;
import java.util.Map;

public class BindCardVerifyApiImpl implements BindCardVerifyApi {

    private Context context;
    private RPValueCallback<String> callback;

    public BindCardVerifyApiImpl(Context context, RPValueCallback<String> callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void verifyBindCard(BankInfo bankInfo) {
        BindCardVerifyRequest bindCardRequest = new BindCardVerifyRequest(context);
        bindCardRequest.setCallback(callback);
        Map<String, String> params = new HashMap<>();
        params.put("CardNo", bankInfo.cardNo);
        params.put("IDCard", bankInfo.IDNo);
        params.put("Realname", bankInfo.realName);
        params.put("Telephone", bankInfo.phoneNo);
        // bankInfo.billRef and bankInfo.smsCode must be filled before calling. HashMap accepts
        // null values, so a missing one is put into the map as null rather than failing here.
        params.put("BillRef", bankInfo.billRef);
        params.put("Captcha", bankInfo.smsCode);
        bindCardRequest.sendRequest("https://rp-server.example/api/hongbao/payment/bindcard-verify", params);
    }

}
