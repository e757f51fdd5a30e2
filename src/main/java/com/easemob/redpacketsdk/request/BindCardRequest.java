/*
 * First step of binding a card: the data string of the reply, the bill reference, goes to
 * onSuccess for the verify step. optString gives "" when data is missing.
 */
package com.easemob.redpacketsdk.request;

import android.content.Context;

import com.easemob.redpacketsdk.network.JsonObjectResponseHandler;
import org.json.JSONObject;

/**
 * The bill reference of a binding; the server sends the SMS code.
 */
public class BindCardRequest extends JsonObjectResponseHandler<String> {

    public BindCardRequest(Context context) {
        super(context);
    }

    @Override
    protected void processResponse(JSONObject object) {
        notifySuccess(object.optString("data"));
    }
}
