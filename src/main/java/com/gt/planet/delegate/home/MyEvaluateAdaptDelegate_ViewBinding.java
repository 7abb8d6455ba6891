/*
 * Connects MyEvaluateAdaptDelegate's five annotated fields to their views, and sends taps on
 * R.id.image to the delegate's onClick through a debounced listener. Only that clickable view is
 * kept, so unbind can remove its listener. The delegate's list, refresh and loading code reads
 * these fields, so it has to run between binding and unbind.
 */
package com.gt.planet.delegate.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.planet.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import cydezo.com.paperplane.view.LoadingLayout;

public class MyEvaluateAdaptDelegate_ViewBinding implements Unbinder {
  private MyEvaluateAdaptDelegate target;

  private View view7f080194;

  @UiThread
  public MyEvaluateAdaptDelegate_ViewBinding(final MyEvaluateAdaptDelegate target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or has the wrong type, naming the
    // field involved.
    target.mRcyMenu = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRcyMenu'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'onClick'");
    target.image = Utils.castView(view, R.id.image, "field 'image'", TextView.class);
    view7f080194 = view;
    // Rapid repeat taps are dropped, so only one GoodEvaluateDelegate is started per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.main_content = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'main_content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyEvaluateAdaptDelegate target = this.target;
    // Calling unbind twice throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcyMenu = null;
    target.mRefreshLayout = null;
    target.mLoadingLayout = null;
    target.image = null;
    target.main_content = null;

    // Removing the listener drops the view's reference back to the delegate.
    view7f080194.setOnClickListener(null);
    view7f080194 = null;
  }
}
