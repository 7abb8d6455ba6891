/*
 * Connects ComplimentDetailDelegate's banner and two text views to views found by id and type in
 * the layout, and clears them again on unbind. A missing id or the wrong view class fails at
 * binding time. After unbind the fields are null, which the delegate's mBanner check relies on,
 * and a second unbind throws.
 */
package com.gt.planet.delegate.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.planet.R;
import com.youth.banner.Banner;

public class ComplimentDetailDelegate_ViewBinding implements Unbinder {
  private ComplimentDetailDelegate target;

  @UiThread
  public ComplimentDetailDelegate_ViewBinding(ComplimentDetailDelegate target, View source) {
    this.target = target;

    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mTvItemExplain = Utils.findRequiredViewAsType(source, R.id.tv_item_explain, "field 'mTvItemExplain'", TextView.class);
    target.mTvUsageRule = Utils.findRequiredViewAsType(source, R.id.tv_usageRule, "field 'mTvUsageRule'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplimentDetailDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.mTvItemExplain = null;
    target.mTvUsageRule = null;
  }
}
