/*
 * Fetches settings as a string array. querySettings sends a request with no parameters to the
 * settings endpoint, and the stored callback receives the array.
 */
package com.easemob.redpacketsdk.api.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.api.SettingsApi;
import com.easemob.redpacketsdk.request.SettingsRequest;

public class SettingsApiImpl implements SettingsApi {

    private Context context;
    private RPValueCallback<String[]> callback;

    public SettingsApiImpl(Context context, RPValueCallback<String[]> valueCallback) {
        this.context = context;
        this.callback = valueCallback;
    }

    @Override
    public void querySettings() {
        // Each call uses a new SettingsRequest; repeated queries all report to the same callback.
        SettingsRequest settingsRequest = new SettingsRequest(context);
        settingsRequest.setCallback(callback);
        settingsRequest.sendRequest("https://rp-server.example/api/hongbao/settings");
    }

}
