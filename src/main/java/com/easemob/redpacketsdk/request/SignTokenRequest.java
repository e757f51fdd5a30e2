/*
 * Passes the token from the data string of the reply; absent data yields "" rather than an error.
 */
package com.easemob.redpacketsdk.request;

import android.content.Context;

import com.easemob.redpacketsdk.network.JsonObjectResponseHandler;
import org.json.JSONObject;

/**
 * The signed red packet token.
 */
public class SignTokenRequest extends JsonObjectResponseHandler<String> {

    public SignTokenRequest(Context context) {
        super(context);
    }

    @Override
    protected void processResponse(JSONObject object) {
        notifySuccess(object.optString("data"));
    }
}
