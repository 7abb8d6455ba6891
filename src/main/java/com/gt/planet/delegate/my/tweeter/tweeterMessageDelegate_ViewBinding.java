/*
 * Holds the tweeterMessageDelegate between construction and unbind. On bind it fills mTitle from
 * the title view under the given root, and on unbind it sets that field back to null.
 */
package com.gt.planet.delegate.my.tweeter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.planet.R;

/**
 * Binds the views of tweeterMessageDelegate and sends its taps to the annotated methods.
 */
public class tweeterMessageDelegate_ViewBinding implements Unbinder {
  private tweeterMessageDelegate target;

  @UiThread
  public tweeterMessageDelegate_ViewBinding(final tweeterMessageDelegate target, View source) {
    this.target = target;

    // Throws at bind time if no view has id title or if that view is not a RelativeLayout, and the
    // message names field mTitle.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    tweeterMessageDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
  }
}
