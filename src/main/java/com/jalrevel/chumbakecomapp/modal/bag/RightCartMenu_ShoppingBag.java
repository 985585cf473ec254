/*
 * Gson model of a shopping-bag response: status and message, nested Cart and Loyalty objects,
 * shipping as a string, and the grand total as a Double read from calculated_grand_total. Fields
 * are boxed, so any key missing from the JSON leaves null.
 */
package com.jalrevel.chumbakecomapp.modal.bag;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RightCartMenu_ShoppingBag {
    @Expose
    private Integer status;
    @Expose
    private String message;
    @Expose
    private Cart cart;
    @Expose
    private Loyalty loyalty;
    @Expose
    private String calculated_shipping;
    @SerializedName("calculated_grand_total")
    @Expose
    private Double calculatedGrandTotal;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Cart getCart() {
        return cart;
    }

    public Loyalty getLoyalty() {
        return loyalty;
    }

    public String getCalculated_shipping() {
        return calculated_shipping;
    }

    public Double getCalculatedGrandTotal() {
        return calculatedGrandTotal;
    }
}
