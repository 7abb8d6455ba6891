/*
 * Binds an X5WebAddShopActivity to its layout: the constructor finds required views under a root
 * view, stores them in the activity's fields, and gives the back, refresh and home views debounced
 * click listeners that all call the activity's onViewClicked. This object keeps the clicked views
 * so unbind can later remove their listeners. unbind may run once, after construction.
 */
package com.gt.planet.html.webactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.planet.R;

public class X5WebAddShopActivity_ViewBinding implements Unbinder {
  private X5WebAddShopActivity target;

  private View mBackView;

  private View mTitleRefreshView;

  private View mTitleHomeView;

  @UiThread
  public X5WebAddShopActivity_ViewBinding(X5WebAddShopActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public X5WebAddShopActivity_ViewBinding(final X5WebAddShopActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted field name if the id is absent or the view has another type.
    target.mWebFrameLayout = Utils.findRequiredViewAsType(source, R.id.webFrameLayout, "field 'mWebFrameLayout'", FrameLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar2, "field 'mProgressBar'", ProgressBar.class);
    target.mH5title = Utils.findRequiredViewAsType(source, R.id.h5title, "field 'mH5title'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", TextView.class);
    mBackView = view;
    // The debouncing listener ignores rapid repeat clicks before forwarding the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
    // The refresh view has no activity field; only this binding keeps it, so unbind can clear its
    // listener.
    view = Utils.findRequiredView(source, R.id.title_refresh_title, "method 'onViewClicked'");
    mTitleRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_home, "method 'onViewClicked'");
    mTitleHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    X5WebAddShopActivity target = this.target;
    // A second unbind fails here, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebFrameLayout = null;
    target.mProgressBar = null;
    target.mH5title = null;
    target.mBack = null;
    target.mTitleName = null;

    // Each listener captures target, so removing them stops the views from keeping the activity
    // reachable.
    mBackView.setOnClickListener(null);
    mBackView = null;
    mTitleRefreshView.setOnClickListener(null);
    mTitleRefreshView = null;
    mTitleHomeView.setOnClickListener(null);
    mTitleHomeView = null;
  }
}
