/*
 * Fills the three annotated view fields of MyPlanetPowerUseedAdaptDelegate from a root view by id,
 * failing if any of them is missing or has the wrong type. unbind nulls those fields and drops the
 * target.
 */
package com.gt.planet.delegate.my.myplanetpower;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.planet.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import cydezo.com.paperplane.view.LoadingLayout;

public class MyPlanetPowerUseedAdaptDelegate_ViewBinding implements Unbinder {
  private MyPlanetPowerUseedAdaptDelegate target;

  @UiThread
  public MyPlanetPowerUseedAdaptDelegate_ViewBinding(MyPlanetPowerUseedAdaptDelegate target,
      View source) {
    this.target = target;

    target.mRcyMenu = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRcyMenu'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPlanetPowerUseedAdaptDelegate target = this.target;
    // A second unbind call throws because the target was already cleared, so unbinding happens
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcyMenu = null;
    target.mRefreshLayout = null;
    target.mLoadingLayout = null;
  }
}
