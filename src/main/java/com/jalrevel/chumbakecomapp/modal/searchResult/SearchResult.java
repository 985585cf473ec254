/*
 * Holds a search reply: a message plus separate product and category lists, either of which stays
 * null if its key is missing.
 */
package com.jalrevel.chumbakecomapp.modal.searchResult;

import com.google.gson.annotations.Expose;

import java.util.List;

public class SearchResult {
    @Expose
    private String message;
    @Expose
    private List<Product> products;
    @Expose
    private List<Category> categories;

    public String getMessage() {
        return message;
    }

    public List<Product> getProducts() {
        return products;
    }

    public List<Category> getCategories() {
        return categories;
    }
}
