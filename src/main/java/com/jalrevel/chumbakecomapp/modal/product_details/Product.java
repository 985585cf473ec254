/*
 * Gson data holder for one product in a JSON payload: identifiers, name, description, type, price
 * fields, URLs, category name, an aspect-ratio code, and nested lists of details, images, Q&A
 * entries and shipping content. ProductDetailsModal carries one of these under its product key, so
 * parsing flows from that wrapper into this object and then into the list element types. Getters
 * hand back the stored field and setters replace it; getImageAspectratioCode is the only accessor
 * that changes its value.
 */
package com.jalrevel.chumbakecomapp.modal.product_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Product {

    @SerializedName("entity_id")
    @Expose
    private String entityId;
    /**
     * This Integer flag and the others below stay null when their key is missing, so a comparison
     * such as getIsSaleFlag() == 1 unboxes null and throws a NullPointerException.
     */
    @SerializedName("is_sale_flag")
    @Expose
    private Integer isSaleFlag;
    /**
     * This can be null when the key is absent. getImageAspectratioCode then gives 0.
     */
    @SerializedName("image_aspectratio_code")
    @Expose
    private Integer imageAspectratioCode;
    @Expose
    private String description;
    @SerializedName("type_id")
    @Expose
    private String typeId;
    /**
     * Kept as raw JSON text. Gson's String adapter also accepts a bare JSON number, so 499 and
     * "499" both arrive as the string "499", and any arithmetic needs a parse by the caller.
     */
    @Expose
    private String price;

    @SerializedName("product_url")
    @Expose
    private String productUrl;
    @SerializedName("primary_category_name")
    @Expose
    private String primary_category_name;

    @SerializedName("is_special_price")
    @Expose
    private Integer isSpecialPrice;
    /**
     * Read as an int, so the JSON value must be a whole number such as 399 or "399"; a fractional
     * value like 399.5 makes Gson's parse fail.
     */
    @SerializedName("special_price")
    @Expose
    private Integer specialPrice;

    /**
     * List fields start empty because Gson runs the field initializers first. A missing key keeps
     * the empty list, but an explicit null overwrites it with null, so a loop over
     * getProductDetails() can meet either case.
     */
    @SerializedName("product_details")
    @Expose
    private List<ProductDetail_> productDetails = new ArrayList<>();
    @Expose
    private List<Image_> Images = new ArrayList<>();
    @SerializedName("url_key")
    @Expose
    private String urlKey;
    @Expose
    private String name;

    @SerializedName("q_and_a_content")
    @Expose
    private List<QAndAContent> qAndAContent = new ArrayList<>();
    @SerializedName("shipping_content")
    @Expose
    private List<ShippingContent> shippingContent = new ArrayList<>();

    /**
     * @return The entityId
     */
    public String getEntityId() {
        return entityId;
    }

    /**
     * @param entityId The entity_id
     */
    public void setEntityId(String entityId) {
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
     * @return The description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param description The description
     */
    public void setDescription(String description) {
        this.description = description;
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
     * @return The productDetails
     */
    public List<ProductDetail_> getProductDetails() {
        return productDetails;
    }

    /**
     * @param productDetails The product_details
     */
    public void setProductDetails(List<ProductDetail_> productDetails) {
        this.productDetails = productDetails;
    }

    /**
     * @return The Images
     */
    public List<Image_> getImages() {
        // Returns the live list, so adding or removing images through it changes this Product.
        return Images;
    }

    /**
     * @param Images The Images
     */
    public void setImages(List<Image_> Images) {
        this.Images = Images;
    }

    /**
     * @return The urlKey
     */
    public String getUrlKey() {
        return urlKey;
    }

    /**
     * @param urlKey The url_key
     */
    public void setUrlKey(String urlKey) {
        this.urlKey = urlKey;
    }

    /**
     * @return The name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return The qAndAContent
     */
    public List<QAndAContent> getqAndAContent() {
        return qAndAContent;
    }

    /**
     * @param qAndAContent The q_and_a_content
     */
    public void setqAndAContent(List<QAndAContent> qAndAContent) {
        this.qAndAContent = qAndAContent;
    }

    /**
     * @return The shippingContent
     */
    public List<ShippingContent> getShippingContent() {
        return shippingContent;
    }

    /**
     * @param shippingContent The shipping_content
     */
    public void setShippingContent(List<ShippingContent> shippingContent) {
        this.shippingContent = shippingContent;
    }

    public Integer getIsSpecialPrice() {
        return isSpecialPrice;
    }

    public void setIsSpecialPrice(Integer isSpecialPrice) {
        this.isSpecialPrice = isSpecialPrice;
    }

    public Integer getSpecialPrice() {
        return specialPrice;
    }

    public void setSpecialPrice(Integer specialPrice) {
        this.specialPrice = specialPrice;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }

    public String getPrimary_category_name() {
        return primary_category_name;
    }

    public void setPrimary_category_name(String primary_category_name) {
        this.primary_category_name = primary_category_name;
    }

    /**
     * A missing or null "image_aspectratio_code" gives 0, the default aspect.
     */
    public int getImageAspectratioCode() {
        // The null check comes before unboxing; returning the Integer field directly as int would
        // throw when the key was absent.
        return imageAspectratioCode == null ? 0 : imageAspectratioCode;
    }

    public void setImageAspectratioCode(Integer imageAspectratioCode) {
        this.imageAspectratioCode = imageAspectratioCode;
    }
}
