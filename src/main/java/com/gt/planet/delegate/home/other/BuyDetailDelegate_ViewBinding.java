/*
 * Binds the views of BuyDetailDelegate with ButterKnife and wires four of them to its onClick. The
 * constructor looks up each id in source, stores the view in the delegate's field and, for
 * clickable ones, keeps the view here too. unbind nulls every field and then detaches the four
 * listeners, using the views kept here. The delegate's onClick receives the clicked view, so it
 * has to tell the four apart by id.
 */
package com.gt.planet.delegate.home.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.planet.R;

public class BuyDetailDelegate_ViewBinding implements Unbinder {
  private BuyDetailDelegate target;

  /**
   * These four fields exist only so unbind can reach the clickable views and remove their
   * listeners; select_title and icon_image_title have no field in the delegate, so this class is
   * their only reference.
   */
  private View buyShopPayView;

  private View packetTitleListView;

  private View selectTitleView;

  private View iconImageTitleView;

  @UiThread
  public BuyDetailDelegate_ViewBinding(final BuyDetailDelegate target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException when the id is missing or the view has another
    // type, so the layout must hold every id bound here.
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", EditText.class);
    target.mShopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'mShopName'", TextView.class);
    target.mShopImage = Utils.findRequiredViewAsType(source, R.id.shop_image, "field 'mShopImage'", ImageView.class);
    target.mLastMoney = Utils.findRequiredViewAsType(source, R.id.lastMoney, "field 'mLastMoney'", TextView.class);
    // findRequiredView and castView are split here because the same view is both stored as
    // mBuyShopPay and given a click listener.
    view = Utils.findRequiredView(source, R.id.buy_shop_pay, "field 'mBuyShopPay' and method 'onClick'");
    target.mBuyShopPay = Utils.castView(view, R.id.buy_shop_pay, "field 'mBuyShopPay'", TextView.class);
    buyShopPayView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the first,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLine = Utils.findRequiredViewAsType(source, R.id.line, "field 'mLine'", TextView.class);
    target.mNoDiscountMoney = Utils.findRequiredViewAsType(source, R.id.no_discount_money, "field 'mNoDiscountMoney'", EditText.class);
    target.mSelect = Utils.findRequiredViewAsType(source, R.id.select, "field 'mSelect'", ImageView.class);
    target.mPacketStatus = Utils.findRequiredViewAsType(source, R.id.packet_status, "field 'mPacketStatus'", TextView.class);
    target.mPacketNum = Utils.findRequiredViewAsType(source, R.id.packet_num, "field 'mPacketNum'", TextView.class);
    target.mPacketTitle = Utils.findRequiredViewAsType(source, R.id.packet_title, "field 'mPacketTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.packet_title_list, "field 'mPacketTitleList' and method 'onClick'");
    target.mPacketTitleList = Utils.castView(view, R.id.packet_title_list, "field 'mPacketTitleList'", RelativeLayout.class);
    packetTitleListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mConsumeMoney = Utils.findRequiredViewAsType(source, R.id.consumeMoney, "field 'mConsumeMoney'", TextView.class);
    target.mDiscountMoney = Utils.findRequiredViewAsType(source, R.id.discountMoney, "field 'mDiscountMoney'", TextView.class);
    target.mRight = Utils.findRequiredViewAsType(source, R.id.right, "field 'mRight'", ImageView.class);
    target.mJifenMoney = Utils.findRequiredViewAsType(source, R.id.jifenMoney, "field 'mJifenMoney'", TextView.class);
    target.mNotice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'mNotice'", Switch.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
    target.mNoDiscountTitle = Utils.findRequiredViewAsType(source, R.id.no_discount_title, "field 'mNoDiscountTitle'", RelativeLayout.class);
    target.mDepositMoneyTitle = Utils.findRequiredViewAsType(source, R.id.deposit_money_title, "field 'mDepositMoneyTitle'", RelativeLayout.class);
    target.mDepositMoney = Utils.findRequiredViewAsType(source, R.id.deposit_money, "field 'mDepositMoney'", TextView.class);
    // Bound only for its click: no delegate field receives this view.
    view = Utils.findRequiredView(source, R.id.select_title, "method 'onClick'");
    selectTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_image_title, "method 'onClick'");
    iconImageTitleView = view;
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
    BuyDetailDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second call throw instead of clearing twice.
    this.target = null;

    target.mTvTime = null;
    target.mShopName = null;
    target.mShopImage = null;
    target.mLastMoney = null;
    target.mBuyShopPay = null;
    target.mLine = null;
    target.mNoDiscountMoney = null;
    target.mSelect = null;
    target.mPacketStatus = null;
    target.mPacketNum = null;
    target.mPacketTitle = null;
    target.mPacketTitleList = null;
    target.mConsumeMoney = null;
    target.mDiscountMoney = null;
    target.mRight = null;
    target.mJifenMoney = null;
    target.mNotice = null;
    target.mTitle = null;
    target.mNoDiscountTitle = null;
    target.mDepositMoneyTitle = null;
    target.mDepositMoney = null;

    // Each anonymous listener holds the delegate, so removing it stops these views from keeping
    // the delegate alive after unbind.
    buyShopPayView.setOnClickListener(null);
    buyShopPayView = null;
    packetTitleListView.setOnClickListener(null);
    packetTitleListView = null;
    selectTitleView.setOnClickListener(null);
    selectTitleView = null;
    iconImageTitleView.setOnClickListener(null);
    iconImageTitleView = null;
  }
}
