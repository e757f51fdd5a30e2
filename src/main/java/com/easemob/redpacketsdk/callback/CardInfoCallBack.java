/*
 * CardInfoPresenter either sends the user to withdrawal, sends them to card binding with type 0 or
 * 1, or reports an error.
 */
package com.easemob.redpacketsdk.callback;

import com.easemob.redpacketsdk.bean.WithdrawInfo;

public interface CardInfoCallBack {

    void toBindBankCard(int type);

    void toWithdrawMoney(WithdrawInfo info);

    void onInfoError(String code, String error);
}
