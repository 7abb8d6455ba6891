/*
 * Connects a HeaderAdapter.Holder to its row by finding the header image view by id and assigning
 * it to the holder's field. unbind clears that field and throws if it is called a second time.
 */
package com.gt.planet.adapter.passDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.planet.R;

public class HeaderAdapter$Holder_ViewBinding implements Unbinder {
  private HeaderAdapter.Holder target;

  @UiThread
  public HeaderAdapter$Holder_ViewBinding(HeaderAdapter.Holder target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not an ImageView.
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeader = null;
  }
}
