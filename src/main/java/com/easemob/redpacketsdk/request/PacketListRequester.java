/*
 * Contract for requesting one user's red packet list, one page at a time.
 */
package com.easemob.redpacketsdk.request;

/**
 * 获取红包列表请求
 */
public interface PacketListRequester {

    void requestPacketList(String userId, int pageNo, int pageSize);
}
