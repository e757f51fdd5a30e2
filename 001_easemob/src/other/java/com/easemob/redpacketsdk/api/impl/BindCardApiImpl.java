/*
 * Starts binding a bank card. The card number, ID number, real name and phone number from a
 * BankInfo are sent as form fields to the bind card request endpoint, and the string reply goes to
 * the callback given at construction.
 */
package com.easemob.redpacketsdk.api.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.api.BindCardApi;
import com.easemob.redpacketsdk.bean.BankInfo;
import com.easemob.redpacketsdk.request.BindCardRequest;

import java.util.HashMap;
import java.util.Map;

public class BindCardApiImpl implements BindCardApi {

    private Context context;
    private RPValueCallback<String> callback;

    public BindCardApiImpl(Context context, RPValueCallback<String> callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void bindCard(BankInfo bankInfo) {
        BindCardRequest bindCardRequest = new BindCardRequest(context);
        bindCardRequest.setCallback(callback);
        // Only these four fields are sent here; the verify step in BindCardVerifyApiImpl sends
        // them again along with BillRef and Captcha.
        Map<String, String> params = new HashMap<>();
        params.put("CardNo", bankInfo.cardNo);
        params.put("IDCard", bankInfo.IDNo);
        params.put("Realname", bankInfo.realName);
        params.put("Telephone", bankInfo.phoneNo);
        bindCardRequest.sendRequest("https://rp-server.example/api/hongbao/payment/bindcard-request", params);
    }

}
