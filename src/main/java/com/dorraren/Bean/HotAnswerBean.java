package com.dorraren.Bean;

import java.io.Serializable;

/**
 * One question and its answer, passed through an Intent, so it and its trip are Serializable. The
 * answer is a voice clip (answer), a text reply (answer_reply) or an itinerary (trip); ask is the
 * follow-up question.
 */
public class HotAnswerBean implements Serializable {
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
    public String death_time_hours;
    public String onlooker;
    public String looker_price;
    /**
     * int fields keep 0 when the response leaves them out, which reads the same as an explicit 0.
     */
    public int good;
    public int is_good;
    public int is_listen;
    public int is_looker;
    public int is_other;
    public int is_death;
    public int status;
    public int mp3_time;
    /**
     * ask has the same type, so a follow-up nests a whole HotAnswerBean; serializing walks the
     * whole chain.
     */
    public HotAnswerBean ask;
    /**
     * trip may be null. Trip must stay Serializable because it travels inside this bean.
     */
    public Trip trip;

    public static class Trip implements Serializable {
        private String title;
        private String image;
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

        public String getImage() {
            return image;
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
