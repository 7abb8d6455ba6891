// Stand-in for com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
// (SmartRefreshLayout 1.0.x).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadmoreListener extends OnRefreshListener {
    void onLoadmore(RefreshLayout refreshlayout);
}
