package com.dorraren.Bean;

import java.io.Serializable;

/**
 * Certification status (the data of GetUsersAudit). It is passed to
 * InformationAuthenticationActivity through an Intent, so it is Serializable. audit "1" approved.
 */
public class UsersAuditBean implements Serializable {
    /**
     * Compared as the string "1" for approved. Every field must stay Serializable for the Intent.
     */
    private String audit;
    private String mater_pic;
    private String reason;

    public String getAudit() {
        return audit;
    }

    public String getMater_pic() {
        return mater_pic;
    }

    public String getReason() {
        return reason;
    }

}
