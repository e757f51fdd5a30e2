/*
 * Extends the card record with withdraw state. It is parcelled as BankInfo's fields followed by
 * its own three.
 */
package com.easemob.redpacketsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The withdraw card of a user, with the balance and whether a card and a pay password are set.
 */
public class WithdrawInfo extends BankInfo implements Parcelable {
    public boolean isBindCard;
    public String payPwd = "";
    public String balance = "";

    public WithdrawInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields go first; the Parcel constructor reads them first through super(in),
        // so the two orders match.
        super.writeToParcel(dest, flags);
        // The boolean goes as one byte, 1 or 0; any non-zero byte reads back as true.
        dest.writeByte(this.isBindCard ? (byte) 1 : (byte) 0);
        dest.writeString(this.payPwd);
        dest.writeString(this.balance);
    }

    protected WithdrawInfo(Parcel in) {
        super(in);
        this.isBindCard = in.readByte() != 0;
        this.payPwd = in.readString();
        this.balance = in.readString();
    }

    /**
     * Its own CREATOR makes unparcelling yield a WithdrawInfo rather than a BankInfo.
     */
    public static final Parcelable.Creator<WithdrawInfo> CREATOR = new Parcelable.Creator<WithdrawInfo>() {
        @Override
        public WithdrawInfo createFromParcel(Parcel source) {
            return new WithdrawInfo(source);
        }

        @Override
        public WithdrawInfo[] newArray(int size) {
            return new WithdrawInfo[size];
        }
    };
}
