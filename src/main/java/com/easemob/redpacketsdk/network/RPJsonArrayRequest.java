/*
 * A Volley request for the SDK that returns an array and carries the SDK's common headers and
 * retry settings.
 */
package com.easemob.redpacketsdk.network;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonArrayRequest;
import com.easemob.redpacketsdk.utils.HeaderUtil;

import java.util.Map;

import org.json.JSONArray;

/**
 * Volley网络请求类, 用来请求JsonArray; same headers and retry policy as RPJsonObjectRequest.
 */
public class RPJsonArrayRequest extends JsonArrayRequest {

    public RPJsonArrayRequest(int method, String url, JSONArray body, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        super(method, url, body, listener, errorListener);
        // A 30000 ms timeout, 0 retries and a backoff multiplier of 1, so a request fails after a
        // single try instead of repeating.
        setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1f));
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Volley calls this when the request is sent, so the headers reflect HeaderUtil's state at
        // that moment.
        return HeaderUtil.getInstance().getRequestHeader();
    }
}
