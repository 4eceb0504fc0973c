/*
 * Wraps a list of the user's policies, each with an insurance_id, add time, count and person as
 * read-only strings.
 */
package com.dorraren.Bean;

import java.util.List;

/**
 * My policies (the whole GetMyInsurance response).
 */
public class MyInsuranceBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String insurance_id;
        private String add_time;
        /**
         * count and person are strings, so code that sums or compares them must parse them first.
         */
        private String count;
        private String person;

        public String getInsurance_id() {
            return insurance_id;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getCount() {
            return count;
        }

        public String getPerson() {
            return person;
        }

    }
}
