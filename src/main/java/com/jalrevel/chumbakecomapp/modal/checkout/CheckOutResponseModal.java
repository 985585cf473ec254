/*
 * Gson model of a checkout reply: status, message, and per-field form errors read from the key
 * form_errors, which are null when absent.
 */
package com.jalrevel.chumbakecomapp.modal.checkout;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckOutResponseModal {
    @Expose
    private Integer status;
    @Expose
    private String message;
    @SerializedName("form_errors")
    @Expose
    private FormErrors formErrors;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public FormErrors getFormErrors() {
        return formErrors;
    }
}
