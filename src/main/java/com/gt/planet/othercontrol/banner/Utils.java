package com.gt.planet.othercontrol.banner;

import android.content.Context;

/**
 * Unit conversion for PagerContainer's tap test.
 */
public class Utils {

    public static float convertDpToPixel(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
