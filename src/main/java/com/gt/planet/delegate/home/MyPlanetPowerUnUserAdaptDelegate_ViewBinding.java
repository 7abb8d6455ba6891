/*
 * Looks up MyPlanetPowerUnUserAdaptDelegate's list, refresh layout, loading layout and content
 * container from the inflated source view; no click handlers are bound. unbind sets those four
 * fields back to null and clears the target.
 */
package com.gt.planet.delegate.home;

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
  /**
   * Null after unbind; a second unbind then throws IllegalStateException instead of clearing
   * again.
   */
  private MyPlanetPowerUnUserAdaptDelegate target;

  @UiThread
  public MyPlanetPowerUnUserAdaptDelegate_ViewBinding(MyPlanetPowerUnUserAdaptDelegate target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is absent or of another type, so the page's layout must define
    // recyclerView, refreshLayout, loadingLayout and main_content.
    target.mRcyMenu = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRcyMenu'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.main_content = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'main_content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPlanetPowerUnUserAdaptDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the page's four view fields are null, so any later code on that page that uses
    // them must check for null first.
    target.mRcyMenu = null;
    target.mRefreshLayout = null;
    target.mLoadingLayout = null;
    target.main_content = null;
  }
}
