/*
 * Single-method callback that receives a category id as a String.
 */
package com.jalrevel.chumbakecomapp.interfaces;

public interface ViewAllListner {
    void update(String categoryId);
}
