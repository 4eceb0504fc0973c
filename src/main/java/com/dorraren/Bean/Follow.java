/*
 * Groups two lists, followed users and followed topics, each read directly through public fields.
 * A user carries an optional ActiveBean describing its latest activity. A topic carries an id,
 * title, reply and attribute, and only its id and title can be set.
 */
package com.dorraren.Bean;

import java.util.List;

/**
 * The "followed" block of the home page: followed users and followed topics. Topic is also the
 * item of the HuaTiList topic list.
 */
public class Follow {
    public List<User> user;
    public List<Topic> topic;

    public static class User {
        public String head_pic;
        /**
         * active stays null unless filled, so code showing a user's latest activity must check it
         * first.
         */
        public ActiveBean active;
        private String user_id;
        private String nick_name;
        private String car;
        private String city;
        private String sign;

        public String getUser_id() {
            return user_id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getCar() {
            return car;
        }

        public String getCity() {
            return city;
        }

        public String getSign() {
            return sign;
        }

    }

    /**
     * Holds date, status, target and target_id as public strings and score behind a getter;
     * MyFriendUsersBean.ActiveBean has the same fields but is a separate type.
     */
    public static class ActiveBean {
        public String date;
        public String status;
        public String target;
        public String target_id;
        private String score;

        public String getScore() {
            return score;
        }

    }

    public static class Topic {
        private String id;
        private String title;
        private String reply;
        private String attribute;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getReply() {
            return reply;
        }

        public String getAttribute() {
            return attribute;
        }

    }
}
