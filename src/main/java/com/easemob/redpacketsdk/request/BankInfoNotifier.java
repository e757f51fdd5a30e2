/*
 * Single-method listener that is handed a BankInfo through notifyBankInfo.
 */
package com.easemob.redpacketsdk.request;

import com.easemob.redpacketsdk.bean.BankInfo;

/**
 * 银行卡通知
 */
public interface BankInfoNotifier {

    void notifyBankInfo(BankInfo bankInfo);
}
