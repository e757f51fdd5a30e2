/*
 * Sends requests whose reply is a JSON object and hands the outcome to an optional
 * RPValueCallback, with this object as both listeners on every request. Four builders choose the
 * request shape: a GET or a form POST through RPJsonRequest, a POST of a JSONObject body, and a
 * POST of a raw JSON string through Volley's JsonObjectRequest. Each sendRequest or
 * sendStringJsonRequest variant picks one builder and queues the request through RedPacket.
 * Replies flow from onResponse to handleResponse to the subclass's parseResponse, which reports
 * through deliverSuccess or deliverError. Errors are mapped to a code and message in
 * onErrorResponse.
 */
package com.easemob.redpacketsdk.request;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.RedPacket;
import com.easemob.redpacketsdk.utils.LogUtil;
import com.easemob.redpacketsdk.utils.RequestUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ObjectRequestHelper<T> implements Response.ErrorListener,Response.Listener<JSONObject> {
    private Context context;
    /**
     * May be null; results and errors that arrive before setCallback, or without it, are dropped.
     */
    private RPValueCallback<T> callback;

    public ObjectRequestHelper(Context context) {
        this.context = context;
    }

    public void setCallback(RPValueCallback<T> callback) {
        this.callback = callback;
    }

    protected RPJsonRequest createRequest(String url) {
        // A null params map makes RPJsonRequest.getParams return null, so Volley sends no body
        // with this GET.
        return new RPJsonRequest(Request.Method.GET, url, null, this, this);
    }

    protected RPJsonRequest createRequest(String url,Map<String,String> params) {
        // RPJsonRequest hands params back from getParams, so Volley encodes them as a form body.
        return new RPJsonRequest(Request.Method.POST, url, params, this, this);
    }

    protected JsonObjectRequest createJsonRequest(String url,JSONObject jsonObject){
        // A plain JsonObjectRequest that is not an RPJsonRequest, so it has no 30-second no-retry
        // policy and no error logging to file, and it adds none of the RequestUtil headers that
        // the other builders add.
        return (JsonObjectRequest) new JsonObjectRequest(Request.Method.POST, url, jsonObject, this, this);
    }

    protected JsonObjectRequest createStringJsonRequest(String url,String json){
        // The anonymous subclass adds the RequestUtil headers to a string-bodied POST; the string
        // is sent as given, without being parsed first.
        return (JsonObjectRequest) new JsonObjectRequest(Request.Method.POST, url, json, this, this){
            @Override
            public Map<String, String> getHeaders() throws
                    AuthFailureError {
                return RequestUtil.getInstance().getRequestHeader();
            }
        };
    }

    public void sendRequest(String url) {
        RedPacket.getInstance().addToRequestQueue(createRequest(url), "");
    }

    public void sendRequest(String url,String tag) {
        // The only send method that passes a caller-chosen tag to the queue; every other one
        // passes an empty string.
        RedPacket.getInstance().addToRequestQueue(createRequest(url), tag);
    }

    public void sendRequest(String url,Map<String,String> params) {
        // Form POST with the map built by createRequest(url, params).
        RedPacket.getInstance().addToRequestQueue(createRequest(url,params), "");
    }

    public void sendRequest(String url, JSONObject jsonObject) {
        // Sends the JSONObject as the POST body.
        RedPacket.getInstance().addToRequestQueue(createJsonRequest(url,jsonObject), "");
    }

    public void sendStringJsonRequest(String url, String jsonString) {
        RedPacket.getInstance().addToRequestQueue(createStringJsonRequest(url,jsonString), "");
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
        // An error that parseError turns into a JSON object with both "code" and "message" reaches
        // the callback with them; any other error reaches it as "errorResponse".
        JSONObject respondError = VolleyErrorParser.parseError(error);
        if (respondError != null){
            LogUtil.log("RPRequestHelper",respondError.toString());

            try {
                deliverError(respondError.getString("code"),respondError.getString("message"));
            } catch (JSONException e) {
                e.printStackTrace();
                // Reached when "code" or "message" is missing, so the whole parsed error text
                // becomes the message.
                deliverError("errorResponse", respondError.toString());
            }
        } else {
            deliverError("errorResponse", error.toString());
        }
    }

    public void handleResponse(JSONObject response) {
        parseResponse(response);
    }

    protected abstract void parseResponse(JSONObject response);

    @Override
    public void onResponse(JSONObject response) {
        handleResponse(response);
    }

}
