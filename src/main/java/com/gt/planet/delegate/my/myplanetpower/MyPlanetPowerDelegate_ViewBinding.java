/*
 * Connects the views of MyPlanetPowerDelegate's layout to its fields and sends taps on title_right
 * and select to its onClick through a listener that ignores taps following too closely. The
 * constructor must run after the layout is inflated, because each lookup fails if its view is
 * missing, and unbind undoes the bindings once.
 */
package com.gt.planet.delegate.my.myplanetpower;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.planet.R;

public class MyPlanetPowerDelegate_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private MyPlanetPowerDelegate target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View view7f0804d3;

  private View view7f08041b;

  @UiThread
  public MyPlanetPowerDelegate_ViewBinding(final MyPlanetPowerDelegate target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // string names the field in that error.
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", TabLayout.class);
    target.mPagerContent = Utils.findRequiredViewAsType(source, R.id.pagerContent, "field 'mPagerContent'", ViewPager.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
    target.mMainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mMainContent'", LinearLayout.class);
    target.mValueNumber = Utils.findRequiredViewAsType(source, R.id.value_number, "field 'mValueNumber'", TextView.class);
    target.mAllBg = Utils.findRequiredViewAsType(source, R.id.all_bg, "field 'mAllBg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right, "method 'onClick'");
    view7f0804d3 = view;
    // Both clickable views route to the same onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select, "method 'onClick'");
    view7f08041b = view;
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
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after its layout is gone.
    target.mTab = null;
    target.mPagerContent = null;
    target.mTitle = null;
    target.mMainContent = null;
    target.mValueNumber = null;
    target.mAllBg = null;

    // Removing the listeners drops the views' references back to the fragment.
    view7f0804d3.setOnClickListener(null);
    view7f0804d3 = null;
    view7f08041b.setOnClickListener(null);
    view7f08041b = null;
  }
}
