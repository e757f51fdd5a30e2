/*
 * Second recharge step: passes on the data string of the reply, or "" when the field is absent.
 */
package com.easemob.redpacketsdk.request;

import android.content.Context;

import com.easemob.redpacketsdk.network.JsonObjectResponseHandler;
import org.json.JSONObject;

/**
 * The bill reference of the recharge done.
 */
public class RechargeVerifyRequest extends JsonObjectResponseHandler<String> {

    public RechargeVerifyRequest(Context context) {
        super(context);
    }

    @Override
    protected void processResponse(JSONObject object) {
        notifySuccess(object.optString("data"));
    }
}
