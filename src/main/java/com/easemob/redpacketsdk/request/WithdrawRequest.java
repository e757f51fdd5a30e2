/*
 * Turns the server's answer to a withdrawal into its bill reference, which becomes the request's
 * success result with no further parsing.
 */
package com.easemob.redpacketsdk.request;

import android.content.Context;

import com.easemob.redpacketsdk.network.JsonObjectResponseHandler;
import org.json.JSONObject;

/**
 * The bill reference of a withdrawal.
 */
public class WithdrawRequest extends JsonObjectResponseHandler<String> {

    public WithdrawRequest(Context context) {
        super(context);
    }

    @Override
    protected void processResponse(JSONObject object) {
        notifySuccess(object.optString("data"));
    }
}
