/*
 * Binds the list, refresh layout, loading layout and image button of MyEvaluateFinishAdaptDelegate
 * from a root view and forwards image clicks to its onClick. unbind detaches the click listener
 * and clears every bound field, and may be called only once per binding.
 */
package com.gt.planet.delegate.home;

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

public class MyEvaluateFinishAdaptDelegate_ViewBinding implements Unbinder {
  private MyEvaluateFinishAdaptDelegate target;

  /**
   * The image button is kept so unbind can remove the click listener it attached.
   */
  private View view2131231124;

  @UiThread
  public MyEvaluateFinishAdaptDelegate_ViewBinding(final MyEvaluateFinishAdaptDelegate target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the view tree or the view has the
    // wrong type; the string names the field in that error.
    target.mRcyMenu = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRcyMenu'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'onClick'");
    target.image = Utils.castView(view, R.id.image, "field 'image'", TextView.class);
    view2131231124 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to the fragment's
    // onClick.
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
    MyEvaluateFinishAdaptDelegate target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcyMenu = null;
    target.mRefreshLayout = null;
    target.mLoadingLayout = null;
    target.image = null;

    view2131231124.setOnClickListener(null);
    view2131231124 = null;
  }
}
