/*
 * The whole RedPacketInfo is passed; SendRequest returns the new packet's ID.
 */
package com.easemob.redpacketsdk.api;

import com.easemob.redpacketsdk.bean.RedPacketInfo;

/**
 * Sends a red packet.
 */
public interface SendApi {

    void sendRedPacket(RedPacketInfo redPacketInfo);
}
