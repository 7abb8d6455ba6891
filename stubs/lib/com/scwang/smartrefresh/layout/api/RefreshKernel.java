// Stand-in for com.scwang.smartrefresh.layout.api.RefreshKernel (SmartRefreshLayout 1.0.x): the
// handle a header or footer receives in onInitialized.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
}
