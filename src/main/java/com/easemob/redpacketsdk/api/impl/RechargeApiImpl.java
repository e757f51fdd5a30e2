/*
 * Runs a recharge in two steps. requestRecharge sends the amount and card details, and
 * verifyRecharge sends them again with a bill reference and SMS code. Both steps use the one
 * callback given to the constructor, so replies to either step arrive at the same handler.
 */
package com.easemob.redpacketsdk.api.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.model.ApplyPayModel;
import com.easemob.redpacketsdk.request.RechargeRequest;
import com.easemob.redpacketsdk.request.RechargeVerifyRequest;
import com.easemob.redpacketsdk.bean.BankInfo;
import com.easemob.redpacketsdk.bean.PayInfo;

import java.util.HashMap;

public class RechargeApiImpl implements ApplyPayModel {
    private Context context;
    private RPValueCallback<String> callback;

    public RechargeApiImpl(Context context, RPValueCallback<String> callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void requestRecharge(BankInfo bankInfo, String payAmount) {
        // Each step builds its own request type but attaches the shared callback.
        RechargeRequest rechargeRequest = new RechargeRequest(context);
        rechargeRequest.setCallback(callback);
        HashMap<String, String> params = new HashMap<String, String>();
        // The amount is sent exactly as the caller's string, with no formatting or range check
        // here.
        params.put("Amount", payAmount);
        // Both CardId and CardNo are sent, and this class does not choose between them.
        params.put("CardId", bankInfo.bankCardId);
        params.put("CardNo", bankInfo.cardNo);
        params.put("IDCard", bankInfo.IDNo);
        params.put("Realname", bankInfo.realName);
        params.put("Telephone", bankInfo.phoneNo);
        rechargeRequest.execute("https://api.service.example/api/hongbao/payment/recharge-request", params);
    }

    @Override
    public void verifyRecharge(PayInfo payInfo, String payAmount) {
        RechargeVerifyRequest rechargeVerifyRequest = new RechargeVerifyRequest(context);
        rechargeVerifyRequest.setCallback(callback);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("Amount", payAmount);
        params.put("BillRef", payInfo.billRef);
        params.put("CardId", payInfo.bankCardId);
        params.put("CardNo", payInfo.cardNo);
        params.put("IDCard", payInfo.IDNo);
        params.put("Realname", payInfo.realName);
        params.put("Telephone", payInfo.phoneNo);
        params.put("Captcha", payInfo.smsCode);
        rechargeVerifyRequest.execute("https://api.service.example/api/hongbao/payment/recharge-verify", params);
    }
}
