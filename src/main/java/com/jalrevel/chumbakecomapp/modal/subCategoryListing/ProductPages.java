/*
 * Carries only the page count; as a primitive int it reads 0 when num_pages is absent.
 */
package com.jalrevel.chumbakecomapp.modal.subCategoryListing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductPages {
    @SerializedName("num_pages")
    @Expose
    private int numPages;

    public int getNumPages() {
        return numPages;
    }
}
