/*
 * First recharge step: the data string, the bill reference, is passed on for verifyRecharge, and
 * missing data becomes "".
 */
package com.easemob.redpacketsdk.request;

import android.content.Context;

import com.easemob.redpacketsdk.network.JsonObjectResponseHandler;
import org.json.JSONObject;

/**
 * The bill reference of a recharge; the server sends the SMS code.
 */
public class RechargeRequest extends JsonObjectResponseHandler<String> {

    public RechargeRequest(Context context) {
        super(context);
    }

    @Override
    protected void processResponse(JSONObject object) {
        notifySuccess(object.optString("data"));
    }
}
