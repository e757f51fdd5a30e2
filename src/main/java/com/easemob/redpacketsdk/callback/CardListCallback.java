/*
 * showBankCardList gets the cards as BankInfo items; on failure, onCardListError gets a code and a
 * message.
 */
package com.easemob.redpacketsdk.callback;

import java.util.ArrayList;
import com.easemob.redpacketsdk.bean.BankInfo;

/**
 * The bound cards, see MyBankCardPresenter.
 */
public interface CardListCallback {

    void showBankCardList(ArrayList<BankInfo> bankInfos);

    void onCardListError(String code, String error);
}
