/*
 * Sends a GET request whose reply is a JSON array and routes the outcome to an optional
 * RPValueCallback. sendRequest builds an RPJsonArrayRequest with this object as both its success
 * and error listener, then queues it through RedPacket with an empty tag. A reply array travels
 * from onResponse to handleResponse to the subclass's parseResponse, which can report through
 * deliverSuccess or deliverError. Failures reach deliverError through onErrorResponse. The
 * callback is read when a result arrives, so setCallback must run before then or the result is
 * dropped.
 */
package com.easemob.redpacketsdk.request;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.RedPacket;
import com.easemob.redpacketsdk.utils.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ArrayResponseHelper<T> implements Response.ErrorListener,Response.Listener<JSONArray> {
    private Context context;
    /**
     * Stays null until setCallback runs; while it is null, deliverSuccess and deliverError do
     * nothing.
     */
    private RPValueCallback<T> callback;

    public ArrayResponseHelper(Context context) {
        this.context = context;
    }

    public void setCallback(RPValueCallback<T> callback) {
        this.callback = callback;
    }

    protected RPJsonArrayRequest createRequest(String url) {
        // A GET with a null body; passing this twice makes this helper receive both the parsed
        // array and any VolleyError.
        return new RPJsonArrayRequest(Request.Method.GET, url, null, this, this);
    }

    public void sendRequest(String url) {
        // Every request from this helper goes onto the queue under the same empty tag.
        RedPacket.getInstance().addToRequestQueue(createRequest(url), "");
    }

    protected void deliverSuccess(T data) {
        if (callback != null) {
            callback.onSuccess(data);
        }
    }

    protected void deliverError(String code, String message) {
        if (callback != null) {
            callback.onError(code, message);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // An error that parseError turns into a JSON object carrying both "code" and "message"
        // reaches the callback with them; any other error reaches it as "errorResponse".
        JSONObject respondError = VolleyErrorParser.parseError(error);
        if (respondError != null){
            LogUtil.log("RPRequestHelper",respondError.toString());
            try {
                deliverError(respondError.getString("code"),respondError.getString("message"));
            } catch (JSONException e) {
                // A parsed error that lacks "code" or "message" lands here, so the callback gets
                // the whole JSON text as its message.
                e.printStackTrace();
                deliverError("errorResponse", respondError.toString());
            }
        } else {
            deliverError("errorResponse", error.toString());
        }
    }

    public void handleResponse(JSONArray response) {
        parseResponse(response);
    }

    protected abstract void parseResponse(JSONArray response);

    @Override
    public void onResponse(JSONArray response) {
        handleResponse(response);
    }

}
