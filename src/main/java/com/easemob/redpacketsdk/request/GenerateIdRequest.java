/*
 * Passes the data string on as the new packet ID; absent data gives "", so an empty ID can mean
 * that the field was missing.
 */
package com.easemob.redpacketsdk.request;

import android.content.Context;

import com.easemob.redpacketsdk.network.JsonObjectResponseHandler;
import org.json.JSONObject;

/**
 * A new red packet ID.
 */
public class GenerateIdRequest extends JsonObjectResponseHandler<String> {

    public GenerateIdRequest(Context context) {
        super(context);
    }

    @Override
    protected void processResponse(JSONObject object) {
        notifySuccess(object.optString("data"));
    }
}
