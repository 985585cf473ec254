/*
 * Holds one product hit from a search reply and, like the search Category, extends TempResults.
 * Prices are primitive ints, so an absent price or special_price reads as 0, whereas the two flags
 * are boxed and read null when absent. The aspect ratio key keeps the field's own spelling because
 * no @SerializedName renames it.
 */
package com.jalrevel.chumbakecomapp.modal.searchResult;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jalrevel.chumbakecomapp.modal.TempResults;

public class Product extends TempResults {
    @Expose
    private String name;
    @Expose
    private String url;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    @Expose
    private String image_aspectratio_code;
    @Expose
    private int price;
    @SerializedName("special_price")
    @Expose
    private int specialPrice;
    @SerializedName("is_sale_flag")
    @Expose
    private Integer isSaleFlag;
    /**
     * Compare the flags with equals or check for null first, since unboxing a null flag throws.
     */
    @SerializedName("is_special_price")
    @Expose
    private Integer isSpecialPrice;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImage_aspectratio_code() {
        return image_aspectratio_code;
    }

    public int getPrice() {
        return price;
    }

    public int getSpecialPrice() {
        return specialPrice;
    }

    public Integer getIsSaleFlag() {
        return isSaleFlag;
    }

    public Integer getIsSpecialPrice() {
        return isSpecialPrice;
    }
}
