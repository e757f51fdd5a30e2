/*
 * Fetches the wallet without sending any parameters and hands the result to the callback as a
 * PayInfo.
 */
package com.easemob.redpacketsdk.api.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.model.PayInfoModel;
import com.easemob.redpacketsdk.request.WalletRequest;
import com.easemob.redpacketsdk.bean.PayInfo;

public class WalletApiImpl implements PayInfoModel {

    private Context context;
    private RPValueCallback<PayInfo> callback;

    public WalletApiImpl(Context context, RPValueCallback<PayInfo> callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void fetchWallet() {
        // One request is built per call, reusing the constructor's callback.
        WalletRequest walletRequest = new WalletRequest(context);
        walletRequest.setCallback(callback);
        walletRequest.execute("https://api.service.example/api/hongbao/wallet");
    }
}
