/*
 * Gson model of form errors: a list of messages for the telephone field.
 */
package com.jalrevel.chumbakecomapp.modal.login;

import com.google.gson.annotations.Expose;

import java.util.List;

public class FormErrors {
    @Expose
    private List<String> telephone;

    public List<String> getTelephone() {
        return telephone;
    }
}
