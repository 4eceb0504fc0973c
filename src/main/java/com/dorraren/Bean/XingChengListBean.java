/*
 * Wraps a list of itinerary summaries, each with two codes, title, image, time, distance and count
 * as strings; only title can be changed.
 */
package com.dorraren.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * My itineraries (the whole XingCheng_my_list response). DataBean is returned to TravellerAnswerAty
 * through an Intent, so it is Serializable.
 */
public class XingChengListBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A static nested class, so it serializes on its own even though the outer bean is not
     * Serializable; all its fields are Strings, which are Serializable too.
     */
    public static class DataBean implements Serializable {
        /**
         * code and publish_code are separate keys; nothing here ties one to the other.
         */
        private String code;
        private String publish_code;
        private String title;
        private String tmp_image;
        private String add_time;
        private String distance;
        private String count;

        public String getCode() {
            return code;
        }

        public String getPublish_code() {
            return publish_code;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTmp_image() {
            return tmp_image;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getDistance() {
            return distance;
        }

        public String getCount() {
            return count;
        }

    }
}
