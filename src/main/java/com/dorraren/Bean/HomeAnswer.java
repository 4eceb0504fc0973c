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
        public List<Topic> topic;
        private String has_new;

        public String getHas_new() {
            return has_new;
        }

        public void setHas_new(String has_new) {
            this.has_new = has_new;
        }
    }

    public static class Index_pics {
        private String name;
        private String pic;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }

    public static class Hot {
        private String rid;
        private String title;
        private String mini;
        private String xf_score;

        public String getRid() {
            return rid;
        }

        public void setRid(String rid) {
            this.rid = rid;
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

        public void setMini(String mini) {
            this.mini = mini;
        }

        public String getXf_score() {
            return xf_score;
        }

        public void setXf_score(String xf_score) {
            this.xf_score = xf_score;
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

        public void setAttribute(String attribute) {
            this.attribute = attribute;
        }
    }
}
