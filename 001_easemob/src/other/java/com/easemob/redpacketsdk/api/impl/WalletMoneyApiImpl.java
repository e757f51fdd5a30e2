/*
 * Fetches the wallet balance as a WithdrawInfo. queryWalletMoney sends a request with no
 * parameters to the payment money endpoint and passes the result to the stored callback.
 */
package com.easemob.redpacketsdk.api.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.api.WalletMoneyApi;
import com.easemob.redpacketsdk.bean.WithdrawInfo;
import com.easemob.redpacketsdk.request.WalletMoneyRequest;

public class WalletMoneyApiImpl implements WalletMoneyApi {

    private Context context;
    private RPValueCallback<WithdrawInfo> callback;

    public WalletMoneyApiImpl(Context context, RPValueCallback<WithdrawInfo> callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void queryWalletMoney() {
        // Each call builds its own request, so a second query does not reuse the first one's
        // result.
        WalletMoneyRequest walletMoneyRequest = new WalletMoneyRequest(context);
        walletMoneyRequest.setCallback(callback);
        walletMoneyRequest.sendRequest("https://rp-server.example/api/hongbao/payment/money");
    }

}
