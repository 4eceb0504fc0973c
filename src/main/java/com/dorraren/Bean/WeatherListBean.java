/*
 * Weather response model: an error code, a reason and a result code around a result that holds
 * today's details and a list of future-day entries. Today's entry is only Serializable. Each
 * future entry and its weather id are also Parcelable, writing and reading their fields in one
 * fixed order so they can travel in a Parcel. Each future entry's parcel carries its weather id
 * nested inside it.
 */
package com.dorraren.Bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * The outer bean and its nested result classes are Serializable, so an instance whose result
 * is set can be serialized.
 */
public class WeatherListBean implements Serializable {

    /**
     * error_code and resultcode are two separate status numbers declared here, because this class
     * does not extend BaseBean.
     */
    public int error_code;
    public String reason;
    public ResultEntity result;
    public int resultcode;

    /**
     * Static nested classes, so each can be created without an outer WeatherListBean instance.
     */
    public static class ResultEntity implements Serializable {

        public TodayEntity today;
        public List<FutureEntity> future;

        public static class TodayEntity implements Serializable {

            public String city;
            public String date_y;
            public String week;
            public String temperature;
            public String weather;
            /**
             * This is the same WeatherIdEntity type used by future entries; TodayEntity itself is
             * only Serializable.
             */
            public WeatherIdEntity weather_id;
            public String wind;
            public String dressing_index;
            public String dressing_advice;
            public String uv_index;
            public String comfort_index;
            public String wash_index;
            public String travel_index;
            public String exercise_index;
            public String drying_index;
        }

        public static class FutureEntity implements Parcelable, Serializable {

            public String temperature;
            public String weather;
            public WeatherIdEntity weather_id;
            public String wind;
            public String week;
            public String date;

            /**
             * Declaring the Parcel constructor below removes the implicit default constructor, so
             * this explicit one keeps new FutureEntity() available.
             */
            public FutureEntity(){

            }

            /**
             * Returns 0 because no file descriptors are written into the parcel.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes six values in a fixed order that the Parcel constructor must read back in the
             * same order; adding or moving a field means changing both methods.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.temperature);
                dest.writeString(this.weather);
                // writeParcelable writes the class name and then the object's own fields, so
                // readParcelable can rebuild it with the class loader given below.
                dest.writeParcelable(this.weather_id, 0);
                dest.writeString(this.wind);
                dest.writeString(this.week);
                dest.writeString(this.date);
            }

            /**
             * Reads the fields in exactly the order writeToParcel wrote them; any mismatch would
             * shift every later value into the wrong field.
             */
            protected FutureEntity(Parcel in) {
                this.temperature = in.readString();
                this.weather = in.readString();
                // WeatherIdEntity's class loader resolves the class name that writeParcelable
                // stored.
                this.weather_id = in.readParcelable(WeatherIdEntity.class.getClassLoader());
                this.wind = in.readString();
                this.week = in.readString();
                this.date = in.readString();
            }

            /**
             * CREATOR is the static field Android looks up to rebuild instances: createFromParcel
             * delegates to the Parcel constructor, and newArray allocates an empty typed array.
             */
            public static final Creator<FutureEntity> CREATOR = new Creator<FutureEntity>() {
                @Override
                public FutureEntity createFromParcel(Parcel source) {
                    return new FutureEntity(source);
                }

                @Override
                public FutureEntity[] newArray(int size) {
                    return new FutureEntity[size];
                }
            };
        }

        /**
         * Only the Parcel constructor is declared, so this class has no no-argument constructor.
         */
        public static class WeatherIdEntity implements Parcelable, Serializable {

            public String fa;
            public String fb;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes fa and then fb; the Parcel constructor reads them back in this same
                // order.
                dest.writeString(this.fa);
                dest.writeString(this.fb);
            }

            protected WeatherIdEntity(Parcel in) {
                this.fa = in.readString();
                this.fb = in.readString();
            }

            /**
             * readParcelable in FutureEntity's Parcel constructor uses this CREATOR to rebuild the
             * nested weather id.
             */
            public static final Creator<WeatherIdEntity> CREATOR = new Creator<WeatherIdEntity>() {
                @Override
                public WeatherIdEntity createFromParcel(Parcel source) {
                    return new WeatherIdEntity(source);
                }

                @Override
                public WeatherIdEntity[] newArray(int size) {
                    return new WeatherIdEntity[size];
                }
            };
        }
    }
}
