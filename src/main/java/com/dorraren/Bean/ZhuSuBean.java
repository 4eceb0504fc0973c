/*
 * Wraps a list of lodging rows holding title, name, tel, star and show_url as strings; only title
 * has a setter.
 */
package com.dorraren.Bean;

import java.util.List;

/**
 * Recommended lodging (the whole GetStays response).
 */
public class ZhuSuBean extends BaseBean {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data {
        private String title;
        private String name;
        /**
         * tel is a raw string; no format is checked here.
         */
        private String tel;
        /**
         * star is text, so any numeric display or sort must parse it first.
         */
        private String star;
        private String show_url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getName() {
            return name;
        }

        public String getTel() {
            return tel;
        }

        public String getStar() {
            return star;
        }

        public String getShow_url() {
            return show_url;
        }

    }
}
