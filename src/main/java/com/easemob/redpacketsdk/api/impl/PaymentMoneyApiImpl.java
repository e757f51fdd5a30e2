package com.easemob.redpacketsdk.api.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.model.BalanceModel;
import com.easemob.redpacketsdk.request.PaymentMoneyRequest;

import java.util.HashMap;

/**
 * Calls the payment money endpoint with no parameters. The callback given to the constructor
 * receives the balance and the certification state.
 */
public class PaymentMoneyApiImpl implements BalanceModel {

    private Context context;
    private RPValueCallback<HashMap<String, String>> callback;

    public PaymentMoneyApiImpl(Context context, RPValueCallback<HashMap<String, String>> callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void fetchPaymentMoney() {
        // A new request is built on every call.
        PaymentMoneyRequest request = new PaymentMoneyRequest(context);
        request.setCallback(callback);
        request.execute("https://api.service.example/api/hongbao/payment/money");
    }
}
