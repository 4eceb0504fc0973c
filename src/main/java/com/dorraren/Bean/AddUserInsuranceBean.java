package com.dorraren.Bean;

import java.io.Serializable;

/**
 * Result of buying a policy (the data of AddUserInsurance). It is handed to PayActivity as an
 * Intent extra, so it is Serializable.
 */
public class AddUserInsuranceBean implements Serializable {
    private String insurance_id;
    private String code;
    private String amount;

    public String getInsurance_id() {
        return insurance_id;
    }

    public void setInsurance_id(String insurance_id) {
        this.insurance_id = insurance_id;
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
}
