/*
 * requestRecharge starts with a card and an amount; verifyRecharge then confirms with a PayInfo
 * and repeats the amount.
 */
package com.easemob.redpacketsdk.model;

import com.easemob.redpacketsdk.bean.BankInfo;
import com.easemob.redpacketsdk.bean.PayInfo;

/**
 * Recharges the change from a card, in two steps.
 */
public interface ApplyPayModel {

    void requestRecharge(BankInfo bankInfo, String payAmount);
    void verifyRecharge(PayInfo payInfo, String payAmount);
}
