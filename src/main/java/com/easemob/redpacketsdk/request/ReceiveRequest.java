/*
 * Copies every top-level field of the data object of the reply into a map, unchanged.
 */
package com.easemob.redpacketsdk.request;

import android.content.Context;

import com.easemob.redpacketsdk.network.JsonObjectResponseHandler;
import java.util.HashMap;
import java.util.Iterator;
import org.json.JSONObject;

/**
 * What the receiver took: the packet's fields and "myAmount", each under its own key.
 */
public class ReceiveRequest extends JsonObjectResponseHandler<HashMap<String, Object>> {

    public ReceiveRequest(Context context) {
        super(context);
    }

    @Override
    protected void processResponse(JSONObject object) {
        JSONObject data = object.optJSONObject("data");
        HashMap<String, Object> map = new HashMap<String, Object>();
        Iterator<String> keys = data.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Values keep their JSON types: nested objects stay JSONObject and numbers stay
            // numbers, so readers must cast, and a JSON null comes through as JSONObject.NULL.
            map.put(key, data.opt(key));
        }
        notifySuccess(map);
    }
}
