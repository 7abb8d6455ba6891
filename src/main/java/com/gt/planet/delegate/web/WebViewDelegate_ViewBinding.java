/*
 * Fills the delegate's web and bar fields from the views with ids web and progressbar under the
 * given root, and nulls both on unbind, which can run only once.
 */
package com.gt.planet.delegate.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.planet.R;

/**
 * Binds the views of WebViewDelegate and sends its taps to the annotated methods.
 */
public class WebViewDelegate_ViewBinding implements Unbinder {
  private WebViewDelegate target;

  @UiThread
  public WebViewDelegate_ViewBinding(final WebViewDelegate target, View source) {
    this.target = target;

    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
    // Each lookup fails on its own, so a missing progressbar throws after web has already been
    // set.
    target.bar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'bar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes any later unbind throw.
    this.target = null;

    target.web = null;
    target.bar = null;
  }
}
