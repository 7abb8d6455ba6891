// Stand-in for com.youth.banner.BannerConfig (banner 1.x, not served): the style and gravity
// values that callers pass to Banner, as named constants or as the plain numbers 1 and 6.
package com.youth.banner;

public class BannerConfig {
    /** setBannerStyle: no indicator. */
    public static final int NOT_INDICATOR = 0;
    /** setBannerStyle: a row of dots, the current page's dot highlighted. */
    public static final int CIRCLE_INDICATOR = 1;
    /** setIndicatorGravity: the dots centred at the bottom. */
    public static final int CENTER = 6;
}
