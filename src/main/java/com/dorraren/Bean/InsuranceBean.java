/*
 * Holds one insurance plan's id, title, content, price and agreement URL as strings. Only the
 * title can be changed after filling, and price must be parsed before any arithmetic.
 */
package com.dorraren.Bean;

/**
 * Insurance plan (the data of GetInsuranceCase).
 */
public class InsuranceBean {
    private String case_id;
    private String title;
    private String content;
    private String price;
    private String xieyi_url;

    public String getCase_id() {
        return case_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public String getPrice() {
        return price;
    }

    public String getXieyi_url() {
        return xieyi_url;
    }

}
