/*
 * Greetings arrive as a plain array, in the order the server lists them.
 */
package com.easemob.redpacketsdk.callback;

/**
 * The settings: the greetings offered when sending.
 */
public interface SettingCallback {

    void initSetting(String[] setting);
}
