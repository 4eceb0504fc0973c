/*
 * Summarises one road book (book_id, title, user_id, pic, zan_num, comment_num, edit_time,
 * keywords, start_date, car) plus an int has_zan, and parcels all of it. The ten strings go first
 * in declaration order and has_zan goes last as an int. The protected constructor reads them back
 * in that same order.
 */
package com.dorraren.GsonBody;

import android.os.Parcel;
import android.os.Parcelable;

public class MyRoadBookInfo implements Parcelable {

    public String book_id;
    public String title;
    public String user_id;
    public String pic;
    public String zan_num;
    public String comment_num;
    public String edit_time;
    public String keywords;
    public String start_date;
    public String car;
    /**
     * This is the only primitive field: it defaults to 0 when unset and can never be null, unlike
     * the string fields.
     */
    public int has_zan;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.book_id);
        dest.writeString(this.title);
        dest.writeString(this.user_id);
        dest.writeString(this.pic);
        dest.writeString(this.zan_num);
        dest.writeString(this.comment_num);
        dest.writeString(this.edit_time);
        dest.writeString(this.keywords);
        dest.writeString(this.start_date);
        dest.writeString(this.car);
        // writeInt pairs with readInt in the constructor. Changing has_zan to another type means
        // changing both calls together, or every later read misaligns.
        dest.writeInt(this.has_zan);
    }

    public MyRoadBookInfo() {
    }

    protected MyRoadBookInfo(Parcel in) {
        this.book_id = in.readString();
        this.title = in.readString();
        this.user_id = in.readString();
        this.pic = in.readString();
        this.zan_num = in.readString();
        this.comment_num = in.readString();
        this.edit_time = in.readString();
        this.keywords = in.readString();
        this.start_date = in.readString();
        this.car = in.readString();
        this.has_zan = in.readInt();
    }

    public static final Parcelable.Creator<MyRoadBookInfo> CREATOR = new Parcelable.Creator<MyRoadBookInfo>() {
        @Override
        public MyRoadBookInfo createFromParcel(Parcel source) {
            return new MyRoadBookInfo(source);
        }

        @Override
        public MyRoadBookInfo[] newArray(int size) {
            return new MyRoadBookInfo[size];
        }
    };
}
