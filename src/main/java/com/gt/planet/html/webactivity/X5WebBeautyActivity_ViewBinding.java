/*
 * Connects X5WebBeautyActivity to its layout. The constructor fills five view fields and sends
 * taps on back, title_refresh_title and title_home to onViewClicked, keeping each tapped view in a
 * field of its own. unbind clears the fields and takes the three listeners off again through those
 * saved views, and it can run only once.
 */
package com.gt.planet.html.webactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.planet.R;

/**
 * Binds the views of X5WebBeautyActivity and sends its taps to the annotated methods.
 */
public class X5WebBeautyActivity_ViewBinding implements Unbinder {
  private X5WebBeautyActivity target;

  private View view_back;

  private View view_title_refresh_title;

  private View view_title_home;

  @UiThread
  public X5WebBeautyActivity_ViewBinding(X5WebBeautyActivity target) {
    // With no root given, the whole window's decor view is searched, so the content view must
    // already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public X5WebBeautyActivity_ViewBinding(final X5WebBeautyActivity target, View source) {
    this.target = target;

    View view;
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar2, "field 'mProgressBar'", ProgressBar.class);
    target.mWebFrameLayout = Utils.findRequiredViewAsType(source, R.id.webFrameLayout, "field 'mWebFrameLayout'", FrameLayout.class);
    target.mH5title = Utils.findRequiredViewAsType(source, R.id.h5title, "field 'mH5title'", RelativeLayout.class);
    // One lookup serves both the field and the listener, and castView then checks that the same
    // view is a TextView before it goes into mBack.
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", TextView.class);
    view_back = view;
    // The debouncing listener filters out taps that follow one another too quickly. The tapped
    // view is the only argument onViewClicked gets to tell the three buttons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
    // This button has no field, only the click, but its view is still kept in
    // view_title_refresh_title because unbind needs it to remove the listener.
    view = Utils.findRequiredView(source, R.id.title_refresh_title, "method 'onViewClicked'");
    view_title_refresh_title = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_home, "method 'onViewClicked'");
    view_title_home = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    X5WebBeautyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mWebFrameLayout = null;
    target.mH5title = null;
    target.mBack = null;
    target.mTitleName = null;

    // Removing the listeners stops a late tap from reaching the activity through the captured
    // target after unbind.
    view_back.setOnClickListener(null);
    view_back = null;
    view_title_refresh_title.setOnClickListener(null);
    view_title_refresh_title = null;
    view_title_home.setOnClickListener(null);
    view_title_home = null;
  }
}
