/*
 * Binds verificationSuccessDelegate's five view fields from its layout and routes clicks on
 * item_bt to the delegate's onClick, keeping that button's view so unbind can detach its listener.
 * unbind clears the fields and the listener, and throws if called a second time.
 */
package com.gt.planet.delegate.my.verification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.planet.R;

public class verificationSuccessDelegate_ViewBinding implements Unbinder {
  private verificationSuccessDelegate target;

  private View view2131231279;

  @UiThread
  public verificationSuccessDelegate_ViewBinding(final verificationSuccessDelegate target,
      View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
    target.item_image = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'item_image'", ImageView.class);
    target.item_name = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'item_name'", TextView.class);
    target.item_number = Utils.findRequiredViewAsType(source, R.id.item_number, "field 'item_number'", TextView.class);
    target.item_price = Utils.findRequiredViewAsType(source, R.id.item_price, "field 'item_price'", TextView.class);
    // item_bt has no target field, so this stored view is the only reference unbind has to it.
    view = Utils.findRequiredView(source, R.id.item_bt, "method 'onClick'");
    view2131231279 = view;
    // The click is debounced, so one quick double tap gives one onClick call and therefore one pop
    // or finish.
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
    verificationSuccessDelegate target = this.target;
    // target is null after the first unbind, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.item_image = null;
    target.item_name = null;
    target.item_number = null;
    target.item_price = null;

    // Removing the listener breaks the link from the button back to the delegate, which the
    // anonymous listener holds.
    view2131231279.setOnClickListener(null);
    view2131231279 = null;
  }
}
