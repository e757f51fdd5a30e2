/*
 * Base for requests whose reply is a JSON array. A subclass implements processResponse, and a
 * caller sets a callback and calls execute, which builds a GET RPJsonArrayRequest with this object
 * as both listeners and adds it to the shared RedPacket request queue. Arrays go straight to
 * processResponse with no code check, while Volley errors become a message for notifyError, which
 * also starts a token refresh. The callback must be set before the reply arrives, because a null
 * callback drops both outcomes and skips the refresh.
 */
package com.easemob.redpacketsdk.network;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.RedPacket;
import com.easemob.redpacketsdk.bean.TokenData;
import com.easemob.redpacketsdk.presenter.impl.RPTokenPresenter;
import com.easemob.redpacketsdk.utils.AppConfig;
import com.easemob.redpacketsdk.utils.Logger;
import com.easemob.redpacketsdk.utils.RPPreferenceManager;

import org.json.JSONArray;

public abstract class JsonArrayResponseHandler<T> implements Response.ErrorListener, Response.Listener<JSONArray> {

    private RPValueCallback<T> callback;
    private Context mContext;

    public JsonArrayResponseHandler(Context context) {
        mContext = context;
    }

    public void setCallback(RPValueCallback<T> callback) {
        this.callback = callback;
    }

    /**
     * 根据url，生成一个RPJsonArrayRequest
     *
     * @param url 接口地址
     * @return 返回Get请求的RPJsonArrayRequest
     */
    protected RPJsonArrayRequest createRequest(String url) {
        return new RPJsonArrayRequest(Request.Method.GET, url, null, this, this);
    }

    /**
     * 入队
     *
     * @param url 接口地址
     */
    public void execute(String url) {
        RedPacket.getInstance().getRequestQueue().add(createRequest(url));
    }

    protected void notifySuccess(final T success) {
        if (callback != null) {
            callback.onSuccess(success);
        }
    }

    protected void notifyError(String errorCode, String message) {
        if (callback != null) {
            callback.onError(errorCode, message);
            // A null or empty code stops here, after the callback has already been told. Only the
            // literal "errorResponse" code, which onErrorResponse passes, goes on to refresh the
            // token.
            if(TextUtils.isEmpty(errorCode)){
                return;
            }
            //请求出错时重新获取RPToken
            if (errorCode.equals("errorResponse")) {
                // Rebuilds the token credentials from AppConfig and the stored preferences. On
                // success the new token is written both to RedPacket.sToken and to preferences,
                // while a failed refresh is only logged and is not reported to the original
                // callback.
                TokenData data = new TokenData();
                data.appKey = AppConfig.getInstance().getAppKey(mContext);
                data.deviceId = AppConfig.getInstance().getDeviceId(mContext);
                data.imUserId = RPPreferenceManager.getInstance().getIMUserId();
                data.appUserId = RPPreferenceManager.getInstance().getAppUserId();
                data.imToken = RPPreferenceManager.getInstance().getIMToken();
                new RPTokenPresenter(mContext, new RPValueCallback<String>() {
                    @Override
                    public void onSuccess(String success) {
                        Logger.log("RPToken", "Request RPToken Success");
                        RedPacket.sToken = success;
                        RPPreferenceManager.getInstance().setRPToken(success);
                    }

                    @Override
                    public void onError(String errorCode, String message) {
                        Logger.log("RPToken", "Request RPToken Error :" + message);
                    }
                }).initLMToken(data);
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String errorMessage = ErrorMessageHelper.getErrorMessage(error, mContext);
        // When ErrorMessageHelper returns an empty message the error is swallowed and no callback
        // fires.
        if (!TextUtils.isEmpty(errorMessage)) {
            notifyError("errorResponse", errorMessage);
        }
    }

    public void handleResponse(JSONArray response) {
        processResponse(response);
    }

    @Override
    public void onResponse(JSONArray response) {
        handleResponse(response);
    }

    protected abstract void processResponse(JSONArray response);
}
