/*
 * Asks the server for a generated id. generateId sends a request to the generate-id endpoint and
 * passes the returned string to the constructor's callback.
 */
package com.easemob.redpacketsdk.api.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.api.GenerateIdApi;
import com.easemob.redpacketsdk.request.GenerateIdRequest;

import java.util.Map;

public class GenerateIdApiImpl implements GenerateIdApi {

    private Context context;
    private RPValueCallback<String> callback;

    public GenerateIdApiImpl(Context context, RPValueCallback<String> callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void generateId() {
        GenerateIdRequest request = new GenerateIdRequest(context);
        request.setCallback(callback);
        // The cast selects the sendRequest overload that takes a Map, and null is passed as that
        // map.
        request.sendRequest("https://rp-server.example/api/hongbao/generate-id", (Map) null);

    }

}
