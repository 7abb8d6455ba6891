/*
 * Binds the single test TextView of HomeThreeDelegate from the inflated root and nulls it on
 * unbind, which may run only once before throwing.
 */
package com.gt.planet.delegate.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.planet.R;

public class HomeThreeDelegate_ViewBinding implements Unbinder {
  private HomeThreeDelegate target;

  @UiThread
  public HomeThreeDelegate_ViewBinding(HomeThreeDelegate target, View source) {
    this.target = target;

    // Throws, naming field 'test', if source lacks R.id.test or that view is not a TextView.
    target.test = Utils.findRequiredViewAsType(source, R.id.test, "field 'test'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeThreeDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.test = null;
  }
}
