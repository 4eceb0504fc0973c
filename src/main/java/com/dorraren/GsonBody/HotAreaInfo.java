/*
 * Holds an area's id, area_name and book_count, all as strings, and round-trips them through a
 * Parcel in that exact order.
 */
package com.dorraren.GsonBody;

import android.os.Parcel;
import android.os.Parcelable;

public class HotAreaInfo implements Parcelable {
    public String id;
    public String area_name;
    /**
     * The count is kept as a string, so callers must parse it before doing any arithmetic on it.
     */
    public String book_count;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.area_name);
        dest.writeString(this.book_count);
    }

    public HotAreaInfo() {
    }

    /**
     * Reads back in the same order writeToParcel wrote, because a Parcel carries no field names.
     */
    protected HotAreaInfo(Parcel in) {
        this.id = in.readString();
        this.area_name = in.readString();
        this.book_count = in.readString();
    }

    public static final Parcelable.Creator<HotAreaInfo> CREATOR = new Parcelable.Creator<HotAreaInfo>() {
        @Override
        public HotAreaInfo createFromParcel(Parcel source) {
            return new HotAreaInfo(source);
        }

        @Override
        public HotAreaInfo[] newArray(int size) {
            return new HotAreaInfo[size];
        }
    };
}
