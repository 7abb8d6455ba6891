/*
 * Butter Knife binding for TweeterDelegate: the constructor finds the required views, stores five
 * of them in the delegate's fields, and attaches click listeners to three ids that all forward to
 * onClick. It keeps each clicked view in its own field so unbind can detach those listeners after
 * nulling the delegate's fields; a second unbind throws IllegalStateException.
 */
package com.gt.planet.delegate.home.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.planet.R;

public class TweeterDelegate_ViewBinding implements Unbinder {
  private TweeterDelegate target;

  /**
   * Each stored view is kept only so unbind can remove its listener.
   */
  private View view2131231815;

  private View view2131231813;

  private View view2131230829;

  @UiThread
  public TweeterDelegate_ViewBinding(TweeterDelegate target, View source) {
    this.target = target;

    target.tweeter_phone = Utils.findRequiredViewAsType(source, R.id.tweeter_phone, "field 'tweeter_phone'", TextView.class);
    target.tweeter_name = Utils.findRequiredViewAsType(source, R.id.tweeter_name, "field 'tweeter_name'", EditText.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
    target.content_main = Utils.findRequiredViewAsType(source, R.id.content_main, "field 'content_main'", LinearLayout.class);
    View view;
    // tweeter_bt is both a bound field and a click source, so it is found once, cast for the
    // field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.tweeter_bt, "field 'tweeter_bt' and method 'onClick'");
    target.tweeter_bt = Utils.castView(view, R.id.tweeter_bt, "field 'tweeter_bt'", TextView.class);
    view2131231813 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, which passes the
    // view on to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tweeter_instruct and back are click targets only and are not stored in delegate fields.
    view = Utils.findRequiredView(source, R.id.tweeter_instruct, "method 'onClick'");
    view2131231815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    TweeterDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tweeter_phone = null;
    target.tweeter_name = null;
    target.mTitle = null;
    target.content_main = null;
    target.tweeter_bt = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the released delegate.
    view2131231813.setOnClickListener(null);
    view2131231813 = null;
    view2131231815.setOnClickListener(null);
    view2131231815 = null;
    view2131230829.setOnClickListener(null);
    view2131230829 = null;
  }
}
