// Stand-in for com.hjq.permissions.OnPermission (XXPermissions, not served): the result of
// XXPermissions.request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {

    /**
     * granted: the requested permissions the app holds; isAll: every requested one is among them.
     */
    void hasPermission(List<String> granted, boolean isAll);

    /**
     * denied: the requested permissions the user refused; quick: at least one of them is refused
     * for good ("don't ask again"), so asking again shows no dialog.
     */
    void noPermission(List<String> denied, boolean quick);
}
