package com.easemob.redpacketsdk.presenter.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.request.IdPhotoRequester;
import com.easemob.redpacketsdk.request.impl.IdPhotoRequesterImpl;
import com.easemob.redpacketsdk.callback.ReviewCallback;

public class ReviewPresenter implements RPValueCallback<String> {
    private ReviewCallback mCallback;
    private IdPhotoRequester mReviewModel;

    public ReviewPresenter(Context context, ReviewCallback callback) {
        this.mCallback = callback;
        mReviewModel = new IdPhotoRequesterImpl(context, this);
    }

    /**
     * The server's result string is passed through unchanged.
     */
    @Override
    public void onSuccess(String jdHessianWriteResultInfo) {
        mCallback.onReviewSuccess(jdHessianWriteResultInfo);
    }

    @Override
    public void onError(String paramInt, String paramString) {
        mCallback.onReviewError(paramInt, paramString);
    }

    /**
     * Uploads the ID card's two photos, the files that filename (front) and realname (back) name;
     * the outcome arrives through ReviewCallback.
     */
    public void review(String filename, String realname) {
        mReviewModel.uploadIdPhoto(filename, realname);
    }

}
