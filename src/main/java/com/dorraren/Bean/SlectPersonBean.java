package com.dorraren.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * Insured persons (the whole GetUserInsuer response). The chosen DataBean list travels through
 * Intents, so DataBean is Serializable; check is the client's selected flag.
 */
public class SlectPersonBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Every field must stay Serializable, because chosen entries are put into Intents. A
     * non-serializable field would fail when the Intent is written.
     */
    public static class DataBean implements Serializable {
        private String person_id;
        private String real_name;
        private String mobile;
        private boolean check;

        public String getPerson_id() {
            return person_id;
        }

        public String getReal_name() {
            return real_name;
        }

        public String getMobile() {
            return mobile;
        }

        public boolean isCheck() {
            return check;
        }

        /**
         * check is client-side selection state. Setting it changes this shared object in place.
         */
        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
