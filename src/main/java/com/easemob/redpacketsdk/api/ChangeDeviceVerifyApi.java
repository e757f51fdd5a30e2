/*
 * Second step after ChangeDeviceApi: the SMS code plus the bill reference that ChangeDeviceRequest
 * returned.
 */
package com.easemob.redpacketsdk.api;

/**
 * Confirms a device change with its SMS code.
 */
public interface ChangeDeviceVerifyApi {

    void verifyDeviceChange(String authCode, String billRef);
}
