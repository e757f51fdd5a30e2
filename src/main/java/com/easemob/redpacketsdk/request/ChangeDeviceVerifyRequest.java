/*
 * Second step of a device change: the data string of the reply, the device ID, goes to onSuccess,
 * or "" when it is absent.
 */
package com.easemob.redpacketsdk.request;

import android.content.Context;

import com.easemob.redpacketsdk.network.JsonObjectResponseHandler;
import org.json.JSONObject;

/**
 * The device ID now registered for the user.
 */
public class ChangeDeviceVerifyRequest extends JsonObjectResponseHandler<String> {

    public ChangeDeviceVerifyRequest(Context context) {
        super(context);
    }

    @Override
    protected void processResponse(JSONObject object) {
        notifySuccess(object.optString("data"));
    }
}
