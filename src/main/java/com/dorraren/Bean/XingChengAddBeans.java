/*
 * Wraps just the node list of an itinerary; each node keeps the raider's id, name, image,
 * keywords, scores, distance and coordinates as read-only strings. The date, the is_page value and
 * the sort position have setters, so callers can change them on a node in place.
 */
package com.dorraren.Bean;

import java.util.List;

/**
 * Node list (data) inside the data of XingCheng_show_trip. The itinerary's own keys (count, title
 * ...) are read by the callers with JSONObject.
 */
public class XingChengAddBeans {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String raiders_id;
        private String raiders_name;
        private String raiders_img;
        private String raiders_keywords;
        private String score;
        private String xf_score;
        /**
         * Text here, as in StrategyDetailBean, not the double used by StrategyBean.
         */
        private String distance;
        /**
         * The only string with a setter; null until the key or a caller sets it.
         */
        private String go_date;
        /**
         * Coordinates as strings; parse before numeric use.
         */
        private String pos_x;
        private String pos_y;
        /**
         * Both ints read 0 when unset, so a newly constructed node has sort 0 until one is
         * assigned.
         */
        private int is_page;
        private int sort;

        public String getRaiders_id() {
            return raiders_id;
        }

        public String getRaiders_name() {
            return raiders_name;
        }

        public String getRaiders_img() {
            return raiders_img;
        }

        public String getRaiders_keywords() {
            return raiders_keywords;
        }

        public String getScore() {
            return score;
        }

        public String getXf_score() {
            return xf_score;
        }

        public String getDistance() {
            return distance;
        }

        public String getGo_date() {
            return go_date;
        }

        public void setGo_date(String go_date) {
            this.go_date = go_date;
        }

        public String getPos_x() {
            return pos_x;
        }

        public String getPos_y() {
            return pos_y;
        }

        public int getIs_page() {
            return is_page;
        }

        public void setIs_page(int is_page) {
            this.is_page = is_page;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }
    }
}
