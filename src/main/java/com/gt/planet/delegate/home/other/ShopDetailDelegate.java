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

/**
 * Shop detail screen, built from a MemberInfoResultBean passed in the fragment arguments. It also
 * receives SvgaUtils animation state callbacks.
 */
public class ShopDetailDelegate extends PlaneDelegate implements SvgaUtils.OnAnimationState {
    @BindView(R.id.back)
    TextView mBack;
    @BindView(R.id.back2)
    TextView mBack2;
    @BindView(R.id.back3)
    TextView mBack3;
    @BindView(R.id.badgeRecyclerView)
    RecyclerView mBadgeRecyclerView;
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
    @BindView(R.id.serve)
    TextView mServe;
    @BindView(R.id.head_image)
    RoundImageView mHeadImage;
    @BindView(R.id.user)
    TextView mUser;
    @BindView(R.id.comment_icon)
    ImageView mCommentIcon;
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
    int Barheight;
    @BindView(R.id.open1)
    TextView mOpen1;
    @BindView(R.id.close1)
    TextView mClose1;
    @BindView(R.id.share)
    TextView mShare;
    @BindView(R.id.open2)
    TextView mOpen2;
    @BindView(R.id.close2)
    TextView mClose2;
    @BindView(R.id.content)
    RelativeLayout content;
    @BindView(R.id.content_bottom)
    RelativeLayout mContentBottom;
    @BindView(R.id.complain)
    TextView mComplain;
    @BindView(R.id.svg_bg)
    TextView mSvgBg;
    @BindView(R.id.user_message)
    RelativeLayout mUserMessage;
    @BindView(R.id.item_up)
    ImageView mItemUp;
    @BindView(R.id.complain2)
    TextView mComplain2;
    @BindView(R.id.share2)
    TextView mShare2;
    @BindView(R.id.complain3)
    TextView mComplain3;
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
    @BindView(R.id.shop_image_list)
    RadiusTextView mShopImageList;
    @BindView(R.id.address)
    TextView mAddress;
    @BindView(R.id.all_time)
    RadiusTextView mAllTime;
    @BindView(R.id.all_shop_bt)
    BorderTextView mAllShopBt;
    @BindView(R.id.food_url)
    TextView mFoodUrl;
    @BindView(R.id.ffv)
    FlexibleLayout mFlexibleLayout;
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
    @BindView(R.id.recyclerView_favourable_jin_title)
    RelativeLayout mRecyclerViewFavourableJinTitle;
    @BindView(R.id.recyclerView_favourable_jin)
    RecyclerView mRecyclerViewFavourableJin;
    @BindView(R.id.gift_packet_title)
    LinearLayout mGiftPacketTitle;
    @BindView(R.id.recyclerView_gift_packet)
    RecyclerView mRecyclerViewGiftPacket;
    @BindView(R.id.more_gift_packet)
    BorderTextView mMoreGiftPacket;
    @BindView(R.id.more_gift_packet_title)
    RelativeLayout mMoreGiftPacketTitle;
    @BindView(R.id.recyclerView_package)
    RecyclerView mRecyclerViewPackage;
    @BindView(R.id.more_item_package)
    BorderTextView mMoreItemPackage;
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
    private CommonAdapter<MemberInfoResultBean.ShopListEntity> mShop;
    private CommonAdapter<MemberInfoResultBean.roomListEntity> mAdapterHotel;
    private CommonAdapter<MemberInfoResultBean.roomDetailListEntity> HotelAdapter;
    private CommonAdapter<MemberInfoResultBean.DisCountPageBean.RecordsEntity> mAdapterServe;
    private CommonAdapter<MemberInfoResultBean.GiftPageEntity.RecordsEntity> mAdapterGift;
    private CommonAdapter<MemberInfoResultBean.ItemListEntity> mSong;
    private CommonAdapter<MemberInfoResultBean.ItemListEntity.NewItemListEntity> mSongItem;
    private CommonAdapter<MemberInfoResultBean.GiftPageEntity.RecordsEntity.ItemListEntity> mSongGiftItem;
    private CommonAdapter<MemberInfoResultBean.GiftPageEntity.RecordsEntity.ActivityGiftVOEntity> mSongGiftItemNotBuy;
    private CommonAdapter<MemberInfoResultBean.BeautyPageEntity.RecordsEntity> mPackageList;
    private PopupWindow mPopHotelWindow;
    private getDetailResultBean mGetDetailBean;
    private DiscountServiceBean serverBean;

    MemberInfoResultBean Memberbean;

    String LocationAddress, LocationLatitude, LocationLongitude;
    ScaleAnimation animation;
    private String mStartTime, mEndTime, mStartTime2, mEndTime2;
    private String mServiceDate;
    Location NowLocation;

    private int Height;
    private boolean isScroll;
    protected CompositeDisposable mDisposable;
    private SwipeBackLayout mSwipeBackLayout;
    PopupWindow popup;
    DatePopupWindow popupWindow;
    SvgaUtils svgaUtils;
    private View view;
    /**
     * The -1 defaults below mean "not supplied" and match the defaults read back in initData.
     */
    private boolean show = false;
    int[] location = new int[2];
    int sss = 0;
    private List<MemberInfoResultBean.CommentPageEntity.RecordsEntity> bean = new ArrayList<>();
    private PopupWindows popupWindows = null;
    private PopupWindows popupCars = null;
    private boolean IsBgColor = false;
    private boolean IsBgColor2 = false;
    private boolean IsComplain = true;
    private int activityId = -1;
    private int mFromType = -1;
    private int mType = 0;
    int scrollViewHeight = 0;
    private int userMessageHeight = 0;
    ArrayList<String> strings = new ArrayList<>();
    private boolean IsPulling = false;
    private PopupWindows popupHotel = null;
    private boolean IsMap = false;
    List<MemberInfoResultBean.CommentPageEntity.RecordsEntity> ImageBeanList = new ArrayList<>();
    /**
     * These names are looked up by position, so keep the order. There are 11 entries, and the last
     * two repeat the first two, so indexes 9 and 10 resolve to the same names as 0 and 1.
     */
    private String[] svgType = {"bedge_planet_privi", "bedge_jin_planet", "bedge_gift", "bedge_packet_icon",
            "bedge_shop", "bedge_sole", "bedge_good", "bedge_money", "jifentongyong", "bedge_planet_privi",
            "bedge_jin_planet"};
    private String[] svgSoleType = {"bedge_sole1", "bedge_sole3", "bedge_sole"};
    private String[] svgGoodType = {"bedge_good1", "bedge_good3", "bedge_good2"};
    /**
     * The five star views of the first rating row, in display order.
     */
    private int[] starId = {R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5};
    private boolean IsClick = false;
    private int startGroup = -1;
    private int endGroup = -1;
    private int startchild = -1;
    private int endchild = -1;
    int mItemPlanetCount = 0;
    private boolean IsShowShop = false;
    private int GiftNumber = 5;
    private int mItemId = -1;
    private int mTotal = 0;
    ArrayList<String> selectedImages = new ArrayList<>();

    /**
     * This short form stores only the bean. initData then reads -1 for type, activityId and
     * mItemId, so init never auto-scrolls to the discount section.
     */
    public static ShopDetailDelegate newInstance(MemberInfoResultBean bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        ShopDetailDelegate fragment = new ShopDetailDelegate();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The keys written here ("bean", "type", "activityId", "mItemId") must match the ones initData
     * reads. Renaming one side silently turns that value into its -1 default.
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

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The status bar is made transparent here, which is why init pushes the title views down
        // by the status bar height.
        util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(), R.color.transparent), true);
        // Each missing key falls back to -1, the same "not supplied" value the fields start with.
        mFromType = savedInstanceState.getInt("type", -1);
        activityId = savedInstanceState.getInt("activityId", -1);
        mItemId = savedInstanceState.getInt("mItemId", -1);
        Memberbean = (MemberInfoResultBean) savedInstanceState.getSerializable("bean");
        // A missing bean skips both the local save and setData, so no detail content is filled in
        // from it.
        if (Memberbean != null) {
            // The bean is handed to LocalDataManager before setData runs.
            LocalDataManager.getInstance().saveMemberBean(Memberbean);
            setData();
        }
    }

    @Override
    protected void init() {
        // Barheight is needed because the title area sits under the transparent status bar set in
        // initData.
        Barheight = BarUtils.getStatusBarHeight(getContext());
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) icon_title.getLayoutParams();
        // The icon row gets the bar height plus an extra 5 as its top margin. With a bar of 60
        // that is a 65 margin, so the icons sit slightly below the bar rather than touching it.
        layoutParams.setMargins(0, Barheight + 5, 0, 0);
        icon_title.setLayoutParams(layoutParams);
        // Padding rather than a margin keeps mTitle's background behind the status bar while its
        // content starts below it. mTitle.getHeight() therefore includes the bar height.
        mTitle.setPadding(0, Barheight, 0, 0);
        initFlexibleLayout();
        initUI();
        initPopupWindow();
        initScroll();
        initRxbus();
        // Only the longer newInstance can set mItemId, so callers that do not pass an item id stay
        // at the top of the page.
        if (mItemId!=-1){
            // scroll to the discount section once the layout has been measured
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    int height = getStatusBarHeight(getContext());
                    // getTop() is relative to the direct parent, so the discount section's offset
                    // is added to mRightContent's offset to get a position inside the scroll
                    // content. Subtracting the title height stops the fixed title from covering
                    // the section, and the status bar height is added back. For example, a
                    // discount top of 400, a right content top of 600, a bar of 60 and a title of
                    // 150 give a target of 400 + 600 + 60 - 150 = 910. Read before layout, all of
                    // these values would be 0.
                    scrollView.smoothScrollTo(0, mPlanetDiscount.getTop() + mRightContent.getTop()+height-mTitle.getHeight());
                }
            });
        }
    }

}
