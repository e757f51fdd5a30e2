/*
 * Success passes the server's result string; errors pass a code and a text.
 */
package com.easemob.redpacketsdk.callback;

/**
 * Outcome of the ID photo upload.
 */
public interface ReviewCallback {

    void onReviewSuccess(String result);

    void onReviewError(String code, String error);
}
