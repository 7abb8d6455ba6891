/*
 * Gives the display's width in pixels from the application context's display metrics.
 */
package cydezo.com.paperplane.utils.commonutil;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    /** The screen width in pixels. */
    public static int getScreenWidth() {
        return Utils.getContext().getResources().getDisplayMetrics().widthPixels;
    }
}
