/*
 * Connects setUserInfoDelegate to its layout. The constructor looks up the four view fields by id
 * and attaches debounced click listeners to set_phone and rl_instructions, both forwarding to the
 * delegate's onClick. unbind reverses all of this.
 */
package com.gt.planet.delegate.my.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.planet.R;
import com.gt.planet.othercontrol.circleimage.CircleImageView;

public class setUserInfoDelegate_ViewBinding implements Unbinder {
  private setUserInfoDelegate target;

  /**
   * Holds the set_phone view so unbind can remove its listener; the rl_instructions view is held
   * the same way below.
   */
  private View view2131231790;

  private View view2131231697;

  @UiThread
  public setUserInfoDelegate_ViewBinding(final setUserInfoDelegate target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time if the id is missing or the view has the wrong type,
    // and the quoted field name appears in the error.
    target.mHeadImage = Utils.findRequiredViewAsType(source, R.id.head_image, "field 'mHeadImage'", CircleImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mUserPhoto = Utils.findRequiredViewAsType(source, R.id.user_photo, "field 'mUserPhoto'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.set_phone, "method 'onClick'");
    view2131231790 = view;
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
    setUserInfoDelegate target = this.target;
    // A second unbind throws because target is already null; clearing the fields and listeners
    // stops the delegate and the views from holding each other.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadImage = null;
    target.mUserName = null;
    target.mUserPhoto = null;
    target.mTitle = null;

    view2131231790.setOnClickListener(null);
    view2131231790 = null;
    view2131231697.setOnClickListener(null);
    view2131231697 = null;
  }
}
