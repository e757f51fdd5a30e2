/*
 * Stores the SDK's string values in a private SharedPreferences file named rp_preferences.
 * getInstance returns null until init has run, and calling init again replaces the instance. Each
 * getter returns an empty string for a key that was never written, and every setter goes through
 * put.
 */
package com.easemob.redpacketsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's stored values: the red packet token, the user ids, the IM token and the device id.
 */
public class RPPreferenceManager {

    private static RPPreferenceManager instance;

    private final SharedPreferences preferences;

    private RPPreferenceManager(Context context) {
        preferences = context.getSharedPreferences("rp_preferences", Context.MODE_PRIVATE);
    }

    public static synchronized void init(Context context) {
        instance = new RPPreferenceManager(context);
    }

    public static RPPreferenceManager getInstance() {
        return instance;
    }

    /**
     * The key strings below are what is stored on disk; renaming one leaves values saved under the
     * old name unread.
     */
    private void put(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get right after a set sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public String getRPToken() {
        return preferences.getString("rp_token", "");
    }

    public void setRPToken(String token) {
        put("rp_token", token);
    }

    public String getIMUserId() {
        return preferences.getString("im_user_id", "");
    }

    public void setIMUserId(String imUserId) {
        put("im_user_id", imUserId);
    }

    public String getAppUserId() {
        return preferences.getString("app_user_id", "");
    }

    public void setAppUserId(String appUserId) {
        put("app_user_id", appUserId);
    }

    public String getIMToken() {
        return preferences.getString("im_token", "");
    }

    public void setIMToken(String imToken) {
        put("im_token", imToken);
    }

    /** The background of the packet detail page; empty for the placeholder. */
    public String getBgUrl() {
        return preferences.getString("bg_url", "");
    }

    public String getDeviceId() {
        return preferences.getString("device_id", "");
    }

    /**
     * AppConfig.getDeviceId reads this value back.
     */
    public void setDeviceId(String deviceId) {
        put("device_id", deviceId);
    }
}
