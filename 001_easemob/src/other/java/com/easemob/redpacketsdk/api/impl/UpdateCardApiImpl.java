/*
 * Updates a card's branch details. updateCardInfo posts the card id, province, city, branch name
 * and branch code from a WithdrawInfo to the update card info endpoint, and the string reply goes
 * to the callback stored at construction.
 */
package com.easemob.redpacketsdk.api.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.api.UpdateCardApi;
import com.easemob.redpacketsdk.bean.WithdrawInfo;
import com.easemob.redpacketsdk.request.UpdateCardRequest;

import java.util.HashMap;
import java.util.Map;

public class UpdateCardApiImpl implements UpdateCardApi {

    private Context context;
    private RPValueCallback<String> callback;

    public UpdateCardApiImpl(Context context, RPValueCallback<String> callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void updateCardInfo(WithdrawInfo info) {
        UpdateCardRequest updateCardRequest = new UpdateCardRequest(context);
        updateCardRequest.setCallback(callback);
        // Only the card id and branch location fields are sent; card number and identity fields
        // are not part of this request.
        Map<String, String> params = new HashMap<>();
        params.put("CardId", info.bankCardId);
        params.put("Province", info.province);
        params.put("City", info.city);
        params.put("BankBranchName", info.branchName);
        params.put("BankBranchCode", info.branchCode);
        updateCardRequest.sendRequest("https://rp-server.example/api/hongbao/payment/update-card-info", params);
    }

}
