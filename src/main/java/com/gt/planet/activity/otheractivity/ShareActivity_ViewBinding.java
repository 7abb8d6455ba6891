/*
 * Wires click handling for a ShareActivity with Butter Knife. The constructor looks up the
 * whet_title and cancel views under a root view and keeps them. Clicks on both views go to the
 * activity's single onClick(View), which must tell them apart by the view passed in. unbind() may
 * run only once: it drops the target and detaches both listeners.
 */
package com.gt.planet.activity.otheractivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.planet.R;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  private View view2131231886;

  private View view2131230877;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target) {
    // With no root given, the search starts at the window's decor view, so the activity's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;

    view = Utils.findRequiredView(source, R.id.whet_title, "method 'onClick'");

    view2131231886 = view;

    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override

      public void doClick(View v) {

        target.onClick(v);

      }

    });

    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");

    view2131230877 = view;

    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override

      public void doClick(View v) {

        target.onClick(v);

      }

    });

  }


  @Override
  @CallSuper public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131231886.setOnClickListener(null);
    view2131231886 = null;
    view2131230877.setOnClickListener(null);
    view2131230877 = null;
  }


}
