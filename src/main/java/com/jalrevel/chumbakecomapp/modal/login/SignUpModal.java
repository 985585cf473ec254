/*
 * Gson target for the sign-up response, carrying the outcome fields status, status_code, message
 * and registration_status alongside the customer record, a cart-sync flag and any form errors.
 * Keys follow @SerializedName where given and the field name otherwise.
 */
package com.jalrevel.chumbakecomapp.modal.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignUpModal {
    @SerializedName("customer_info")
    @Expose
    private CustomerInfo customerInfo;
    /**
     * status_code is a String and status an Integer; they come from different JSON keys, so a
     * caller must read whichever one the response actually fills.
     */
    @SerializedName("status_code")
    @Expose
    private String status_code;
    @Expose
    private Integer status;
    @Expose
    private String message;
    /**
     * Boolean wrapper, so a missing key leaves null rather than false.
     */
    @SerializedName("cart_sync")
    @Expose
    private Boolean cartSync;
    @SerializedName("registration_status")
    @Expose
    private String registrationStatus;
    /**
     * Stays null unless the response includes form_errors.
     */
    @SerializedName("form_errors")
    @Expose
    private FormErrors formErrors;

    public CustomerInfo getCustomerInfo() {
        return customerInfo;
    }

    public void setCustomerInfo(CustomerInfo customerInfo) {
        this.customerInfo = customerInfo;
    }

    public String getStatus_code() {
        return status_code;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Boolean getCartSync() {
        return cartSync;
    }

    public void setCartSync(Boolean cartSync) {
        this.cartSync = cartSync;
    }

    public String getRegistrationStatus() {
        return registrationStatus;
    }

    public void setRegistrationStatus(String registrationStatus) {
        this.registrationStatus = registrationStatus;
    }

    public FormErrors getFormErrors() {
        return formErrors;
    }

    public void setFormErrors(FormErrors formErrors) {
        this.formErrors = formErrors;
    }
}
