/*
 * Wires the discount page's views to its fields and routes both tab clicks to its onClick method.
 * Both tab listeners are debounced to filter rapid repeat taps. unbind clears every bound field
 * and detaches the two click listeners.
 */
package com.gt.planet.delegate.home.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.planet.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import cydezo.com.paperplane.view.LoadingLayout;

public class discountShopDelegate_ViewBinding implements Unbinder {
  private discountShopDelegate target;

  /**
   * Keeps the discount_text view so unbind can remove its listener; the next field does the same
   * for discount_shop_text.
   */
  private View view2131231060;

  private View view2131231059;

  @UiThread
  public discountShopDelegate_ViewBinding(final discountShopDelegate target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the view is absent or of another
    // type.
    target.mRcyMenu = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRcyMenu'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
    target.mMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.discount_text, "field 'discount_text' and method 'onClick'");
    target.discount_text = Utils.castView(view, R.id.discount_text, "field 'discount_text'", TextView.class);
    view2131231060 = view;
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
    discountShopDelegate target = this.target;
    // A second unbind call throws, because the target reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcyMenu = null;
    target.mRefreshLayout = null;
    target.mLoadingLayout = null;
    target.mTitle = null;
    target.mMessage = null;
    target.discount_text = null;
    target.discount_shop_text = null;

    view2131231060.setOnClickListener(null);
    view2131231060 = null;
    view2131231059.setOnClickListener(null);
    view2131231059 = null;
  }
}
