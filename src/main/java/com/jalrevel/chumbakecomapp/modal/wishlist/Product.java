/*
 * Gson model for one wishlist product entry. Fields with @SerializedName map to snake_case JSON
 * keys, while price, title and url use their field names as keys. @Expose matters only when the
 * Gson instance is built with excludeFieldsWithoutExposeAnnotation, and every field here carries
 * it. The flags and entityId are boxed Integers, so a key missing from the JSON leaves null rather
 * than 0, and callers must check for null before unboxing.
 */
package com.jalrevel.chumbakecomapp.modal.wishlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Product {

    /**
     * Price is a String, so it is stored as text without parsing; Gson also accepts a JSON number
     * here and keeps its string form.
     */
    @Expose
    private String price;
    @Expose
    private String title;
    @Expose
    private String url;
    /**
     * A missing or null entity_id gives null, and a non-numeric string makes Gson fail to parse
     * the entry.
     */
    @SerializedName("entity_id")
    @Expose
    private Integer entityId;
    @SerializedName("image_aspectratio_code")
    @Expose
    private String imageAspectratioCode;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    /**
     * The flag fields and is_special_price are read as whole numbers, so a JSON true or false
     * would not parse into them.
     */
    @SerializedName("is_sale_flag")
    @Expose
    private Integer isSaleFlag;
    @SerializedName("in_wishlist_flag")
    @Expose
    private Integer inWishlistFlag;
    @SerializedName("is_special_price")
    @Expose
    private Integer isSpecialPrice;
    /**
     * type_id is kept as text, unlike the numeric entity_id.
     */
    @SerializedName("type_id")
    @Expose
    private String typeId;
    @SerializedName("new_product_flag")
    @Expose
    private Integer newProductFlag;

    /**
     * 
     * @return
     *     The entityId
     */
    public Integer getEntityId() {
        return entityId;
    }

    /**
     * 
     * @param entityId
     *     The entity_id
     */
    public void setEntityId(Integer entityId) {
        this.entityId = entityId;
    }

    /**
     * 
     * @return
     *     The isSaleFlag
     */
    public Integer getIsSaleFlag() {
        return isSaleFlag;
    }

    /**
     * 
     * @param isSaleFlag
     *     The is_sale_flag
     */
    public void setIsSaleFlag(Integer isSaleFlag) {
        this.isSaleFlag = isSaleFlag;
    }

    /**
     * 
     * @return
     *     The inWishlistFlag
     */
    public Integer getInWishlistFlag() {
        return inWishlistFlag;
    }

    /**
     * 
     * @param inWishlistFlag
     *     The in_wishlist_flag
     */
    public void setInWishlistFlag(Integer inWishlistFlag) {
        this.inWishlistFlag = inWishlistFlag;
    }

    /**
     * 
     * @return
     *     The title
     */
    public String getTitle() {
        return title;
    }

    /**
     * 
     * @param title
     *     The title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 
     * @return
     *     The url
     */
    public String getUrl() {
        return url;
    }

    /**
     * 
     * @param url
     *     The url
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 
     * @return
     *     The price
     */
    public String getPrice() {
        return price;
    }

    /**
     * 
     * @param price
     *     The price
     */
    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * 
     * @return
     *     The imageAspectratioCode
     */
    public String getImageAspectratioCode() {
        return imageAspectratioCode;
    }

    /**
     * 
     * @param imageAspectratioCode
     *     The image_aspectratio_code
     */
    public void setImageAspectratioCode(String imageAspectratioCode) {
        this.imageAspectratioCode = imageAspectratioCode;
    }

    /**
     * 
     * @return
     *     The imageUrl
     */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * 
     * @param imageUrl
     *     The image_url
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * 
     * @return
     *     The isSpecialPrice
     */
    public Integer getIsSpecialPrice() {
        return isSpecialPrice;
    }

    /**
     * 
     * @param isSpecialPrice
     *     The is_special_price
     */
    public void setIsSpecialPrice(Integer isSpecialPrice) {
        this.isSpecialPrice = isSpecialPrice;
    }

    /**
     * 
     * @return
     *     The typeId
     */
    public String getTypeId() {
        return typeId;
    }

    /**
     * 
     * @param typeId
     *     The type_id
     */
    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    /**
     * 
     * @return
     *     The newProductFlag
     */
    public Integer getNewProductFlag() {
        return newProductFlag;
    }

    /**
     * 
     * @param newProductFlag
     *     The new_product_flag
     */
    public void setNewProductFlag(Integer newProductFlag) {
        this.newProductFlag = newProductFlag;
    }

}
