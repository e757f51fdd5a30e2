/*
 * Submits a payment order for an amount. Each submit builds a new order request, gives it the
 * callback passed to the constructor, and posts the amount under "Amount" to the payment order
 * endpoint.
 */
package com.easemob.redpacketsdk.api.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.api.AlipayOrderApi;
import com.easemob.redpacketsdk.request.AlipayOrderRequest;

import java.util.HashMap;
import java.util.Map;

public class AlipayOrderApiImpl implements AlipayOrderApi {

    private Context context;
    private RPValueCallback<Map<String, String>> callback;

    public AlipayOrderApiImpl(Context context, RPValueCallback<Map<String, String>> callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void submit(String amount) {
        AlipayOrderRequest alipayOrderRequest = new AlipayOrderRequest(context);
        alipayOrderRequest.setCallback(callback);
        Map<String, String> params = new HashMap<>();
        // The amount string is sent exactly as given, with no parsing or checking here; the
        // resulting map arrives through the callback.
        params.put("Amount", amount);
        alipayOrderRequest.sendRequest("https://rp-server.example/api/hongbao/payment/alipay/order", params);
    }

}
