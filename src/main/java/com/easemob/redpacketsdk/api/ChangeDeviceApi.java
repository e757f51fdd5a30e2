/*
 * First of two steps; ChangeDeviceVerifyApi completes it with the code.
 */
package com.easemob.redpacketsdk.api;

/**
 * Asks for the SMS code of a device change.
 */
public interface ChangeDeviceApi {

    void requestDeviceChange();
}
