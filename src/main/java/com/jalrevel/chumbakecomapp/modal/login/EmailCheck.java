/*
 * Gson model of an email lookup reply: whether an account exists, which stays false when the key
 * is missing because the field is primitive, and the account type. user_email_id has no @Expose,
 * so a Gson filtered on that annotation neither reads nor writes it.
 */
package com.jalrevel.chumbakecomapp.modal.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EmailCheck {
    @SerializedName("user_exists")
    @Expose
    private boolean userExists;
    @SerializedName("account_type")
    @Expose
    private String accountType;
    // Set by the client: the email the user typed.
    private String user_email_id;

    public boolean getUserExists() {
        return userExists;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getUser_email_id() {
        return user_email_id;
    }

    public void setUser_email_id(String user_email_id) {
        this.user_email_id = user_email_id;
    }
}
