package com.easemob.redpacketsdk.network;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The text a failed request shows: the server's message when its answer carries one, else what
 * kind of failure it was.
 */
public class ErrorMessageHelper {

    public static String getErrorMessage(VolleyError error, Context context) {
        String body = error.getMessage();
        if (error.networkResponse != null && error.networkResponse.data != null) {
            body = new String(error.networkResponse.data);
        }
        if (!TextUtils.isEmpty(body)) {
            try {
                return new JSONObject(body).optString("message", body);
            } catch (JSONException e) {
                return body;
            }
        }
        if (error instanceof TimeoutError) {
            return "request timed out";
        }
        if (error instanceof NoConnectionError || error instanceof NetworkError) {
            return "network unavailable";
        }
        return error.toString();
    }
}
