/*
 * Lists raider rows for display; each row keeps its scores and index as strings while distance is
 * a real number, and title and status are the only values that can be rewritten in place.
 */
package com.dorraren.Bean;

import java.util.List;

/**
 * Raider list (the whole GetRaidersList response). distance is a number in km and is not shown
 * when it is 0 or less; status "1" means "want to go".
 */
public class StrategyBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String rid;
        private String title;
        private String pic;
        private String score;
        private String xf_score;
        private String sc_index;
        /**
         * Has a setter, so a row's "1" want-to-go flag can be flipped in place without replacing
         * the list.
         */
        private String status;
        /**
         * Defaults to 0.0 when unset, which lands in the not-shown case.
         */
        private double distance;

        public String getRid() {
            return rid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPic() {
            return pic;
        }

        public String getScore() {
            return score;
        }

        public String getXf_score() {
            return xf_score;
        }

        public String getSc_index() {
            return sc_index;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public double getDistance() {
            return distance;
        }

    }
}
