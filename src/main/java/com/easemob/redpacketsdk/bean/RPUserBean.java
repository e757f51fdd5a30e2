/*
 * A Parcelable user entry holding an id, nickname, avatar URL string and sort letters. It also
 * serves as a Comparator that orders entries by sortLetters and places "#" last. Parceling writes
 * and reads the four strings in one fixed order.
 */
package com.easemob.redpacketsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Comparator;

/**
 * Any instance can be handed to a sort as the comparator; compare reads only its two arguments,
 * never the receiver's fields.
 */
public class RPUserBean implements Parcelable,Comparator<RPUserBean> {
    public String userId;
    public String userNickname;
    public String userAvatar;
    public String sortLetters;

    @Override
    public String toString() {
        // The nickname is printed under the label userName.
        return "RPUserBean{" +
                "userId='" + userId + '\'' +
                ", userName='" + userNickname + '\'' +
                ", userAvatar='" + userAvatar + '\'' +
                ", sortLetters='" + sortLetters + '\'' +
                '}';
    }

    public RPUserBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these four strings in this order, so both sides must change
        // together.
        dest.writeString(this.userId);
        dest.writeString(this.userNickname);
        dest.writeString(this.userAvatar);
        dest.writeString(this.sortLetters);
    }

    protected RPUserBean(Parcel in) {
        this.userId = in.readString();
        this.userNickname = in.readString();
        this.userAvatar = in.readString();
        this.sortLetters = in.readString();
    }

    public static final Parcelable.Creator<RPUserBean> CREATOR = new Parcelable.Creator<RPUserBean>() {
        @Override
        public RPUserBean createFromParcel(Parcel source) {
            return new RPUserBean(source);
        }

        @Override
        public RPUserBean[] newArray(int size) {
            return new RPUserBean[size];
        }
    };

    @Override
    public int compare(RPUserBean first, RPUserBean second) {
        // An entry whose sortLetters is "#" sorts after every other entry, and two such entries
        // are equal; the rest follow String.compareTo, so "A" comes before "B" and before "#".
        // Both arguments need a non-null sortLetters, or this throws NullPointerException.
        if (second.sortLetters.equals("#")) {
            return first.sortLetters.equals("#") ? 0 : -1;
        } else if (first.sortLetters.equals("#")){
            return 1;
        } else {
            return first.sortLetters.compareTo(second.sortLetters);
        }
    }
}
