/*
 * Holds a category listing reply. Products appear both at top level and inside page1, as two
 * separate lists. root_category and sub_categories map to the parent record and to a list of
 * SubCategoryItems entries.
 */
package com.jalrevel.chumbakecomapp.modal.subCategoryListing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubCategoryItemList {
    @Expose
    private Page1 page1;
    @Expose
    private List<Product> products;
    @SerializedName("root_category")
    @Expose
    private RootCategory rootCategory;
    @SerializedName("sub_categories")
    @Expose
    private List<SubCategoryItems> subCategories;

    public Page1 getPage1() {
        return page1;
    }

    public List<Product> getProducts() {
        return products;
    }

    public RootCategory getRootCategory() {
        return rootCategory;
    }

    public List<SubCategoryItems> getSubCategories() {
        return subCategories;
    }
}
