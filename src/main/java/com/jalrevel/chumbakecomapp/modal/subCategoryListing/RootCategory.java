/*
 * Holds the parent category of a listing: its name, a boxed numeric id that reads null when
 * absent, and a banner image link.
 */
package com.jalrevel.chumbakecomapp.modal.subCategoryListing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RootCategory {
    @Expose
    private String name;
    @Expose
    private Integer id;
    @SerializedName("banner_url")
    @Expose
    private String bannerUrl;

    public String getName() {
        return name;
    }

    public Integer getId() {
        return id;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }
}
