/*
 * Holds book_id, user_id, title, start_date, car, zan_num and comment_num plus a trip_list of
 * RoadBookInfo, and parcels all of it. The seven strings go first, then the list through
 * writeList, which tags each element with its class. The constructor reads everything back in
 * order and uses RoadBookInfo's class loader to rebuild the trips.
 */
package com.dorraren.GsonBody;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class RoadBookResult implements Parcelable {

    public String book_id;
    public String user_id;
    public String title;
    public String start_date;
    public String car;
    public String zan_num;
    public String comment_num;
    public List<RoadBookInfo> trip_list;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.book_id);
        dest.writeString(this.user_id);
        dest.writeString(this.title);
        dest.writeString(this.start_date);
        dest.writeString(this.car);
        dest.writeString(this.zan_num);
        dest.writeString(this.comment_num);
        dest.writeList(this.trip_list);
    }

    public RoadBookResult() {
    }

    protected RoadBookResult(Parcel in) {
        this.book_id = in.readString();
        this.user_id = in.readString();
        this.title = in.readString();
        this.start_date = in.readString();
        this.car = in.readString();
        this.zan_num = in.readString();
        this.comment_num = in.readString();
        // readList fills a list it is given, so an empty ArrayList is created first. A null
        // trip_list on the writing side therefore arrives as an empty list.
        this.trip_list = new ArrayList<RoadBookInfo>();
        in.readList(this.trip_list, RoadBookInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<RoadBookResult> CREATOR = new Parcelable.Creator<RoadBookResult>() {
        @Override
        public RoadBookResult createFromParcel(Parcel source) {
            return new RoadBookResult(source);
        }

        @Override
        public RoadBookResult[] newArray(int size) {
            return new RoadBookResult[size];
        }
    };
}
