/*
 * Binds RecordDetailDelegate's view fields from a root view and connects the shop_url click to the
 * delegate's onClick. The constructor looks up each id with ButterKnife's required-view helpers,
 * which throw if a view is missing or has the wrong type, so the layout must contain every id
 * listed. unbind nulls the same fields, removes the click listener and clears the target, so a
 * second unbind call throws.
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

public class RecordDetailDelegate_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private RecordDetailDelegate target;

  /**
   * Keeps the shop_url view so unbind can detach its listener after the target's own field has
   * been cleared.
   */
  private View view2131231610;

  @UiThread
  public RecordDetailDelegate_ViewBinding(final RecordDetailDelegate target, View source) {
    this.target = target;

    View view;
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'mTvOrderNo'", TextView.class);
    target.mTvConsumeMoney = Utils.findRequiredViewAsType(source, R.id.consumeMoney, "field 'mTvConsumeMoney'", TextView.class);
    target.mTvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'mTvDiscount'", TextView.class);
    target.mTvDiscountMoney = Utils.findRequiredViewAsType(source, R.id.tv_discountMoney, "field 'mTvDiscountMoney'", TextView.class);
    target.mTvIntegralMoney = Utils.findRequiredViewAsType(source, R.id.tv_integralMoney, "field 'mTvIntegralMoney'", TextView.class);
    target.mAreaDiscount = Utils.findRequiredViewAsType(source, R.id.area_discount, "field 'mAreaDiscount'", LinearLayout.class);
    target.mTvPayType = Utils.findRequiredViewAsType(source, R.id.tv_payType, "field 'mTvPayType'", TextView.class);
    target.mAreaPayType = Utils.findRequiredViewAsType(source, R.id.area_payType, "field 'mAreaPayType'", RelativeLayout.class);
    target.mLlGetItem = Utils.findRequiredViewAsType(source, R.id.ll_getItem, "field 'mLlGetItem'", LinearLayout.class);
    target.mAreaGiveItem = Utils.findRequiredViewAsType(source, R.id.area_giveItem, "field 'mAreaGiveItem'", LinearLayout.class);
    target.mTvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_payMoney, "field 'mTvPayMoney'", TextView.class);
    target.mTvGiveIntegral = Utils.findRequiredViewAsType(source, R.id.tv_giveIntegral, "field 'mTvGiveIntegral'", TextView.class);
    target.mViewDiverGiveItem = Utils.findRequiredView(source, R.id.view_diver_giveItem, "field 'mViewDiverGiveItem'");
    target.shop_image = Utils.findRequiredViewAsType(source, R.id.shop_image, "field 'shop_image'", ImageView.class);
    target.shop_name = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shop_name'", TextView.class);
    target.shop_fee = Utils.findRequiredViewAsType(source, R.id.shop_fee, "field 'shop_fee'", TextView.class);
    target.tv_packetdiscount = Utils.findRequiredViewAsType(source, R.id.tv_packetdiscount, "field 'tv_packetdiscount'", TextView.class);
    target.tv_integralMoney_title = Utils.findRequiredViewAsType(source, R.id.tv_integralMoney_title, "field 'tv_integralMoney_title'", RelativeLayout.class);
    target.tv_discountMoney_title = Utils.findRequiredViewAsType(source, R.id.tv_discountMoney_title, "field 'tv_discountMoney_title'", RelativeLayout.class);
    target.tv_packetdiscount_title = Utils.findRequiredViewAsType(source, R.id.tv_packetdiscount_title, "field 'tv_packetdiscount_title'", RelativeLayout.class);
    // shop_url is fetched as a plain View first so the same reference can be cast into the field,
    // kept for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.shop_url, "field 'shop_url' and method 'onClick'");
    target.shop_url = Utils.castView(view, R.id.shop_url, "field 'shop_url'", TextView.class);
    view2131231610 = view;
    // ButterKnife's debouncing listener suppresses a rapid repeat click before forwarding the
    // tapped view to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_giveIntegral_title = Utils.findRequiredViewAsType(source, R.id.tv_giveIntegral_title, "field 'tv_giveIntegral_title'", LinearLayout.class);
    target.tv_orderState = Utils.findRequiredViewAsType(source, R.id.tv_orderState, "field 'tv_orderState'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordDetailDelegate target = this.target;
    // Guards against a second unbind, which would find the target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are nulled so this binding no longer holds the
    // delegate.
    this.target = null;

    // Each bound field is reset so the delegate keeps no views after unbinding.
    target.mTvName = null;
    target.mTvTime = null;
    target.mTvOrderNo = null;
    target.mTvConsumeMoney = null;
    target.mTvDiscount = null;
    target.mTvDiscountMoney = null;
    target.mTvIntegralMoney = null;
    target.mAreaDiscount = null;
    target.mTvPayType = null;
    target.mAreaPayType = null;
    target.mLlGetItem = null;
    target.mAreaGiveItem = null;
    target.mTvPayMoney = null;
    target.mTvGiveIntegral = null;
    target.mViewDiverGiveItem = null;
    target.shop_image = null;
    target.shop_name = null;
    target.shop_fee = null;
    target.tv_packetdiscount = null;
    target.tv_integralMoney_title = null;
    target.tv_discountMoney_title = null;
    target.tv_packetdiscount_title = null;
    target.shop_url = null;
    target.tv_giveIntegral_title = null;
    target.tv_orderState = null;
    target.mTitle = null;

    // Removing the listener drops the anonymous listener that still references the delegate, so
    // the view stops keeping the delegate alive.
    view2131231610.setOnClickListener(null);
    view2131231610 = null;
  }
}
