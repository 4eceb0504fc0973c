package com.dorraren.Bean;

import java.util.List;

/**
 * Policy detail (the data of GetInsuranceInfo); detail_list holds the insured persons.
 */
public class MyInsuranceDetailBean {
    private String company;
    private String case_title;
    private String case_detail;
    private String code;
    private String amount;
    private String start_date;
    private String end_date;
    private String tel;
    private List<DetailListBean> detail_list;

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCase_title() {
        return case_title;
    }

    public void setCase_title(String case_title) {
        this.case_title = case_title;
    }

    public String getCase_detail() {
        return case_detail;
    }

    public void setCase_detail(String case_detail) {
        this.case_detail = case_detail;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public List<DetailListBean> getDetail_list() {
        return detail_list;
    }

    public void setDetail_list(List<DetailListBean> detail_list) {
        this.detail_list = detail_list;
    }

    public static class DetailListBean {
        private String real_name;
        private String id_card;

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getId_card() {
            return id_card;
        }

        public void setId_card(String id_card) {
            this.id_card = id_card;
        }
    }
}
