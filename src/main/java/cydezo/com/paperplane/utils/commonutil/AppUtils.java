/*
 * Reads the version name of the running app's own package through the application context that
 * Utils holds.
 */
package cydezo.com.paperplane.utils.commonutil;

import android.content.Context;
import android.content.pm.PackageManager;

public final class AppUtils {

    private AppUtils() {
    }

    /** The versionName of this app's package, "" when it has none. */
    public static String getAppVersionName() {
        // Throws IllegalStateException when Utils.init has not yet run.
        Context context = Utils.getContext();
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
