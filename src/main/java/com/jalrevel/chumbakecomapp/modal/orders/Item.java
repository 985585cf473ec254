/*
 * Holds one parsed line item with every value as text, price and quantity included, so callers
 * must convert before doing arithmetic.
 */
package com.jalrevel.chumbakecomapp.modal.orders;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Item {
    @Expose
    private String name;
    @SerializedName("product_id")
    @Expose
    private String productId;
    @Expose
    private String price;
    @Expose
    private String qty;
    @Expose
    private String image;
    @Expose
    private String image_aspectratio_code;

    public String getName() {
        return name;
    }

    public String getProductId() {
        return productId;
    }

    public String getPrice() {
        return price;
    }

    public String getQty() {
        return qty;
    }

    public String getImage() {
        return image;
    }

    public String getImage_aspectratio_code() {
        return image_aspectratio_code;
    }
}
