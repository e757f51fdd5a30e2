/*
 * Fetches settings through SettingsApiImpl and hands the returned string array to
 * SettingCallback.initSetting. Calling initSetting here starts the fetch.
 */
package com.easemob.redpacketsdk.presenter.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.api.SettingModel;
import com.easemob.redpacketsdk.api.impl.SettingsApiImpl;
import com.easemob.redpacketsdk.callback.SettingCallback;

public class SettingPresenter implements RPValueCallback<String[]> {

    private SettingModel mSettingModel;
    private SettingCallback mCallback;

    public SettingPresenter(Context context, SettingCallback callback) {
        mCallback = callback;
        mSettingModel = new SettingsApiImpl(context, this);
    }

    public void initSetting() {
        mSettingModel.fetchSettings();
    }

    @Override
    public void onSuccess(String[] data) {
        mCallback.initSetting(data);
    }

    @Override
    public void onError(String error, String msg) {
    }
}
