/*
 * Runs a two-step recharge through one callback. recharge sends the amount plus card and identity
 * fields from a BankInfo to the recharge request endpoint. verifyRecharge sends the amount, the
 * same kinds of fields from a PayInfo, the bill reference and the SMS code to the recharge verify
 * endpoint. If one instance is used for both steps, both replies arrive through the same callback.
 */
package com.easemob.redpacketsdk.api.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.api.RechargeApi;
import com.easemob.redpacketsdk.bean.BankInfo;
import com.easemob.redpacketsdk.bean.PayInfo;
import com.easemob.redpacketsdk.request.RechargeRequest;
import com.easemob.redpacketsdk.request.RechargeVerifyRequest;

import java.util.HashMap;
import java.util.Map;

public class RechargeApiImpl implements RechargeApi {

    private Context context;
    private RPValueCallback<String> callback;

    public RechargeApiImpl(Context context, RPValueCallback<String> callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void recharge(BankInfo bankInfo, String entercashAmout) {
        // The object keeps no state between the two steps, so anything the verify step needs must
        // be carried by the caller in the PayInfo.
        RechargeRequest rechargeRequest = new RechargeRequest(context);
        rechargeRequest.setCallback(callback);
        Map<String, String> params = new HashMap<>();
        // The entered amount is sent as a string without parsing; CardId and CardNo both travel
        // with the identity fields.
        params.put("Amount", entercashAmout);
        params.put("CardId", bankInfo.bankCardId);
        params.put("CardNo", bankInfo.cardNo);
        params.put("IDCard", bankInfo.IDNo);
        params.put("Realname", bankInfo.realName);
        params.put("Telephone", bankInfo.phoneNo);
        rechargeRequest.sendRequest("https://rp-server.example/api/hongbao/payment/recharge-request", params);
    }

    @Override
    public void verifyRecharge(PayInfo payInfo, String entercashAmout) {
        // Verify repeats every field of the request step and adds BillRef and Captcha, all read
        // from payInfo.
        RechargeVerifyRequest rechargeVerifyRequest = new RechargeVerifyRequest(context);
        rechargeVerifyRequest.setCallback(callback);
        Map<String, String> params = new HashMap<>();
        params.put("Amount", entercashAmout);
        params.put("BillRef", payInfo.billRef);
        params.put("CardId", payInfo.bankCardId);
        params.put("CardNo", payInfo.cardNo);
        params.put("IDCard", payInfo.IDNo);
        params.put("Realname", payInfo.realName);
        params.put("Telephone", payInfo.phoneNo);
        // HashMap stores a null smsCode or billRef as a null value, so missing fields are not
        // caught here.
        params.put("Captcha", payInfo.smsCode);
        rechargeVerifyRequest.sendRequest("https://rp-server.example/api/hongbao/payment/recharge-verify", params);
    }

}
