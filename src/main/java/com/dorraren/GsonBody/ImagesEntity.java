/*
 * Holds big and min image strings plus images_key and serializes them to a Parcel. Lists of these
 * can therefore be written with writeTypedList and rebuilt with CREATOR, as MyMileageInfo does.
 */
package com.dorraren.GsonBody;

import android.os.Parcel;
import android.os.Parcelable;

public class ImagesEntity implements Parcelable {

    public String big;
    public String min;
    public String images_key;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.big);
        dest.writeString(this.min);
        dest.writeString(this.images_key);
    }

    public ImagesEntity() {
    }

    /**
     * The read order must match writeToParcel exactly, since a Parcel carries no field names.
     * Swapping two reads would silently swap their values.
     */
    protected ImagesEntity(Parcel in) {
        this.big = in.readString();
        this.min = in.readString();
        this.images_key = in.readString();
    }

    public static final Parcelable.Creator<ImagesEntity> CREATOR = new Parcelable.Creator<ImagesEntity>() {
        @Override
        public ImagesEntity createFromParcel(Parcel source) {
            return new ImagesEntity(source);
        }

        @Override
        public ImagesEntity[] newArray(int size) {
            return new ImagesEntity[size];
        }
    };
}
