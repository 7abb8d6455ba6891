/*
 * Assigns MyCodeDelegate's QR image and title fields from the inflated layout and fails if either
 * required view is missing or of another type. unbind nulls both fields and throws if it is called
 * a second time.
 */
package com.gt.planet.delegate.home.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.planet.R;

public class MyCodeDelegate_ViewBinding implements Unbinder {
  private MyCodeDelegate target;

  @UiThread
  public MyCodeDelegate_ViewBinding(MyCodeDelegate target, View source) {
    this.target = target;

    target.verification_code = Utils.findRequiredViewAsType(source, R.id.verification_code, "field 'verification_code'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCodeDelegate target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verification_code = null;
    target.mTitle = null;
  }
}
