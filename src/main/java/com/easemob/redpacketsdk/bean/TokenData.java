/*
 * Holds the identity and device details that the token requests send, and passes them between
 * components as a Parcelable. All twelve fields are strings with no defaults, so an unset field is
 * null and is written and read back as null. writeToParcel and the Parcel constructor share one
 * field order, and that order acts as the format.
 */
package com.easemob.redpacketsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the token requests send: the IM identity, the app user and the device.
 */
public class TokenData implements Parcelable {
    public String appKey;
    public String deviceId;
    public String deviceModel;
    public String osVersion;
    public String imUserId;
    public String imPassword;
    public String imToken;
    public String userNickname;
    public String appUserId;
    public String userId;
    public String orgName;
    public String appName;

    public TokenData() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A field added here must be read at the same position in the Parcel constructor, or every
        // later field shifts.
        dest.writeString(appKey);
        dest.writeString(deviceId);
        dest.writeString(deviceModel);
        dest.writeString(osVersion);
        dest.writeString(imUserId);
        dest.writeString(imPassword);
        dest.writeString(imToken);
        dest.writeString(userNickname);
        dest.writeString(appUserId);
        dest.writeString(userId);
        dest.writeString(orgName);
        dest.writeString(appName);
    }

    protected TokenData(Parcel in) {
        appKey = in.readString();
        deviceId = in.readString();
        deviceModel = in.readString();
        osVersion = in.readString();
        imUserId = in.readString();
        imPassword = in.readString();
        imToken = in.readString();
        userNickname = in.readString();
        appUserId = in.readString();
        userId = in.readString();
        orgName = in.readString();
        appName = in.readString();
    }

    /**
     * Android looks this up to rebuild a TokenData from a Parcel.
     */
    public static final Parcelable.Creator<TokenData> CREATOR = new Parcelable.Creator<TokenData>() {
        @Override
        public TokenData createFromParcel(Parcel source) {
            return new TokenData(source);
        }

        @Override
        public TokenData[] newArray(int size) {
            return new TokenData[size];
        }
    };
}
