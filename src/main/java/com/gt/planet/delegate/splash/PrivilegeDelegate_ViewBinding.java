/*
 * Binds a PrivilegeDelegate to its layout. The constructor finds the list, the tv_come button and
 * the title, stores each in the target, and routes debounced clicks on tv_come to onViewClicked.
 * unbind may be called only once; it nulls those fields and removes the click listener.
 */
package com.gt.planet.delegate.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.planet.R;

import cydezo.com.paperplane.view.radius.RadiusTextView;

public class PrivilegeDelegate_ViewBinding implements Unbinder {
  private PrivilegeDelegate target;

  private View view2131231993;

  @UiThread
  public PrivilegeDelegate_ViewBinding(final PrivilegeDelegate target, View source) {
    this.target = target;

    View view;
    target.mRcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'mRcy'", RecyclerView.class);
    // One lookup serves both the field and the click handler, so the view is found once and then
    // cast to RadiusTextView.
    view = Utils.findRequiredView(source, R.id.tv_come, "field 'mTvCome' and method 'onViewClicked'");
    target.mTvCome = Utils.castView(view, R.id.tv_come, "field 'mTvCome'", RadiusTextView.class);
    view2131231993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivilegeDelegate target = this.target;
    // Throws on a second call, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcy = null;
    target.mTvCome = null;
    target.mTvTitle = null;

    view2131231993.setOnClickListener(null);
    view2131231993 = null;
  }
}
