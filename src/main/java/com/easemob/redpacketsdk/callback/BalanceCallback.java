package com.easemob.redpacketsdk.callback;

/**
 * BalancePresenter passes the balance string through unchanged, then the certification state, or
 * passes on the error code and message.
 */
public interface BalanceCallback {

    void showBalance(String balance);

    void onError(String code, String error);

    /**
     * The identity verification entry: visible 1 shows it; state 0 not verified, 1 verified,
     * 2 failed, 3 in review.
     */
    void showCertificationState(int visible, int state, String message);

}
