/*
 * Wires six view fields of StickAdapter.StickHolder to views found by id in the header's root
 * view, and nulls them again in unbind, which may run only once per binding.
 */
package com.gt.planet.adapter.passDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.planet.R;

import cydezo.com.paperplane.view.radius.RadiusRelativeLayout;

public class StickAdapter$StickHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It is null after unbind, so a second unbind throws.
   */
  private StickAdapter.StickHolder target;

  @UiThread
  public StickAdapter$StickHolder_ViewBinding(StickAdapter.StickHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another class, fails here with an exception quoting the field, so
    // the layout must hold all six ids. mEtSearch is looked up as a TextView.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", TextView.class);
    target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    target.mCareType1 = Utils.findRequiredViewAsType(source, R.id.care_type1, "field 'mCareType1'", RadiusRelativeLayout.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mCareType2 = Utils.findRequiredViewAsType(source, R.id.care_type2, "field 'mCareType2'", RadiusRelativeLayout.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StickAdapter.StickHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mTvLeft = null;
    target.mCareType1 = null;
    target.mTvRight = null;
    target.mCareType2 = null;
    target.mContent = null;
  }
}
