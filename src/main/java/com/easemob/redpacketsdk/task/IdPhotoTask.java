/*
 * Passes the string under "data" in the ID photo upload's answer on as the request's success
 * result, with no further parsing.
 */
package com.easemob.redpacketsdk.task;

import android.content.Context;

import com.easemob.redpacketsdk.network.JsonObjectResponseHandler;
import org.json.JSONObject;

/**
 * Uploading the ID photos.
 */
public class IdPhotoTask extends JsonObjectResponseHandler<String> {

    public IdPhotoTask(Context context) {
        super(context);
    }

    @Override
    protected void processResponse(JSONObject object) {
        notifySuccess(object.optString("data"));
    }
}
