/*
 * Base for requests whose reply is a JSON object. A subclass implements processResponse, and a
 * caller sets a callback and calls one of the execute overloads; each overload builds a GET or
 * POST request with this object as both its success and error listener and adds it to the shared
 * RedPacket request queue. Replies pass through handleResponse, which checks the server's code
 * before processResponse sees them. Transport errors go through onErrorResponse to notifyError,
 * which reports to the callback and then requests a fresh token. The callback must be set before
 * the reply arrives, because a null callback drops both outcomes and skips the refresh.
 */
package com.easemob.redpacketsdk.network;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.RedPacket;
import com.easemob.redpacketsdk.bean.TokenData;
import com.easemob.redpacketsdk.presenter.impl.RPTokenPresenter;
import com.easemob.redpacketsdk.utils.AppConfig;
import com.easemob.redpacketsdk.utils.HeaderUtil;
import com.easemob.redpacketsdk.utils.Logger;
import com.easemob.redpacketsdk.utils.RPPreferenceManager;

import java.util.Map;

import org.json.JSONObject;

public abstract class JsonObjectResponseHandler<T> implements Response.ErrorListener, Response.Listener<JSONObject> {

    private RPValueCallback<T> callback;
    private Context mContext;

    public JsonObjectResponseHandler(Context context) {
        mContext = context;
    }

    public void setCallback(RPValueCallback<T> callback) {
        this.callback = callback;
    }

    /**
     * 根据url，生成一个RPJsonObjectRequest
     *
     * @param url 接口地址
     * @return 返回Get请求的RPJsonObjectRequest
     */
    protected RPJsonObjectRequest createRequest(String url) {
        // GET with a null params map, so any query must already be part of the url.
        return new RPJsonObjectRequest(Request.Method.GET, url, null, this, this);
    }

    /**
     * 根据url和params，生成一个RPJsonObjectRequest
     *
     * @param url    接口地址
     * @param params 请求参数
     * @return 返回Post请求的RPJsonObjectRequest
     */
    protected RPJsonObjectRequest createRequest(String url, Map<String, String> params) {
        // POST whose params map Volley sends as a form-encoded body, read through
        // RPJsonObjectRequest.getParams.
        return new RPJsonObjectRequest(Request.Method.POST, url, params, this, this);
    }

    /**
     * 根据url和jsonObject生成一个JsonObjectRequest
     *
     * @param url        接口地址
     * @param jsonObject 请求内容
     * @return 返回Post请求的JsonObjectRequest
     */
    protected JsonObjectRequest createJsonRequest(String url, JSONObject jsonObject) {
        // Uses Volley's stock JsonObjectRequest, so unlike the other builders it carries no
        // HeaderUtil headers and keeps Volley's default retry policy rather than the 30 second,
        // no-retry policy of RPJsonObjectRequest.
        return new JsonObjectRequest(Request.Method.POST, url, jsonObject, this, this);
    }

    /**
     * 根据url和jsonString生成一个JsonObjectRequest
     *
     * @param url        接口地址
     * @param jsonString 请求内容
     * @return 返回Post请求的JsonObjectRequest
     */
    protected JsonObjectRequest createRequestWithBody(String url, String jsonString) {
        // Anonymous subclass so that a raw JSON string body still gets the HeaderUtil request
        // headers. The string is sent as given and is not parsed here.
        return new JsonObjectRequest(Request.Method.POST, url, jsonString, this, this) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return HeaderUtil.getInstance().getRequestHeader();
            }
        };
    }

    /**
     * 创建请求，加入请求队列
     *
     * @param url http请求链接
     */
    public void execute(String url) {
        RedPacket.getInstance().getRequestQueue().add(createRequest(url));
    }

    /**
     * 创建请求，加入请求队列
     *
     * @param url    http请求链接
     * @param params http请求参数
     */
    public void execute(String url, Map<String, String> params) {
        RedPacket.getInstance().getRequestQueue().add(createRequest(url, params));
    }

    /**
     * 创建请求，加入请求队列
     *
     * @param url        http请求链接
     * @param jsonObject http请求内容
     */
    public void execute(String url, JSONObject jsonObject) {
        RedPacket.getInstance().getRequestQueue().add(createJsonRequest(url, jsonObject));
    }

    /**
     * 创建请求，加入请求队列
     *
     * @param url        http请求链接
     * @param jsonString http请求内容
     */
    public void execute(String url, String jsonString) {
        RedPacket.getInstance().getRequestQueue().add(createRequestWithBody(url, jsonString));
    }

    protected void notifySuccess(final T success) {
        if (callback != null) {
            callback.onSuccess(success);      // 通知成功
        }
    }

    protected void notifyError(String errorCode, String error) {
        if (callback != null) {
            callback.onError(errorCode, error);    //通知失败
            // A null or empty code stops after the callback. Server codes from handleResponse,
            // such as "1001", also skip the refresh, which runs only for the "errorResponse" code
            // from onErrorResponse.
            if(TextUtils.isEmpty(errorCode)){
                return;
            }
            if (errorCode.equals("errorResponse")) {
                // Gathers the credentials for a new token from AppConfig and preferences. A
                // successful refresh overwrites RedPacket.sToken and the stored token, and a
                // failed one is only logged.
                TokenData data = new TokenData();
                data.appKey = AppConfig.getInstance().getAppKey(mContext);
                data.deviceId = AppConfig.getInstance().getDeviceId(mContext);
                data.imUserId = RPPreferenceManager.getInstance().getIMUserId();
                data.appUserId = RPPreferenceManager.getInstance().getAppUserId();
                data.imToken = RPPreferenceManager.getInstance().getIMToken();
                new RPTokenPresenter(mContext, new RPValueCallback<String>() {
                    @Override
                    public void onSuccess(String success) {
                        Logger.log("RPToken", "init RPToken success");
                        RedPacket.sToken = success;
                        RPPreferenceManager.getInstance().setRPToken(success);
                    }

                    @Override
                    public void onError(String errorCode, String error) {
                        Logger.log("RPToken", "init RPToken error :" + error);
                    }
                }).initLMToken(data);
            }
        }
    }

    /**
     * 错误响应
     *
     * @param error 请求错误
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        String errorMessage = ErrorMessageHelper.getErrorMessage(error, mContext);
        // When ErrorMessageHelper returns no message the error is dropped and neither callback
        // method runs.
        if (!TextUtils.isEmpty(errorMessage)) {
            notifyError("errorResponse", errorMessage);
        }
    }

    /**
     * Every answer carries a code: "0000" goes on to processResponse, any other code reaches the
     * callback with the answer's message.
     */
    public void handleResponse(JSONObject object) {
        // A reply with no code field defaults to "0000" and is treated as success. For example,
        // {"code":"1001","message":"x"} calls notifyError("1001", "x") and returns, so
        // processResponse never sees it. A missing message becomes an empty string.
        String code = object.optString("code", "0000");
        if (!code.equals("0000")) {
            notifyError(code, object.optString("message"));
            return;
        }
        processResponse(object);
    }

    /**
     * 请求成功后回调
     *
     * @param object  响应的json对象
     */
    protected abstract void processResponse(JSONObject object);

    @Override
    public void onResponse(JSONObject response) {
        handleResponse(response);
    }
}
