/*
 * Reads the system display metrics, so the sizes are those of the whole display in pixels, not of
 * any one activity.
 */
package com.gt.planet.utils;

import android.content.res.Resources;

/**
 * The screen size in pixels.
 */
public final class ScreenUtils {

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
