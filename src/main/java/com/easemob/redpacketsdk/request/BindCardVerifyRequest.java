/*
 * Passes the data string of the reply on as the new card ID; a missing data field becomes ""
 * rather than null or an error.
 */
package com.easemob.redpacketsdk.request;

import android.content.Context;

import com.easemob.redpacketsdk.network.JsonObjectResponseHandler;
import org.json.JSONObject;

/**
 * The ID of the card bound.
 */
public class BindCardVerifyRequest extends JsonObjectResponseHandler<String> {

    public BindCardVerifyRequest(Context context) {
        super(context);
    }

    @Override
    protected void processResponse(JSONObject object) {
        notifySuccess(object.optString("data"));
    }
}
