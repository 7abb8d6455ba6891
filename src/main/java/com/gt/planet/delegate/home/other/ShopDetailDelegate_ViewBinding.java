/*
 * Binds the views of the shop detail screen's layout to fields of a ShopDetailDelegate and routes
 * their clicks to that delegate. The constructor looks up each view by id under the given root,
 * casts it to the field's declared type and stores it on the target; 33 of those views also get a
 * click listener that forwards to the target's single onClick method. Raw references to the
 * clickable views are kept here so that unbind can later detach every listener and clear every
 * field it filled. Binding must happen once, on the UI thread, after the layout is inflated, and
 * unbind may be called at most once afterwards.
 */
package com.gt.planet.delegate.home.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.planet.R;
import com.gt.planet.othercontrol.circleimage.BorderTextView;
import com.gt.planet.othercontrol.circleimage.FlexibleLayout;
import com.gt.planet.othercontrol.circleimage.RoundImageView;
import com.gt.planet.othercontrol.other.CustomScrollView;
import com.youth.banner.Banner;

import cydezo.com.paperplane.view.radius.RadiusTextView;

/**
 * Implements the library's Unbinder contract: state is created in the constructor and torn down in
 * unbind, and this object is the only holder of the clickable views that have no matching field on
 * the delegate.
 */
public class ShopDetailDelegate_ViewBinding implements Unbinder {
  /**
   * The delegate whose fields are filled; it is set in the constructor and becomes null in unbind,
   * and that null is how a second unbind call is detected.
   */
  private ShopDetailDelegate target;

  /**
   * Each of these 33 fields holds the uncast view a click listener was attached to, so unbind can
   * call setOnClickListener(null) on exactly the views that received one, whether or not the
   * delegate also has a field for them.
   */
  private View complainView;
  private View addressView;
  private View headImageView;
  private View commentView;
  private View bgColorAll2View;
  private View hotelSettledView;
  private View hotelLeaveView;
  private View moreItemPackageView;
  private View orderTitleView;
  private View soleTitleView;
  private View titleView;
  private View backView;
  private View back2View;
  private View complain2View;
  private View complain3View;
  private View serveView;
  private View shareView;
  private View share2View;
  private View share3View;
  private View moreItemSongView;
  private View moreGiftPacketTitleView;
  private View itemUpView;
  private View itemShowView;
  private View titleOneIconView;
  private View titleTwoIconView;
  private View titleThreeIconView;
  /**
   * This field and the six after it belong to views that have a click listener but no field on the
   * delegate, so these references are the only way unbind can reach them.
   */
  private View hotelSettledTitleView;
  private View timeView;
  private View allShopGiftView;
  private View backTitleView;
  private View locationView;
  private View phoneView;
  private View pictureTitleView;

  /**
   * Must run on the UI thread because it reads the view hierarchy and sets listeners; source is
   * expected to be the inflated root that contains every id used below, otherwise the first
   * missing id aborts binding with an exception.
   */
  @UiThread
  public ShopDetailDelegate_ViewBinding(final ShopDetailDelegate target, View source) {
    this.target = target;

    // Reused scratch variable for each view that needs both a field and a listener, so the same
    // found view is both cast into the field and kept uncast for unbinding.
    View view;
    // findRequiredViewAsType looks the id up under source and casts it in one step; a missing id
    // or a wrong type throws IllegalStateException whose message includes the quoted description,
    // here naming mBanner.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mBedgeContent = Utils.findRequiredViewAsType(source, R.id.bedge_content, "field 'mBedgeContent'", TextView.class);
    // Clickable views are found and cast in two steps so the uncast View can also be stored in
    // complainView; the description mentions both the field and the method so a failure message
    // points at both bindings.
    view = Utils.findRequiredView(source, R.id.complain, "field 'mComplain' and method 'onClick'");
    target.mComplain = Utils.castView(view, R.id.complain, "field 'mComplain'", TextView.class);
    complainView = view;
    // Debouncing listener: after one click is accepted, further clicks on any debouncing listener
    // are ignored until the main thread runs the re-enable it posts, so a fast double tap triggers
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures the final target parameter, so the view holds a
        // reference to the delegate until unbind clears the listener; every clickable view funnels
        // into this same onClick, and only the passed view p0 tells which one was tapped.
        target.onClick(p0);
      }
    });
    target.mEvaluate = Utils.findRequiredViewAsType(source, R.id.evaluate, "field 'mEvaluate'", TextView.class);
    // Fifteen star TextViews are bound in three rows of five ids (star1 to star5, star21 to
    // star25, star31 to star35); none of them gets a listener here.
    target.mStar1 = Utils.findRequiredViewAsType(source, R.id.star1, "field 'mStar1'", TextView.class);
    target.mStar2 = Utils.findRequiredViewAsType(source, R.id.star2, "field 'mStar2'", TextView.class);
    target.mStar3 = Utils.findRequiredViewAsType(source, R.id.star3, "field 'mStar3'", TextView.class);
    target.mStar4 = Utils.findRequiredViewAsType(source, R.id.star4, "field 'mStar4'", TextView.class);
    target.mStar5 = Utils.findRequiredViewAsType(source, R.id.star5, "field 'mStar5'", TextView.class);
    target.mStar21 = Utils.findRequiredViewAsType(source, R.id.star21, "field 'mStar21'", TextView.class);
    target.mStar22 = Utils.findRequiredViewAsType(source, R.id.star22, "field 'mStar22'", TextView.class);
    target.mStar23 = Utils.findRequiredViewAsType(source, R.id.star23, "field 'mStar23'", TextView.class);
    target.mStar24 = Utils.findRequiredViewAsType(source, R.id.star24, "field 'mStar24'", TextView.class);
    target.mStar25 = Utils.findRequiredViewAsType(source, R.id.star25, "field 'mStar25'", TextView.class);
    target.mStar31 = Utils.findRequiredViewAsType(source, R.id.star31, "field 'mStar31'", TextView.class);
    target.mStar32 = Utils.findRequiredViewAsType(source, R.id.star32, "field 'mStar32'", TextView.class);
    target.mStar33 = Utils.findRequiredViewAsType(source, R.id.star33, "field 'mStar33'", TextView.class);
    target.mStar34 = Utils.findRequiredViewAsType(source, R.id.star34, "field 'mStar34'", TextView.class);
    target.mStar35 = Utils.findRequiredViewAsType(source, R.id.star35, "field 'mStar35'", TextView.class);
    // Same find, cast, store and listen sequence as for complain; the address view becomes both
    // target.mAddress and addressView.
    view = Utils.findRequiredView(source, R.id.address, "field 'mAddress' and method 'onClick'");
    target.mAddress = Utils.castView(view, R.id.address, "field 'mAddress'", TextView.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mDiscount = Utils.findRequiredViewAsType(source, R.id.discount, "field 'mDiscount'", TextView.class);
    // The cast is checked against RoundImageView; if the layout placed a plain ImageView under
    // head_image, castView throws IllegalStateException naming field 'mHeadImage' rather than
    // failing later at use.
    view = Utils.findRequiredView(source, R.id.head_image, "field 'mHeadImage' and method 'onClick'");
    target.mHeadImage = Utils.castView(view, R.id.head_image, "field 'mHeadImage'", RoundImageView.class);
    headImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUser = Utils.findRequiredViewAsType(source, R.id.user, "field 'mUser'", TextView.class);
    view = Utils.findRequiredView(source, R.id.comment, "field 'mComment' and method 'onClick'");
    target.mComment = Utils.castView(view, R.id.comment, "field 'mComment'", TextView.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Layout containers and icons are bound only as fields so the delegate can show, hide or fill
    // them; the comment TextView above is the clickable part of this area.
    target.mCommentTitle = Utils.findRequiredViewAsType(source, R.id.comment_title, "field 'mCommentTitle'", RelativeLayout.class);
    target.mCommentIcon = Utils.findRequiredViewAsType(source, R.id.comment_icon, "field 'mCommentIcon'", ImageView.class);
    target.mPay = Utils.findRequiredViewAsType(source, R.id.pay, "field 'mPay'", LinearLayout.class);
    target.mTimeAddress = Utils.findRequiredViewAsType(source, R.id.time_address, "field 'mTimeAddress'", RelativeLayout.class);
    target.mShopLine = Utils.findRequiredViewAsType(source, R.id.shop_line, "field 'mShopLine'", TextView.class);
    target.mBgColorAll = Utils.findRequiredViewAsType(source, R.id.bg_color_all, "field 'mBgColorAll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bg_color_all2, "field 'mBgColorAll2' and method 'onClick'");
    target.mBgColorAll2 = Utils.castView(view, R.id.bg_color_all2, "field 'mBgColorAll2'", TextView.class);
    bgColorAll2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The RecyclerView is only located here; no adapter or layout manager is set in this file, so
    // the delegate must configure it before it shows items.
    target.mRecyclerViewHotel = Utils.findRequiredViewAsType(source, R.id.recyclerView_hotel, "field 'mRecyclerViewHotel'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.hotel_settled, "field 'mHotelSettled' and method 'onClick'");
    target.mHotelSettled = Utils.castView(view, R.id.hotel_settled, "field 'mHotelSettled'", TextView.class);
    hotelSettledView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // hotel_settled and hotel_leave are separate clickable views that both forward to the same
    // onClick, so the delegate's handler must tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.hotel_leave, "field 'mHotelLeave' and method 'onClick'");
    target.mHotelLeave = Utils.castView(view, R.id.hotel_leave, "field 'mHotelLeave'", TextView.class);
    hotelLeaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // RadiusTextView comes from an external view library; the cast succeeds only if the layout
    // declares that class or a subclass of it for all_time.
    target.mAllTime = Utils.findRequiredViewAsType(source, R.id.all_time, "field 'mAllTime'", RadiusTextView.class);
    target.mMoreMessage = Utils.findRequiredViewAsType(source, R.id.more_message, "field 'mMoreMessage'", RelativeLayout.class);
    target.mShopHouseTitle = Utils.findRequiredViewAsType(source, R.id.shop_house_title, "field 'mShopHouseTitle'", LinearLayout.class);
    target.mShopImageList = Utils.findRequiredViewAsType(source, R.id.shop_image_list, "field 'mShopImageList'", RadiusTextView.class);
    target.mShopOrder = Utils.findRequiredViewAsType(source, R.id.shop_order, "field 'mShopOrder'", ImageView.class);
    // more_item_package is cast to BorderTextView and also stored uncast in moreItemPackageView
    // for later listener removal.
    view = Utils.findRequiredView(source, R.id.more_item_package, "field 'mMoreItemPackage' and method 'onClick'");
    target.mMoreItemPackage = Utils.castView(view, R.id.more_item_package, "field 'mMoreItemPackage'", BorderTextView.class);
    moreItemPackageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMoreItemPackageTitle = Utils.findRequiredViewAsType(source, R.id.more_item_package_title, "field 'mMoreItemPackageTitle'", RelativeLayout.class);
    target.mShopPackage = Utils.findRequiredViewAsType(source, R.id.shop_package, "field 'mShopPackage'", LinearLayout.class);
    // mBadgeRecyclerView here and mBebgeRecyclerView further down are bound from two different
    // ids, badgeRecyclerView and bebge_RecyclerView, so the layout must contain both.
    target.mBadgeRecyclerView = Utils.findRequiredViewAsType(source, R.id.badgeRecyclerView, "field 'mBadgeRecyclerView'", RecyclerView.class);
    target.mRecyclerViewFavourableJin = Utils.findRequiredViewAsType(source, R.id.recyclerView_favourable_jin, "field 'mRecyclerViewFavourableJin'", RecyclerView.class);
    target.mRecyclerViewGiftPacket = Utils.findRequiredViewAsType(source, R.id.recyclerView_gift_packet, "field 'mRecyclerViewGiftPacket'", RecyclerView.class);
    target.mRecyclerViewUserEvaluate = Utils.findRequiredViewAsType(source, R.id.recyclerView_user_evaluate, "field 'mRecyclerViewUserEvaluate'", RecyclerView.class);
    target.mRecyclerViewShop = Utils.findRequiredViewAsType(source, R.id.recyclerView_shop, "field 'mRecyclerViewShop'", RecyclerView.class);
    target.mRecyclerViewFavourableJinTitle = Utils.findRequiredViewAsType(source, R.id.recyclerView_favourable_jin_title, "field 'mRecyclerViewFavourableJinTitle'", RelativeLayout.class);
    target.mRecyclerViewSong = Utils.findRequiredViewAsType(source, R.id.recyclerView_song, "field 'mRecyclerViewSong'", RecyclerView.class);
    // A whole RelativeLayout is made clickable here, so taps anywhere inside it that no child
    // consumes reach onClick with this layout as the view.
    view = Utils.findRequiredView(source, R.id.order_title, "field 'mOrderTitle' and method 'onClick'");
    target.mOrderTitle = Utils.castView(view, R.id.order_title, "field 'mOrderTitle'", RelativeLayout.class);
    orderTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sole_title, "field 'mSoleTitle' and method 'onClick'");
    target.mSoleTitle = Utils.castView(view, R.id.sole_title, "field 'mSoleTitle'", RelativeLayout.class);
    soleTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Opening and closing time TextViews and divider lines are plain field bindings with no
    // listeners.
    target.mShopTitle = Utils.findRequiredViewAsType(source, R.id.shop_title, "field 'mShopTitle'", LinearLayout.class);
    target.mOpen1 = Utils.findRequiredViewAsType(source, R.id.open1, "field 'mOpen1'", TextView.class);
    target.mOpen2 = Utils.findRequiredViewAsType(source, R.id.open2, "field 'mOpen2'", TextView.class);
    target.mTime2Title = Utils.findRequiredViewAsType(source, R.id.time2_title, "field 'mTime2Title'", LinearLayout.class);
    target.mClose1 = Utils.findRequiredViewAsType(source, R.id.close1, "field 'mClose1'", TextView.class);
    target.mClose2 = Utils.findRequiredViewAsType(source, R.id.close2, "field 'mClose2'", TextView.class);
    target.mLine2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'mLine2'", TextView.class);
    target.mLine3 = Utils.findRequiredViewAsType(source, R.id.line3, "field 'mLine3'", TextView.class);
    // The title layout is both a field and a click source, which is why titleView keeps the uncast
    // reference for unbind.
    view = Utils.findRequiredView(source, R.id.title, "field 'mTitle' and method 'onClick'");
    target.mTitle = Utils.castView(view, R.id.title, "field 'mTitle'", RelativeLayout.class);
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // back and back2 both forward to onClick; mBack3, bound a few lines below, only gets a field
    // and no listener from this binding.
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", TextView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back2, "field 'mBack2' and method 'onClick'");
    target.mBack2 = Utils.castView(view, R.id.back2, "field 'mBack2'", TextView.class);
    back2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.complain2, "field 'mComplain2' and method 'onClick'");
    target.mComplain2 = Utils.castView(view, R.id.complain2, "field 'mComplain2'", TextView.class);
    complain2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The CustomScrollView is cast to the project's own subclass, so the layout must declare that
    // exact class or a subclass for id scrollView.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", CustomScrollView.class);
    target.mBack3 = Utils.findRequiredViewAsType(source, R.id.back3, "field 'mBack3'", TextView.class);
    // complain3 joins complain and complain2 as a third clickable complain view with the same
    // forwarding listener.
    view = Utils.findRequiredView(source, R.id.complain3, "field 'mComplain3' and method 'onClick'");
    target.mComplain3 = Utils.castView(view, R.id.complain3, "field 'mComplain3'", TextView.class);
    complain3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id tablayout is cast to LinearLayout; since castView uses a class cast, any LinearLayout
    // subclass in the layout is accepted as well.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", LinearLayout.class);
    target.mEvaluateContent = Utils.findRequiredViewAsType(source, R.id.evaluate_content, "field 'mEvaluateContent'", LinearLayout.class);
    target.mRightContent = Utils.findRequiredViewAsType(source, R.id.right_content, "field 'mRightContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.serve, "field 'mServe' and method 'onClick'");
    target.mServe = Utils.castView(view, R.id.serve, "field 'mServe'", TextView.class);
    serveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // share, share2 and share3 are three clickable views that all forward to the same onClick,
    // each kept in its own field for unbinding.
    view = Utils.findRequiredView(source, R.id.share, "field 'mShare' and method 'onClick'");
    target.mShare = Utils.castView(view, R.id.share, "field 'mShare'", TextView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share2, "field 'mShare2' and method 'onClick'");
    target.mShare2 = Utils.castView(view, R.id.share2, "field 'mShare2'", TextView.class);
    share2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share3, "field 'mShare3' and method 'onClick'");
    target.mShare3 = Utils.castView(view, R.id.share3, "field 'mShare3'", TextView.class);
    share3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", RelativeLayout.class);
    target.icon_title = Utils.findRequiredViewAsType(source, R.id.icon_title, "field 'icon_title'", RelativeLayout.class);
    // The field name differs from the id ffv, so a lookup failure message names mFlexibleLayout,
    // while the layout must still supply id ffv.
    target.mFlexibleLayout = Utils.findRequiredViewAsType(source, R.id.ffv, "field 'mFlexibleLayout'", FlexibleLayout.class);
    view = Utils.findRequiredView(source, R.id.more_item_song, "field 'mMoreItemSong' and method 'onClick'");
    target.mMoreItemSong = Utils.castView(view, R.id.more_item_song, "field 'mMoreItemSong'", TextView.class);
    moreItemSongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMoreItemSongTitle = Utils.findRequiredViewAsType(source, R.id.more_item_song_title, "field 'mMoreItemSongTitle'", RelativeLayout.class);
    // The gift packet title layout is clickable, while the BorderTextView more_gift_packet bound
    // further down only becomes a field without its own listener.
    view = Utils.findRequiredView(source, R.id.more_gift_packet_title, "field 'mMoreGiftPacketTitle' and method 'onClick'");
    target.mMoreGiftPacketTitle = Utils.castView(view, R.id.more_gift_packet_title, "field 'mMoreGiftPacketTitle'", RelativeLayout.class);
    moreGiftPacketTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mShopGift = Utils.findRequiredViewAsType(source, R.id.shop_gift, "field 'mShopGift'", LinearLayout.class);
    target.mUserMessage = Utils.findRequiredViewAsType(source, R.id.user_message, "field 'mUserMessage'", RelativeLayout.class);
    // item_up and item_show are separate click sources; item_up is cast to ImageView and item_show
    // to RelativeLayout, each checked against the layout's actual type.
    view = Utils.findRequiredView(source, R.id.item_up, "field 'mItemUp' and method 'onClick'");
    target.mItemUp = Utils.castView(view, R.id.item_up, "field 'mItemUp'", ImageView.class);
    itemUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_show, "field 'mItemShow' and method 'onClick'");
    target.mItemShow = Utils.castView(view, R.id.item_show, "field 'mItemShow'", RelativeLayout.class);
    itemShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Recycler views and message containers from here on are plain field bindings; only the three
    // title icon layouts further down add listeners in this stretch.
    target.mBebgeRecyclerView = Utils.findRequiredViewAsType(source, R.id.bebge_RecyclerView, "field 'mBebgeRecyclerView'", RecyclerView.class);
    target.mRecyclerViewPackage = Utils.findRequiredViewAsType(source, R.id.recyclerView_package, "field 'mRecyclerViewPackage'", RecyclerView.class);
    target.mItemDiscountMessage = Utils.findRequiredViewAsType(source, R.id.item_discount_message, "field 'mItemDiscountMessage'", LinearLayout.class);
    target.mItemIntegrateMessage = Utils.findRequiredViewAsType(source, R.id.item_integrate_message, "field 'mItemIntegrateMessage'", LinearLayout.class);
    target.mItemPacketMessage = Utils.findRequiredViewAsType(source, R.id.item_packet_message, "field 'mItemPacketMessage'", LinearLayout.class);
    target.mBgColor = Utils.findRequiredViewAsType(source, R.id.bg_color, "field 'mBgColor'", RelativeLayout.class);
    target.mLine11 = Utils.findRequiredViewAsType(source, R.id.line11, "field 'mLine11'", TextView.class);
    target.mLine12 = Utils.findRequiredViewAsType(source, R.id.line12, "field 'mLine12'", TextView.class);
    target.mFoodUrl = Utils.findRequiredViewAsType(source, R.id.food_url, "field 'mFoodUrl'", TextView.class);
    target.mLine4 = Utils.findRequiredViewAsType(source, R.id.line4, "field 'mLine4'", TextView.class);
    target.mGiftPacketTitle = Utils.findRequiredViewAsType(source, R.id.gift_packet_title, "field 'mGiftPacketTitle'", LinearLayout.class);
    target.mPlanetDiscount = Utils.findRequiredViewAsType(source, R.id.planet_discount, "field 'mPlanetDiscount'", LinearLayout.class);
    target.mPlanetCart = Utils.findRequiredViewAsType(source, R.id.planet_cart, "field 'mPlanetCart'", LinearLayout.class);
    // The three title icon layouts are clickable; the matching title texts and line views bound
    // after them are not.
    view = Utils.findRequiredView(source, R.id.title_one_icon, "field 'mTitleOneIcon' and method 'onClick'");
    target.mTitleOneIcon = Utils.castView(view, R.id.title_one_icon, "field 'mTitleOneIcon'", RelativeLayout.class);
    titleOneIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_two_icon, "field 'mTitleTwoIcon' and method 'onClick'");
    target.mTitleTwoIcon = Utils.castView(view, R.id.title_two_icon, "field 'mTitleTwoIcon'", RelativeLayout.class);
    titleTwoIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_three_icon, "field 'mTitleThreeIcon' and method 'onClick'");
    target.mTitleThreeIcon = Utils.castView(view, R.id.title_three_icon, "field 'mTitleThreeIcon'", RelativeLayout.class);
    titleThreeIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each title text has a companion line view with its own id, bound separately so the delegate
    // can style text and line independently.
    target.mTitleOne = Utils.findRequiredViewAsType(source, R.id.title_one, "field 'mTitleOne'", TextView.class);
    target.mTitleOneLine = Utils.findRequiredViewAsType(source, R.id.title_one_line, "field 'mTitleOneLine'", TextView.class);
    target.mTitleTwo = Utils.findRequiredViewAsType(source, R.id.title_two, "field 'mTitleTwo'", TextView.class);
    target.mTitleTwoLine = Utils.findRequiredViewAsType(source, R.id.title_two_line, "field 'mTitleTwoLine'", TextView.class);
    target.mTitleThree = Utils.findRequiredViewAsType(source, R.id.title_three, "field 'mTitleThree'", TextView.class);
    target.mTitleThreeLine = Utils.findRequiredViewAsType(source, R.id.title_three_line, "field 'mTitleThreeLine'", TextView.class);
    target.mContentBottom = Utils.findRequiredViewAsType(source, R.id.content_bottom, "field 'mContentBottom'", RelativeLayout.class);
    // mAllShopBt is only a field; the clickable view in this area is all_shop_gift, which gets a
    // listener below but no field.
    target.mAllShopBt = Utils.findRequiredViewAsType(source, R.id.all_shop_bt, "field 'mAllShopBt'", BorderTextView.class);
    target.mMoreGiftPacket = Utils.findRequiredViewAsType(source, R.id.more_gift_packet, "field 'mMoreGiftPacket'", BorderTextView.class);
    target.mSvgBg = Utils.findRequiredViewAsType(source, R.id.svg_bg, "field 'mSvgBg'", TextView.class);
    // From here on only listeners are bound: the description mentions just the method, no field of
    // the delegate receives the view, and the view is kept only in hotelSettledTitleView.
    view = Utils.findRequiredView(source, R.id.hotel_settled_title, "method 'onClick'");
    hotelSettledTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id time is clickable without a field; if the layout lacks it, binding fails here even
    // though the delegate never reads it directly.
    view = Utils.findRequiredView(source, R.id.time, "method 'onClick'");
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // all_shop_gift is listener-only, stored in allShopGiftView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.all_shop_gift, "method 'onClick'");
    allShopGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // back_title is another listener-only view forwarding to the shared onClick.
    view = Utils.findRequiredView(source, R.id.back_title, "method 'onClick'");
    backTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // location and phone are listener-only; their taps arrive at onClick with the view whose id is
    // location or phone.
    view = Utils.findRequiredView(source, R.id.location, "method 'onClick'");
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone, "method 'onClick'");
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // picture_title is the last listener bound; all 33 listener views are now stored in this
    // object's fields, which unbind relies on.
    view = Utils.findRequiredView(source, R.id.picture_title, "method 'onClick'");
    pictureTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases the views so the delegate and its views can be collected once the screen's view is
   * gone; subclasses that override it must call this version because of the CallSuper rule.
   */
  @Override
  @CallSuper
  public void unbind() {
    // A local copy is used so the field can be cleared first while the delegate's fields are still
    // reachable through the local.
    ShopDetailDelegate target = this.target;
    // Guards against a second call: after the first unbind the field is null, so calling again
    // throws instead of touching views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the rest means that if anything below throws, a retry still hits
    // the guard rather than repeating partial work.
    this.target = null;

    // Every field set in the constructor is nulled, so stale view references on the delegate
    // become null rather than pointing at a detached hierarchy; code using them after unbind must
    // check for null.
    target.mBanner = null;
    target.mBedgeContent = null;
    target.mComplain = null;
    target.mEvaluate = null;
    target.mStar1 = null;
    target.mStar2 = null;
    target.mStar3 = null;
    target.mStar4 = null;
    target.mStar5 = null;
    target.mStar21 = null;
    target.mStar22 = null;
    target.mStar23 = null;
    target.mStar24 = null;
    target.mStar25 = null;
    target.mStar31 = null;
    target.mStar32 = null;
    target.mStar33 = null;
    target.mStar34 = null;
    target.mStar35 = null;
    target.mAddress = null;
    target.mDiscount = null;
    target.mHeadImage = null;
    target.mUser = null;
    target.mComment = null;
    target.mCommentTitle = null;
    target.mCommentIcon = null;
    target.mPay = null;
    target.mTimeAddress = null;
    target.mShopLine = null;
    target.mBgColorAll = null;
    target.mBgColorAll2 = null;
    target.mRecyclerViewHotel = null;
    target.mHotelSettled = null;
    target.mHotelLeave = null;
    target.mAllTime = null;
    target.mMoreMessage = null;
    target.mShopHouseTitle = null;
    target.mShopImageList = null;
    target.mShopOrder = null;
    target.mMoreItemPackage = null;
    target.mMoreItemPackageTitle = null;
    target.mShopPackage = null;
    target.mBadgeRecyclerView = null;
    target.mRecyclerViewFavourableJin = null;
    target.mRecyclerViewGiftPacket = null;
    target.mRecyclerViewUserEvaluate = null;
    target.mRecyclerViewShop = null;
    target.mRecyclerViewFavourableJinTitle = null;
    target.mRecyclerViewSong = null;
    target.mOrderTitle = null;
    target.mSoleTitle = null;
    target.mShopTitle = null;
    target.mOpen1 = null;
    target.mOpen2 = null;
    target.mTime2Title = null;
    target.mClose1 = null;
    target.mClose2 = null;
    target.mLine2 = null;
    target.mLine3 = null;
    target.mTitle = null;
    target.mBack = null;
    target.mBack2 = null;
    target.mComplain2 = null;
    target.scrollView = null;
    target.mBack3 = null;
    target.mComplain3 = null;
    target.mTabLayout = null;
    target.mEvaluateContent = null;
    target.mRightContent = null;
    target.mServe = null;
    target.mShare = null;
    target.mShare2 = null;
    target.mShare3 = null;
    target.content = null;
    target.icon_title = null;
    target.mFlexibleLayout = null;
    target.mMoreItemSong = null;
    target.mMoreItemSongTitle = null;
    target.mMoreGiftPacketTitle = null;
    target.mShopGift = null;
    target.mUserMessage = null;
    target.mItemUp = null;
    target.mItemShow = null;
    target.mBebgeRecyclerView = null;
    target.mRecyclerViewPackage = null;
    target.mItemDiscountMessage = null;
    target.mItemIntegrateMessage = null;
    target.mItemPacketMessage = null;
    target.mBgColor = null;
    target.mLine11 = null;
    target.mLine12 = null;
    target.mFoodUrl = null;
    target.mLine4 = null;
    target.mGiftPacketTitle = null;
    target.mPlanetDiscount = null;
    target.mPlanetCart = null;
    target.mTitleOneIcon = null;
    target.mTitleTwoIcon = null;
    target.mTitleThreeIcon = null;
    target.mTitleOne = null;
    target.mTitleOneLine = null;
    target.mTitleTwo = null;
    target.mTitleTwoLine = null;
    target.mTitleThree = null;
    target.mTitleThreeLine = null;
    target.mContentBottom = null;
    target.mAllShopBt = null;
    target.mMoreGiftPacket = null;
    target.mSvgBg = null;

    // Removing each listener breaks the reference from the view to the anonymous listener and
    // through it to the captured delegate; the held view reference is then dropped as well.
    complainView.setOnClickListener(null);
    complainView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    headImageView.setOnClickListener(null);
    headImageView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    bgColorAll2View.setOnClickListener(null);
    bgColorAll2View = null;
    hotelSettledView.setOnClickListener(null);
    hotelSettledView = null;
    hotelLeaveView.setOnClickListener(null);
    hotelLeaveView = null;
    moreItemPackageView.setOnClickListener(null);
    moreItemPackageView = null;
    orderTitleView.setOnClickListener(null);
    orderTitleView = null;
    soleTitleView.setOnClickListener(null);
    soleTitleView = null;
    titleView.setOnClickListener(null);
    titleView = null;
    backView.setOnClickListener(null);
    backView = null;
    back2View.setOnClickListener(null);
    back2View = null;
    complain2View.setOnClickListener(null);
    complain2View = null;
    complain3View.setOnClickListener(null);
    complain3View = null;
    serveView.setOnClickListener(null);
    serveView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    share2View.setOnClickListener(null);
    share2View = null;
    share3View.setOnClickListener(null);
    share3View = null;
    moreItemSongView.setOnClickListener(null);
    moreItemSongView = null;
    moreGiftPacketTitleView.setOnClickListener(null);
    moreGiftPacketTitleView = null;
    itemUpView.setOnClickListener(null);
    itemUpView = null;
    itemShowView.setOnClickListener(null);
    itemShowView = null;
    titleOneIconView.setOnClickListener(null);
    titleOneIconView = null;
    titleTwoIconView.setOnClickListener(null);
    titleTwoIconView = null;
    titleThreeIconView.setOnClickListener(null);
    titleThreeIconView = null;
    // The listener-only views are cleared the same way; without these fields their listeners could
    // not be reached, since the delegate has no field for them.
    hotelSettledTitleView.setOnClickListener(null);
    hotelSettledTitleView = null;
    timeView.setOnClickListener(null);
    timeView = null;
    allShopGiftView.setOnClickListener(null);
    allShopGiftView = null;
    backTitleView.setOnClickListener(null);
    backTitleView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    // Last of the 33 listener removals; after this the object holds no views and no delegate,
    // matching the state the guard checks for.
    pictureTitleView.setOnClickListener(null);
    pictureTitleView = null;
  }
}
