/*
 * Gson data holder for a customer's loyalty record: names, mobile, email, current slab,
 * registration and update times as text, point and purchase totals, count, rows, start, an
 * external id and a nested Transactions object. Gson fills every field from a JSON object, using
 * the snake_case keys given by @SerializedName and the plain field names elsewhere. The class adds
 * no logic, so each getter returns what was parsed or last set.
 */
package com.jalrevel.chumbakecomapp.modal.profile.loyality;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Customer {

    @Expose
    private String firstname;
    /**
     * This nested object is parsed by the Transactions type and is null if the key is absent, so
     * getTransactions().getTransaction() needs a null check on the first call.
     */
    @Expose
    private Transactions transactions;
    @Expose
    private String mobile;
    @Expose
    private String lastname;
    @SerializedName("current_slab")
    @Expose
    private String currentSlab;
    @Expose
    private String start;
    /**
     * Dates are kept as the strings the JSON holds, with no parsing or format check; comparing or
     * formatting them is left to the caller.
     */
    @SerializedName("registered_on")
    @Expose
    private String registeredOn;
    /**
     * Read as an int, so a JSON number outside the int range, or a fraction such as 12.5, makes
     * Gson's parse fail, while a missing key leaves null.
     */
    @SerializedName("lifetime_points")
    @Expose
    private Integer lifetimePoints;
    @SerializedName("updated_on")
    @Expose
    private String updatedOn;
    /**
     * Declared as Object, so Gson picks the Java type from the JSON: a string stays a String, a
     * number such as 42 becomes the Double 42.0, and an object becomes a Map.
     */
    @SerializedName("external_id")
    @Expose
    private Object externalId;
    @Expose
    private String email;
    @Expose
    private Integer count;
    @Expose
    private Integer rows;
    @SerializedName("loyalty_points")
    @Expose
    private Integer loyaltyPoints;
    @SerializedName("lifetime_purchases")
    @Expose
    private Integer lifetimePurchases;

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Integer getRows() {
        return rows;
    }

    public void setRows(Integer rows) {
        this.rows = rows;
    }

    /**
     * Returns the wrapper as stored, so callers doing arithmetic must handle null before unboxing.
     */
    public Integer getLoyaltyPoints() {
        return loyaltyPoints;
    }

    public void setLoyaltyPoints(Integer loyaltyPoints) {
        this.loyaltyPoints = loyaltyPoints;
    }

    public String getFirstname() {
        return firstname;
    }

    /**
     * @param firstname The firstname
     */
    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    /**
     * @return The transactions
     */
    public Transactions getTransactions() {
        return transactions;
    }

    /**
     * @param transactions The transactions
     */
    public void setTransactions(Transactions transactions) {
        this.transactions = transactions;
    }

    /**
     * @return The mobile
     */
    public String getMobile() {
        return mobile;
    }

    /**
     * @param mobile The mobile
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * @return The lastname
     */
    public String getLastname() {
        return lastname;
    }

    /**
     * @param lastname The lastname
     */
    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    /**
     * @return The currentSlab
     */
    public String getCurrentSlab() {
        return currentSlab;
    }

    /**
     * @param currentSlab The current_slab
     */
    public void setCurrentSlab(String currentSlab) {
        this.currentSlab = currentSlab;
    }

    /**
     * @return The start
     */
    public String getStart() {
        return start;
    }

    /**
     * @param start The start
     */
    public void setStart(String start) {
        this.start = start;
    }

    /**
     * @return The registeredOn
     */
    public String getRegisteredOn() {
        return registeredOn;
    }

    /**
     * @param registeredOn The registered_on
     */
    public void setRegisteredOn(String registeredOn) {
        this.registeredOn = registeredOn;
    }

    /**
     * @return The lifetimePoints
     */
    public Integer getLifetimePoints() {
        return lifetimePoints;
    }

    /**
     * @param lifetimePoints The lifetime_points
     */
    public void setLifetimePoints(Integer lifetimePoints) {
        this.lifetimePoints = lifetimePoints;
    }

    /**
     * @return The updatedOn
     */
    public String getUpdatedOn() {
        return updatedOn;
    }

    /**
     * @param updatedOn The updated_on
     */
    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

    /**
     * @return The externalId
     */
    public Object getExternalId() {
        return externalId;
    }

    /**
     * @param externalId The external_id
     */
    public void setExternalId(Object externalId) {
        this.externalId = externalId;
    }

    /**
     * @return The email
     */
    public String getEmail() {
        return email;
    }

    /**
     * @param email The email
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * @return The lifetimePurchases
     */
    public Integer getLifetimePurchases() {
        return lifetimePurchases;
    }

    /**
     * @param lifetimePurchases The lifetime_purchases
     */
    public void setLifetimePurchases(Integer lifetimePurchases) {
        this.lifetimePurchases = lifetimePurchases;
    }

}
