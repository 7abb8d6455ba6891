/*
 * Binds the finish screen's title, amount label and wallet button into the delegate and routes
 * debounced clicks on the button to its onClick(). unbind() clears the three fields, detaches the
 * listener and throws if called a second time.
 */
package com.gt.planet.delegate.home.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.planet.R;
import com.gt.planet.circleimage.BorderTextView;

public class WithdrawingPayFinishDelegate_ViewBinding implements Unbinder {
  private WithdrawingPayFinishDelegate target;

  /**
   * Retained only so that unbind() can remove the click listener.
   */
  private View viewLoginPacketH5;

  @UiThread
  public WithdrawingPayFinishDelegate_ViewBinding(final WithdrawingPayFinishDelegate target,
      View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
    target.reset_money = Utils.findRequiredViewAsType(source, R.id.reset_money, "field 'reset_money'", TextView.class);
    // The button is fetched as a plain View first because the same view receives the listener; the
    // cast throws if it is not a BorderTextView.
    view = Utils.findRequiredView(source, R.id.login_packet_h5, "field 'login_packet_h5' and method 'onClick'");
    target.login_packet_h5 = Utils.castView(view, R.id.login_packet_h5, "field 'login_packet_h5'", BorderTextView.class);
    viewLoginPacketH5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawingPayFinishDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.reset_money = null;
    target.login_packet_h5 = null;

    viewLoginPacketH5.setOnClickListener(null);
    viewLoginPacketH5 = null;
  }
}
