/*
 * Wires the transfer-out delegate to its layout. It stores five required views in the delegate's
 * fields and sends clicks on the withdraw and register views to the delegate's onClick(). The
 * clicked views are also kept in their own fields, so unbind() can remove the listeners and drop
 * every reference; unbind() may run only once.
 */
package com.gt.planet.delegate.home.other;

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
   * Kept only so that unbind() can detach the listener set on this view.
   */
  private View viewPacketRegister;

  private View viewWithdrawReset;

  @UiThread
  public WithdrawingDelegate_ViewBinding(final WithdrawingDelegate target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
    // Clickable views are fetched with findRequiredView and then castView, because the raw View is
    // also needed for the listener. Both calls throw if the id is missing or the type differs.
    view = Utils.findRequiredView(source, R.id.withdraw_reset, "field 'withdraw_reset' and method 'onClick'");
    target.withdraw_reset = Utils.castView(view, R.id.withdraw_reset, "field 'withdraw_reset'", TextView.class);
    viewWithdrawReset = view;
    // The debouncing listener swallows rapid repeat clicks, so taps in quick succession do not all
    // reach onClick().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.select_type = Utils.findRequiredViewAsType(source, R.id.select_type, "field 'select_type'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.packet_register, "field 'packet_register' and method 'onClick'");
    target.packet_register = Utils.castView(view, R.id.packet_register, "field 'packet_register'", TextView.class);
    viewPacketRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.packet_name = Utils.findRequiredViewAsType(source, R.id.packet_name, "field 'packet_name'", TextView.class);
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

    // Removing the listeners means the views no longer hold the delegate through the anonymous
    // listener classes.
    viewWithdrawReset.setOnClickListener(null);
    viewWithdrawReset = null;
    viewPacketRegister.setOnClickListener(null);
    viewPacketRegister = null;
  }
}
