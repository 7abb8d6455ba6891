package cydezo.com.paperplane.utils.commonutil;

public final class ConvertUtils {

    private ConvertUtils() {
    }

    /** dp to pixels on this screen, rounded to the nearest pixel. */
    public static int dp2px(float dpValue) {
        float scale = Utils.getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
