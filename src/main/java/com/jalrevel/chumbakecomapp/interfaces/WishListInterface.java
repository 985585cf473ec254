/*
 * Three callbacks taking an int id: add to bag, and add to or remove from the wishlist.
 */
package com.jalrevel.chumbakecomapp.interfaces;

public interface WishListInterface {
    void addToBag(int id);
    void removeFromWishList(int id);
    void addToWishList(int id);
}
