/*
 * A mutable Parcelable holder for bank card, account holder, location, verification and limit
 * details, filled in by direct field access. Most String fields start as "", while cardSuffix and
 * color start as null and cardNoLength and itemType start at 0. writeToParcel and the Parcel
 * constructor handle all 24 fields in one fixed order, and PayInfo reuses both through super so
 * its own data follows this block in the parcel. PayTypeInfo inherits these fields but does not
 * call either method, so most of them do not survive parceling for that subclass.
 */
package com.easemob.redpacketsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BankInfo implements Parcelable {
    public String bankName="";//银行名称
    public String bankId="";//银行ID
    public String bankNo="";//银行编号
    public int cardNoLength=0;//卡号长度
    public String cardNo="";//银行卡号
    /**
     * No default, so it is null until assigned and toString prints it as null.
     */
    public String cardSuffix;//卡号后四位
    public String phoneNo="";//手机号
    public String bankCardId="";//银行卡ID
    public String bankCode="";//银行卡Code

    public String realName="";//真实姓名
    public String IDNo="";//身份证号
    public String province="";//省份
    public String provinceNo="";//省份编码
    public String city="";//城市
    public String cityNo="";//城市编码
    public String branchName="";//支行名称
    public String branchCode="";//支行编码
    public String smsCode="";//短信验证码
    public String payPassword="";//密码
    public String billRef="";//凭证号

    public String quotaSingleDay="";//单日限额
    public String quotaSingleItem="";//单笔限额

    /**
     * Also null until assigned, unlike the "" defaults above.
     */
    public String color;

    public int itemType = 0;

    @Override
    public String toString() {
        return "BankInfo{" +
                "bankName='" + bankName + '\'' +
                ", bankId='" + bankId + '\'' +
                ", bankNo='" + bankNo + '\'' +
                ", cardNoLength=" + cardNoLength +
                ", cardNo='" + cardNo + '\'' +
                ", cardSuffix='" + cardSuffix + '\'' +
                ", phoneNo='" + phoneNo + '\'' +
                ", bankCardId='" + bankCardId + '\'' +
                ", bankCode='" + bankCode + '\'' +
                ", realName='" + realName + '\'' +
                ", IDNo='" + IDNo + '\'' +
                ", province='" + province + '\'' +
                ", provinceNo='" + provinceNo + '\'' +
                ", city='" + city + '\'' +
                ", cityNo='" + cityNo + '\'' +
                ", branchName='" + branchName + '\'' +
                ", branchCode='" + branchCode + '\'' +
                ", smsCode='" + smsCode + '\'' +
                ", payPassword='" + payPassword + '\'' +
                ", billRef='" + billRef + '\'' +
                ", quotaSingleDay='" + quotaSingleDay + '\'' +
                ", quotaSingleItem='" + quotaSingleItem + '\'' +
                ", color='" + color + '\'' +
                ", itemType=" + itemType +
                '}';
    }

    /**
     * Keeps the field defaults; subclasses whose Parcel constructors do not call super(in) also
     * end up with these defaults.
     */
    public BankInfo() {
    }

    @Override
    public int describeContents() {
        // 0 marks that no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the parcel layout: the Parcel constructor must read the same types in
        // the same order, and PayInfo's own fields follow directly after cardNoLength-style reads
        // here, so any reordering also shifts what PayInfo reads.
        dest.writeString(this.bankName);
        dest.writeString(this.bankId);
        dest.writeString(this.bankNo);
        dest.writeInt(this.cardNoLength);
        dest.writeString(this.cardNo);
        dest.writeString(this.cardSuffix);
        dest.writeString(this.phoneNo);
        dest.writeString(this.bankCardId);
        dest.writeString(this.bankCode);
        dest.writeString(this.realName);
        dest.writeString(this.IDNo);
        dest.writeString(this.province);
        dest.writeString(this.provinceNo);
        dest.writeString(this.city);
        dest.writeString(this.cityNo);
        dest.writeString(this.branchName);
        dest.writeString(this.branchCode);
        dest.writeString(this.smsCode);
        dest.writeString(this.payPassword);
        dest.writeString(this.billRef);
        dest.writeString(this.quotaSingleDay);
        dest.writeString(this.quotaSingleItem);
        dest.writeString(this.color);
        dest.writeInt(this.itemType);
    }

    /**
     * Overwrites every default, so a field that was null when written comes back null rather than
     * "". It is protected so that PayInfo can call super(in).
     */
    protected BankInfo(Parcel in) {
        this.bankName = in.readString();
        this.bankId = in.readString();
        this.bankNo = in.readString();
        this.cardNoLength = in.readInt();
        this.cardNo = in.readString();
        this.cardSuffix = in.readString();
        this.phoneNo = in.readString();
        this.bankCardId = in.readString();
        this.bankCode = in.readString();
        this.realName = in.readString();
        this.IDNo = in.readString();
        this.province = in.readString();
        this.provinceNo = in.readString();
        this.city = in.readString();
        this.cityNo = in.readString();
        this.branchName = in.readString();
        this.branchCode = in.readString();
        this.smsCode = in.readString();
        this.payPassword = in.readString();
        this.billRef = in.readString();
        this.quotaSingleDay = in.readString();
        this.quotaSingleItem = in.readString();
        this.color = in.readString();
        this.itemType = in.readInt();
    }

    /**
     * Android uses this to rebuild a BankInfo from a parcel and to size typed arrays.
     */
    public static final Parcelable.Creator<BankInfo> CREATOR = new Parcelable.Creator<BankInfo>() {
        @Override
        public BankInfo createFromParcel(Parcel source) {
            return new BankInfo(source);
        }

        @Override
        public BankInfo[] newArray(int size) {
            return new BankInfo[size];
        }
    };
}
