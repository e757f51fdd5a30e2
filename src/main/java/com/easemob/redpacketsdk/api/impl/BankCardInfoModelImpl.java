/*
 * Fetches the lists from which a bank card's province, city and branch are chosen. Each fetch
 * builds a URL from RedPacketUrls and hands it to load, which starts a new BankListRequest.
 * Results of all three fetches therefore come back through the same onSuccess, so the caller must
 * track which level it asked for. Cities need a province code taken from the first list, and
 * branches need the city, province and bank codes.
 */
package com.easemob.redpacketsdk.api.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.bean.BankInfo;
import com.easemob.redpacketsdk.model.BankCardInfoModel;
import com.easemob.redpacketsdk.request.BankListRequest;
import com.easemob.redpacketsdk.utils.RedPacketUrls;

import java.util.ArrayList;

/**
 * Province, city and branch lists from the bank URLs of RedPacketUrls, all to one callback.
 */
public class BankCardInfoModelImpl implements BankCardInfoModel {
    private Context context;
    private RPValueCallback<ArrayList<BankInfo>> callback;

    public BankCardInfoModelImpl(Context context, RPValueCallback<ArrayList<BankInfo>> callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * A new request is built for every call, and each one shares the stored context and callback.
     */
    private void load(String url) {
        BankListRequest request = new BankListRequest(context);
        request.setCallback(callback);
        request.execute(url);
    }

    @Override
    public void fetchProvinceList() {
        load(RedPacketUrls.getInstance().getBankProvinceUrl());
    }

    @Override
    public void fetchCityList(String provinceCode) {
        load(RedPacketUrls.getInstance().getBankCityUrl(provinceCode));
    }

    @Override
    public void fetchBranchList(String cityCode, String provinceCode, String bankCode) {
        // The branch URL names the city and the bank; the province code fills its last slot.
        load(RedPacketUrls.getInstance().getSubBankUrl(cityCode, bankCode, provinceCode));
    }
}
