/*
 * Fills nine of feeMainDelegate's view fields from its layout, including two RollingTextView
 * counters. Taps on five views that have no field (consume_spend, consume_fee, go_message,
 * fee_main_message, back) are routed to the delegate's onClick. The listeners are the only link
 * from those five views back to the delegate, and unbind() removes them after nulling the nine
 * fields.
 */
package com.gt.planet.delegate.my.fee;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.planet.R;
import com.yy.mobile.rollingtextview.RollingTextView;

/**
 * Binds the views of feeMainDelegate and sends its taps to the annotated methods.
 */
public class feeMainDelegate_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); the check in unbind() relies on this to refuse a second call.
   */
  private feeMainDelegate target;

  /**
   * Kept only so unbind() can take its listener off; the delegate has no field for this view.
   */
  private View view_consume_spend;

  private View view_consume_fee;

  private View view_go_message;

  private View view_fee_main_message;

  private View view_back;

  @UiThread
  public feeMainDelegate_ViewBinding(final feeMainDelegate target, View source) {
    this.target = target;

    View view;
    // All nine lookups run before any listener is set, so a missing or mistyped view throws
    // IllegalStateException before any click wiring exists.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
    target.mTodayFeeRate = Utils.findRequiredViewAsType(source, R.id.today_fee_rate, "field 'mTodayFeeRate'", TextView.class);
    // today_fee and today_fee_float must be RollingTextView instances in the layout; a plain
    // TextView there fails the cast.
    target.mTodayFee = Utils.findRequiredViewAsType(source, R.id.today_fee, "field 'mTodayFee'", RollingTextView.class);
    target.mTodayFeeFloat = Utils.findRequiredViewAsType(source, R.id.today_fee_float, "field 'mTodayFeeFloat'", RollingTextView.class);
    target.mTodayFeeData = Utils.findRequiredViewAsType(source, R.id.today_fee_data, "field 'mTodayFeeData'", TextView.class);
    target.mFeeContentImage = Utils.findRequiredViewAsType(source, R.id.fee_content_image, "field 'mFeeContentImage'", RelativeLayout.class);
    target.mFeeMainGif = Utils.findRequiredViewAsType(source, R.id.fee_main_gif, "field 'mFeeMainGif'", ImageView.class);
    target.mAllFee = Utils.findRequiredViewAsType(source, R.id.all_fee, "field 'mAllFee'", TextView.class);
    target.mProfitTodayMoney = Utils.findRequiredViewAsType(source, R.id.profitTodayMoney, "field 'mProfitTodayMoney'", TextView.class);
    // The description names only the method, so the exception for a missing consume_spend mentions
    // method 'onClick' rather than a field.
    view = Utils.findRequiredView(source, R.id.consume_spend, "method 'onClick'");
    view_consume_spend = view;
    // Debounced: after a tap, ButterKnife ignores further debounced taps until its posted
    // re-enable runs on the main thread, so a double tap on back calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.consume_fee, "method 'onClick'");
    view_consume_fee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_message, "method 'onClick'");
    view_go_message = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fee_main_message, "method 'onClick'");
    view_fee_main_message = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view_back = view;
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
    feeMainDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mTodayFeeRate = null;
    target.mTodayFee = null;
    target.mTodayFeeFloat = null;
    target.mTodayFeeData = null;
    target.mFeeContentImage = null;
    target.mFeeMainGif = null;
    target.mAllFee = null;
    target.mProfitTodayMoney = null;

    // Each anonymous listener holds target; detaching them keeps these views from keeping the
    // delegate alive.
    view_consume_spend.setOnClickListener(null);
    view_consume_spend = null;
    view_consume_fee.setOnClickListener(null);
    view_consume_fee = null;
    view_go_message.setOnClickListener(null);
    view_go_message = null;
    view_fee_main_message.setOnClickListener(null);
    view_fee_main_message = null;
    view_back.setOnClickListener(null);
    view_back = null;
  }
}
