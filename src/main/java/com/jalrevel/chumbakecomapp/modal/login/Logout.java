/*
 * Gson model of a logout reply, holding only its message.
 */
package com.jalrevel.chumbakecomapp.modal.login;

import com.google.gson.annotations.Expose;

public class Logout {
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }
}
