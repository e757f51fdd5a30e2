/*
 * Requests a signed auth token by serializing AuthTokenData to JSON and sending it as the request
 * body. The callback receives the token string.
 */
package com.easemob.redpacketsdk.api.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.model.AuthTokenModel;
import com.easemob.redpacketsdk.request.SignTokenRequest;
import com.easemob.redpacketsdk.bean.AuthTokenData;
import com.easemob.redpacketsdk.utils.JsonSerializer;

public class SignTokenApiImpl implements AuthTokenModel {
    private Context context;
    private RPValueCallback<String> callback;

    public SignTokenApiImpl(Context context, RPValueCallback<String> callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void signToken(AuthTokenData authTokenData) {
        SignTokenRequest request = new SignTokenRequest(context);
        request.setCallback(callback);
        // Uses the String body form of execute, the same way EasemobTokenApiImpl does.
        request.execute("https://api.service.example/token/sign",
                JsonSerializer.getInstance().toJson(authTokenData));
    }
}
