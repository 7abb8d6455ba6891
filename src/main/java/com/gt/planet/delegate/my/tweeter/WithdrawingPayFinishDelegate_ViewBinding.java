/*
 * Links WithdrawingPayFinishDelegate's three view fields to its layout, and sends clicks on
 * login_packet_h5 to target.onClick through a debouncing listener. unbind nulls the fields, takes
 * the listener off, and throws when the binding has already been cleared.
 */
package com.gt.planet.delegate.my.tweeter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.planet.R;
import com.gt.planet.othercontrol.circleimage.BorderTextView;

public class WithdrawingPayFinishDelegate_ViewBinding implements Unbinder {
  private WithdrawingPayFinishDelegate target;

  private View view2131231416;

  @UiThread
  public WithdrawingPayFinishDelegate_ViewBinding(final WithdrawingPayFinishDelegate target,
      View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
    target.reset_money = Utils.findRequiredViewAsType(source, R.id.reset_money, "field 'reset_money'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.login_packet_h5, "field 'login_packet_h5' and method 'onClick'");
    target.login_packet_h5 = Utils.castView(view, R.id.login_packet_h5, "field 'login_packet_h5'", BorderTextView.class);
    // The view is kept so that unbind can remove its listener later.
    view2131231416 = view;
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
    WithdrawingPayFinishDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target first is what makes a second unbind call throw.
    this.target = null;

    target.mTitle = null;
    target.reset_money = null;
    target.login_packet_h5 = null;

    // Removing the listener keeps the view from holding the delegate after unbind.
    view2131231416.setOnClickListener(null);
    view2131231416 = null;
  }
}
