/*
 * Wraps a list of system messages, each with ids, a title, content, an add time and an int is_read
 * flag. Only the list and each title can be replaced.
 */
package com.dorraren.Bean;

import java.util.List;

/**
 * System messages (the whole GetMessageList response). is_read: 0 unread.
 */
public class MyMessAgeBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String message_id;
        private String send_user_id;
        private String title;
        private String content;
        private String add_time;
        /**
         * is_read is an int, so a message whose flag was never filled reads as 0 and therefore as
         * unread.
         */
        private int is_read;

        public String getMessage_id() {
            return message_id;
        }

        public String getSend_user_id() {
            return send_user_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public String getAdd_time() {
            return add_time;
        }

        public int getIs_read() {
            return is_read;
        }

    }
}
