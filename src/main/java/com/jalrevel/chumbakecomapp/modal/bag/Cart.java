/*
 * Holds one shopping cart decoded by Gson from JSON: the customer's name, email and id,
 * timestamps, quote and order ids, the money totals, coupon, note and the list of line items. Gson
 * fills each field by reflection, matching its @SerializedName key or, where none is given, the
 * field's own name. The getters and setters only read and replace the stored values, with no
 * checks or conversion. Amounts and counts arrive as strings that callers must parse, and fields
 * typed Object keep whatever JSON type the server sent.
 */
package com.jalrevel.chumbakecomapp.modal.bag;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Cart {

    /**
     * Timestamps stay as the raw JSON strings; nothing in this class parses them into dates.
     */
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    /**
     * Count kept as text, e.g. "3"; Integer.parseInt is needed before any arithmetic, and it
     * throws NumberFormatException on null or non-numeric text.
     */
    @SerializedName("items_count")
    @Expose
    private String itemsCount;
    @SerializedName("customer_firstname")
    @Expose
    private String customerFirstname;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    /**
     * Typed Object so any JSON value decodes: a string stays a String, a number arrives as a
     * Double, true or false as a Boolean, and null or a missing key leaves null, so readers must
     * check the type before casting.
     */
    @SerializedName("reserved_order_id")
    @Expose
    private Object reservedOrderId;
    @SerializedName("customer_middlename")
    @Expose
    private Object  customerMiddlename;
    @SerializedName("customer_lastname")
    @Expose
    private String customerLastname;
    /**
     * Quantity total as text, kept apart from itemsCount; the class never checks either against
     * items.size().
     */
    @SerializedName("items_qty")
    @Expose
    private String itemsQty;
    @SerializedName("customer_gender")
    @Expose
    private Object customerGender;
    /**
     * Totals are strings such as "499.00"; parse them with Double.parseDouble or new BigDecimal
     * before comparing, because string order differs from numeric order ("99" sorts after "100").
     */
    @SerializedName("subtotal_with_discount")
    @Expose
    private String subtotalWithDiscount;
    @SerializedName("grand_total")
    @Expose
    private String grandTotal;
    @SerializedName("customer_dob")
    @Expose
    private Object customerDob;
    @SerializedName("quote_id")
    @Expose
    private String quoteId;
    @SerializedName("customer_id")
    @Expose
    private String customerId;
    @SerializedName("coupon_code")
    @Expose
    private Object couponCode;
    @SerializedName("customer_email")
    @Expose
    private String customerEmail;
    /**
     * Like the other Object fields, a numeric fee arrives as a Double (e.g. 50 becomes 50.0) while
     * a quoted one stays a String, so formatting depends on how the server sends it.
     */
    @SerializedName("cod_fee")
    @Expose
    private Object codFee;
    @SerializedName("checkout_method")
    @Expose
    private String checkoutMethod;
    @SerializedName("customer_note")
    @Expose
    private Object customerNote;
    @Expose
    private Double discount;
    /**
     * Keyed by the field name "items". It starts as an empty list, so a missing key leaves size 0
     * rather than null; an explicit JSON null, however, replaces it with null.
     */
    @Expose
    private List<Item> items = new ArrayList<Item>();
    /**
     * Keyed by the field name "subtotal" and held as text like the other totals.
     */
    @Expose
    private String subtotal;

    @Expose
    private String calculated_shipping;

    public String getCalculated_shipping() {
        // Returns the raw text, or null when the JSON lacked the key.
        return calculated_shipping;
    }

    public void setCalculated_shipping(String calculated_shipping) {
        this.calculated_shipping = calculated_shipping;
    }

    /**
     *
     * @return
     * The customerMiddlename
     */
    public Object getCustomerMiddlename() {
        return customerMiddlename;
    }

    /**
     *
     * @param customerMiddlename
     * The customer_middlename
     */
    public void setCustomerMiddlename(Object customerMiddlename) {
        this.customerMiddlename = customerMiddlename;
    }

    /**
     *
     * @return
     * The customerFirstname
     */
    public String getCustomerFirstname() {
        return customerFirstname;
    }

    /**
     *
     * @param customerFirstname
     * The customer_firstname
     */
    public void setCustomerFirstname(String customerFirstname) {
        this.customerFirstname = customerFirstname;
    }

    /**
     *
     * @return
     * The updatedAt
     */
    public String getUpdatedAt() {
        return updatedAt;
    }

    /**
     *
     * @param updatedAt
     * The updated_at
     */
    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     *
     * @return
     * The codFee
     */
    public Object getCodFee() {
        return codFee;
    }

    /**
     *
     * @param codFee
     * The cod_fee
     */
    public void setCodFee(Object codFee) {
        this.codFee = codFee;
    }

    /**
     *
     * @return
     * The reservedOrderId
     */
    public Object getReservedOrderId() {
        return reservedOrderId;
    }

    /**
     *
     * @param reservedOrderId
     * The reserved_order_id
     */
    public void setReservedOrderId(Object reservedOrderId) {
        this.reservedOrderId = reservedOrderId;
    }

    /**
     *
     * @return
     * The quoteId
     */
    public String getQuoteId() {
        return quoteId;
    }

    /**
     *
     * @param quoteId
     * The quote_id
     */
    public void setQuoteId(String quoteId) {
        this.quoteId = quoteId;
    }

    /**
     *
     * @return
     * The customerGender
     */
    public Object getCustomerGender() {
        return customerGender;
    }

    /**
     *
     * @param customerGender
     * The customer_gender
     */
    public void setCustomerGender(Object customerGender) {
        this.customerGender = customerGender;
    }

    /**
     *
     * @return
     * The customerLastname
     */
    public String getCustomerLastname() {
        return customerLastname;
    }

    /**
     *
     * @param customerLastname
     * The customer_lastname
     */
    public void setCustomerLastname(String customerLastname) {
        this.customerLastname = customerLastname;
    }

    /**
     *
     * @return
     * The customerDob
     */
    public Object getCustomerDob() {
        return customerDob;
    }

    /**
     *
     * @param customerDob
     * The customer_dob
     */
    public void setCustomerDob(Object customerDob) {
        this.customerDob = customerDob;
    }

    /**
     *
     * @return
     * The customerId
     */
    public String getCustomerId() {
        return customerId;
    }

    /**
     *
     * @param customerId
     * The customer_id
     */
    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    /**
     *
     * @return
     * The customerNote
     */
    public Object getCustomerNote() {
        return customerNote;
    }

    /**
     *
     * @param customerNote
     * The customer_note
     */
    public void setCustomerNote(Object customerNote) {
        this.customerNote = customerNote;
    }

    /**
     *
     * @return
     * The customerEmail
     */
    public String getCustomerEmail() {
        return customerEmail;
    }

    /**
     *
     * @param customerEmail
     * The customer_email
     */
    public void setCustomerEmail(String customerEmail) {
        this.customerEmail = customerEmail;
    }

    /**
     *
     * @return
     * The itemsQty
     */
    public String getItemsQty() {
        return itemsQty;
    }

    /**
     *
     * @param itemsQty
     * The items_qty
     */
    public void setItemsQty(String itemsQty) {
        this.itemsQty = itemsQty;
    }

    /**
     *
     * @return
     * The discount
     */
    public Double getDiscount() {
        // May return null; assigning the result to a primitive double unboxes it and throws
        // NullPointerException in that case.
        return discount;
    }

    /**
     *
     * @param discount
     * The discount
     */
    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    /**
     *
     * @return
     * The subtotal
     */
    public String getSubtotal() {
        return subtotal;
    }

    /**
     *
     * @param subtotal
     * The subtotal
     */
    public void setSubtotal(String subtotal) {
        this.subtotal = subtotal;
    }

    /**
     *
     * @return
     * The grandTotal
     */
    public String getGrandTotal() {
        return grandTotal;
    }

    /**
     *
     * @param grandTotal
     * The grand_total
     */
    public void setGrandTotal(String grandTotal) {
        this.grandTotal = grandTotal;
    }

    /**
     *
     * @return
     * The itemsCount
     */
    public String getItemsCount() {
        return itemsCount;
    }

    /**
     *
     * @param itemsCount
     * The items_count
     */
    public void setItemsCount(String itemsCount) {
        this.itemsCount = itemsCount;
    }

    /**
     *
     * @return
     * The items
     */
    public List<Item> getItems() {
        // Returns the list itself, not a copy, so adding or removing entries changes this cart's
        // contents.
        return items;
    }

    /**
     *
     * @param items
     * The items
     */
    public void setItems(List<Item> items) {
        // Stores the caller's reference, so later changes through either reference are shared;
        // passing null makes getItems return null.
        this.items = items;
    }

    /**
     *
     * @return
     * The createdAt
     */
    public String getCreatedAt() {
        return createdAt;
    }

    /**
     *
     * @param createdAt
     * The created_at
     */
    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    /**
     *
     * @return
     * The checkoutMethod
     */
    public String getCheckoutMethod() {
        return checkoutMethod;
    }

    /**
     *
     * @param checkoutMethod
     * The checkout_method
     */
    public void setCheckoutMethod(String checkoutMethod) {
        this.checkoutMethod = checkoutMethod;
    }

    /**
     *
     * @return
     * The couponCode
     */
    public Object getCouponCode() {
        return couponCode;
    }

    /**
     *
     * @param couponCode
     * The coupon_code
     */
    public void setCouponCode(Object couponCode) {
        this.couponCode = couponCode;
    }

    /**
     *
     * @return
     * The subtotalWithDiscount
     */
    public String getSubtotalWithDiscount() {
        return subtotalWithDiscount;
    }

    /**
     *
     * @param subtotalWithDiscount
     * The subtotal_with_discount
     */
    public void setSubtotalWithDiscount(String subtotalWithDiscount) {
        this.subtotalWithDiscount = subtotalWithDiscount;
    }

}
