/*
 * Gson model of a pin code lookup reply: status and message, plus the city and state returned for
 * the code, each null when the JSON omits it.
 */
package com.jalrevel.chumbakecomapp.modal.checkout;

import com.google.gson.annotations.Expose;

public class PinCodeCheck {
    @Expose
    private Integer status;
    @Expose
    private String message;
    @Expose
    private String city;
    @Expose
    private String state;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }
}
