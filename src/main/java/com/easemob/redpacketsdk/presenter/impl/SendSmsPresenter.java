/*
 * Requests the device-change SMS through ChangeDeviceApiImpl and forwards the reply, a map of
 * strings, or the error unchanged to the callback given at construction.
 */
package com.easemob.redpacketsdk.presenter.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.api.ChangeDeviceApi;
import com.easemob.redpacketsdk.api.impl.ChangeDeviceApiImpl;

import java.util.HashMap;

public class SendSmsPresenter implements RPValueCallback<HashMap<String, String>> {

    private ChangeDeviceApi mSendSmsModel;
    private RPValueCallback<HashMap<String, String>> mCallback;

    public SendSmsPresenter(Context context,
                            RPValueCallback<HashMap<String, String>> callback) {
        mCallback = callback;
        mSendSmsModel = new ChangeDeviceApiImpl(context, this);
    }

    /**
     * Returns nothing; the reply comes back through onSuccess or onError. SendPacketPresenter's
     * callback reads "billRef" and "phoneNo" from the map.
     */
    public void sendSms() {
        mSendSmsModel.requestDeviceChange();
    }

    @Override
    public void onSuccess(HashMap<String, String> data) {
        mCallback.onSuccess(data);
    }

    @Override
    public void onError(String error, String msg) {
        mCallback.onError(error, msg);
    }
}
