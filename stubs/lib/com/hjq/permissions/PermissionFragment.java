// Part of the com.hjq.permissions stand-in (XXPermissions, not served): an invisible fragment that
// asks for the permissions and receives the answer through onRequestPermissionsResult, then
// reports it to the OnPermission and removes itself.
package com.hjq.permissions;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PermissionFragment extends Fragment {

    private static final int REQUEST_CODE = 0x3f1;

    private String[] permissions;
    private boolean constant;
    private OnPermission call;

    static void request(FragmentActivity activity, String[] permissions, boolean constant, OnPermission call) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.constant = constant;
        fragment.call = call;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept over a configuration change, so the answer still reaches the caller.
        setRetainInstance(true);
        if (call == null) {
            // Recreated by the system without a caller: nobody to answer.
            remove();
        } else {
            requestPermissions(permissions, REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != REQUEST_CODE || call == null) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        if (permissions.length == 0) {
            // The request was interrupted (e.g. the dialog was dismissed): nothing was answered.
            denied.addAll(Arrays.asList(this.permissions));
        }
        if (denied.isEmpty()) {
            call.hasPermission(granted, true);
            remove();
            return;
        }
        boolean refusedForGood = false;
        for (String permission : denied) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission)) {
                refusedForGood = true;
                break;
            }
        }
        if (constant && !refusedForGood) {
            requestPermissions(this.permissions, REQUEST_CODE);
            return;
        }
        if (!granted.isEmpty()) {
            call.hasPermission(granted, false);
        }
        call.noPermission(denied, refusedForGood);
        remove();
    }

    private void remove() {
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
