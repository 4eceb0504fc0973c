/*
 * Wraps a list of feed rows, each holding a date, a year and a title as separate strings, so year
 * and date compare as text unless parsed; only a row's title can be rewritten.
 */
package com.dorraren.Bean;

import java.util.List;

/**
 * A traveller's activity feed (the whole LvXingZheDongTai response).
 */
public class TravellerDongTaiBean extends BaseBean {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data {
        private String date;
        private String title;
        private String year;

        public String getDate() {
            return date;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getYear() {
            return year;
        }

    }
}
