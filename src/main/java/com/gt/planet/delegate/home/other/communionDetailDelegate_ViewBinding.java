/*
 * Connects a communionDetailDelegate to its layout. It assigns the whet_icon, whet_name and title
 * views to the target's fields and attaches a debouncing click listener on whet_bind_title that
 * forwards to target.onClick. unbind clears those three fields and the listener, and throws if the
 * binding was already cleared.
 */
package com.gt.planet.delegate.home.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.planet.R;

public class communionDetailDelegate_ViewBinding implements Unbinder {
  private communionDetailDelegate target;

  private View view2131232148;

  @UiThread
  public communionDetailDelegate_ViewBinding(final communionDetailDelegate target, View source) {
    this.target = target;

    View view;
    target.mWhetIcon = Utils.findRequiredViewAsType(source, R.id.whet_icon, "field 'mWhetIcon'", ImageView.class);
    target.mWhetName = Utils.findRequiredViewAsType(source, R.id.whet_name, "field 'mWhetName'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
    // whet_bind_title has no field on the target; it is kept here only so that unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.whet_bind_title, "method 'onClick'");
    view2131232148 = view;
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
    communionDetailDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWhetIcon = null;
    target.mWhetName = null;
    target.mTitle = null;

    view2131232148.setOnClickListener(null);
    view2131232148 = null;
  }
}
