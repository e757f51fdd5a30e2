/*
 * Binds a bank card through BindCardApiImpl and turns the returned bill reference into the next
 * view step. The event tag fixed at construction decides that step for every reply: 1001 opens the
 * phone captcha page, and any other tag starts the resend countdown with the same bill reference.
 * Errors pass to the view unchanged.
 */
package com.easemob.redpacketsdk.presenter.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.model.BindBankCardModel;
import com.easemob.redpacketsdk.api.impl.BindCardApiImpl;
import com.easemob.redpacketsdk.bean.BankInfo;
import com.easemob.redpacketsdk.callback.BindCardCallback;

public class BindCardPresenter implements RPValueCallback<String> {

    private BindCardCallback mCallback;
    private BindBankCardModel mBindBankCardModel;

    private int eventTag;

    public BindCardPresenter(Context context, int eventTag, BindCardCallback callback) {
        mCallback = callback;
        this.eventTag = eventTag;
        mBindBankCardModel = new BindCardApiImpl(context, this);
    }


    @Override
    public void onSuccess(String billRef) {
        if (eventTag == 1001) {
            mCallback.toPhoneCaptcha(billRef);
        } else {
            mCallback.startCountdown(billRef);
        }
    }

    @Override
    public void onError(String code, String error) {
        mCallback.onError(code, error);
    }

    /**
     * The result arrives later through this presenter's onSuccess or onError.
     */
    public void bindBankCard(BankInfo bankInfo){
        mBindBankCardModel.bindCard(bankInfo);
    }
}
