/*
 * Wires a MyDiscountShopDelegate to its layout. It fills the tab, pager, title and two text-tab
 * fields, and routes clicks on both text tabs to the delegate's onClick. The clicked views are
 * also kept in this binding. That way, unbind can detach their listeners after the delegate's
 * fields have been nulled.
 */
package com.gt.planet.delegate.home.shopdetail;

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

  /**
   * Holds the discount_text view so its listener can still be removed on unbind.
   */
  private View view2131231060;

  /**
   * Holds the discount_shop_text view for the same listener removal.
   */
  private View view2131231059;

  @UiThread
  public MyDiscountShopDelegate_ViewBinding(final MyDiscountShopDelegate target, View source) {
    this.target = target;

    View view;
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", XTabLayout.class);
    target.pagerContent = Utils.findRequiredViewAsType(source, R.id.pagerContent, "field 'pagerContent'", ViewPager.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
    // The view is looked up untyped first, so the same reference can be cast into the field,
    // stored here and given the click listener.
    view = Utils.findRequiredView(source, R.id.discount_text, "field 'discount_text' and method 'onClick'");
    target.discount_text = Utils.castView(view, R.id.discount_text, "field 'discount_text'", TextView.class);
    view2131231060 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not run onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.discount_shop_text, "field 'discount_shop_text' and method 'onClick'");
    target.discount_shop_text = Utils.castView(view, R.id.discount_shop_text, "field 'discount_shop_text'", TextView.class);
    view2131231059 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTab = null;
    target.pagerContent = null;
    target.mTitle = null;
    target.discount_text = null;
    target.discount_shop_text = null;

    // Removing the listeners stops the views from holding the anonymous listeners, and through
    // them the delegate, after unbind.
    view2131231060.setOnClickListener(null);
    view2131231060 = null;
    view2131231059.setOnClickListener(null);
    view2131231059 = null;
  }
}
