/*
 * Contract for requesting settings; nothing is returned, so implementers report through a
 * callback.
 */
package com.easemob.redpacketsdk.request;

/**
 * 获取红包设置请求
 */
public interface SettingsRequester {

    void requestSettings();
}
