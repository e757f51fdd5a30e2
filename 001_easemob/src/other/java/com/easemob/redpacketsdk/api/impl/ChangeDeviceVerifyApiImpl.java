/*
 * Verifies a device change. verifyChangeDevice posts the captcha and bill reference as Captcha and
 * BillRef to the change device verify endpoint, using a new request that reports the string result
 * to the callback stored by the constructor.
 */
package com.easemob.redpacketsdk.api.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.api.ChangeDeviceVerifyApi;
import com.easemob.redpacketsdk.request.ChangeDeviceVerifyRequest;

import java.util.HashMap;
import java.util.Map;

public class ChangeDeviceVerifyApiImpl implements ChangeDeviceVerifyApi {

    private Context context;
    private RPValueCallback<String> callback;

    public ChangeDeviceVerifyApiImpl(Context context, RPValueCallback<String> callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void verifyChangeDevice(String captcha, String billRef) {
        ChangeDeviceVerifyRequest changeDeviceVerifyRequest = new ChangeDeviceVerifyRequest(context);
        changeDeviceVerifyRequest.setCallback(callback);
        // Both values go into the map as given; a null captcha or billRef is stored as null rather
        // than rejected here.
        Map<String, String> params = new HashMap<>();
        params.put("Captcha", captcha);
        params.put("BillRef", billRef);
        changeDeviceVerifyRequest.sendRequest("https://rp-server.example/api/hongbao/payment/change-device-verify", params);
    }

}
