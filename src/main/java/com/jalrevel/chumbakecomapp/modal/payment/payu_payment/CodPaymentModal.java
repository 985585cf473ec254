/*
 * Gson data holder for one JSON object that reports cash-on-delivery and prepaid availability for
 * an order, with its id, status, messages, value and ordered products. Gson fills the fields by
 * reflection after the implicit no-argument constructor runs. Callers then read them through
 * getters that return the fields as stored, and setters that just overwrite them.
 */
package com.jalrevel.chumbakecomapp.modal.payment.payu_payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CodPaymentModal {

    /**
     * These Boolean wrappers are null when their key is missing, so unboxing getCodAvailable() or
     * getPrepaidAvailable() directly in a condition throws a NullPointerException.
     */
    @SerializedName("cod_available")
    @Expose
    private Boolean codAvailable;
    @SerializedName("order_id")
    @Expose
    private String orderId;
    @Expose
    private Integer status;
    @Expose
    private String message;
    @SerializedName("prepaid_available")
    @Expose
    private Boolean prepaidAvailable;
    @SerializedName("stock_error_message")
    @Expose
    private String stockErrorMessage;
    @SerializedName("order_value")
    @Expose
    private String orderValue;
    /**
     * The initializer runs before Gson binds, so an absent key leaves an empty list, while an
     * explicit JSON null replaces it with null; getOrderedProds returns this same list, not a
     * copy.
     */
    @SerializedName("ordered_prods")
    @Expose
    private List<OrderedProd> orderedProds = new ArrayList<>();

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Boolean getPrepaidAvailable() {
        return prepaidAvailable;
    }

    public void setPrepaidAvailable(Boolean prepaidAvailable) {
        this.prepaidAvailable = prepaidAvailable;
    }

    public Boolean getCodAvailable() {
        return codAvailable;
    }

    public void setCodAvailable(Boolean codAvailable) {
        this.codAvailable = codAvailable;
    }

    public String getStockErrorMessage() {
        return stockErrorMessage;
    }

    public void setStockErrorMessage(String stockErrorMessage) {
        this.stockErrorMessage = stockErrorMessage;
    }

    public String getOrderValue() {
        return orderValue;
    }

    public void setOrderValue(String orderValue) {
        this.orderValue = orderValue;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public List<OrderedProd> getOrderedProds() {
        return orderedProds;
    }

    public void setOrderedProds(List<OrderedProd> orderedProds) {
        this.orderedProds = orderedProds;
    }
}
