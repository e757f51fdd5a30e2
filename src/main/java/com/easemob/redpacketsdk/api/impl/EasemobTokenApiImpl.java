/*
 * Requests the IM token by sending the whole TokenData, serialized to JSON, as the request body
 * rather than as form fields. The callback receives the token string.
 */
package com.easemob.redpacketsdk.api.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.api.EasemobTokenApi;
import com.easemob.redpacketsdk.request.EasemobTokenRequest;
import com.easemob.redpacketsdk.bean.TokenData;
import com.easemob.redpacketsdk.utils.JsonSerializer;

public class EasemobTokenApiImpl implements EasemobTokenApi {
    private Context context;
    private RPValueCallback<String> callback;

    public EasemobTokenApiImpl(Context context, RPValueCallback<String> callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void requestEasemobToken(TokenData tokenData) {
        EasemobTokenRequest request = new EasemobTokenRequest(context);
        request.setCallback(callback);
        // Uses the String body form of execute, the same way SignTokenApiImpl sends its data.
        request.execute("https://api.service.example/token/easemob",
                JsonSerializer.getInstance().toJson(tokenData));
    }
}
