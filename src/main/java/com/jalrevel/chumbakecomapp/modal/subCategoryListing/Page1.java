/*
 * Holds the first page of a listing: its products plus a product_pages object carrying the total
 * page count.
 */
package com.jalrevel.chumbakecomapp.modal.subCategoryListing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Page1 {
    @Expose
    private List<Product> products;
    @SerializedName("product_pages")
    @Expose
    private ProductPages productPages;

    public List<Product> getProducts() {
        return products;
    }

    public ProductPages getProductPages() {
        return productPages;
    }
}
