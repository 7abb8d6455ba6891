/*
 * Wires an itemShopDelegate's views to the inflated layout and releases them again, as a
 * ButterKnife Unbinder. The constructor looks up each required view by id in source and assigns it
 * to the delegate's fields. It also attaches a debounced click listener on the all_bg view that
 * forwards to target.onClick. unbind reverses all of this and may run only once.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.planet.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import cydezo.com.paperplane.view.LoadingLayout;

public class itemShopDelegate_ViewBinding implements Unbinder {
  private itemShopDelegate target;

  /**
   * Kept so unbind can still remove the click listener after the delegate's own field has been
   * nulled.
   */
  private View allBgView;

  @UiThread
  public itemShopDelegate_ViewBinding(final itemShopDelegate target, View source) {
    this.target = target;

    View view;
    target.mRcyMenu = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRcyMenu'", RecyclerView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
    target.mMainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mMainContent'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
    // The same view serves both the mAllBg field and the click handler, so it is looked up once
    // and then cast to TextView.
    view = Utils.findRequiredView(source, R.id.all_bg, "field 'mAllBg' and method 'onClick'");
    target.mAllBg = Utils.castView(view, R.id.all_bg, "field 'mAllBg'", TextView.class);
    allBgView = view;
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
    itemShopDelegate target = this.target;
    // A second unbind finds target null and throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcyMenu = null;
    target.mTitle = null;
    target.mMainContent = null;
    target.mRefreshLayout = null;
    target.mLoadingLayout = null;
    target.mAllBg = null;

    allBgView.setOnClickListener(null);
    allBgView = null;
  }
}
