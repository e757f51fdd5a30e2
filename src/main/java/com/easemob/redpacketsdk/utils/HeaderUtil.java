/*
 * Builds the two headers attached to each request from RedPacket's static token and device id
 * fields, which are read anew on every call.
 */
package com.easemob.redpacketsdk.utils;

import com.easemob.redpacketsdk.RedPacket;

import java.util.HashMap;
import java.util.Map;

/**
 * The headers every request carries: the red packet token and the device id.
 */
public class HeaderUtil {

    private static final HeaderUtil instance = new HeaderUtil();

    public static HeaderUtil getInstance() {
        return instance;
    }

    public Map<String, String> getRequestHeader() {
        // A new map on every call, so a caller can add its own headers without touching another
        // request's.
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("x-auth-token", RedPacket.sToken);
        headers.put("device-id", RedPacket.sDeviceId);
        return headers;
    }
}
