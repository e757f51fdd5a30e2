/*
 * One selectable payment option: a change balance, change and JD availability flags, a card
 * suffix, a pay type and per-card single and daily limits. It inherits BankInfo but parcels on its
 * own, writing seven values in a fixed order without calling BankInfo's writeToParcel. After a
 * round trip, every inherited field except cardSuffix holds BankInfo's default. PayInfo stores
 * these objects in bankInfoList and parcels them through this CREATOR.
 */
package com.easemob.redpacketsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PayTypeInfo extends BankInfo implements Parcelable {
    public String changeBalance = "";
    public boolean changeAvailable = false;
    public boolean jdAvailable = true;
    public int payType = 0;
    /**
     * Zero until assigned; the same holds for singleDayLimit.
     */
    public double singleLimit = 0;//厂商的银行卡单笔限额
    public double singleDayLimit = 0;//厂商的银行卡的单日限额


    public PayTypeInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Only a subset of the inherited BankInfo fields is parceled here.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these seven values in this exact order, so any added field
        // needs a matching write and read in the same position.
        dest.writeString(this.changeBalance);
        dest.writeByte(this.changeAvailable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.jdAvailable ? (byte) 1 : (byte) 0);
        dest.writeString(this.cardSuffix);
        dest.writeInt(this.payType);
        dest.writeDouble(this.singleLimit);
        dest.writeDouble(this.singleDayLimit);
    }

    /**
     * Calls no super(in); the implicit BankInfo() leaves bankName, phoneNo, bankCardId and the
     * other unparceled fields at "" (color at null), although toString prints some of them.
     */
    protected PayTypeInfo(Parcel in) {
        this.changeBalance = in.readString();
        this.changeAvailable = in.readByte() != 0;
        this.jdAvailable = in.readByte() != 0;
        this.cardSuffix = in.readString();
        this.payType = in.readInt();
        this.singleLimit = in.readDouble();
        this.singleDayLimit = in.readDouble();
    }

    public static final Parcelable.Creator<PayTypeInfo> CREATOR = new Parcelable.Creator<PayTypeInfo>() {
        @Override
        public PayTypeInfo createFromParcel(Parcel source) {
            return new PayTypeInfo(source);
        }

        @Override
        public PayTypeInfo[] newArray(int size) {
            return new PayTypeInfo[size];
        }
    };

    @Override
    public String toString() {
        return "PayTypeInfo{" +
                "changeBalance='" + changeBalance + '\'' +
                ", changeAvailable=" + changeAvailable +
                ", jdAvailable=" + jdAvailable +
                ", cardSuffix='" + cardSuffix + '\'' +
                ", bankName='" + bankName + '\'' +
                ", phoneNo='" + phoneNo + '\'' +
                ", bankCardId='" + bankCardId + '\'' +
                ", singleLimit='" + singleLimit + '\'' +
                ", singleDayLimit='" + singleDayLimit + '\'' +
                ", payType=" + payType +
                '}';
    }
}
