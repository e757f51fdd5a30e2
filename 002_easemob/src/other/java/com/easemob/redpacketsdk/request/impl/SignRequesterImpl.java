/*
 * Requests a signed token: RequestBuilder.buildAuthTokenParams turns the AuthTokenData into POST
 * parameters, which a new SignTask sends, reporting a String result or an error to the callback
 * given at construction.
 */
package com.easemob.redpacketsdk.request.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.bean.AuthTokenData;
import com.easemob.redpacketsdk.request.SignRequester;
import com.easemob.redpacketsdk.task.SignTask;
import com.easemob.redpacketsdk.utils.RequestBuilder;

public class SignRequesterImpl implements SignRequester {

    private Context context;
    private RPValueCallback<String> callback;

    public SignRequesterImpl(Context context, RPValueCallback<String> callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void signToken(AuthTokenData authTokenData) {
        SignTask signTask = new SignTask(context);
        signTask.setCallback(callback);
        String url = "https://rpv2.easemob.com/token/sign";
        signTask.sendPost(url, RequestBuilder.getInstance().buildAuthTokenParams(authTokenData));
    }
}
