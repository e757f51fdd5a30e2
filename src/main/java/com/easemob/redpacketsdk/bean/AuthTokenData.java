/*
 * Plain holder with public fields; nothing is validated or defaulted, so unset fields stay null.
 */
package com.easemob.redpacketsdk.bean;

/**
 * Sent to the sign request, see RedPacket.initRPAuthToken.
 */
public class AuthTokenData {
    public String receiverAccount;
    public String receiverName;
    public String type;
    public String userId;
    public String identify;
}
