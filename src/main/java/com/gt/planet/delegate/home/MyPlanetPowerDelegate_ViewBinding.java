/*
 * Looks up MyPlanetPowerDelegate's five view fields and its two clickable views from the inflated
 * source view, routing both clicks to the delegate's onClick. unbind reverses all of this and
 * clears the target, so it can run only once per binding.
 */
package com.gt.planet.delegate.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.gt.planet.R;

public class MyPlanetPowerDelegate_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this null is what rejects a second unbind call.
   */
  private MyPlanetPowerDelegate target;

  /**
   * The title_right and select views are kept here so unbind can remove their click listeners.
   */
  private View view2131231708;

  private View view2131231568;

  @UiThread
  public MyPlanetPowerDelegate_ViewBinding(final MyPlanetPowerDelegate target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the source view or has the wrong type,
    // so the layout must contain all these ids.
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", XTabLayout.class);
    target.pagerContent = Utils.findRequiredViewAsType(source, R.id.pagerContent, "field 'pagerContent'", ViewPager.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
    target.main_content = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'main_content'", LinearLayout.class);
    target.value_number = Utils.findRequiredViewAsType(source, R.id.value_number, "field 'value_number'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right, "method 'onClick'");
    view2131231708 = view;
    // The debouncing listener filters rapid repeated clicks before calling the delegate's onClick
    // with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select, "method 'onClick'");
    view2131231568 = view;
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
    MyPlanetPowerDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.pagerContent = null;
    target.mTitle = null;
    target.main_content = null;
    target.value_number = null;

    view2131231708.setOnClickListener(null);
    view2131231708 = null;
    view2131231568.setOnClickListener(null);
    view2131231568 = null;
  }
}
