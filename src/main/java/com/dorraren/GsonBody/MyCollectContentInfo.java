/*
 * Carries title, pic, zan_num, comment_num, sc_index and score as six strings and moves them
 * through a Parcel. This lets it be nested inside MyCollectInfo through writeParcelable.
 */
package com.dorraren.GsonBody;

import android.os.Parcel;
import android.os.Parcelable;

public class MyCollectContentInfo implements Parcelable{

    public String title;
    public String pic;
    public String zan_num;
    public String comment_num;
    /**
     * Counts and scores stay as strings. Parse them before comparing, since string order puts "10"
     * before "9".
     */
    public String sc_index;
    public String score;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.pic);
        dest.writeString(this.zan_num);
        dest.writeString(this.comment_num);
        dest.writeString(this.sc_index);
        dest.writeString(this.score);
    }

    public MyCollectContentInfo() {
    }

    /**
     * Each read mirrors the write order, field for field.
     */
    protected MyCollectContentInfo(Parcel in) {
        this.title = in.readString();
        this.pic = in.readString();
        this.zan_num = in.readString();
        this.comment_num = in.readString();
        this.sc_index = in.readString();
        this.score = in.readString();
    }

    public static final Parcelable.Creator<MyCollectContentInfo> CREATOR = new Parcelable.Creator<MyCollectContentInfo>() {
        @Override
        public MyCollectContentInfo createFromParcel(Parcel source) {
            return new MyCollectContentInfo(source);
        }

        @Override
        public MyCollectContentInfo[] newArray(int size) {
            return new MyCollectContentInfo[size];
        }
    };
}
