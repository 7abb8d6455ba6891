/*
 * Connects shopAnswerDetailDelegate's bound fields to views in an inflated layout and clears them
 * again later. The constructor looks up each id in source and casts the view to the field's type.
 * If a view is missing or of the wrong type, it fails and names the field in the quoted
 * description. unbind nulls the same sixteen fields, so the delegate holds no views after
 * teardown. Code in the delegate that reads these fields must therefore run between construction
 * and unbind.
 */
package com.gt.planet.delegate.my.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.planet.R;
import com.gt.planet.othercontrol.circleimage.CircleImageView;

public class shopAnswerDetailDelegate_ViewBinding implements Unbinder {
  /**
   * This is non-null while the bindings are live; unbind uses it to detect a second call.
   */
  private shopAnswerDetailDelegate target;

  @UiThread
  public shopAnswerDetailDelegate_ViewBinding(shopAnswerDetailDelegate target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", CircleImageView.class);
    target.shop_name = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shop_name'", TextView.class);
    target.user = Utils.findRequiredViewAsType(source, R.id.user, "field 'user'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.star1 = Utils.findRequiredViewAsType(source, R.id.star1, "field 'star1'", TextView.class);
    target.star2 = Utils.findRequiredViewAsType(source, R.id.star2, "field 'star2'", TextView.class);
    target.star3 = Utils.findRequiredViewAsType(source, R.id.star3, "field 'star3'", TextView.class);
    target.star4 = Utils.findRequiredViewAsType(source, R.id.star4, "field 'star4'", TextView.class);
    target.star5 = Utils.findRequiredViewAsType(source, R.id.star5, "field 'star5'", TextView.class);
    target.shop_content = Utils.findRequiredViewAsType(source, R.id.shop_content, "field 'shop_content'", TextView.class);
    target.shop_time = Utils.findRequiredViewAsType(source, R.id.shop_time, "field 'shop_time'", TextView.class);
    target.RecyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerView, "field 'RecyclerView'", RecyclerView.class);
    target.mediaRecyclerView = Utils.findRequiredViewAsType(source, R.id.mediaRecyclerView, "field 'mediaRecyclerView'", RecyclerView.class);
    target.shop_icon = Utils.findRequiredViewAsType(source, R.id.shop_icon, "field 'shop_icon'", CircleImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
    target.main_content = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'main_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    shopAnswerDetailDelegate target = this.target;
    // A second unbind throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later unbind call reaches the check
    // above.
    this.target = null;

    target.image = null;
    target.shop_name = null;
    target.user = null;
    target.time = null;
    target.star1 = null;
    target.star2 = null;
    target.star3 = null;
    target.star4 = null;
    target.star5 = null;
    target.shop_content = null;
    target.shop_time = null;
    target.RecyclerView = null;
    target.mediaRecyclerView = null;
    target.shop_icon = null;
    target.mTitle = null;
    target.main_content = null;
  }
}
