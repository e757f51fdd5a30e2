/*
 * Loads province, city or bank branch lists through BankCardInfoModelImpl and routes each reply by
 * an event tag. Each load starts the fetch and then records the caller's tag in mEventTag. Replies
 * are therefore routed by the tag of the most recent load, not by the request they answer, so one
 * presenter serves one request at a time. Before a branch list is shown, the company prefix taken
 * from its first entry is removed from every branch name, and that prefix goes to the view
 * separately.
 */
package com.easemob.redpacketsdk.presenter.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.model.BankCardInfoModel;
import com.easemob.redpacketsdk.api.impl.BankCardInfoModelImpl;
import com.easemob.redpacketsdk.bean.BankInfo;
import com.easemob.redpacketsdk.callback.BankInfoCallback;

import java.util.ArrayList;

public class BankCardInfoPresenter implements RPValueCallback<ArrayList<BankInfo>> {

    private BankInfoCallback mCallback;

    private BankCardInfoModel mBankCardInfoModel;

    /**
     * onSuccess shows provinces for 276, cities for 286 and branches for 296; for 266 or any other
     * value it calls the view with nothing.
     */
    private int mEventTag;

    public BankCardInfoPresenter(Context context, BankInfoCallback callback) {
        mCallback = callback;
        mBankCardInfoModel = new BankCardInfoModelImpl(context, this);
    }

    public void loadBankProvince(int eventTag) {
        mBankCardInfoModel.fetchProvinceList();
        mEventTag = eventTag;
    }

    public void loadBankCity(String code, int eventTag) {
        mBankCardInfoModel.fetchCityList(code);
        mEventTag = eventTag;
    }

    public void loadBankBranch(String cityCode, String provinceCode, String bankCode, int eventTag) {
        mBankCardInfoModel.fetchBranchList(cityCode, provinceCode, bankCode);
        mEventTag = eventTag;
    }

    @Override
    public void onSuccess(ArrayList<BankInfo> arrayList) {
        // An empty list, or tag 266, makes no view call at all, so the view receives neither data
        // nor an error.
        if (arrayList.size() > 0 && mEventTag != 266) {
            if (mEventTag == 276) {
                mCallback.showProvinceList(arrayList);
            } else if (mEventTag == 286) {
                mCallback.showCityList(arrayList);
            } else if (mEventTag == 296) {
                // strip the common company prefix from every branch name
                String nameStr = arrayList.get(0).branchName;
                // Stays empty when the first name has no "公司", or when "公司" ends the name; the
                // view then gets an empty company and unchanged names.
                String temCompany = "";
                if (nameStr.contains("公司")) {
                    // Example: for "甲公司东城支行", indexOf gives 1, plus 2 is 3; since length 7 is
                    // greater than 3, the prefix is "甲公司".
                    int index = nameStr.indexOf("公司") + 2;
                    if (nameStr.length() > index) {
                        temCompany = nameStr.substring(0, index);
                    }
                    for (int i = 0; i < arrayList.size(); i++) {
                        // Every entry is stripped with the first entry's prefix; names that lack
                        // it are left as they are. Example: "甲公司东城支行" becomes "东城支行".
                        arrayList.get(i).branchName = arrayList.get(i).branchName.replace(temCompany, "");

                    }
                }
                mCallback.showBankBranchList(arrayList, temCompany);
            }
        }
    }

    @Override
    public void onError(String code, String error) {
        mCallback.onBankInfoError(code, error);
    }
}
