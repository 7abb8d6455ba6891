/*
 * Connects an EmptyAdapter.Holder to its row. The constructor looks up the image, text and
 * content-area views by id in the source view and stores them in the holder's fields, and unbind
 * clears them again. unbind works once per binding; a second call finds no target and throws.
 */
package com.gt.planet.adapter.passDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.planet.R;

public class EmptyAdapter$Holder_ViewBinding implements Unbinder {
  private EmptyAdapter.Holder target;

  @UiThread
  public EmptyAdapter$Holder_ViewBinding(EmptyAdapter.Holder target, View source) {
    this.target = target;

    // A missing id, or a view of another type, makes this lookup throw with the field named in the
    // message.
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'mIvEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'mTvEmpty'", TextView.class);
    target.mAreaContent = Utils.findRequiredViewAsType(source, R.id.area_content, "field 'mAreaContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmptyAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call hit the exception above.
    this.target = null;

    target.mIvEmpty = null;
    target.mTvEmpty = null;
    target.mAreaContent = null;
  }
}
