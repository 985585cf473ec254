/*
 * Holds a single image link for the wishlist banner.
 */
package com.jalrevel.chumbakecomapp.modal.wishlist;

import com.google.gson.annotations.Expose;

public class Banner {
    @Expose
    private String image;

    public String getImage() {
        return image;
    }
}
