package com.dorraren.Bean;

import java.util.List;

/**
 * A private conversation (the whole GetMyUsersMessage response). DataBean is a non-static inner
 * class: after sending, the screen builds the local message with new MessAgeBean().new DataBean(...).
 */
public class MessAgeBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Each DataBean holds a reference to its enclosing MessAgeBean, so one cannot be created
     * without an outer instance.
     */
    public class DataBean {
        private String add_time;
        private String head_pic;
        private String content;
        private String user_id;

        /**
         * The only constructor and no setters: all four values are fixed here, in the order
         * add_time, head_pic, content, user_id.
         */
        public DataBean(String add_time, String head_pic, String content, String user_id) {
            this.add_time = add_time;
            this.head_pic = head_pic;
            this.content = content;
            this.user_id = user_id;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public String getContent() {
            return content;
        }

        public String getUser_id() {
            return user_id;
        }

    }
}
