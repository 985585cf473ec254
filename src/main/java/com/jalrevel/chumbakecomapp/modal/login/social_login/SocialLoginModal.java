/*
 * Gson model of a social login reply: status, message, and the customer profile read from
 * customer_info, in the same CustomerInfo shape the email login reply uses.
 */
package com.jalrevel.chumbakecomapp.modal.login.social_login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jalrevel.chumbakecomapp.modal.login.CustomerInfo;

public class SocialLoginModal {
    @Expose
    private Integer status;
    @Expose
    private String message;
    @SerializedName("customer_info")
    @Expose
    private CustomerInfo customerInfo;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public CustomerInfo getCustomerInfo() {
        return customerInfo;
    }
}
