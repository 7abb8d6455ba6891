/*
 * Connects FirstGiftPacketListDelegate to its layout by storing thirteen views, found by id in
 * source, into the delegate's fields. It also routes clicks on the select icon and the buy button
 * to the delegate's onClick. unbind reverses both steps: it nulls the fields and removes the two
 * listeners, and it can run only once per binding.
 */
package com.gt.planet.delegate.home.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.planet.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import cydezo.com.paperplane.view.LoadingLayout;

public class FirstGiftPacketListDelegate_ViewBinding implements Unbinder {
  private FirstGiftPacketListDelegate target;

  /**
   * Kept only so unbind can detach the listener from the select icon. The target's own field is
   * typed as ImageView, while this one is a plain View.
   */
  private View packetSelectTrueView;
  private View btBuyGiftPacketView;

  @UiThread
  public FirstGiftPacketListDelegate_ViewBinding(final FirstGiftPacketListDelegate target, View source) {
    this.target = target;

    // Reused for both clickable views. Each is first found as a plain View so it can serve both as
    // the typed field and as the host for the listener.
    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.packet_buy = Utils.findRequiredViewAsType(source, R.id.packet_buy, "field 'packet_buy'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.packet_select_true, "field 'packet_select_true' and method 'onClick'");
    // castView checks that the found view is an ImageView and names the field in the error if it
    // is not.
    target.packet_select_true = Utils.castView(view, R.id.packet_select_true, "field 'packet_select_true'", ImageView.class);
    packetSelectTrueView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap reaches onClick once. The
    // anonymous class captures target, which is why unbind must remove it.
    packetSelectTrueView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
    target.gift_image = Utils.findRequiredViewAsType(source, R.id.gift_image, "field 'gift_image'", ImageView.class);
    target.buy_message = Utils.findRequiredViewAsType(source, R.id.buy_message, "field 'buy_message'", TextView.class);
    target.old_price = Utils.findRequiredViewAsType(source, R.id.old_price, "field 'old_price'", TextView.class);
    target.time_over = Utils.findRequiredViewAsType(source, R.id.time_over, "field 'time_over'", TextView.class);
    // Follows the same pattern as the select icon: one lookup, one typed field, and a stored view
    // so the listener can be removed later.
    view = Utils.findRequiredView(source, R.id.bt_buy_gift_packet, "field 'bt_buy_gift_packet' and method 'onClick'");
    target.bt_buy_gift_packet = Utils.castView(view, R.id.bt_buy_gift_packet, "field 'bt_buy_gift_packet'", TextView.class);
    btBuyGiftPacketView = view;
    btBuyGiftPacketView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.main_content = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'main_content'", RelativeLayout.class);
    target.mAllBg = Utils.findRequiredViewAsType(source, R.id.all_bg, "field 'mAllBg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstGiftPacketListDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mLoadingLayout = null;
    target.packet_buy = null;
    target.packet_select_true = null;
    target.mTitle = null;
    target.gift_image = null;
    target.buy_message = null;
    target.old_price = null;
    target.time_over = null;
    target.bt_buy_gift_packet = null;
    target.main_content = null;
    target.mAllBg = null;

    // Listeners are removed after the fields are nulled. Without this step, the views would keep
    // the delegate reachable through the captured target.
    packetSelectTrueView.setOnClickListener(null);
    packetSelectTrueView = null;
    btBuyGiftPacketView.setOnClickListener(null);
    btBuyGiftPacketView = null;
  }
}
