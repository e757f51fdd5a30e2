/*
 * Contract for requesting a token from a TokenData; implemented by EasemobTokenRequesterImpl.
 */
package com.easemob.redpacketsdk.request;

import com.easemob.redpacketsdk.bean.TokenData;

/**
 * 获取红包Token请求
 */
public interface EasemobTokenRequester {

    void requestEasemobToken(TokenData tokenData);
}
