/*
 * Declares a type with no fields or methods, so instances carry nothing.
 */
package com.jalrevel.chumbakecomapp.modal.payment.payu_payment;

public class OrderedProd {
}
