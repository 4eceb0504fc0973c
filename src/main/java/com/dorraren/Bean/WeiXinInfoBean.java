/*
 * Holds the same identity values as UserInfoBean minus reg_time and is_traveller, so code treating
 * both logins alike cannot read a traveller status from this one.
 */
package com.dorraren.Bean;

/**
 * WeChat binding login result (the data of WeiXinBinding).
 */
public class WeiXinInfoBean {
    private String user_id;
    private String mobile;
    private String nick_name;
    private String session_id;
    private String head_pic;

    public String getUser_id() {
        return user_id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getSession_id() {
        return session_id;
    }

    public String getHead_pic() {
        return head_pic;
    }

}
