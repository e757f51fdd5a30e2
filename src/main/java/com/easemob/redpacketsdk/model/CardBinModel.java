/*
 * Implemented by CardBinModelImpl, which answers with a BankInfo.
 */
package com.easemob.redpacketsdk.model;

/**
 * Looks up the bank of a card number.
 */
public interface CardBinModel {

    void getCardBin(String cardNo);
}
