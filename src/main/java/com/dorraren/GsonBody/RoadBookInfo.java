/*
 * Holds trip_id, title, distance, car_time and a content list of ContentInfo, and supports both
 * Parcel and Java serialization. Parceling writes the four strings and then the list through
 * writeList. The constructor reads the strings, creates an empty ArrayList and fills it with
 * readList.
 */
package com.dorraren.GsonBody;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RoadBookInfo implements Parcelable, Serializable {
    public String trip_id;
    public String title;
    public String distance;
    public String car_time;
    public List<ContentInfo> content;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.trip_id);
        dest.writeString(this.title);
        dest.writeString(this.distance);
        dest.writeString(this.car_time);
        dest.writeList(this.content);
    }

    public RoadBookInfo() {
    }

    protected RoadBookInfo(Parcel in) {
        this.trip_id = in.readString();
        this.title = in.readString();
        this.distance = in.readString();
        this.car_time = in.readString();
        // The list is allocated before readList because readList appends into an existing list. A
        // null list on the writing side therefore comes back as this empty list, not as null.
        this.content = new ArrayList<ContentInfo>();
        in.readList(this.content, ContentInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<RoadBookInfo> CREATOR = new Parcelable.Creator<RoadBookInfo>() {
        @Override
        public RoadBookInfo createFromParcel(Parcel source) {
            return new RoadBookInfo(source);
        }

        @Override
        public RoadBookInfo[] newArray(int size) {
            return new RoadBookInfo[size];
        }
    };
}
