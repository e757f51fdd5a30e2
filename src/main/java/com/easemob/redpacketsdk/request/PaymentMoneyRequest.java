/*
 * Copies four fields of the data object of the reply into a string map.
 */
package com.easemob.redpacketsdk.request;

import android.content.Context;

import com.easemob.redpacketsdk.network.JsonObjectResponseHandler;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * The change balance ("balance", e.g. "12.50") and the certification state ("visible", "state",
 * "message").
 */
public class PaymentMoneyRequest extends JsonObjectResponseHandler<HashMap<String, String>> {

    public PaymentMoneyRequest(Context context) {
        super(context);
    }

    @Override
    protected void processResponse(JSONObject object) {
        JSONObject data = object.optJSONObject("data");
        HashMap<String, String> money = new HashMap<String, String>();
        // Every key is put even when the field is absent, as "" through optString, so callers can
        // read all four without null checks; non-string values such as numbers come back as their
        // text.
        for (String key : new String[]{"balance", "visible", "state", "message"}) {
            money.put(key, data.optString(key));
        }
        notifySuccess(money);
    }
}
