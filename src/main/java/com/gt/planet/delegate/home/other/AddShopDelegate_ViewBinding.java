/*
 * Connects an AddShopDelegate to its inflated layout. The constructor finds the title and main
 * content views, fills the delegate's fields with them, and attaches debouncing click listeners to
 * the back and add-shop views that forward to the delegate's onClick. unbind reverses this by
 * clearing the fields and listeners, and a second call throws.
 */
package com.gt.planet.delegate.home.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.planet.R;

public class AddShopDelegate_ViewBinding implements Unbinder {
  private AddShopDelegate target;

  /**
   * Views that carry listeners are kept so unbind can detach those listeners later.
   */
  private View view2131230829;

  private View view2131230778;

  @UiThread
  public AddShopDelegate_ViewBinding(final AddShopDelegate target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
    target.main_content = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'main_content'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131230829 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_shop_btn, "method 'onClick'");
    view2131230778 = view;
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
    AddShopDelegate target = this.target;
    // target also works as the bound flag: it becomes null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.main_content = null;

    view2131230829.setOnClickListener(null);
    view2131230829 = null;
    view2131230778.setOnClickListener(null);
    view2131230778 = null;
  }
}
