package cydezo.com.paperplane.utils.commonutil;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic for money: each double is read by its decimal text (0.1 is 0.1, not
 * 0.1000000000000000055...), the operation is done with BigDecimal, and the result is rounded to
 * the given number of decimals.
 */
public final class DoubleCalcUtils {

    private DoubleCalcUtils() {
    }

    private static BigDecimal of(double value) {
        return new BigDecimal(Double.toString(value));
    }

    /** v1 + v2 rounded half up to scale decimals: add(2, 0.1, 0.2) is 0.3. */
    public static double add(int scale, double v1, double v2) {
        return of(v1).add(of(v2)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /** v1 - v2 rounded half up to scale decimals: subtract(2, 1.0, 0.42) is 0.58. */
    public static double subtract(int scale, double v1, double v2) {
        return of(v1).subtract(of(v2)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /** v1 - v2 rounded away from zero to scale decimals: subtractUp(2, 1.0, 0.001) is 1.0. */
    public static double subtractUp(int scale, double v1, double v2) {
        return of(v1).subtract(of(v2)).setScale(scale, RoundingMode.UP).doubleValue();
    }

    /** v1 * v2 rounded half up to scale decimals: multiply(2, 80, 0.9) is 72.0. */
    public static double multiply(int scale, double v1, double v2) {
        return of(v1).multiply(of(v2)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /** v rounded half up to scale decimals: round(6.205, 2) is 6.21. */
    public static double round(double v, int scale) {
        return of(v).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * The amount cut (not rounded) to two decimals, without trailing zeros: 12.999 gives "12.99",
     * 12.50 gives "12.5", 8.0 gives "8".
     */
    public static String roundDownString(double v) {
        BigDecimal value = of(v).setScale(2, RoundingMode.DOWN).stripTrailingZeros();
        if (value.signum() == 0) {
            return "0";
        }
        return value.toPlainString();
    }
}
