/*
 * Holds two parts that are read independently. user_info gives the user's head picture, nickname,
 * total mileage and ranking. The list has one entry per trip, giving its id, title, distance and
 * start and end times. Only the list and each trip title can be replaced.
 */
package com.dorraren.Bean;

import java.util.List;

/**
 * Mileage history (the whole GetHisMileageList response): the user summary user_info and one
 * DataBean per trip.
 */
public class MyMileageBean extends BaseBean {
    private List<DataBean> data;
    /**
     * user_info has no setter and stays null when not filled, so a header built from it needs a
     * null check.
     */
    private User_infoBean user_info;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public User_infoBean getUser_info() {
        return user_info;
    }

    public static class User_infoBean {
        private String head_pic;
        private String nick_name;
        /**
         * mileage and ranking are strings, so any numeric formatting needs a parse first.
         */
        private String mileage;
        private String ranking;

        public String getHead_pic() {
            return head_pic;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getMileage() {
            return mileage;
        }

        public String getRanking() {
            return ranking;
        }

    }

    public static class DataBean {
        private String mileage_id;
        private String title;
        private String distance;
        private String add_time;
        private String end_time;

        public String getMileage_id() {
            return mileage_id;
        }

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

    }
}
