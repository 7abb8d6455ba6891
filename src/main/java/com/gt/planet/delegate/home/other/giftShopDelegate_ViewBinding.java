/*
 * Binds the gift shop page's list, refresh layout, loading layout, title, main content and
 * background text to its fields. unbind nulls them all again; no click listeners are attached
 * here.
 */
package com.gt.planet.delegate.home.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.planet.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import cydezo.com.paperplane.view.LoadingLayout;

public class giftShopDelegate_ViewBinding implements Unbinder {
  private giftShopDelegate target;

  @UiThread
  public giftShopDelegate_ViewBinding(giftShopDelegate target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the view or it has a different type, so a layout
    // change surfaces at bind time rather than as a later null.
    target.mRcyMenu = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRcyMenu'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
    target.mMainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mMainContent'", LinearLayout.class);
    target.mAllBg = Utils.findRequiredViewAsType(source, R.id.all_bg, "field 'mAllBg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    giftShopDelegate target = this.target;
    // Calling unbind twice throws, since the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcyMenu = null;
    target.mRefreshLayout = null;
    target.mLoadingLayout = null;
    target.mTitle = null;
    target.mMainContent = null;
    target.mAllBg = null;
  }
}
