/*
 * Asks for the user's real-name info. Each requestRealNameInfo call builds a new RealNameTask,
 * hands it the callback kept from construction, and executes it on the fixed info URL, with the
 * result typed as BankInfo.
 */
package com.easemob.redpacketsdk.request.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.bean.BankInfo;
import com.easemob.redpacketsdk.request.RealNameRequester;
import com.easemob.redpacketsdk.task.RealNameTask;

/**
 * Fetches real-name info and returns it as a BankInfo.
 */
public class RealNameRequesterImpl implements RealNameRequester {

    private Context context;
    private RPValueCallback<BankInfo> callback;

    public RealNameRequesterImpl(Context context, RPValueCallback<BankInfo> callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void requestRealNameInfo() {
        RealNameTask realNameTask = new RealNameTask(context);
        // The callback is attached before execute, the same order every requester here uses.
        realNameTask.setCallback(callback);
        // Plain GET with no parameters.
        realNameTask.execute("https://rpv2.easemob.com/api/hongbao/realname/info");
    }
}
