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

    public void setCase_id(String case_id) {
        this.case_id = case_id;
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

    public void setContent(String content) {
        this.content = content;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getXieyi_url() {
        return xieyi_url;
    }

    public void setXieyi_url(String xieyi_url) {
        this.xieyi_url = xieyi_url;
    }
}
