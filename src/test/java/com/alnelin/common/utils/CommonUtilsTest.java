/*
 * Checks CommonUtils' phone, password and masking rules against inputs just inside and just
 * outside their limits.
 */
package com.alnelin.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CommonUtilsTest {

    @Test
    public void mobilePhoneIsElevenDigitsStartingWith13To19() {
        assertTrue(CommonUtils.isMobilePhone("13812345678"));
        assertTrue(CommonUtils.isMobilePhone("19912345678"));
        // A second digit of 2 lies outside 3 to 9.
        assertFalse(CommonUtils.isMobilePhone("12812345678"));
        // Ten digits and twelve digits both fail.
        assertFalse(CommonUtils.isMobilePhone("1381234567"));
        assertFalse(CommonUtils.isMobilePhone("138123456789"));
        assertFalse(CommonUtils.isMobilePhone(""));
    }

    @Test
    public void passwordIsSixToSixteenNonBlankCharacters() {
        assertTrue(CommonUtils.isCorrectPassword("abcdef"));
        assertTrue(CommonUtils.isCorrectPassword("123456", false));
        // Five and seventeen characters sit just outside the 6 to 16 range.
        assertFalse(CommonUtils.isCorrectPassword("abcde"));
        assertFalse(CommonUtils.isCorrectPassword("abcdefghijklmnopq"));
        // An inner space fails even at a valid length.
        assertFalse(CommonUtils.isCorrectPassword("abc def"));
        // A new password must mix letters and digits.
        assertFalse(CommonUtils.isCorrectPassword("123456", true));
        assertTrue(CommonUtils.isCorrectPassword("abc123", true));
    }

    @Test
    public void asteriskStringHidesTheGivenRange() {
        // Characters 2 to 8 of "13812345678" give way to exactly four asterisks, so the mask's
        // length comes from the last argument, not from the range.
        assertEquals("13****78", CommonUtils.getAsteriskString("13812345678", 2, 9, 4));
    }
}
