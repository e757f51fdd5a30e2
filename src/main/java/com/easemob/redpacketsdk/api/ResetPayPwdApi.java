/*
 * Takes all of its input as one BankInfo, as BindCardVerifyApi does.
 */
package com.easemob.redpacketsdk.api;

import com.easemob.redpacketsdk.bean.BankInfo;

/**
 * Sets the pay password with an SMS code.
 */
public interface ResetPayPwdApi {

    void resetPayPassword(BankInfo bankInfo);
}
