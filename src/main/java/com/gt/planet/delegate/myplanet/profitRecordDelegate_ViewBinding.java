/*
 * Binds a profitRecordDelegate to its inflated layout and later releases it. The constructor looks
 * up six required child views, casts each to its declared type and stores it in the target's
 * fields. It then attaches debounced click listeners to two more views, and both listeners forward
 * to target.OnClicked. unbind may run only once, after the constructor; it nulls the stored views
 * and detaches both listeners so the layout no longer holds the target.
 */
package com.gt.planet.delegate.myplanet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.planet.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import cydezo.com.paperplane.view.LoadingLayout;

public class profitRecordDelegate_ViewBinding implements Unbinder {
  private profitRecordDelegate target;

  /**
   * Keeps the first clickable view so unbind can remove its listener, because the target has no
   * field for it.
   */
  private View view2131296814;

  private View view2131296367;

  @UiThread
  public profitRecordDelegate_ViewBinding(final profitRecordDelegate target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_order_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.select = Utils.findRequiredViewAsType(source, R.id.select, "field 'select'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mtitle, "field 'mTitle'", RelativeLayout.class);
    target.main_content = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'main_content'", RelativeLayout.class);
    // findRequiredView throws if the id is missing from source, so a layout without this view
    // fails at bind time rather than on the first click.
    view = Utils.findRequiredView(source, R.id.tweeter_time, "method 'OnClicked'");
    view2131296814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'OnClicked'");
    view2131296367 = view;
    // Both listeners pass the tapped view, so OnClicked can tell the two apart by the view it
    // receives.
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
    profitRecordDelegate target = this.target;
    // A second unbind throws here, because the first one set target to null on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mLoadingLayout = null;
    target.select = null;
    target.mTitle = null;
    target.main_content = null;

    view2131296814.setOnClickListener(null);
    view2131296814 = null;
    view2131296367.setOnClickListener(null);
    view2131296367 = null;
  }
}
