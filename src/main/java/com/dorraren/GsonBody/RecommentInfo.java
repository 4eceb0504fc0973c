/*
 * Holds one reply inside a CommenInfo (user_id, nick_name, head_pic, comment_id, re_content,
 * add_time) as strings. It implements Parcelable so that CommenInfo can write a list of replies
 * with writeTypedList and read it back through this CREATOR.
 */
package com.dorraren.GsonBody;

import android.os.Parcel;
import android.os.Parcelable;

public class RecommentInfo implements Parcelable {
    public String user_id;
    public String nick_name;
    public String head_pic;
    public String comment_id;
    public String re_content;
    public String add_time;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.user_id);
        dest.writeString(this.nick_name);
        dest.writeString(this.head_pic);
        dest.writeString(this.comment_id);
        dest.writeString(this.re_content);
        dest.writeString(this.add_time);
    }

    public RecommentInfo() {
    }

    protected RecommentInfo(Parcel in) {
        this.user_id = in.readString();
        this.nick_name = in.readString();
        this.head_pic = in.readString();
        this.comment_id = in.readString();
        this.re_content = in.readString();
        this.add_time = in.readString();
    }

    /**
     * createTypedArrayList calls this CREATOR once per element. createFromParcel delegates to the
     * Parcel constructor, which reads the six strings in the order they were written.
     */
    public static final Parcelable.Creator<RecommentInfo> CREATOR = new Parcelable.Creator<RecommentInfo>() {
        @Override
        public RecommentInfo createFromParcel(Parcel source) {
            return new RecommentInfo(source);
        }

        @Override
        public RecommentInfo[] newArray(int size) {
            return new RecommentInfo[size];
        }
    };
}
