/*
 * First step of a device change: billRef and phoneNo are read from the data object of the reply
 * into a map.
 */
package com.easemob.redpacketsdk.request;

import android.content.Context;

import com.easemob.redpacketsdk.network.JsonObjectResponseHandler;
import java.util.HashMap;
import org.json.JSONObject;

/**
 * The bill reference and phone number of a device change; the server sends the SMS code.
 */
public class ChangeDeviceRequest extends JsonObjectResponseHandler<HashMap<String, String>> {

    public ChangeDeviceRequest(Context context) {
        super(context);
    }

    @Override
    protected void processResponse(JSONObject object) {
        JSONObject data = object.optJSONObject("data");
        HashMap<String, String> map = new HashMap<String, String>();
        // Both keys are always put, and a field missing from data becomes "" through optString.
        // billRef goes on to ChangeDeviceVerifyApi.verifyDeviceChange.
        map.put("billRef", data.optString("billRef"));
        map.put("phoneNo", data.optString("phoneNo"));
        notifySuccess(map);
    }
}
