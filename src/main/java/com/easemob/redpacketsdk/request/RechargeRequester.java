/*
 * Contract for the two top-up steps: a card recharge request and its verification, each taking the
 * amount as a string.
 */
package com.easemob.redpacketsdk.request;

import com.easemob.redpacketsdk.bean.BankInfo;
import com.easemob.redpacketsdk.bean.PayInfo;

/**
 * 充值请求
 */
public interface RechargeRequester {

    void rechargeCard(BankInfo bankInfo, String amount);

    void verifyRecharge(PayInfo payInfo, String amount);
}
