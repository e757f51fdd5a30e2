package com.easemob.redpacketsdk.callback;

/**
 * BalancePresenter passes the balance string through unchanged, or passes on the error code and
 * message.
 */
public interface BalanceCallback {

    void showBalance(String balance);

    void onError(String code, String error);

}
