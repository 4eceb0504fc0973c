/*
 * Wraps a list of the user's own comments. Each entry has its comment id, the id, type and title
 * of the item the comment belongs to, the text and a time string.
 */
package com.dorraren.Bean;

import java.util.List;

/**
 * My comments (the whole GetMyComments response). info_type: 0 raider, 1 road book, 2 raider road
 * report.
 */
public class MyCommendBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String comment_id;
        private String info_id;
        /**
         * info_type is a string, so code that chooses a screen from it compares text such as "0",
         * not an int.
         */
        private String info_type;
        private String info_title;
        private String content;
        private String time_str;

        public String getComment_id() {
            return comment_id;
        }

        public String getInfo_id() {
            return info_id;
        }

        public String getInfo_type() {
            return info_type;
        }

        public String getInfo_title() {
            return info_title;
        }

        public String getContent() {
            return content;
        }

        public String getTime_str() {
            return time_str;
        }

    }
}
