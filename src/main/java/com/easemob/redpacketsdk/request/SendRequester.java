/*
 * Contract for sending the red packet described by a RedPacketInfo.
 */
package com.easemob.redpacketsdk.request;

import com.easemob.redpacketsdk.bean.RedPacketInfo;

/**
 * 发红包请求
 */
public interface SendRequester {

    void sendRedPacket(RedPacketInfo redPacketInfo);
}
