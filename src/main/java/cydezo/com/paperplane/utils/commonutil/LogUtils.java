/*
 * Thin wrappers over android.util.Log; String.valueOf turns a null message into the text "null"
 * before it reaches Log.
 */
package cydezo.com.paperplane.utils.commonutil;

import android.util.Log;

public final class LogUtils {

    private static final String TAG = "LogUtils";

    private LogUtils() {
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * Logs the throwable's text as the message, with its stack trace alongside.
     */
    public static void e(String tag, Throwable tr) {
        Log.e(tag, String.valueOf(tr), tr);
    }
}
