/*
 * The RedPacketInfo names the packet being taken; ReceiveRequest parses the reply.
 */
package com.easemob.redpacketsdk.api;

import com.easemob.redpacketsdk.bean.RedPacketInfo;

/**
 * Takes money from a red packet.
 */
public interface ReceiveApi {

    void receiveRedPacket(RedPacketInfo redPacketInfo);
}
