// Stand-in for com.scwang.smartrefresh.layout.api.RefreshHeader (SmartRefreshLayout 1.0.x): the
// view above the content that a pull down reveals.
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.NonNull;

public interface RefreshHeader extends RefreshInternal {

    /** The user pulls down: percent is offset / headerHeight (1 = far enough to refresh). */
    void onPullingDown(float percent, int offset, int headerHeight, int extendHeight);

    /** The header moves back after the user let go or the refresh ended. */
    void onReleasing(float percent, int offset, int headerHeight, int extendHeight);

    /** Let go far enough: refreshing starts. */
    void onRefreshReleased(@NonNull RefreshLayout layout, int headerHeight, int extendHeight);
}
