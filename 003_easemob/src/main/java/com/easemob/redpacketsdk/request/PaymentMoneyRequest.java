package com.easemob.redpacketsdk.request;

import android.content.Context;

import com.easemob.redpacketsdk.network.JsonObjectResponseHandler;
import org.json.JSONObject;

/**
 * The change balance, e.g. "12.50".
 */
public class PaymentMoneyRequest extends JsonObjectResponseHandler<String> {

    public PaymentMoneyRequest(Context context) {
        super(context);
    }

    @Override
    protected void processResponse(JSONObject object) {
        notifySuccess(object.optString("data"));
    }
}
