/*
 * A Parcelable page position holding offset, length and total record count, written and read as
 * three ints in that order.
 */
package com.easemob.redpacketsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PageInfo implements Parcelable {
    public int offset;
    public int length;
    public int total;//总记录数

    @Override
    public String toString() {
        return "MoneyRecordInfo{" +
                ", offset=" + offset +
                ", length=" + length +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads offset, length and then total, so these three writes must
        // keep this order.
        dest.writeInt(this.offset);
        dest.writeInt(this.length);
        dest.writeInt(total);
    }

    public PageInfo() {
    }

    protected PageInfo(Parcel in) {
        this.offset = in.readInt();
        this.length = in.readInt();
        this.total = in.readInt();
    }

    public static final Parcelable.Creator<PageInfo> CREATOR = new Parcelable.Creator<PageInfo>() {
        @Override
        public PageInfo createFromParcel(Parcel source) {
            return new PageInfo(source);
        }

        @Override
        public PageInfo[] newArray(int size) {
            return new PageInfo[size];
        }
    };
}
