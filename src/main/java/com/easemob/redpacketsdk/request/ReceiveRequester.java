/*
 * Contract for claiming the red packet described by a RedPacketInfo.
 */
package com.easemob.redpacketsdk.request;

import com.easemob.redpacketsdk.bean.RedPacketInfo;

/**
 * 领取红包请求
 */
public interface ReceiveRequester {

    void receiveRedPacket(RedPacketInfo redPacketInfo);
}
