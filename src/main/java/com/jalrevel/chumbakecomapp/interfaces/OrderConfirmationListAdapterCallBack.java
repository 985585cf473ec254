/*
 * Four adapter callbacks: refresh a list position, add a quantity by id, or remove a product or a
 * quantity by id.
 */
package com.jalrevel.chumbakecomapp.interfaces;

public interface OrderConfirmationListAdapterCallBack {
    void update(int pos);
    void addtoBag(int id,int qty);
    void removeProductFromBag(int id);
    void removeQtyFromBag(int id,int qty);
}
