/*
 * Holds four strings for one road book (book_id, title, start_date, car) and carries them across
 * an Android Parcel. writeToParcel writes the fields, the protected Parcel constructor reads them
 * back, and CREATOR hands that constructor to the unmarshalling code.
 */
package com.dorraren.GsonBody;

import android.os.Parcel;
import android.os.Parcelable;

public class AddRoadBookResult implements Parcelable {

    public String book_id;
    public String title;
    public String start_date;
    public String car;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The fields are written in this order, and the Parcel constructor reads them in the same
        // order. A null string survives the round trip as null.
        dest.writeString(this.book_id);
        dest.writeString(this.title);
        dest.writeString(this.start_date);
        dest.writeString(this.car);
    }

    public AddRoadBookResult() {
    }

    protected AddRoadBookResult(Parcel in) {
        this.book_id = in.readString();
        this.title = in.readString();
        this.start_date = in.readString();
        this.car = in.readString();
    }

    public static final Parcelable.Creator<AddRoadBookResult> CREATOR = new Parcelable.Creator<AddRoadBookResult>() {
        @Override
        public AddRoadBookResult createFromParcel(Parcel source) {
            return new AddRoadBookResult(source);
        }

        @Override
        public AddRoadBookResult[] newArray(int size) {
            return new AddRoadBookResult[size];
        }
    };
}
