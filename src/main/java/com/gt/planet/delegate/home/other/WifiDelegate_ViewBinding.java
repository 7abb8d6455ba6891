/*
 * Connects a WifiDelegate to its layout. The title view is assigned to target.mTitle, and the back
 * and btn_click views each get a debouncing listener that forwards to target.onClick, which tells
 * them apart by view ID. Both clickable views are held here so that unbind can detach their
 * listeners; unbind clears the target's field and the listeners and throws if called a second
 * time.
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

public class WifiDelegate_ViewBinding implements Unbinder {
  private WifiDelegate target;

  private View view2131230844;

  private View view2131230893;

  @UiThread
  public WifiDelegate_ViewBinding(final WifiDelegate target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
    // back and btn_click have no target fields; they are looked up only to carry the listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131230844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_click, "method 'onClick'");
    view2131230893 = view;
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
    WifiDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;

    view2131230844.setOnClickListener(null);
    view2131230844 = null;
    view2131230893.setOnClickListener(null);
    view2131230893 = null;
  }
}
