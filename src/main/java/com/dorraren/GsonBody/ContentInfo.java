/*
 * Holds pic, content, mini, width and height as strings and supports both Android Parcel transfer
 * and Java serialization. The Parcel form writes the five strings in declaration order, and the
 * protected constructor reads them back in that same order.
 */
package com.dorraren.GsonBody;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Being Serializable lets it be stored inside RoadBookInfo, which is also Serializable. When it
 * goes through Parcel.writeList, the Parcelable path is used rather than Java serialization.
 */
public class ContentInfo implements Parcelable, Serializable {
    public ContentInfo() {
    }

    public String pic;
    public String content;
    public String mini;
    public String width;
    public String height;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pic);
        dest.writeString(this.content);
        dest.writeString(this.mini);
        dest.writeString(this.width);
        dest.writeString(this.height);
    }

    protected ContentInfo(Parcel in) {
        this.pic = in.readString();
        this.content = in.readString();
        this.mini = in.readString();
        this.width = in.readString();
        this.height = in.readString();
    }

    public static final Parcelable.Creator<ContentInfo> CREATOR = new Parcelable.Creator<ContentInfo>() {
        @Override
        public ContentInfo createFromParcel(Parcel source) {
            return new ContentInfo(source);
        }

        @Override
        public ContentInfo[] newArray(int size) {
            return new ContentInfo[size];
        }
    };
}
