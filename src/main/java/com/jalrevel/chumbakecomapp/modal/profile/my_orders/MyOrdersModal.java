/*
 * Holds an order history reply: a boxed status code and a list of Order entries, each null when
 * its key is absent.
 */
package com.jalrevel.chumbakecomapp.modal.profile.my_orders;

import com.google.gson.annotations.Expose;

import java.util.List;

public class MyOrdersModal {
    @Expose
    private Integer status;
    @Expose
    private List<Order> orders;

    public Integer getStatus() {
        return status;
    }

    public List<Order> getOrders() {
        return orders;
    }
}
