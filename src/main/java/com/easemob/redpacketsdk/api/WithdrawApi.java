/*
 * Card ID, pay password and amount are all passed as strings.
 */
package com.easemob.redpacketsdk.api;

/**
 * Withdraws change to a bound card.
 */
public interface WithdrawApi {

    void withdraw(String bankCardId, String payPwd, String payAmount);
}
