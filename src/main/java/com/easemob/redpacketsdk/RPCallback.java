/*
 * Success takes no arguments; failure carries an error code and a message text.
 */
package com.easemob.redpacketsdk;

/**
 * Outcome of an SDK call that hands back no value.
 */
public interface RPCallback {

    void onSuccess();

    void onError(String code, String message);
}
