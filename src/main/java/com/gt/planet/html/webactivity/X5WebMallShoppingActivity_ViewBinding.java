/*
 * Connects X5WebMallShoppingActivity's annotated fields to views in its layout and routes clicks
 * on the back, refresh and home views to onViewClicked. Each click listener is debounced, so rapid
 * repeat taps are dropped. unbind clears the fields and listeners; calling it a second time throws
 * IllegalStateException.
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

public class X5WebMallShoppingActivity_ViewBinding implements Unbinder {
  private X5WebMallShoppingActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View view2131230844;

  private View view2131231954;

  private View view2131231945;

  @UiThread
  public X5WebMallShoppingActivity_ViewBinding(X5WebMallShoppingActivity target) {
    // The window's decor view is used as the root to search for the IDs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public X5WebMallShoppingActivity_ViewBinding(final X5WebMallShoppingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an ID is missing from the layout or the view has another
    // type, so a layout change fails at bind time.
    target.mCardBackContainer = Utils.findRequiredViewAsType(source, R.id.card_back_container, "field 'mCardBackContainer'", RelativeLayout.class);
    target.mWebFrameLayout = Utils.findRequiredViewAsType(source, R.id.webFrameLayout, "field 'mWebFrameLayout'", FrameLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar2, "field 'mProgressBar'", ProgressBar.class);
    target.mH5title = Utils.findRequiredViewAsType(source, R.id.h5title, "field 'mH5title'", RelativeLayout.class);
    // The back view is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", TextView.class);
    view2131230844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_refresh_title, "method 'onViewClicked'");
    view2131231954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_home, "method 'onViewClicked'");
    view2131231945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    X5WebMallShoppingActivity target = this.target;
    // The target is nulled before the fields, so a repeated call fails here instead of clearing
    // things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardBackContainer = null;
    target.mWebFrameLayout = null;
    target.mProgressBar = null;
    target.mH5title = null;
    target.mBack = null;
    target.mTitleName = null;

    // Removing the listeners drops their references to the activity.
    view2131230844.setOnClickListener(null);
    view2131230844 = null;
    view2131231954.setOnClickListener(null);
    view2131231954 = null;
    view2131231945.setOnClickListener(null);
    view2131231945 = null;
  }
}
