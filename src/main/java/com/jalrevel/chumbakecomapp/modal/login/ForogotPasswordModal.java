/*
 * Gson model of a forgotten-password reply, carrying only a status code and a message.
 */
package com.jalrevel.chumbakecomapp.modal.login;

import com.google.gson.annotations.Expose;

public class ForogotPasswordModal {
    @Expose
    private Integer status;
    @Expose
    private String message;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
