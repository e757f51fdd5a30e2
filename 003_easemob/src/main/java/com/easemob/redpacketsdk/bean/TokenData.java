package com.easemob.redpacketsdk.bean;

/**
 * What the token requests send: the IM identity, the app user and the device.
 */
public class TokenData {
    public String appKey;
    public String deviceId;
    public String deviceModel;
    public String osVersion;
    public String imUserId;
    public String imPassword;
    public String imToken;
    public String userNickname;
    public String appUserId;
    public String userId;
    public String orgName;
    public String appName;
}
