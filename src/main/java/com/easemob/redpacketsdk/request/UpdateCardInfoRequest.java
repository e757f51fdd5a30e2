/*
 * Adds branch details to a card: the data string of the reply is passed on, or "" when absent.
 */
package com.easemob.redpacketsdk.request;

import android.content.Context;

import com.easemob.redpacketsdk.network.JsonObjectResponseHandler;
import org.json.JSONObject;

/**
 * Adding branch details to a card.
 */
public class UpdateCardInfoRequest extends JsonObjectResponseHandler<String> {

    public UpdateCardInfoRequest(Context context) {
        super(context);
    }

    @Override
    protected void processResponse(JSONObject object) {
        notifySuccess(object.optString("data"));
    }
}
