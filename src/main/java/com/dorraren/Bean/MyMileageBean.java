package com.dorraren.Bean;

import java.util.List;

/**
 * Mileage history (the whole GetHisMileageList response): the user summary user_info and one
 * DataBean per trip.
 */
public class MyMileageBean extends BaseBean {
    private List<DataBean> data;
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

    public void setUser_info(User_infoBean user_info) {
        this.user_info = user_info;
    }

    public static class User_infoBean {
        private String head_pic;
        private String nick_name;
        private String mileage;
        private String ranking;

        public String getHead_pic() {
            return head_pic;
        }

        public void setHead_pic(String head_pic) {
            this.head_pic = head_pic;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getMileage() {
            return mileage;
        }

        public void setMileage(String mileage) {
            this.mileage = mileage;
        }

        public String getRanking() {
            return ranking;
        }

        public void setRanking(String ranking) {
            this.ranking = ranking;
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

        public void setMileage_id(String mileage_id) {
            this.mileage_id = mileage_id;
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

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }
    }
}
