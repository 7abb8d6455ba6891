/*
 * Binds a withdrawalRecordDelegate to its inflated layout. The constructor finds five required
 * views in source, casts each one and stores it in the target, and unbind clears them again. No
 * click listeners are attached here, so unbind only nulls fields.
 */
package com.gt.planet.delegate.myplanet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.planet.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import cydezo.com.paperplane.view.LoadingLayout;

public class withdrawalRecordDelegate_ViewBinding implements Unbinder {
  private withdrawalRecordDelegate target;

  @UiThread
  public withdrawalRecordDelegate_ViewBinding(withdrawalRecordDelegate target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so binding fails at
    // once on a mismatched layout.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_order_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
    target.main_content = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'main_content'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    withdrawalRecordDelegate target = this.target;
    // Guards against a second unbind, and the target reference is dropped before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mLoadingLayout = null;
    target.mTitle = null;
    target.main_content = null;
  }
}
