/*
 * No input and no return value; any result reaches the caller another way.
 */
package com.easemob.redpacketsdk.request;

/**
 * 银行卡列表请求
 */
public interface BankCardListRequester {

    void requestBankCards();
}
