package com.jalrevel.chumbakecomapp.modal.subCategoryListing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one product in a subcategory listing; it carries the stock flags that the
 * recommendation model lacks.
 */
public class Product {

    @SerializedName("entity_id")
    @Expose
    private Integer entityId;
    @SerializedName("is_sale_flag")
    @Expose
    private Integer isSaleFlag;
    /**
     * Integer flag; null when the key is absent, so unboxing without a check throws
     * NullPointerException.
     */
    @SerializedName("out_of_stock_flag")
    @Expose
    private Integer outOfStockFlag;
    @SerializedName("in_wishlist_flag")
    @Expose
    private Integer inWishlistFlag;
    @Expose
    private String title;
    @Expose
    private String url;
    @Expose
    private String price;
    /**
     * Read separately from out_of_stock_flag; this class does not combine the two.
     */
    @SerializedName("low_stock_flag")
    @Expose
    private Integer lowStockFlag;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    @SerializedName("is_special_price")
    @Expose
    private Integer isSpecialPrice;
    @SerializedName("new_product_flag")
    @Expose
    private Integer newProductFlag;
    /**
     * Integer here, whereas price is a String; a JSON value with a decimal part or as a quoted
     * string fails this field's parse.
     */
    @SerializedName("special_price")
    @Expose
    private Integer specialPrice;
    /**
     * Unlike the other fields, this field keeps the JSON key spelling as its name, so its
     * accessors carry underscores.
     */
    @SerializedName("image_aspectratio_code")
    @Expose
    private String image_aspectratio_code;

    /**
     * Raw code as sent, or null when the key is absent.
     */
    public String getImage_aspectratio_code() {
        return image_aspectratio_code;
    }

    public void setImage_aspectratio_code(String image_aspectratio_code) {
        this.image_aspectratio_code = image_aspectratio_code;
    }

    /**
     * @return The entityId
     */
    public Integer getEntityId() {
        return entityId;
    }

    /**
     * @param entityId The entity_id
     */
    public void setEntityId(Integer entityId) {
        this.entityId = entityId;
    }

    /**
     * @return The isSaleFlag
     */
    public Integer getIsSaleFlag() {
        return isSaleFlag;
    }

    /**
     * @param isSaleFlag The is_sale_flag
     */
    public void setIsSaleFlag(Integer isSaleFlag) {
        this.isSaleFlag = isSaleFlag;
    }

    /**
     * @return The outOfStockFlag
     */
    public Integer getOutOfStockFlag() {
        return outOfStockFlag;
    }

    /**
     * @param outOfStockFlag The out_of_stock_flag
     */
    public void setOutOfStockFlag(Integer outOfStockFlag) {
        this.outOfStockFlag = outOfStockFlag;
    }

    /**
     * @return The inWishlistFlag
     */
    public Integer getInWishlistFlag() {
        return inWishlistFlag;
    }

    /**
     * @param inWishlistFlag The in_wishlist_flag
     */
    public void setInWishlistFlag(Integer inWishlistFlag) {
        this.inWishlistFlag = inWishlistFlag;
    }

    /**
     * @return The title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param title The title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return The url
     */
    public String getUrl() {
        return url;
    }

    /**
     * @param url The url
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * @return The price
     */
    public String getPrice() {
        return price;
    }

    /**
     * @param price The price
     */
    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * @return The lowStockFlag
     */
    public Integer getLowStockFlag() {
        return lowStockFlag;
    }

    /**
     * @param lowStockFlag The low_stock_flag
     */
    public void setLowStockFlag(Integer lowStockFlag) {
        this.lowStockFlag = lowStockFlag;
    }

    /**
     * @return The imageUrl
     */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * @param imageUrl The image_url
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * @return The isSpecialPrice
     */
    public Integer getIsSpecialPrice() {
        return isSpecialPrice;
    }

    /**
     * @param isSpecialPrice The is_special_price
     */
    public void setIsSpecialPrice(Integer isSpecialPrice) {
        this.isSpecialPrice = isSpecialPrice;
    }

    /**
     * @return The newProductFlag
     */
    public Integer getNewProductFlag() {
        return newProductFlag;
    }

    /**
     * @param newProductFlag The new_product_flag
     */
    public void setNewProductFlag(Integer newProductFlag) {
        this.newProductFlag = newProductFlag;
    }

    /**
     * @return The specialPrice
     */
    public Integer getSpecialPrice() {
        return specialPrice;
    }

    /**
     * @param specialPrice The special_price
     */
    public void setSpecialPrice(Integer specialPrice) {
        this.specialPrice = specialPrice;
    }

}
