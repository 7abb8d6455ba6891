/*
 * Binds the title bar of IntegralMessageDelegate with ButterKnife and clears it at unbind.
 */
package com.gt.planet.delegate.home.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.gt.planet.R;

public class IntegralMessageDelegate_ViewBinding implements Unbinder {
  private IntegralMessageDelegate target;


  @UiThread
  public IntegralMessageDelegate_ViewBinding(final IntegralMessageDelegate target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException when the layout has no R.id.title or it is not a
    // RelativeLayout.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralMessageDelegate target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
  }
}
