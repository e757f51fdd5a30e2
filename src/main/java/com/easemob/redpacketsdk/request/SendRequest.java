/*
 * Passes the data string of the reply on as the sent packet's ID, or "" when no data field came
 * back.
 */
package com.easemob.redpacketsdk.request;

import android.content.Context;

import com.easemob.redpacketsdk.network.JsonObjectResponseHandler;
import org.json.JSONObject;

/**
 * The ID of the packet sent.
 */
public class SendRequest extends JsonObjectResponseHandler<String> {

    public SendRequest(Context context) {
        super(context);
    }

    @Override
    protected void processResponse(JSONObject object) {
        notifySuccess(object.optString("data"));
    }
}
