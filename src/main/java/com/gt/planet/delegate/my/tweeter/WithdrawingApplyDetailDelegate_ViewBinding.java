/*
 * Looks up the detail screen's views in a source view and stores each one on a
 * WithdrawingApplyDetailDelegate, and unbind clears those same fields again. The constructor runs
 * on the UI thread and needs every listed id to be present in source, because each lookup is a
 * required one. unbind can succeed only once for each binding, since the first call forgets the
 * target.
 */
package com.gt.planet.delegate.my.tweeter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.planet.R;

public class WithdrawingApplyDetailDelegate_ViewBinding implements Unbinder {
  private WithdrawingApplyDetailDelegate target;

  @UiThread
  public WithdrawingApplyDetailDelegate_ViewBinding(WithdrawingApplyDetailDelegate target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.result_icon = Utils.findRequiredViewAsType(source, R.id.result_icon, "field 'result_icon'", ImageView.class);
    target.apply_money = Utils.findRequiredViewAsType(source, R.id.apply_money, "field 'apply_money'", TextView.class);
    target.time_instruct = Utils.findRequiredViewAsType(source, R.id.time_instruct, "field 'time_instruct'", TextView.class);
    target.apply_result = Utils.findRequiredViewAsType(source, R.id.apply_result, "field 'apply_result'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.apply_time = Utils.findRequiredViewAsType(source, R.id.apply_time, "field 'apply_time'", TextView.class);
    target.apply_type = Utils.findRequiredViewAsType(source, R.id.apply_type, "field 'apply_type'", TextView.class);
    target.apply_order = Utils.findRequiredViewAsType(source, R.id.apply_order, "field 'apply_order'", TextView.class);
    target.finish_time = Utils.findRequiredViewAsType(source, R.id.finish_time, "field 'finish_time'", TextView.class);
    target.finish_time_title = Utils.findRequiredViewAsType(source, R.id.finish_time_title, "field 'finish_time_title'", RelativeLayout.class);
    // mTitle is filled from R.id.title, an id that does not match the field name, so a layout
    // change to that id breaks this lookup rather than one called mTitle.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawingApplyDetailDelegate target = this.target;
    // The first call nulls this.target just below, so any later call fails here instead of
    // touching the delegate again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field that the constructor set lets the delegate let go of its views once the
    // layout is destroyed.
    target.result_icon = null;
    target.apply_money = null;
    target.time_instruct = null;
    target.apply_result = null;
    target.status = null;
    target.apply_time = null;
    target.apply_type = null;
    target.apply_order = null;
    target.finish_time = null;
    target.finish_time_title = null;
    target.mTitle = null;
  }
}
