/*
 * The data string of the upload reply is handed on, or "" when absent; nothing else in the reply
 * is read.
 */
package com.easemob.redpacketsdk.request;

import android.content.Context;

import com.easemob.redpacketsdk.network.JsonObjectResponseHandler;
import org.json.JSONObject;

/**
 * Uploading the error log.
 */
public class LogRequest extends JsonObjectResponseHandler<String> {

    public LogRequest(Context context) {
        super(context);
    }

    @Override
    protected void processResponse(JSONObject object) {
        notifySuccess(object.optString("data"));
    }
}
