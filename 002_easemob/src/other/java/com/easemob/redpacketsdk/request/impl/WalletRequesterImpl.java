/*
 * Loads wallet information with a GET through a new WalletTask; the callback given at construction
 * receives it as a PayInfo or an error.
 */
package com.easemob.redpacketsdk.request.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.bean.PayInfo;
import com.easemob.redpacketsdk.request.WalletRequester;
import com.easemob.redpacketsdk.task.WalletTask;

public class WalletRequesterImpl implements WalletRequester {

    private Context context;
    private RPValueCallback<PayInfo> callback;

    public WalletRequesterImpl(Context context, RPValueCallback<PayInfo> callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void requestWallet() {
        WalletTask walletTask = new WalletTask(context);
        walletTask.setCallback(callback);
        walletTask.sendGet("https://rpv2.easemob.com/api/hongbao/wallet");
    }
}
