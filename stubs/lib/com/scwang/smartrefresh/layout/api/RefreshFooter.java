// Stand-in for com.scwang.smartrefresh.layout.api.RefreshFooter (SmartRefreshLayout 1.0.x): the
// view below the content that a pull up reveals.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {

    /** The user pulls up: percent is offset / footerHeight (1 = far enough to load more). */
    void onPullingUp(float percent, int offset, int footerHeight, int extendHeight);

    /** The footer moves back after the user let go or loading ended. */
    void onPullReleasing(float percent, int offset, int footerHeight, int extendHeight);

    /** Let go far enough: loading starts. */
    void onLoadmoreReleased(RefreshLayout layout, int footerHeight, int extendHeight);

    /** Everything is loaded (true) or more may come again (false). */
    boolean setLoadmoreFinished(boolean finished);
}
