/*
 * Sends a card top-up in two steps, each a POST through its own new task reporting to the one
 * callback given at construction. rechargeCard sends the amount with card and holder details from
 * a BankInfo. verifyRecharge resends those details from a PayInfo, together with BillRef and the
 * SMS code as Captcha. Because both steps share the callback, a caller using one instance for both
 * must tell the replies apart by the order of its calls.
 */
package com.easemob.redpacketsdk.request.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.bean.BankInfo;
import com.easemob.redpacketsdk.bean.PayInfo;
import com.easemob.redpacketsdk.request.RechargeRequester;
import com.easemob.redpacketsdk.task.RechargeTask;
import com.easemob.redpacketsdk.task.VerifyRechargeTask;

import java.util.HashMap;

public class RechargeRequesterImpl implements RechargeRequester {

    private RPValueCallback<String> callback;
    private Context context;

    public RechargeRequesterImpl(Context context, RPValueCallback<String> callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void rechargeCard(BankInfo bankInfo, String amount) {
        RechargeTask rechargeTask = new RechargeTask(context);
        rechargeTask.setCallback(callback);

        HashMap<String, String> map = new HashMap<>();
        map.put("Amount", amount);
        map.put("CardId", bankInfo.bankCardId);
        map.put("CardNo", bankInfo.cardNo);
        map.put("IDCard", bankInfo.IDNo);
        map.put("Realname", bankInfo.realName);
        map.put("Telephone", bankInfo.phoneNo);

        String url = "https://rpv2.easemob.com/api/hongbao/payment/recharge-request";
        rechargeTask.sendPost(url, map);
    }

    @Override
    public void verifyRecharge(PayInfo payInfo, String amount) {
        VerifyRechargeTask vRechargeTask = new VerifyRechargeTask(context);
        vRechargeTask.setCallback(callback);

        // Sends the same card fields as rechargeCard plus BillRef and Captcha; the amount string
        // is passed exactly as given.
        HashMap<String, String> map = new HashMap<>();
        map.put("Amount", amount);
        map.put("BillRef", payInfo.billRef);
        map.put("CardId", payInfo.bankCardId);
        map.put("CardNo", payInfo.cardNo);
        map.put("IDCard", payInfo.IDNo);
        map.put("Realname", payInfo.realName);
        map.put("Telephone", payInfo.phoneNo);
        map.put("Captcha", payInfo.smsCode);

        String url = "https://rpv2.easemob.com/api/hongbao/payment/recharge-verify";
        vRechargeTask.sendPost(url, map);
    }
}
