/*
 * Wires the twelve view fields of MemberItemAdapter.Holder to views found by id in the row's root
 * view, and clears them again in unbind. The constructor must run for a holder before the adapter
 * reads any of those fields. unbind may then run once; after it the holder's fields are null, and
 * a second call throws.
 */
package com.gt.planet.adapter.passDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.planet.R;

public class MemberItemAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private MemberItemAdapter.Holder target;

  @UiThread
  public MemberItemAdapter$Holder_ViewBinding(MemberItemAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class. If the view is
    // absent or of another type, it fails with an exception quoting the field description. A
    // layout missing any of these ids therefore fails when the holder is created, not later when a
    // row is bound.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mLlScoreContent = Utils.findRequiredViewAsType(source, R.id.ll_score_content, "field 'mLlScoreContent'", LinearLayout.class);
    target.mTvConsumeCount = Utils.findRequiredViewAsType(source, R.id.tv_consumeCount, "field 'mTvConsumeCount'", TextView.class);
    target.mTvDiscountInfo = Utils.findRequiredViewAsType(source, R.id.tv_discountInfo, "field 'mTvDiscountInfo'", TextView.class);
    target.mLlDiscountItemTop = Utils.findRequiredViewAsType(source, R.id.ll_discount_item_top, "field 'mLlDiscountItemTop'", LinearLayout.class);
    target.mLlDiscountItemBelow = Utils.findRequiredViewAsType(source, R.id.ll_discount_item_below, "field 'mLlDiscountItemBelow'", LinearLayout.class);
    target.mTvDiscountCount = Utils.findRequiredViewAsType(source, R.id.tv_discount_count, "field 'mTvDiscountCount'", TextView.class);
    target.mIcDirection = Utils.findRequiredViewAsType(source, R.id.ic_direction, "field 'mIcDirection'", ImageView.class);
    target.mRlIteCount = Utils.findRequiredViewAsType(source, R.id.rl_iteCount, "field 'mRlIteCount'", RelativeLayout.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mTvIsRecommend = Utils.findRequiredViewAsType(source, R.id.tv_IsRecommend, "field 'mTvIsRecommend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberItemAdapter.Holder target = this.target;
    // The holder is read into a local before the field is nulled, so its view fields can still be
    // cleared while any later call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.mIvIcon = null;
    target.mTvName = null;
    target.mLlScoreContent = null;
    target.mTvConsumeCount = null;
    target.mTvDiscountInfo = null;
    target.mLlDiscountItemTop = null;
    target.mLlDiscountItemBelow = null;
    target.mTvDiscountCount = null;
    target.mIcDirection = null;
    target.mRlIteCount = null;
    target.mLlContent = null;
    target.mTvIsRecommend = null;
  }
}
