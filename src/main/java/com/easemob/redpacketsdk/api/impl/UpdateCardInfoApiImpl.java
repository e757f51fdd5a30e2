/*
 * Updates a card's branch details by sending the card ID with the province, city, branch name and
 * branch code from a WithdrawInfo. The callback receives a String result.
 */
package com.easemob.redpacketsdk.api.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.model.CompleteCardInfoModel;
import com.easemob.redpacketsdk.request.UpdateCardInfoRequest;
import com.easemob.redpacketsdk.bean.WithdrawInfo;

import java.util.HashMap;

public class UpdateCardInfoApiImpl implements CompleteCardInfoModel {
    private Context context;
    private RPValueCallback<String> callback;

    public UpdateCardInfoApiImpl(Context context, RPValueCallback<String> callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void updateCardInfo(WithdrawInfo withdrawInfo) {
        UpdateCardInfoRequest request = new UpdateCardInfoRequest(context);
        request.setCallback(callback);
        HashMap<String, String> params = new HashMap<String, String>();
        // Only CardId and the four location fields are sent. The card number and holder details
        // are not part of this request.
        params.put("CardId", withdrawInfo.bankCardId);
        params.put("Province", withdrawInfo.province);
        params.put("City", withdrawInfo.city);
        params.put("BankBranchName", withdrawInfo.branchName);
        params.put("BankBranchCode", withdrawInfo.branchCode);
        request.execute("https://api.service.example/api/hongbao/payment/update-card-info", params);
    }
}
