/*
 * Attaches AddShopMessageDelegate to its layout by id: two RecyclerViews, the city and industry
 * rows, the result and industry labels, five apply_shop_* EditText fields, the apply button and
 * the title bar. Clicks on industry_title, add_shop_apply and back all go to the single
 * target.onClick, which must tell them apart by view id. unbind sets every field back to null,
 * detaches the three listeners and may run only once.
 */
package com.gt.planet.delegate.my.addshop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.planet.R;

public class AddShopMessageDelegate_ViewBinding implements Unbinder {
  private AddShopMessageDelegate target;

  /**
   * Fields for the three clickable views, kept so unbind can detach their listeners.
   */
  private View view2131231249;

  private View view2131230786;

  private View view2131230844;

  @UiThread
  public AddShopMessageDelegate_ViewBinding(final AddShopMessageDelegate target, View source) {
    this.target = target;

    View view;
    target.mediaRecyclerView = Utils.findRequiredViewAsType(source, R.id.mediaRecyclerView, "field 'mediaRecyclerView'", RecyclerView.class);
    target.mediaRecyclerViewShop = Utils.findRequiredViewAsType(source, R.id.mediaRecyclerViewShop, "field 'mediaRecyclerViewShop'", RecyclerView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", RelativeLayout.class);
    // industry_title is both a bound field and a click target, so one lookup serves both. castView
    // then checks that the found view is a RelativeLayout and throws if it is not.
    view = Utils.findRequiredView(source, R.id.industry_title, "field 'industry_title' and method 'onClick'");
    target.industry_title = Utils.castView(view, R.id.industry_title, "field 'industry_title'", RelativeLayout.class);
    view2131231249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field resultV is bound to the view with id result_tv; the field name and the id differ.
    target.resultV = Utils.findRequiredViewAsType(source, R.id.result_tv, "field 'resultV'", TextView.class);
    target.industry = Utils.findRequiredViewAsType(source, R.id.industry, "field 'industry'", TextView.class);
    target.apply_shop_name = Utils.findRequiredViewAsType(source, R.id.apply_shop_name, "field 'apply_shop_name'", EditText.class);
    target.apply_shop_user = Utils.findRequiredViewAsType(source, R.id.apply_shop_user, "field 'apply_shop_user'", EditText.class);
    target.apply_shop_phone = Utils.findRequiredViewAsType(source, R.id.apply_shop_phone, "field 'apply_shop_phone'", EditText.class);
    target.apply_shop_email = Utils.findRequiredViewAsType(source, R.id.apply_shop_email, "field 'apply_shop_email'", EditText.class);
    target.apply_shop_address = Utils.findRequiredViewAsType(source, R.id.apply_shop_address, "field 'apply_shop_address'", EditText.class);
    // As with industry_title, the apply button is looked up once and reused for both the field and
    // the listener.
    view = Utils.findRequiredView(source, R.id.add_shop_apply, "field 'add_shop_apply' and method 'onClick'");
    target.add_shop_apply = Utils.castView(view, R.id.add_shop_apply, "field 'add_shop_apply'", TextView.class);
    view2131230786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
    // back has only a listener and no field in the delegate.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131230844 = view;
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
    // Throws on a second call, because target is cleared just below.
    AddShopMessageDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is set back to null, so the delegate no longer holds
    // these views after unbind.
    target.mediaRecyclerView = null;
    target.mediaRecyclerViewShop = null;
    target.city = null;
    target.industry_title = null;
    target.resultV = null;
    target.industry = null;
    target.apply_shop_name = null;
    target.apply_shop_user = null;
    target.apply_shop_phone = null;
    target.apply_shop_email = null;
    target.apply_shop_address = null;
    target.add_shop_apply = null;
    target.mTitle = null;

    // Detaching the listeners drops their references to target.
    view2131231249.setOnClickListener(null);
    view2131231249 = null;
    view2131230786.setOnClickListener(null);
    view2131230786 = null;
    view2131230844.setOnClickListener(null);
    view2131230844 = null;
  }
}
