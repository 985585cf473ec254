/*
 * Holds a wishlist reply whose only parsed field is its message.
 */
package com.jalrevel.chumbakecomapp.modal.wishlist;

import com.google.gson.annotations.Expose;

public class AddedRemovedModelWishList {
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }
}
