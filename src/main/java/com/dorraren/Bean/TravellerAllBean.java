/*
 * Lists answer records; unlike most beans here, data and every Data value are public fields with
 * no accessors, while only the nested Trip keeps private fields behind getters.
 */
package com.dorraren.Bean;

import java.util.List;

/**
 * All answers of a traveller (the whole TRAVELLER_Detail_ALL response).
 */
public class TravellerAllBean extends BaseBean {
    /**
     * No getter or setter; callers read and assign data directly, and it is null until filled.
     */
    public List<Data> data;

    public static class Data {
        public String id;
        public String user_id;
        public String nick_name;
        public String head;
        public String content;
        public String addtime_desc;
        public String answer;
        public String answer_id;
        public String answer_name;
        public String answer_head;
        public String answer_reply;
        public String onlooker;
        /**
         * These ints read 0 when their key is absent; mp3_time is a bare number with no unit given
         * here.
         */
        public int good;
        public int is_good;
        public int is_looker;
        public int mp3_time;
        /**
         * Null when the trip key is absent.
         */
        public Trip trip;
    }

    public static class Trip {
        private String title;
        private String tmp_image;
        private String publish_date;
        private String count;
        private String distance;
        private String publish_code;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTmp_image() {
            return tmp_image;
        }

        public String getPublish_date() {
            return publish_date;
        }

        public String getCount() {
            return count;
        }

        public String getDistance() {
            return distance;
        }

        public String getPublish_code() {
            return publish_code;
        }

    }
}
