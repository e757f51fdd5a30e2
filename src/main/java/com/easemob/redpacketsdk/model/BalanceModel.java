/*
 * PaymentMoneyRequest maps the reply to the balance and certification fields.
 */
package com.easemob.redpacketsdk.model;

/**
 * Fetches the change balance.
 */
public interface BalanceModel {

    void fetchPaymentMoney();
}
