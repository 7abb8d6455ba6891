/*
 * Links WithdrawingDelegate's view fields and click handling to its layout, and undoes that in
 * unbind. withdraw_reset and packet_register are found, cast and kept in view2131232161 and
 * view2131231541, and each gets a listener that passes clicks to target.onClick. The remaining
 * fields are plain typed lookups, and unbind nulls all of them, removes both listeners and throws
 * if it is called twice.
 */
package com.gt.planet.delegate.my.tweeter;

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

public class WithdrawingDelegate_ViewBinding implements Unbinder {
  private WithdrawingDelegate target;

  /**
   * Kept so that unbind can take the click listener off withdraw_reset.
   */
  private View view2131232161;

  /**
   * Kept so that unbind can take the click listener off packet_register.
   */
  private View view2131231541;

  @UiThread
  public WithdrawingDelegate_ViewBinding(final WithdrawingDelegate target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.withdraw_reset, "field 'withdraw_reset' and method 'onClick'");
    target.withdraw_reset = Utils.castView(view, R.id.withdraw_reset, "field 'withdraw_reset'", TextView.class);
    view2131232161 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick, so one quick double tap
    // does not start two withdrawals.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener uses the constructor's final target parameter, not this.target; it can
        // reach the delegate only until unbind removes the listener.
        target.onClick(p0);
      }
    });
    target.select_type = Utils.findRequiredViewAsType(source, R.id.select_type, "field 'select_type'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.packet_register, "field 'packet_register' and method 'onClick'");
    target.packet_register = Utils.castView(view, R.id.packet_register, "field 'packet_register'", TextView.class);
    view2131231541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.packet_name = Utils.findRequiredViewAsType(source, R.id.packet_name, "field 'packet_name'", TextView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawingDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.withdraw_reset = null;
    target.select_type = null;
    target.packet_register = null;
    target.packet_name = null;
    target.mMoney = null;

    // Taking off the listeners stops the views from keeping a reference to the delegate after
    // unbind.
    view2131232161.setOnClickListener(null);
    view2131232161 = null;
    view2131231541.setOnClickListener(null);
    view2131231541 = null;
  }
}
