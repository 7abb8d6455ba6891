package cydezo.com.paperplane.utils.commonutil;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context for the utilities that are called without one. The Application
 * calls {@link #init(Application)} first thing in onCreate.
 */
public final class Utils {

    private static Application sApplication;

    private Utils() {
    }

    public static void init(Application application) {
        sApplication = application;
    }

    public static Context getContext() {
        if (sApplication == null) {
            throw new IllegalStateException("Utils.init(Application) has not been called");
        }
        return sApplication;
    }
}
