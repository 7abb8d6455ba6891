/*
 * Binds the title field of an InstructionsDelegate and sends clicks on the back view, through a
 * debouncing listener, to the delegate's onClick. unbind clears both and throws if it is called a
 * second time.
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

public class InstructionsDelegate_ViewBinding implements Unbinder {
  private InstructionsDelegate target;

  /**
   * Kept only so unbind can remove the back listener.
   */
  private View view2131230829;

  @UiThread
  public InstructionsDelegate_ViewBinding(final InstructionsDelegate target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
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
    InstructionsDelegate target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;

    view2131230829.setOnClickListener(null);
    view2131230829 = null;
  }
}
