/*
 * Fetches the SDK settings without sending any parameters. The callback receives them as a String
 * array.
 */
package com.easemob.redpacketsdk.api.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.api.SettingModel;
import com.easemob.redpacketsdk.request.SettingsRequest;

public class SettingsApiImpl implements SettingModel {
    private Context context;
    private RPValueCallback<String[]> callback;

    public SettingsApiImpl(Context context, RPValueCallback<String[]> callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void fetchSettings() {
        // A new request is made on each call, while the constructor's callback is shared.
        SettingsRequest request = new SettingsRequest(context);
        request.setCallback(callback);
        request.execute("https://api.service.example/api/hongbao/settings");
    }


}
