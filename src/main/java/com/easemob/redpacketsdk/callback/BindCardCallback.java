/*
 * BindCardPresenter picks one of these methods for each bill reference returned by card binding.
 */
package com.easemob.redpacketsdk.callback;

public interface BindCardCallback {

    void toPhoneCaptcha(String billRef);

    void startCountdown(String billRef);//发送验证码

    void onError(String code, String error);
}
