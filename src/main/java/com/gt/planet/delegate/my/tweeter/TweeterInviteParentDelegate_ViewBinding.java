/*
 * Connects the layout's views to TweeterInviteParentDelegate's fields and wires the add_parent
 * button to its onClick. The constructor runs once per view creation, and unbind must then be
 * called exactly once to clear the fields and the listener.
 */
package com.gt.planet.delegate.my.tweeter;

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

  /**
   * Holds the add_parent view so unbind can remove the click listener it installed.
   */
  private View view2131230783;

  @UiThread
  public TweeterInviteParentDelegate_ViewBinding(final TweeterInviteParentDelegate target,
      View source) {
    this.target = target;

    View view;
    target.tweeter_invite_bg = Utils.findRequiredViewAsType(source, R.id.tweeter_invite_bg, "field 'tweeter_invite_bg'", ImageView.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCode'", ImageView.class);
    // A required lookup fails with an exception naming the field when the layout lacks the id, so
    // a missing view shows up at bind time, not later as a null.
    view = Utils.findRequiredView(source, R.id.add_parent, "field 'add_parent' and method 'onClick'");
    target.add_parent = Utils.castView(view, R.id.add_parent, "field 'add_parent'", TextView.class);
    view2131230783 = view;
    // The debouncing listener drops a click arriving right after another, so a double tap cannot
    // start scaleWindow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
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
    // A second unbind, after target was nulled, throws instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tweeter_invite_bg = null;
    target.mCode = null;
    target.add_parent = null;
    target.instruct = null;
    target.main_content = null;
    target.mTitle = null;
    target.main_content2 = null;

    // Clearing the listener drops the anonymous class's reference to the delegate along with the
    // view.
    view2131230783.setOnClickListener(null);
    view2131230783 = null;
  }
}
