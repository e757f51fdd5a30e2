/*
 * Turns a Volley failure into the one display string that the callbacks pass on.
 */
package com.easemob.redpacketsdk.network;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.easemob.redpacketui.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The text a failed request shows: error_not_net_connect when the server can't be reached, the
 * server's message when its answer carries one, else what kind of failure it was.
 */
public class ErrorMessageHelper {

    public static String getErrorMessage(VolleyError error, Context context) {
        // Checked first, so a missing connection shows the localized string whatever the body
        // says.
        if (error instanceof NoConnectionError) {
            return context.getString(R.string.error_not_net_connect);
        }
        // The response body, when present, takes precedence over the exception message.
        String body = error.getMessage();
        if (error.networkResponse != null && error.networkResponse.data != null) {
            body = new String(error.networkResponse.data);
        }
        if (!TextUtils.isEmpty(body)) {
            try {
                // A JSON body yields its "message" field, so {"message":"bad card"} gives "bad
                // card"; JSON without that key, or non-JSON text, is shown raw.
                return new JSONObject(body).optString("message", body);
            } catch (JSONException e) {
                return body;
            }
        }
        // Reached only when both the body and the message are empty, so a timeout that has a
        // message shows that message instead.
        if (error instanceof TimeoutError) {
            return "request timed out";
        }
        if (error instanceof NetworkError) {
            return "network unavailable";
        }
        // Last resort: Volley's own toString of the error.
        return error.toString();
    }
}
