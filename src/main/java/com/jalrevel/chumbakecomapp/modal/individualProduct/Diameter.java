/*
 * Declares no members, so Gson keeps nothing from the JSON mapped into it.
 */
package com.jalrevel.chumbakecomapp.modal.individualProduct;

public class Diameter {
}
