/*
 * Connects TweeterInviteParentDelegate's annotated fields to the views with matching ids in a
 * source view. Clicks on add_parent are routed to target.onClick through a debouncing listener.
 * unbind clears every field and that listener, and it can run only once.
 */
package com.gt.planet.delegate.home.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.planet.R;

public class TweeterInviteParentDelegate_ViewBinding implements Unbinder {
  private TweeterInviteParentDelegate target;

  private View addParentView;

  @UiThread
  public TweeterInviteParentDelegate_ViewBinding(final TweeterInviteParentDelegate target,
      View source) {
    this.target = target;

    View view;
    target.tweeter_invite_bg = Utils.findRequiredViewAsType(source, R.id.tweeter_invite_bg, "field 'tweeter_invite_bg'", ImageView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", ImageView.class);
    // add_parent is looked up once, used both for the field and the click listener, and kept in
    // addParentView so unbind can detach that listener.
    view = Utils.findRequiredView(source, R.id.add_parent, "field 'add_parent' and method 'onClick'");
    target.add_parent = Utils.castView(view, R.id.add_parent, "field 'add_parent'", TextView.class);
    addParentView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.instruct = Utils.findRequiredViewAsType(source, R.id.instruct, "field 'instruct'", TextView.class);
    target.main_content = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'main_content'", RelativeLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
    target.main_content2 = Utils.findRequiredViewAsType(source, R.id.main_content2, "field 'main_content2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TweeterInviteParentDelegate target = this.target;
    // A second call finds target already null and throws, so bindings are never cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tweeter_invite_bg = null;
    target.code = null;
    target.add_parent = null;
    target.instruct = null;
    target.main_content = null;
    target.mTitle = null;
    target.main_content2 = null;

    // The listener is removed because it holds a reference to the target.
    addParentView.setOnClickListener(null);
    addParentView = null;
  }
}
