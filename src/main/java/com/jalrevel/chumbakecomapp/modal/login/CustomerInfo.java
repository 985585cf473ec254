/*
 * Gson model of a customer profile as the login replies return it: name, email, telephone, date of
 * birth and gender, all strings. Name, email and telephone have setters, so client code can update
 * a parsed object, while dob and gender can only be read after parsing.
 */
package com.jalrevel.chumbakecomapp.modal.login;

import com.google.gson.annotations.Expose;

public class CustomerInfo {
    @Expose
    private String firstname;
    @Expose
    private String lastname;
    @Expose
    private String email;
    @Expose
    private String telephone;
    @Expose
    private String dob;
    @Expose
    private String gender;

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getDob() {
        return dob;
    }

    public String getGender() {
        return gender;
    }
}
