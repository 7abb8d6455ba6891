/*
 * Connects MyEvaluateDelegate to its layout. The constructor looks up the tab strip, pager, title
 * bar and content layout by id and stores them in the target's fields. It also routes clicks on
 * title_right and select to target.onClick. unbind reverses all of this and may run only once.
 */
package com.gt.planet.delegate.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.gt.planet.R;

public class MyEvaluateDelegate_ViewBinding implements Unbinder {
  private MyEvaluateDelegate target;

  private View view7f090325;

  private View view7f0904e9;

  @UiThread
  public MyEvaluateDelegate_ViewBinding(final MyEvaluateDelegate target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at once if the id is absent or the view has another type; the
    // quoted field name appears in that error.
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", XTabLayout.class);
    target.pagerContent = Utils.findRequiredViewAsType(source, R.id.pagerContent, "field 'pagerContent'", ViewPager.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
    target.main_content = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'main_content'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.title_right, "method 'onClick'");
    view7f090325 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select, "method 'onClick'");
    view7f0904e9 = view;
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
    // Because target is set to null below, a second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.pagerContent = null;
    target.mTitle = null;
    target.main_content = null;

    // Removing the listeners drops the views' references to the target, so a kept view does not
    // hold the fragment.
    view7f090325.setOnClickListener(null);
    view7f090325 = null;
    view7f0904e9.setOnClickListener(null);
    view7f0904e9 = null;
  }
}
