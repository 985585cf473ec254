/*
 * Wraps one products list of the subCategoryListing Product type; an absent key leaves it null.
 */
package com.jalrevel.chumbakecomapp.modal.productListingInGrid;

import com.google.gson.annotations.Expose;
import com.jalrevel.chumbakecomapp.modal.subCategoryListing.Product;

import java.util.List;

public class AllProducts {
    @Expose
    private List<Product> products;

    public List<Product> getProducts() {
        return products;
    }
}
