package com.dorraren.GsonBody;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Summary of a popular road book together with its author's name and avatar and its like and
 * comment counts, all carried as strings.
 */
public class HotRoadBookInfo implements Parcelable {
    public String book_id;
    public String user_id;
    public String title;
    public String pic;
    public String nick_name;
    public String head_pic;
    public String zan_num;
    public String comment_num;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All eight fields are written as strings; the Parcel constructor must read them back in
        // this exact order.
        dest.writeString(this.book_id);
        dest.writeString(this.user_id);
        dest.writeString(this.title);
        dest.writeString(this.pic);
        dest.writeString(this.nick_name);
        dest.writeString(this.head_pic);
        dest.writeString(this.zan_num);
        dest.writeString(this.comment_num);
    }

    public HotRoadBookInfo() {
    }

    /**
     * Mirrors writeToParcel; inserting a field in only one of the two places corrupts every field
     * after it.
     */
    protected HotRoadBookInfo(Parcel in) {
        this.book_id = in.readString();
        this.user_id = in.readString();
        this.title = in.readString();
        this.pic = in.readString();
        this.nick_name = in.readString();
        this.head_pic = in.readString();
        this.zan_num = in.readString();
        this.comment_num = in.readString();
    }

    public static final Parcelable.Creator<HotRoadBookInfo> CREATOR = new Parcelable.Creator<HotRoadBookInfo>() {
        @Override
        public HotRoadBookInfo createFromParcel(Parcel source) {
            return new HotRoadBookInfo(source);
        }

        @Override
        public HotRoadBookInfo[] newArray(int size) {
            return new HotRoadBookInfo[size];
        }
    };
}
