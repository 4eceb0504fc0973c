/*
 * Holds the home-page payload in a single public data field. Its Data object groups banner
 * pictures, traveller cards, hot entries, the followed block and topics, plus a has_new flag. The
 * lists are public fields read directly, while the items inside expose their values through
 * getters.
 */
package com.dorraren.Bean;

import java.util.List;

/**
 * Home page (the whole GetIndex response): banners, travellers, hot ranking, followed block and
 * current topics.
 */
public class HomeAnswer extends BaseBean {
    public Data data;

    public static class Data {
        public List<Index_pics> index_pics;
        public List<TravellerBean> trave;
        public List<Hot> hot;
        public Follow follow;
        /**
         * This list uses HomeAnswer.Topic, which lacks the reply field of Follow.Topic, so the two
         * topic lists need different item types.
         */
        public List<Topic> topic;
        private String has_new;

        public String getHas_new() {
            return has_new;
        }

    }

    public static class Index_pics {
        private String name;
        private String pic;

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

    }

    /**
     * rid, mini and xf_score are read-only strings and only title has a setter, so a score is
     * shown exactly as the text received.
     */
    public static class Hot {
        private String rid;
        private String title;
        private String mini;
        private String xf_score;

        public String getRid() {
            return rid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMini() {
            return mini;
        }

        public String getXf_score() {
            return xf_score;
        }

    }

    public static class Topic {
        private String id;
        private String title;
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

        public String getAttribute() {
            return attribute;
        }

    }
}
