/*
 * Butter Knife binding for RightMessage: the constructor finds the required image view, stores it
 * in the delegate's Image field, and wires both the image and the back view to onClick. unbind
 * nulls the field and removes both listeners, and a second call throws IllegalStateException
 * because target is already null.
 */
package com.gt.planet.delegate.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.planet.R;

public class RightMessage_ViewBinding implements Unbinder {
  private RightMessage target;

  private View view2131230829;

  private View view2131231124;

  @UiThread
  public RightMessage_ViewBinding(final RightMessage target, View source) {
    this.target = target;

    View view;
    // The image is both a bound field and a click source, so one lookup serves both and castView
    // checks it is an ImageView.
    view = Utils.findRequiredView(source, R.id.image, "field 'Image' and method 'onClick'");
    target.Image = Utils.castView(view, R.id.image, "field 'Image'", ImageView.class);
    view2131231124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    RightMessage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Image = null;

    // Each listener is removed before its view reference is dropped, so a click arriving later
    // cannot reach the released delegate.
    view2131231124.setOnClickListener(null);
    view2131231124 = null;
    view2131230829.setOnClickListener(null);
    view2131230829 = null;
  }
}
