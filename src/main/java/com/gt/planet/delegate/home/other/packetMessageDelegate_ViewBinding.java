/*
 * Binds packetMessageDelegate's title bar to its field and forwards clicks on the close view to
 * the delegate's onClick; unbind clears both and throws if called a second time.
 */
package com.gt.planet.delegate.home.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.planet.R;

public class packetMessageDelegate_ViewBinding implements Unbinder {
  private packetMessageDelegate target;

  /**
   * Kept only so unbind can remove the close view's listener; the delegate holds no field for that
   * view.
   */
  private View view2131230948;

  @UiThread
  public packetMessageDelegate_ViewBinding(final packetMessageDelegate target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'onClick'");
    view2131230948 = view;
    // The debounced listener ignores a repeat click that arrives before the first is handled.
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
    packetMessageDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;

    view2131230948.setOnClickListener(null);
    view2131230948 = null;
  }
}
