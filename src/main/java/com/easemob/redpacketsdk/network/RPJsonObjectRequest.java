/*
 * Volley request that parses a UTF-8 JSON object reply, sends HeaderUtil headers and optional form
 * params, and hands results straight to the listener and error listener given at construction. For
 * failures that Volley passes to parseNetworkError, the response body becomes the error message
 * and the failure is written to an error log file through FileUtil before delivery.
 */
package com.easemob.redpacketsdk.network;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.easemob.redpacketsdk.bean.ErrorLogBean;
import com.easemob.redpacketsdk.utils.FileUtil;
import com.easemob.redpacketsdk.utils.HeaderUtil;

import java.util.Map;

import org.json.JSONObject;

/**
 * Volley网络请求类, 用来请求JsonObject
 */
public class RPJsonObjectRequest extends Request<JSONObject> {

    private String url;
    private Response.Listener<JSONObject> listener;
    private Response.ErrorListener errorListener;
    private Map<String, String> params;

    /**
     * 构造方法
     *
     * @param method 请求方式
     * @param url 接口地址
     * @param params 请求参数
     * @param listener 成功回调
     * @param errorListener 失败回调
     */
    public RPJsonObjectRequest(int method, String url, Map<String, String> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        // Sets a 30 second timeout, zero retries and a backoff multiplier of 1, so a slow request
        // fails once after 30 seconds instead of being sent again.
        setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1f));
        this.params = params;
        this.listener = listener;
        this.errorListener = errorListener;
        this.url = url;
        // Runs on every construction with the current time, before the request is queued.
        FileUtil.getInstance().checkUpload(System.currentTimeMillis());
    }

    /**
     * 解析响应结果
     */
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonString = new String(response.data, "UTF-8");
            // Any failure, whether in decoding or from malformed JSON, becomes a ParseError for
            // the error listener. Cache headers come from the response as HttpHeaderParser reads
            // them.
            return Response.success(new JSONObject(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    /**
     * 解析错误响应，并写入错误日志
     */
    protected VolleyError parseNetworkError(VolleyError error) {
        if(error.networkResponse != null && error.networkResponse.data != null) {
            // When a body is present, the error is replaced by one whose message is that body
            // text, decoded with the platform default charset. The new error does not keep the
            // original networkResponse.
            error = new VolleyError(new String(error.networkResponse.data));
        }

        ErrorLogBean errorLog =  FileUtil.getInstance().createObject("rp.error.be", url, String.valueOf(System.currentTimeMillis()), error.getMessage());
        FileUtil.getInstance().writeObjectToFile(errorLog);
        return error;
    }

    public void deliverError(VolleyError error) {
        errorListener.onErrorResponse(error);
    }

    protected void deliverSuccess(JSONObject response) {
        listener.onResponse(response);
    }

    /**
     * 获取参数
     */
    public Map<String, String> getParams() throws AuthFailureError {
        // Null for the GET requests the handlers build, in which case Volley sends no form body.
        return params;
    }

    /**
     * 获取所有请求头
     */
    public Map<String, String> getHeaders() throws AuthFailureError {
        return HeaderUtil.getInstance().getRequestHeader();
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        deliverSuccess(response);
    }

}
