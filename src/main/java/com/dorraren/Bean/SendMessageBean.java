/*
 * Carries conversation rows as a list of flat DataBean records; the outer list can be replaced
 * through its setter, while each row only exposes getters. Every value, read flag and time
 * included, is held as text, so is_read is compared with the string "0", and any value never set
 * comes back null.
 */
package com.dorraren.Bean;

import java.util.List;

/**
 * Private conversations (the whole getSiXinList response). is_read: "0" unread.
 */
public class SendMessageBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String user_id;
        private String nick_name;
        private String head_pic;
        private String content;
        private String add_time;
        private String is_read;

        public String getUser_id() {
            return user_id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public String getContent() {
            return content;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getIs_read() {
            return is_read;
        }

    }
}
