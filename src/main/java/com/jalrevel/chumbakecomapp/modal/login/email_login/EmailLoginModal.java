/*
 * Gson model of an email login reply: status and message, a string status code from status_code, a
 * redirect URL, and the customer profile from customer_info. Setters for status, status code,
 * message and profile let client code fill in or override a reply. The fields are boxed or
 * objects, so any key missing from the JSON leaves null.
 */
package com.jalrevel.chumbakecomapp.modal.login.email_login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jalrevel.chumbakecomapp.modal.login.CustomerInfo;

public class EmailLoginModal {
    @Expose
    private Integer status;
    @SerializedName("status_code")
    @Expose
    private String statusCode;
    @Expose
    private String message;
    @SerializedName("redirect_url")
    @Expose
    private String redirectUrl;
    @SerializedName("customer_info")
    @Expose
    private CustomerInfo customerInfo;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public CustomerInfo getCustomerInfo() {
        return customerInfo;
    }

    public void setCustomerInfo(CustomerInfo customerInfo) {
        this.customerInfo = customerInfo;
    }
}
