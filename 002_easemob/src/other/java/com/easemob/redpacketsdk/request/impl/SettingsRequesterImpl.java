/*
 * Fetches red packet settings with a GET through a new SettingsTask; the callback given at
 * construction receives a String array or an error.
 */
package com.easemob.redpacketsdk.request.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.request.SettingsRequester;
import com.easemob.redpacketsdk.task.SettingsTask;

public class SettingsRequesterImpl implements SettingsRequester {

    private Context context;
    private RPValueCallback<String[]> callback;

    public SettingsRequesterImpl(Context context, RPValueCallback<String[]> callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void requestSettings() {
        SettingsTask settingsTask = new SettingsTask(context);
        settingsTask.setCallback(callback);
        settingsTask.sendGet("https://rpv2.easemob.com/api/hongbao/settings");
    }
}
