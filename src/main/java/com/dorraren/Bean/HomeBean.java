/*
 * Holds a count string and a list of footprints, each with a rid, title, position, trip date and
 * currentLocation flag. Only the list and each title can be replaced.
 */
package com.dorraren.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * Footprint list (the whole GetHisFootmark response). DataBean goes into a map marker's Bundle, so
 * it is Serializable; currentLocation is a client flag.
 */
public class HomeBean extends BaseBean {
    private String count;
    private List<DataBean> data;

    public String getCount() {
        return count;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String rid;
        private String title;
        /**
         * pos_x and pos_y are strings, so placing a marker means parsing them into numbers, which
         * throws on null or non-numeric text.
         */
        private String pos_x;
        private String pos_y;
        private String trip_date;
        /**
         * With no setter, currentLocation stays false unless the object is filled some other way.
         */
        private boolean currentLocation;

        public String getRid() {
            return rid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPos_x() {
            return pos_x;
        }

        public String getPos_y() {
            return pos_y;
        }

        public String getTrip_date() {
            return trip_date;
        }

        public boolean isCurrentLocation() {
            return currentLocation;
        }

    }
}
