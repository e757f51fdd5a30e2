package com.easemob.redpacketsdk.callback;

public interface CaptchaVerifyCallback {
    /**
     * Receives the string the bind-card verification request returns on success.
     */
    void toSetPayPwd(String s);
    void onError(String code,String error);
}
