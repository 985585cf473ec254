/*
 * Callback contract with two methods, each taking an int product id, for adding to and removing
 * from a wishlist.
 */
package com.jalrevel.chumbakecomapp.interfaces;

public interface AddToWishListInterface {
    void addtoWishList(int productId);
    void removeFromWishlist(int productId);
}
