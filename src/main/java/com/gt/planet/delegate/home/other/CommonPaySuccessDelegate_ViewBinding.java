/*
 * Wires the views of a CommonPaySuccessDelegate layout into the target's fields, sends taps on
 * three title views to the target's onClick, and undoes both on unbind. The constructor looks each
 * view up by id inside the source view and assigns it to the target, so the layout must contain
 * every id listed or construction fails. The binding keeps its own references to the target and to
 * the three clickable views, because unbind still needs them to detach listeners after it has
 * nulled the target's fields. unbind may run only once; a second call throws.
 */
package com.gt.planet.delegate.home.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.planet.R;

public class CommonPaySuccessDelegate_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as its already-cleared
   * marker.
   */
  private CommonPaySuccessDelegate target;

  /**
   * Held apart from target.red_packet_title so its listener can still be removed after unbind has
   * nulled that field.
   */
  private View redPacketTitleView;

  private View orderTitleView;

  private View soleTitleView;

  @UiThread
  public CommonPaySuccessDelegate_ViewBinding(final CommonPaySuccessDelegate target, View source) {
    this.target = target;

    // Scratch reference reused for each view that needs a click listener, whether or not it also
    // fills a target field.
    View view;
    // Each required lookup fails with an exception naming the quoted field when the id is missing
    // or the view is not of the given class.
    target.order_money = Utils.findRequiredViewAsType(source, R.id.order_money, "field 'order_money'", TextView.class);
    target.discount_money = Utils.findRequiredViewAsType(source, R.id.discount_money, "field 'discount_money'", TextView.class);
    target.nodiscount_money = Utils.findRequiredViewAsType(source, R.id.nodiscount_money, "field 'nodiscount_money'", TextView.class);
    target.luckey_money = Utils.findRequiredViewAsType(source, R.id.luckey_money, "field 'luckey_money'", TextView.class);
    target.integrate_money = Utils.findRequiredViewAsType(source, R.id.integrate_money, "field 'integrate_money'", TextView.class);
    target.recyclerView_song = Utils.findRequiredViewAsType(source, R.id.recyclerView_song, "field 'recyclerView_song'", RecyclerView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
    target.mOne = Utils.findRequiredViewAsType(source, R.id.one, "field 'mOne'", TextView.class);
    target.mTwo = Utils.findRequiredViewAsType(source, R.id.two, "field 'mTwo'", TextView.class);
    target.mThree = Utils.findRequiredViewAsType(source, R.id.three, "field 'mThree'", TextView.class);
    target.mFour = Utils.findRequiredViewAsType(source, R.id.four, "field 'mFour'", TextView.class);
    target.song_item = Utils.findRequiredViewAsType(source, R.id.song_item, "field 'song_item'", LinearLayout.class);
    target.packet = Utils.findRequiredViewAsType(source, R.id.packet, "field 'packet'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    target.red_status = Utils.findRequiredViewAsType(source, R.id.red_status, "field 'red_status'", TextView.class);
    // red_packet_title is looked up once and then cast, because the same view serves both as a
    // field and as a click source.
    view = Utils.findRequiredView(source, R.id.red_packet_title, "field 'red_packet_title' and method 'onClick'");
    target.red_packet_title = Utils.castView(view, R.id.red_packet_title, "field 'red_packet_title'", RelativeLayout.class);
    redPacketTitleView = view;
    // ButterKnife's debouncing listener drops a tap that arrives while an earlier tap is still
    // pending. All three listeners call the target's single onClick, which must tell the sources
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.discount_money_title = Utils.findRequiredViewAsType(source, R.id.discount_money_title, "field 'discount_money_title'", RelativeLayout.class);
    target.luckey_money_title = Utils.findRequiredViewAsType(source, R.id.luckey_money_title, "field 'luckey_money_title'", RelativeLayout.class);
    target.integrate_money_title = Utils.findRequiredViewAsType(source, R.id.integrate_money_title, "field 'integrate_money_title'", RelativeLayout.class);
    target.nodiscount_money_title = Utils.findRequiredViewAsType(source, R.id.nodiscount_money_title, "field 'nodiscount_money_title'", RelativeLayout.class);
    // order_title and sole_title get no target field; only this binding holds them, so that their
    // listeners can be detached later.
    view = Utils.findRequiredView(source, R.id.order_title, "method 'onClick'");
    orderTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sole_title, "method 'onClick'");
    soleTitleView = view;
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
    // Copies the target into a local so the field can be nulled first, which makes any later call
    // hit the guard below.
    CommonPaySuccessDelegate target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Drops every bound view reference so the target no longer holds the old view tree after
    // unbinding.
    target.order_money = null;
    target.discount_money = null;
    target.nodiscount_money = null;
    target.luckey_money = null;
    target.integrate_money = null;
    target.recyclerView_song = null;
    target.mTitle = null;
    target.mOne = null;
    target.mTwo = null;
    target.mThree = null;
    target.mFour = null;
    target.song_item = null;
    target.packet = null;
    target.message = null;
    target.red_status = null;
    target.red_packet_title = null;
    target.discount_money_title = null;
    target.luckey_money_title = null;
    target.integrate_money_title = null;
    target.nodiscount_money_title = null;

    // Listeners are removed before the references are dropped, since each listener captures the
    // target.
    redPacketTitleView.setOnClickListener(null);
    redPacketTitleView = null;
    orderTitleView.setOnClickListener(null);
    orderTitleView = null;
    soleTitleView.setOnClickListener(null);
    soleTitleView = null;
  }
}
