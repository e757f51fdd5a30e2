/*
 * Takes the IM token from the top-level access_token key, not from a "data" object as the other
 * requests here do, and reports it as the success result.
 */
package com.easemob.redpacketsdk.task;

import android.content.Context;

import com.easemob.redpacketsdk.network.JsonObjectResponseHandler;
import org.json.JSONObject;

/**
 * The IM sign-in: its answer carries the IM token as access_token.
 */
public class TokenPostTask extends JsonObjectResponseHandler<String> {

    public TokenPostTask(Context context) {
        super(context);
    }

    @Override
    protected void processResponse(JSONObject object) {
        notifySuccess(object.optString("access_token"));
    }
}
