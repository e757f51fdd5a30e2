/*
 * Asks the server to start a device change without sending any parameters. The callback receives
 * the reply as a map of strings.
 */
package com.easemob.redpacketsdk.api.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.api.ChangeDeviceApi;
import com.easemob.redpacketsdk.request.ChangeDeviceRequest;

import java.util.HashMap;
import java.util.Map;

public class ChangeDeviceApiImpl implements ChangeDeviceApi {
    private Context context;
    private RPValueCallback<HashMap<String, String>> callback;

    public ChangeDeviceApiImpl(Context context, RPValueCallback<HashMap<String, String>> callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void requestDeviceChange() {
        ChangeDeviceRequest request = new ChangeDeviceRequest(context);
        request.setCallback(callback);
        // The raw Map cast picks the map form of execute for a null argument, so no parameter map
        // is passed.
        request.execute("https://api.service.example/api/hongbao/payment/change-device-request", (Map) null);
    }
}
