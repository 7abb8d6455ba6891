/*
 * Connects the views of the HomeTwoDelegate screen to that delegate, using Butter Knife. The
 * constructor looks up each view by resource id in the given root view, casts it to the field's
 * declared type and stores it on the target. Each clickable view also gets a debouncing listener
 * that forwards to the one shared handler, target.onViewClicked. The clickable views are kept in
 * private fields so that unbind can later take their listeners off and drop every reference, once
 * the delegate's view is being torn down.
 */
package com.gt.planet.delegate.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.planet.R;
import com.gt.planet.circleimage.BorderTextView;
import com.gt.planet.slide.MusicButton;
import com.gt.planet.view.SmartTwo;

/**
 * Holds the delegate while bound and keeps every view that has a click listener, so a single
 * unbind call can undo the whole binding. Butter Knife returns this object as the Unbinder for the
 * delegate.
 */
public class HomeTwoDelegate_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind. A null value means the binding has already been
   * released, and unbind relies on this to refuse a second call.
   */
  private HomeTwoDelegate target;

  /**
   * Each of these fields keeps one view that received a click listener. Views that are only
   * assigned to target fields are not stored here, because unbind has no listener to remove from
   * them.
   */
  private View viewTvLoginIn;
  private View viewTvName;
  private View viewIvIcon;
  private View viewApplyCarStatus;
  private View viewRlLogin;
  private View viewIntegral;
  private View viewPlanetPacketTitle;
  private View viewFoodTitle;
  private View viewNoticeTitle2;
  private View viewNoticeTitle;
  private View viewTugecao;
  private View viewPlantPower;
  private View viewRlDataContentLayout;
  private View viewTvTweeter;
  private View viewSetTitle;
  private View viewAddShopTitle;
  private View viewRlFreedom;
  private View viewRlComment;
  private View viewRlRecord;
  private View viewRlInstructions;
  private View viewRlStarPower;
  private View viewRlPass;

  /**
   * Must run on the main thread, as the annotation states, since it reads and wires live views.
   * The source view must already contain every id looked up below, or construction fails partway
   * through and leaves the earlier fields assigned.
   */
  @UiThread
  public HomeTwoDelegate_ViewBinding(final HomeTwoDelegate target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent from source. The quoted
    // description names the field and method this view serves, so the error message says which
    // binding failed.
    view = Utils.findRequiredView(source, R.id.tv_loginIn, "field 'mTvLoginIn' and method 'onViewClicked'");
    // castView throws IllegalStateException when the found view is not a TextView. The same view
    // object is then both stored on the target and kept here for unbind.
    target.mTvLoginIn = Utils.castView(view, R.id.tv_loginIn, "field 'mTvLoginIn'", TextView.class);
    viewTvLoginIn = view;
    // The debouncing listener drops any extra clicks that arrive before it re-enables itself on
    // the main thread. A quick double tap therefore calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable view forwards to this same handler, so onViewClicked has to tell the
        // views apart by the clicked view it receives, such as by its id. The anonymous listener
        // captures target, which is why unbind must detach it.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'mTvName' and method 'onViewClicked'");
    target.mTvName = Utils.castView(view, R.id.tv_name, "field 'mTvName'", AppCompatTextView.class);
    viewTvName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This view gets no listener, so findRequiredViewAsType does the lookup and the cast in one
    // step and nothing is kept for unbind. A missing or wrongly typed view still throws.
    target.mTvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'mTvIntegral'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon' and method 'onViewClicked'");
    target.mIvIcon = Utils.castView(view, R.id.iv_icon, "field 'mIvIcon'", AppCompatImageView.class);
    viewIvIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", RelativeLayout.class);
    target.tv_car_number = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tv_car_number'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.apply_car_status, "field 'apply_car_status' and method 'onViewClicked'");
    // The field type is the app's BorderTextView, so the layout element for apply_car_status must
    // be that class or a subclass of it.
    target.apply_car_status = Utils.castView(view, R.id.apply_car_status, "field 'apply_car_status'", BorderTextView.class);
    viewApplyCarStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.apply_car = Utils.findRequiredViewAsType(source, R.id.apply_car, "field 'apply_car'", TextView.class);
    target.notice_icon = Utils.findRequiredViewAsType(source, R.id.notice_icon, "field 'notice_icon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_login, "field 'rl_login' and method 'onViewClicked'");
    target.rl_login = Utils.castView(view, R.id.rl_login, "field 'rl_login'", RelativeLayout.class);
    viewRlLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.integral, "field 'mIntegral' and method 'onViewClicked'");
    target.mIntegral = Utils.castView(view, R.id.integral, "field 'mIntegral'", RelativeLayout.class);
    viewIntegral = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.planet_packet_title, "field 'planet_packet_title' and method 'onViewClicked'");
    target.planet_packet_title = Utils.castView(view, R.id.planet_packet_title, "field 'planet_packet_title'", RelativeLayout.class);
    viewPlanetPacketTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.planet_packet_title_line = Utils.findRequiredViewAsType(source, R.id.planet_packet_title_line, "field 'planet_packet_title_line'", TextView.class);
    target.food_title_line = Utils.findRequiredViewAsType(source, R.id.food_title_line, "field 'food_title_line'", TextView.class);
    view = Utils.findRequiredView(source, R.id.food_title, "field 'food_title' and method 'onViewClicked'");
    target.food_title = Utils.castView(view, R.id.food_title, "field 'food_title'", RelativeLayout.class);
    viewFoodTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.bg_two = Utils.findRequiredViewAsType(source, R.id.bg_two, "field 'bg_two'", ImageView.class);
    target.planet_icon = Utils.findRequiredViewAsType(source, R.id.planet_icon, "field 'planet_icon'", ImageView.class);
    // Views of custom classes such as MusicButton and SmartTwo (below) are bound like the platform
    // ones. The layout must declare those exact classes or subclasses of them, or the cast fails.
    target.two_animate_bg = Utils.findRequiredViewAsType(source, R.id.two_animate_bg, "field 'two_animate_bg'", MusicButton.class);
    target.nest_scroll = Utils.findRequiredViewAsType(source, R.id.nest_scroll, "field 'nest_scroll'", NestedScrollView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.notice_title2, "field 'notice_title2' and method 'onViewClicked'");
    target.notice_title2 = Utils.castView(view, R.id.notice_title2, "field 'notice_title2'", RelativeLayout.class);
    viewNoticeTitle2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.notice_title, "field 'notice_title' and method 'onViewClicked'");
    target.notice_title = Utils.castView(view, R.id.notice_title, "field 'notice_title'", RelativeLayout.class);
    viewNoticeTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartTwo.class);
    // From here on the views are bound only for clicks and have no target field. They are found by
    // id, kept in this binding and given the shared listener, but the delegate holds no reference
    // to them.
    view = Utils.findRequiredView(source, R.id.tugecao, "method 'onViewClicked'");
    viewTugecao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.plant_power, "method 'onViewClicked'");
    viewPlantPower = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_data_content_layout, "method 'onViewClicked'");
    viewRlDataContentLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tweeter, "method 'onViewClicked'");
    viewTvTweeter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_title, "method 'onViewClicked'");
    viewSetTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_shop_title, "method 'onViewClicked'");
    viewAddShopTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_freedom, "method 'onViewClicked'");
    viewRlFreedom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_comment, "method 'onViewClicked'");
    viewRlComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_record, "method 'onViewClicked'");
    viewRlRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_instructions, "method 'onViewClicked'");
    viewRlInstructions = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_starPower, "method 'onViewClicked'");
    viewRlStarPower = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // rl_pass is the last clickable view. Any new clickable id added to the layout needs its own
    // lookup here, its own field and its own release in unbind, or the listener would outlive the
    // binding.
    view = Utils.findRequiredView(source, R.id.rl_pass, "method 'onViewClicked'");
    viewRlPass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the field into a local first lets the rest of the method use the delegate after the
    // field itself has been set to null.
    HomeTwoDelegate target = this.target;
    // A second call finds target null and throws instead of running again. Without this check it
    // would fail with a NullPointerException on the view fields, which are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first marks the binding as released before any other cleanup runs.
    this.target = null;

    // Setting the delegate's view fields to null lets the old view tree be collected even while
    // the delegate object lives on. Code in the delegate that uses these fields after unbind will
    // find null.
    target.mTvLoginIn = null;
    target.mTvName = null;
    target.mTvIntegral = null;
    target.mIvIcon = null;
    target.user_name = null;
    target.tv_car_number = null;
    target.apply_car_status = null;
    target.apply_car = null;
    target.notice_icon = null;
    target.rl_login = null;
    target.mIntegral = null;
    target.planet_packet_title = null;
    target.planet_packet_title_line = null;
    target.food_title_line = null;
    target.food_title = null;
    target.bg_two = null;
    target.planet_icon = null;
    target.two_animate_bg = null;
    target.nest_scroll = null;
    target.mTitle = null;
    target.notice_title2 = null;
    target.notice_title = null;
    // Click-only views had no delegate field, so they are released only through the listener loop
    // below.
    target.refreshLayout = null;

    // Setting each listener to null detaches the anonymous listener that captured the delegate.
    // After that, the views no longer keep the delegate reachable, and a late click can no longer
    // reach onViewClicked.
    viewTvLoginIn.setOnClickListener(null);
    viewTvLoginIn = null;
    viewTvName.setOnClickListener(null);
    viewTvName = null;
    viewIvIcon.setOnClickListener(null);
    viewIvIcon = null;
    viewApplyCarStatus.setOnClickListener(null);
    viewApplyCarStatus = null;
    viewRlLogin.setOnClickListener(null);
    viewRlLogin = null;
    viewIntegral.setOnClickListener(null);
    viewIntegral = null;
    viewPlanetPacketTitle.setOnClickListener(null);
    viewPlanetPacketTitle = null;
    viewFoodTitle.setOnClickListener(null);
    viewFoodTitle = null;
    viewNoticeTitle2.setOnClickListener(null);
    viewNoticeTitle2 = null;
    viewNoticeTitle.setOnClickListener(null);
    viewNoticeTitle = null;
    viewTugecao.setOnClickListener(null);
    viewTugecao = null;
    viewPlantPower.setOnClickListener(null);
    viewPlantPower = null;
    viewRlDataContentLayout.setOnClickListener(null);
    viewRlDataContentLayout = null;
    viewTvTweeter.setOnClickListener(null);
    viewTvTweeter = null;
    viewSetTitle.setOnClickListener(null);
    viewSetTitle = null;
    viewAddShopTitle.setOnClickListener(null);
    viewAddShopTitle = null;
    viewRlFreedom.setOnClickListener(null);
    viewRlFreedom = null;
    viewRlComment.setOnClickListener(null);
    viewRlComment = null;
    viewRlRecord.setOnClickListener(null);
    viewRlRecord = null;
    viewRlInstructions.setOnClickListener(null);
    viewRlInstructions = null;
    viewRlStarPower.setOnClickListener(null);
    viewRlStarPower = null;
    // Each view is released in two steps: first its listener is removed, then its stored reference
    // is set to null. This matches the 22 clickable bindings made in the constructor.
    viewRlPass.setOnClickListener(null);
    viewRlPass = null;
  }
}
