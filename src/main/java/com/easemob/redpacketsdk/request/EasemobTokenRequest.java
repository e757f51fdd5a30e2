/*
 * Hands the data string of the reply, the token, to onSuccess; a missing data field yields ""
 * instead of a failure.
 */
package com.easemob.redpacketsdk.request;

import android.content.Context;

import com.easemob.redpacketsdk.network.JsonObjectResponseHandler;
import org.json.JSONObject;

/**
 * The red packet token for an IM identity.
 */
public class EasemobTokenRequest extends JsonObjectResponseHandler<String> {

    public EasemobTokenRequest(Context context) {
        super(context);
    }

    @Override
    protected void processResponse(JSONObject object) {
        notifySuccess(object.optString("data"));
    }
}
