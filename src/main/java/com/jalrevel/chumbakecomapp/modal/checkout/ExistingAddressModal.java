/*
 * Holds the reply for a customer's saved address: a status code, a default-billing flag and
 * parallel billing and shipping fields for name, email, mobile, address, city, region and
 * postcode. Gson fills each field from its @SerializedName key; status has none, so it is read
 * from the key "status". Apart from status, isDefaultBilling and shippingEmail, every field is
 * typed Object, so it takes whatever JSON type arrives. The accessors only read or replace the
 * stored values.
 */
package com.jalrevel.chumbakecomapp.modal.checkout;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExistingAddressModal {

    /**
     * Boxed Integer read from the key "status"; it stays null when the key is absent, and unboxing
     * it then throws NullPointerException.
     */
    @Expose
    private Integer status;
    /**
     * An Object field keeps the decoded JSON type as is; for example a postcode sent as the number
     * 560001 is stored as the Double 560001.0, and its toString gives "560001.0" rather than
     * "560001".
     */
    @SerializedName("billing_address")
    @Expose
   private Object  billingAddress;
    @SerializedName("shipping_region")
    @Expose
  private Object shippingRegion;
    @SerializedName("shipping_firstname")
    @Expose
  private Object shippingFirstname;
    /**
     * The only String among the address fields; Gson accepts a JSON string, number or boolean
     * here, but an object or array under this key makes it throw JsonSyntaxException.
     */
    @SerializedName("shipping_email")
    @Expose
    private String shippingEmail;
    @SerializedName("shipping_address")
    @Expose
     private Object shippingAddress;
    /**
     * Boxed Boolean, null when the key is missing, so a condition such as if
     * (getIsDefaultBilling()) throws NullPointerException in that case.
     */
    @SerializedName("is_default_billing")
    @Expose
     private Boolean isDefaultBilling;
    @SerializedName("shipping_mobile")
    @Expose
  private Object shippingMobile;
    @SerializedName("billing_firstname")
    @Expose
  private Object billingFirstname;
    @SerializedName("billing_email")
    @Expose
   private Object billingEmail;
    /**
     * Postcode kept as Object, so it may be a String or a Double depending on how it was sent.
     */
    @SerializedName("shipping_postcode")
    @Expose
   private Object shippingPostcode;
    @SerializedName("billing_region")
    @Expose
   private Object billingRegion;
    @SerializedName("billing_city")
    @Expose
   private Object billingCity;
    @SerializedName("billing_mobile")
    @Expose
   private Object billingMobile;
    @SerializedName("shipping_city")
    @Expose
   private Object shippingCity;
    @SerializedName("billing_postcode")
    @Expose
   private Object billingPostcode;


    /**
     * 
     * @return
     *     The status
     */
    public Integer getStatus() {
        // Returns the code as sent; no status values are interpreted in this class.
        return status;
    }

    /**
     * 
     * @param status
     *     The status
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * 
     * @return
     *     The billingPostcode
     */
    public Object getBillingPostcode() {
        return billingPostcode;
    }

    /**
     * 
     * @param billingPostcode
     *     The billing_postcode
     */
    public void setBillingPostcode(Object billingPostcode) {
        this.billingPostcode = billingPostcode;
    }

    /**
     * 
     * @return
     *     The billingAddress
     */
    public Object getBillingAddress() {
        return billingAddress;
    }

    /**
     * 
     * @param billingAddress
     *     The billing_address
     */
    public void setBillingAddress(Object billingAddress) {
        this.billingAddress = billingAddress;
    }

    /**
     * 
     * @return
     *     The billingMobile
     */
    public Object getBillingMobile() {
        return billingMobile;
    }

    /**
     * 
     * @param billingMobile
     *     The billing_mobile
     */
    public void setBillingMobile(Object billingMobile) {
        this.billingMobile = billingMobile;
    }

    /**
     * 
     * @return
     *     The billingCity
     */
    public Object getBillingCity() {
        // String.valueOf on this value yields the text "null" when the city was absent, so callers
        // test for null before displaying it.
        return billingCity;
    }

    /**
     * 
     * @param billingCity
     *     The billing_city
     */
    public void setBillingCity(Object billingCity) {
        this.billingCity = billingCity;
    }

    /**
     * 
     * @return
     *     The billingRegion
     */
    public Object getBillingRegion() {
        return billingRegion;
    }

    /**
     * 
     * @param billingRegion
     *     The billing_region
     */
    public void setBillingRegion(Object billingRegion) {
        this.billingRegion = billingRegion;
    }

    /**
     * 
     * @return
     *     The shippingPostcode
     */
    public Object getShippingPostcode() {
        return shippingPostcode;
    }

    /**
     * 
     * @param shippingPostcode
     *     The shipping_postcode
     */
    public void setShippingPostcode(Object shippingPostcode) {
        this.shippingPostcode = shippingPostcode;
    }

    /**
     * 
     * @return
     *     The billingEmail
     */
    public Object getBillingEmail() {
        return billingEmail;
    }

    /**
     * 
     * @param billingEmail
     *     The billing_email
     */
    public void setBillingEmail(Object billingEmail) {
        this.billingEmail = billingEmail;
    }

    /**
     * 
     * @return
     *     The billingFirstname
     */
    public Object getBillingFirstname() {
        return billingFirstname;
    }

    /**
     * 
     * @param billingFirstname
     *     The billing_firstname
     */
    public void setBillingFirstname(Object billingFirstname) {
        this.billingFirstname = billingFirstname;
    }

    /**
     * 
     * @return
     *     The shippingMobile
     */
    public Object getShippingMobile() {
        return shippingMobile;
    }

    /**
     * 
     * @param shippingMobile
     *     The shipping_mobile
     */
    public void setShippingMobile(Object shippingMobile) {
        this.shippingMobile = shippingMobile;
    }

    /**
     * 
     * @return
     *     The isDefaultBilling
     */
    public Boolean getIsDefaultBilling() {
        // Returns the boxed flag unchanged; compare it with Boolean.TRUE.equals(...) to treat null
        // as false without unboxing.
        return isDefaultBilling;
    }

    /**
     * 
     * @param isDefaultBilling
     *     The is_default_billing
     */
    public void setIsDefaultBilling(Boolean isDefaultBilling) {
        this.isDefaultBilling = isDefaultBilling;
    }

    /**
     * 
     * @return
     *     The shippingAddress
     */
    public Object getShippingAddress() {
        return shippingAddress;
    }

    /**
     * 
     * @param shippingAddress
     *     The shipping_address
     */
    public void setShippingAddress(Object shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    /**
     * 
     * @return
     *     The shippingEmail
     */
    public String getShippingEmail() {
        // Returns the text as decoded, or null when the key was missing.
        return shippingEmail;
    }

    /**
     * 
     * @param shippingEmail
     *     The shipping_email
     */
    public void setShippingEmail(String shippingEmail) {
        this.shippingEmail = shippingEmail;
    }

    /**
     * 
     * @return
     *     The shippingFirstname
     */
    public Object getShippingFirstname() {
        return shippingFirstname;
    }

    /**
     * 
     * @param shippingFirstname
     *     The shipping_firstname
     */
    public void setShippingFirstname(Object shippingFirstname) {
        this.shippingFirstname = shippingFirstname;
    }

    /**
     * 
     * @return
     *     The shippingRegion
     */
    public Object getShippingRegion() {
        return shippingRegion;
    }

    /**
     * 
     * @param shippingRegion
     *     The shipping_region
     */
    public void setShippingRegion(Object shippingRegion) {
        this.shippingRegion = shippingRegion;
    }

    /**
     * 
     * @return
     *     The shippingCity
     */
    public Object getShippingCity() {
        return shippingCity;
    }

    /**
     * 
     * @param shippingCity
     *     The shipping_city
     */
    public void setShippingCity(Object shippingCity) {
        this.shippingCity = shippingCity;
    }

}
