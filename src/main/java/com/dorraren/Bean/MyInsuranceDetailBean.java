/*
 * Holds one policy's company, plan title and detail, code, amount, start and end dates and phone
 * number, plus the list of insured persons with their names and ID card numbers. All of these
 * values are read-only strings.
 */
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
    /**
     * detail_list is null when not filled, so a screen listing insured persons must check it
     * before iterating.
     */
    private List<DetailListBean> detail_list;

    public String getCompany() {
        return company;
    }

    public String getCase_title() {
        return case_title;
    }

    public String getCase_detail() {
        return case_detail;
    }

    public String getCode() {
        return code;
    }

    public String getAmount() {
        return amount;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public String getTel() {
        return tel;
    }

    public List<DetailListBean> getDetail_list() {
        return detail_list;
    }

    public static class DetailListBean {
        private String real_name;
        private String id_card;

        public String getReal_name() {
            return real_name;
        }

        public String getId_card() {
            return id_card;
        }

    }
}
