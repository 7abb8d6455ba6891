/*
 * Connects LoadingDelegate's annotated fields to the views of its inflated layout and sends image
 * clicks to onClick through a debouncing listener. The constructor looks up each required view by
 * id and fails if one is missing or of the wrong type. unbind clears the fields and the click
 * listener and may run only once.
 */
package com.gt.planet.delegate.home.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.planet.R;

public class LoadingDelegate_ViewBinding implements Unbinder {
  private LoadingDelegate target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View view7f0801fe;

  @UiThread
  public LoadingDelegate_ViewBinding(final LoadingDelegate target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.image, "field 'mImage' and method 'onClick'");
    target.mImage = Utils.castView(view, R.id.image, "field 'mImage'", ImageView.class);
    view7f0801fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
    target.mMainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mMainContent'", RelativeLayout.class);
    target.mContentMain = Utils.findRequiredViewAsType(source, R.id.content_main, "field 'mContentMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadingDelegate target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mTitle = null;
    target.mMainContent = null;
    target.mContentMain = null;

    view7f0801fe.setOnClickListener(null);
    view7f0801fe = null;
  }
}
