/*
 * Debounces clicks with one timestamp shared across the whole process.
 */
package com.easemob.redpacketui.utils;

import android.os.SystemClock;

public class ClickUtil {

    private static final long MIN_INTERVAL = 500;
    private static long lastClick;

    /** True for a click within half a second of the one before it. */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClick < MIN_INTERVAL;
        // Updated even on fast clicks, so steady tapping every 300 ms stays fast after the first
        // tap.
        lastClick = now;
        return fast;
    }
}
