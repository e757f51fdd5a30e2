/*
 * Only the data string of the reply is passed on, or "" when absent; success itself is signalled
 * by reaching onSuccess.
 */
package com.easemob.redpacketsdk.request;

import android.content.Context;

import com.easemob.redpacketsdk.network.JsonObjectResponseHandler;
import org.json.JSONObject;

/**
 * Setting the pay password.
 */
public class ResetPayPwdRequest extends JsonObjectResponseHandler<String> {

    public ResetPayPwdRequest(Context context) {
        super(context);
    }

    @Override
    protected void processResponse(JSONObject object) {
        notifySuccess(object.optString("data"));
    }
}
