/*
 * Connects aboutDetailDelegate to its inflated layout: the constructor fills mVersion and mTitle
 * and routes clicks on the detail and rl_instructions views to target.onClick, and unbind undoes
 * all of it. The two clicked views are kept in fields so that unbind can remove their listeners.
 */
package com.gt.planet.delegate.my.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.planet.R;

public class aboutDetailDelegate_ViewBinding implements Unbinder {
  private aboutDetailDelegate target;

  private View view2131231026;

  private View view2131231697;

  @UiThread
  public aboutDetailDelegate_ViewBinding(final aboutDetailDelegate target, View source) {
    this.target = target;

    View view;
    // These required lookups throw when the id is absent from source, so the layout must contain
    // every one of these ids.
    target.mVersion = Utils.findRequiredViewAsType(source, R.id.version, "field 'mVersion'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.detail, "method 'onClick'");
    view2131231026 = view;
    // DebouncingOnClickListener ignores a click that comes too soon after the previous one, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_instructions, "method 'onClick'");
    view2131231697 = view;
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
    aboutDetailDelegate target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVersion = null;
    target.mTitle = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views stop
    // referencing the delegate.
    view2131231026.setOnClickListener(null);
    view2131231026 = null;
    view2131231697.setOnClickListener(null);
    view2131231697 = null;
  }
}
