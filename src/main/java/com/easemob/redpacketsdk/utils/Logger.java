/*
 * Gates debug logging: messages reach Logcat only while the public debugMode flag is true.
 */
package com.easemob.redpacketsdk.utils;

import android.util.Log;

/**
 * The SDK's log; quiet unless RedPacket.setDebugMode(true).
 */
public class Logger {

    public static boolean debugMode = false;

    public static void log(String tag, String message) {
        if (debugMode) {
            // String.valueOf writes a null message as the text "null".
            Log.d(tag, String.valueOf(message));
        }
    }
}
