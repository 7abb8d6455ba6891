/*
 * Wires ShopStyleDelegate's bound fields and click handler to its layout, and undoes that wiring
 * on unbind. The constructor looks up each required view and stores six of them in the target's
 * fields. It attaches debouncing click listeners to select, back and title_right, and all three
 * forward to target.onClick. The three clickable views are kept here so unbind can remove their
 * listeners after it clears the fields, and unbind works only once.
 */
package com.gt.planet.delegate.home.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.gt.planet.R;

public class ShopStyleDelegate_ViewBinding implements Unbinder {
  private ShopStyleDelegate target;

  /**
   * These clickable views are kept only so unbind can detach their listeners; back and title_right
   * have no field on the target.
   */
  private View view2131231568;

  private View view2131230829;

  private View view2131231708;

  @UiThread
  public ShopStyleDelegate_ViewBinding(final ShopStyleDelegate target, View source) {
    this.target = target;

    View view;
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", XTabLayout.class);
    target.pagerContent = Utils.findRequiredViewAsType(source, R.id.pagerContent, "field 'pagerContent'", ViewPager.class);
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    // select is both a bound field and a click source, so it is found once as a plain View, cast
    // for the field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.select, "field 'select' and method 'onClick'");
    target.select = Utils.castView(view, R.id.select, "field 'select'", TextView.class);
    view2131231568 = view;
    // DebouncingOnClickListener drops a tap that arrives while an earlier tap on any debounced
    // view is still pending, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
    target.main_content = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'main_content'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131230829 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right, "method 'onClick'");
    view2131231708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopStyleDelegate target = this.target;
    // A second unbind throws, because the target reference is cleared here before the fields are
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTab = null;
    target.pagerContent = null;
    target.title_name = null;
    target.select = null;
    target.mTitle = null;
    target.main_content = null;

    // Removing the listeners stops these views from keeping a reference to the target through the
    // anonymous listeners.
    view2131231568.setOnClickListener(null);
    view2131231568 = null;
    view2131230829.setOnClickListener(null);
    view2131230829 = null;
    view2131231708.setOnClickListener(null);
    view2131231708 = null;
  }
}
