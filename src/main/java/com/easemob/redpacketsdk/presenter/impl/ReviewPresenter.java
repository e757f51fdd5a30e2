/*
 * Sends two ID photos for review through an IdPhotoRequester that reports back to this presenter,
 * which forwards the result string to onReviewSuccess and any error code and message to
 * onReviewError.
 */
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

    @Override
    public void onSuccess(String result) {
        mCallback.onReviewSuccess(result);
    }

    @Override
    public void onError(String code, String message) {
        mCallback.onReviewError(code, message);
    }

    /**
     * Uploads the ID card's two photos, the files that frontPhoto and backPhoto name;
     * the outcome arrives through ReviewCallback.
     */
    public void review(String frontPhoto, String backPhoto) {
        mReviewModel.uploadIdPhoto(frontPhoto, backPhoto);
    }

}
