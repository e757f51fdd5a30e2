/*
 * Callback that ApplyPayPresenter uses to report a recharge request's outcome.
 */
package com.easemob.redpacketsdk.callback;

import com.easemob.redpacketsdk.bean.BankInfo;

public interface ApplyPayCallback {

    void applyPaySuccess(BankInfo info);

    void applyPayError(String code, String error);
}
