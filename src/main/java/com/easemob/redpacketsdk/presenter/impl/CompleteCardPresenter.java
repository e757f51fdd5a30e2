/*
 * Sends updated card details taken from a WithdrawInfo through UpdateCardInfoApiImpl. Any success
 * reply makes the view finish and refresh; errors pass through with code and message.
 */
package com.easemob.redpacketsdk.presenter.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.model.CompleteCardInfoModel;
import com.easemob.redpacketsdk.api.impl.UpdateCardInfoApiImpl;
import com.easemob.redpacketsdk.bean.WithdrawInfo;
import com.easemob.redpacketsdk.callback.CompleteCardCallBack;

public class CompleteCardPresenter implements RPValueCallback<String> {

    private CompleteCardInfoModel mCompleteCardInfoModel;
    private CompleteCardCallBack mCallback;

    public CompleteCardPresenter(Context context, CompleteCardCallBack callback) {
        mCallback = callback;
        mCompleteCardInfoModel = new UpdateCardInfoApiImpl(context, this);
    }

    @Override
    public void onSuccess(String s) {
        // The returned string is not used; success alone triggers the refresh.
        mCallback.finishAndRefresh();
    }

    @Override
    public void onError(String code, String error) {
        mCallback.onError(code, error);
    }

    public void completeCardInfo(WithdrawInfo info){
        mCompleteCardInfoModel.updateCardInfo(info);
    }
}
