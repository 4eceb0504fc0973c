/*
 * Holds another user's public profile as read-only values plus a has_follow flag that can be
 * changed locally. The four public fields are read directly and the rest through getters. Numeric
 * counts such as fans and follows arrive as strings.
 */
package com.dorraren.Bean;

import java.util.List;

/**
 * Another user's profile (the data of GetOtherUserInfo). area, desc_*, and show_url are public
 * fields because TravellerDetailAty copies them straight into a TravellerBean.
 */
public class AttentionTaBean {
    public List<String> area;
    public String desc_content;
    public String desc_title;
    public String show_url;
    private String user_id;
    private String nick_name;
    private String head_pic;
    private String car;
    private String city;
    private String sex;
    private String sign;
    /**
     * been_count, fans_count and follow_count are strings, so any code that adds to or compares
     * them must parse them first and handle null or non-numeric text.
     */
    private String been_count;
    private String fans_count;
    private String follow_count;
    private String has_follow;
    private String is_traveller;
    private String msg_num;
    private String question_num;
    private String reply_num;
    private String user_msg_num;

    public String getUser_id() {
        return user_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public String getCar() {
        return car;
    }

    public String getCity() {
        return city;
    }

    public String getSex() {
        return sex;
    }

    public String getSign() {
        return sign;
    }

    public String getBeen_count() {
        return been_count;
    }

    public String getFans_count() {
        return fans_count;
    }

    public String getFollow_count() {
        return follow_count;
    }

    public String getHas_follow() {
        return has_follow;
    }

    /**
     * has_follow is the only private field with a setter, so it is the one profile value that can
     * change after the object is filled in.
     */
    public void setHas_follow(String has_follow) {
        this.has_follow = has_follow;
    }

    public String getIs_traveller() {
        return is_traveller;
    }

    public String getMsg_num() {
        return msg_num;
    }

    public String getQuestion_num() {
        return question_num;
    }

    public String getReply_num() {
        return reply_num;
    }

    public String getUser_msg_num() {
        return user_msg_num;
    }

}
