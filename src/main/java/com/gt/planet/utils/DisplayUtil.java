package com.gt.planet.utils;

import android.content.Context;

/**
 * Display helpers: dp to px, and the money and time formats that CommonMethod defines.
 */
public final class DisplayUtil {

    /**
     * dp to whole pixels at the screen's density, rounded: 10 dp at density 3.0 gives 30 px.
     */
    public static int dip2px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /** See CommonMethod.DoubleToString: at most two decimals, no trailing zeros. */
    public static String DoubleToString(double value) {
        return CommonMethod.DoubleToString(value);
    }

    /** See CommonMethod.formatZero: the value without trailing zeros. */
    public static String formatZero(double value) {
        return CommonMethod.formatZero(value);
    }

    /** See CommonMethod.stampToDate: a millisecond stamp as "yyyy-MM-dd HH:mm:ss". */
    public static String stampToDate(String stamp) {
        return CommonMethod.stampToDate(stamp);
    }
}
