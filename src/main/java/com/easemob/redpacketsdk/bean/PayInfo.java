/*
 * Extends BankInfo with the wallet balance, per-channel totals, remaining amounts and messages,
 * channel flags, a list of PayTypeInfo options and a list of pay mode strings. Parceling writes
 * the inherited BankInfo block first through super, then these fields in a fixed order, and the
 * Parcel constructor reads the same sequence. Booleans travel as one byte each, 1 or 0. The four
 * is*Supported flags start true only for the no-arg constructor; after unparceling they hold
 * whatever was written.
 */
package com.easemob.redpacketsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PayInfo extends BankInfo implements Parcelable {
    public double balance;//余额
    public boolean hasPwd;//是否有支付密码
    public double total;
    public double remain;
    public String message;
    public double jdTotal;
    public double jdRemain;
    public String jdMessage;
    public double singleTotal;
    public double singleRemain;
    public String singleMessage;
    public double transferTotal;//转账金额
    public double transferRemain;//转账未提现钱
    public String transferMessage;//转账提示
    public double aliPayTotal;//支付宝余额
    public double aliPayRemain;//支付宝未提现钱
    public String aliPayMessage;//支付宝提示
    public int payType;
    public boolean isTransfer;//是否可转账
    public boolean isBindCard;//是否绑卡
    public boolean isChangeAvailable;//零钱是否可用
    /**
     * Elements are PayTypeInfo, whose parceling keeps only part of BankInfo, so list items that
     * come back from a parcel have their other BankInfo fields reset to BankInfo's defaults.
     */
    public ArrayList<PayTypeInfo> bankInfoList;//银行卡列表
    /**
     * True unless set otherwise; the three flags below share this default.
     */
    public boolean isJdPaySupported = true;//是否支持京东余额支付
    public boolean isAliPaySupported = true;//是否支持支付宝支付
    public boolean isChangeSupported = true;//是否支持零钱支付
    public boolean isWxPaySupported = true;//是否支持微信支付
    /**
     * Parceled after bankInfoList but left out of toString.
     */
    public ArrayList<String> payModeList;


    public PayInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the BankInfo block first, so super(in) in the Parcel constructor can consume it
        // before the fields below are read.
        super.writeToParcel(dest, flags);
        dest.writeDouble(this.balance);
        // Stored as a byte because the reader turns any nonzero byte back into true.
        dest.writeByte(this.hasPwd ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.total);
        dest.writeDouble(this.remain);
        dest.writeString(this.message);
        dest.writeDouble(this.jdTotal);
        dest.writeDouble(this.jdRemain);
        dest.writeString(this.jdMessage);
        dest.writeDouble(this.singleTotal);
        dest.writeDouble(this.singleRemain);
        dest.writeString(this.singleMessage);
        dest.writeDouble(this.transferTotal);
        dest.writeDouble(this.transferRemain);
        dest.writeString(this.transferMessage);
        dest.writeDouble(this.aliPayTotal);
        dest.writeDouble(this.aliPayRemain);
        dest.writeString(this.aliPayMessage);
        dest.writeInt(this.payType);
        dest.writeByte(isTransfer ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isBindCard ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isChangeAvailable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isJdPaySupported ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isAliPaySupported ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isChangeSupported ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isWxPaySupported ? (byte) 1 : (byte) 0);
        // A null list is written as a marker that createTypedArrayList reads back as null, so null
        // survives the round trip; payModeList behaves the same way.
        dest.writeTypedList(this.bankInfoList);
        dest.writeStringList(this.payModeList);
    }

    protected PayInfo(Parcel in) {
        // Must come first, to match the write order, where super.writeToParcel runs before these
        // fields.
        super(in);
        this.balance = in.readDouble();
        this.hasPwd = in.readByte() != 0;
        this.total = in.readDouble();
        this.remain = in.readDouble();
        this.message = in.readString();
        this.jdTotal = in.readDouble();
        this.jdRemain = in.readDouble();
        this.jdMessage = in.readString();
        this.singleTotal = in.readDouble();
        this.singleRemain = in.readDouble();
        this.singleMessage = in.readString();
        this.transferTotal = in.readDouble();
        this.transferRemain = in.readDouble();
        this.transferMessage = in.readString();
        this.aliPayTotal = in.readDouble();
        this.aliPayRemain = in.readDouble();
        this.aliPayMessage = in.readString();
        this.payType = in.readInt();
        this.isTransfer = in.readByte() != 0;
        this.isBindCard = in.readByte() != 0;
        this.isChangeAvailable = in.readByte() != 0;
        // Parceled values replace the true defaults, so a flag written as false stays false.
        this.isJdPaySupported = in.readByte() != 0;
        this.isAliPaySupported = in.readByte() != 0;
        this.isChangeSupported = in.readByte() != 0;
        this.isWxPaySupported = in.readByte() != 0;
        // Rebuilds each element with PayTypeInfo's own partial parceling.
        this.bankInfoList = in.createTypedArrayList(PayTypeInfo.CREATOR);
        this.payModeList = in.createStringArrayList();
    }

    public static final Parcelable.Creator<PayInfo> CREATOR = new Parcelable.Creator<PayInfo>() {
        @Override
        public PayInfo createFromParcel(Parcel source) {
            return new PayInfo(source);
        }

        @Override
        public PayInfo[] newArray(int size) {
            return new PayInfo[size];
        }
    };


    @Override
    public String toString() {
        // Prints only this class's fields, without payModeList or any inherited BankInfo field.
        return "PayInfo{" +
                "balance=" + balance +
                ", hasPwd=" + hasPwd +
                ", total=" + total +
                ", remain=" + remain +
                ", message='" + message + '\'' +
                ", jdTotal=" + jdTotal +
                ", jdRemain=" + jdRemain +
                ", jdMessage='" + jdMessage + '\'' +
                ", singleTotal=" + singleTotal +
                ", singleRemain=" + singleRemain +
                ", singleMessage='" + singleMessage + '\'' +
                ", transferTotal=" + transferTotal +
                ", transferRemain=" + transferRemain +
                ", transferMessage='" + transferMessage + '\'' +
                ", aliPayTotal=" + aliPayTotal +
                ", aliPayRemain=" + aliPayRemain +
                ", aliPayMessage='" + aliPayMessage + '\'' +
                ", payType=" + payType +
                ", isTransfer=" + isTransfer +
                ", isBindCard=" + isBindCard +
                ", isChangeAvailable=" + isChangeAvailable +
                ", isJdPaySupported=" + isJdPaySupported +
                ", isAliPaySupported=" + isAliPaySupported +
                ", isChangeSupported=" + isChangeSupported +
                ", isWxPaySupported=" + isWxPaySupported +
                ", bankInfoList=" + bankInfoList +
                '}';
    }
}
