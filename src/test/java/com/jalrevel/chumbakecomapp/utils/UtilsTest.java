/*
 * Unit tests for three string checks in Utils: cutting a number string down to its whole part, and
 * telling well-formed email addresses and ten-digit phone numbers from malformed ones.
 */
package com.jalrevel.chumbakecomapp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The text rules the sign-in, sign-up, profile and cart screens rest on.
 */
public class UtilsTest {

    @Test
    public void decimalEliminatorKeepsTheWholePart() {
        assertEquals("3", Utils.decimalEliminator("3.0"));
        // The fraction is cut off, not rounded: 1299.50 gives 1299, and a string without a point
        // comes back unchanged.
        assertEquals("1299", Utils.decimalEliminator("1299.50"));
        assertEquals("250", Utils.decimalEliminator("250"));
    }

    @Test
    public void emailCheckIsTrueForAValidAddress() {
        assertTrue(Utils.isValidEmailId("asha.rao@example.com"));
        assertFalse(Utils.isValidEmailId("asha.rao@example"));
        assertFalse(Utils.isValidEmailId("asha rao@example.com"));
    }

    @Test
    public void phoneNumbersHaveTenDigits() {
        assertTrue(Utils.isValidPhoneNumber("9876543210"));
        assertFalse(Utils.isValidPhoneNumber("987654321"));
        assertFalse(Utils.isValidPhoneNumber("98765abcde"));
    }
}
