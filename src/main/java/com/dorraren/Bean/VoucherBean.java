/*
 * Flat record for one voucher; id, title, type and status have setters, so a voucher can be built
 * or relabelled in code, while money, remark and the two times stay read-only text.
 */
package com.dorraren.Bean;

/**
 * One voucher. type and status are compared as strings ("1", "2", "3").
 */
public class VoucherBean {
    private String id;
    /**
     * money is text; it must be parsed before any sum, and a null here means the key was missing.
     */
    private String money;
    private String title;
    private String remark;
    private String death_time;
    private String use_time;
    private String type;
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMoney() {
        return money;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRemark() {
        return remark;
    }

    public String getDeath_time() {
        return death_time;
    }

    public String getUse_time() {
        return use_time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
