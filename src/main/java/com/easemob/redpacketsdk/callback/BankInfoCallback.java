/*
 * Receives the province, city or branch lists that BankCardInfoPresenter fetches, or an error code
 * and message.
 */
package com.easemob.redpacketsdk.callback;

import com.easemob.redpacketsdk.bean.BankInfo;

import java.util.ArrayList;

public interface BankInfoCallback {

    void showProvinceList(ArrayList<BankInfo> infos);

    void showCityList(ArrayList<BankInfo> infos);

    void showBankBranchList(ArrayList<BankInfo> infos,String companyName);

    void onBankInfoError(String code, String error);

}
