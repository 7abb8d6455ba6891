/*
 * Binds packageShopDelegate's recycler view, title bar, main content, refresh layout and loading
 * layout to the views with the matching ids in source. unbind then nulls those same five fields.
 * Each lookup is required, so a missing id or a wrong view type fails in the constructor rather
 * than later. No click listeners are attached here, so unbind only has fields to clear.
 */
package com.gt.planet.delegate.home.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.planet.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import cydezo.com.paperplane.view.LoadingLayout;

public class packageShopDelegate_ViewBinding implements Unbinder {
  private packageShopDelegate target;

  @UiThread
  public packageShopDelegate_ViewBinding(packageShopDelegate target, View source) {
    this.target = target;

    target.mRcyMenu = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRcyMenu'", RecyclerView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
    target.mMainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mMainContent'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    packageShopDelegate target = this.target;
    // Clearing target first makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcyMenu = null;
    target.mTitle = null;
    target.mMainContent = null;
    target.mRefreshLayout = null;
    target.mLoadingLayout = null;
  }
}
