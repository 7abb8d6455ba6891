/*
 * Looks up the recycler, refresh and loading views of a shopStyleListDelegate2 layout, stores them
 * in the delegate's fields, and sets those fields back to null on unbind so the delegate no longer
 * holds the views.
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

public class shopStyleListDelegate2_ViewBinding implements Unbinder {
  private shopStyleListDelegate2 target;

  @UiThread
  public shopStyleListDelegate2_ViewBinding(shopStyleListDelegate2 target, View source) {
    this.target = target;

    // Each lookup fails at once, naming the field, when the layout lacks the id or the view has
    // another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    shopStyleListDelegate2 target = this.target;
    // A second unbind finds target already cleared and throws, so each binding is unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mLoadingLayout = null;
  }
}
