// Stand-in for com.hjq.permissions.XXPermissions (not served): asks for runtime permissions with
// the Android permission API and reports to an OnPermission. Permissions already held are reported
// at once; otherwise an invisible PermissionFragment asks and receives the user's answer.
package com.hjq.permissions;

import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {

    private final FragmentActivity activity;
    private final List<String> permissions = new ArrayList<>();
    private boolean constant;

    private XXPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(FragmentActivity activity) {
        return new XXPermissions(activity);
    }

    /**
     * After a refusal, asks again until every permission is granted or one is refused for good.
     */
    public XXPermissions constantRequest() {
        constant = true;
        return this;
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public void request(OnPermission call) {
        boolean allGranted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }
        if (allGranted) {
            call.hasPermission(new ArrayList<>(permissions), true);
        } else {
            PermissionFragment.request(activity, permissions.toArray(new String[0]), constant, call);
        }
    }
}
