/*
 * Wraps id, info_id, user_id, type and add_time together with a nested MyCollectContentInfo in
 * infoes. Parceling writes the five strings first, then the nested object. The constructor reads
 * them back and resolves infoes with MyCollectContentInfo's class loader.
 */
package com.dorraren.GsonBody;

import android.os.Parcel;
import android.os.Parcelable;

public class MyCollectInfo implements Parcelable {

    public String id;
    public String info_id;
    public String user_id;
    public String type;
    public String add_time;
    public MyCollectContentInfo infoes;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.info_id);
        dest.writeString(this.user_id);
        dest.writeString(this.type);
        dest.writeString(this.add_time);
        // writeParcelable records the class name before the object's data. A null infoes is
        // written as a null marker and reads back as null.
        dest.writeParcelable(this.infoes, flags);
    }

    public MyCollectInfo() {
    }

    protected MyCollectInfo(Parcel in) {
        this.id = in.readString();
        this.info_id = in.readString();
        this.user_id = in.readString();
        this.type = in.readString();
        this.add_time = in.readString();
        this.infoes = in.readParcelable(MyCollectContentInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<MyCollectInfo> CREATOR = new Parcelable.Creator<MyCollectInfo>() {
        @Override
        public MyCollectInfo createFromParcel(Parcel source) {
            return new MyCollectInfo(source);
        }

        @Override
        public MyCollectInfo[] newArray(int size) {
            return new MyCollectInfo[size];
        }
    };
}
