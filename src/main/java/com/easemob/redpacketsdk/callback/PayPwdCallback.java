/*
 * Either moves on through toChangActivity or reports an error code and message.
 */
package com.easemob.redpacketsdk.callback;

public interface PayPwdCallback {
    void toChangActivity();
    void onError(String code,String error);
}
