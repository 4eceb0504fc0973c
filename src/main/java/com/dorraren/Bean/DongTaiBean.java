/*
 * Wraps a list of feed entries, each with an id, type, title, content, score, date, year and
 * pictures. The list, and the id, type and title of each entry, can be replaced through setters;
 * the remaining fields are read-only.
 */
package com.dorraren.Bean;

import java.util.List;

/**
 * A user's activity feed (the whole LvXingZheDongTai response).
 */
public class DongTaiBean extends BaseBean {
    private List<DongTai> data;

    public List<DongTai> getData() {
        return data;
    }

    public void setData(List<DongTai> data) {
        this.data = data;
    }

    /**
     * type is a plain string and no values for it are defined here, so any branching on it is done
     * by callers.
     */
    public static class DongTai {
        private String id;
        private String type;
        private String title;
        private String content;
        private String score;
        private String date;
        private String year;
        private List<PicsBean> pics;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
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

        public String getScore() {
            return score;
        }

        public String getDate() {
            return date;
        }

        public String getYear() {
            return year;
        }

        public List<PicsBean> getPics() {
            return pics;
        }

        /**
         * Has the same shape as CommentDataBean.PicsBean but is a separate class that is not
         * Serializable, so the two cannot be swapped where serialization is needed.
         */
        public static class PicsBean {
            private String mini;
            private String pic;

            public String getMini() {
                return mini;
            }

            public String getPic() {
                return pic;
            }

        }
    }
}
