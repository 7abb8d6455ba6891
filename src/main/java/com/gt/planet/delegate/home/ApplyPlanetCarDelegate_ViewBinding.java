/*
 * Looks up every view the ApplyPlanetCarDelegate screen uses inside a root view and stores each
 * one in a field of the delegate. It also attaches click handlers that all forward to the
 * delegate's single onClick method. The constructor does every lookup at once, so a missing id or
 * a wrong view type fails when binding rather than at first use. Each clickable view is also kept
 * in a private field here, so that unbind can detach its listener after clearing the delegate's
 * fields. The constructor must run before the delegate reads any bound field, and unbind may be
 * called only once after that.
 */
package com.gt.planet.delegate.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.gt.planet.R;

import me.crosswall.lib.coverflow.core.PagerContainer;

/**
 * Implements Unbinder so the owner can release the views and listeners in one call when its view
 * hierarchy is torn down.
 */
public class ApplyPlanetCarDelegate_ViewBinding implements Unbinder {
  /**
   * The delegate whose fields are filled in. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private ApplyPlanetCarDelegate target;

  /**
   * This clickable view is kept only so unbind can remove its listener. The other View fields
   * below follow the same pattern, one per onClick binding.
   */
  private View view2131231628;

  private View view2131231580;

  private View view2131230802;

  private View view2131230800;

  private View view2131230801;

  private View view2131231517;

  private View view2131230829;

  /**
   * Must run on the main thread, because it looks up views and sets listeners. source is the root
   * that holds every id below. findRequiredViewAsType throws IllegalStateException naming the
   * field when an id is missing or the view has another type, so a layout change that drops or
   * retypes one of these ids breaks the screen at bind time.
   */
  @UiThread
  public ApplyPlanetCarDelegate_ViewBinding(final ApplyPlanetCarDelegate target, View source) {
    this.target = target;

    // Reused scratch variable. Each clickable view is looked up once as a plain View, cast for the
    // delegate field, and stored for unbind.
    View view;
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", XTabLayout.class);
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.pager_container, "field 'container'", PagerContainer.class);
    target.pagerContent = Utils.findRequiredViewAsType(source, R.id.pagerContent, "field 'pagerContent'", ViewPager.class);
    target.apply_phone = Utils.findRequiredViewAsType(source, R.id.apply_phone, "field 'apply_phone'", EditText.class);
    target.car_code = Utils.findRequiredViewAsType(source, R.id.car_code, "field 'car_code'", EditText.class);
    target.car_style = Utils.findRequiredViewAsType(source, R.id.car_style, "field 'car_style'", TextView.class);
    // The description names both the field and the onClick method, so a failed lookup reports
    // which binding needed the view.
    view = Utils.findRequiredView(source, R.id.speech, "field 'speech' and method 'onClick'");
    target.speech = Utils.castView(view, R.id.speech, "field 'speech'", TextView.class);
    view2131231628 = view;
    // Every listener calls the same target.onClick with the tapped view, so onClick must branch on
    // the view's id to tell speech, send_code, apply_condition, apply_close, apply_code_close,
    // right_message and back apart. DebouncingOnClickListener drops a click that arrives before
    // the previous one has been processed on the main thread, so a quick double tap calls onClick
    // once. The anonymous class captures target, which is why unbind has to remove these
    // listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_code, "field 'send_code' and method 'onClick'");
    target.send_code = Utils.castView(view, R.id.send_code, "field 'send_code'", TextView.class);
    view2131231580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_condition, "field 'apply_condition' and method 'onClick'");
    target.apply_condition = Utils.castView(view, R.id.apply_condition, "field 'apply_condition'", TextView.class);
    view2131230802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // apply_btn is bound as a field only. No click listener is set on it here, so taps on it do
    // not reach onClick through this binding.
    target.apply_btn = Utils.findRequiredViewAsType(source, R.id.apply_btn, "field 'apply_btn'", TextView.class);
    target.apply_message_items = Utils.findRequiredViewAsType(source, R.id.apply_message_items, "field 'apply_message_items'", LinearLayout.class);
    target.collaps = Utils.findRequiredViewAsType(source, R.id.collaps, "field 'collaps'", CollapsingToolbarLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.mAppBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mHeadContent = Utils.findRequiredViewAsType(source, R.id.head_content, "field 'mHeadContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.apply_close, "field 'apply_close' and method 'onClick'");
    target.apply_close = Utils.castView(view, R.id.apply_close, "field 'apply_close'", ImageView.class);
    view2131230800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_code_close, "field 'apply_code_close' and method 'onClick'");
    target.apply_code_close = Utils.castView(view, R.id.apply_code_close, "field 'apply_code_close'", ImageView.class);
    view2131230801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.keyboard_title = Utils.findRequiredViewAsType(source, R.id.keyboard_title, "field 'keyboard_title'", LinearLayout.class);
    target.apply_message_detail = Utils.findRequiredViewAsType(source, R.id.apply_message_detail, "field 'apply_message_detail'", RelativeLayout.class);
    target.content_title = Utils.findRequiredViewAsType(source, R.id.content_title, "field 'content_title'", TextView.class);
    target.NestedScroll = Utils.findRequiredViewAsType(source, R.id.NestedScroll, "field 'NestedScroll'", NestedScrollView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
    target.recyclerView_item = Utils.findRequiredViewAsType(source, R.id.recyclerView_item, "field 'recyclerView_item'", RecyclerView.class);
    target.content_first_title = Utils.findRequiredViewAsType(source, R.id.content_first_title, "field 'content_first_title'", RelativeLayout.class);
    target.content_first = Utils.findRequiredViewAsType(source, R.id.content_first, "field 'content_first'", TextView.class);
    target.content_two_title = Utils.findRequiredViewAsType(source, R.id.content_two_title, "field 'content_two_title'", RelativeLayout.class);
    target.content_two = Utils.findRequiredViewAsType(source, R.id.content_two, "field 'content_two'", TextView.class);
    target.content_three_title = Utils.findRequiredViewAsType(source, R.id.content_three_title, "field 'content_three_title'", RelativeLayout.class);
    target.content_three = Utils.findRequiredViewAsType(source, R.id.content_three, "field 'content_three'", TextView.class);
    target.content_four_title = Utils.findRequiredViewAsType(source, R.id.content_four_title, "field 'content_four_title'", RelativeLayout.class);
    target.content_four = Utils.findRequiredViewAsType(source, R.id.content_four, "field 'content_four'", TextView.class);
    target.right_content = Utils.findRequiredViewAsType(source, R.id.right_content, "field 'right_content'", LinearLayout.class);
    target.main_content = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'main_content'", RelativeLayout.class);
    target.apply_car = Utils.findRequiredViewAsType(source, R.id.apply_car, "field 'apply_car'", TextView.class);
    target.shop_server_title = Utils.findRequiredViewAsType(source, R.id.shop_server_title, "field 'shop_server_title'", RelativeLayout.class);
    // right_message gets a listener but no delegate field, and so does back below. The references
    // stored here are the only way unbind can reach these views.
    view = Utils.findRequiredView(source, R.id.right_message, "method 'onClick'");
    view2131231517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131230829 = view;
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
    ApplyPlanetCarDelegate target = this.target;
    // A second call finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the guard above sees null on any later call.
    this.target = null;

    // Nulling the delegate's fields lets the discarded views be collected while the delegate lives
    // on. Code in the delegate that reads these fields after unbind gets null.
    target.tab = null;
    target.title_name = null;
    target.container = null;
    target.pagerContent = null;
    target.apply_phone = null;
    target.car_code = null;
    target.car_style = null;
    target.speech = null;
    target.send_code = null;
    target.apply_condition = null;
    target.apply_btn = null;
    target.apply_message_items = null;
    target.collaps = null;
    target.mAppBarLayout = null;
    target.mHeadContent = null;
    target.apply_close = null;
    target.apply_code_close = null;
    target.keyboard_title = null;
    target.apply_message_detail = null;
    target.content_title = null;
    target.NestedScroll = null;
    target.mTitle = null;
    target.recyclerView_item = null;
    target.content_first_title = null;
    target.content_first = null;
    target.content_two_title = null;
    target.content_two = null;
    target.content_three_title = null;
    target.content_three = null;
    target.content_four_title = null;
    target.content_four = null;
    target.right_content = null;
    target.main_content = null;
    target.apply_car = null;
    target.shop_server_title = null;

    // Removing each listener breaks the reference from the view back to the delegate, held by the
    // anonymous listener. The view is then dropped from this binding as well.
    view2131231628.setOnClickListener(null);
    view2131231628 = null;
    view2131231580.setOnClickListener(null);
    view2131231580 = null;
    view2131230802.setOnClickListener(null);
    view2131230802 = null;
    view2131230800.setOnClickListener(null);
    view2131230800 = null;
    view2131230801.setOnClickListener(null);
    view2131230801 = null;
    view2131231517.setOnClickListener(null);
    view2131231517 = null;
    view2131230829.setOnClickListener(null);
    view2131230829 = null;
  }
}
