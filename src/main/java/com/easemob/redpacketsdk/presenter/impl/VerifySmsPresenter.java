/*
 * Verifies a device-change SMS code through ChangeDeviceVerifyApiImpl and forwards the outcome
 * unchanged to the callback given at construction. On success that callback receives the returned
 * device ID.
 */
package com.easemob.redpacketsdk.presenter.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.api.ChangeDeviceVerifyApi;
import com.easemob.redpacketsdk.api.impl.ChangeDeviceVerifyApiImpl;

public class VerifySmsPresenter implements RPValueCallback<String> {

    private ChangeDeviceVerifyApi mVerifySmsModel;
    private RPValueCallback<String> mCallback;

    public VerifySmsPresenter(Context context, RPValueCallback<String> callback) {
        mCallback = callback;
        mVerifySmsModel = new ChangeDeviceVerifyApiImpl(context, this);
    }

    /**
     * Arguments go on in the same order, code first and then billRef. The result comes back
     * through onSuccess or onError.
     */
    public void verifySmsCode(String smsCode, String billRef) {
        mVerifySmsModel.verifyDeviceChange(smsCode, billRef);
    }

    @Override
    public void onSuccess(String deviceId) {
        mCallback.onSuccess(deviceId);
    }

    @Override
    public void onError(String error, String msg) {
        mCallback.onError(error, msg);
    }
}
