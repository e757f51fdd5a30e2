/*
 * Sets a new payment password by sending the SMS code and the new password from a BankInfo. No
 * card fields are sent.
 */
package com.easemob.redpacketsdk.api.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.api.ResetPayPwdApi;
import com.easemob.redpacketsdk.request.ResetPayPwdRequest;
import com.easemob.redpacketsdk.bean.BankInfo;

import java.util.HashMap;

public class ResetPayPwdApiImpl implements ResetPayPwdApi {
    private Context context;
    private RPValueCallback<String> callback;

    public ResetPayPwdApiImpl(Context context, RPValueCallback<String> callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void resetPayPassword(BankInfo bankInfo) {

        // Only smsCode and payPassword are read from bankInfo, so its other fields can be left
        // unset for this call.
        ResetPayPwdRequest request = new ResetPayPwdRequest(context);
        request.setCallback(callback);

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("Captcha", bankInfo.smsCode);
        params.put("PayPwd", bankInfo.payPassword);
        request.execute("https://api.service.example/api/hongbao/payment/reset-paypwd", params);
    }
}
