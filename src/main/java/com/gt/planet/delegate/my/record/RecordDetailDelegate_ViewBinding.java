/*
 * Binds RecordDetailDelegate's view fields to an inflated layout and sends clicks on three views
 * to the delegate's single onClick. Most fields are found by id and cast to their declared type,
 * and a missing or wrongly typed view fails with the quoted field name. shop_url, pay_submit and
 * pay_cancel are first found as plain views, then cast into their fields. Each of the three is
 * also kept in a private field here and given a debouncing click listener. unbind nulls every
 * delegate field, then detaches the three listeners and drops the kept views. A second unbind call
 * throws.
 */
package com.gt.planet.delegate.my.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.planet.R;
import com.gt.planet.othercontrol.circleimage.CircleImageView;

public class RecordDetailDelegate_ViewBinding implements Unbinder {
  /**
   * This is non-null only while bound; unbind relies on this to reject a second call.
   */
  private RecordDetailDelegate target;

  /**
   * These three views are kept here so unbind can still detach their listeners after it has nulled
   * the delegate's own fields.
   */
  private View shopUrlView;
  private View paySubmitView;
  private View payCancelView;

  @UiThread
  public RecordDetailDelegate_ViewBinding(final RecordDetailDelegate target, View source) {
    this.target = target;

    // Holds each view that needs both a field and a click listener while both are attached.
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
    target.mTvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_payMoney, "field 'mTvPayMoney'", TextView.class);
    target.taocan = Utils.findRequiredViewAsType(source, R.id.taocan, "field 'taocan'", TextView.class);
    target.mTvGiveIntegral = Utils.findRequiredViewAsType(source, R.id.tv_giveIntegral, "field 'mTvGiveIntegral'", TextView.class);
    // Bound as a plain View with no cast, so a view of any type at this id is accepted.
    target.mViewDiverGiveItem = Utils.findRequiredView(source, R.id.view_diver_giveItem, "field 'mViewDiverGiveItem'");
    target.shop_image = Utils.findRequiredViewAsType(source, R.id.shop_image, "field 'shop_image'", CircleImageView.class);
    target.mShopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'mShopName'", TextView.class);
    target.shop_fee = Utils.findRequiredViewAsType(source, R.id.shop_fee, "field 'shop_fee'", TextView.class);
    target.mTvPacketdiscount = Utils.findRequiredViewAsType(source, R.id.tv_packetdiscount, "field 'mTvPacketdiscount'", TextView.class);
    // These three ids are cast to RelativeLayout, so the layout must declare them with that type
    // or binding fails.
    target.tv_integralMoney_title = Utils.findRequiredViewAsType(source, R.id.tv_integralMoney_title, "field 'tv_integralMoney_title'", RelativeLayout.class);
    target.tv_discountMoney_title = Utils.findRequiredViewAsType(source, R.id.tv_discountMoney_title, "field 'tv_discountMoney_title'", RelativeLayout.class);
    target.tv_packetdiscount_title = Utils.findRequiredViewAsType(source, R.id.tv_packetdiscount_title, "field 'tv_packetdiscount_title'", RelativeLayout.class);
    // The description names both the field and onClick, so a missing view reports which binding
    // needed it.
    view = Utils.findRequiredView(source, R.id.shop_url, "field 'mShopUrl' and method 'onClick'");
    target.mShopUrl = Utils.castView(view, R.id.shop_url, "field 'mShopUrl'", TextView.class);
    shopUrlView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until it re-enables
    // itself on the main thread. A rapid double tap therefore reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same onClick, which must tell the views apart from the View
        // it receives, for example by its id.
        target.onClick(p0);
      }
    });
    target.tv_giveIntegral_title = Utils.findRequiredViewAsType(source, R.id.tv_giveIntegral_title, "field 'tv_giveIntegral_title'", LinearLayout.class);
    target.tv_orderState = Utils.findRequiredViewAsType(source, R.id.tv_orderState, "field 'tv_orderState'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
    target.pay_button = Utils.findRequiredViewAsType(source, R.id.pay_button, "field 'pay_button'", LinearLayout.class);
    target.last_time = Utils.findRequiredViewAsType(source, R.id.last_time, "field 'last_time'", TextView.class);
    // pay_submit follows the same steps as shop_url: find, cast into the field, keep the
    // reference, attach a debounced listener.
    view = Utils.findRequiredView(source, R.id.pay_submit, "field 'pay_submit' and method 'onClick'");
    target.pay_submit = Utils.castView(view, R.id.pay_submit, "field 'pay_submit'", TextView.class);
    paySubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // pay_cancel is wired the same way and shares the same onClick and the same debounce state.
    view = Utils.findRequiredView(source, R.id.pay_cancel, "field 'pay_cancel' and method 'onClick'");
    target.pay_cancel = Utils.castView(view, R.id.pay_cancel, "field 'pay_cancel'", TextView.class);
    payCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining fields are plain lookups with casts and have no listeners.
    target.order_money_title = Utils.findRequiredViewAsType(source, R.id.order_money_title, "field 'order_money_title'", LinearLayout.class);
    target.taocan_title = Utils.findRequiredViewAsType(source, R.id.taocan_title, "field 'taocan_title'", RelativeLayout.class);
    target.appointmentman = Utils.findRequiredViewAsType(source, R.id.appointmentman, "field 'appointmentman'", RelativeLayout.class);
    target.appointmentstatus = Utils.findRequiredViewAsType(source, R.id.appointmentstatus, "field 'appointmentstatus'", RelativeLayout.class);
    target.mAreaGiveItem = Utils.findRequiredViewAsType(source, R.id.area_giveItem, "field 'mAreaGiveItem'", LinearLayout.class);
    target.mTvOrderNoName = Utils.findRequiredViewAsType(source, R.id.tv_orderNo_name, "field 'mTvOrderNoName'", TextView.class);
    target.mTvOrderStateName = Utils.findRequiredViewAsType(source, R.id.tv_orderState_name, "field 'mTvOrderStateName'", TextView.class);
    target.mTvPackageManName = Utils.findRequiredViewAsType(source, R.id.tv_packageMan_name, "field 'mTvPackageManName'", TextView.class);
    target.mTvPackageMan = Utils.findRequiredViewAsType(source, R.id.tv_packageMan, "field 'mTvPackageMan'", TextView.class);
    target.mTvPackageStateName = Utils.findRequiredViewAsType(source, R.id.tv_packageState_name, "field 'mTvPackageStateName'", TextView.class);
    target.mTvPackageState = Utils.findRequiredViewAsType(source, R.id.tv_packageState, "field 'mTvPackageState'", TextView.class);
    target.mTvPayTypeZName = Utils.findRequiredViewAsType(source, R.id.tv_payTypeZ_name, "field 'mTvPayTypeZName'", TextView.class);
    target.mDepositMoney = Utils.findRequiredViewAsType(source, R.id.deposit_money, "field 'mDepositMoney'", TextView.class);
    target.mDeposit = Utils.findRequiredViewAsType(source, R.id.deposit, "field 'mDeposit'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordDetailDelegate target = this.target;
    // Calling unbind twice throws here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later call fail the check above.
    this.target = null;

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
    target.mTvPayMoney = null;
    target.taocan = null;
    target.mTvGiveIntegral = null;
    target.mViewDiverGiveItem = null;
    target.shop_image = null;
    target.mShopName = null;
    target.shop_fee = null;
    target.mTvPacketdiscount = null;
    target.tv_integralMoney_title = null;
    target.tv_discountMoney_title = null;
    target.tv_packetdiscount_title = null;
    target.mShopUrl = null;
    target.tv_giveIntegral_title = null;
    target.tv_orderState = null;
    target.mTitle = null;
    target.pay_button = null;
    target.last_time = null;
    target.pay_submit = null;
    target.pay_cancel = null;
    target.order_money_title = null;
    target.taocan_title = null;
    target.appointmentman = null;
    target.appointmentstatus = null;
    target.mAreaGiveItem = null;
    target.mTvOrderNoName = null;
    target.mTvOrderStateName = null;
    target.mTvPackageManName = null;
    target.mTvPackageMan = null;
    target.mTvPackageStateName = null;
    target.mTvPackageState = null;
    target.mTvPayTypeZName = null;
    target.mDepositMoney = null;
    target.mDeposit = null;

    // The listeners are removed only after the delegate's fields are nulled, using the references
    // kept in this object. Detaching them stops late clicks from reaching a delegate whose view
    // fields are already null.
    shopUrlView.setOnClickListener(null);
    shopUrlView = null;
    paySubmitView.setOnClickListener(null);
    paySubmitView = null;
    payCancelView.setOnClickListener(null);
    payCancelView = null;
  }
}
