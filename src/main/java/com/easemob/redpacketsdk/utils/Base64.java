/*
 * Thin wrapper over the platform Base64 encoder that gives one unbroken line of output.
 */
package com.easemob.redpacketsdk.utils;

public class Base64 {

    /** Standard Base64 without line breaks. */
    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
