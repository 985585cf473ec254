/*
 * Holds a parsed profile reply: a status code, the customer record type shared with login, and
 * whether a password is set.
 */
package com.jalrevel.chumbakecomapp.modal.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jalrevel.chumbakecomapp.modal.login.CustomerInfo;

public class JalrevelApiProfile {
    @Expose
    private Integer status;
    @SerializedName("customer_info")
    @Expose
    private CustomerInfo customerInfo;
    @SerializedName("has_password")
    @Expose
    private boolean hasPassword;

    public Integer getStatus() {
        return status;
    }

    public CustomerInfo getCustomerInfo() {
        return customerInfo;
    }

    public boolean getHasPassword() {
        return hasPassword;
    }
}
