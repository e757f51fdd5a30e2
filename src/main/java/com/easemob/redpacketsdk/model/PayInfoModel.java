/*
 * WalletRequest builds the PayInfo, including its list of cards.
 */
package com.easemob.redpacketsdk.model;

/**
 * Fetches the wallet: balance, limits and cards.
 */
public interface PayInfoModel {

    void fetchWallet();
}
