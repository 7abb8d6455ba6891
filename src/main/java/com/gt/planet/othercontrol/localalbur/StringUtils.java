package com.gt.planet.othercontrol.localalbur;

/**
 * String checks used by the album and its callers.
 */
public class StringUtils {

    /**
     * True for null or "".
     */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
