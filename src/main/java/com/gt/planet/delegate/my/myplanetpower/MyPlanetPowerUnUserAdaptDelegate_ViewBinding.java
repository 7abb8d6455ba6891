/*
 * Fills the list, refresh, loading and content view fields of MyPlanetPowerUnUserAdaptDelegate
 * from its layout, and unbind sets them back to null. It binds no click handlers, so it keeps no
 * view references of its own.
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

public class MyPlanetPowerUnUserAdaptDelegate_ViewBinding implements Unbinder {
  private MyPlanetPowerUnUserAdaptDelegate target;

  @UiThread
  public MyPlanetPowerUnUserAdaptDelegate_ViewBinding(MyPlanetPowerUnUserAdaptDelegate target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has a different type, so the layout must
    // contain all four views.
    target.mRcyMenu = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRcyMenu'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.main_content = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'main_content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPlanetPowerUnUserAdaptDelegate target = this.target;
    // unbind may run only once; any later call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so code that runs after unbind must check
    // them before use.
    target.mRcyMenu = null;
    target.mRefreshLayout = null;
    target.mLoadingLayout = null;
    target.main_content = null;
  }
}
