/*
 * Carries one red packet between screens and requests as a Parcelable. writeToParcel and the
 * Parcel constructor handle the fields in one fixed order, and Android uses CREATOR to rebuild an
 * instance from a Parcel, so all three must change together. Strings start as "", so a freshly
 * built packet has no null text fields, and ints start at 0.
 */
package com.easemob.redpacketsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A red packet: who sends it to whom, its amount and greeting, and for a group its count and type
 * ("avg", "rand" or "member"). Records and details fill the amounts, status and date. Strings
 * default to "", as in BankInfo.
 */
public class RedPacketInfo implements Parcelable {
    public String moneyID = "";
    public String moneyAmount = "";
    public String moneyGreeting = "";
    public String payPwd = "";
    public String tradeNo = "";
    public String fromUserId = "";
    public String fromNickName = "";
    public String fromAvatarUrl = "";
    public String toUserId = "";
    public String toNickName = "";
    public String toAvatarUrl = "";
    public String toGroupId = "";
    public int chatType;
    public int totalCount;
    public int takenCount;
    public String groupMoneyType = "";
    public String moneyMsgDirect = "";
    public String myAmount = "";
    public String redPacketAmount = "";
    public String totalMoney = "";
    public int status;
    public String date = "";
    public String imUserId = "";
    public String appUserId = "";
    public String imToken = "";

    /**
     * Needed alongside the Parcel constructor, so that code can build an empty packet and then
     * fill its fields.
     */
    public RedPacketInfo() {
    }

    @Override
    public int describeContents() {
        // 0 means that no file descriptors are among the parcelled values.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the format: the Parcel constructor must read the same fields, in the same
        // order and with the same types, or every later field shifts. A new field goes to the same
        // place in both methods.
        dest.writeString(moneyID);
        dest.writeString(moneyAmount);
        dest.writeString(moneyGreeting);
        dest.writeString(payPwd);
        dest.writeString(tradeNo);
        dest.writeString(fromUserId);
        dest.writeString(fromNickName);
        dest.writeString(fromAvatarUrl);
        dest.writeString(toUserId);
        dest.writeString(toNickName);
        dest.writeString(toAvatarUrl);
        dest.writeString(toGroupId);
        // These three are ints, and readInt must sit at the same three positions.
        dest.writeInt(chatType);
        dest.writeInt(totalCount);
        dest.writeInt(takenCount);
        dest.writeString(groupMoneyType);
        dest.writeString(moneyMsgDirect);
        dest.writeString(myAmount);
        dest.writeString(redPacketAmount);
        dest.writeString(totalMoney);
        dest.writeInt(status);
        dest.writeString(date);
        dest.writeString(imUserId);
        dest.writeString(appUserId);
        dest.writeString(imToken);
    }

    /**
     * Mirrors writeToParcel step by step; a null written by writeString comes back as null and
     * replaces the "" default.
     */
    protected RedPacketInfo(Parcel in) {
        moneyID = in.readString();
        moneyAmount = in.readString();
        moneyGreeting = in.readString();
        payPwd = in.readString();
        tradeNo = in.readString();
        fromUserId = in.readString();
        fromNickName = in.readString();
        fromAvatarUrl = in.readString();
        toUserId = in.readString();
        toNickName = in.readString();
        toAvatarUrl = in.readString();
        toGroupId = in.readString();
        chatType = in.readInt();
        totalCount = in.readInt();
        takenCount = in.readInt();
        groupMoneyType = in.readString();
        moneyMsgDirect = in.readString();
        myAmount = in.readString();
        redPacketAmount = in.readString();
        totalMoney = in.readString();
        status = in.readInt();
        date = in.readString();
        imUserId = in.readString();
        appUserId = in.readString();
        imToken = in.readString();
    }

    /**
     * Android looks up this static field by name to unparcel a RedPacketInfo, so without it
     * unmarshalling fails.
     */
    public static final Parcelable.Creator<RedPacketInfo> CREATOR = new Parcelable.Creator<RedPacketInfo>() {
        @Override
        public RedPacketInfo createFromParcel(Parcel source) {
            return new RedPacketInfo(source);
        }

        @Override
        public RedPacketInfo[] newArray(int size) {
            // Used for parcelled arrays; it returns an array whose slots are all null.
            return new RedPacketInfo[size];
        }
    };
}
