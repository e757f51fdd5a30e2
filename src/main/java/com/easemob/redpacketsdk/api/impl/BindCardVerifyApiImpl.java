/*
 * Sends the card binding verification, with the same four card fields as the bind request plus
 * BillRef and Captcha taken from bankInfo.billRef and bankInfo.smsCode. The String result goes to
 * the callback.
 */
package com.easemob.redpacketsdk.api.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.api.BindCardVerifyApi;
import com.easemob.redpacketsdk.request.BindCardVerifyRequest;
import com.easemob.redpacketsdk.bean.BankInfo;

import java.util.HashMap;

public class BindCardVerifyApiImpl implements BindCardVerifyApi {

    private Context context;
    private RPValueCallback<String> callback;

    public BindCardVerifyApiImpl(Context context, RPValueCallback<String> callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void verifyBindCard(BankInfo bankInfo) {
        // A fresh request object is built on every call, and the same callback is reused each
        // time.
        BindCardVerifyRequest request = new BindCardVerifyRequest(context);
        request.setCallback(callback);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("CardNo", bankInfo.cardNo);
        params.put("IDCard", bankInfo.IDNo);
        params.put("Realname", bankInfo.realName);
        params.put("Telephone", bankInfo.phoneNo);
        // These two keys are the only difference from the parameters that BindCardApiImpl sends.
        params.put("BillRef", bankInfo.billRef);
        params.put("Captcha", bankInfo.smsCode);
        request.execute("https://api.service.example/api/hongbao/payment/bindcard-verify", params);
    }
}
