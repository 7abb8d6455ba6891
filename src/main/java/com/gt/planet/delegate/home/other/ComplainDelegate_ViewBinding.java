/*
 * Connects the complaint screen's input box, character counter, submit button and title bar to
 * ComplainDelegate's fields, and sends submit-button taps to its onClick. unbind nulls those
 * fields and detaches the listener, and it throws if called a second time.
 */
package com.gt.planet.delegate.home.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.planet.R;

public class ComplainDelegate_ViewBinding implements Unbinder {
  private ComplainDelegate target;

  private View resetView;

  @UiThread
  public ComplainDelegate_ViewBinding(final ComplainDelegate target, View source) {
    this.target = target;

    View view;
    target.mSuggestion = Utils.findRequiredViewAsType(source, R.id.suggestion, "field 'mSuggestion'", EditText.class);
    target.mRightNumber = Utils.findRequiredViewAsType(source, R.id.right_number, "field 'mRightNumber'", TextView.class);
    // The submit button is both a field and a click source, so it is fetched once and then cast.
    view = Utils.findRequiredView(source, R.id.reset, "field 'mReset' and method 'onClick'");
    target.mReset = Utils.castView(view, R.id.reset, "field 'mReset'", TextView.class);
    // Kept here so unbind can still detach the listener after it has nulled mReset.
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplainDelegate target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the target first makes a repeated unbind fail at the guard above.
    this.target = null;

    target.mSuggestion = null;
    target.mRightNumber = null;
    target.mReset = null;
    target.mTitle = null;

    resetView.setOnClickListener(null);
    resetView = null;
  }
}
