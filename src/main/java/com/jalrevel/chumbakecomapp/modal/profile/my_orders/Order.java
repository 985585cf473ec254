/*
 * Holds one order summary with every value kept as text (id, creation time, total, status and item
 * count), so dates and numbers need parsing by the caller.
 */
package com.jalrevel.chumbakecomapp.modal.profile.my_orders;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Order {
    @SerializedName("order_id")
    @Expose
    private String orderId;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("grand_total")
    @Expose
    private String grandTotal;
    @Expose
    private String status;
    @SerializedName("items_count")
    @Expose
    private String itemsCount;

    public String getOrderId() {
        return orderId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getGrandTotal() {
        return grandTotal;
    }

    public String getStatus() {
        return status;
    }

    public String getItemsCount() {
        return itemsCount;
    }
}
