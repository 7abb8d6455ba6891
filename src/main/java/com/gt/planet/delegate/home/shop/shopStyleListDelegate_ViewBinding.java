/*
 * Fills the recycler, refresh and loading fields of a shopStyleListDelegate from its layout, and
 * clears them on unbind. The ids and types are the same as in the shopStyleListDelegate3 binding.
 * Unbinding twice is rejected.
 */
package com.gt.planet.delegate.home.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.planet.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import cydezo.com.paperplane.view.LoadingLayout;

public class shopStyleListDelegate_ViewBinding implements Unbinder {
  private shopStyleListDelegate target;

  @UiThread
  public shopStyleListDelegate_ViewBinding(shopStyleListDelegate target, View source) {
    this.target = target;

    // Fails at once, naming the quoted field, if the id is missing or the view is the wrong type,
    // so a broken layout shows up at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    shopStyleListDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before its fields, so a repeated unbind hits the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mLoadingLayout = null;
  }
}
