/*
 * Reports a verified payment's order code, or an error code and message.
 */
package com.easemob.redpacketsdk.callback;

public interface VerifyPayCallback {
    void verifyPaySuccess(String orderCode);
    void verifyPayError(String code,String error);
}
