/*
 * Uploads a log that the caller has already built as a JSON string. This class passes the body
 * through unchanged.
 */
package com.easemob.redpacketsdk.api.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.api.LogApi;
import com.easemob.redpacketsdk.request.LogRequest;

public class LogApiImpl implements LogApi {

    private Context context;
    private RPValueCallback<String> callback;

    public LogApiImpl(Context context, RPValueCallback<String> callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void uploadLog(String logJsonBody) {
        LogRequest request = new LogRequest(context);
        request.setCallback(callback);
        // logJsonBody is not checked here, so a null value goes straight to the request.
        request.execute("https://api.service.example/log", logJsonBody);
    }
}
