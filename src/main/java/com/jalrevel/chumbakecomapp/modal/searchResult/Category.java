/*
 * Holds one category hit of a search reply: name, link, image link and category id, all as text.
 * Extends TempResults, as the search Product does, so both can be handled through that common
 * type.
 */
package com.jalrevel.chumbakecomapp.modal.searchResult;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jalrevel.chumbakecomapp.modal.TempResults;

public class Category extends TempResults {
    @Expose
    private String name;
    @Expose
    private String url;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    @SerializedName("category_id")
    @Expose
    private String categoryId;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getCategoryId() {
        return categoryId;
    }
}
