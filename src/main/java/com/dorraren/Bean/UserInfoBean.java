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
    private int is_traveller;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getReg_time() {
        return reg_time;
    }

    public void setReg_time(String reg_time) {
        this.reg_time = reg_time;
    }

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public void setHead_pic(String head_pic) {
        this.head_pic = head_pic;
    }

    public int getIs_traveller() {
        return is_traveller;
    }

    public void setIs_traveller(int is_traveller) {
        this.is_traveller = is_traveller;
    }
}
