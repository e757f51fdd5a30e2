/*
 * Posts parameters built by RequestBuilder.buildRPTokenParams from a TokenData to the token
 * endpoint through an EasemobTokenTask. The task reports a String result or an error to the
 * callback given at construction. Because a new task is created per call, one requester can serve
 * several requests.
 */
package com.easemob.redpacketsdk.request.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.bean.TokenData;
import com.easemob.redpacketsdk.request.EasemobTokenRequester;
import com.easemob.redpacketsdk.task.EasemobTokenTask;
import com.easemob.redpacketsdk.utils.RequestBuilder;

public class EasemobTokenRequesterImpl implements EasemobTokenRequester {

    private Context context;
    private RPValueCallback<String> callback;

    public EasemobTokenRequesterImpl(Context context, RPValueCallback<String> callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void requestEasemobToken(TokenData tokenData) {
        EasemobTokenTask tokenTask = new EasemobTokenTask(context);
        tokenTask.setCallback(callback);
        String url = "https://rpv2.easemob.com/token/easemob";
        tokenTask.sendPost(url, RequestBuilder.getInstance().buildRPTokenParams(tokenData));
    }
}
