/*
 * Binds the title bar of BuyCarRedPacketFinishDelegate with ButterKnife, so its status bar padding
 * can be set, and clears it at unbind.
 */
package com.gt.planet.delegate.home.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.planet.R;

public class BuyCarRedPacketFinishDelegate_ViewBinding implements Unbinder {
  private BuyCarRedPacketFinishDelegate target;

  @UiThread
  public BuyCarRedPacketFinishDelegate_ViewBinding(final BuyCarRedPacketFinishDelegate target, View source) {
    this.target = target;

    // Throws IllegalStateException when the layout has no R.id.title or it is not a
    // RelativeLayout.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyCarRedPacketFinishDelegate target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
  }
}
