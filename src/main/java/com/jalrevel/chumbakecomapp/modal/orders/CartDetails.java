/*
 * Holds a parsed cart reply for reading only: getters and no setters, with JSON keys matched to
 * field names unless @SerializedName gives another.
 */
package com.jalrevel.chumbakecomapp.modal.orders;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CartDetails {
    @Expose
    private Cart cart;
    @Expose
    private String calculated_shipping;
    @SerializedName("calculated_grand_total")
    @Expose
    private Double calculatedGrandTotal;

    public Cart getCart() {
        return cart;
    }

    public String getCalculated_shipping() {
        return calculated_shipping;
    }

    public Double getCalculatedGrandTotal() {
        return calculatedGrandTotal;
    }
}
