/*
 * Holds a wishlist reply: status, message, a Banner and the products. The products are kept as a
 * concrete ArrayList of the Product type resolved in this package.
 */
package com.jalrevel.chumbakecomapp.modal.wishlist;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class WishlistModal {
    @Expose
    private Integer status;
    @Expose
    private String message;
    @Expose
    private Banner banner;
    @Expose
    private ArrayList<Product> products;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Banner getBanner() {
        return banner;
    }

    public ArrayList<Product> getProducts() {
        return products;
    }
}
