/*
 * Parcelable and Serializable record of a bill category (type, count, date, name), so it can be
 * passed in an Intent or Bundle either way.
 */
package com.dorritro.android.dabaicar.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class BillType implements Parcelable, Serializable {

    /**
     * Reads the fields in the order writeToParcel writes them: type, count, date, name. Reordering
     * either side mixes up the restored values.
     */
    protected BillType(Parcel in) {
        type = in.readString();
        count = in.readInt();
        date = in.readString();
        name = in.readString();
    }

    public static final Creator<BillType> CREATOR = new Creator<BillType>() {
        @Override
        public BillType createFromParcel(Parcel in) {
            return new BillType(in);
        }

        @Override
        public BillType[] newArray(int size) {
            return new BillType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeInt(count);
        dest.writeString(date);
        dest.writeString(name);
    }

    public BillType() {
    }

    public String type;

    public int count;

    public String date;

    public String name;

}
