/*
 * Binds powerDetailDelegate's four status labels and its title bar to its fields, and routes
 * clicks on the network-title and instructions rows to the delegate's onClick, which switches on
 * the view id. unbind nulls the fields, detaches both listeners and throws if the bindings were
 * already cleared.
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

public class powerDetailDelegate_ViewBinding implements Unbinder {
  private powerDetailDelegate target;

  /**
   * The two row views are held here so unbind can detach their listeners; the delegate keeps no
   * fields for them.
   */
  private View view2131231475;

  private View view2131231697;

  @UiThread
  public powerDetailDelegate_ViewBinding(final powerDetailDelegate target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of a different type, makes the lookup throw with the field named in
    // the message, so the layout and the fields must stay in step.
    target.mLocationStatus = Utils.findRequiredViewAsType(source, R.id.location_status, "field 'mLocationStatus'", TextView.class);
    target.mNetStatus = Utils.findRequiredViewAsType(source, R.id.net_status, "field 'mNetStatus'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
    target.mLocationStatusFalse = Utils.findRequiredViewAsType(source, R.id.location_status_false, "field 'mLocationStatusFalse'", TextView.class);
    target.mNetStatusFalse = Utils.findRequiredViewAsType(source, R.id.net_status_false, "field 'mNetStatusFalse'", TextView.class);
    view = Utils.findRequiredView(source, R.id.net_status_title, "method 'onClick'");
    view2131231475 = view;
    // Both listeners forward to the same onClick and drop a repeat click that comes before the
    // first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_instructions, "method 'onClick'");
    view2131231697 = view;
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
    powerDetailDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLocationStatus = null;
    target.mNetStatus = null;
    target.mTitle = null;
    target.mLocationStatusFalse = null;
    target.mNetStatusFalse = null;

    view2131231475.setOnClickListener(null);
    view2131231475 = null;
    view2131231697.setOnClickListener(null);
    view2131231697 = null;
  }
}
