/*
 * Public string fields with no defaults; every field starts null until it is filled.
 */
package com.easemob.redpacketsdk.bean;

/**
 * Signed partner parameters, see RedPacketUrls.toSignMap.
 */
public class AuthTokenInfo {
    public String partner;
    public String userId;
    public String timestamp;
    public String regHongbaoUser;
    public String sign;
}
