/*
 * Outer wrapper whose only content is a Response holding the customer.
 */
package com.jalrevel.chumbakecomapp.modal.profile.loyality;

import com.google.gson.annotations.Expose;

public class LoyalityPointsModal {
    @Expose
    private Response response;

    public Response getResponse() {
        return response;
    }
}
