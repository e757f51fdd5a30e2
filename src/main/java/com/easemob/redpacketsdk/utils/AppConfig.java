/*
 * A shared singleton that gathers the app and device values sent with requests: the package name,
 * the stored device id, and the platform's model and release strings.
 */
package com.easemob.redpacketsdk.utils;

import android.content.Context;
import android.os.Build;

/**
 * What the requests tell the server of the app and the device.
 */
public class AppConfig {

    private static final AppConfig instance = new AppConfig();

    public static AppConfig getInstance() {
        return instance;
    }

    /** The host app's package name. */
    public String getAppKey(Context context) {
        return context.getPackageName();
    }

    /** The device id that RedPacket.initContext stored. */
    public String getDeviceId(Context context) {
        // Reads RPPreferenceManager, so RPPreferenceManager.init must have run before this is
        // called.
        return RPPreferenceManager.getInstance().getDeviceId();
    }

    public String getDeviceModel(Context context) {
        // Both values come from the platform's Build class and stay fixed for the process; the
        // context is not consulted.
        return Build.MODEL;
    }

    public String getOsVersion(Context context) {
        return Build.VERSION.RELEASE;
    }
}
