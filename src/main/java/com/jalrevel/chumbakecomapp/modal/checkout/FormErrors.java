/*
 * Collects form-wide error messages from the JSON key "__all__" into a list of strings; the list
 * starts empty, so a missing key yields no messages rather than null.
 */
package com.jalrevel.chumbakecomapp.modal.checkout;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FormErrors {
    @Expose
    @SerializedName("__all__")
    private List<String> All = new ArrayList<String>();

    /**
     * 
     * @return
     *     The All
     */
    public List<String> getAll() {
        // Returns the live list; an explicit JSON null under "__all__" makes it null.
        return All;
    }

    /**
     * 
     * @param All
     *     The __all__
     */
    public void setAll(List<String> All) {
        this.All = All;
    }

}
