/*
 * Contract for requesting real-name information; the call takes no arguments.
 */
package com.easemob.redpacketsdk.request;

/**
 * 认证信息请求
 */
public interface RealNameRequester {

    void requestRealNameInfo();
}
