/*
 * Top-level Gson target for a single-product response: a numeric status, several integer flags,
 * the breadcrumb trail, the product itself and a selected-product value. Snake_case JSON keys are
 * mapped to camelCase fields through @SerializedName, while status, breadcrumbs and product use
 * their own field names as keys. The getters and setters only read and write the fields, with no
 * checks or conversion.
 */
package com.jalrevel.chumbakecomapp.modal.individualProduct;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class IndividualProductDetails {
    @Expose
    private Integer status;
    @SerializedName("children_details")
    @Expose
    private ChildrenDetails childrenDetails;
    /**
     * The flags are boxed Integer values rather than booleans, so a caller compares them against a
     * number and must allow for null when a key is absent.
     */
    @SerializedName("is_sale_flag")
    @Expose
    private Integer isSaleFlag;
    @SerializedName("product_exists_flag")
    @Expose
    private Integer productExistsFlag;
    @SerializedName("in_wishlist_flag")
    @Expose
    private Integer inWishlistFlag;
    /**
     * Starts as an empty list, so a response without a breadcrumbs key yields an empty list
     * instead of null, because Gson builds the object through its implicit no-arg constructor; an
     * explicit JSON null or a null passed to the setter still replaces it.
     */
    @Expose
    private List<Breadcrumb> breadcrumbs = new ArrayList<>();
    @Expose
    private Product product;
    @SerializedName("selected_product")
    @Expose
    private Integer selectedProduct;
    @SerializedName("top_selling_flag")
    @Expose
    private Integer topSellingFlag;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public ChildrenDetails getChildrenDetails() {
        return childrenDetails;
    }

    public void setChildrenDetails(ChildrenDetails childrenDetails) {
        this.childrenDetails = childrenDetails;
    }

    public Integer getIsSaleFlag() {
        return isSaleFlag;
    }

    public void setIsSaleFlag(Integer isSaleFlag) {
        this.isSaleFlag = isSaleFlag;
    }

    public Integer getProductExistsFlag() {
        return productExistsFlag;
    }

    public void setProductExistsFlag(Integer productExistsFlag) {
        this.productExistsFlag = productExistsFlag;
    }

    public Integer getInWishlistFlag() {
        return inWishlistFlag;
    }

    public void setInWishlistFlag(Integer inWishlistFlag) {
        this.inWishlistFlag = inWishlistFlag;
    }

    public List<Breadcrumb> getBreadcrumbs() {
        return breadcrumbs;
    }

    public void setBreadcrumbs(List<Breadcrumb> breadcrumbs) {
        this.breadcrumbs = breadcrumbs;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public Integer getSelectedProduct() {
        return selectedProduct;
    }

    public void setSelectedProduct(Integer selectedProduct) {
        this.selectedProduct = selectedProduct;
    }

    public Integer getTopSellingFlag() {
        return topSellingFlag;
    }

    public void setTopSellingFlag(Integer topSellingFlag) {
        this.topSellingFlag = topSellingFlag;
    }
}
