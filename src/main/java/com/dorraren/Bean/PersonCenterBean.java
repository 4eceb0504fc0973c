/*
 * Serializable profile summary for a personal page. Each value is kept in a private field behind a
 * plain getter and setter, with no validation or conversion. Most counts and flags are held as
 * strings, while is_traveller, has_user_message and has_recomment are ints, so callers must
 * compare each field in its own type.
 */
package com.dorraren.Bean;

import java.io.Serializable;

public class PersonCenterBean implements Serializable {


    /**
     * Fields stay private, so other classes read and write them only through the accessor pairs
     * below, which pass values through unchanged.
     */
    private String audit;
    /**
     * Held as a String, unlike the int flags in this class, so a check for the values in the
     * trailing comment compares text rather than numbers.
     */
    private String has_message;  //是否有新消息 0没有 1有
    private int is_traveller;  //是否有认证行程 0没有 1有
    private String head_pic;
    private String nick_name;
    private String car;
    private String mater_pic;
    private String mileage;
    private String reg_time;
    private String ranking;
    private String foot_mark;
    private String road_book;
    private String pics;
    private String follow;
    private String user_answer_count;
    private String trave_answer_count;
    private String comment;
    private String collect;
    private String insurance;
    private String award;
    private String new_award;
    /**
     * The balance is text, so any arithmetic needs parsing by the caller.
     */
    private String balance;
    /**
     * An int, unlike the String has_message above, so it is read as a number through
     * getHas_user_message.
     */
    private int has_user_message;
    /**
     * An int flag like has_user_message; it is read and written through getHas_recomment and
     * setHas_recomment.
     */
    private int has_recomment;
    private String voucher_total;//优惠券

    public String getVoucher_total() {
        return voucher_total;
    }

    public void setVoucher_total(String voucher_total) {
        this.voucher_total = voucher_total;
    }

    /**
     * Returns the int directly, so zero is also the result when the field was never set.
     */
    public int getIs_traveller() {
        return is_traveller;
    }

    public void setIs_traveller(int is_traveller) {
        this.is_traveller = is_traveller;
    }

    public String getTrave_answer_count() {
        return trave_answer_count;
    }

    public void setTrave_answer_count(String trave_answer_count) {
        this.trave_answer_count = trave_answer_count;
    }

    public String getUser_answer_count() {
        return user_answer_count;
    }

    public void setUser_answer_count(String user_answer_count) {
        this.user_answer_count = user_answer_count;
    }

    /**
     * Returns the balance text as stored, or null if it was never set; no parsing is done here.
     */
    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getAudit() {
        return audit;
    }

    public void setAudit(String audit) {
        this.audit = audit;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public void setHead_pic(String head_pic) {
        this.head_pic = head_pic;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getCar() {
        return car;
    }

    public void setCar(String car) {
        this.car = car;
    }

    public String getMater_pic() {
        return mater_pic;
    }

    public void setMater_pic(String mater_pic) {
        this.mater_pic = mater_pic;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getReg_time() {
        return reg_time;
    }

    public void setReg_time(String reg_time) {
        this.reg_time = reg_time;
    }

    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    public String getFoot_mark() {
        return foot_mark;
    }

    public void setFoot_mark(String foot_mark) {
        this.foot_mark = foot_mark;
    }

    public String getRoad_book() {
        return road_book;
    }

    public void setRoad_book(String road_book) {
        this.road_book = road_book;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public String getFollow() {
        return follow;
    }

    public void setFollow(String follow) {
        this.follow = follow;
    }

    public int getHas_user_message() {
        return has_user_message;
    }

    public void setHas_user_message(int has_user_message) {
        this.has_user_message = has_user_message;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getHas_recomment() {
        return has_recomment;
    }

    public void setHas_recomment(int has_recomment) {
        this.has_recomment = has_recomment;
    }

    public String getCollect() {
        return collect;
    }

    public void setCollect(String collect) {
        this.collect = collect;
    }

    public String getInsurance() {
        return insurance;
    }

    public void setInsurance(String insurance) {
        this.insurance = insurance;
    }

    public String getAward() {
        return award;
    }

    public void setAward(String award) {
        this.award = award;
    }

    public String getNew_award() {
        return new_award;
    }

    public void setNew_award(String new_award) {
        this.new_award = new_award;
    }

    /**
     * Returns null if never set, since a String field has no other default.
     */
    public String getHas_message() {
        return has_message;
    }

    public void setHas_message(String has_message) {
        this.has_message = has_message;
    }
}
