/*
 * Connects TweeterDelegate to its layout. Four view fields are looked up by id, and tweeter_bt is
 * both stored and given a click listener. tweeter_instruct and back get click listeners as well.
 * Each listener forwards to the delegate's onClick, and unbind clears all of them.
 */
package com.gt.planet.delegate.my.tweeter;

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
   * These view fields exist only so that unbind can detach the listeners: this one is tweeter_bt,
   * followed by tweeter_instruct and back.
   */
  private View view2131232076;

  private View view2131232078;

  private View view2131230844;

  @UiThread
  public TweeterDelegate_ViewBinding(final TweeterDelegate target, View source) {
    this.target = target;

    View view;
    target.tweeter_phone = Utils.findRequiredViewAsType(source, R.id.tweeter_phone, "field 'tweeter_phone'", TextView.class);
    target.tweeter_name = Utils.findRequiredViewAsType(source, R.id.tweeter_name, "field 'tweeter_name'", EditText.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
    target.content_main = Utils.findRequiredViewAsType(source, R.id.content_main, "field 'content_main'", LinearLayout.class);
    // tweeter_bt is looked up once and cast to TextView for the field, so the stored view is the
    // one that gets the listener; a missing id or wrong type fails here at bind time.
    view = Utils.findRequiredView(source, R.id.tweeter_bt, "field 'tweeter_bt' and method 'onClick'");
    target.tweeter_bt = Utils.castView(view, R.id.tweeter_bt, "field 'tweeter_bt'", TextView.class);
    view2131232076 = view;
    // The debounced listener drops rapid repeat clicks, so a quick double tap on submit does not
    // reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tweeter_instruct, "method 'onClick'");
    view2131232078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131230844 = view;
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
    // Unbinding twice throws. Afterwards the delegate's view fields are null, so code that runs
    // after unbind must not touch them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tweeter_phone = null;
    target.tweeter_name = null;
    target.mTitle = null;
    target.content_main = null;
    target.tweeter_bt = null;

    view2131232076.setOnClickListener(null);
    view2131232076 = null;
    view2131232078.setOnClickListener(null);
    view2131232078 = null;
    view2131230844.setOnClickListener(null);
    view2131230844 = null;
  }
}
