/*
 * Gson target for a social-login check: the first name, last name and telephone known for the
 * account, a new-user flag, and a matching show_*_field flag for each of the three values. Fields
 * and accessors are interleaved, but Gson maps by JSON key rather than declaration order, so this
 * layout has no effect on parsing.
 */
package com.jalrevel.chumbakecomapp.modal.login.social_login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SocialLoginCheck {
    @Expose
    @SerializedName("last_name")
    private String lastName;

    /**
     * Each show flag is a Boolean wrapper, so an absent key leaves null, and unboxing it directly
     * in a condition would throw a NullPointerException.
     */
    @Expose
    @SerializedName("show_last_name_field")
    private Boolean showLastNameField;

    public Boolean getShowLastNameField() {
        return showLastNameField;
    }

    public void setShowLastNameField(Boolean showLastNameField) {
        this.showLastNameField = showLastNameField;
    }

    @Expose
    @SerializedName("show_first_name_field")
    private Boolean showFirstNameField;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public Boolean getNewUser() {
        return newUser;
    }

    public void setNewUser(Boolean newUser) {
        this.newUser = newUser;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    @Expose
    @SerializedName("first_name")
    private String firstName;
    /**
     * newUser is likewise null when new_user is missing.
     */
    @Expose
    @SerializedName("new_user")
    private Boolean newUser;
    @Expose
    private String telephone;

    public Boolean getShowFirstNameField() {
        return showFirstNameField;
    }

    public void setShowFirstNameField(Boolean showFirstNameField) {
        this.showFirstNameField = showFirstNameField;
    }

    public Boolean getShowTelephoneField() {
        return showTelephoneField;
    }

    public void setShowTelephoneField(Boolean showTelephoneField) {
        this.showTelephoneField = showTelephoneField;
    }

    @Expose
    @SerializedName("show_telephone_field")
    private Boolean showTelephoneField;

}
