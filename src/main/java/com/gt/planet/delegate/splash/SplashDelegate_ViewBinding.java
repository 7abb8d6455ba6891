/*
 * Binds the splash screen's views from a root view into the fields of a SplashDelegate, and later
 * clears them. The constructor looks up each required id in the source view, casts it to the
 * expected widget type and assigns it straight into the target's fields. unbind() nulls those
 * fields and drops the target, so it can run only once per binding.
 */
package com.gt.planet.delegate.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.planet.R;
import com.gt.planet.othercontrol.other.PointIndicator;

import com.gt.planet.othercontrol.banner.PagerContainer;

public class SplashDelegate_ViewBinding implements Unbinder {
  /**
   * Holds the bound delegate until unbind() runs; null afterwards marks the binding as cleared.
   */
  private SplashDelegate target;

  @UiThread
  public SplashDelegate_ViewBinding(SplashDelegate target, View source) {
    this.target = target;

    // Butterknife throws if the id is absent or the view has another type, and the quoted field
    // name appears in that error message.
    target.mApply = Utils.findRequiredViewAsType(source, R.id.apply, "field 'mApply'", TextView.class);
    target.mTourist = Utils.findRequiredViewAsType(source, R.id.tourist, "field 'mTourist'", TextView.class);
    target.mCardholder = Utils.findRequiredViewAsType(source, R.id.cardholder, "field 'mCardholder'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.overlap_pager, "field 'mViewPager'", ViewPager.class);
    target.point_indicater = Utils.findRequiredViewAsType(source, R.id.point_indicater, "field 'point_indicater'", PointIndicator.class);
    target.pager_container = Utils.findRequiredViewAsType(source, R.id.pager_container, "field 'pager_container'", PagerContainer.class);
    target.lauch_bg = Utils.findRequiredViewAsType(source, R.id.lauch_bg, "field 'lauch_bg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields are nulled, so a second unbind() call
    // fails at the null check above instead of repeating the work.
    this.target = null;

    target.mApply = null;
    target.mTourist = null;
    target.mCardholder = null;
    target.mViewPager = null;
    target.point_indicater = null;
    target.pager_container = null;
    target.lauch_bg = null;
  }
}
