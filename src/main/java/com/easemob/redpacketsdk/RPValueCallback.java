/*
 * Generic counterpart of RPCallback: success delivers the typed result, and failure delivers the
 * same code and message pair.
 */
package com.easemob.redpacketsdk;

/**
 * Outcome of an SDK call that hands back a value of type T.
 */
public interface RPValueCallback<T> {

    void onSuccess(T value);

    void onError(String code, String message);
}
