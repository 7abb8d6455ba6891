// Stand-in for com.scwang.smartrefresh.layout.api.RefreshLayout (SmartRefreshLayout 1.0.x): the
// layout as handed to its listeners, headers and footers.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
