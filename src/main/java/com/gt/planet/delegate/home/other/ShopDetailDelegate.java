/*
 * Renders one merchant's detail page from a MemberInfoResultBean read from the fragment arguments,
 * and fetches a fresh copy when a stay date range is picked or a type-66 RxBus event arrives.
 * initData stores the bean and calls setData, which rebuilds the tab label list, the banner and
 * every section adapter; init measures views, builds the map chooser popup, installs the scroll
 * listener and subscribes to the bus. The scroll listener and the tab taps share strings, IsClick
 * and the tops of mRightContent, mContentBottom and mEvaluateContent, so the highlighted tab and
 * the title bar style follow the scroll position. Taps in the nested adapters call getDetail or
 * getRoomData, and their responses open bottom popups built by initPopupCars or initPopupHotel.
 * LocationLatitude, LocationLongitude and LocationAddress are written just before the map chooser
 * opens and read by its buttons.
 */
package com.gt.planet.delegate.home.other;

import android.location.Location;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.gt.planet.R;
import com.gt.planet.bean.result.DiscountServiceBean;
import com.gt.planet.bean.result.MemberInfoResultBean;
import com.gt.planet.bean.result.getDetailResultBean;
import com.gt.planet.othercontrol.circleimage.BorderTextView;
import com.gt.planet.othercontrol.circleimage.FlexibleLayout;
import com.gt.planet.othercontrol.circleimage.RoundImageView;
import com.gt.planet.othercontrol.date.DatePopupWindow;
import com.gt.planet.othercontrol.dialog.PopupWindows;
import com.gt.planet.othercontrol.other.CustomScrollView;
import com.gt.planet.othercontrol.other.SvgaUtils;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.util;
import com.youth.banner.Banner;

import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.BarUtils;
import cydezo.com.paperplane.view.list.adapter.CommonAdapter;
import cydezo.com.paperplane.view.radius.RadiusTextView;
import io.reactivex.disposables.CompositeDisposable;
import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SwipeBackLayout;

import android.content.Intent;
import android.view.Gravity;
import butterknife.OnClick;
import com.gt.planet.activity.otheractivity.LoginActivity;
import com.gt.planet.bean.rxbus.dialogRxBusBean;
import com.gt.planet.delegate.home.shopdetail.MyDiscountShopDelegate;
import com.gt.planet.delegate.my.myevaluate.userEvaluateDelegate;
import com.gt.planet.utils.CommonMethod;
import com.gt.planet.utils.LocationUtils;
import com.gt.planet.utils.RxBus;
import com.gt.planet.utils.commonApiUtil;
import com.gt.planet.wxapi.ShareGridDialog;
import cydezo.com.paperplane.utils.commonutil.StringUtils;
import cydezo.com.paperplane.utils.commonutil.ToastUtil;
import android.Manifest;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import com.bumptech.glide.Glide;
import com.gt.planet.othercontrol.banner.DemoData;
import com.gt.planet.othercontrol.circleimage.OnPullListener;
import com.gt.planet.othercontrol.circleimage.OnReadyPullListener;
import com.gt.planet.othercontrol.circleimage.OnRefreshListener;
import com.gt.planet.othercontrol.dialog.AlertIOSDialog;
import cydezo.com.paperplane.view.list.adapter.ViewHolder;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import com.youth.banner.BannerConfig;
import android.graphics.Outline;
import android.graphics.Paint;
import android.support.annotation.RequiresApi;
import android.support.percent.PercentRelativeLayout;
import android.view.ViewOutlineProvider;
import com.gt.planet.bean.result.hotelRoomDetailResultBean;
import com.gt.planet.utils.GlideImageLoader;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import cydezo.com.paperplane.utils.commonutil.DoubleCalcUtils;
import android.support.v7.widget.LinearLayoutManager;
import com.bumptech.glide.request.RequestOptions;
import com.gt.planet.othercontrol.other.SpacesItemDecoration;
import com.gt.planet.utils.TimeUtils;
import android.arch.lifecycle.Lifecycle;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.view.ViewGroup;
import com.common.network_lib.network.rxjava.observable.ResultTransformer;
import com.common.network_lib.network.rxjava.observer.BaseObserver;
import com.gt.planet.bean.rxbus.SocketRxBusBean;
import com.gt.planet.delegate.myplanet.ApplyPlanetCarDelegate;
import com.gt.planet.net.StarHttp;
import com.gt.planet.othercontrol.other.BlurUtil;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import cydezo.com.paperplane.utils.commonutil.ImageUtils;
import cydezo.com.paperplane.view.list.adapter.OnItemClickListener;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TreeMap;
import okhttp3.RequestBody;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.widget.Button;
import com.amap.api.maps.model.LatLng;
import com.common.network_lib.network.rxjava.observable.DialogTransformer;
import java.net.URISyntaxException;
import android.annotation.SuppressLint;
import android.text.Html;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.gt.planet.activity.otheractivity.ImagePagerActivity;
import com.gt.planet.othercontrol.picture.MyGridLayoutManager;
import java.util.Random;
import android.content.ContentResolver;
import android.support.annotation.DrawableRes;
import com.gt.planet.activity.otheractivity.verificationActivity;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.view.WindowManager;
import com.gt.planet.othercontrol.date.CalendarUtil;
import com.gt.planet.othercontrol.date.DateInfo;
import com.gt.planet.utils.ScreenUtils;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Shop detail screen, built from a MemberInfoResultBean passed in the fragment arguments. It also
 * receives SvgaUtils animation state callbacks.
 * Shop detail page. The scroll position drives which tab is highlighted and how opaque the title
 * bar is. The banner acts as a pullable header above the scroll view.
 * Shop detail page. It lists discounts, comments, shops, badges, packages, rooms and gifts from a
 * single MemberInfoResultBean.
 * Shop detail page. Lists the member's shops with map navigation, packages and gift packs, and
 * opens item details in bottom popups.
 * Screen for one shop's detail: binds comment, hotel room and discount lists, each built by one of
 * the adapter factories below.
 * 商店详情页面
 * 商家详情
 */
public class ShopDetailDelegate extends PlaneDelegate implements SvgaUtils.OnAnimationState {
    //返回键
    @BindView(R.id.back)
    TextView mBack;
    //返回键
    @BindView(R.id.back2)
    TextView mBack2;
    //返回键
    @BindView(R.id.back3)
    TextView mBack3;
    //等级特权展示 已取得勋章
    @BindView(R.id.badgeRecyclerView)
    RecyclerView mBadgeRecyclerView;
    //优惠服务
    @BindView(R.id.planet_discount)
    LinearLayout mPlanetDiscount;
    @BindView(R.id.time_address)
    RelativeLayout mTimeAddress;
    @BindView(R.id.tablayout)
    LinearLayout mTabLayout;
    @BindView(R.id.shop_title)
    LinearLayout mShopTitle;
    @BindView(R.id.title)
    RelativeLayout mTitle;
    @BindView(R.id.scrollView)
    CustomScrollView scrollView;
    @BindView(R.id.comment)
    TextView mComment;
    @BindView(R.id.discount)
    TextView mDiscount;
    //更多服务title
    @BindView(R.id.serve)
    TextView mServe;
    @BindView(R.id.head_image)
    RoundImageView mHeadImage;
    @BindView(R.id.user)
    TextView mUser;
    @BindView(R.id.comment_icon)
    ImageView mCommentIcon;
    //更多评论
    @BindView(R.id.comment_title)
    RelativeLayout mCommentTitle;
    @BindView(R.id.star1)
    TextView mStar1;
    @BindView(R.id.star2)
    TextView mStar2;
    @BindView(R.id.star3)
    TextView mStar3;
    @BindView(R.id.star4)
    TextView mStar4;
    @BindView(R.id.star5)
    TextView mStar5;
    @BindView(R.id.bebge_RecyclerView)
    RecyclerView mBebgeRecyclerView;
    @BindView(R.id.line4)
    TextView mLine4;
    @BindView(R.id.sole_title)
    RelativeLayout mSoleTitle;
    @BindView(R.id.bedge_content)
    TextView mBedgeContent;
    @BindView(R.id.bg_color)
    RelativeLayout mBgColor;
    @BindView(R.id.bg_color_all)
    TextView mBgColorAll;
    @BindView(R.id.line3)
    TextView mLine3;
    @BindView(R.id.shop_line)
    TextView mShopLine;
    @BindView(R.id.line2)
    TextView mLine2;
    @BindView(R.id.more_message)
    RelativeLayout mMoreMessage;
    @BindView(R.id.evaluate_content)
    LinearLayout mEvaluateContent;
    @BindView(R.id.planet_cart)
    LinearLayout mPlanetCart;
    @BindView(R.id.right_content)
    LinearLayout mRightContent;
    /**
     * Status bar height in pixels, set in init. It pads the title bar and is subtracted again in
     * initTabData so the target section lands below the status bar and the title.
     */
    int Barheight;
    //开张时间1
    @BindView(R.id.open1)
    TextView mOpen1;
    //第一个开业结束时间
    @BindView(R.id.close1)
    TextView mClose1;
    //分享
    @BindView(R.id.share)
    TextView mShare;
    //开张时间2
    @BindView(R.id.open2)
    TextView mOpen2;
    //第二个开业结束时间
    @BindView(R.id.close2)
    TextView mClose2;
    @BindView(R.id.content)
    RelativeLayout content;
    @BindView(R.id.content_bottom)
    RelativeLayout mContentBottom;
    //投诉
    @BindView(R.id.complain)
    TextView mComplain;
    @BindView(R.id.svg_bg)
    TextView mSvgBg;
    @BindView(R.id.user_message)
    RelativeLayout mUserMessage;
    @BindView(R.id.item_up)
    ImageView mItemUp;
    //投诉
    @BindView(R.id.complain2)
    TextView mComplain2;
    //分享
    @BindView(R.id.share2)
    TextView mShare2;
    //投诉
    @BindView(R.id.complain3)
    TextView mComplain3;
    //分享
    @BindView(R.id.share3)
    TextView mShare3;
    @BindView(R.id.bg_color_all2)
    TextView mBgColorAll2;
    @BindView(R.id.order_title)
    RelativeLayout mOrderTitle;
    @BindView(R.id.icon_title)
    RelativeLayout icon_title;
    @BindView(R.id.item_show)
    RelativeLayout mItemShow;
    //照片数量
    @BindView(R.id.shop_image_list)
    RadiusTextView mShopImageList;
    @BindView(R.id.address)
    TextView mAddress;
    @BindView(R.id.all_time)
    RadiusTextView mAllTime;
    //全部门店按钮
    @BindView(R.id.all_shop_bt)
    BorderTextView mAllShopBt;
    @BindView(R.id.food_url)
    TextView mFoodUrl;
    @BindView(R.id.ffv)
    FlexibleLayout mFlexibleLayout;
    //评论区
    @BindView(R.id.recyclerView_user_evaluate)
    RecyclerView mRecyclerViewUserEvaluate;
    @BindView(R.id.recyclerView_shop)
    RecyclerView mRecyclerViewShop;
    @BindView(R.id.recyclerView_hotel)
    RecyclerView mRecyclerViewHotel;
    @BindView(R.id.hotel_leave)
    TextView mHotelLeave;
    @BindView(R.id.hotel_settled)
    TextView mHotelSettled;
    //更多优惠服务title按钮
    @BindView(R.id.recyclerView_favourable_jin_title)
    RelativeLayout mRecyclerViewFavourableJinTitle;
    @BindView(R.id.recyclerView_favourable_jin)
    RecyclerView mRecyclerViewFavourableJin;
    @BindView(R.id.gift_packet_title)
    LinearLayout mGiftPacketTitle;
    @BindView(R.id.recyclerView_gift_packet)
    RecyclerView mRecyclerViewGiftPacket;
    //更多礼包、服务
    @BindView(R.id.more_gift_packet)
    BorderTextView mMoreGiftPacket;
    //更多礼包
    @BindView(R.id.more_gift_packet_title)
    RelativeLayout mMoreGiftPacketTitle;
    //门店优惠套餐recyclerView
    @BindView(R.id.recyclerView_package)
    RecyclerView mRecyclerViewPackage;
    //更多套餐
    @BindView(R.id.more_item_package)
    BorderTextView mMoreItemPackage;
    //更多套餐title
    @BindView(R.id.more_item_package_title)
    RelativeLayout mMoreItemPackageTitle;
    @BindView(R.id.recyclerView_song)
    RecyclerView mRecyclerViewSong;
    @BindView(R.id.more_item_song)
    TextView mMoreItemSong;
    @BindView(R.id.more_item_song_title)
    RelativeLayout mMoreItemSongTitle;
    @BindView(R.id.star21)
    TextView mStar21;
    @BindView(R.id.star22)
    TextView mStar22;
    @BindView(R.id.star23)
    TextView mStar23;
    @BindView(R.id.star24)
    TextView mStar24;
    @BindView(R.id.star25)
    TextView mStar25;
    @BindView(R.id.star31)
    TextView mStar31;
    @BindView(R.id.star32)
    TextView mStar32;
    @BindView(R.id.star33)
    TextView mStar33;
    @BindView(R.id.star34)
    TextView mStar34;
    @BindView(R.id.star35)
    TextView mStar35;
    @BindView(R.id.title_one_icon)
    RelativeLayout mTitleOneIcon;
    @BindView(R.id.title_two_icon)
    RelativeLayout mTitleTwoIcon;
    @BindView(R.id.title_three_icon)
    RelativeLayout mTitleThreeIcon;
    @BindView(R.id.title_one_line)
    TextView mTitleOneLine;
    @BindView(R.id.title_two_line)
    TextView mTitleTwoLine;
    @BindView(R.id.title_three_line)
    TextView mTitleThreeLine;
    @BindView(R.id.item_discount_message)
    LinearLayout mItemDiscountMessage;
    @BindView(R.id.item_integrate_message)
    LinearLayout mItemIntegrateMessage;
    @BindView(R.id.item_packet_message)
    LinearLayout mItemPacketMessage;
    @BindView(R.id.shop_house_title)
    LinearLayout mShopHouseTitle;
    @BindView(R.id.time2_title)
    LinearLayout mTime2Title;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.evaluate)
    TextView mEvaluate;
    @BindView(R.id.line11)
    TextView mLine11;
    @BindView(R.id.line12)
    TextView mLine12;
    @BindView(R.id.shop_package)
    LinearLayout mShopPackage;
    @BindView(R.id.shop_gift)
    LinearLayout mShopGift;
    @BindView(R.id.shop_order)
    ImageView mShopOrder;
    @BindView(R.id.pay)
    LinearLayout mPay;
    @BindView(R.id.title_one)
    TextView mTitleOne;
    @BindView(R.id.title_two)
    TextView mTitleTwo;
    @BindView(R.id.title_three)
    TextView mTitleThree;

    private CommonAdapter<MemberInfoResultBean.CommentPageEntity.RecordsEntity> comment;
    private CommonAdapter<MemberInfoResultBean.CommentPageEntity.RecordsEntity.ImageListEntity> EvaluateFinishAdapter;
    private CommonAdapter<String> EvaluateFinishlabelAdapter;
    private CommonAdapter<MemberInfoResultBean.badgeListEntity> BadgeAdapter;
    private CommonAdapter<MemberInfoResultBean.badgeListEntity> BadgeListAdapter;
    //全部门店
    private CommonAdapter<MemberInfoResultBean.ShopListEntity> mShop;
    private CommonAdapter<MemberInfoResultBean.roomListEntity> mAdapterHotel;
    private CommonAdapter<MemberInfoResultBean.roomDetailListEntity> HotelAdapter;
    //优惠服务
    private CommonAdapter<MemberInfoResultBean.DisCountPageBean.RecordsEntity> mAdapterServe;
    private CommonAdapter<MemberInfoResultBean.GiftPageEntity.RecordsEntity> mAdapterGift;
    private CommonAdapter<MemberInfoResultBean.ItemListEntity> mSong;
    //套餐
    private CommonAdapter<MemberInfoResultBean.ItemListEntity.NewItemListEntity> mSongItem;
    //礼品
    private CommonAdapter<MemberInfoResultBean.GiftPageEntity.RecordsEntity.ItemListEntity> mSongGiftItem;
    private CommonAdapter<MemberInfoResultBean.GiftPageEntity.RecordsEntity.ActivityGiftVOEntity> mSongGiftItemNotBuy;
    private CommonAdapter<MemberInfoResultBean.BeautyPageEntity.RecordsEntity> mPackageList;
    private PopupWindow mPopHotelWindow;
    private getDetailResultBean mGetDetailBean;
    private DiscountServiceBean serverBean;
    /**
     * One shared decoration instance, so setData can remove it before adding it and a second
     * setData call does not stack the spacing twice on the badge grid.
     */
    private SpacesItemDecoration mBadgeDecoration = new SpacesItemDecoration(47, 3);

    //会员详情
    MemberInfoResultBean Memberbean;

    /**
     * Filled from the tapped shop row, or from the member for the address row, just before the map
     * popup opens.
     */
    //经度
    //纬度
    String LocationAddress, LocationLatitude, LocationLongitude;
    ScaleAnimation animation;
    /**
     * Stay range from the date picker. The plain pair feeds the check-in and check-out labels and
     * is restored by setData after a reload; the pair ending in 2 is joined with " 0:0:0" and
     * turned into milliseconds for getData.
     */
    private String mStartTime, mEndTime, mStartTime2, mEndTime2;
    private String mServiceDate;
    //当前位置
    Location NowLocation;

    private int Height;
    private boolean isScroll;
    /**
     * Holds the RxBus subscription made in initRxbus; onDestroy disposes and clears it.
     */
    protected CompositeDisposable mDisposable;
    private SwipeBackLayout mSwipeBackLayout;
    PopupWindow popup;
    DatePopupWindow popupWindow;
    SvgaUtils svgaUtils;
    private View view;
    /**
     * Whether the header panel is expanded; showItemAnimate flips it each time it runs and picks
     * the animation direction from its old value.
     */
    private boolean show = false;
    /**
     * Receives the window position of mRecyclerViewSong when initScroll runs.
     */
    int[] location = new int[2];
    /**
     * Last y reported by the scroll listener. onFragmentResult uses it to pick the status bar
     * style when a child page returns.
     */
    int lastScrollY = 0;
    /**
     * Reused list for the first two comment records; setData clears it before refilling so a
     * reload does not append duplicates.
     */
    private List<MemberInfoResultBean.CommentPageEntity.RecordsEntity> commentPreview = new ArrayList<>();
    /**
     * Map chooser popup, built once in initPopupWindow and shown from the address row and from
     * each shop row.
     */
    private PopupWindows popupWindows = null;
    /**
     * Item detail bottom popup. initPopupCars builds a new one on each open, and its dismiss paths
     * set it back to null.
     */
    private PopupWindows popupCars = null;
    /**
     * Guards the blurred background of the expanded panel so BlurUtil runs at most once per
     * fragment instance.
     */
    private boolean IsBgColor = false;
    /**
     * Same one-time guard for the blurred background of the badge dialog.
     */
    private boolean IsBgColor2 = false;
    //是否还能投诉
    private boolean IsComplain = true;
    /**
     * Sent to getMemberInfo only when it is not -1; newInstance with four arguments sets it.
     */
    private int activityId = -1;
    //从哪个页面进入的详情页面
    private int mFromType = -1;
    /**
     * Title bar stage written by the scroll listener: 0 at the top, then 1 to 4 as y passes 0,
     * 100, 200 and 300.
     */
    private int mType = 0;
    int scrollViewHeight = 0;
    private int userMessageHeight = 0;
    /**
     * Labels of the tabs that have content, in the fixed order set by setData; tab taps and
     * initTabData use an index into this list.
     */
    ArrayList<String> strings = new ArrayList<>();
    /**
     * True while the header panel is expanded; the pull listener skips showItemAnimate then, so
     * pulling again does not toggle it back.
     */
    private boolean IsPulling = false;
    private PopupWindows popupHotel = null;
    /**
     * True when at least one of the three map packages checked in initPopupWindow is installed;
     * the address row shows a toast instead of the chooser when it is false.
     */
    private boolean IsMap = false;
    /**
     * Comment records in the same order as the comment adapter rows, so an image tap can look up
     * its row's full image list by row position.
     */
    List<MemberInfoResultBean.CommentPageEntity.RecordsEntity> ImageBeanList = new ArrayList<>();
    /**
     * Animation keys indexed by badge type minus one, used for every badge type except 6 and 7.
     */
    private String[] svgType = {"bedge_planet_privi", "bedge_jin_planet", "bedge_gift", "bedge_packet_icon",
            "bedge_shop", "bedge_sole", "bedge_good", "bedge_money", "jifentongyong", "bedge_planet_privi",
            "bedge_jin_planet"};
    /**
     * Keys for type 6 badges, indexed by level minus one; svgGoodType below serves type 7 the same
     * way.
     */
    private String[] svgSoleType = {"bedge_sole1", "bedge_sole3", "bedge_sole"};
    private String[] svgGoodType = {"bedge_good1", "bedge_good3", "bedge_good2"};
    /**
     * 星星ID
     */
    private int[] starId = {R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5};
    /**
     * Set by a tab tap so the scroll listener stops picking tabs from y while the smooth scroll
     * runs; onScrollFinishChanged clears it.
     */
    private boolean IsClick = false;
    /**
     * Group and child indexes of the last picked check-in and check-out days; all four must differ
     * from -1 before setTime restores them in the picker.
     */
    private int startGroup = -1;
    private int endGroup = -1;
    private int startchild = -1;
    private int endchild = -1;
    int mItemPlanetCount = 0;
    private boolean IsShowShop = false;
    /**
     * Cap on how many items the item and gift previews show across all cards, counted by setData.
     */
    private int GiftNumber = 5;
    /**
     * When not -1, init scrolls to the discount section after layout.
     */
    private int mItemId = -1;
    /**
     * Number of shops in the member's list, set in setData and read by the shop and hotel row
     * adapters.
     */
    private int mTotal = 0;
    /**
     * Image URLs for the comment viewer; rows append to it on bind and the image tap clears and
     * refills it before use.
     */
    ArrayList<String> selectedImages = new ArrayList<>();

    /**
     * Stores only the bean, so initData reads -1 for type, activityId and mItemId.
     */
    public static ShopDetailDelegate newInstance(MemberInfoResultBean bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        ShopDetailDelegate fragment = new ShopDetailDelegate();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stores the bean with the entry source, the activity id sent to getMemberInfo and the item id
     * that triggers the scroll to the discount section.
     */
    public static ShopDetailDelegate newInstance(MemberInfoResultBean bean, int from,
                                                 int activityId, int mItemId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        bundle.putInt("type", from);
        bundle.putInt("activityId", activityId);
        bundle.putInt("mItemId", mItemId);
        ShopDetailDelegate fragment = new ShopDetailDelegate();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected Object setLayout() {
        return R.layout.delegate_shop_detail;
    }

    /**
     * The bundle read here carries the keys written by newInstance. The bean is saved in
     * LocalDataManager and then setData builds the page; without a bean nothing is bound.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(), R.color.transparent), true);
        mFromType = savedInstanceState.getInt("type", -1);
        activityId = savedInstanceState.getInt("activityId", -1);
        mItemId = savedInstanceState.getInt("mItemId", -1);
        Memberbean = (MemberInfoResultBean) savedInstanceState.getSerializable("bean");
        if (Memberbean != null) {
            LocalDataManager.getInstance().saveMemberBean(Memberbean);
            setData();
        }
    }

    /**
     * Pushes the floating icon row down by the status bar height plus 5 and pads the title bar by
     * the status bar height, so both sit below the transparent status bar.
     */
    @Override
    protected void init() {
        Barheight = BarUtils.getStatusBarHeight(getContext());
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) icon_title.getLayoutParams();
        layoutParams.setMargins(0, Barheight + 5, 0, 0);
        icon_title.setLayoutParams(layoutParams);
        mTitle.setPadding(0, Barheight, 0, 0);
        initFlexibleLayout();
        initUI();
        initPopupWindow();
        initScroll();
        initRxbus();
        // mItemId comes from the four-argument newInstance; any value other than -1 triggers the
        // jump.
        if (mItemId!=-1){
            // scroll to the discount section once the layout has been measured
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    // Target y is the discount block's top inside mRightContent plus
                    // mRightContent's top plus the status bar, minus the title height; for tops
                    // 600 and 400, status bar 60 and title 150 the view scrolls to 910.
                    int height = getStatusBarHeight(getContext());
                    scrollView.smoothScrollTo(0, mPlanetDiscount.getTop() + mRightContent.getTop()+height-mTitle.getHeight());
                }
            });
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Restores the status bar after a child page returns. The last argument is true only while
        // lastScrollY is zero or negative.
        util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(), R.color.transparent),
                lastScrollY > 0 ? false : true);
        // Request 111 is the complaint page opened from initComplain. A successful result sets
        // IsComplain to false, so later taps show the NullDelegate notice instead.
        if (requestCode == 111){
            if (resultCode == RESULT_OK) {
                IsComplain = false;
            }
        }
    }

    /**
     * Restores the status bar style, ends the bus subscription and closes a badge dialog that is
     * still open.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(), R.color.transparent),
                false);
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable.clear();
        }
        if (popup != null) popup.dismiss();
        // Entry source 5 posts a dialogRxBusBean with 1 when this page goes away.
        if (mFromType == 5) {
            RxBus.get().post(new dialogRxBusBean(1));
        }
    }

    /**
     * Routes every bound view id. Most handlers return early when CommonMethod.isFastClick reports
     * true, and handlers that need a login open LoginActivity with type 6, an empty url and a
     * slide-in animation instead.
     */
    @OnClick({R.id.hotel_settled_title, R.id.more_item_package, R.id.head_image, R.id.hotel_leave, R.id.hotel_settled, R.id.address, R.id.time, R.id.bg_color_all2,
            R.id.title, R.id.title_three_icon, R.id.title_two_icon, R.id.title_one_icon, R.id.more_gift_packet_title, R.id.item_up, R.id.item_show, R.id.more_item_song, R.id.all_shop_gift,
            R.id.share2, R.id.share3, R.id.share, R.id.order_title, R.id.sole_title, R.id.back_title, R.id.complain3, R.id.location, R.id.phone,
            R.id.comment, R.id.serve, R.id.picture_title, R.id.back, R.id.complain, R.id.back2, R.id.complain2})
    public void onClick(View view) {
        switch (view.getId()) {
            // back pops this delegate directly, while back_title and back2 go through the
            // activity's back handling.
            case R.id.back:  //返回
                util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(), R.color.transparent),
                        true);
                pop();
                break;
            case R.id.back_title:  //返回
                if (CommonMethod.isFastClick()) {
                    return;
                }
                util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(), R.color.transparent),
                        true);
                getActivity().onBackPressed();
                break;
            case R.id.back2:  //返回
                util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(), R.color.transparent),
                        true);
                getActivity().onBackPressed();
                break;
            case R.id.share://分享
            case R.id.share2:
            case R.id.share3:
                initShare();
                break;
            case R.id.complain://投诉
            case R.id.complain2:
            case R.id.complain3:
                initComplain();
                break;
            // Opens the comment list page with request code 99.
            case R.id.comment:
                if (CommonMethod.isFastClick()) {
                    return;
                }
                startForResult(userEvaluateDelegate.newInstance(), 99);
                break;
            case R.id.phone://电话
                if (CommonMethod.isFastClick()) {
                    return;
                }
                ShowDialog();
                break;
            // A non-blank food URL wins and opens as a web page titled 外卖; otherwise the beauty
            // booking URL opens through goH5Common2 with "1".
            case R.id.order_title: //外卖
                if (LocalDataManager.getInstance().isLogin()) {
                    if (!StringUtils.isSpace(Memberbean.getFoodUrl()))
                        commonApiUtil.goH5Web(getActivity(), Memberbean.getFoodUrl(), "外卖");
                    else
                        commonApiUtil.goH5Common2(getActivity(), Memberbean.getBeautyBookingUrl(), "1");
                } else {
                    Intent mIntent = new Intent();
                    mIntent.setClass(getActivity(), LoginActivity.class);
                    mIntent.putExtra("type", 6);
                    mIntent.putExtra("url", "");
                    startActivity(mIntent);
                    getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.activity_stay);
                }
                break;

            // Request code 88 is used by several pages opened from here.
            case R.id.more_gift_packet_title: //更多礼包
                if (CommonMethod.isFastClick()) {
                    return;
                }
                startForResult(giftShopDelegate.newInstance(), 88);
                break;

            case R.id.serve://酒店套餐
                if (CommonMethod.isFastClick()) {
                    return;
                }
                if (LocalDataManager.getInstance().isLogin())
                    startForResult(MyDiscountShopDelegate.newInstance(), 88);
                else {
                    Intent mIntent = new Intent();
                    mIntent.setClass(getActivity(), LoginActivity.class);
                    mIntent.putExtra("type", 6);
                    mIntent.putExtra("url", "");
                    startActivity(mIntent);
                    getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.activity_stay);
                }
                break;

            // Opened with start, so no result comes back, unlike the item page below.
            case R.id.more_item_package: //更多套餐
                if (CommonMethod.isFastClick()) {
                    return;
                }
                start(packageShopDelegate.newInstance(Memberbean));
                break;

            case R.id.more_item_song://更多项目
                if (CommonMethod.isFastClick()) {
                    return;
                }
                startForResult(itemShopDelegate.newInstance(Memberbean), 88);
                break;

            case R.id.sole_title://买单
                if (CommonMethod.isFastClick()) {
                    return;
                }
                if (LocalDataManager.getInstance().isLogin()) {
                    if (Memberbean != null)
                        startForResult(BuyDetailDelegate.newInstance(Memberbean), 88);
                } else {
                    Intent mIntent = new Intent();
                    mIntent.setClass(getActivity(), LoginActivity.class);
                    mIntent.putExtra("type", 6);
                    mIntent.putExtra("url", "");
                    startActivity(mIntent);
                    getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.activity_stay);
                }
                break;
            // Copies each album image into a new entity whose number is its index as text, so 3
            // images get "0", "1" and "2". An empty album opens nothing.
            case R.id.head_image: //更多照片
                if (CommonMethod.isFastClick()) {
                    return;
                }
                //集合
                if (Memberbean.getAlbumList().size() > 0) {
                    List<MemberInfoResultBean.albumListEntity> list = new ArrayList<>();
                    for (int i = 0; i < Memberbean.getAlbumList().size(); i++) {
                        MemberInfoResultBean.albumListEntity albumListEntity = new MemberInfoResultBean
                                .albumListEntity();
                        albumListEntity.setImage(Memberbean.getAlbumList().get(i).getImage());
                        albumListEntity.setNumber(String.valueOf(i));
                        list.add(albumListEntity);
                    }
                    startForResult(shopPicturesDelegate.newInstance(list), 88);
                }
                break;
            // Loads the member's own coordinates and address, replacing any set by a shop row or
            // the device location, so the map buttons navigate to the member.
            case R.id.address://定位地址

                if (CommonMethod.isFastClick()) {
                    return;
                }
                LocationLatitude = Memberbean.getMemberLatitude();
                LocationLongitude = Memberbean.getMemberLongitude();
                LocationAddress = Memberbean.getMemberAddress();
                if (!IsMap)
                    ToastUtil.getInstance().showShortToastCenter("你尚未安装地图");
                else
                    popupWindows.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
            // Finds the index of the 特权 label in strings, scrolls there with initTabData and
            // highlights tab 0. The other two cases do the same for 评价 and 门店, so with strings
            // ["评价","门店"] tapping the third icon scrolls with index 1.
            case R.id.title_one_icon:
                IsClick = true;
                for (int i = 0; i < strings.size(); i++) {
                    if ("特权".equals(strings.get(i))) {
                        initTabData(i);
                        Selected(0);
                    }
                }
                break;
            case R.id.title_two_icon:
                IsClick = true;
                for (int i = 0; i < strings.size(); i++) {
                    if ("评价".equals(strings.get(i))) {
                        initTabData(i);
                        Selected(1);
                    }
                }
                break;
            case R.id.title_three_icon:
                IsClick = true;
                for (int i = 0; i < strings.size(); i++) {
                    if ("门店".equals(strings.get(i))) {
                        initTabData(i);
                        Selected(2);
                    }
                }
                break;
            // All three ids toggle the header panel through showItemAnimate.
            case R.id.item_up://收起
            case R.id.item_show://展开
            case R.id.bg_color_all2:
                showItemAnimate();
                break;
            // Opens the user introduction as a web page with an empty title.
            case R.id.time:
                if (Memberbean.getUserIntroduction() != null) {
                    commonApiUtil.goH5Common(getActivity(), Memberbean.getUserIntroduction(), "");
                }
                break;
            // A new date picker opens only when none exists; the picker's callbacks set
            // popupWindow back to null.
            case R.id.hotel_settled_title:
            case R.id.hotel_settled:
                if (CommonMethod.isFastClick()) {
                    return;
                }
                if (popupWindow == null)
                    setTime(view);
                break;
            case R.id.hotel_leave:
                if (CommonMethod.isFastClick()) {
                    return;
                }
                if (popupWindow == null)
                    setTime(view);
                break;
        }
    }

    /**
     * 投诉与举报
     */
    private void initComplain() {
        // Logged out opens LoginActivity. Logged in opens the complaint page only when the member
        // accepts advice and no complaint succeeded yet; both other cases show the same
        // NullDelegate notice.
        if (CommonMethod.isFastClick()) {
            return;
        }
        if (LocalDataManager.getInstance().isLogin()) {
            if (Memberbean.isAdvice()) {
                if (IsComplain)
                    startForResult(ComplainDelegate.newInstance(), 111);
                else
                    start(NullDelegate.newInstance(1, "投诉与举报", "一天只能投诉一次哦！"));
            } else
                start(NullDelegate.newInstance(1, "投诉与举报", "一天只能投诉一次哦！"));
        } else {
            Intent mIntent = new Intent();
            mIntent.setClass(getActivity(), LoginActivity.class);
            mIntent.putExtra("type", 6);
            mIntent.putExtra("url", "");
            startActivity(mIntent);
            getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.activity_stay);
        }
    }

    /**
     * 分享
     */
    private void initShare() {
        if (CommonMethod.isFastClick()) {
            return;
        }
        // When util.goInstalledWX reports true, a toast is shown and no share dialog opens.
        if (util.goInstalledWX(getContext())){
            ToastUtil.getInstance().show(getContext(), false);
            return;
        }
        // At least one share URL must exist, else the share button is hidden and no dialog opens.
        // The dialog gets a fixed link, title and image; the H5 URL goes to setCircleUrl and the
        // applet URL to setContent.
        if (Memberbean.getSharingWxAppletUrl() != null || Memberbean.getSharingH5Url() != null) {
            mShare.setVisibility(View.VISIBLE);
            ShareGridDialog bottomShareDialog = new ShareGridDialog(getContext(),
                     null);
            // 分享连接
            bottomShareDialog.setUrl("http://blog.example/share");
            // 分享标题
            bottomShareDialog.setTitle("多粉");
            if (Memberbean.getSharingH5Url() != null)
                bottomShareDialog.setCircleUrl(Memberbean.getSharingH5Url());
            if (Memberbean.getSharingWxAppletUrl() != null)
                bottomShareDialog.setContent(Memberbean.getSharingWxAppletUrl());
            // 分享图片
            bottomShareDialog.setImgUrl("http://avatar.example/share.jpg");
            bottomShareDialog.show();
        } else
            mShare.setVisibility(View.GONE);
    }

    /**
     * 窗口加载完成后，设置banner的高度
     */
    private void initUI() {
        // Runs after the first layout, when the banner has a measured size. The null check covers
        // the view being unbound before the runnable runs.
        mBanner.post(new Runnable() {
            @Override
            public void run() {
                if (mBanner != null) {
                    // New height is the measured height plus the status bar minus 15, so 500 with
                    // a 60-pixel bar becomes 545. Fresh LayoutParams drop any rules or margins the
                    // layout file set.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mBanner.getWidth(),
                            mBanner.getHeight()+Barheight - 15
                    );
                    mBanner.setLayoutParams(params);
                }
            }
        });
        // Both this post and the next one store the measured scroll view height, in
        // scrollViewHeight and Height.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                if (scrollView != null) {
                    scrollViewHeight = scrollView.getHeight();
                }
            }
        });
        // Seeds the map coordinates with the device position; the address row or a shop row
        // replaces them before the chooser opens.
        NowLocation = LocationUtils.getInstance(getContext()).showLocation();
        if (NowLocation != null) {
            LocationLatitude = String.valueOf(NowLocation.getLatitude());
            LocationLongitude = String.valueOf(NowLocation.getLongitude());
        }
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                if (scrollView != null) {
                    Height = scrollView.getHeight();
                }
            }
        });
        // Base height of the header block, the start and end value of the expand animation in
        // showItemAnimate.
        mUserMessage.post(new Runnable() {
            @Override
            public void run() {
                if (mUserMessage != null) {
                    userMessageHeight = mUserMessage.getHeight();
                }
            }
        });
    }

    /**
     * Colours tab i in yellow3 with its underline shown and the other two black with underlines
     * INVISIBLE, which keeps their space; any other value changes nothing.
     */
    public void Selected(int i) {
        switch (i) {
            case 0:
                mTitleOne.setTextColor(ContextCompat.getColor(getActivity(), R.color.yellow3));
                mTitleOneLine.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.yellow3));
                mTitleTwo.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                mTitleTwoLine.setVisibility(View.INVISIBLE);
                mTitleOneLine.setVisibility(View.VISIBLE);

                mTitleThree.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                mTitleThreeLine.setVisibility(View.INVISIBLE);
                break;
            case 1:
                mTitleOne.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                mTitleOneLine.setVisibility(View.INVISIBLE);
                mTitleTwoLine.setVisibility(View.VISIBLE);

                mTitleTwo.setTextColor(ContextCompat.getColor(getActivity(), R.color.yellow3));
                mTitleTwoLine.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.yellow3));

                mTitleThree.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                mTitleThreeLine.setVisibility(View.INVISIBLE);
                break;
            case 2:
                mTitleOne.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                mTitleOneLine.setVisibility(View.INVISIBLE);
                mTitleThreeLine.setVisibility(View.VISIBLE);

                mTitleTwo.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                mTitleTwoLine.setVisibility(View.INVISIBLE);

                mTitleThree.setTextColor(ContextCompat.getColor(getActivity(), R.color.yellow3));
                mTitleThreeLine.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.yellow3));
                break;
            default:
                break;
        }

    }

    /**
     * Installs the listener that keeps the highlighted tab and the title bar style in line with
     * the scroll position.
     */
    private void initScroll() {

        // Stores mRecyclerViewSong's window position in location as it is when this runs.
        mRecyclerViewSong.getLocationInWindow(location);

        scrollView.OnScrollChange(new CustomScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldX, int oldY) {//滚动监听事件y表示页面滚动的坐标

                Log.d("OnScrollChange",String.valueOf(y) + "==" + String.valueOf(oldY));

                // The listener can fire after the fragment has left its activity; every colour
                // lookup below needs it.
                if(getActivity()==null){
                    return;
                }

                // Recorded before the tab logic so onFragmentResult sees the newest position.
                lastScrollY = y;

                    // Only a user scroll picks the tab; after a tap IsClick holds the tapped tab
                    // until the smooth scroll finishes.
                    if(!IsClick){
                        // Two tabs pick one boundary. 特权 with 评价 switches at mContentBottom's top;
                        // 特权 with 门店 switches after the comment block; 评价 with 门店 adds the status
                        // bar height. With top 1200, comment block 800 and bar 60, the last case
                        // picks 评价 at y 1900 and 门店 at 2100.
                        if (strings.size() == 2) {
                            if(strings.contains("特权")){
                                if (strings.contains("评价")) {
                                    if (getActivity() != null) {
                                        if (y < mContentBottom.getTop()) {
                                            Selected(0);
                                        } else {
                                            Selected(1);
                                        }
                                    }
                                } else {
                                    if (y < mContentBottom.getTop() + mEvaluateContent.getHeight()) {
                                        Selected(0);
                                    } else {
                                        Selected(2);
                                    }
                                }
                            }else{
                                int px = getStatusBarHeight(getContext());
                                if (y >  mContentBottom.getTop() + mEvaluateContent.getHeight()  + px) {
                                    Selected(2);
                                } else {
                                    Selected(1);
                                }
                            }

                        } else if (strings.size() == 3) {
                            // Three tabs: above mContentBottom's top is 特权, inside the comment
                            // block is 评价, below it is 门店. With one tab or none the highlight is
                            // not changed by scrolling.
                            if (y < mContentBottom.getTop()) {
                                Selected(0);
                            } else if (y > mContentBottom.getTop() && y < mContentBottom.getTop() + mEvaluateContent.getHeight()) {
                                Selected(1);
                            } else {
                                Selected(2);
                            }
                        }
                    }



                // Title stages: under 100 faint background, 100 to 200 a stronger one, 200 to 300
                // the second set of buttons, over 300 white with the third set. A y of exactly
                // 100, 200 or 300 matches no branch and keeps the previous look.
                if (y > 0) {
                    mTitle.setVisibility(View.VISIBLE);
                    if (y < 100) {
                        mBack.setVisibility(View.GONE);
                        mComplain.setVisibility(View.GONE);
                        mShare.setVisibility(View.GONE);
                        mType = 1;
                        mTitle.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.banwhite1));
                        util.setStatusBarNull(getActivity(),ContextCompat.getColor(getActivity(), R.color.transparent),false);

                    } else if (y > 100 && y < 200) {
                        mTitle.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.banwhite2));
                        util.setStatusBarNull(getActivity(),ContextCompat.getColor(getActivity(), R.color.transparent),false);
                        mType = 2;


                    } else if (y > 200 && y < 300) {

                        // Only one of the three button sets is visible at a time: the floating set
                        // at the top, the second set mid-fade and the third set on the white bar.
                        mBack2.setVisibility(View.VISIBLE);
                        mComplain2.setVisibility(View.VISIBLE);
                        mShare2.setVisibility(View.VISIBLE);

                        mBack3.setVisibility(View.GONE);
                        mComplain3.setVisibility(View.GONE);
                        mShare3.setVisibility(View.GONE);
                        mType = 3;
                        mTitle.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.banwhite3));
                        util.setStatusBarNull(getActivity(),ContextCompat.getColor(getActivity(), R.color.transparent),false);
                    } else if (y > 300) {
                        mTitle.setAlpha(1f);
                        mType = 4;
                        mTitle.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
                        util.setStatusBarNull(getActivity(),ContextCompat.getColor(getActivity(), R.color.transparent),false);
                        mBack2.setVisibility(View.GONE);
                        mComplain2.setVisibility(View.GONE);
                        mShare2.setVisibility(View.GONE);

                        mBack3.setVisibility(View.VISIBLE);
                        mComplain3.setVisibility(View.VISIBLE);
                        mShare3.setVisibility(View.VISIBLE);

                    }
                } else {
                    // At y 0 or above the top, the title bar hides and the floating back, complain
                    // and share buttons come back.
                    mType = 0;
                    CommonMethod.setStatusBarNull(getActivity(),Color.TRANSPARENT);
                    mTitle.setVisibility(View.GONE);
                    mBack.setVisibility(View.VISIBLE);
                    mComplain.setVisibility(View.VISIBLE);
                    mShare.setVisibility(View.VISIBLE);
                }
            }

            // Releases IsClick so the next user scroll drives the tab highlight again.
            @Override
            public void onScrollFinishChanged(boolean b) {
                IsClick  = false;
            }
        });
    }

    /**
     * Shows the member's phone number with call and cancel buttons; Memberbean must already be
     * set. Call asks for CALL_PHONE with request code 17 when it is not granted, and otherwise
     * starts ACTION_CALL on a tel: URI.
     */
    private void ShowDialog() {
        // The message is the member's phone number, and the dialog cannot be closed by tapping
        // outside.
        AlertIOSDialog alertDialog = new AlertIOSDialog(getContext(), R.layout.view_alertdialog, 0.65);
        final AlertIOSDialog dialog = alertDialog.builder()
                .setTitle("")
                .setMsg(Memberbean.getMemberPhone())
                .setCancelable(false)
                .setPositiveButton("呼叫", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            // Asks for CALL_PHONE and returns, so no call is placed on this tap.
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 17);
                            return;
                        }
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Memberbean.getMemberPhone()));
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(alertDialog!=null){
                            alertDialog.setCancelable(true);
                        }


                    }
                });
        dialog.show();
    }

    /**
     * 得到屏幕高
     */
    private int getScreenHeight() {

        // Returns the display height in pixels from the resources' DisplayMetrics.
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        return dm.heightPixels;

    }

    /**
     * Looks up the system status_bar_height dimension by name and returns its pixel size, or 0
     * when the resource id is not found.
     */
    public int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * Plays R.anim.start on the content view and keeps its end state; when it ends, popupCars is
     * shown at the bottom if it exists and is not already showing.
     */
    private void scaleWindow() {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.start);
        animation.setFillAfter(true);
        content.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Log.d("55", "55");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (popupCars != null && !popupCars.isShowing()) {
                    popupCars.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Forces the stage-4 title look first, because the jump lands past the fade range. The target
     * y comes from the label at position, with the status bar added in some cases.
     */
    public void initTabData(int position) {
        mTitle.setAlpha(1f);
        mBack2.setVisibility(View.GONE);
        mComplain2.setVisibility(View.GONE);
        mShare2.setVisibility(View.GONE);

        mBack3.setVisibility(View.VISIBLE);
        mComplain3.setVisibility(View.VISIBLE);
        mShare3.setVisibility(View.VISIBLE);
        isScroll = false;
        getScreenHeight();
        final int statusBarH = getStatusBarHeight(getContext());
        mTabLayout.getHeight();
        int scrollTop = 0;
        // Position 0, 1 or 2 refers to the index in strings, not to a fixed tab. Which label sits
        // there decides which view's top is used, and the position decides whether statusBarH is
        // added.
        switch (position) {
            case 0:
                if ("特权".equalsIgnoreCase(strings.get(position))) {
                    scrollTop = mRightContent.getTop() + statusBarH;
                } else if ("评价".equalsIgnoreCase(strings.get(position))) {
                    scrollTop = mContentBottom.getTop() + statusBarH;
                } else if ("门店".equalsIgnoreCase(strings.get(position))) {
                    scrollTop = mContentBottom.getTop() + mEvaluateContent.getHeight() + statusBarH;
                }
                break;
            case 1:
                if ("特权".equalsIgnoreCase(strings.get(position))) {
                    scrollTop = mRightContent.getTop();
                } else if ("评价".equalsIgnoreCase(strings.get(position))) {
                    scrollTop = mContentBottom.getTop() + statusBarH;
                } else if ("门店".equalsIgnoreCase(strings.get(position))) {
                    scrollTop = mContentBottom.getTop() + mEvaluateContent.getHeight();
                }
                break;
            case 2:
                if ("特权".equalsIgnoreCase(strings.get(position))) {
                    scrollTop = mRightContent.getTop();
                } else if ("评价".equalsIgnoreCase(strings.get(position))) {
                    scrollTop = mContentBottom.getTop();
                } else if ("门店".equalsIgnoreCase(strings.get(position))) {
                    scrollTop = mContentBottom.getTop() + mEvaluateContent.getHeight() + statusBarH;
                }
                break;
            default:
                break;
        }
        // Copied into a final local so the posted runnable can read it.
        final int finalTop = scrollTop;
        // wait for layout before scrolling to the selected section
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                Log.d("jisuan", String.valueOf(mRightContent.getTop()) + "," + String.valueOf(statusBarH)
                        + "," + String.valueOf(mTitle.getHeight()) + "," + String.valueOf(Barheight));
                // Subtracts the title and status bar heights so the section starts below the bar.
                // For position 0 with label 特权, top 900, status bar 60 and title 150, finalTop is
                // 960 and the view scrolls to 750.
                scrollView.smoothScrollTo(0, finalTop - mTitle.getHeight() - Barheight);
            }
        });
    }

    /**
     * Makes the banner a pull header over the scroll view. Pulling toggles the header panel, and a
     * pull can start only while the scroll view is at its top.
     */
    private void initFlexibleLayout() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mFlexibleLayout.setNestedScrollingEnabled(false);
        }

        // Each pull callback toggles the panel unless IsPulling shows it is already expanded.
        mFlexibleLayout.setHeader(mBanner).setOnPullListener(new OnPullListener() {
            @Override
            public void onPull(int pull) {
                if(!IsPulling){
                    showItemAnimate();
                }
                Log.d("isRead33y", String.valueOf(pull));
            }

            @Override
            public void onRelease() {
                Log.d("isRead33y", String.valueOf(2));
            }
        }).setReadyListener(new OnReadyPullListener() {
            @Override
            public boolean isReady() {
                // A scroll view that is no longer bound counts as ready.
                if (scrollView != null)
                    return scrollView.getScrollY() == 0;
                return true;
            }
        }).setRefreshable(true).setDefaultRefreshView(new OnRefreshListener() {
            @Override
            public void onRefreshing() {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        });

    }

    /**
     * Grid of all badges. Types 6 and 7 take their icon from the sole or goods arrays by level
     * minus one; the others from bedgeIcon by type minus one, so type 3 shows bedgeIcon[2] and
     * type 6 level 2 shows SoleIcon[1].
     */
    private CommonAdapter<MemberInfoResultBean.badgeListEntity> BadgeListDataAdapter() {
        return new CommonAdapter<MemberInfoResultBean.badgeListEntity>(_mActivity, R.layout.item_badge_list) {
            @Override
            protected void convert(ViewHolder holder, final MemberInfoResultBean.badgeListEntity bean, int positon) {
                ImageView view = holder.getView(R.id.item_image);
                if (bean.getType() == 6 || bean.getType() == 7) {
                    switch (bean.getType()) {
                        case 6:
                            if (getContext() != null) {
                                Glide.with(getContext())
                                        .load(DemoData.SoleIcon[bean.getLevel() - 1])
                                        .into(view);
                            }
                            break;
                        case 7:
                            if (getContext() != null) {
                                Glide.with(getContext())
                                        .load(DemoData.GoodsIcon[bean.getLevel() - 1])
                                        .into(view);
                            }
                            break;
                    }

                } else {
                    if (getContext() != null) {
                        Glide.with(getContext())
                                .load(DemoData.bedgeIcon[bean.getType() - 1])
                                .into(view);
                    }

                }
                holder.setText(R.id.item_name, bean.getName());
                // A tap on the badge background opens the animated badge dialog for this entry.
                holder.setOnClickListener(R.id.bg_image, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (bean != null) {
                            initBedgeDialog(bean);
                        }
                    }
                });
            }
        };
    }

    /**
     * Builds a name-only adapter on R.layout.item_badge; it is unrelated to the BadgeListAdapter
     * field.
     */
    private CommonAdapter<MemberInfoResultBean.badgeListEntity> createBadgeNameAdapter() {
        return new CommonAdapter<MemberInfoResultBean.badgeListEntity>(_mActivity, R.layout.item_badge) {
            @Override
            protected void convert(ViewHolder holder, final MemberInfoResultBean.badgeListEntity bean, int positon) {
                holder.setText(R.id.item_badge, bean.getName());
            }
        };
    }

    /**
     * Builds a new room popup on each call from two sources: the room type detail for the fixed
     * facts and the tapped row's entry for price, bookability and booking URL.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void initPopupHotel(hotelRoomDetailResultBean bean, MemberInfoResultBean.roomDetailListEntity roomDetailBean){
        popupHotel = new PopupWindows(getActivity());
        View view = popupHotel.initPopupWindow(R.layout.popupwindow_hotel_detail);
        RelativeLayout back = view.findViewById(R.id.back);
        PercentRelativeLayout main_conetnt = view.findViewById(R.id.main_conetnt);
        Banner hotelImg = view.findViewById(R.id.banner);
        TextView wash_room = view.findViewById(R.id.room_wash_room);
        TextView bed_num = view.findViewById(R.id.bedNum);
        TextView bed_type = view.findViewById(R.id.bedType);
        TextView floor = view.findViewById(R.id.floor);
        TextView has_window = view.findViewById(R.id.hasWindow);
        TextView internet_type = view.findViewById(R.id.internetType);
        TextView max_person = view.findViewById(R.id.maxPerson);
        TextView refund_rule = view.findViewById(R.id.refundRule);
        TextView room_sizes = view.findViewById(R.id.roomSizes);
        TextView room_type_name = view.findViewById(R.id.roomTypeName);
        TextView room_type_remark = view.findViewById(R.id.roomTypeRemark);
        TextView room_price = view.findViewById(R.id.room_price);
        TextView room_price_old = view.findViewById(R.id.room_price_old);
        TextView order_pre = view.findViewById(R.id.order_pre);
        RelativeLayout main_content_message = view.findViewById(R.id.main_content_message);
        // The button shows 预订 on yellow only when the row is bookable and has a non-blank URL,
        // else 已满 on grey; its click opens the row's URL through goH5Common2 with "1" in both
        // cases.
        if(roomDetailBean.isBookStatus()&&!StringUtils.isSpace(roomDetailBean.getUrl())){
            order_pre.setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.corner_solid_yellow));
            order_pre.setText("预订");
        }else{
            order_pre.setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.corner_solid_gray));
            order_pre.setText("已满");
        }
        wash_room.setText(bean.getBathRoom());
        bed_num.setText(bean.getBedNum());
        bed_type.setText(bean.getBedType());
        floor.setText(bean.getFloor());
        has_window.setText(bean.getHasWindow());
        internet_type.setText(bean.getInternetType());
        max_person.setText(bean.getMaxPerson());
        refund_rule.setText(bean.getRefundRule());
        room_sizes.setText(bean.getRoomSizes());
        room_type_name.setText(bean.getRoomTypeName());
        room_type_remark.setText(bean.getRoomTypeRemark());
        // Both prices are rounded down by DoubleCalcUtils.roundDownString and prefixed with ¥.
        room_price.setText(String.format("¥%s",DoubleCalcUtils.roundDownString(roomDetailBean.getPrice())));
        room_price_old.setText(String.format("¥%s",DoubleCalcUtils.roundDownString(roomDetailBean.getOriginalPrice())));
        //给原价添加删除线
        room_price_old.getPaint().setFlags(room_price_old.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        order_pre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commonApiUtil.goH5Common2(getActivity(),roomDetailBean.getUrl(),"1");
            }
        });
        //防止穿透的事件
        main_content_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        //设置轮播图样式
        hotelImg.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        hotelImg.setImageLoader(new GlideImageLoader());
        hotelImg.setBannerAnimation(Transformer.Default);
        hotelImg.setIndicatorGravity(BannerConfig.CENTER);
        //设置数据
        final ArrayList<String> strings = new ArrayList<String>();
        // This local list shadows the tab label field, so the tabs are untouched; a null picture
        // list leaves the banner with no images.
        if (bean.getRoomPictureList()!=null){
            for (int i = 0; i < bean.getRoomPictureList().size(); i++) {
                strings.add(bean.getRoomPictureList().get(i));
            }
        }
        hotelImg.stopNestedScroll();
        hotelImg.setImages(strings);
        //启动
        hotelImg.start();
        hotelImg.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                //10为圆角
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 10);
            }
        });

        // Clipping to the outline applies the 10-pixel round corners set above; this needs API 21,
        // which the method's annotation requires.
        hotelImg.setClipToOutline(true);
        hotelImg.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (strings.size()!=0) {
                    //转成数组交给图片浏览
                    String array[] = strings.toArray(new String[strings.size()]);
                    imageBrower(position, array);
                }
            }
        });
        // The dismiss listener, the back row and the outside area each dismiss and set popupHotel
        // to null, so the next room tap builds a fresh popup.
        popupHotel.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if(popupHotel!=null){
                    popupHotel.dismiss();
                    popupHotel = null;
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(popupHotel!=null){
                    popupHotel.dismiss();
                    popupHotel = null;
                }
            }
        });
        //点击外部区域关闭弹窗
        main_conetnt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(popupHotel!=null){
                    popupHotel.dismiss();
                    popupHotel = null;
                }
            }
        });
        if (popupHotel != null) {
            popupHotel.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Rebuilds the whole page from Memberbean and runs again after each getData success, so every
     * adapter field is cleared or replaced rather than appended to.
     */
    private void setData() {
        strings.clear();
        // Labels are added in the fixed order 特权, 评价, 门店, so strings holds a subset in that order.
        // A null records list leaves the matching icon's visibility unchanged.
        if (Memberbean.getDiscountPage() != null) {
            if (Memberbean.getDiscountPage().getRecords() != null) {
                if (Memberbean.getDiscountPage().getRecords().size() != 0) {
                    //设置优惠
                    strings.add("特权");
                    mTitleOneIcon.setVisibility(View.VISIBLE);
                } else {
                    mTitleOneIcon.setVisibility(View.GONE);
                }
            }
        }

        if (Memberbean.getCommentPage() != null) {
            if (Memberbean.getCommentPage().getRecords() != null) {
                if (Memberbean.getCommentPage().getRecords().size() != 0) {
                    //设置评论
                    strings.add("评价");
                    mTitleTwoIcon.setVisibility(View.VISIBLE);
                } else {
                    mTitleTwoIcon.setVisibility(View.GONE);
                }
            }
        }

        if (Memberbean.getShopList() != null) {
            if (Memberbean.getShopList() != null) {
                if (Memberbean.getShopList().size() != 0) {
                    //设置门店
                    strings.add("门店");
                    mTitleThreeIcon.setVisibility(View.VISIBLE);
                } else {
                    mTitleThreeIcon.setVisibility(View.GONE);
                }
            }
        }
        // Picks the first tab that has content, in the fixed order 特权, 评价, 门店, as indexes 0, 1, 2.
        // When none were added, Selected is not called. strings is cleared at the top of this
        // method and rebuilt here.
        if (strings.contains("特权")) {
            Selected(0);
        } else if (strings.contains("评价")) {
            Selected(1);
        } else if (strings.contains("门店")) {
            Selected(2);
        }
        // Rebuilt on every call so the banner images follow the newest bean.
        initBanner();
        //设置图片数量
        if (Memberbean.getAlbumList() != null) {
            // The count badge shows the number of album images and hides when there are none.
            mShopImageList.setVisibility(Memberbean.getAlbumList().size() > 0 ? View.VISIBLE : View.GONE);
            mShopImageList.setText(String.valueOf(Memberbean.getAlbumList().size()));
        }

        //保存门店地址
        LocationAddress = Memberbean.getMemberAddress();
        // The expand toggle is hidden when discount, red packet and integral reward are all zero.
        if (Memberbean.getMemberDiscount() == 0 && Memberbean.getRedPackReward() == 0 && Memberbean.getIntegralReward() == 0) {
            mItemShow.setVisibility(View.GONE);
        }
        mShopTitle.setVisibility(Memberbean.getShopList().size() > 0 ? View.VISIBLE : View.GONE);
        if (Memberbean.getDiscountPage() != null) {//特权金礼包标题
            if (Memberbean.getDiscountPage().getRecords() != null) {
                mRecyclerViewFavourableJinTitle.setVisibility(Memberbean.getDiscountPage().getRecords().size() > 0 ? View.VISIBLE : View.GONE);
            }
        }
        // The right content block shows when any of rooms, beauty packages, item cards, gifts or
        // discounts has at least one entry.
        mRightContent.setVisibility((Memberbean.getRoomList().size() > 0 || Memberbean.getBeautyPage().getRecords().size() > 0 || Memberbean.getItemPage().getRecords().size() > 0 || Memberbean.getGiftPage().getRecords().size() > 0 || Memberbean.getDiscountPage().getRecords().size() > 0) ? View.VISIBLE : View.GONE);


        //门店特权
        if (Memberbean.getBadgeList() != null) {
            // The strip shows at most the first three badge names, while the text counts all of
            // them, so 5 badges show three names and "已获得5枚勋章".
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//横向
            mBadgeRecyclerView.setLayoutManager(layoutManager);
            //门店徽章
            BadgeAdapter = createBadgeNameAdapter();
            List<MemberInfoResultBean.badgeListEntity> mList = new ArrayList<>();
            int mlength = Memberbean.getBadgeList().size();

            if (mlength > 3) {
                for (int i = 0; i < 3; i++) {
                    mList.add(Memberbean.getBadgeList().get(i));
                }
            } else {
                for (int i = 0; i < mlength; i++) {
                    mList.add(Memberbean.getBadgeList().get(i));
                }
            }
            mBedgeContent.setText(String.format("已获得%s枚勋章", String.valueOf(mlength)));

            BadgeAdapter.addAll(mList);
            mBadgeRecyclerView.setAdapter(BadgeAdapter);
            mBadgeRecyclerView.setNestedScrollingEnabled(false);


            //更多
            mBebgeRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The full badge grid uses all badges in three columns; the grid manager set below
            // replaces the linear one set just before.
            BadgeListAdapter = BadgeListDataAdapter();
            BadgeListAdapter.addAll(Memberbean.getBadgeList());
            mBebgeRecyclerView.setNestedScrollingEnabled(false);
            mBebgeRecyclerView.setLayoutManager(setMediaLayoutManager(3));
            mBebgeRecyclerView.removeItemDecoration(mBadgeDecoration);
            mBebgeRecyclerView.addItemDecoration(mBadgeDecoration);
            mBebgeRecyclerView.setAdapter(BadgeListAdapter);


        }

        //自理区
        mSoleTitle.setVisibility(Memberbean.isPayInShop() ? View.VISIBLE : View.GONE);

        // The order row hides only when both the food and beauty booking URLs are blank. A
        // non-blank beauty URL picks the 预约 icon and label; otherwise the 外卖 ones.
        mOrderTitle.setVisibility((StringUtils.isSpace(Memberbean.getFoodUrl()) && StringUtils.isSpace(Memberbean.getBeautyBookingUrl())) ? View.GONE : View.VISIBLE);
        if (!StringUtils.isSpace(Memberbean.getBeautyBookingUrl())) {
            Glide.with(getContext()).load(R.drawable.beauty_appoint).into(mShopOrder);
            mFoodUrl.setText("预约");
        } else {
            Glide.with(getContext()).load(R.drawable.shop_order).into(mShopOrder);
            mFoodUrl.setText("外卖");
        }

        mComplain.setVisibility(View.VISIBLE);
        mShare.setVisibility(View.VISIBLE);

        // Zero comments reads "（暂无评价）"; 12 comments reads "（12条）".
        mEvaluate.setText(String.format(Memberbean.getCommentNumber() == 0 ? "（%s）" : "（%s条）", Memberbean.getCommentNumber() == 0 ? "暂无评价" : String.valueOf(Memberbean.getCommentNumber())));
        // The more-comments entry appears only above two comments, matching the two-comment
        // preview built below.
        if (Memberbean.getCommentNumber() > 2) {
            mComment.setVisibility(View.VISIBLE);
            mCommentIcon.setVisibility(View.VISIBLE);
            mCommentTitle.setVisibility(View.VISIBLE);
        } else {
            mComment.setVisibility(View.GONE);
            mCommentIcon.setVisibility(View.GONE);
            mCommentTitle.setVisibility(View.GONE);
        }
        // Shows the member address with the distance text as sent by the server.
        mAddress.setText(String.format("门店地址：%s  距您%s >", Memberbean.getMemberAddress(), Memberbean.getDistance()));

        //第一个时间显示
        if (Memberbean.getMemberOpeningTime() != null) {
            mOpen1.setText(CommonMethod.stampToDate(Memberbean.getMemberOpeningTime(), "HH:mm"));
        }
        if (Memberbean.getMemberClosingTime() != null) {
            mClose1.setText(CommonMethod.stampToDate(Memberbean.getMemberClosingTime(), "HH:mm"));
        }

        // The second opening period shows only when both its times are non-null.
        if (Memberbean.getMemberOpeningTime2() == null || Memberbean.getMemberClosingTime2() == null) {
            mTime2Title.setVisibility(View.GONE);
        } else {

            mTime2Title.setVisibility(View.VISIBLE);

            //第二个时间
            if (Memberbean.getMemberOpeningTime2() != null) {
                mOpen2.setText(CommonMethod.stampToDate(Memberbean.getMemberOpeningTime2(), "HH:mm"));
            }
            if (Memberbean.getMemberClosingTime2() != null) {
                mLine2.setVisibility(View.VISIBLE);
                mLine3.setVisibility(View.VISIBLE);
                mClose2.setText(CommonMethod.stampToDate(Memberbean.getMemberClosingTime2(), "HH:mm"));
            } else {
                mLine2.setVisibility(View.GONE);
                mLine3.setVisibility(View.GONE);
            }
        }


        //通用折扣多少
        String discount = "";
        // Converts the discount to a display value by the length of its decimal string. "8.5" has
        // length 3 and becomes (int) 85.0, so the text reads "全店通用85折". A length-4 value keeps the
        // fraction after multiplying by 10, rounded as the shop lists round it (0.92 reads 9.2).
        // Any other length, such as "0.125", leaves discount empty.
        if (String.valueOf(Memberbean.getMemberDiscount()).length() == 3) {
            // The discount text is built from the length of the double's string form; see the
            // existing note for the cases.
            discount = String.valueOf((int) (Memberbean.getMemberDiscount() * 10));
        } else if (String.valueOf(Memberbean.getMemberDiscount()).length() == 4) {
            discount = CommonMethod.DoubleToString(Memberbean.getMemberDiscount() * 10);
        }
        mDiscount.setText(String.format("全店通用%s折", discount));

        // A blank logo falls back to the bundled head icon; a non-blank one shows bg_null until it
        // loads.
        if (!StringUtils.isSpace(Memberbean.getMemberLogo())) {
            Glide.with(this).load(Memberbean.getMemberLogo()).apply(new RequestOptions().placeholder(R.drawable.bg_null)).into(mHeadImage);
        } else {
            Glide.with(this).load(R.drawable.shop_head_icon).into(mHeadImage);
        }
        mUser.setText(Memberbean.getMemberName());
        mSoleTitle.setVisibility(Memberbean.isPayInShop() ? View.VISIBLE : View.GONE);

        // The more-info row appears only when the member has an introduction; tapping the time row
        // opens it.
        if (Memberbean.getUserIntroduction() != null) {
            mMoreMessage.setVisibility(View.VISIBLE);
        } else {
            mMoreMessage.setVisibility(View.GONE);
        }

        // Stars are filled up to the rounded-up score, so 3.2 fills stars 1 to 4 and leaves star 5
        // empty. The guard skips scores of 6 or more and leaves those stars as they were.
        double averge = Math.ceil(Memberbean.getCommentScore());
        TextView[] mlist = {mStar1, mStar2, mStar3, mStar4, mStar5};

        if (Memberbean.getCommentScore() - 1 < mlist.length) {
            for (int i = 1; i < 6; i++) {
                if (i <= averge) {
                    mlist[i - 1].setBackgroundResource(R.drawable.evaluate_true);
                } else {
                    mlist[i - 1].setBackgroundResource(R.drawable.evaluate_false);
                }
            }
        }

        // Environment and privilege scores fill their own star rows with the same ceil rule and
        // the same five-star guard.
        double environmentScore = Math.ceil(Memberbean.getEnvironmentScore());
        TextView[] environmentStars = {mStar21, mStar22, mStar23, mStar24, mStar25};

        if (Memberbean.getEnvironmentScore() - 1 < mlist.length) {
            for (int i = 1; i < 6; i++) {
                if (i <= environmentScore) {
                    environmentStars[i - 1].setBackgroundResource(R.drawable.evaluate_true);
                } else {
                    environmentStars[i - 1].setBackgroundResource(R.drawable.evaluate_false);
                }
            }
        }

        double privilegeScore = Math.ceil(Memberbean.getPrivilegeScore());
        TextView[] privilegeStars = {mStar31, mStar32, mStar33, mStar34, mStar35};
        if (Memberbean.getPrivilegeScore() - 1 < mlist.length) {
            for (int i = 1; i < 6; i++) {
                if (i <= privilegeScore) {
                    privilegeStars[i - 1].setBackgroundResource(R.drawable.evaluate_true);
                } else {
                    privilegeStars[i - 1].setBackgroundResource(R.drawable.evaluate_false);
                }
            }
        }

        // Beauty packages: at most the first three show. With 4 or more the more button and its
        // title appear; exactly 3 shows all three and no more button.
        if (Memberbean.getBeautyPage().getRecords() != null) {
            mRecyclerViewPackage.setLayoutManager(new LinearLayoutManager(getActivity()));
            if (mPackageList != null) {
                mPackageList.clear();
            }
            // A new adapter replaces the old one on each setData, after the old one's rows are
            // cleared.
            mPackageList = createPackageAdapter();
            int datalength = Memberbean.getBeautyPage().getRecords().size();
            mShopPackage.setVisibility(datalength > 0 ? View.VISIBLE : View.GONE);
            if (datalength >= 4) {
                List<MemberInfoResultBean.BeautyPageEntity.RecordsEntity> list = new ArrayList<>();

                for (int i = 0; i < 3; i++) {
                    list.add(Memberbean.getBeautyPage().getRecords().get(i));
                }
                mPackageList.addAll(list);
            } else {
                List<MemberInfoResultBean.BeautyPageEntity.RecordsEntity> list = new ArrayList<>();
                for (int i = 0; i < Memberbean.getBeautyPage().getRecords().size(); i++) {
                    list.add(Memberbean.getBeautyPage().getRecords().get(i));
                }
                mPackageList.addAll(list);
            }
            mMoreItemPackage.setVisibility(datalength > 3 ? View.VISIBLE : View.GONE);
            mMoreItemPackageTitle.setVisibility(datalength > 3 ? View.VISIBLE : View.GONE);
            mRecyclerViewPackage.setAdapter(mPackageList);
            mRecyclerViewPackage.setNestedScrollingEnabled(false);
        }


        // Item cards are copied into new entities that share their card info but hold a trimmed
        // item list, so the preview shows at most GiftNumber items over all cards.
        if (Memberbean.getItemPage().getRecords() != null) {
            //门店套餐
            mRecyclerViewSong.setLayoutManager(new LinearLayoutManager(getActivity()));

            mItemPlanetCount = 0;
            if (mSong != null) {
                mSong.clear();
            }

            mSong = createMenuSongAdapter();

            // The full, untrimmed card list is saved for other screens.
            LocalDataManager.getInstance().saveSongItemList(Memberbean.getItemPage().getRecords());
            mPlanetCart.setVisibility(Memberbean.getItemPage().getRecords().size() == 0 ? View.GONE : View.VISIBLE);


            //套餐总条数
            int mSongItemLength = 0;
            // Walks the cards adding whole ones while the running total stays under 5, then trims
            // the next card to fill the rest and stops. Sizes 2, 2 and 3 show 2, 2 and 1 items,
            // and the total counts full sizes, ending at 7.
            for (int pp = 0; pp < Memberbean.getItemPage().getRecords().size(); pp++) {

                if ((mSongItemLength + Memberbean.getItemPage().getRecords().get(pp).getItemList().size()) < GiftNumber) {
                    mSongItemLength += Memberbean.getItemPage().getRecords().get(pp).getItemList().size();

                    List<MemberInfoResultBean.ItemListEntity.NewItemListEntity> list = new ArrayList<>();

                    for (int d = 0; d < Memberbean.getItemPage().getRecords().get(pp).getItemList().size(); d++) {
                        list.add(Memberbean.getItemPage().getRecords().get(pp).getItemList().get(d));
                    }
                    MemberInfoResultBean.ItemListEntity entity = new MemberInfoResultBean.ItemListEntity();
                    entity.setActivityCardVO(Memberbean.getItemPage().getRecords().get(pp).getActivityCardVO());
                    entity.setItemList(list);
                    mSong.add(entity);

                } else {

                    // This loop takes the first 5 minus total items of the card that did not fit;
                    // a first card of 5 items ends up with all 5.
                    List<MemberInfoResultBean.ItemListEntity.NewItemListEntity> list = new ArrayList<>();
                    for (int d = 0; d < GiftNumber - mSongItemLength; d++) {
                        list.add(Memberbean.getItemPage().getRecords().get(pp).getItemList().get(d));
                    }

                    MemberInfoResultBean.ItemListEntity entity = new MemberInfoResultBean.ItemListEntity();
                    entity.setActivityCardVO(Memberbean.getItemPage().getRecords().get(pp).getActivityCardVO());
                    entity.setItemList(list);
                    mSong.add(entity);

                    mSongItemLength += Memberbean.getItemPage().getRecords().get(pp).getItemList().size();
                    break;
                }
            }

            // The more entry shows whenever the counted total is above 1, which includes the full
            // size of the trimmed card.
            mMoreItemSong.setVisibility(mSongItemLength > 1 ? View.VISIBLE : View.GONE);
            mMoreItemSongTitle.setVisibility(mSongItemLength > 1 ? View.VISIBLE : View.GONE);
            mRecyclerViewSong.setAdapter(mSong);
            mRecyclerViewSong.setNestedScrollingEnabled(false);
        }
        /**
         * //门店
         * 设置门店信息
         */
        if (Memberbean.getShopList() != null) {

            // Shops show a two-row preview and a toggle button once there are more than two.
            if (Memberbean.getShopList().size() != 0) {
                mRecyclerViewShop.setLayoutManager(new LinearLayoutManager(getActivity()));
                if (mShop != null) {
                    mShop.clear();
                }
                mShop = createMenuShopAdapter();
                mTotal = Memberbean.getShopList().size();

                int length = Memberbean.getShopList().size();
                mAllShopBt.setVisibility(length > 2 ? View.VISIBLE : View.GONE);

                final List<MemberInfoResultBean.ShopListEntity> previewShops = new ArrayList<>();
                if (length > 2) {
                    for (int i = 0; i < 2; i++) {
                        previewShops.add(Memberbean.getShopList().get(i));
                    }
                } else {
                    for (int i = 0; i < length; i++) {
                        previewShops.add(Memberbean.getShopList().get(i));
                    }
                }
                mShop.addAll(previewShops);
                mRecyclerViewShop.setAdapter(mShop);
                mRecyclerViewShop.setNestedScrollingEnabled(false);
                // Switches between the two-shop preview captured in previewShops and the full list.
                // IsShowShop records the expanded state and decides which list and label come
                // next.
                mAllShopBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mShop != null) {
                            mShop.clear();
                        }
                        if (IsShowShop) {
                            mShop.addAll(previewShops);
                            IsShowShop = false;
                            mAllShopBt.setText("查看全部门店");
                        } else {
                            mShop.addAll(Memberbean.getShopList());
                            IsShowShop = true;
                            mAllShopBt.setText("收起");
                        }
                    }
                });
            } else {
                mShopTitle.setVisibility(View.GONE);
            }
        } else {
            mShopTitle.setVisibility(View.GONE);
        }
        /**
         * 设置类型 评论
         */
        mRecyclerViewUserEvaluate.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (comment != null) {
            comment.clear();
        }
        // commentPreview is cleared and reused as the two-item preview. When there are two or fewer
        // comments, ImageBeanList points at the record list itself, not at commentPreview.
        if (commentPreview != null) {
            commentPreview.clear();
        }
        comment = createMenuCommentAdapter();

        mRecyclerViewUserEvaluate.setNestedScrollingEnabled(false);

        // More than two comments keeps the first two in commentPreview; otherwise all records are
        // shown directly.
        if (Memberbean.getCommentPage().getRecords().size() > 2) {
            for (int i = 0; i < 2; i++) {
                commentPreview.add(Memberbean.getCommentPage().getRecords().get(i));
            }
            ImageBeanList = commentPreview;
            comment.addAll(commentPreview);
        } else {
            comment.addAll(Memberbean.getCommentPage().getRecords());
            ImageBeanList = Memberbean.getCommentPage().getRecords();
        }
        // No comments hides the comment list while the comment block itself stays.
        if (Memberbean.getCommentPage().getRecords().size() == 0) {
            mRecyclerViewUserEvaluate.setVisibility(View.GONE);
        } else {
            mRecyclerViewUserEvaluate.setVisibility(View.VISIBLE);
        }
        mRecyclerViewUserEvaluate.setAdapter(comment);
        mRecyclerViewUserEvaluate.setNestedScrollingEnabled(false);

        // The more-discount title shows only above three discount records; all records still go
        // into the horizontal list.
        if (Memberbean.getDiscountPage().getRecords().size() <= 3) {
            mServe.setVisibility(View.GONE);
        } else {
            mServe.setVisibility(View.VISIBLE);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//横向
        mRecyclerViewFavourableJin.setLayoutManager(layoutManager);

        if (mAdapterServe != null) {
            mAdapterServe.clear();
        }
        mAdapterServe = createMenuServeAdapter();
        // The discount section hides with no records and is the scroll target for init's jump.
        mPlanetDiscount.setVisibility(Memberbean.getDiscountPage().getRecords().size() == 0 ? View.GONE : View.VISIBLE);
        mAdapterServe.addAll(Memberbean.getDiscountPage().getRecords());
        mRecyclerViewFavourableJin.setAdapter(mAdapterServe);
        mRecyclerViewFavourableJin.setNestedScrollingEnabled(false);

        if (Memberbean != null) {
            // A range picked earlier survives reloads; without one the labels show today and the
            // next day as "MM-dd".
            if (!StringUtils.isSpace(mStartTime)) {
                mHotelSettled.setText(mStartTime);
                mHotelLeave.setText(mEndTime);
            } else {
                mHotelSettled.setText(TimeUtils.getLocationTimeString("MM-dd"));
                mHotelLeave.setText(TimeUtils.getNextDayString("MM-dd"));
            }

            if (mAdapterHotel != null) {
                mAdapterHotel.clear();
            }
            mRecyclerViewHotel.setLayoutManager(new LinearLayoutManager(getActivity()));
            mAdapterHotel = createHotelAdapter();

            // The room title shows only when the room list is non-empty; each room row nests its
            // own detail list.
            if (Memberbean.getRoomList() != null && Memberbean.getRoomList().size() != 0) {
                mAdapterHotel.addAll(Memberbean.getRoomList());
                mShopHouseTitle.setVisibility(Memberbean.getRoomList().size() > 0 ? View.VISIBLE : View.GONE);
            } else {
                mShopHouseTitle.setVisibility(View.GONE);
            }
            mRecyclerViewHotel.setAdapter(mAdapterHotel);
            mRecyclerViewHotel.setNestedScrollingEnabled(false);
        }

        /**
         * 设置类型 礼包
         */
        if (Memberbean.getGiftPage().getRecords().size() > 0) {
            // The gift block stays hidden whether or not there are gift records.
            mShopGift.setVisibility(View.GONE);
            mRecyclerViewGiftPacket.setLayoutManager(new LinearLayoutManager(getActivity()));

            if (mAdapterGift != null) {
                mAdapterGift.clear();
            }
            mAdapterGift = createGiftPageAdapter();

            List<MemberInfoResultBean.GiftPageEntity.RecordsEntity> gift = Memberbean.getGiftPage().getRecords();
            if (gift != null) {
                mGiftPacketTitle.setVisibility(gift.size() == 0 ? View.GONE : View.VISIBLE);
            }


            //礼包条目总数，空礼包未购买时按一条计
            int mGiftItemLength = 0;
            // Counts items across gift records up to GiftNumber. An empty unbought gift counts as
            // one, an empty bought one is skipped, and other gifts add their item count, trimming
            // the record that passes 5 and stopping.
            for (int p = 0; p < Memberbean.getGiftPage().getRecords().size(); p++) {

                if (Memberbean.getGiftPage().getRecords().get(p).getItemList().size() == 0) {
                    if (!Memberbean.getGiftPage().getRecords().get(p).getActivityGiftVO().isBuyStatus()) {
                        // Empty unbought gifts are added while the total plus one stays under 5.
                        if ((mGiftItemLength + 1) < GiftNumber) {
                            mGiftItemLength += 1;
                            List<MemberInfoResultBean.GiftPageEntity.RecordsEntity.ItemListEntity> Glist = new ArrayList<>();
                            for (int w = 0; w < Memberbean.getGiftPage().getRecords().get(p).getItemList().size(); w++) {  //礼包详细列表
                                Glist.add(Memberbean.getGiftPage().getRecords().get(p).getItemList().get(w));  //礼包详细列表
                            }
                            MemberInfoResultBean.GiftPageEntity.RecordsEntity entity = new MemberInfoResultBean.GiftPageEntity.RecordsEntity();
                            entity.setActivityGiftVO(Memberbean.getGiftPage().getRecords().get(p).getActivityGiftVO());
                            entity.setItemList(Glist);
                            mAdapterGift.add(entity);
                        } else {
                            List<MemberInfoResultBean.GiftPageEntity.RecordsEntity.ItemListEntity> Glist = new ArrayList<>();
                            // This loop never runs: the branch needs a total of 4 or more, so 5
                            // minus 1 minus the total is zero or less. The record is added with
                            // its empty list, the total grows by one and the walk stops.
                            for (int d = 0; d < GiftNumber - 1 - mGiftItemLength; d++) {
                                Glist.add(Memberbean.getGiftPage().getRecords().get(p).getItemList().get(d));  //礼包详细列表
                            }

                            MemberInfoResultBean.GiftPageEntity.RecordsEntity entity = new MemberInfoResultBean.GiftPageEntity.RecordsEntity();
                            entity.setActivityGiftVO(Memberbean.getGiftPage().getRecords().get(p).getActivityGiftVO());
                            entity.setItemList(Glist);
                            mAdapterGift.add(entity);

                            mGiftItemLength += 1;
                            break;
                        }
                    }
                } else {
                    // A gift that still fits, with at most 5 in total, is copied whole. Sizes 1
                    // empty-unbought, 3 and 2 give totals 1 and 4, then the last record is trimmed
                    // to 1 item and the total becomes 6.
                    if ((mGiftItemLength + Memberbean.getGiftPage().getRecords().get(p).getItemList().size()) <= GiftNumber) {
                        mGiftItemLength += Memberbean.getGiftPage().getRecords().get(p).getItemList().size();
                        List<MemberInfoResultBean.GiftPageEntity.RecordsEntity.ItemListEntity> Glist = new ArrayList<>();
                        for (int w = 0; w < Memberbean.getGiftPage().getRecords().get(p).getItemList().size(); w++) {//礼包详细列表
                            Glist.add(Memberbean.getGiftPage().getRecords().get(p).getItemList().get(w));  //礼包详细列表
                        }
                        MemberInfoResultBean.GiftPageEntity.RecordsEntity entity = new MemberInfoResultBean.GiftPageEntity.RecordsEntity();
                        entity.setActivityGiftVO(Memberbean.getGiftPage().getRecords().get(p).getActivityGiftVO());
                        entity.setItemList(Glist);
                        mAdapterGift.add(entity);

                    } else {

                        List<MemberInfoResultBean.GiftPageEntity.RecordsEntity.ItemListEntity> Alist = new ArrayList<>();
                        for (int i = 0; i < GiftNumber - mGiftItemLength; i++) {
                            Alist.add(Memberbean.getGiftPage().getRecords().get(p).getItemList().get(i));
                        }
                        MemberInfoResultBean.GiftPageEntity.RecordsEntity entity = new MemberInfoResultBean.GiftPageEntity.RecordsEntity();
                        entity.setActivityGiftVO(Memberbean.getGiftPage().getRecords().get(p).getActivityGiftVO());
                        entity.setItemList(Alist);
                        mAdapterGift.add(entity);
                        mGiftItemLength += Memberbean.getGiftPage().getRecords().get(p).getItemList().size();
                        break;
                    }
                }
            }
            // The more gifts title is enabled and its button shown only when the counted total
            // passes 5; INVISIBLE keeps the button's space.
            mMoreGiftPacketTitle.setEnabled(mGiftItemLength > GiftNumber ? true : false);
            mMoreGiftPacket.setVisibility(mGiftItemLength > GiftNumber ? View.VISIBLE : View.INVISIBLE);

            mRecyclerViewGiftPacket.setAdapter(mAdapterGift);
            mRecyclerViewGiftPacket.setNestedScrollingEnabled(false);
        } else {
            mGiftPacketTitle.setVisibility(Memberbean.getGiftPage().getRecords().size() == 0 ? View.GONE : View.VISIBLE);
            mShopGift.setVisibility(View.GONE);
        }

    }

    /**
     * Subscribes to socket bus events for the life of the fragment; onDestroy disposes the
     * subscription.
     */
    public void initRxbus() {
        mDisposable = new CompositeDisposable();

        Disposable mSubscription =RxBus.get().toObservable(SocketRxBusBean.class)
                .subscribe(new Consumer<SocketRxBusBean>() {
                    @Override
                    public void accept(@NonNull SocketRxBusBean bean) throws Exception {
                        // Type 66 refetches the member data for today and the next day after 200
                        // ms, but only while the fragment is still added.
                        if(bean.getType()==66){
                            if(Memberbean!=null){
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(isAdded()) {
                                            getData(TimeUtils.getLocationTime(), TimeUtils.getNextDay());
                                        }
                                    }
                                },200);
                            }
                        }else if(bean.getType()==123){
                            // This pops this delegate's own
                            // back-stack entry and every entry above it, not only the ones above.
                            getActivity().getSupportFragmentManager().popBackStackImmediate(ShopDetailDelegate.class.getName(),FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        }
                    }
                });
        mDisposable.add(mSubscription);
    }

    /**
     * Precondition: Memberbean must be non-null, because its member id forms part of the request.
     * The body and the signature are both built from the same map, so every parameter has to be
     * put before the getRequestBody and getSign calls.
     */
    private void getData(long beginTime ,long endTime) {
        // 使用 treemap 进行参数自动排序
        TreeMap<String, Object> treeMap = new TreeMap<>();
        // TreeMap keeps keys sorted, so the body and the signature see the parameters in the same
        // order.
        treeMap.put("loginToken", LocalDataManager.getInstance().getToken());
        // The activity id is sent as a long and only when one was passed in.
        if(activityId!=-1)
            treeMap.put("activityId",(long)activityId);
        Log.d("time6688",beginTime+";;"+endTime);
        treeMap.put("endTime",endTime);
        treeMap.put("beginTime",beginTime);
        // Latitude and longitude are sent as text only when a device location is available.
        Location location = LocationUtils.getInstance(getContext()).showLocation();
        if (location != null) {
            treeMap.put("latitude", String.valueOf(location.getLatitude()));
            treeMap.put("longitude", String.valueOf(location.getLongitude()));
        }
        RequestBody requestBody = StarHttp.getRequestBody(treeMap);
        //获取签名数据
        String sign = StarHttp.getSign(treeMap);
        // The member id goes in the path; the subscription ends automatically at ON_DESTROY.
        StarHttp.getService().getMemberInfo(String.valueOf(Memberbean.getMemberId()), sign, requestBody).compose(ResultTransformer.<MemberInfoResultBean>transformer(0)).as(AutoDispose.<MemberInfoResultBean>autoDisposable(
                AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))).subscribe(new BaseObserver<MemberInfoResultBean>(_mActivity) {
                     @Override
                     protected void onSuccess(MemberInfoResultBean bean) {
                         // A successful response replaces Memberbean and rebuilds the whole page.
                         if(bean != null) {
                             Memberbean = bean;
                             setData();
                         }
                     }

                    @Override
                    protected void onFailure(int code, String erroMsg) {
                        // Code 3001 opens the login screen. Every failure then shows the message
                        // and leaves this page through the activity's back handling.
                        if (code == 3001) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), LoginActivity.class);
                            intent.putExtra("type", 6);
                            intent.putExtra("url", "");
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.activity_stay);
                        }
                        ToastUtil.getInstance().showShortToastCenter(erroMsg);
                        if (getActivity()!=null)
                            getActivity().onBackPressed();
                    }
                });
    }

    /**
     * Scans the installed package list for an exact package name match; initPopupWindow calls it
     * several times in a row.
     */
    public static boolean isInstallApk(Context context, String packageName) {
        // 获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> installedPackages = packageManager.getInstalledPackages(0);
        for (int i = 0; i < installedPackages.size(); i++) {
            PackageInfo packageInfo = installedPackages.get(i);
            if (packageInfo.packageName.equals(packageName))
                return true;
        }
        return false;
    }

    /**
     * date转string
     * @param date date
     * @param pattern 格式
     * @return string
     */
    public static String dateToString(Date date, String pattern) {
        // Builds a new SimpleDateFormat for each call in the default locale.
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * long 转 date
     * @param millisecond 时长
     * @param pattern 格式
     * @return date
     */
    public static Date longToDate(long millisecond, String pattern) {
        // Formats the time with the pattern and parses it back, dropping fields the pattern leaves
        // out; "yyyy-MM-dd" turns 14:30 on a day into midnight of that day. A parse failure
        // returns null.
        Date date = new Date(millisecond);
        String strTime = dateToString(date, pattern);
        Date newDate = null;
        try {
            newDate = stringToDate(strTime, pattern);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return newDate;
    }

    /**
     * string转date
     * @param strTime string
     * @param pattern 格式
     * @return date
     * @throws ParseException
     */
    public static Date stringToDate(String strTime, String pattern)
            throws ParseException {
        // Parses with a new SimpleDateFormat in the default locale and lets ParseException reach
        // the caller.
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        return formatter.parse(strTime);
    }

    /**
     * Resets the status bar style whenever an activity started from here returns.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(),R.color.transparent),false);
    }

    /**
     * TYPE 1 fills the popup from mGetDetailBean with banner, notes, validity, blocked dates, use
     * times and rules; TYPE 2 shows fixed discount text. A blurred copy of the screen is shown
     * behind the popup.
     */
    private void initPopupCars(int TYPE){
        popupCars = new PopupWindows(getActivity());
        View views = popupCars.initPopupWindow(R.layout.popupwindow_shop_detail);
        LinearLayout parent = views.findViewById(R.id.parent);
        //取消
        PercentRelativeLayout dialog_cancel = views.findViewById(R.id.dialog_cancel);
        //顶部导航栏地点布局
        RelativeLayout back = views.findViewById(R.id.back);
        //banner
        Banner banner = views.findViewById(R.id.banner);
        //顺滑管理器
        NestedScrollView scrollview = views.findViewById(R.id.scrollview);
        //购买须知
        TextView detail = views.findViewById(R.id.detail);
        //购买须知详细信息
        TextView detail_content = views.findViewById(R.id.detail_content);
        //可用时间
        TextView time = views.findViewById(R.id.time);
        //不可用时间
        TextView not_time = views.findViewById(R.id.not_time);
        //使用时间
        TextView use_time = views.findViewById(R.id.use_time);
        //使用规则即预约规则
        TextView appointment = views.findViewById(R.id.appointment);
        //可用时间title
        RelativeLayout use_time_title = views.findViewById(R.id.use_time_title);
        LinearLayout time_content = views.findViewById(R.id.time_content);
        RelativeLayout not_use_time = views.findViewById(R.id.not_use_time);
        RelativeLayout use_time_title_content = views.findViewById(R.id.use_time_title_content);
        mSvgBg.setVisibility(View.VISIBLE);
        mSvgBg.setBackground(ImageUtils.bitmap2Drawable(BlurUtil.getBlurBackground(getActivity())));
        // Dismiss and back hide the blurred layer and set popupCars to null so the next open
        // builds again; cancel only dismisses and clears the field.
        popupCars.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if(isAdded()) {
                    mSvgBg.setVisibility(View.GONE);
                    if (popupCars != null) {
                        popupCars.dismiss();
                        popupCars = null;
                    }

                }
            }
        });
        back.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick (View view){
                if(isAdded()) {
                    mSvgBg.setVisibility(View.GONE);
                    if (popupCars != null) {
                        popupCars.dismiss();
                        popupCars = null;
                    }
                }
            }
        });
        dialog_cancel.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick (View view){
                if (popupCars != null) {
                    popupCars.dismiss();
                    popupCars = null;

                }
            }
        });
        // The banner and the time rows belong to TYPE 1 only.
        banner.setVisibility(TYPE==1?View.VISIBLE:View.GONE);
        time_content.setVisibility(TYPE==1?View.VISIBLE:View.GONE);
        if (TYPE==1){
            banner = banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
            banner.setImageLoader(new GlideImageLoader());
            banner.setBannerAnimation(Transformer.Default);
            //设置指示器位置（当banner模式中有指示器时）
            banner.setIndicatorGravity(BannerConfig.CENTER);
            detail.setText("礼遇说明");

            ArrayList<String>  strings= new ArrayList<String>();
            // Image URLs are copied into a local list; an empty list hides the banner, while a
            // null list leaves it visible with no images.
            if (mGetDetailBean.getItemImageList()!=null ){
                if(mGetDetailBean.getItemImageList().size()!=0) {
                    banner.setVisibility(View.VISIBLE);
                    for (int t = 0; t < mGetDetailBean.getItemImageList().size(); t++) {
                        strings.add(mGetDetailBean.getItemImageList().get(t).getImage());
                    }
                }else {
                    banner.setVisibility(View.GONE);
                }
            }
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
                banner.stopNestedScroll();
            }
            banner.setImages(strings).start();
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    if(strings.size()!=0) {
                        String[] str = strings.toArray(new String[strings.size()]);
                        imageBrower(position, str);
                    }
                }
            });
            if (mGetDetailBean!=null){
                detail_content.setText(mGetDetailBean.getItemIllustration()==null?"暂无相关说明":mGetDetailBean.getItemIllustration());

                // Validity type 1 is long-term, 2 shows today's date and 3 shows the begin and end
                // dates; any other type hides the row. Both flags give "周末，节假日", only the holiday
                // flag gives "节假日".
                if (mGetDetailBean.getValidType() == 1) {
                    use_time_title.setVisibility(View.VISIBLE);
                    String week = "";
                    if (mGetDetailBean.isItemIsWeekendAvailable()){
                        week = "周末";
                    }
                    if (mGetDetailBean.isItemIsHolidayAvailable()){
                        // week holds either the "" literal or a newly joined string, so the
                        // reference check tells the two apart here.
                        if (week == ""){
                            week = "节假日";
                        }else {
                            week = week + "，节假日";
                        }
                    }
                    time.setText(String.format("长期有效期(%s通用)",week));
                } else if (mGetDetailBean.getValidType() == 2) {
                    use_time_title.setVisibility(View.VISIBLE);
                    String today = TimeUtils.stampToDateyearMonthDay("yyyy") + "-" + TimeUtils.stampToDateyearMonthDay("MM") + "-" + TimeUtils.stampToDateyearMonthDay("dd");
                    String week = "";
                    if (mGetDetailBean.isItemIsWeekendAvailable()){
                        week = "周末";
                    }
                    if (mGetDetailBean.isItemIsHolidayAvailable()){
                        if (week == ""){
                            week = "节假日";
                        }else {
                            week = week + "，节假日";
                        }
                    }
                    time.setText(String.format("%s(%s通用)", today, week));
                } else if (mGetDetailBean.getValidType() == 3) {
                    use_time_title.setVisibility(View.VISIBLE);
                    String beginDate = TimeUtils.stampToDate(mGetDetailBean.getValidBeginTime(), "yyyy-MM-dd");
                    String endDate = TimeUtils.stampToDate(mGetDetailBean.getValidEndTime(), "yyyy-MM-dd");
                    time.setText(beginDate + "~" + endDate);
                } else {
                    use_time_title.setVisibility(View.GONE);
                }

                // The blocked-dates row hides only when both bounds are null. Both give
                // "begin至end", only the end gives that date, and only the begin shows the row with
                // the layout's text.
                if (mGetDetailBean.getItemUnavailableBeginTime()==null&&mGetDetailBean.getItemUnavailableEndTime()==null){
                    not_use_time.setVisibility(View.GONE);
                }else {
                    not_use_time.setVisibility(View.VISIBLE);
                    if (mGetDetailBean.getItemUnavailableEndTime() != null) {
                        if (mGetDetailBean.getItemUnavailableBeginTime() != null) {
                            String beginDate = CommonMethod.stampToDate(mGetDetailBean.getItemUnavailableBeginTime(), "yyyy-MM-dd");
                            String endDate = CommonMethod.stampToDate(mGetDetailBean.getItemUnavailableEndTime(), "yyyy-MM-dd");
                            not_time.setText(beginDate + "至" + endDate);
                        } else {
                            String endDate = CommonMethod.stampToDate(mGetDetailBean.getItemUnavailableEndTime(), "yyyy-MM-dd");
                            not_time.setText(endDate);
                        }
                    }
                }
                String beginTime1 = null;
                String beginTime2 = null;
                // The assignment sits inside the condition. beginTime1 is null when there is no
                // timestamp or when the formatted text is blank. Only this begin time uses
                // "HH:mm"; the other three use stampToDate's one-argument form.
                if(mGetDetailBean.getItemUseBeginTime()==null||StringUtils.isSpace(beginTime1=CommonMethod.stampToDate(mGetDetailBean.getItemUseBeginTime(), "HH:mm")))
                    beginTime1=null;
                if(mGetDetailBean.getItemUseBeginTime2()==null||StringUtils.isSpace(beginTime2=CommonMethod.stampToDate(mGetDetailBean.getItemUseBeginTime2())))
                    beginTime2=null;

                String endTime1 = null;
                String endTime2 = null;
                if(mGetDetailBean.getItemUseEndTime()==null||StringUtils.isSpace(endTime1=CommonMethod.stampToDate(mGetDetailBean.getItemUseEndTime())))
                    endTime1=null;

                if(mGetDetailBean.getItemUseEndTime2()==null||StringUtils.isSpace(endTime2=CommonMethod.stampToDate(mGetDetailBean.getItemUseEndTime2())))
                    endTime2=null;


                // The use-time row hides when all four times are null; the second period is
                // appended only when its begin time exists.
                if (mGetDetailBean.getItemUseBeginTime() == null&&mGetDetailBean.getItemUseBeginTime2() == null && mGetDetailBean.getItemUseEndTime() == null&&mGetDetailBean.getItemUseEndTime2() == null ) {
                    use_time_title_content.setVisibility(View.GONE);
                } else {
                    use_time_title_content.setVisibility(View.VISIBLE);
                    if (mGetDetailBean.getItemUseBeginTime2() == null) {
                        use_time.setText(beginTime1 + "-" + endTime1);
                    } else {
                        use_time.setText(beginTime1 + "-" + endTime1 + "至" + beginTime2 + "-" + endTime2);
                    }
                }

                appointment.setText(mGetDetailBean.getUseRule());
            }

        }else if(TYPE==2){
            // For TYPE 2 the popup and its scroll view are set to wrap their content after the
            // first layout, so the short fixed text fits.
            parent.post(new Runnable() {
                @Override
                public void run () {
                    ViewGroup.LayoutParams lp = parent.getLayoutParams();
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    parent.requestLayout();
                }
            });
            scrollview.post(new Runnable() {
                @Override
                public void run () {
                    ViewGroup.LayoutParams lp = scrollview.getLayoutParams();
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    scrollview.requestLayout();
                }
            });
            detail.setText("项目说明");
            detail_content.setText("此折扣仅限于到店消费时使用");
        }
    }

    /**
     * One row per item card. The button reads 查看权益 when bought, 登录领取 for an unbought card whose
     * name contains 木星卡, else 去购买; the click follows the same three cases.
     */
    private CommonAdapter<MemberInfoResultBean.ItemListEntity> createMenuSongAdapter() {
        return new CommonAdapter<MemberInfoResultBean.ItemListEntity>(getActivity(), R.layout.item_song) {
            @Override
            protected void convert(ViewHolder holder, MemberInfoResultBean.ItemListEntity bean, int postion) {
                if (bean.getActivityCardVO().getActivityName()!=null) {
                    holder.setText(R.id.name, String.format("%s超值特权", bean.getActivityCardVO().getActivityName()));
                    TextView name = holder.getView(R.id.name);
                    Drawable drawable = ContextCompat.getDrawable(getActivity(),R.drawable.shop_power_icon);
                    name.setCompoundDrawablesWithIntrinsicBounds(drawable, null,null,null);
                }
                holder.setText(R.id.shop_more_title, bean.getActivityCardVO().isBuyStatus()?"查看权益":(bean.getActivityCardVO().getActivityName()!=null&&bean.getActivityCardVO().getActivityName().contains("木星卡"))?"登录领取":"去购买");
                holder.setVisible(R.id.item_name, true);

                holder.setOnClickListener(R.id.shop_more, new View.OnClickListener() {
                    @Override
                    public void onClick (View view){
                        if (bean.getActivityCardVO().isBuyStatus()) {
                            if (bean.getActivityCardVO() != null)
                                startForResult(ApplyPlanetCarDelegate.newInstance(2, 0, (int) bean.getActivityCardVO().getActivityId()), 99);
                        } else {
                            if (bean.getActivityCardVO().getActivityName()!=null&&bean.getActivityCardVO().getActivityName().contains("木星卡")){
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), LoginActivity.class);
                                intent.putExtra("type", 6);
                                intent.putExtra("url", "");
                                startActivity(intent);
                                getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.activity_stay);
                            }else {
                                startForResult(ApplyPlanetCarDelegate.newInstance(2, 0, (int)bean.getActivityCardVO().getActivityId()), 99);
                            }

                        }
                    }
                });
                if (bean.getItemList().size() == 0) {
                    holder.setVisible(R.id.recyclerView, false);

                } else {
                    holder.setVisible(R.id.recyclerView, true);
                    RecyclerView recyclerView = holder.getView(R.id.recyclerView);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    recyclerView.setNestedScrollingEnabled(false);
                    // A new nested adapter is made on each bind, and the field keeps only the last
                    // one. It receives the card's row position, price, bought state and name, with
                    // a null name passed as "".
                    mSongItem= createSongItemAdapter(postion,bean.getActivityCardVO().getPrice(), bean.getActivityCardVO().isBuyStatus(),bean.getActivityCardVO().getActivityName()==null?"":bean.getActivityCardVO().getActivityName());
                    mSongItem.addAll(bean.getItemList());
                    recyclerView.setAdapter(mSongItem);
                    mSongItem.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick (ViewHolder holder, int positions, Object o){
                            // The row shows a trimmed copy, but trimmed lists are prefixes of the
                            // originals, so the row and item positions index the same items in
                            // Memberbean's full list.
                            if (Memberbean.getItemPage().getRecords() != null && postion<Memberbean.getItemPage().getRecords().size()) {
                                List<MemberInfoResultBean.ItemListEntity.NewItemListEntity> itemList = Memberbean.getItemPage().getRecords().get(postion).getItemList();
                                if (positions < itemList.size()) {
                                    getDetail(holder.getConvertView(), itemList.get(positions).getActivityType(), itemList.get(positions).getType(), (int) itemList.get(positions).getId());
                                }
                            }
                        }
                    });
                }
            }
        };
    }

    /**
     * Builds the map chooser once. Each app's row shows only when its package is installed, and
     * each button checks again, builds a route URI from the Location fields, starts it and
     * dismisses the chooser.
     */
    private void initPopupWindow() {

        popupWindows = new PopupWindows(getActivity());

        View mMenuView = popupWindows.initPopupWindow(R.layout.popupwindow_local_ditu);

        Button gaode = mMenuView.findViewById(R.id.device_gaode_btn);
        Button cancelBtn = mMenuView.findViewById(R.id.device_cancel_btn);
        Button baidu = mMenuView.findViewById(R.id.device_baidu_btn);
        Button qq = mMenuView.findViewById(R.id.device_qq_btn);

        LinearLayout gaodeTitle = mMenuView.findViewById(R.id.gaode_title);
        LinearLayout baiduTitle = mMenuView.findViewById(R.id.baidu_title);
        LinearLayout qqTitle = mMenuView.findViewById(R.id.qq_title);

        baiduTitle.setVisibility(isInstallApk(getContext(), "com.baidu.BaiduMap") ? View.VISIBLE : View.GONE);
        gaodeTitle.setVisibility(isInstallApk(getContext(), "com.autonavi.minimap") ? View.VISIBLE : View.GONE);
        qqTitle.setVisibility(isInstallApk(getContext(), "com.tencent.map") ? View.VISIBLE : View.GONE);

        // Feeds the address row's toast check; the shop rows repeat the same three checks.
        IsMap = isInstallApk(getContext(), "com.tencent.map") || isInstallApk(getContext(), "com.autonavi.minimap") || isInstallApk(getContext(), "com.baidu.BaiduMap");


        gaode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isInstallApk(getContext(), "com.autonavi.minimap")) {
                    try {
                        // getIntentOld parses the URI string; a URISyntaxException is ignored and
                        // the chooser is still dismissed.
                        Intent intent = Intent.getIntentOld("androidamap://navi?sourceApplication=" + "&poiname=" + LocationAddress + "&lat=" +
                                LocationLatitude + "&lon=" + LocationLongitude + "&dev=0");
                        startActivity(intent);
                    } catch (URISyntaxException e) {
                    }
                    if (popupWindows != null) {
                        popupWindows.dismiss();
                    }

                }

            }
        });

        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isInstallApk(getContext(), "com.tencent.map")) {
                    // Destination is the tapped shop's position as "latitude,longitude" followed by
                    // its address.
                    StringBuffer loc = new StringBuffer("qqmap://map/routeplan?type=drive");
                    loc.append("&tocoord=");
                    loc.append(LocationLatitude);
                    loc.append(",");
                    loc.append(LocationLongitude);
                    loc.append("&to=" + LocationAddress);

                    // The route is built for driving, with the destination's coordinates and
                    // address.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(loc.toString()));
                    startActivity(intent);
                    if (popupWindows != null) {
                        popupWindows.dismiss();
                    }

                }
            }
        });

        baidu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isInstallApk(getContext(), "com.baidu.BaiduMap")) {
                    // parseDouble throws NumberFormatException if the tapped shop's latitude or
                    // longitude is null or not numeric. The coordinates are converted before they
                    // go into the Baidu URI.
                    LatLng mapLatLng = GCJ2BD((new LatLng(Double.parseDouble(LocationLatitude), Double.parseDouble(LocationLongitude))));

                    Intent intent = new Intent();
                    intent.setData(Uri.parse("baidumap://map/direction?destination=latlng:" +
                            mapLatLng.latitude + "," +
                            mapLatLng.longitude + "|name:" + LocationAddress + "&mode=driving&src=" + "com.baidu.BaiduMap"));
                    startActivity(intent);
                    if (popupWindows != null) {
                        popupWindows.dismiss();
                    }


                }
            }
        });


        // Cancel only dismisses; the chooser object is kept for the next open.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (popupWindows != null) {
                    popupWindows.dismiss();
                }

            }
        });

        Button rename = mMenuView.findViewById(R.id.device_rename_btn);
        rename.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });


    }

    /**
     * Shop rows: name, optional distance, address, a phone button and a location button that loads
     * this shop's coordinates into the map fields.
     */
    private CommonAdapter<MemberInfoResultBean.ShopListEntity> createMenuShopAdapter() {
        return new CommonAdapter<MemberInfoResultBean.ShopListEntity>(getActivity(), R.layout.item_shop_allt) {
            @Override
            protected void convert(ViewHolder holder, MemberInfoResultBean.ShopListEntity item, int position) {
                if (mTotal - 1 == position) {
                    holder.setVisible(R.id.last_blank, false);
                } else {
                    holder.setVisible(R.id.last_blank, false);
                }

                holder.setText(R.id.shop_name, item.getName());
                // A null distance hides both the separator and the distance text.
                if (item.getDistance() == null) {
                    holder.setVisible(R.id.shop_line, false);
                    holder.setVisible(R.id.distance, false);
                } else {
                    holder.setVisible(R.id.shop_line, true);
                    holder.setText(R.id.distance, item.getDistance());
                }

                holder.setText(R.id.address, item.getAddress());

                // Opens ShowDialog, which shows the member's phone number rather than this row's.
                holder.setOnClickListener(R.id.phone, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowDialog();
                    }
                });

                holder.setOnClickListener(R.id.location, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LocationLatitude = item.getLatitude();
                        LocationLongitude = item.getLongitude();
                        LocationAddress = item.getAddress();

                        // Unlike the address row, no toast appears when none of the three map apps
                        // is installed.
                        if (isInstallApk(getContext(), "com.tencent.map") ||
                                isInstallApk(getContext(), "com.autonavi.minimap") ||
                                isInstallApk(getContext(), "com.baidu.BaiduMap")) {
                            popupWindows.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                        }

                    }
                });


            }
        };
    }

    /**
     * Package rows show the image, name, discount price and retail price, both rounded down; the
     * arrow and the tap act only when the package has a URL.
     */
    private CommonAdapter<MemberInfoResultBean.BeautyPageEntity.RecordsEntity> createPackageAdapter() {
        return new CommonAdapter<MemberInfoResultBean.BeautyPageEntity.RecordsEntity>(getActivity(), R.layout.item_package) {
            @Override
            protected void convert(ViewHolder holder, final MemberInfoResultBean.BeautyPageEntity.RecordsEntity item, int position) {
                RoundImageView mPackageImage = holder.getView(R.id.package_image);

                Glide.with(getContext())
                        .load(item.getImage())
                        .apply(new RequestOptions().placeholder(R.drawable.bg_null))
                        .into(mPackageImage);


                holder.setText(R.id.package_name, item.getName());

                holder.setVisible(R.id.line, false);


                holder.setText(R.id.package_price, String.format("¥%s", DoubleCalcUtils.roundDownString(item.getDiscountPrice())));

                holder.setText(R.id.package_old_price, String.format("零售价：¥%s", DoubleCalcUtils.roundDownString(item.getOriginPrice())));

                holder.setVisible(R.id.shop_package_go, StringUtils.isSpace(item.getUrl()) ? false : true);

                holder.setOnClickListener(R.id.main_content, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!StringUtils.isSpace(item.getUrl())) {
                            //点击去h5页面
                            commonApiUtil.goH5Common2(getActivity(), item.getUrl(), "1");
                        }
                    }
                });
            }
        };
    }

    /**
     * One row per gift record. Bought gifts nest their items with use buttons; unbought ones nest
     * a single summary row built from the gift's own info.
     */
    private CommonAdapter<MemberInfoResultBean.GiftPageEntity.RecordsEntity> createGiftPageAdapter() {
        return new CommonAdapter<MemberInfoResultBean.GiftPageEntity.RecordsEntity>(getActivity(), R.layout.gift_item_song) {
            @Override
            protected void convert(ViewHolder holder, final MemberInfoResultBean.GiftPageEntity.RecordsEntity item, int position) {
                if (item.getActivityGiftVO().getActivityName() != null) {
                    holder.setText(R.id.name, String.format("%s", item.getActivityGiftVO().getActivityName()));
                }

                // The button reads 查看特权 when bought, else 去购买, and both open
                // FirstGiftPacketListDelegate with the gift's activity id.
                holder.setText(R.id.shop_more_title, item.getActivityGiftVO().isBuyStatus() ? "查看特权" : "去购买");
                holder.setOnClickListener(R.id.shop_more, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        start(FirstGiftPacketListDelegate.newInstance(item.getActivityGiftVO().getActivityId()));
                    }
                });
                holder.setVisible(R.id.item_name, true);
                //已购买
                if (item.getActivityGiftVO().isBuyStatus()) {
                    // A bought gift with no items hides its nested list.
                    if (item.getItemList().size() == 0) {
                        holder.setVisible(R.id.recyclerView, false);
                    } else {
                        holder.setVisible(R.id.recyclerView, true);
                        RecyclerView mRecyclerView = holder.getView(R.id.recyclerView);
                        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));//这里用线性显示 类似于listview
                        mRecyclerView.setNestedScrollingEnabled(false);
                        mSongGiftItem = createSongGiftItemAdapter(item.getActivityGiftVO(),item);
                        mSongGiftItem.addAll(item.getItemList());
                        mRecyclerView.setAdapter(mSongGiftItem);
                        holder.setOnClickListener(R.id.item_name, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                start(FirstGiftPacketListDelegate.newInstance(item.getActivityGiftVO().getActivityId()));
                            }
                        });

                        mSongGiftItem.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(ViewHolder holder1, int position1, Object o) {
                                if (Memberbean.getGiftPage().getRecords() != null) {
                                    // The bound record is the gift shown in this row and position1
                                    // the item inside it, so both match the lists this row shows.
                                    List<MemberInfoResultBean.GiftPageEntity.RecordsEntity.ItemListEntity> items = item.getItemList();
                                    getDetail(holder1.getConvertView(),items.get(position1).getActivityType(),items.get(position1).getType(), (int) items.get(position1).getId());
                                }
                            }
                        });
                    }

                } else {
                    // Unbought gifts hide the item title and show a one-row adapter whose tap
                    // opens the gift list page.
                    holder.setVisible(R.id.item_name, false);
                    holder.setVisible(R.id.recyclerView, true);
                    RecyclerView mRecyclerView = holder.getView(R.id.recyclerView);
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));//这里用线性显示 类似于listview
                    mRecyclerView.setNestedScrollingEnabled(false);
                    mSongGiftItemNotBuy = createSongGiftItemNotBuyAdapter();
                    mSongGiftItemNotBuy.add(item.getActivityGiftVO());
                    mRecyclerView.setAdapter(mSongGiftItemNotBuy);

                    mSongGiftItemNotBuy.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(ViewHolder holder1, int position1, Object o) {
                            start(FirstGiftPacketListDelegate.newInstance(item.getActivityGiftVO().getActivityId()));
                        }
                    });
                }
            }
        };
    }

    /**
     * Takes the radius and angle of (longitude, latitude), shifts them slightly by the sine and
     * cosine terms, then adds 0.0065 to longitude and 0.006 to latitude. Input (0, 0) gives
     * latitude 0.006 and longitude 0.0065.
     */
    public static LatLng GCJ2BD(LatLng gcLatLng) {
        double bdLatLng[] = new double[2];
        double x = gcLatLng.longitude, y = gcLatLng.latitude;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * Math.PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * Math.PI);
        bdLatLng[0] = z * Math.cos(theta) + 0.0065;
        bdLatLng[1] = z * Math.sin(theta) + 0.006;
        // bdLatLng holds longitude at index 0 and latitude at index 1, so they are swapped into
        // LatLng's latitude-first order here.
        return new LatLng(bdLatLng[1], bdLatLng[0]);
    }

    // 获取详情
    public void getDetail(View v,int activityType, int type, int itemId) {
        // Nothing is requested until the member data has loaded.
        if(Memberbean == null){
            return;
        }
        // The token is added only when it is not the empty string; the item id and member id go in
        // the path.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("activityType", activityType);
        map.put("type", type);
        if (!"".equalsIgnoreCase(LocalDataManager.getInstance().getToken())) {
            map.put("loginToken", LocalDataManager.getInstance().getToken());
        }
        RequestBody body = StarHttp.getRequestBody(map);
        String sign = StarHttp.getSign(map);
        StarHttp.getService().getDetail(Memberbean.getMemberId(),itemId, sign, body)
                .compose(new DialogTransformer(getContext()).transformer())
                .compose(ResultTransformer.transformer(0))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<getDetailResultBean>(_mActivity) {
                    @Override
                    protected void onSuccess(getDetailResultBean getDetailBean) {
                        if(getDetailBean != null){
                            // The result is kept in mGetDetailBean because initPopupCars reads it
                            // from the field, so it must be set before the popup is built.
                            mGetDetailBean = getDetailBean;
                            initPopupCars(1);
                            if (popupCars != null && !popupCars.isShowing()) {
                                popupCars.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
                            }
                        }
                    }
                });
    }

    /**
     * Popup that offers the card for a room without its own activity; the planet button opens
     * ApplyPlanetCarDelegate with CartId and closes the popup.
     */
    private void initPopupHotelWindow(final int CartId) {
        final View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_hotel, null, false);

        ImageView close = contentView.findViewById(R.id.dialog_close);
        TextView planet = contentView.findViewById(R.id.dialog_planet);
        TextView cancel = contentView.findViewById(R.id.dialog_cancel);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopHotelWindow != null) {
                    mPopHotelWindow.dismiss();
                }
            }
        });

        planet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startForResult(ApplyPlanetCarDelegate.newInstance(2, 0, CartId), 99);
                if (mPopHotelWindow != null) {
                    mPopHotelWindow.dismiss();
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopHotelWindow != null) {
                    mPopHotelWindow.dismiss();
                }
            }
        });

        // The 200 passed here is replaced by the
        // setWidth call below.
        mPopHotelWindow = new PopupWindow(contentView, 200, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopHotelWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopHotelWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopHotelWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A transparent background drawable is set so that outside taps can close the popup.
        mPopHotelWindow.setOutsideTouchable(true);
        mPopHotelWindow.setFocusable(true);
        mPopHotelWindow.setAnimationStyle(R.style.AnimTopRightRed);

        // 延迟弹出，避免页面尚未挂载
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The show is skipped when the fragment left or lost its view during the 500 ms
                // delay.
                if (isAdded() && mPopHotelWindow != null && contentView != null && getView() != null) {
                    mPopHotelWindow.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
                }
            }
        }, 500L);
    }

    //-------------------------评论适配器------------------------
    private CommonAdapter<MemberInfoResultBean.CommentPageEntity.RecordsEntity> createMenuCommentAdapter() {
        // Comment rows: avatar, name, date, stars, text, merchant reply, labels and up to three
        // images.
        return new CommonAdapter<MemberInfoResultBean.CommentPageEntity.RecordsEntity>(getActivity(), R.layout.item_comment_shop) {
            @Override
            protected void convert(ViewHolder holder, final MemberInfoResultBean.CommentPageEntity.RecordsEntity bean, int position) {

                ImageView image = holder.getView(R.id.image);

                // Anonymous comments pick one of four bundled avatars at random on each bind, so a
                // rebound row can show a different one.
                if (bean.isAnonymous()) {
                    Random random = new Random();
                    int avatarIndex = random.nextInt(4);
                    Glide.with(getContext()).load(DemoData.users[avatarIndex]).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(image);
                } else {
                    Glide.with(getContext()).load(bean.getWxMemberImage()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(image);
                }

                holder.setText(R.id.user, bean.getWxMemberName());

                holder.setText(R.id.time, CommonMethod.stampToDate(bean.getCreateTime(), "yyyy-MM-dd"));

                // Same star rule as the header: score 3.2 fills four of the five stars, and a
                // score of 6 or more leaves them unchanged.
                double number = Math.ceil(bean.getScore());//整数
                if ((bean.getScore() - 1) < starId.length) {
                    for (int i = 1; i < starId.length + 1; i++) {
                        if (i <= number) {
                            holder.setBackgroundRes(starId[i - 1], R.drawable.star_true);
                        } else {
                            holder.setBackgroundRes(starId[i - 1], R.drawable.star_false);
                        }
                    }
                }

                if (bean.getContent() == null) {
                    holder.setVisible(R.id.content, false);
                } else {
                    holder.setVisible(R.id.content, true);
                    holder.setText(R.id.content, bean.getContent());
                }
                // A null or empty reply hides both the reply text and its marker.
                if (bean.getReplyContent() != null) {
                    if ("".equalsIgnoreCase(bean.getReplyContent())) {
                        holder.setVisible(R.id.answer, false);
                        holder.setVisible(R.id.san, false);
                    } else {
                        holder.setVisible(R.id.answer, true);
                        holder.setVisible(R.id.san, true);
                        holder.setText(R.id.answer, String.format("商家回复：%s", bean.getReplyContent()));
                    }
                } else {
                    holder.setVisible(R.id.answer, false);
                    holder.setVisible(R.id.san, false);
                }

                holder.setText(R.id.shop_name, "消费门店：" + bean.getShopName());

                // Labels show in a three-column grid with a new adapter for each bound row.
                if (bean.getLabelList() != null) {
                    if (bean.getLabelList().size() == 0) {
                        holder.setVisible(R.id.RecyclerView, false);
                    } else {
                        holder.setVisible(R.id.RecyclerView, true);
                        RecyclerView labelRecyclerView = holder.getView(R.id.RecyclerView);
                        labelRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                        EvaluateFinishlabelAdapter = EvaluateFinishlabelAdapter();
                        labelRecyclerView.setLayoutManager(setMediaLayoutManager(3));
                        EvaluateFinishlabelAdapter.addAll(bean.getLabelList());
                        labelRecyclerView.setAdapter(EvaluateFinishlabelAdapter);
                    }
                } else {
                    holder.setVisible(R.id.RecyclerView, false);
                }

                if (bean.getImageList() != null) {
                    if (bean.getImageList().size() == 0) {
                        holder.setVisible(R.id.mediaRecyclerView, false);
                    } else {
                        holder.setVisible(R.id.mediaRecyclerView, true);
                        RecyclerView mediaRecyclerView = holder.getView(R.id.mediaRecyclerView);
                        mediaRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

                        // Bind adds this comment's URLs to the shared list; the image tap clears
                        // and rebuilds it, so the viewer gets only this row's images.
                        for (int i = 0; i < bean.getImageList().size(); i++) {
                            selectedImages.add(bean.getImageList().get(i).getImage());
                        }
                        EvaluateFinishAdapter = EvaluateFinishAdapter(bean.getImageList().size());
                        mediaRecyclerView.setLayoutManager(setMediaLayoutManager(3));

                        /**
                         *  最多显示3张
                         */
                        List<MemberInfoResultBean.CommentPageEntity.RecordsEntity.ImageListEntity> mDataList = new ArrayList<>();
                        // Only three thumbnails show; the third carries the total count, so 5
                        // images show three cells and "共5张".
                        if (bean.getImageList().size() > 3) {
                            for (int i = 0; i < 3; i++) {
                                mDataList.add(bean.getImageList().get(i));
                            }
                        } else {
                            for (int i = 0; i < bean.getImageList().size(); i++) {
                                mDataList.add(bean.getImageList().get(i));

                            }
                        }

                        EvaluateFinishAdapter.addAll(mDataList);
                        mediaRecyclerView.setAdapter(EvaluateFinishAdapter);

                        EvaluateFinishAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(ViewHolder itemHolder, int position1, Object itemData) {

                                selectedImages.clear();
                                // position is the comment row, so ImageBeanList must follow the
                                // same order as the adapter; a tapped thumbnail opens the viewer
                                // at that image among all of the row's images.
                                for (int i = 0; i < ImageBeanList.get(position).getImageList().size(); i++) {
                                    selectedImages.add(ImageBeanList.get(position).getImageList().get(i).getImage());
                                }

                                if (selectedImages.size() != 0) {
                                    String[] urls = selectedImages.toArray(new String[selectedImages.size()]);
                                    imageBrower(position1, urls);
                                }

                            }
                        });
                    }
                } else {
                    holder.setVisible(R.id.mediaRecyclerView, false);
                }


            }
        };
    }

    /**
     * 打开图片浏览
     *
     * @param position 默认的选择位置
     * @param urls     图片网址
     */
    private void imageBrower(int position, String[] urls) {
        // The viewer gets the URL array and the start index as intent extras.
        Intent intent = new Intent(getContext(), ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        getContext().startActivity(intent);
    }

    /**
     * size is the comment's full image count, shown on the third cell.
     */
    private CommonAdapter<MemberInfoResultBean.CommentPageEntity.RecordsEntity.ImageListEntity> EvaluateFinishAdapter(int size) {

        return new CommonAdapter<MemberInfoResultBean.CommentPageEntity.RecordsEntity.ImageListEntity>(_mActivity, R.layout.item_evaluate_finish_image) {
            @Override
            protected void convert(ViewHolder holder, MemberInfoResultBean.CommentPageEntity.RecordsEntity.ImageListEntity bean, int position) {

                holder.setImage(R.id.media_item, bean.getImage());

                if (position == 2) {
                    holder.setVisible(R.id.number, true);
                    holder.setText(R.id.number, String.format("共%s张", String.valueOf(size)));
                } else {
                    holder.setVisible(R.id.number, false);
                }

            }
        };

    }

    private CommonAdapter<String> EvaluateFinishlabelAdapter() {

        return new CommonAdapter<String>(_mActivity, R.layout.item_evaluate_finish_label) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                holder.setText(R.id.item, s);
            }
        };

    }

    /**
     * Grid layout with count columns, used by the badge grid and the comment labels and images.
     */
    public RecyclerView.LayoutManager setMediaLayoutManager(int count) {
        return new  MyGridLayoutManager(getContext(),count);
    }

    //------------------------------酒店适配器-----------------------------
    private CommonAdapter<MemberInfoResultBean.roomListEntity> createHotelAdapter() {
        // Room type rows with image, name, bookable count and lowest price; each nests its detail
        // rows, and a tap on the row shows or hides them.
        return new CommonAdapter<MemberInfoResultBean.roomListEntity>(getActivity(), R.layout.item_hotel) {
            @Override
            protected void convert(final ViewHolder holder, MemberInfoResultBean.roomListEntity bean, int position) {
                if (bean == null) {
                    return;
                }

                // mTotal here is the shop count set in setData; the blank under the last row is
                // set only when it passes SHOW_ITEM_NUM.
                if (mTotal > SHOW_ITEM_NUM) {
                    if (position == mTotal - 1) {
                        holder.setVisible(R.id.last_blank, true);
                    } else {
                        holder.setVisible(R.id.last_blank, false);
                    }
                }

                ImageView hotelHead = holder.getView(R.id.hotel_head);
                final ImageView yellowDown = holder.getView(R.id.yellow_down);
                if (getContext() != null) {
                    Glide.with(getContext()).load(bean.getImage())
                            .apply(new RequestOptions().placeholder(R.drawable.hotel_no_picture).diskCacheStrategy(DiskCacheStrategy.ALL))
                            .into(hotelHead);
                }

                holder.setText(R.id.hotel_name, bean.getName());
                holder.setText(R.id.hotel_time, String.format("可预订数：%s", String.valueOf(bean.getNumber())));
                holder.setText(R.id.hotel_price, String.format("¥%s", DoubleCalcUtils.roundDownString(bean.getMinPrice())));

                final RecyclerView mRecyclerView = holder.getView(R.id.recyclerView_hotel);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                // A new detail adapter for each bound row, sized to that row's list so its last
                // divider can be hidden.
                HotelAdapter = HotelAdapter(bean.getRoomDetailList().size());
                mRecyclerView.setNestedScrollingEnabled(false);
                HotelAdapter.addAll(bean.getRoomDetailList());
                mRecyclerView.setAdapter(HotelAdapter);

                //展开或收起房间列表
                holder.setOnClickListener(R.id.main_content, new View.OnClickListener() {
                    @SuppressLint("WrongConstant")
                    @Override
                    public void onClick(View v) {
                        // The arrow is picked from the visibility before the toggle: a shown list
                        // gets the right arrow and is hidden.
                        if (getContext() != null) {
                            Glide.with(getContext())
                                    .load(mRecyclerView.getVisibility() == View.VISIBLE ? R.drawable.right_yellow : R.drawable.yellow_down)
                                    .into(yellowDown);
                        }
                        // The next call reads the visibility after this one has changed it, so
                        // line10 ends up matching the list's new state.
                        holder.setVisible(R.id.recyclerView_hotel, mRecyclerView.getVisibility() != View.VISIBLE);
                        holder.setVisible(R.id.line10, mRecyclerView.getVisibility() == View.VISIBLE);
                    }
                });
            }
        };
    }

    private CommonAdapter<MemberInfoResultBean.roomDetailListEntity> HotelAdapter(final int size) {
        return new CommonAdapter<MemberInfoResultBean.roomDetailListEntity>(_mActivity, R.layout.item_hotel_room) {
            @Override
            protected void convert(ViewHolder holder, final MemberInfoResultBean.roomDetailListEntity bean, int position) {
                // The divider is hidden under the last room detail row.
                holder.setVisible(R.id.line5, position == size - 1 ? false : true);

                holder.setText(R.id.hotel_message_name, bean.getName());

                holder.setText(R.id.hotel_message_cancel, bean.isCancelable() ? "可取消" : "不可取消");//是否可取消

                holder.setText(R.id.hotel_message_breakfast, bean.isContainBreakfast() ? "含早" : "不含早");//含早

                holder.setText(R.id.hotel_cart, String.format("%s专属", bean.getActivityName()));//专属会员

                final TextView textView = holder.getView(R.id.hotel_order);

                // The booking button is enabled only when the room is bookable and has a URL;
                // otherwise it is disabled, grey and reads 已满.
                if (bean.isBookStatus() && !StringUtils.isSpace(bean.getUrl())) {
                    textView.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.corner_solid_yellow));
                    textView.setText("预订");
                    textView.setEnabled(true);
                } else {
                    textView.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.corner_solid_gray));
                    textView.setText("已满");
                    textView.setEnabled(false);
                }
                holder.setText(R.id.hotel_message_old_price, String.format("¥%s", DoubleCalcUtils.roundDownString(bean.getOriginalPrice())));
                holder.setText(R.id.hotel_message_price, String.format("¥%s", DoubleCalcUtils.roundDownString(bean.getPrice())));
                TextView price = holder.getView(R.id.hotel_message_old_price);
                price.getPaint().setFlags(price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线


                holder.setOnClickListener(R.id.hotel_order, new View.OnClickListener() {
                    @SuppressLint("WrongConstant")
                    @Override
                    public void onClick(View v) {

                        // Rooms with their own activity open the booking page; the others open the
                        // popup offering the card with this room's activity id.
                        if (bean.isHasActivity()) {
                            commonApiUtil.goH5Common2(getActivity(), bean.getUrl(), "1");
                        } else {
                            initPopupHotelWindow((int) bean.getActivityId());
                        }
                    }
                });

                // The image and the area around it both fetch the room type detail and open the
                // room popup.
                holder.setOnClickListener(R.id.bg_image, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getRoomData(bean.getRoomTypeId(), bean);
                    }
                });


                holder.setOnClickListener(R.id.bg_image_content, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getRoomData(bean.getRoomTypeId(), bean);
                    }
                });
            }
        };
    }

    public void getRoomData(long roomtypeid, final MemberInfoResultBean.roomDetailListEntity bean) {
        // Only the room type id is sent, signed the same way as the other requests.
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("roomTypeId", roomtypeid);
        RequestBody body = StarHttp.getRequestBody(treeMap);
        String sign = StarHttp.getSign(treeMap);
        StarHttp.getService().HotelRoomDetail(sign, body)
                .compose(ResultTransformer.<hotelRoomDetailResultBean>transformer(0))
                .as(AutoDispose.<hotelRoomDetailResultBean>autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<hotelRoomDetailResultBean>(_mActivity) {
                    @Override
                    protected void onSuccess(hotelRoomDetailResultBean roomDetail) {
                        if (roomDetail == null) return;
                        // The popup uses outline clipping, so below API 21 a successful response
                        // opens nothing.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            initPopupHotel(roomDetail, bean);
                        }
                    }

                    @Override
                    protected void onFailure(int errorCode, String msg) {
                        super.onFailure(errorCode, msg);
                    }
                });
    }

    /**
     * Horizontal discount cards: type 1 shows icon_image and opens the TYPE 2 detail popup, any
     * other type shows icon_image2, and type 2 opens its mall page.
     */
    private CommonAdapter<MemberInfoResultBean.DisCountPageBean.RecordsEntity> createMenuServeAdapter() {
        return new CommonAdapter<MemberInfoResultBean.DisCountPageBean.RecordsEntity>(getActivity(), R.layout.item_discount) {
            // Html.FROM_HTML_MODE_COMPACT used below needs API 24; older versions use the
            // single-argument call.
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            protected void convert(ViewHolder holder, final MemberInfoResultBean.DisCountPageBean.RecordsEntity bean, final int position) {
                if (bean == null) {
                    return;
                }


                if (bean.getDiscountType() == 1) {
                    holder.setVisible(R.id.icon_image, true);
                    holder.setVisible(R.id.icon_image2, false);
                } else {

                    holder.setVisible(R.id.icon_image, false);
                    holder.setVisible(R.id.icon_image2, true);
                }


                holder.setOnClickListener(R.id.rl_bg, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                if (bean.getDiscountType() == 2) {
                                    // The URL is read again from Memberbean by position, after
                                    // checking the position is still inside the records list.
                                    if (bean.getStarMallUrl() != null && !(Memberbean.getDiscountPage() == null || position >= Memberbean.getDiscountPage().getRecords().size())) {
                                        String url = Memberbean.getDiscountPage().getRecords().get(position).getStarMallUrl();
                                        commonApiUtil.goH5Web(getActivity(), url, "商品详情", "3");//商品详情
                                    }
                                } else if (bean.getDiscountType() == 1) {
                                    initPopupCars(2);
                                    if (popupCars != null && !popupCars.isShowing()) {
                                        popupCars.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                                    }
                                }
                            }
                        }
                );


                // A blank image falls back to the bg_null drawable.
                if (!StringUtils.isSpace(bean.getImage())) {
                    holder.setImage(R.id.image, bean.getImage());
                } else {
                    Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.bg_null);
                    holder.setImage(R.id.image, drawable);
                }

                holder.setText(R.id.cotent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(bean.getName(), Html.FROM_HTML_MODE_COMPACT) : Html.fromHtml(bean.getName()));

                TextView tvSize = holder.getView(R.id.cotent_size);
                // A null size or "-" hides the size text with INVISIBLE, keeping its space.
                if (bean.getSize() == null) {
                    tvSize.setVisibility(View.INVISIBLE);
                } else {
                    if ("-".equalsIgnoreCase(bean.getSize())) {
                        tvSize.setVisibility(View.INVISIBLE);
                    } else {
                        tvSize.setVisibility(View.VISIBLE);
                        holder.setText(R.id.cotent_size, bean.getSize());
                    }
                }
                // Prices are rounded down, and the original price is struck through.
                holder.setText(R.id.discount_price, String.format("¥%s", DoubleCalcUtils.roundDownString(bean.getDiscountPrice())));
                holder.setText(R.id.price, String.format("¥%s", DoubleCalcUtils.roundDownString(bean.getOriginalPrice())));
                TextView price = holder.getView(R.id.price);
                price.getPaint().setFlags(price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
            }
        };
    }

    /**
     * Single-row summary for an unbought gift; even and odd positions pick different layouts, and
     * with one row only the even layout is used.
     */
    private CommonAdapter<MemberInfoResultBean.GiftPageEntity.RecordsEntity.ActivityGiftVOEntity> createSongGiftItemNotBuyAdapter() {
        return new CommonAdapter<MemberInfoResultBean.GiftPageEntity.RecordsEntity.ActivityGiftVOEntity>
                (_mActivity, R.layout.shop_item_songs) {
            @Override
            protected void convert(final ViewHolder holder, final MemberInfoResultBean.GiftPageEntity.RecordsEntity.ActivityGiftVOEntity bean, final int position) {
                holder.setVisible(R.id.bottom_true, true);
                holder.setVisible(R.id.bottom_false, true);
                // Both summary views get the same text with prices at two decimals, so total
                // 199.0, price 99.5 and number 3 read "总价值199.00元，现价99.50元抢购3份特权".
                holder.setText(R.id.bottom_true, String.format("总价值%.2f元，现价%.2f元抢购%s份特权", bean.getTotalPrice(), bean.getPrice(), String.valueOf(bean.getNumber())));
                holder.setText(R.id.bottom_false, String.format("总价值%.2f元，现价%.2f元抢购%s份特权", bean.getTotalPrice(), bean.getPrice(), String.valueOf(bean.getNumber())));
                if (position % 2 != 0) {
                    holder.setVisible(R.id.song_false_buy_true, false);
                    holder.setVisible(R.id.song_true_buy_true, false);
                    holder.setVisible(R.id.song_false_buy_false_message, false);
                    holder.setText(R.id.song_false_buy_false_message, bean.getActivityName());
                    holder.setVisible(R.id.song_false_buy_false, true);
                    holder.setImage(R.id.song_false_buy_false, bean.getImage());
                } else {
                    holder.setVisible(R.id.song_true_buy_true, false);
                    holder.setVisible(R.id.song_false_buy_true, false);
                    holder.setVisible(R.id.shop_image_message, false);
                    holder.setText(R.id.shop_image_message, bean.getActivityName());
                    holder.setVisible(R.id.song_true_buy_false, true);
                    holder.setImage(R.id.song_true_buy_false, bean.getImage());
                }
            }
        };
    }

    /**
     * 礼品活动
     */
    private CommonAdapter<MemberInfoResultBean.GiftPageEntity.RecordsEntity.ItemListEntity> createSongGiftItemAdapter(
            final MemberInfoResultBean.GiftPageEntity.RecordsEntity.ActivityGiftVOEntity GiftBean,
            final MemberInfoResultBean.GiftPageEntity.RecordsEntity shopBean) {
        // Item rows of a bought gift, alternating two layouts by position parity. Each row's image
        // tap fetches the item detail, and its use button opens verificationActivity with the row
        // position and the whole gift record.
        return new CommonAdapter<MemberInfoResultBean.GiftPageEntity.RecordsEntity.ItemListEntity>
                (_mActivity, R.layout.shop_item_songs) {
            @Override
            protected void convert(final ViewHolder holder, final MemberInfoResultBean.GiftPageEntity.RecordsEntity.ItemListEntity bean, final int position) {
                // The card-only badges and the summary lines are hidden, since the layout is
                // shared with the card item adapter.
                holder.setVisible(R.id.activty_type_false, false);
                holder.setVisible(R.id.activty_type_true, false);
                holder.setVisible(R.id.zsong_false, false);
                holder.setVisible(R.id.zsong, false);
                if (position % 2 != 0) {
                    holder.setVisible(R.id.song_true, false);
                    holder.setVisible(R.id.song_false, true);
                    if (bean.getImage() == null) {
                        holder.setBackgroundColor(R.id.shop_image_false, ContextCompat.getColor(getActivity(), R.color.color_cccccc));
                    } else {
                        // It clears a grey placeholder left by a recycled
                        // row before the real image loads.
                        holder.setBackgroundColor(R.id.shop_image_false, Color.TRANSPARENT);
                        holder.setImage(R.id.shop_image_false, bean.getImage());
                    }
                    // The use button shows only when the gift is bought and the item is usable;
                    // type 1 reads 到店使用 and other types 到店领取.
                    holder.setVisible(R.id.use_false, GiftBean.isBuyStatus() && bean.isCanUse()); //判断是否可用
                    holder.setText(R.id.shop_name_false, bean.getName());
                    holder.setText(R.id.price_false, String.format("%s", DoubleCalcUtils.roundDownString(bean.getRetailPrice())));
                    holder.setText(R.id.number_false, String.format("%s份", String.valueOf(bean.getNumber())));
                    holder.setText(R.id.use_false, bean.getType() == 1 ? "到店使用" : "到店领取");
                    holder.setOnClickListener(R.id.use_false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), verificationActivity.class);
                            intent.putExtra("fromType", 4);
                            intent.putExtra("position", position);
                            intent.putExtra("shopBean", shopBean);
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_in_bottom_verification, R.anim.activity_stay);
                        }
                    });
                    holder.setOnClickListener(R.id.shop_image_false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getDetail(holder.getConvertView(), bean.getActivityType(), bean.getType(), (int) bean.getId());
                        }
                    });
                } else {
                    holder.setVisible(R.id.song_false, false);
                    holder.setVisible(R.id.song_true, true);
                    if (bean.getImage() == null) {
                        holder.setBackgroundColor(R.id.shop_image, ContextCompat.getColor(getActivity(), R.color.color_cccccc));
                    } else {
                        holder.setBackgroundColor(R.id.shop_image, Color.TRANSPARENT);
                        holder.setImage(R.id.shop_image, bean.getImage());
                    }
                    holder.setOnClickListener(R.id.shop_image, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getDetail(holder.getConvertView(), bean.getActivityType(), bean.getType(), (int) bean.getId());
                        }
                    });
                    TextView view = holder.getView(R.id.shop_name_true);
                    TextView numberView = holder.getView(R.id.number_true);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                    holder.setText(R.id.shop_name_true, bean.getName());
                    holder.setText(R.id.price_true, String.format("%s", DoubleCalcUtils.roundDownString(bean.getRetailPrice())));
                    holder.setText(R.id.number_true, String.format("%s份", String.valueOf(bean.getNumber())));
                    holder.setVisible(R.id.use_true, GiftBean.isBuyStatus() && bean.isCanUse());//判断是否可用
                    holder.setText(R.id.use_true, bean.getType() == 1 ? "到店使用" : "到店领取");
                    holder.setOnClickListener(R.id.use_true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), verificationActivity.class);
                            intent.putExtra("fromType", 4);
                            intent.putExtra("position", position);
                            intent.putExtra("shopBean", shopBean);
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_in_bottom_verification, R.anim.activity_stay);
                        }
                    });
                }
            }
        };

    }

    /**
     * 套餐优惠券
     */
    private CommonAdapter<MemberInfoResultBean.ItemListEntity.NewItemListEntity> createSongItemAdapter
            (final int mPosition, final double price, final boolean IsBuy, final String CartName) {
        // Card items in alternating layouts. Unbought cards show a gift badge reading 领卡赠品 when
        // the card name contains 木星卡 and 购卡赠品 otherwise; bought cards show zsong.
        return new CommonAdapter<MemberInfoResultBean.ItemListEntity.NewItemListEntity>
                (_mActivity, R.layout.shop_item_songs) {
            @Override
            protected void convert(final ViewHolder holder, final MemberInfoResultBean.ItemListEntity.NewItemListEntity bean, final int position) {

                // Sets up the parts of the shared layout that this adapter uses, hiding the gift
                // summaries and showing the card badges.
                holder.setVisible(R.id.bottom_true, false);
                holder.setVisible(R.id.bottom_false, false);
                holder.setVisible(R.id.activty_type_false, true);
                holder.setVisible(R.id.activty_type_true, true);
                holder.setVisible(R.id.zsong_false, true);
                holder.setVisible(R.id.zsong, true);

                if (position % 2 != 0) {
                    holder.setVisible(R.id.song_true, false);
                    holder.setVisible(R.id.song_false, true);
                    if (bean.getImage() == null) {
                        holder.setBackgroundColor(R.id.shop_image_false, ContextCompat.getColor(getActivity(), R.color.color_cccccc));
                    } else {
                        holder.setBackgroundColor(R.id.shop_image_false, Color.TRANSPARENT);
                        holder.setImage(R.id.shop_image_false, bean.getImage());
                    }
                    // Blank conditions hide the condition text.
                    if (!StringUtils.isSpace(bean.getCondition())) {
                        holder.setVisible(R.id.condition_false, true);
                        holder.setText(R.id.condition_false, bean.getCondition());
                    } else {
                        holder.setVisible(R.id.condition_false, false);
                    }
                    holder.setVisible(R.id.use_false, IsBuy && bean.isCanUse());
                    holder.setText(R.id.activty_type_false, CartName.contains("木星卡") ? "领卡赠品" : "购卡赠品");
                    holder.setVisible(R.id.activty_type_false, IsBuy ? false : true);
                    holder.setVisible(R.id.zsong_false, IsBuy ? true : false);
                    holder.setText(R.id.shop_name_false,
                            bean.getName());
                    holder.setText(R.id.condition_false, bean.getCondition());
                    holder.setText(R.id.price_false, String.format("%s", DoubleCalcUtils.roundDownString(bean.getPrice())));
                    holder.setText(R.id.number_false, String.format("%s份", String.valueOf(bean.getNumber())));
                    holder.setText(R.id.use_false, bean.getType() == 1 ? "到店使用" : "到店领取");
                    // Unlike the gift adapter, the intent carries this item itself under
                    // shopItemBean.
                    holder.setOnClickListener(R.id.use_false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), verificationActivity.class);
                            intent.putExtra("fromType", 4);
                            intent.putExtra("position", position);
                            intent.putExtra("shopItemBean", bean);
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_in_bottom_verification, R.anim.activity_stay);
                        }
                    });
                    holder.setOnClickListener(R.id.shop_image_false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // mPosition is the card row and position the item within it, resolved
                            // against Memberbean's full list as in createMenuSongAdapter.
                            if (Memberbean.getItemPage().getRecords() != null && mPosition < Memberbean.getItemPage().getRecords().size()) {
                                List<MemberInfoResultBean.ItemListEntity.NewItemListEntity> itemList = Memberbean.getItemPage().getRecords().get(mPosition).getItemList();
                                if (position < itemList.size()) {
                                    getDetail(holder.getConvertView(), itemList.get(position).getActivityType(), itemList.get(position).getType(), (int) itemList.get(position).getId());
                                }
                            }
                        }
                    });
                } else {
                    holder.setVisible(R.id.song_false, false);
                    holder.setVisible(R.id.song_true, true);
                    // Even rows treat a blank image like a missing one; odd rows check for null
                    // only.
                    if (StringUtils.isSpace(bean.getImage())) {
                        holder.setBackgroundColor(R.id.shop_image, ContextCompat.getColor(getActivity(), R.color.color_cccccc));
                    } else {
                        holder.setBackgroundColor(R.id.shop_image, Color.TRANSPARENT);
                        holder.setImage(R.id.shop_image, bean.getImage());
                    }
                    holder.setText(R.id.activty_type_true, CartName.contains("木星卡") ? "领卡赠品" : "购卡赠品");
                    holder.setVisible(R.id.activty_type_true, IsBuy ? false : true);
                    holder.setVisible(R.id.zsong, IsBuy ? true : false);
                    TextView view = holder.getView(R.id.shop_name_true);
                    TextView numberView = holder.getView(R.id.number_true);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                    holder.setText(R.id.shop_name_true, bean.getName());
                    if (!StringUtils.isSpace(bean.getCondition())) {
                        holder.setVisible(R.id.condition_true, true);
                        holder.setText(R.id.condition_true, bean.getCondition());
                    } else {
                        holder.setVisible(R.id.condition_true, false);
                    }
                    holder.setText(R.id.price_true, String.format("%s", DoubleCalcUtils.roundDownString(bean.getPrice())));
                    holder.setText(R.id.number_true, String.format("%s份", String.valueOf(bean.getNumber())));
                    holder.setText(R.id.use_true, bean.getType() == 1 ? "到店使用" : "到店领取");
                    holder.setVisible(R.id.use_true, IsBuy && bean.isCanUse());
                    holder.setOnClickListener(R.id.use_true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), verificationActivity.class);
                            intent.putExtra("fromType", 4);
                            intent.putExtra("position", position);
                            intent.putExtra("shopItemBean", bean);
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_in_bottom_verification, R.anim.activity_stay);
                        }
                    });
                    holder.setOnClickListener(R.id.shop_image, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Memberbean.getItemPage().getRecords() != null && mPosition < Memberbean.getItemPage().getRecords().size()) {
                                List<MemberInfoResultBean.ItemListEntity.NewItemListEntity> itemList = Memberbean.getItemPage().getRecords().get(mPosition).getItemList();
                                if (position < itemList.size()) {
                                    getDetail(holder.getConvertView(), itemList.get(position).getActivityType(), itemList.get(position).getType(), (int) itemList.get(position).getId());
                                }
                            }
                        }
                    });

                }
            }
        };

    }

    private String getResourcesUri(@DrawableRes int id) {
        Resources resources = getResources();
        return ContentResolver.SCHEME_ANDROID_RESOURCE +
                "://" +
                resources.getResourcePackageName(id)
                + "/" +
                resources.getResourceTypeName(id)
                + "/" +
                resources.getResourceEntryName(id);
    }

    /**
     * Banner images come from the bean's banner list. An empty list falls back to the bundled
     * poster, and a null list or bean leaves no images.
     */
    private void initBanner() {
        mBanner = mBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setBannerAnimation(Transformer.Default);
        mBanner.setIndicatorGravity(BannerConfig.CENTER);
        final List<String> strings = new ArrayList<>();
        if (Memberbean!=null&&Memberbean.getBannerList() != null) {
            if (Memberbean.getBannerList().size() != 0) {
                for (int i = 0; i < Memberbean.getBannerList().size(); i++) {
                    strings.add(Memberbean.getBannerList().get(i).getImage());
                }
            } else {
                strings.add(getResourcesUri(R.drawable.shop_poster));
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBanner.stopNestedScroll();
        }
        mBanner.setImages(strings);
        mBanner.start();
        //设置点击事件
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // A tap opens the viewer at the tapped banner among all banner images.
                if (strings.size() != 0) {
                    String[] strArray = new String[strings.size()];
                    imageBrower(position, strings.toArray(strArray));
                }
            }
        });
    }

    /**
     * true hides the page sections, shows only the reward rows above zero and lays a blurred
     * background behind the panel; false restores the sections and the white background.
     */
    public void initShow(boolean expanded) {
        if (expanded) {
            mItemShow.setVisibility(View.GONE);
            mItemUp.setVisibility(View.VISIBLE);
            mItemDiscountMessage.setVisibility(Memberbean.getMemberDiscount() > 0 ? View.VISIBLE : View.GONE);
            mItemPacketMessage.setVisibility(Memberbean.getRedPackReward() > 0 ? View.VISIBLE : View.GONE);
            mItemIntegrateMessage.setVisibility(Memberbean.getIntegralReward() > 0 ? View.VISIBLE : View.GONE);
            mShopGift.setVisibility(View.GONE);
            mRightContent.setVisibility(View.GONE);
            mEvaluateContent.setVisibility(View.GONE);
            mShopTitle.setVisibility(View.GONE);
            mPay.setVisibility(View.GONE);
            mLine11.setVisibility(View.GONE);
            mLine12.setVisibility(View.GONE);
            mLine4.setVisibility(View.GONE);
            mBgColor.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.bantouming));
            mBgColorAll.setVisibility(View.VISIBLE);
            mBgColorAll2.setVisibility(View.VISIBLE);
            // The blur is computed on the first expand only and reused afterwards.
            if (!IsBgColor){
                IsBgColor=true;
                Bitmap bitmap = BlurUtil.getBlurBackground(getActivity());
                mBgColorAll.setBackground(ImageUtils.bitmap2Drawable(bitmap));
            }
            mContentBottom.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
        } else {
            mItemShow.setVisibility(View.VISIBLE);
            mItemUp.setVisibility(View.GONE);
            mItemDiscountMessage.setVisibility(Memberbean.getMemberDiscount() > 0 ? View.VISIBLE : View.GONE);
            mItemPacketMessage.setVisibility(Memberbean.getRedPackReward() > 0 ? View.VISIBLE : View.GONE);
            mItemIntegrateMessage.setVisibility(Memberbean.getIntegralReward() > 0 ? View.VISIBLE : View.GONE);
            mShopGift.setVisibility(View.GONE);
            mRightContent.setVisibility(View.VISIBLE);
            mEvaluateContent.setVisibility(View.VISIBLE);
            // Collapsing shows the shop title again only when the member has shops, as setData
            // does.
            mShopTitle.setVisibility(Memberbean.getShopList().size() > 0 ? View.VISIBLE : View.GONE);
            mPay.setVisibility(View.VISIBLE);
            mLine11.setVisibility(View.VISIBLE);
            mLine12.setVisibility(View.VISIBLE);
            mLine4.setVisibility(View.VISIBLE);
            mBgColor.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
            mBgColorAll.setVisibility(View.GONE);
            mBgColorAll2.setVisibility(View.GONE);
            mContentBottom.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.line10));

        }
        mBgColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This reads the parameter, not the show field, so a tap
                // collapses the panel only after initShow(true) was called.
                if (expanded) {
                    showItemAnimate();
                }
            }
        });
    }

    /**
     * Animates the header height over 500 ms between its base height and that plus a third of the
     * screen; with a base of 600 and a 1920-pixel screen it grows to 1240.
     */
    private void showItemAnimate() {
        ValueAnimator valueAnimator;
        if (!show) {
            valueAnimator = ValueAnimator.ofInt(userMessageHeight, userMessageHeight + ScreenUtils.getScreenHeight() / 3);
            show = true;
        }
        else {
            valueAnimator = ValueAnimator.ofInt(userMessageHeight + ScreenUtils.getScreenHeight() / 3, userMessageHeight);
            show = false;
        }
        // The listener checks isAdded because an animation can still run after the fragment
        // leaves.
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                if (isAdded()) {
                    int curValue = (int) animator.getAnimatedValue(); //表示随着时间的变化，curValue 实时的取值。
                    mUserMessage.getLayoutParams().height = curValue;
                    mUserMessage.requestLayout(); //让其在布局容器中的位置刷新
                }
            }
        });
        valueAnimator.setDuration(500); //动画的时间

        valueAnimator.start();
        // Expanding switches the sections at once, while collapsing waits for the animation end
        // below, so the sections return only after the header has shrunk.
        if ( show  && Memberbean != null )
        {
            mTimeAddress.setVisibility(View.GONE);
            mShopLine.setVisibility(View.GONE);
            IsPulling=true;
            initShow(true);
        }
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if ( !show  && Memberbean != null )
                {
                    mShopLine.setVisibility(View.VISIBLE);
                    mTimeAddress.setVisibility(View.VISIBLE);
                    IsPulling=false;
                    initShow(false);
                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    @Override
    protected void titleRight() {

    }

    @Override
    protected void titleLeft() {

    }

    /**
     * Opens the date picker, restoring the last picked range when all four indexes are set, else
     * its default selection.
     */
    public void setTime(View view) {
        mServiceDate = TimeUtils.getLocationTimeString("yyyy-MM-dd");
        popupWindow = new DatePopupWindow(getActivity(), mServiceDate);
        if (startchild != -1 && startGroup != -1 && endGroup != -1 && endchild != -1) {
            popupWindow.setInit(startGroup, startchild, endGroup, endchild);
        } else {
            popupWindow.setDefaultSelect();
        }
        popupWindow.setDateOnClickListener(new DatePopupWindow.DateOnClickListener() {
            @Override
            public void getDate(List<DateInfo> date, int js, int js2, int lk, int lk2, int all_time) {
                if (popupWindow != null) {
                    popupWindow = null;
                }
                startGroup = js;
                startchild = js2;
                endGroup = lk;
                endchild = lk2;
                // Indexes are kept so a reopened picker shows the same range; the days are
                // formatted once for the labels and once for the request.
                mStartTime = CalendarUtil.FormatDate(date.get(js).getList().get(js2).getDate());
                mStartTime2 = CalendarUtil.FormatDate2(date.get(js).getList().get(js2).getDate());
                mEndTime = CalendarUtil.FormatDate(date.get(lk).getList().get(lk2).getDate());
                mEndTime2 = CalendarUtil.FormatDate2(date.get(lk).getList().get(lk2).getDate());
                mHotelSettled.setText(mStartTime);
                mHotelLeave.setText(mEndTime);
                // all_time is shown as the night count, so 3 reads "共3晚".
                mAllTime.setText(String.format("共%s晚", String.valueOf(all_time)));
                // Each pick refetches member data for the chosen range, starting at midnight of
                // each day, and setData then redraws with it.
                getData(TimeUtils.string2Millis(mStartTime2 + " 0:0:0"), TimeUtils.string2Millis(mEndTime2 + " 0:0:0"));
            }

            @Override
            public void Diss() {
                if (popupWindow != null) {
                    popupWindow = null;
                }
            }
        });
        popupWindow.create(view);
    }

    /**
     * Full-screen badge dialog with an animation and text chosen by badge type, dimming the window
     * behind it to 0.3 alpha until it closes.
     */
    private void initBedgeDialog(final MemberInfoResultBean.badgeListEntity bean) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_bedge, null);
        // The popup covers the whole screen.
        popup = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setTouchable(true); // 设置popupwindow可点击
        popup.setOutsideTouchable(true); // 设置popupwindow外部可点击
        RelativeLayout title = v.findViewById(R.id.title);
        TextView content = v.findViewById(R.id.item_content);
        TextView bg1 = v.findViewById(R.id.bg1);
        TextView bg2 = v.findViewById(R.id.bg2);
        BorderTextView button = v.findViewById(R.id.item_button);
        SVGAImageView svgaImageView = v.findViewById(R.id.svgaImage);
        // The blurred background is made on the first dialog only, as with IsBgColor.
        if (!IsBgColor2){
            IsBgColor2=true;
            Bitmap bitmap = BlurUtil.getBlurBackground(getActivity());
            bg1.setBackground(ImageUtils.bitmap2Drawable(bitmap));
        }
        svgaUtils = new SvgaUtils(getContext(), svgaImageView);
        svgaUtils.initAnimator(1);
        svgaUtils.setAnimationStateListen(this);
        // Types 6 and 7 pick their animation by level minus one; other types use svgType at type
        // minus one, so type 9 uses svgType[8].
        if (bean.getType() != 6 && bean.getType() != 7) {
            svgaUtils.startAnimator(svgType[bean.getType() - 1]);
        }
        else {
            switch (bean.getType()) {
                case 6:
                    svgaUtils.startAnimator(svgSoleType[bean.getLevel() - 1]);
                    break;
                case 7:
                    svgaUtils.startAnimator(svgGoodType[bean.getLevel() - 1]);
                    break;
            }
        }
        button.setVisibility(View.VISIBLE);
        // Text and button by type. Type 1 shows the discount times 10 and hides the button when
        // the member has no pay-in-shop; types 4 to 9 hide it. Type 6 level 1, 2 or other reads
        // 500, 2000 or 10000 sales; type 7 reads 100, 500 or 1000.
        switch (bean.getType()) {
            case 1://折扣权
                if (bean.getDiscount() > 0)
                {
                    // A discount of 0.85 is multiplied by 10 to 8.5 before formatting.
                    content.setText(String.format("本店消费可享受%s折特权", CommonMethod.DoubleToString(DoubleCalcUtils.multiply(1, bean.getDiscount(), 10.00))));
                    button.setText("前往买单");
                    button.setVisibility(bean.isPayInShop()?View.VISIBLE:View.GONE);
                }
                break;
            case 2://高级会员特权
                content.setText("可在此店使用星球卡特权");
                button.setText("查看星球卡");
                break;
            case 3://送礼权
                content.setText("本店参与了以多个商家联盟\n方式发起的特权礼包");
                button.setText("查看礼包");
                break;
            case 4://红包权
                if (bean.getMemberRedPacketMoney() > 0) {
                    content.setText(String.format("进行到店买单最高可领%s元\n店铺红包可在下次消费时抵扣", String.valueOf(bean.getMemberRedPacketMoney())));
                    button.setVisibility(View.GONE);
                }
                break;
            case 5://推荐权
                content.setText("综合评分较高\n平台授予“推荐商家\"称号");
                button.setVisibility(View.GONE);
                break;
            case 6://金牌销量之冠
                content.setText(String.format("销量超过%s单", bean.getLevel() == 1 ? "500" : (bean.getLevel() == 2 ? "2000" : "10000")));
                button.setVisibility(View.GONE);
                break;
            case 7://有口皆碑
                content.setText(String.format("五星好评数超过%s条", bean.getLevel() == 1 ? "100" : (bean.getLevel() == 2 ? "500" : "1000")));
                button.setVisibility(View.GONE);
                break;
            case 8://品牌保障
                content.setText("本店已缴纳特权保障金");
                button.setVisibility(View.GONE);
                break;
            case 9:
                // The integral ratio goes through CommonMethod.formatZero and is shown with a
                // percent sign.
                content.setText(String.format("可使用积分抵扣%s的消费金额", CommonMethod.formatZero(bean.getIntegralExchangeRatio()) + "%"));
                button.setVisibility(View.GONE);
                break;
        }
        if (popup != null) {
            popup.showAtLocation(getView(), Gravity.CENTER, 0, 0);
        }
        // Dimming is done on the activity window, so each close path below sets alpha back to 1.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.3f;
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        getActivity().getWindow().setAttributes(lp);
        // The button restores the window, closes the dialog, stops the animation and then opens
        // the page for types 1 to 3.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
                getActivity().getWindow().setAttributes(lp);
                if (popup != null) {
                    popup.dismiss();
                }
                svgaUtils.stopSVGA();
                switch (bean.getType()) {
                    case 1://折扣权
                        if (Memberbean != null) {
                            start(BuyDetailDelegate.newInstance(Memberbean));
                        }
                        break;
                    case 2://高级会员特权
                        startForResult(ApplyPlanetCarDelegate.newInstance(2, 0), 99);
                        break;
                    case 3://送礼权
                        startForResult(FirstGiftListDelegate.newInstance(), 88);
                        break;
                }
            }
        });
        // Runs on any dismiss, including outside taps, and restores the window alpha.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() { // 添加pop窗口关闭事件
            @Override
            public void onDismiss() {
                if (popup != null) {
                    popup.dismiss();
                }
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
                getActivity().getWindow().setAttributes(lp);
            }
        });
        // Tapping the title area restores the window, closes the dialog and stops the animation,
        // while the fragment is still added.
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAdded()) {
                    WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                    lp.alpha = 1f;
                    getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
                    getActivity().getWindow().setAttributes(lp);
                    if (popup != null) {
                        popup.dismiss();
                    }
                    svgaUtils.stopSVGA();
                }
            }
        });
    }

    /**
     * Receives animation state changes from the SvgaUtils set up in initBedgeDialog; the flag is
     * not used.
     */
    @Override
    public void onAnimationState(boolean flag) {

    }

}
