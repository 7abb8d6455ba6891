/*
 * Attaches AddShopDelegate to its layout: the constructor fills mTitle and main_content and sends
 * clicks on the back and add_shop_btn views to target.onClick, which tells them apart by view id.
 * unbind clears those fields and listeners and may be called only once.
 */
package com.gt.planet.delegate.my.addshop;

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

  private View view2131230844;

  private View view2131230787;

  @UiThread
  public AddShopDelegate_ViewBinding(final AddShopDelegate target, View source) {
    this.target = target;

    View view;
    // A missing id in source makes these lookups throw, naming the field in the message.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
    target.main_content = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'main_content'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131230844 = view;
    // Each tap passes through DebouncingOnClickListener, which ignores clicks that come too soon
    // after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_shop_btn, "method 'onClick'");
    view2131230787 = view;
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
    // The first call sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.main_content = null;

    // The listener fields exist so these views can be detached from the delegate here.
    view2131230844.setOnClickListener(null);
    view2131230844 = null;
    view2131230787.setOnClickListener(null);
    view2131230787 = null;
  }
}
