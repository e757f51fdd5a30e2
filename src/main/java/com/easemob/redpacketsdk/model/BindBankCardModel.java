/*
 * BindCardRequest returns the bill reference that the verify step uses.
 */
package com.easemob.redpacketsdk.model;

import com.easemob.redpacketsdk.bean.BankInfo;

/**
 * Starts binding a card; the server sends an SMS code.
 */
public interface BindBankCardModel {

    void bindCard(BankInfo bankInfo);
}
