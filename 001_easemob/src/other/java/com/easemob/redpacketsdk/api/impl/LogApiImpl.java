/*
 * Uploads a trace string to the log endpoint, using a new LogRequest on each call; the result goes
 * to the callback given to the constructor.
 */
package com.easemob.redpacketsdk.api.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.api.LogApi;
import com.easemob.redpacketsdk.request.LogRequest;

public class LogApiImpl implements LogApi {

    private Context mContext;
    private RPValueCallback<String> callback;

    public LogApiImpl(Context context, RPValueCallback<String> valueCallback) {
        this.mContext = context;
        this.callback = valueCallback;
    }

    @Override
    public void upload(String trace) {
        LogRequest logRequest = new LogRequest(mContext);
        logRequest.setCallback(callback);
        // The trace is sent as a single string, not as a parameter map.
        logRequest.sendRequest("https://rp-server.example/log", trace);
    }

}
