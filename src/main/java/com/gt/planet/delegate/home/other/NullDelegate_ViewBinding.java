/*
 * Connects a NullDelegate to the views of its inflated layout and later releases them. The
 * constructor looks up each required view by ID in source and stores it in the matching target
 * field. It also attaches a debouncing click listener to the image, btn and back views, and each
 * listener forwards the clicked view to the same target.onClick. Those three clickable views are
 * also kept in this object's own fields so that unbind can remove their listeners, and unbind may
 * run only once per binding.
 */
package com.gt.planet.delegate.home.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.planet.R;

public class NullDelegate_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private NullDelegate target;

  private View view2131231230;

  private View view2131230891;

  private View view2131230844;

  @UiThread
  public NullDelegate_ViewBinding(final NullDelegate target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the ID is missing from source, and the quoted text names the
    // field and method in that failure message.
    view = Utils.findRequiredView(source, R.id.image, "field 'mImage' and method 'onClick'");
    target.mImage = Utils.castView(view, R.id.image, "field 'mImage'", ImageView.class);
    view2131231230 = view;
    // The debouncing listener ignores a repeated click that lands before the previous click has
    // finished being dispatched, so one double tap does not enter onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
    target.title_message = Utils.findRequiredViewAsType(source, R.id.title_message, "field 'title_message'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", TextView.class);
    view2131230891 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
    target.main_content = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'main_content'", LinearLayout.class);
    // The back view has no field on the target; it is looked up only to carry the click listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131230844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NullDelegate target = this.target;
    // A second call throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mTitleName = null;
    target.title_message = null;
    target.btn = null;
    target.mTitle = null;
    target.main_content = null;

    // Removing the listeners means the views no longer hold references back to the target through
    // them.
    view2131231230.setOnClickListener(null);
    view2131231230 = null;
    view2131230891.setOnClickListener(null);
    view2131230891 = null;
    view2131230844.setOnClickListener(null);
    view2131230844 = null;
  }
}
