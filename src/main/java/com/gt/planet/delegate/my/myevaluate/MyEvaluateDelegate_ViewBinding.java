/*
 * Binds the tab bar, pager and title bar of MyEvaluateDelegate's layout into its annotated fields.
 * It also sends clicks on the search button and the select button to the same onClick, each
 * through a debouncing listener. unbind nulls the fields and removes both listeners, and it throws
 * if the bindings were already cleared.
 */
package com.gt.planet.delegate.my.myevaluate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.planet.R;

public class MyEvaluateDelegate_ViewBinding implements Unbinder {
  private MyEvaluateDelegate target;

  /**
   * Both clickable views are kept so unbind can detach their listeners.
   */
  private View view2131231955;

  private View view2131231771;

  @UiThread
  public MyEvaluateDelegate_ViewBinding(final MyEvaluateDelegate target, View source) {
    this.target = target;

    View view;
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", TabLayout.class);
    target.mPagerContent = Utils.findRequiredViewAsType(source, R.id.pagerContent, "field 'mPagerContent'", ViewPager.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
    // The search button is bound only for its click handler and has no field.
    view = Utils.findRequiredView(source, R.id.title_right, "method 'onClick'");
    view2131231955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The select button, like the search button, has no field and only forwards clicks to onClick,
    // which tells the two apart by view id.
    view = Utils.findRequiredView(source, R.id.select, "method 'onClick'");
    view2131231771 = view;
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
    MyEvaluateDelegate target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTab = null;
    target.mPagerContent = null;
    target.mTitle = null;

    view2131231955.setOnClickListener(null);
    view2131231955 = null;
    view2131231771.setOnClickListener(null);
    view2131231771 = null;
  }
}
