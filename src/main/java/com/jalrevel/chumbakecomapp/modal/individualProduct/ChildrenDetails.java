package com.jalrevel.chumbakecomapp.modal.individualProduct;

/**
 * Holds no fields, so Gson fills nothing from the children_details object and any keys inside it
 * are dropped.
 */
public class ChildrenDetails {
}
