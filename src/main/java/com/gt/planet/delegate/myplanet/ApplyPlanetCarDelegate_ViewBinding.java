/*
 * Connects an ApplyPlanetCarDelegate to its layout. Thirty views are looked up by id and stored in
 * the delegate's fields, among them tabs, a cover-flow pager container and pager, phone and car
 * code inputs, a collapsing app bar and a recycler view. Seven views get debounced click listeners
 * that forward to the delegate's onClick. Five of those are also fields, while right_message and
 * back are held only here. unbind reverses both steps, nulling the fields and removing the seven
 * listeners, and throws if the bindings were already cleared.
 */
package com.gt.planet.delegate.myplanet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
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

public class ApplyPlanetCarDelegate_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind reads it to detect a repeated call.
   */
  private ApplyPlanetCarDelegate target;

  /**
   * These seven fields hold the clickable views in binding order. unbind removes listeners through
   * them, so each must be set by the constructor before unbind runs.
   */
  private View view2131231850;

  private View view2131231784;

  private View view2131230815;

  private View view2131230813;

  private View view2131230814;

  private View view2131231687;

  private View view2131230844;

  @UiThread
  public ApplyPlanetCarDelegate_ViewBinding(final ApplyPlanetCarDelegate target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field name when the id is absent from the layout or the
    // view cannot be cast, so the layout and these types must stay in step. For example, if
    // pager_container were not a PagerContainer, the constructor would stop at that lookup and
    // leave every later field unset.
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", XTabLayout.class);
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.pager_container, "field 'mContainer'", PagerContainer.class);
    target.mPagerContent = Utils.findRequiredViewAsType(source, R.id.pagerContent, "field 'mPagerContent'", ViewPager.class);
    target.mApplyPhone = Utils.findRequiredViewAsType(source, R.id.apply_phone, "field 'mApplyPhone'", EditText.class);
    target.mCarCode = Utils.findRequiredViewAsType(source, R.id.car_code, "field 'mCarCode'", EditText.class);
    target.mCarStyle = Utils.findRequiredViewAsType(source, R.id.car_style, "field 'mCarStyle'", TextView.class);
    // speech, send_code and apply_condition are each fetched as a plain View first, so the one
    // instance is both cast into the field and given the listener. The quoted text names both uses
    // for the error message.
    view = Utils.findRequiredView(source, R.id.speech, "field 'mSpeech' and method 'onClick'");
    target.mSpeech = Utils.castView(view, R.id.speech, "field 'mSpeech'", TextView.class);
    view2131231850 = view;
    // All seven listeners call the same onClick with the clicked view, so onClick must tell them
    // apart by view id. DebouncingOnClickListener ignores a click that arrives before the main
    // thread has finished with the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_code, "field 'mSendCode' and method 'onClick'");
    target.mSendCode = Utils.castView(view, R.id.send_code, "field 'mSendCode'", TextView.class);
    view2131231784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_condition, "field 'mApplyCondition' and method 'onClick'");
    target.mApplyCondition = Utils.castView(view, R.id.apply_condition, "field 'mApplyCondition'", TextView.class);
    view2131230815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mApplyMessageItems = Utils.findRequiredViewAsType(source, R.id.apply_message_items, "field 'mApplyMessageItems'", LinearLayout.class);
    target.mCollaps = Utils.findRequiredViewAsType(source, R.id.collaps, "field 'mCollaps'", CollapsingToolbarLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.mAppBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mHeadContent = Utils.findRequiredViewAsType(source, R.id.head_content, "field 'mHeadContent'", LinearLayout.class);
    // The two close icons follow the same pattern as the text views above, but are typed as
    // ImageView.
    view = Utils.findRequiredView(source, R.id.apply_close, "field 'mApplyClose' and method 'onClick'");
    target.mApplyClose = Utils.castView(view, R.id.apply_close, "field 'mApplyClose'", ImageView.class);
    view2131230813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_code_close, "field 'mApplyCodeClose' and method 'onClick'");
    target.mApplyCodeClose = Utils.castView(view, R.id.apply_code_close, "field 'mApplyCodeClose'", ImageView.class);
    view2131230814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining lookups up to apply_car are display-only. None of these views gets a listener,
    // so unbind only nulls their fields.
    target.mApplyMessageDetail = Utils.findRequiredViewAsType(source, R.id.apply_message_detail, "field 'mApplyMessageDetail'", RelativeLayout.class);
    target.mContentTitle = Utils.findRequiredViewAsType(source, R.id.content_title, "field 'mContentTitle'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
    target.mRecyclerViewItem = Utils.findRequiredViewAsType(source, R.id.recyclerView_item, "field 'mRecyclerViewItem'", RecyclerView.class);
    target.mContentFirstTitle = Utils.findRequiredViewAsType(source, R.id.content_first_title, "field 'mContentFirstTitle'", RelativeLayout.class);
    target.mContentFirst = Utils.findRequiredViewAsType(source, R.id.content_first, "field 'mContentFirst'", TextView.class);
    target.mContentTwoTitle = Utils.findRequiredViewAsType(source, R.id.content_two_title, "field 'mContentTwoTitle'", RelativeLayout.class);
    target.mContentTwo = Utils.findRequiredViewAsType(source, R.id.content_two, "field 'mContentTwo'", TextView.class);
    target.mContentThreeTitle = Utils.findRequiredViewAsType(source, R.id.content_three_title, "field 'mContentThreeTitle'", RelativeLayout.class);
    target.mContentThree = Utils.findRequiredViewAsType(source, R.id.content_three, "field 'mContentThree'", TextView.class);
    target.mContentFourTitle = Utils.findRequiredViewAsType(source, R.id.content_four_title, "field 'mContentFourTitle'", RelativeLayout.class);
    target.mContentFour = Utils.findRequiredViewAsType(source, R.id.content_four, "field 'mContentFour'", TextView.class);
    target.mRightContent = Utils.findRequiredViewAsType(source, R.id.right_content, "field 'mRightContent'", LinearLayout.class);
    target.mApplyCar = Utils.findRequiredViewAsType(source, R.id.apply_car, "field 'mApplyCar'", TextView.class);
    // right_message and back have no field on the delegate, so after this the stored view is the
    // only reference this binding keeps to them.
    view = Utils.findRequiredView(source, R.id.right_message, "method 'onClick'");
    view2131231687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131230844 = view;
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
    // Guards against a second unbind: target is null after the first one, so a repeat call throws
    // IllegalStateException instead of detaching twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so any later call is caught by the guard even if a
    // step below fails.
    this.target = null;

    // The order of nulling does not matter; it only releases the delegate's references to the
    // layout's views. Delegate code that runs after unbind finds these fields null.
    target.mTab = null;
    target.mTitleName = null;
    target.mContainer = null;
    target.mPagerContent = null;
    target.mApplyPhone = null;
    target.mCarCode = null;
    target.mCarStyle = null;
    target.mSpeech = null;
    target.mSendCode = null;
    target.mApplyCondition = null;
    target.mApplyMessageItems = null;
    target.mCollaps = null;
    target.mAppBarLayout = null;
    target.mHeadContent = null;
    target.mApplyClose = null;
    target.mApplyCodeClose = null;
    target.mApplyMessageDetail = null;
    target.mContentTitle = null;
    target.mTitle = null;
    target.mRecyclerViewItem = null;
    target.mContentFirstTitle = null;
    target.mContentFirst = null;
    target.mContentTwoTitle = null;
    target.mContentTwo = null;
    target.mContentThreeTitle = null;
    target.mContentThree = null;
    target.mContentFourTitle = null;
    target.mContentFour = null;
    target.mRightContent = null;
    target.mApplyCar = null;

    // Each listener is an anonymous class that holds the delegate. Removing it from the view
    // breaks the link from the view tree back to the delegate, and the stored field is then nulled
    // too.
    view2131231850.setOnClickListener(null);
    view2131231850 = null;
    view2131231784.setOnClickListener(null);
    view2131231784 = null;
    view2131230815.setOnClickListener(null);
    view2131230815 = null;
    view2131230813.setOnClickListener(null);
    view2131230813 = null;
    view2131230814.setOnClickListener(null);
    view2131230814 = null;
    view2131231687.setOnClickListener(null);
    view2131231687 = null;
    view2131230844.setOnClickListener(null);
    view2131230844 = null;
  }
}
