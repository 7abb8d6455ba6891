/*
 * Binds GiftBuySuccessDelegate to its layout by storing the title view in the delegate. It also
 * routes clicks on the back and use buttons to the delegate's onClick, where the view id decides
 * the action. unbind clears the field and both listeners, and it throws if the binding was already
 * cleared.
 */
package com.gt.planet.delegate.home.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.planet.R;

public class GiftBuySuccessDelegate_ViewBinding implements Unbinder {
  private GiftBuySuccessDelegate target;

  /**
   * These hold the clickable views only so unbind can remove their listeners, because the delegate
   * has no fields for them.
   */
  private View backBtView;
  private View useView;

  @UiThread
  public GiftBuySuccessDelegate_ViewBinding(final GiftBuySuccessDelegate target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
    // Found as a plain View because only a listener is needed. The lookup still throws if the id
    // is absent from source.
    view = Utils.findRequiredView(source, R.id.back_bt, "method 'onClick'");
    backBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.use, "method 'onClick'");
    useView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftBuySuccessDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;

    backBtView.setOnClickListener(null);
    backBtView = null;
    useView.setOnClickListener(null);
    useView = null;
  }
}
