/*
 * The BankInfo passed holds the card and the code to confirm.
 */
package com.easemob.redpacketsdk.api;

import com.easemob.redpacketsdk.bean.BankInfo;

/**
 * Confirms a card binding with its SMS code.
 */
public interface BindCardVerifyApi {

    void verifyBindCard(BankInfo bankInfo);
}
