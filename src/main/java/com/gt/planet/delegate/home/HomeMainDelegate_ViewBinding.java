/*
 * Binds five views of the home container layout into HomeMainDelegate's fields and clears them
 * again on unbind; no click listeners are attached here. Construction must happen on the UI thread
 * with the inflated root. unbind works once and throws if called again after the target has been
 * cleared.
 */
package com.gt.planet.delegate.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.planet.R;

public class HomeMainDelegate_ViewBinding implements Unbinder {
  private HomeMainDelegate target;

  @UiThread
  public HomeMainDelegate_ViewBinding(HomeMainDelegate target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing from source or the view is
    // of the wrong class.
    target.mTabMain = Utils.findRequiredViewAsType(source, R.id.tab_main, "field 'mTabMain'", TabLayout.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", LinearLayout.class);
    target.mContentMain = Utils.findRequiredViewAsType(source, R.id.content_main, "field 'mContentMain'", LinearLayout.class);
    target.mFirstMainContent = Utils.findRequiredViewAsType(source, R.id.first_main_content, "field 'mFirstMainContent'", RelativeLayout.class);
    target.mFirstImage = Utils.findRequiredViewAsType(source, R.id.first_image, "field 'mFirstImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMainDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the view references so the delegate does not keep the released layout reachable.
    target.mTabMain = null;
    target.mContainer = null;
    target.mContentMain = null;
    target.mFirstMainContent = null;
    target.mFirstImage = null;
  }
}
