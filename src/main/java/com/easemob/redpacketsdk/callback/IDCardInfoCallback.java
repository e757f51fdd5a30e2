/*
 * The name and the ID number arrive through separate calls; failure gives a code and a text.
 */
package com.easemob.redpacketsdk.callback;

/**
 * The real-name info, see ReviewInfoPresenter.
 */
public interface IDCardInfoCallback {

    void showRealName(String realName);

    void showIDCardNo(String idCardNo);

    void onError(String code, String error);
}
