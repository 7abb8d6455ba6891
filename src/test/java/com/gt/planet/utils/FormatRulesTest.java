/*
 * Pins the number and time formatting helpers to sample inputs and their exact outputs.
 */
package com.gt.planet.utils;

import static org.junit.Assert.assertEquals;

import java.util.TimeZone;

import org.junit.Test;

public class FormatRulesTest {

    @Test
    public void moneyIsShownWithAtMostTwoDecimals() {
        assertEquals("8", CommonMethod.DoubleToString(8.0));
        assertEquals("12.5", CommonMethod.DoubleToString(12.5));
        // DoubleToString rounds to two places and drops trailing zeros, while getDouble2Str always
        // keeps two decimals.
        assertEquals("3.46", CommonMethod.DoubleToString(3.456));
        assertEquals("0", CommonMethod.DoubleToString(0));
        assertEquals("12.50", CommonMethod.getDouble2Str(12.5));
        // A delta of 0 demands exactly 8.5 after rounding.
        assertEquals(8.5, util.round(0.85 * 10, 2), 0);
        assertEquals("8.5", PlaneUtils.subZeroAndDot("8.50"));
        assertEquals("4", PlaneUtils.subZeroAndDot("4.0"));
    }

    @Test
    public void stampsAreShownInTheCallersPattern() {
        TimeZone saved = TimeZone.getDefault();
        // The expected strings hold Shanghai local time, so the default zone is set here and
        // restored in finally for the other tests.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            assertEquals("2023-11-15 06:13:20", CommonMethod.stampToDate("1700000000000"));
            assertEquals("2023-11-15", TimeUtils.stampToDate("1700000000000", "yyyy-MM-dd"));
            assertEquals("06:13", PlaneUtils.formatTime("1700000000000", "HH:mm"));
            // An empty stamp gives an empty string, not an exception.
            assertEquals("", CommonMethod.stampToDate(""));
            // string2Millis accepts an unpadded hour, reads it in the default zone and gives back
            // the same stamp.
            assertEquals(1700000000000L, TimeUtils.string2Millis("2023-11-15 6:13:20"));
        } finally {
            TimeZone.setDefault(saved);
        }
    }
}
