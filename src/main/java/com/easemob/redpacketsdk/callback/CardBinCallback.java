/*
 * CardBinPresenter passes a card's bank name and card number length, or an error.
 */
package com.easemob.redpacketsdk.callback;

public interface CardBinCallback {
    void showBankName(String name);
    void setEditTextLength(int length);
    void onError(String code,String error);
}
