/*
 * Classifies the active network. It is NONE when there is no active network info or it is not
 * connected, WIFI for the Wi-Fi type, and MOBILE for every other connected type.
 * isNetworkAvailable is true for anything but NONE.
 */
package com.easemob.redpacketui.netstatus;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The device's connectivity.
 */
public class NetState {

    public enum NetStateType {
        WIFI, MOBILE, NONE
    }

    public static boolean isNetworkAvailable(Context context) {
        return getNetStateType(context) != NetStateType.NONE;
    }

    public static NetStateType getNetStateType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetStateType.NONE;
        }
        // Any connected type other than TYPE_WIFI, not only cellular, lands on MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetStateType.WIFI : NetStateType.MOBILE;
    }
}
