/*
 * Holds one child category tile: a title, a thumbnail link and a target link, all as text.
 */
package com.jalrevel.chumbakecomapp.modal.subCategoryListing;

import com.google.gson.annotations.Expose;

public class SubCategoryItems {
    @Expose
    private String title;
    @Expose
    private String thumbnail;
    @Expose
    private String url;

    public String getTitle() {
        return title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getUrl() {
        return url;
    }
}
