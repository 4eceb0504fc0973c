/*
 * Flat record of the logged-in user; all values are read-only, and session_id and user_id are
 * plain strings with no format checked here.
 */
package com.dorraren.Bean;

/**
 * Login result (the data of Login). is_traveller: 2 certified traveller.
 */
public class UserInfoBean {
    private String user_id;
    private String mobile;
    private String nick_name;
    private String reg_time;
    private String session_id;
    private String head_pic;
    /**
     * An int, so it reads 0 when missing and is compared to 2 as a number.
     */
    private int is_traveller;

    public String getUser_id() {
        return user_id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getReg_time() {
        return reg_time;
    }

    public String getSession_id() {
        return session_id;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public int getIs_traveller() {
        return is_traveller;
    }

}
