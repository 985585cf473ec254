/*
 * Gson target for an order-confirmation response: status and message, the cart details, stock and
 * payment availability flags, and the no_cod_message text. Fields and accessors are interleaved;
 * Gson maps by JSON key, so their order does not affect parsing.
 */
package com.jalrevel.chumbakecomapp.modal.orders;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderConfirmationModal {
    public String getNoCodMessage() {
        return noCodMessage;
    }

    public void setNoCodMessage(String noCodMessage) {
        this.noCodMessage = noCodMessage;
    }

    @Expose
    private Integer status;
    @Expose
    private String message;
    @SerializedName("cart_details")
    @Expose
    private CartDetails cartDetails;
    /**
     * The availability values are Boolean wrappers, so each is null when its key is missing and
     * must be null-checked before being unboxed in a condition.
     */
    @SerializedName("all_items_in_stock")
    @Expose
    private Boolean allItemsInStock;
    @SerializedName("cod_available")
    @Expose
    private Boolean codAvailable;

    /**
     * Read from no_cod_message; left null when the response carries none.
     */
    @SerializedName("no_cod_message")
    @Expose
    private String noCodMessage;

    public Boolean getCodAvailable() {
        return codAvailable;
    }

    public void setCodAvailable(Boolean codAvailable) {
        this.codAvailable = codAvailable;
    }

    public Boolean getPrepaidAvailable() {
        return prepaidAvailable;
    }

    public void setPrepaidAvailable(Boolean prepaidAvailable) {
        this.prepaidAvailable = prepaidAvailable;
    }

    @SerializedName("prepaid_available")
    @Expose
    private Boolean prepaidAvailable;

    public CartDetails getCartDetails() {
        return cartDetails;
    }

    public void setCartDetails(CartDetails cartDetails) {
        this.cartDetails = cartDetails;
    }

    public Boolean getAllItemsInStock() {
        return allItemsInStock;
    }

    public void setAllItemsInStock(Boolean allItemsInStock) {
        this.allItemsInStock = allItemsInStock;
    }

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

}
