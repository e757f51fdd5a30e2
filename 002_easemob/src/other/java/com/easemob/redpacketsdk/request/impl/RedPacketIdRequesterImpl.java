/*
 * Asks the server for a new red packet ID by posting through an IdGenTask, whose String result
 * goes to the callback given at construction.
 */
package com.easemob.redpacketsdk.request.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.request.RedPacketIdRequester;
import com.easemob.redpacketsdk.task.IdGenTask;

import java.util.Map;

public class RedPacketIdRequesterImpl implements RedPacketIdRequester {

    private Context context;
    private RPValueCallback<String> callback;

    public RedPacketIdRequesterImpl(Context context, RPValueCallback<String> callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void requestRedPacketId() {
        IdGenTask idGenTask = new IdGenTask(context);
        idGenTask.setCallback(callback);
        String url = "https://rpv2.easemob.com/api/hongbao/generate-id";
        // The request carries no body parameters; the null is typed as Map so that the call
        // resolves to the sendPost that takes a map.
        idGenTask.sendPost(url, (Map) null);
    }
}
