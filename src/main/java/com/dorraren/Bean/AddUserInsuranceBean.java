package com.dorraren.Bean;

import java.io.Serializable;

/**
 * Result of buying a policy (the data of AddUserInsurance). It is handed to PayActivity as an
 * Intent extra, so it is Serializable; PayActivity reads none of its fields.
 */
public class AddUserInsuranceBean implements Serializable {
}
