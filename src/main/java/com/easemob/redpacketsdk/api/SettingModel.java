/*
 * SettingsRequest turns the reply into the greetings array that SettingCallback receives.
 */
package com.easemob.redpacketsdk.api;

/**
 * Fetches the red packet settings.
 */
public interface SettingModel {

    void fetchSettings();
}
