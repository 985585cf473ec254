package com.jalrevel.chumbakecomapp.modal.reccomendation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MoreLikeThese {

    /**
     * Boxed Integer, so an absent key stays null rather than 0; callers that unbox it must check
     * for null first.
     */
    @SerializedName("entity_id")
    @Expose
    private Integer entityId;
    /**
     * The flags are Integer, not boolean, so Gson expects a JSON number here; a JSON true or false
     * would make parsing fail.
     */
    @SerializedName("is_sale_flag")
    @Expose
    private Integer isSaleFlag;
    @SerializedName("in_wishlist_flag")
    @Expose
    private Integer inWishlistFlag;
    /**
     * Kept as a String code exactly as sent; this class does not interpret it.
     */
    @SerializedName("image_aspectratio_code")
    @Expose
    private String imageAspectratioCode;
    @Expose
    private String url;
    /**
     * Price comes in as text, unlike Product, where special_price is an Integer; arithmetic needs
     * an explicit parse step.
     */
    @Expose
    private String price;
    @Expose
    private String title;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    @SerializedName("is_special_price")
    @Expose
    private Integer isSpecialPrice;
    @SerializedName("type_id")
    @Expose
    private String typeId;
    @SerializedName("new_product_flag")
    @Expose
    private Integer newProductFlag;
    /**
     * String here, while the same key is an Integer in the listing Product; the two models are not
     * interchangeable for this value.
     */
    @SerializedName("special_price")
    @Expose
    private String specialPrice;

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
     * @return The imageAspectratioCode
     */
    public String getImageAspectratioCode() {
        return imageAspectratioCode;
    }

    /**
     * @param imageAspectratioCode The image_aspectratio_code
     */
    public void setImageAspectratioCode(String imageAspectratioCode) {
        this.imageAspectratioCode = imageAspectratioCode;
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
     * @return The typeId
     */
    public String getTypeId() {
        return typeId;
    }

    /**
     * @param typeId The type_id
     */
    public void setTypeId(String typeId) {
        this.typeId = typeId;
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
    public String getSpecialPrice() {
        return specialPrice;
    }

    /**
     * @param specialPrice The special_price
     */
    public void setSpecialPrice(String specialPrice) {
        this.specialPrice = specialPrice;
    }

}
