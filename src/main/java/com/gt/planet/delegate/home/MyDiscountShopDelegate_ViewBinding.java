/*
 * Connects MyDiscountShopDelegate's annotated fields to their views in the layout, and sends taps
 * on discount_text and discount_shop_text to the delegate's onClick through debounced listeners.
 * The two clickable views are kept so unbind can detach their listeners. After unbind the
 * delegate's view fields are null, so code that still runs later, such as the delayed
 * initFragment, would find null views.
 */
package com.gt.planet.delegate.home;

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

public class MyDiscountShopDelegate_ViewBinding implements Unbinder {
  private MyDiscountShopDelegate target;

  private View view7f080124;

  private View view7f080123;

  @UiThread
  public MyDiscountShopDelegate_ViewBinding(final MyDiscountShopDelegate target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // field name in the message tells which binding failed.
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", XTabLayout.class);
    target.pagerContent = Utils.findRequiredViewAsType(source, R.id.pagerContent, "field 'pagerContent'", ViewPager.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.discount_text, "field 'discount_text' and method 'onClick'");
    target.discount_text = Utils.castView(view, R.id.discount_text, "field 'discount_text'", TextView.class);
    view7f080124 = view;
    // The debouncing listener drops repeat taps that arrive too quickly, so a double tap calls
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.discount_shop_text, "field 'discount_shop_text' and method 'onClick'");
    target.discount_shop_text = Utils.castView(view, R.id.discount_shop_text, "field 'discount_shop_text'", TextView.class);
    view7f080123 = view;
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
    MyDiscountShopDelegate target = this.target;
    // A second unbind call fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTab = null;
    target.pagerContent = null;
    target.mTitle = null;
    target.discount_text = null;
    target.discount_shop_text = null;

    // Detaching the listeners removes their references to the delegate, so the delegate is no
    // longer held through the views.
    view7f080124.setOnClickListener(null);
    view7f080124 = null;
    view7f080123.setOnClickListener(null);
    view7f080123 = null;
  }
}
