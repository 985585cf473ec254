/*
 * Middle layer under LoyalityPointsModal, holding a single Customer.
 */
package com.jalrevel.chumbakecomapp.modal.profile.loyality;

import com.google.gson.annotations.Expose;

public class Response {
    @Expose
    private Customer customer;

    public Customer getCustomer() {
        return customer;
    }
}
