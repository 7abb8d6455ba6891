/*
 * Binds an IntegrateRecordDelegate's view fields to views found under a root view, and sends
 * clicks on the select_type and image_right views to the delegate's OnClicked. The constructor
 * looks up each view with Utils helpers that fail when a required view is missing or has the wrong
 * type. It keeps the two clickable views in its own fields and gives each a debouncing listener.
 * unbind nulls every bound field on the target, detaches both listeners and drops its references;
 * a second call throws IllegalStateException.
 */
package com.gt.planet.delegate.myplanet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.planet.R;
import com.gt.planet.circleimage.DcTextViewRunNumber;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import cydezo.com.paperplane.view.LoadingLayout;

public class IntegrateRecordDelegate_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value here marks the binding as cleared.
   */
  private IntegrateRecordDelegate target;

  /**
   * Kept only so unbind can remove the listener set on the select_type view.
   */
  private View view2131231574;

  private View view2131231135;

  @UiThread
  public IntegrateRecordDelegate_ViewBinding(final IntegrateRecordDelegate target, View source) {
    this.target = target;

    View view;
    target.integral_number = Utils.findRequiredViewAsType(source, R.id.integral_number, "field 'integral_number'", DcTextViewRunNumber.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_order_list, "field 'mRecyclerView'", RecyclerView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    // The uncast lookup lets the same View be cast into the field and also receive the click
    // listener below.
    view = Utils.findRequiredView(source, R.id.select_type, "field 'select_type' and method 'OnClicked'");
    target.select_type = Utils.castView(view, R.id.select_type, "field 'select_type'", TextView.class);
    view2131231574 = view;
    // The debouncing listener filters clicks that come in quick succession before calling doClick,
    // so one tap reaches OnClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicked(p0);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.image_right, "field 'mImageRight' and method 'OnClicked'");
    target.mImageRight = Utils.castView(view, R.id.image_right, "field 'mImageRight'", ImageView.class);
    view2131231135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicked(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
    target.main_content = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'main_content'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegrateRecordDelegate target = this.target;
    // Reading and clearing target first makes a second unbind fail fast instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.integral_number = null;
    target.mRecyclerView = null;
    target.spinner = null;
    target.select_type = null;
    target.mRefreshLayout = null;
    target.mLoadingLayout = null;
    target.mImageRight = null;
    target.mTitle = null;
    target.main_content = null;

    // Both views still hold listeners that capture the target, so skipping these removals would
    // keep the delegate reachable from the view tree.
    view2131231574.setOnClickListener(null);
    view2131231574 = null;
    view2131231135.setOnClickListener(null);
    view2131231135 = null;
  }
}
