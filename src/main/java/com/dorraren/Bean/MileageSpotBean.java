/*
 * Holds a single public data object that splits into a trip summary (base), a day count and a list
 * of points along the trip. Each point can be written to a Parcel and rebuilt from one through
 * writeToParcel, the Parcel constructor and CREATOR, which must agree field for field.
 */
package com.dorraren.Bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorraren.GsonBody.ImagesEntity;

import java.util.List;

/**
 * Detail of one finished trip (the whole GetMileageSpot response). DataBean.BaseBean is the trip
 * summary, not com.dorraren.Bean.BaseBean. ListBean goes into a map marker's Bundle, so it is
 * Parcelable.
 */
public class MileageSpotBean extends BaseBean {
    public DataBean data;

    public static class DataBean {
        public List<ListBean> list;
        private BaseBean base;
        private String sum_day;

        public BaseBean getBase() {
            return base;
        }

        public String getSum_day() {
            return sum_day;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class BaseBean {
            private String title;
            private String distance;
            private String add_time;
            private String end_time;
            private String share_title;
            private String share_describe;
            private String url;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDistance() {
                return distance;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public String getShare_title() {
                return share_title;
            }

            public String getShare_describe() {
                return share_describe;
            }

            public String getUrl() {
                return url;
            }

        }

        public static class ListBean implements Parcelable {
            public String pos_x;
            public String pos_y;
            public String addtime_1;
            public String content;
            public List<ImagesEntity> images;
            private String place;
            private String distance;

            public String getPlace() {
                return place;
            }

            public String getDistance() {
                return distance;
            }

            /**
             * Declared explicitly because adding the Parcel constructor removes Java's implicit
             * no-argument constructor.
             */
            public ListBean() {
            }

            /**
             * Returns 0 because no field holds a file descriptor.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes place, distance, pos_x, pos_y, addtime_1 and content as strings, then images
             * as a typed list. The Parcel constructor reads them in exactly this order, so adding
             * or moving a field means changing both places.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.place);
                dest.writeString(this.distance);
                dest.writeString(this.pos_x);
                dest.writeString(this.pos_y);
                dest.writeString(this.addtime_1);
                dest.writeString(this.content);
                // writeTypedList writes a null list as a marker that createTypedArrayList reads
                // back as null, and it flattens each element through that element's own
                // writeToParcel.
                dest.writeTypedList(this.images);
            }

            protected ListBean(Parcel in) {
                this.place = in.readString();
                this.distance = in.readString();
                this.pos_x = in.readString();
                this.pos_y = in.readString();
                this.addtime_1 = in.readString();
                this.content = in.readString();
                // Rebuilds images with ImagesEntity.CREATOR, so ImagesEntity must stay Parcelable
                // and read its own fields in the order it writes them.
                this.images = in.createTypedArrayList(ImagesEntity.CREATOR);
            }

            /**
             * Android looks up this public static CREATOR field to rebuild a ListBean from a
             * Parcel, for example when one is read back out of a Bundle; newArray supplies arrays
             * of the right type.
             */
            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel source) {
                    return new ListBean(source);
                }

                @Override
                public ListBean[] newArray(int size) {
                    return new ListBean[size];
                }
            };
        }
    }
}
