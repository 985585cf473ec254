/*
 * Declares a type with no members, so instances carry no state.
 */
package com.jalrevel.chumbakecomapp.modal.product_details;

public class ChildDetails {
}
