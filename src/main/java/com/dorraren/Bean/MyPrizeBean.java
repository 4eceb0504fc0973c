/*
 * Wraps a list of prizes, each with a title, address, phone number and start and end dates as
 * strings. Only the list and each title can be replaced.
 */
package com.dorraren.Bean;

import java.util.List;

/**
 * My prizes (the whole GetMyAward response).
 */
public class MyPrizeBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String title;
        private String address;
        private String tel;
        /**
         * start_date and end_date are kept as text, so checking whether a prize is still valid
         * means parsing them first.
         */
        private String start_date;
        private String end_date;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAddress() {
            return address;
        }

        public String getTel() {
            return tel;
        }

        public String getStart_date() {
            return start_date;
        }

        public String getEnd_date() {
            return end_date;
        }

    }
}
