/*
 * Binds the settings delegate's fields and click handling to its inflated layout, and later
 * releases them. The constructor looks up each required view by id and stores it in the target's
 * fields, then gives each of eight rows a debouncing listener that forwards to the target's
 * onClick, so all row taps reach one switch. Those rows are kept in fields so unbind can remove
 * their listeners. unbind clears the target's view fields and every listener; a second call throws
 * IllegalStateException.
 */
package com.gt.planet.delegate.my.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.planet.R;

public class setDetailDelegate_ViewBinding implements Unbinder {
  /**
   * Holds the delegate until unbind; null marks that the bindings have already been cleared.
   */
  private setDetailDelegate target;

  /**
   * Each row view is stored only so unbind can detach its listener later.
   */
  private View cacheView;
  private View versionTitleView;
  private View phoneTitleView;
  private View communionView;
  private View aboutAppTitleView;
  private View setOutView;
  private View powerView;
  private View rlInstructionsView;

  @UiThread
  public setDetailDelegate_ViewBinding(final setDetailDelegate target, View source) {
    this.target = target;

    // One local is reused for every clickable row looked up below.
    View view;
    // Utils.findRequiredViewAsType throws if the id is absent from the layout or the view is not
    // of the given class; the description string names the field in that error.
    target.mUserPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'mUserPhone'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
    target.mSetOutContent = Utils.findRequiredViewAsType(source, R.id.set_out_content, "field 'mSetOutContent'", TextView.class);
    target.mUpdateIcon = Utils.findRequiredViewAsType(source, R.id.update_icon, "field 'mUpdateIcon'", TextView.class);
    target.mNotice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'mNotice'", Switch.class);
    target.mVersionContent = Utils.findRequiredViewAsType(source, R.id.version_content, "field 'mVersionContent'", TextView.class);
    target.mCacheNumber = Utils.findRequiredViewAsType(source, R.id.cache_number, "field 'mCacheNumber'", TextView.class);
    // findRequiredView likewise throws for a missing row; DebouncingOnClickListener drops clicks
    // that arrive in quick succession before calling doClick.
    view = Utils.findRequiredView(source, R.id.cache, "method 'onClick'");
    cacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every row forwards the tapped view itself, so the delegate's onClick tells them apart by
        // view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.version_title, "method 'onClick'");
    versionTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_title, "method 'onClick'");
    phoneTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.communion, "method 'onClick'");
    communionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_app_title, "method 'onClick'");
    aboutAppTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_out, "method 'onClick'");
    setOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.power, "method 'onClick'");
    powerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_instructions is the last bound row; its taps lead to the login-gated user info screen.
    view = Utils.findRequiredView(source, R.id.rl_instructions, "method 'onClick'");
    rlInstructionsView = view;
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
    // The target is copied to a local and the field nulled first, so a repeated unbind hits the
    // null check and throws.
    setDetailDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the delegate's fields drops its references to views that belong to the destroyed
    // layout.
    target.mUserPhone = null;
    target.mTitle = null;
    target.mSetOutContent = null;
    target.mUpdateIcon = null;
    target.mNotice = null;
    target.mVersionContent = null;
    target.mCacheNumber = null;

    // Removing each listener breaks the path from the views back to the delegate through the
    // forwarding listeners.
    cacheView.setOnClickListener(null);
    cacheView = null;
    versionTitleView.setOnClickListener(null);
    versionTitleView = null;
    phoneTitleView.setOnClickListener(null);
    phoneTitleView = null;
    communionView.setOnClickListener(null);
    communionView = null;
    aboutAppTitleView.setOnClickListener(null);
    aboutAppTitleView = null;
    setOutView.setOnClickListener(null);
    setOutView = null;
    powerView.setOnClickListener(null);
    powerView = null;
    rlInstructionsView.setOnClickListener(null);
    rlInstructionsView = null;
  }
}
