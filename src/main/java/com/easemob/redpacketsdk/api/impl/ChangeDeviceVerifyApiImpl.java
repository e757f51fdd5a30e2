/*
 * Completes a device change by sending the SMS code as Captcha and the bill reference as BillRef.
 * The String result goes to the callback.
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
    public void verifyDeviceChange(String authCode, String billRef) {

        ChangeDeviceVerifyRequest request = new ChangeDeviceVerifyRequest(context);
        request.setCallback(callback);

        // Both values are put as given. A null authCode or billRef enters the map as a null value
        // and is not checked here.
        Map<String, String> params = new HashMap<String, String>();
        params.put("Captcha", authCode);
        params.put("BillRef", billRef);
        request.execute("https://api.service.example/api/hongbao/payment/change-device-verify", params);
    }
}
