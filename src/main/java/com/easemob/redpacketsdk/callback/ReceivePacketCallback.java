/*
 * Delivers a received packet's data map, signals that a random or average packet is gone, or
 * reports an error.
 */
package com.easemob.redpacketsdk.callback;

import java.util.HashMap;

public interface ReceivePacketCallback {
    void showReceivePacket(HashMap<String, Object> info);
    void showRandomPacketOut();
    void showAveragePacketOut();
    void onReceivePacketError(String errorCode, String errorMessage);
}
