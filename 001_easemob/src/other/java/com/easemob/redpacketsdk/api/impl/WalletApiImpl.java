/*
 * Fetches the wallet as a PayInfo. queryWallet sends a request with no parameters to the wallet
 * endpoint and hands the result to the callback given to the constructor.
 */
package com.easemob.redpacketsdk.api.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.api.WalletApi;
import com.easemob.redpacketsdk.bean.PayInfo;
import com.easemob.redpacketsdk.request.WalletRequest;

public class WalletApiImpl implements WalletApi {

    private Context context;
    private RPValueCallback<PayInfo> callback;

    public WalletApiImpl(Context context, RPValueCallback<PayInfo> callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void queryWallet() {
        // A new WalletRequest is made on each call; nothing is cached here.
        WalletRequest walletRequest = new WalletRequest(context);
        walletRequest.setCallback(callback);
        walletRequest.sendRequest("https://rp-server.example/api/hongbao/wallet");
    }

}
