/*
 * Binds the delegate's four annotated view fields and clears them again. The constructor looks up
 * each view by id in source and assigns it, and every lookup is required, so a missing view or a
 * wrong type fails when binding. unbind nulls the same fields and can run only once.
 */
package com.gt.planet.delegate.my.myplanetpower;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.planet.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import cydezo.com.paperplane.view.LoadingLayout;

public class MyPlanetPowerUserAdaptDelegate_ViewBinding implements Unbinder {
  private MyPlanetPowerUserAdaptDelegate target;

  @UiThread
  public MyPlanetPowerUserAdaptDelegate_ViewBinding(MyPlanetPowerUserAdaptDelegate target,
      View source) {
    this.target = target;

    target.mRcyMenu = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRcyMenu'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.main_content = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'main_content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPlanetPowerUserAdaptDelegate target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcyMenu = null;
    target.mRefreshLayout = null;
    target.mLoadingLayout = null;
    target.main_content = null;
  }
}
