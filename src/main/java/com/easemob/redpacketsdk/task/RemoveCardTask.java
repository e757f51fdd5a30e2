/*
 * Passes the "data" string from the server's answer to a card removal on as the request's success
 * result.
 */
package com.easemob.redpacketsdk.task;

import android.content.Context;

import com.easemob.redpacketsdk.network.JsonObjectResponseHandler;
import org.json.JSONObject;

/**
 * Removing a bound card.
 */
public class RemoveCardTask extends JsonObjectResponseHandler<String> {

    public RemoveCardTask(Context context) {
        super(context);
    }

    @Override
    protected void processResponse(JSONObject object) {
        notifySuccess(object.optString("data"));
    }
}
