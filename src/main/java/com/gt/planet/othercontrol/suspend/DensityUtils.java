package com.gt.planet.othercontrol.suspend;

import android.content.Context;

/**
 * Pixel and dp conversions with the screen density.
 */
public class DensityUtils {

    /**
     * Pixels to dp, rounded: 720 px at density 2 gives 360.
     */
    public static int px2dp(Context context, float px) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }
}
