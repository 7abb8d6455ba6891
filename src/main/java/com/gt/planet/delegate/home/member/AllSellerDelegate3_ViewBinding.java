/*
 * Binds the three views of AllSellerDelegate3 with ButterKnife: the constructor looks each one up
 * by id in source and stores it in the delegate's fields, and unbind clears them again. Binding
 * must come before the delegate touches those fields, and unbind is meant to run once, when the
 * delegate's view goes away.
 */
package com.gt.planet.delegate.home.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.planet.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import cydezo.com.paperplane.view.LoadingLayout;

public class AllSellerDelegate3_ViewBinding implements Unbinder {
  private AllSellerDelegate3 target;

  @UiThread
  public AllSellerDelegate3_ViewBinding(AllSellerDelegate3 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // another type; the quoted field text goes into that message.
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllSellerDelegate3 target = this.target;
    // A second unbind finds target already null and throws, so each binding is released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingLayout = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
