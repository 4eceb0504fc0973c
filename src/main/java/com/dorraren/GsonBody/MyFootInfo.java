/*
 * Holds id, raiders_title, trip_date, pos_x and pos_y as strings and passes them through a Parcel.
 * writeToParcel and the protected constructor handle the five fields in the same order, and
 * CREATOR exposes that constructor for unmarshalling and array creation.
 */
package com.dorraren.GsonBody;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 我的足迹实体类
 */
public class MyFootInfo implements Parcelable{

    public String id;
    public String raiders_title;
    public String trip_date;
    public String pos_x;
    public String pos_y;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.raiders_title);
        dest.writeString(this.trip_date);
        // Position values remain strings here, so any numeric use requires parsing by the caller;
        // null values are preserved.
        dest.writeString(this.pos_x);
        dest.writeString(this.pos_y);
    }

    public MyFootInfo() {
    }

    protected MyFootInfo(Parcel in) {
        this.id = in.readString();
        this.raiders_title = in.readString();
        this.trip_date = in.readString();
        this.pos_x = in.readString();
        this.pos_y = in.readString();
    }

    public static final Parcelable.Creator<MyFootInfo> CREATOR = new Parcelable.Creator<MyFootInfo>() {
        @Override
        public MyFootInfo createFromParcel(Parcel source) {
            return new MyFootInfo(source);
        }

        @Override
        public MyFootInfo[] newArray(int size) {
            return new MyFootInfo[size];
        }
    };
}
