/*
 * The page comes as an untyped map, so callers must cast each value.
 */
package com.easemob.redpacketsdk.callback;

import java.util.HashMap;

/**
 * One page of a packet's detail: "head", "list" and "page".
 */
public interface PacketDetailCallback {

    void showPacketDetail(HashMap<String, Object> map);
}
