/*
 * Nests two objects under data: the topic itself, typed by the separate Topic class, and a small
 * author record with avatar and nickname.
 */
package com.dorraren.Bean;

/**
 * Topic detail (the whole getTopic response): the topic and its author.
 */
public class TopicBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * data and both of these are null when their key is missing, so each step of
         * getData().getTopic() needs a check before the title is read.
         */
        private Topic topic;
        private UserBean user;

        public Topic getTopic() {
            return topic;
        }

        public UserBean getUser() {
            return user;
        }

    }

    public static class UserBean {
        private String head_pic;
        private String nick_name;

        public String getHead_pic() {
            return head_pic;
        }

        public String getNick_name() {
            return nick_name;
        }

    }
}
