/*
 * Pins down how the app's money and text helpers must behave. It covers decimal arithmetic at a
 * given scale, prices cut rather than rounded, blank-text checks, and reading a list back from its
 * printed form.
 */
package cydezo.com.paperplane.utils.commonutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class CommonUtilRulesTest {

    @Test
    public void moneyIsReckonedInExactDecimals() {
        // The buy screen's example: total 100, 20 without discount, member discount 0.9.
        double base = DoubleCalcUtils.subtractUp(2, 100, 20);
        double discounted = DoubleCalcUtils.multiply(2, base, 0.9);
        assertEquals(72.0, discounted, 0);
        assertEquals(8.0, DoubleCalcUtils.subtractUp(2, base, discounted), 0);
        // Plain double addition gives 0.30000000000000004, so an exact match with delta 0 needs
        // decimal arithmetic.
        assertEquals(0.3, DoubleCalcUtils.add(2, 0.1, 0.2), 0);
        assertEquals(0.58, DoubleCalcUtils.subtract(2, 1.0, 0.42), 0);
        // The double nearest 6.205 lies just below it, so expecting 6.21 requires rounding half up
        // on its decimal form.
        assertEquals(6.21, DoubleCalcUtils.round(6.205, 2), 0);
        // 1.0 − 0.001 = 0.999, which comes out as 1.0 at two decimals, so subtractUp must round
        // the difference up.
        assertEquals(1.0, DoubleCalcUtils.subtractUp(2, 1.0, 0.001), 0);
    }

    @Test
    public void pricesAreCutToTwoDecimalsWithoutTrailingZeros() {
        assertEquals("12.99", DoubleCalcUtils.roundDownString(12.999));
        assertEquals("12.5", DoubleCalcUtils.roundDownString(12.50));
        assertEquals("8", DoubleCalcUtils.roundDownString(8.0));
        assertEquals("8.5", DoubleCalcUtils.roundDownString(0.85 * 10));
        assertEquals("0", DoubleCalcUtils.roundDownString(0.001));
    }

    @Test
    public void blankTextsAndSavedLists() {
        assertTrue(StringUtils.isSpace(null));
        assertTrue(StringUtils.isSpace(" \t"));
        assertFalse(StringUtils.isSpace(" a "));
        assertTrue(StringUtils.isEmpty(""));
        assertFalse(StringUtils.isEmpty(" "));
        // String.valueOf prints a list as "[火锅, 咖啡]", so the parser has to undo that bracket and
        // comma-space form.
        assertEquals(Arrays.asList("火锅", "咖啡"), StringUtils.getString2Array(String.valueOf(Arrays.asList("火锅", "咖啡"))));
        assertTrue(StringUtils.getString2Array("[]").isEmpty());
        assertTrue(StringUtils.getString2Array("").isEmpty());
    }
}
