/*
 * Gson target for a cart, holding quote and customer identifiers, the coupon code, counts, money
 * totals, timestamps, checkout method and the list of line items. Counts and totals such as
 * items_count, items_qty, subtotal and grand_total are kept as Strings, while discount is a
 * Double, so callers must convert before doing arithmetic. The accessors only read and write
 * fields.
 */
package com.jalrevel.chumbakecomapp.modal.orders;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Cart {
    @SerializedName("quote_id")
    @Expose
    private String quoteId;
    @SerializedName("customer_email")
    @Expose
    private String customerEmail;
    @SerializedName("coupon_code")
    @Expose
    private String couponCode;
    /**
     * Typed as Object, so Gson picks the Java type from the JSON value: a string stays a String, a
     * number becomes a Double by default, an object becomes a map, and null stays null; callers
     * need an instanceof check before using it.
     */
    @SerializedName("reserved_order_id")
    @Expose
    private Object reservedOrderId;
    /**
     * Gson's String adapter also accepts a bare JSON number, so 3 in the response arrives here as
     * the string "3".
     */
    @SerializedName("items_count")
    @Expose
    private String itemsCount;
    @SerializedName("items_qty")
    @Expose
    private String itemsQty;
    /**
     * The only money field held as a Double, so combining it with subtotal or grandTotal means
     * parsing those strings first; for example subtotal "500.00" with discount 50.0 gives 450.0
     * after Double.parseDouble.
     */
    @Expose
    private Double discount;
    @SerializedName("customer_id")
    @Expose
    private String customerId;
    @Expose
    private String subtotal;
    @SerializedName("grand_total")
    @Expose
    private String grandTotal;
    @SerializedName("subtotal_with_discount")
    @Expose
    private String subtotalWithDiscount;
    /**
     * Starts as an empty list, so when the items key is missing the getter returns an empty list;
     * a JSON null or a null passed to setItems replaces it with null.
     */
    @Expose
    private List<Item> items = new ArrayList<>();
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    /**
     * Also typed as Object, needing the same instanceof handling as reservedOrderId.
     */
    @SerializedName("cod_fee")
    @Expose
    private Object codFee;
    @SerializedName("checkout_method")
    @Expose
    private String checkoutMethod;

    public Object getCodFee() {
        return codFee;
    }

    public void setCodFee(Object codFee) {
        this.codFee = codFee;
    }

    public Object getReservedOrderId() {
        return reservedOrderId;
    }

    public void setReservedOrderId(Object reservedOrderId) {
        this.reservedOrderId = reservedOrderId;
    }

    public String getCustomerEmail() {
        return customerEmail;
    }

    public void setCustomerEmail(String customerEmail) {
        this.customerEmail = customerEmail;
    }

    public String getQuoteId() {
        return quoteId;
    }

    public void setQuoteId(String quoteId) {
        this.quoteId = quoteId;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getCheckoutMethod() {
        return checkoutMethod;
    }

    public void setCheckoutMethod(String checkoutMethod) {
        this.checkoutMethod = checkoutMethod;
    }

    public String getItemsQty() {
        return itemsQty;
    }

    public void setItemsQty(String itemsQty) {
        this.itemsQty = itemsQty;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getSubtotalWithDiscount() {
        return subtotalWithDiscount;
    }

    public void setSubtotalWithDiscount(String subtotalWithDiscount) {
        this.subtotalWithDiscount = subtotalWithDiscount;
    }

    public Double getDiscount() {
        return discount;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    public String getItemsCount() {
        return itemsCount;
    }

    public void setItemsCount(String itemsCount) {
        this.itemsCount = itemsCount;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(String subtotal) {
        this.subtotal = subtotal;
    }

    public String getGrandTotal() {
        return grandTotal;
    }

    public void setGrandTotal(String grandTotal) {
        this.grandTotal = grandTotal;
    }
}
