/*
 * Binds the views of MyEvaluateAdaptDelegate's layout into its annotated fields and routes clicks
 * on R.id.image to its onClick through a debouncing listener. unbind reverses this once: it nulls
 * the fields, removes the listener, and throws if called a second time.
 */
package com.gt.planet.delegate.my.myevaluate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.planet.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import cydezo.com.paperplane.view.LoadingLayout;

public class MyEvaluateAdaptDelegate_ViewBinding implements Unbinder {
  private MyEvaluateAdaptDelegate target;

  /**
   * Keeps the clicked view so unbind can remove its listener.
   */
  private View view2131231230;

  @UiThread
  public MyEvaluateAdaptDelegate_ViewBinding(final MyEvaluateAdaptDelegate target, View source) {
    this.target = target;

    View view;
    target.mRcyMenu = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRcyMenu'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
    // One lookup serves both the mImage field and the click handler. castView then checks that the
    // view is a TextView.
    view = Utils.findRequiredView(source, R.id.image, "field 'mImage' and method 'onClick'");
    target.mImage = Utils.castView(view, R.id.image, "field 'mImage'", TextView.class);
    view2131231230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyEvaluateAdaptDelegate target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcyMenu = null;
    target.mRefreshLayout = null;
    target.mLoadingLayout = null;
    target.mImage = null;

    view2131231230.setOnClickListener(null);
    view2131231230 = null;
  }
}
