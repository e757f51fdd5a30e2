/*
 * Uploads a log string through LogApiImpl. No caller callback is taken, so both the success reply
 * and any error end in empty handlers, and the caller never learns the outcome.
 */
package com.easemob.redpacketsdk.presenter.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.api.LogApi;
import com.easemob.redpacketsdk.api.impl.LogApiImpl;

public class UploadLogPresenter implements RPValueCallback<String> {

    private LogApi mUploadLogModel;

    public UploadLogPresenter(Context context) {
        mUploadLogModel = new LogApiImpl(context, this);
    }

    public void uploadLog(String content) {
        mUploadLogModel.uploadLog(content);
    }

    @Override
    public void onSuccess(String data) {

    }

    @Override
    public void onError(String error, String msg) {

    }
}
