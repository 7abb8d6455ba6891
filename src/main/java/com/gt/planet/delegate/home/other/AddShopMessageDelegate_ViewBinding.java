/*
 * Connects an AddShopMessageDelegate to its layout by finding each required view in source and
 * storing it in the matching delegate field. These cover the two media lists, the city and
 * industry rows, the text views, the input fields for the application details and the title. Three
 * views, industry_title, add_shop_apply and back, get debouncing listeners that call the
 * delegate's onClick. unbind clears every field and listener and may run only once.
 */
package com.gt.planet.delegate.home.other;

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

  private View view2131231142;

  private View view2131230777;

  private View view2131230829;

  @UiThread
  public AddShopMessageDelegate_ViewBinding(final AddShopMessageDelegate target, View source) {
    this.target = target;

    View view;
    target.mediaRecyclerView = Utils.findRequiredViewAsType(source, R.id.mediaRecyclerView, "field 'mediaRecyclerView'", RecyclerView.class);
    target.mediaRecyclerViewShop = Utils.findRequiredViewAsType(source, R.id.mediaRecyclerViewShop, "field 'mediaRecyclerViewShop'", RecyclerView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", RelativeLayout.class);
    // industry_title is both a bound field and a click source. The view is found once, cast to
    // RelativeLayout for the field, and kept so its listener can be removed.
    view = Utils.findRequiredView(source, R.id.industry_title, "field 'industry_title' and method 'onClick'");
    target.industry_title = Utils.castView(view, R.id.industry_title, "field 'industry_title'", RelativeLayout.class);
    view2131231142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.resultV = Utils.findRequiredViewAsType(source, R.id.result_tv, "field 'resultV'", TextView.class);
    target.industry = Utils.findRequiredViewAsType(source, R.id.industry, "field 'industry'", TextView.class);
    target.apply_shop_name = Utils.findRequiredViewAsType(source, R.id.apply_shop_name, "field 'apply_shop_name'", EditText.class);
    target.apply_shop_user = Utils.findRequiredViewAsType(source, R.id.apply_shop_user, "field 'apply_shop_user'", EditText.class);
    target.apply_shop_phone = Utils.findRequiredViewAsType(source, R.id.apply_shop_phone, "field 'apply_shop_phone'", EditText.class);
    target.apply_shop_email = Utils.findRequiredViewAsType(source, R.id.apply_shop_email, "field 'apply_shop_email'", EditText.class);
    target.apply_shop_address = Utils.findRequiredViewAsType(source, R.id.apply_shop_address, "field 'apply_shop_address'", EditText.class);
    // add_shop_apply follows the same pattern, cast to TextView for the field and kept so its
    // listener can be removed.
    view = Utils.findRequiredView(source, R.id.add_shop_apply, "field 'add_shop_apply' and method 'onClick'");
    target.add_shop_apply = Utils.castView(view, R.id.add_shop_apply, "field 'add_shop_apply'", TextView.class);
    view2131230777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
    // back has no field. The view is kept only so its listener can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131230829 = view;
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
    AddShopMessageDelegate target = this.target;
    // A second unbind call fails here before it reaches the view references that were already
    // cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the delegate's view fields to null drops its references to the layout once the
    // bindings are cleared.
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

    // Listeners are removed before the stored references are dropped, so these views stop calling
    // into the delegate.
    view2131231142.setOnClickListener(null);
    view2131231142 = null;
    view2131230777.setOnClickListener(null);
    view2131230777 = null;
    view2131230829.setOnClickListener(null);
    view2131230829 = null;
  }
}
