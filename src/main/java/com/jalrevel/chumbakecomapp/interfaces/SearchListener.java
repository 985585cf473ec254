/*
 * Single-method callback that receives a search key string.
 */
package com.jalrevel.chumbakecomapp.interfaces;

public interface SearchListener {

    public void searchKey(String key);

}
