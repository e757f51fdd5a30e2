/*
 * Asks the server for a new ID without sending any parameters. The String result goes to the
 * callback.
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
        // The Map cast selects the map form of execute for the null argument, as in
        // ChangeDeviceApiImpl.
        request.execute("https://api.service.example/api/hongbao/generate-id", (Map) null);
    }

}
