/*
 * Contract for requesting a login token from TokenData; implemented by TokenRequesterImpl.
 */
package com.easemob.redpacketsdk.request;

import com.easemob.redpacketsdk.bean.TokenData;

/**
 * 获取环信Token请求
 */
public interface TokenRequester {

    void requestToken(TokenData tokenData);
}
