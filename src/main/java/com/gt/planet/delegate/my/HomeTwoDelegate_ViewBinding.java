/*
 * Runs once per created view of HomeTwoDelegate: twenty-four views are found by id and stored in
 * the delegate's fields, and twenty-one views each get a debounced listener that calls
 * onViewClicked with the tapped view. Seven of the clickable views are also delegate fields; the
 * other fourteen are held only by the view* fields here, which exist so the listeners can be
 * removed. unbind() forgets the target, nulls the twenty-four fields, then detaches all twenty-one
 * listeners. A second call to unbind() throws.
 */
package com.gt.planet.delegate.my;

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
import com.gt.planet.othercontrol.other.MusicButton;
import com.gt.planet.othercontrol.other.OverNestedScrollView;
import com.gt.planet.othercontrol.view.SmartTwo;

/**
 * Binds the views of HomeTwoDelegate's layout and routes the clicks of its @OnClick list to
 * onViewClicked (the ids that method handles).
 */
public class HomeTwoDelegate_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(); the null check in unbind() relies on this
   * to reject a repeat call.
   */
  private HomeTwoDelegate target;
  /**
   * Clickable views are kept here so unbind() can detach their listeners; rl_login is also stored
   * in the delegate as mRlLogin.
   */
  private View viewRlLogin;
  private View viewFoodTitle;
  private View viewAddShopTitle;
  private View viewIvIcon;
  private View viewSetTitle;
  private View viewDeposit;
  private View viewIntegral;
  private View viewPlantPower;
  private View viewRlStarPower;
  private View viewTugecao;
  private View viewRlInstructions;
  private View viewRlFreedom;
  private View viewRlIdentity;
  private View viewRlFee;
  private View viewTvLoginIn;
  private View viewRlRecord;
  private View viewRlComment;
  private View viewNoticeTitle;
  private View viewNoticeTitle2;
  private View viewApplyCar;
  private View viewTvTweeter;

  @UiThread
  public HomeTwoDelegate_ViewBinding(final HomeTwoDelegate target, View source) {
    this.target = target;

    View view;
    // Each clickable view is fetched untyped first, because that same reference goes to the
    // listener and to viewRlLogin. castView then checks its class and throws IllegalStateException
    // naming mRlLogin if it is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_login, "field 'mRlLogin' and method 'onViewClicked'");
    target.mRlLogin = Utils.castView(view, R.id.rl_login, "field 'mRlLogin'", RelativeLayout.class);
    viewRlLogin = view;
    // The anonymous listener captures target, so the view keeps the delegate reachable until
    // unbind() removes it. ButterKnife's debounce flag is static: after a tap, any further
    // debounced tap in the app is dropped until the re-enable it posts to the main thread has run,
    // so a fast double tap here calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All twenty-one views share onViewClicked, so the passed view is what lets it tell them
        // apart.
        target.onViewClicked(p0);
      }
    });
    // tv_deposit and tv_integral are display fields; the deposit and integral ids bound below are
    // different views that take the clicks.
    target.mTvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'mTvDeposit'", TextView.class);
    target.mTvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'mTvIntegral'", TextView.class);
    // iv_icon must come out of inflation as an AppCompatImageView or a subclass of it, or castView
    // throws.
    view = Utils.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon' and method 'onViewClicked'");
    target.mIvIcon = Utils.castView(view, R.id.iv_icon, "field 'mIvIcon'", AppCompatImageView.class);
    viewIvIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_car, "field 'mApplyCar' and method 'onViewClicked'");
    target.mApplyCar = Utils.castView(view, R.id.apply_car, "field 'mApplyCar'", ImageView.class);
    viewApplyCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The inflated view must be an instance of the named class, subclasses included. Swapping a
    // custom view such as OverNestedScrollView or SmartTwo for an unrelated class in the layout
    // therefore fails here at bind time.
    target.mNestScroll = Utils.findRequiredViewAsType(source, R.id.nest_scroll, "field 'mNestScroll'", OverNestedScrollView.class);
    target.mPlanetIcon = Utils.findRequiredViewAsType(source, R.id.planet_icon, "field 'mPlanetIcon'", ImageView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartTwo.class);
    view = Utils.findRequiredView(source, R.id.integral, "field 'mIntegral' and method 'onViewClicked'");
    target.mIntegral = Utils.castView(view, R.id.integral, "field 'mIntegral'", RelativeLayout.class);
    viewIntegral = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field lookups and click bindings are interleaved without grouping; each step is independent,
    // so their order has no effect once binding succeeds.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
    // tv_loginIn becomes mTvLoginIn and also takes clicks, separately from the rl_login row bound
    // above.
    view = Utils.findRequiredView(source, R.id.tv_loginIn, "field 'mTvLoginIn' and method 'onViewClicked'");
    target.mTvLoginIn = Utils.castView(view, R.id.tv_loginIn, "field 'mTvLoginIn'", TextView.class);
    viewTvLoginIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.notice_title, "field 'mNoticeTitle' and method 'onViewClicked'");
    target.mNoticeTitle = Utils.castView(view, R.id.notice_title, "field 'mNoticeTitle'", RelativeLayout.class);
    viewNoticeTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mScrollView (scrollView) and mNestScroll (nest_scroll) are separate ids, and both must be
    // present in the layout.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mBgTwo = Utils.findRequiredViewAsType(source, R.id.bg_two, "field 'mBgTwo'", ImageView.class);
    target.mTwoAnimateBg = Utils.findRequiredViewAsType(source, R.id.two_animate_bg, "field 'mTwoAnimateBg'", MusicButton.class);
    // tv_name and tv_car_number are typed as AppCompatTextView, and the same instance-of rule
    // applies to them.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", AppCompatTextView.class);
    target.mTvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'mTvCarNumber'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.food_title, "field 'mFoodTitle' and method 'onViewClicked'");
    target.mFoodTitle = Utils.castView(view, R.id.food_title, "field 'mFoodTitle'", RelativeLayout.class);
    viewFoodTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFoodTitleLine = Utils.findRequiredViewAsType(source, R.id.food_title_line, "field 'mFoodTitleLine'", TextView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", RelativeLayout.class);
    target.mNoticeIcon = Utils.findRequiredViewAsType(source, R.id.notice_icon, "field 'mNoticeIcon'", TextView.class);
    target.mNoticeIcon2 = Utils.findRequiredViewAsType(source, R.id.notice_icon2, "field 'mNoticeIcon2'", TextView.class);
    target.mPlanetPacketTitle = Utils.findRequiredViewAsType(source, R.id.planet_packet_title, "field 'mPlanetPacketTitle'", RelativeLayout.class);
    target.mPlanetPacketTitleLine = Utils.findRequiredViewAsType(source, R.id.planet_packet_title_line, "field 'mPlanetPacketTitleLine'", TextView.class);
    // From add_shop_title on, the descriptions name only the method: these views get a listener
    // but no delegate field, and viewAddShopTitle is the binding's only reference to this one.
    view = Utils.findRequiredView(source, R.id.add_shop_title, "method 'onViewClicked'");
    viewAddShopTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // set_title and the rows below follow the same click-only pattern, with one listener object
    // per view.
    view = Utils.findRequiredView(source, R.id.set_title, "method 'onViewClicked'");
    viewSetTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // deposit is a different id from tv_deposit; only this one reacts to taps.
    view = Utils.findRequiredView(source, R.id.deposit, "method 'onViewClicked'");
    viewDeposit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.plant_power, "method 'onViewClicked'");
    viewPlantPower = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_starPower, "method 'onViewClicked'");
    viewRlStarPower = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tugecao, "method 'onViewClicked'");
    viewTugecao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_instructions, "method 'onViewClicked'");
    viewRlInstructions = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_freedom, "method 'onViewClicked'");
    viewRlFreedom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_identity, "method 'onViewClicked'");
    viewRlIdentity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fee, "method 'onViewClicked'");
    viewRlFee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_record, "method 'onViewClicked'");
    viewRlRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_comment, "method 'onViewClicked'");
    viewRlComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // notice_title2 is click-only, while notice_title above is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.notice_title2, "method 'onViewClicked'");
    viewNoticeTitle2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_tweeter is the last required id; a layout without it makes the whole binding throw even
    // though every earlier lookup succeeded.
    view = Utils.findRequiredView(source, R.id.tv_tweeter, "method 'onViewClicked'");
    viewTvTweeter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is set to null, and that early
    // null is what makes a second unbind() fail at the check.
    HomeTwoDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments every view field of the delegate reads null, so delegate code that
    // runs after unbind() has to check before using them.
    target.mRlLogin = null;
    target.mTvDeposit = null;
    target.mTvIntegral = null;
    target.mIvIcon = null;
    target.mApplyCar = null;
    target.mNestScroll = null;
    target.mPlanetIcon = null;
    target.mRefreshLayout = null;
    target.mIntegral = null;
    target.mTitle = null;
    target.mTvLoginIn = null;
    target.mNoticeTitle = null;
    target.mScrollView = null;
    target.mBgTwo = null;
    target.mTwoAnimateBg = null;
    target.mTvName = null;
    target.mTvCarNumber = null;
    target.mFoodTitle = null;
    target.mFoodTitleLine = null;
    target.mUserName = null;
    target.mNoticeIcon = null;
    target.mNoticeIcon2 = null;
    target.mPlanetPacketTitle = null;
    target.mPlanetPacketTitleLine = null;

    // Listeners are detached in the declaration order of the view* fields, not in bind order; the
    // order does not matter because each removal stands alone. Dropping them breaks the chain from
    // view to listener to target.
    viewRlLogin.setOnClickListener(null);
    viewRlLogin = null;
    viewFoodTitle.setOnClickListener(null);
    viewFoodTitle = null;
    viewAddShopTitle.setOnClickListener(null);
    viewAddShopTitle = null;
    viewIvIcon.setOnClickListener(null);
    viewIvIcon = null;
    viewSetTitle.setOnClickListener(null);
    viewSetTitle = null;
    viewDeposit.setOnClickListener(null);
    viewDeposit = null;
    viewIntegral.setOnClickListener(null);
    viewIntegral = null;
    viewPlantPower.setOnClickListener(null);
    viewPlantPower = null;
    viewRlStarPower.setOnClickListener(null);
    viewRlStarPower = null;
    viewTugecao.setOnClickListener(null);
    viewTugecao = null;
    viewRlInstructions.setOnClickListener(null);
    viewRlInstructions = null;
    viewRlFreedom.setOnClickListener(null);
    viewRlFreedom = null;
    viewRlIdentity.setOnClickListener(null);
    viewRlIdentity = null;
    viewRlFee.setOnClickListener(null);
    viewRlFee = null;
    viewTvLoginIn.setOnClickListener(null);
    viewTvLoginIn = null;
    viewRlRecord.setOnClickListener(null);
    viewRlRecord = null;
    viewRlComment.setOnClickListener(null);
    viewRlComment = null;
    viewNoticeTitle.setOnClickListener(null);
    viewNoticeTitle = null;
    viewNoticeTitle2.setOnClickListener(null);
    viewNoticeTitle2 = null;
    viewApplyCar.setOnClickListener(null);
    viewApplyCar = null;
    viewTvTweeter.setOnClickListener(null);
    // Clearing the view* fields as well leaves the binding object holding no views.
    viewTvTweeter = null;
  }
}
