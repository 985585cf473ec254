/*
 * Four adapter callbacks, the same methods as the order-confirmation callback: a position update,
 * plus bag additions and removals by product id and quantity.
 */
package com.jalrevel.chumbakecomapp.interfaces;

public interface RightCartShoppingListAdapterCallBack {
        void update(int pos);
        void addtoBag(int id,int qty);
        void removeProductFromBag(int id);
        void removeQtyFromBag(int id,int qty);
}
