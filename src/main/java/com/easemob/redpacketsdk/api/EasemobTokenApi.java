/*
 * The TokenData passed supplies the IM user, password or token, and the device fields.
 */
package com.easemob.redpacketsdk.api;

import com.easemob.redpacketsdk.bean.TokenData;

/**
 * Exchanges the IM identity for a red packet token.
 */
public interface EasemobTokenApi {

    void requestEasemobToken(TokenData tokenData);
}
