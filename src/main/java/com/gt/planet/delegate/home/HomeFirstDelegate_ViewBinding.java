/*
 * Looks up each view the home screen fragment needs in the inflated layout and stores it into the
 * target's fields. It also wires five clickable views so that every click goes to the target's
 * single onClick handler. The constructor fills both the target fields and five local view
 * references. unbind later clears the same state, and it may succeed only once, because it nulls
 * the stored target.
 */
package com.gt.planet.delegate.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.planet.R;
import com.gt.planet.othercontrol.view.SmartRefreshLayout;

import com.gt.planet.othercontrol.banner.PagerContainer;

public class HomeFirstDelegate_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the binding as already released.
   */
  private HomeFirstDelegate target;

  /**
   * Keeps the gift_pack_content view so unbind can remove its click listener. The four view fields
   * below do the same for flashlight_scan, select_city, main and location_icon_title, in that
   * order.
   */
  private View view2131296865;

  private View view2131296710;

  private View view2131297088;

  private View view2131296457;

  private View view2131296646;

  /**
   * Must run on the UI thread. source must be the inflated root that contains every id below, and
   * target must be non-null because its fields are written straight away.
   */
  @UiThread
  public HomeFirstDelegate_ViewBinding(final HomeFirstDelegate target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error that includes the quoted description, e.g. "field
    // 'mContainer'", if the id is missing from source or the view is not of the requested class. A
    // layout change that removes or retypes one of these views therefore breaks construction
    // instead of leaving a null field.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.pager_container, "field 'mContainer'", PagerContainer.class);
    target.mPagerContent = Utils.findRequiredViewAsType(source, R.id.pagerContent, "field 'mPagerContent'", ViewPager.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", TabLayout.class);
    target.mMaintitle = Utils.findRequiredViewAsType(source, R.id.maintitle, "field 'mMaintitle'", RelativeLayout.class);
    target.mSearchContentTitle = Utils.findRequiredViewAsType(source, R.id.search_content_title, "field 'mSearchContentTitle'", RelativeLayout.class);
    target.mBannerImage = Utils.findRequiredViewAsType(source, R.id.banner_image, "field 'mBannerImage'", RelativeLayout.class);
    target.mMediaRecyclerView = Utils.findRequiredViewAsType(source, R.id.mediaRecyclerView, "field 'mMediaRecyclerView'", RecyclerView.class);
    target.barlayout = Utils.findRequiredViewAsType(source, R.id.barlayout, "field 'barlayout'", AppBarLayout.class);
    target.title_search = Utils.findRequiredViewAsType(source, R.id.title_search, "field 'title_search'", RelativeLayout.class);
    target.bg_home = Utils.findRequiredViewAsType(source, R.id.bg_home, "field 'bg_home'", TextView.class);
    target.mMainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mMainContent'", CollapsingToolbarLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mContentMain = Utils.findRequiredViewAsType(source, R.id.content_main, "field 'mContentMain'", PercentRelativeLayout.class);
    target.mActivityToolbar = Utils.findRequiredViewAsType(source, R.id.activity_toolbar, "field 'mActivityToolbar'", Toolbar.class);
    target.mShopList = Utils.findRequiredViewAsType(source, R.id.shop, "field 'mShopList'", RelativeLayout.class);
    target.mLocalCity = Utils.findRequiredViewAsType(source, R.id.local_city, "field 'mLocalCity'", TextView.class);
    target.mOpened = Utils.findRequiredViewAsType(source, R.id.opened, "field 'mOpened'", CoordinatorLayout.class);
    target.mTtitleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'mTtitleBg'", ImageView.class);
    target.mGiftPackTitle = Utils.findRequiredViewAsType(source, R.id.gift_pack_title, "field 'mGiftPackTitle'", RelativeLayout.class);
    target.mFirstImage = Utils.findRequiredViewAsType(source, R.id.first_image, "field 'mFirstImage'", ImageView.class);
    target.mWebFrameLayout = Utils.findRequiredViewAsType(source, R.id.webFrameLayout, "field 'mWebFrameLayout'", FrameLayout.class);
    target.mWebFoodFrameLayout = Utils.findRequiredViewAsType(source, R.id.webFoodFrameLayout, "field 'mWebFoodFrameLayout'", FrameLayout.class);
    target.mWebPacketFrameLayout = Utils.findRequiredViewAsType(source, R.id.webPacketFrameLayout, "field 'mWebPacketFrameLayout'", FrameLayout.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.slide_indicator_point, "field 'mSeekBar'", SeekBar.class);
    target.mNnoShopData = Utils.findRequiredViewAsType(source, R.id.no_shop_data, "field 'mNnoShopData'", RelativeLayout.class);
    target.mSearchTitle = Utils.findRequiredViewAsType(source, R.id.search_title, "field 'mSearchTitle'", RelativeLayout.class);
    // The local "view" is reused for each click target, so each reference is copied into its own
    // field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.gift_pack_content, "method 'onClick'");
    view2131296865 = view;
    // The debouncing listener drops a click that arrives too soon after another. All five
    // listeners call the same target.onClick, so that handler must tell the views apart by the
    // clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.flashlight_scan, "method 'onClick'");
    view2131296710 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_city, "method 'onClick'");
    view2131297088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.main, "method 'onClick'");
    view2131296457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.location_icon_title, "method 'onClick'");
    view2131296646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Clears this.target before anything else, so a second call hits the null check and throws
   * instead of running twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFirstDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views from the released hierarchy; the
    // target must not use these fields after unbind.
    target.mContainer = null;
    target.mPagerContent = null;
    target.mTab = null;
    target.mMaintitle = null;
    target.mSearchContentTitle = null;
    target.mBannerImage = null;
    target.mMediaRecyclerView = null;
    target.barlayout = null;
    target.title_search = null;
    target.bg_home = null;
    target.mMainContent = null;
    target.mRefreshLayout = null;
    target.mContentMain = null;
    target.mActivityToolbar = null;
    target.mShopList = null;
    target.mLocalCity = null;
    target.mOpened = null;
    target.mTtitleBg = null;
    target.mGiftPackTitle = null;
    target.mFirstImage = null;
    target.mWebFrameLayout = null;
    target.mWebFoodFrameLayout = null;
    target.mWebPacketFrameLayout = null;
    target.mSeekBar = null;
    target.mNnoShopData = null;
    target.mSearchTitle = null;

    // Removing each listener releases the anonymous listener, which refers to the target, from a
    // view that may outlive this binding.
    view2131296865.setOnClickListener(null);
    view2131296865 = null;
    view2131296710.setOnClickListener(null);
    view2131296710 = null;
    view2131297088.setOnClickListener(null);
    view2131297088 = null;
    view2131296457.setOnClickListener(null);
    view2131296457 = null;
    view2131296646.setOnClickListener(null);
    view2131296646 = null;
  }
}
