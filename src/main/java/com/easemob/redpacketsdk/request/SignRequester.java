/*
 * Contract for obtaining a signed token from AuthTokenData; implemented by SignRequesterImpl.
 */
package com.easemob.redpacketsdk.request;

import com.easemob.redpacketsdk.bean.AuthTokenData;

/**
 * 获取签名后的RPToken请求
 */
public interface SignRequester {

    void signToken(AuthTokenData authTokenData);
}
