/*
 * Gson data holder for a product-details JSON object. It wraps one Product under the key product
 * and adds size-chart text, super-child attributes, child details, breadcrumbs, wishlist and
 * existence flags, a selected-product number and a status. Parsing fills this wrapper first, then
 * the nested Product and list elements. After that, the getters and setters read and replace
 * fields directly with no checks.
 */
package com.jalrevel.chumbakecomapp.modal.product_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailsModal {

    /**
     * Null when the JSON has no product key or sets it to null, so getProduct() needs a null check
     * before its fields are read.
     */
    @Expose
    private Product product;
    @SerializedName("size_chart_modal")
    @Expose
    private String sizeChartModal;
    /**
     * An absent key keeps the empty list from the initializer, while an explicit null replaces it;
     * getSuperChildAttributes returns this same list object rather than a copy.
     */
    @SerializedName("super_child_attributes")
    @Expose
    private List<SuperChildAttribute> superChildAttributes = new ArrayList<>();
    @SerializedName("children_details")
    @Expose
    private List<ChildDetails> childrenDetails = new ArrayList<>();
    /**
     * These Integer flags and status stay null when missing, so unboxing them in a test like
     * getInWishlistFlag() == 1 throws a NullPointerException.
     */
    @SerializedName("in_wishlist_flag")
    @Expose
    private Integer inWishlistFlag;
    @SerializedName("product_exists_flag")
    @Expose
    private Integer productExistsFlag;
    @Expose
    private List<Breadcrumb> breadcrumbs = new ArrayList<>();
    @SerializedName("selected_product")
    @Expose
    private Integer selectedProduct;
    @Expose
    private Integer status;

    /**
     * @return The status
     */
    public Integer getStatus() {
        return status;
    }

    /**
     * @param status The status
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * @return The superChildAttributes
     */
    public List<SuperChildAttribute> getSuperChildAttributes() {
        return superChildAttributes;
    }

    /**
     * @param superChildAttributes The super_child_attributes
     */
    public void setSuperChildAttributes(List<SuperChildAttribute> superChildAttributes) {
        this.superChildAttributes = superChildAttributes;
    }

    /**
     * @return The childrenDetails
     */
    public List<ChildDetails> getChildrenDetails() {
        return childrenDetails;
    }

    /**
     * @param childrenDetails The children_details
     */
    public void setChildrenDetails(List<ChildDetails> childrenDetails) {
        this.childrenDetails = childrenDetails;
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

    public String getSizeChartModal() {
        return sizeChartModal;
    }

    public void setSizeChartModal(String sizeChartModal) {
        this.sizeChartModal = sizeChartModal;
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
}
