/*
 * Wires a TweeterMainDelegate to its layout: the constructor finds nine views by id and stores
 * them in the delegate's fields, and it sends clicks on seven other views to the delegate's single
 * onClick. unbind reverses both steps. The seven click views are kept in this object's own fields
 * so their listeners can be removed later. The two calls must happen in order, once each: unbind
 * throws if the bindings were already cleared.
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

public class TweeterMainDelegate_ViewBinding implements Unbinder {
  private TweeterMainDelegate target;

  /**
   * These fields hold the click-bound views, named as they stand, only so unbind can reach each
   * view again and remove its listener.
   */
  private View view2131231888;

  private View view2131231890;

  private View view2131230775;

  private View view2131231815;

  private View view2131231455;

  private View view2131230734;

  private View view2131230829;

  @UiThread
  public TweeterMainDelegate_ViewBinding(final TweeterMainDelegate target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws if the id is missing from the source tree or the view is
    // not of the given class. The quoted text names the field in that error, so layout and field
    // types must stay in step.
    target.tweeter_money = Utils.findRequiredViewAsType(source, R.id.tweeter_money, "field 'tweeter_money'", TextView.class);
    target.parents = Utils.findRequiredViewAsType(source, R.id.parents, "field 'parents'", TextView.class);
    target.parents_today = Utils.findRequiredViewAsType(source, R.id.parents_today, "field 'parents_today'", TextView.class);
    target.profitSumMoney = Utils.findRequiredViewAsType(source, R.id.profitSumMoney, "field 'profitSumMoney'", TextView.class);
    target.profitTodayMoney = Utils.findRequiredViewAsType(source, R.id.profitTodayMoney, "field 'profitTodayMoney'", TextView.class);
    target.tweeter_name = Utils.findRequiredViewAsType(source, R.id.tweeter_name, "field 'tweeter_name'", TextView.class);
    target.tweeter_head = Utils.findRequiredViewAsType(source, R.id.tweeter_head, "field 'tweeter_head'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
    target.main_content = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'main_content'", LinearLayout.class);
    // A plain View lookup is enough for click targets, because only setOnClickListener is needed.
    // Every one of the seven targets calls the same target.onClick, which must tell them apart by
    // the view's id.
    view = Utils.findRequiredView(source, R.id.withdraw_apply, "method 'onClick'");
    view2131231888 = view;
    // DebouncingOnClickListener drops further clicks until its re-enable post runs on the main
    // thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw_title, "method 'onClick'");
    view2131231890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_parents, "method 'onClick'");
    view2131230775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tweeter_instruct, "method 'onClick'");
    view2131231815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profit, "method 'onClick'");
    view2131231455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Invite, "method 'onClick'");
    view2131230734 = view;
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
    // The target is copied to a local and this.target is cleared first. A second unbind then finds
    // null and throws instead of clearing the fields twice.
    TweeterMainDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the delegate's view fields means it holds no views after its layout is gone.
    target.tweeter_money = null;
    target.parents = null;
    target.parents_today = null;
    target.profitSumMoney = null;
    target.profitTodayMoney = null;
    target.tweeter_name = null;
    target.tweeter_head = null;
    target.mTitle = null;
    target.main_content = null;

    // Each listener is detached before the reference is dropped, because the anonymous listeners
    // capture the target and would otherwise keep it reachable from the view.
    view2131231888.setOnClickListener(null);
    view2131231888 = null;
    view2131231890.setOnClickListener(null);
    view2131231890 = null;
    view2131230775.setOnClickListener(null);
    view2131230775 = null;
    view2131231815.setOnClickListener(null);
    view2131231815 = null;
    view2131231455.setOnClickListener(null);
    view2131231455 = null;
    view2131230734.setOnClickListener(null);
    view2131230734 = null;
    view2131230829.setOnClickListener(null);
    view2131230829 = null;
  }
}
