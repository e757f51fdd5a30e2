/*
 * Reads the greetings array inside the data object of the reply into a String array of the same
 * length and order.
 */
package com.easemob.redpacketsdk.request;

import android.content.Context;

import com.easemob.redpacketsdk.network.JsonObjectResponseHandler;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The settings: the greetings offered when sending.
 */
public class SettingsRequest extends JsonObjectResponseHandler<String[]> {

    public SettingsRequest(Context context) {
        super(context);
    }

    @Override
    protected void processResponse(JSONObject object) {
        JSONArray greetings = object.optJSONObject("data").optJSONArray("greetings");
        String[] setting = new String[greetings.length()];
        for (int i = 0; i < setting.length; i++) {
            // optString turns each entry into text, so a non-string entry gives its string form;
            // for example, 5 gives "5".
            setting[i] = greetings.optString(i);
        }
        notifySuccess(setting);
    }
}
