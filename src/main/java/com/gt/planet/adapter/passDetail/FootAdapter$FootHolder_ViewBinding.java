/*
 * Connects a FootAdapter.FootHolder to its footer row. The constructor finds the progress bar, the
 * text view and the two side views by id in the source view and assigns them to the holder, and
 * unbind sets them back to null. A second unbind call throws because the target is already
 * cleared.
 */
package com.gt.planet.adapter.passDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.planet.R;

public class FootAdapter$FootHolder_ViewBinding implements Unbinder {
  private FootAdapter.FootHolder target;

  @UiThread
  public FootAdapter$FootHolder_ViewBinding(FootAdapter.FootHolder target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not the expected type.
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressbar'", ProgressBar.class);
    target.mTextview = Utils.findRequiredViewAsType(source, R.id.textview, "field 'mTextview'", TextView.class);
    // Plain View lookup, with no type narrower than View required.
    target.mViewLeft = Utils.findRequiredView(source, R.id.view_left, "field 'mViewLeft'");
    target.mViewRight = Utils.findRequiredView(source, R.id.view_right, "field 'mViewRight'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FootAdapter.FootHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressbar = null;
    target.mTextview = null;
    target.mViewLeft = null;
    target.mViewRight = null;
  }
}
