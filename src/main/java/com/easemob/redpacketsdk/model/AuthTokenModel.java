/*
 * Takes an AuthTokenData; SignTokenRequest reads the token from the reply.
 */
package com.easemob.redpacketsdk.model;

import com.easemob.redpacketsdk.bean.AuthTokenData;

/**
 * Gets a signed red packet token.
 */
public interface AuthTokenModel {

    void signToken(AuthTokenData authTokenData);
}
