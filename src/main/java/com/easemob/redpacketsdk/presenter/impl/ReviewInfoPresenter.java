/*
 * Fetches the user's real-name details and shows them through an IDCardInfoCallback. getIDCardInfo
 * asks a RealNameRequesterImpl, which was built with this presenter as its listener. The reply
 * comes back through onSuccess or onError.
 */
package com.easemob.redpacketsdk.presenter.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.request.RealNameRequester;
import com.easemob.redpacketsdk.request.impl.RealNameRequesterImpl;
import com.easemob.redpacketsdk.bean.BankInfo;
import com.easemob.redpacketsdk.callback.IDCardInfoCallback;

public class ReviewInfoPresenter implements RPValueCallback<BankInfo> {
    private IDCardInfoCallback mCallback;
    private RealNameRequester mReviewInfoModel;

    public ReviewInfoPresenter(Context context, IDCardInfoCallback callback) {
        this.mCallback = callback;
        mReviewInfoModel = new RealNameRequesterImpl(context, this);
    }

    @Override
    public void onSuccess(BankInfo iDCardInfo) {
        // Only realName and IDNo of the returned BankInfo are used, shown in that order. A null
        // result would throw here.
        mCallback.showRealName(iDCardInfo.realName);
        mCallback.showIDCardNo(iDCardInfo.IDNo);
    }

    @Override
    public void onError(String code, String message) {
        mCallback.onError(code, message);
    }

    /**
     * Requests the real-name info; results arrive through onSuccess or onError.
     */
    public void getIDCardInfo() {
        mReviewInfoModel.requestRealNameInfo();
    }


}
