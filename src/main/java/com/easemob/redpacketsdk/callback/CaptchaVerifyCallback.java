/*
 * Receives the bank card id for the pay-password step, or an error.
 */
package com.easemob.redpacketsdk.callback;

public interface CaptchaVerifyCallback {
    void toSetPayPwd(String bankCardId);
    void onError(String code,String error);
}
