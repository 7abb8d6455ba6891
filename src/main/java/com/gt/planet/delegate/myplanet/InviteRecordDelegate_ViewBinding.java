/*
 * Binds an InviteRecordDelegate to views under a root view. Six views are stored in target fields.
 * The tweeter_time and back views get no field, only debouncing click listeners that call the
 * delegate's OnClicked. Each lookup fails on a missing or mistyped view, and unbind clears the six
 * fields and both listeners, throwing IllegalStateException if called again.
 */
package com.gt.planet.delegate.myplanet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.planet.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import cydezo.com.paperplane.view.LoadingLayout;

public class InviteRecordDelegate_ViewBinding implements Unbinder {
  private InviteRecordDelegate target;

  /**
   * The target has no field for these clickable views, so they are held here for unbind to reach.
   */
  private View view2131231820;

  private View view2131230829;

  @UiThread
  public InviteRecordDelegate_ViewBinding(final InviteRecordDelegate target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_order_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.select = Utils.findRequiredViewAsType(source, R.id.select, "field 'select'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
    target.main_content = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'main_content'", RelativeLayout.class);
    // No cast is needed because this view serves only as a click source; the message names the
    // method, so a missing view reports which binding failed.
    view = Utils.findRequiredView(source, R.id.tweeter_time, "method 'OnClicked'");
    view2131231820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicked(p0);
      }
    });
    // Shares OnClicked with tweeter_time, so the handler must tell the two apart by the view it
    // receives.
    view = Utils.findRequiredView(source, R.id.back, "method 'OnClicked'");
    view2131230829 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteRecordDelegate target = this.target;
    // Guards against a second unbind, which would otherwise hit null listener views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mLoadingLayout = null;
    target.select = null;
    target.mTitle = null;
    target.main_content = null;

    // Removing the listeners drops their captured reference to the target from the view tree.
    view2131231820.setOnClickListener(null);
    view2131231820 = null;
    view2131230829.setOnClickListener(null);
    view2131230829 = null;
  }
}
