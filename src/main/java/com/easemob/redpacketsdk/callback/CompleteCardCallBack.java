/*
 * Success carries no data; failure carries a code and an error text.
 */
package com.easemob.redpacketsdk.callback;

/**
 * Outcome of adding branch details to a card.
 */
public interface CompleteCardCallBack {

    void finishAndRefresh();

    void onError(String code, String error);
}
