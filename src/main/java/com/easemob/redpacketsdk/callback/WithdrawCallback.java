/*
 * Success carries nothing; failure brings a code and an error text.
 */
package com.easemob.redpacketsdk.callback;

/**
 * Outcome of a withdrawal.
 */
public interface WithdrawCallback {

    void dismissAndRefresh();

    void onError(String code, String error);
}
