/*
 * Holds a user's payment options and limits, on top of the bank fields it inherits from BankInfo,
 * and carries them between Android components as a Parcelable. writeToParcel and the protected
 * Parcel constructor must stay in lockstep: they write and read the same seven values in the same
 * order. CREATOR routes unparcelling through that constructor.
 */
package com.easemob.redpacketsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PayTypeInfo extends BankInfo implements Parcelable {
    public String changeBalance = "";//零钱余额
    public boolean changeAvailable;//是否绑定零钱
    public boolean jdAvailable;//是否绑定银行卡支付

    public int payType = 0;

    public double singleLimit = 0.0;//单笔限制
    public double singleDayLimit = 0.0;//单日限制

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.changeBalance);
        // Booleans travel as one byte each, 1 for true and 0 for false, and the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.changeAvailable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.jdAvailable ? (byte) 1 : (byte) 0);
        dest.writeString(this.cardSuffix);
        dest.writeInt(this.payType);
        dest.writeDouble(this.singleLimit);
        dest.writeDouble(this.singleDayLimit);
    }

    public PayTypeInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, so adding or reordering a field
     * on one side but not the other shifts every later read.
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

    public static final Creator<PayTypeInfo> CREATOR = new Creator<PayTypeInfo>() {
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
