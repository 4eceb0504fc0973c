/*
 * Carries one comment (comment_id, content, add_time, user_id, nick_name, head_pic) plus a
 * recomment list of RecommentInfo replies, and flattens the whole tree into a Parcel.
 * writeToParcel writes the six strings and then the typed list. The Parcel constructor reads them
 * back in that order and rebuilds each reply through RecommentInfo.CREATOR.
 */
package com.dorraren.GsonBody;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CommenInfo implements Parcelable {
    public String comment_id;
    public String content;
    public String add_time;
    public String user_id;
    public String nick_name;
    public String head_pic;
    public List<RecommentInfo> recomment;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.comment_id);
        dest.writeString(this.content);
        dest.writeString(this.add_time);
        dest.writeString(this.user_id);
        dest.writeString(this.nick_name);
        dest.writeString(this.head_pic);
        // writeTypedList stores only each element's data and no class names, so the reading side
        // must supply the element type's CREATOR. A null list is written as a marker and reads
        // back as null.
        dest.writeTypedList(this.recomment);
    }

    public CommenInfo() {
    }

    protected CommenInfo(Parcel in) {
        this.comment_id = in.readString();
        this.content = in.readString();
        this.add_time = in.readString();
        this.user_id = in.readString();
        this.nick_name = in.readString();
        this.head_pic = in.readString();
        this.recomment = in.createTypedArrayList(RecommentInfo.CREATOR);
    }

    public static final Parcelable.Creator<CommenInfo> CREATOR = new Parcelable.Creator<CommenInfo>() {
        @Override
        public CommenInfo createFromParcel(Parcel source) {
            return new CommenInfo(source);
        }

        @Override
        public CommenInfo[] newArray(int size) {
            return new CommenInfo[size];
        }
    };
}
