/*
 * Describes one spot with id, place, add_time, pos_x, pos_y, content, a say_status string and a
 * list of ImagesEntity, and is parcelable. MyMileageResult holds these in spot_list. The images
 * list is flattened with writeTypedList and rebuilt through ImagesEntity.CREATOR.
 */
package com.dorraren.GsonBody;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MyMileageInfo implements Parcelable {

    public String id;
    public String place;
    public String add_time;
    public String pos_x;
    public String pos_y;
    public String content;
    public String say_status;
    public List<ImagesEntity> images;

    public MyMileageInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.place);
        dest.writeString(this.add_time);
        dest.writeString(this.pos_x);
        dest.writeString(this.pos_y);
        // The images list is written between pos_y and content, not in declaration order. The
        // constructor reads it at the same point, so any new field must be inserted at matching
        // positions in both methods.
        dest.writeTypedList(this.images);
        dest.writeString(this.content);
        dest.writeString(this.say_status);
    }

    protected MyMileageInfo(Parcel in) {
        this.id = in.readString();
        this.place = in.readString();
        this.add_time = in.readString();
        this.pos_x = in.readString();
        this.pos_y = in.readString();
        this.images = in.createTypedArrayList(ImagesEntity.CREATOR);
        this.content = in.readString();
        this.say_status = in.readString();
    }

    public static final Creator<MyMileageInfo> CREATOR = new Creator<MyMileageInfo>() {
        @Override
        public MyMileageInfo createFromParcel(Parcel source) {
            return new MyMileageInfo(source);
        }

        @Override
        public MyMileageInfo[] newArray(int size) {
            return new MyMileageInfo[size];
        }
    };
}
