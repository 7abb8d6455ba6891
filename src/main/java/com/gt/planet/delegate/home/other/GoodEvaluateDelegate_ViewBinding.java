/*
 * Binds GoodEvaluateDelegate to its layout by storing the message text and title views in the
 * delegate. Clicks on the back and confirm buttons go to its onClick. unbind nulls both fields,
 * removes both listeners and refuses a second call.
 */
package com.gt.planet.delegate.home.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.planet.R;

public class GoodEvaluateDelegate_ViewBinding implements Unbinder {
  private GoodEvaluateDelegate target;

  /**
   * Kept for unbind only. The delegate has no fields for these two buttons, so without these
   * references the listeners could not be removed.
   */
  private View backView;
  private View btnKnowView;

  @UiThread
  public GoodEvaluateDelegate_ViewBinding(final GoodEvaluateDelegate target, View source) {
    this.target = target;

    View view;
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    // The listener is debounced, so quick repeat taps reach onClick once, and it captures target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_know, "method 'onClick'");
    btnKnowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodEvaluateDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message = null;
    target.mTitle = null;

    // Removing the listeners stops the buttons from holding the delegate through the captured
    // target after unbinding.
    backView.setOnClickListener(null);
    backView = null;
    btnKnowView.setOnClickListener(null);
    btnKnowView = null;
  }
}
