package com.gt.planet.delegate.home;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.arch.lifecycle.Lifecycle;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.MutableContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.common.network_lib.network.rxjava.observable.ResultTransformer;
import com.common.network_lib.network.rxjava.observer.BaseObserver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gt.planet.R;
import com.gt.planet.activity.otheractivity.CaptureActivity;
import com.gt.planet.activity.otheractivity.SearchActivity;
import com.gt.planet.adapter.GoodSaleAdapter;
import com.gt.planet.bean.Data;
import com.gt.planet.bean.LocationDataBean;
import com.gt.planet.bean.StarPassBean;
import com.gt.planet.bean.result.FirstCityResultBean;
import com.gt.planet.bean.result.FirstIndexDataResultBean;
import com.gt.planet.bean.result.UserInfoResultBean;
import com.gt.planet.bean.result.getLucketResultBean;
import com.gt.planet.bean.rxbus.JpushResultRxBusBean;
import com.gt.planet.bean.rxbus.refreshRxBusBean;
import com.gt.planet.delegate.home.member.AllSellerDelegate;
import com.gt.planet.delegate.home.member.AllSellerDelegate2;
import com.gt.planet.delegate.home.member.AllSellerDelegate3;
import com.gt.planet.delegate.home.other.FirstGiftListDelegate;
import com.gt.planet.delegate.home.other.WifiDelegate;
import com.gt.planet.delegate.home.other.packetListDelegate;
import com.gt.planet.delegate.home.shop.ShopStyleDelegate;
import com.gt.planet.delegate.myplanet.ApplyPlanetCarDelegate;
import com.gt.planet.html.jsbridge.H5JsBridgeFood;
import com.gt.planet.html.jsbridge.H5JsBridgeMall;
import com.gt.planet.html.jsbridge.H5JsBridgePacket;
import com.gt.planet.net.StarHttp;
import com.gt.planet.othercontrol.circleimage.BorderTextView;
import com.gt.planet.othercontrol.dialog.AlertIOSDialog;
import com.gt.planet.othercontrol.dialog.PopupWindows;
import com.gt.planet.othercontrol.other.PointIndicator;
import com.gt.planet.othercontrol.other.SpacesItemDecoration;
import com.gt.planet.othercontrol.picture.MyGridLayoutManager;
import com.gt.planet.othercontrol.smart.FirstCustomRefreshHeader;
import com.gt.planet.othercontrol.view.SmartRefreshLayout;
import com.gt.planet.othercontrol.view.UniversalAdapter;
import com.gt.planet.utils.CommonMethod;
import com.gt.planet.utils.Constant;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.LocationUtils;
import com.gt.planet.utils.NotificationUtil;
import com.gt.planet.utils.OtherControl;
import com.gt.planet.utils.RxBus;
import com.gt.planet.utils.ScreenUtils;
import com.gt.planet.utils.util;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import cydezo.com.paperplane.app.Configurator;
import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.BarUtils;
import cydezo.com.paperplane.utils.commonutil.KeyboardUtils;
import cydezo.com.paperplane.utils.commonutil.StringUtils;
import cydezo.com.paperplane.utils.commonutil.ToastUtil;
import cydezo.com.paperplane.view.list.adapter.CommonAdapter;
import cydezo.com.paperplane.view.list.adapter.OnItemClickListener;
import cydezo.com.paperplane.view.list.adapter.ViewHolder;
import cydezo.com.paperplane.view.viewPage.CommonViewPagerAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import me.crosswall.lib.coverflow.CoverFlow;
import com.gt.planet.othercontrol.banner.PagerContainer;
import me.yokeyword.fragmentation.SupportFragment;

import okhttp3.RequestBody;

/**
 * Implements the custom refresh header's pull callback and the refresh layout's touch callback, so
 * the pull distance and the finger release decide when the search title bar hides and returns.
 */
public class HomeFirstDelegate extends PlaneDelegate implements AppBarLayout.OnOffsetChangedListener, UniversalAdapter.OnItemClickListen, FirstCustomRefreshHeader.OnItemClickListen, SmartRefreshLayout.OnTouchEvent {

    /**
     * Request code given to the chooser intents started by the legacy openFileChooser overloads;
     * the Lollipop onShowFileChooser path uses request code 100 instead.
     */
    private static final int FILECHOOSER_RESULTCODE = 2;

    @BindView(R.id.main_content)
    CollapsingToolbarLayout mMainContent;
    @BindView(R.id.barlayout)
    AppBarLayout barlayout;
    @BindView(R.id.local_city)
    TextView mLocalCity;
    @BindView(R.id.search_title)
    RelativeLayout mSearchTitle;
    @BindView(R.id.maintitle)
    RelativeLayout mMaintitle;
    @BindView(R.id.gift_pack_title)
    RelativeLayout mGiftPackTitle;
    @BindView(R.id.search_content_title)
    RelativeLayout mSearchContentTitle;
    @BindView(R.id.bg_home)
    TextView bg_home;
    @BindView(R.id.mediaRecyclerView)
    RecyclerView mMediaRecyclerView;
    /**
     * Its height, added to the tab height, is the scroll distance past which the screen posts the
     * return-to-top event.
     */
    @BindView(R.id.shop)
    RelativeLayout mShopList;
    /**
     * Used as a read-only scroll indicator for the menu grid: its max and progress are driven from
     * the grid's horizontal scroll values.
     */
    @BindView(R.id.slide_indicator_point)
    SeekBar mSeekBar;
    @BindView(R.id.tab)
    TabLayout mTab;
    @BindView(R.id.pagerContent)
    ViewPager mPagerContent;
    @BindView(R.id.content_main)
    PercentRelativeLayout mContentMain;
    @BindView(R.id.webFrameLayout)
    FrameLayout mWebFrameLayout;
    @BindView(R.id.webFoodFrameLayout)
    FrameLayout mWebFoodFrameLayout;
    @BindView(R.id.webPacketFrameLayout)
    FrameLayout mWebPacketFrameLayout;
    /**
     * Empty-state view toggled through ShowNoData.
     */
    @BindView(R.id.no_shop_data)
    RelativeLayout mNnoShopData;
    @BindView(R.id.title_bg)
    ImageView mTtitleBg;
    @BindView(R.id.activity_toolbar)
    Toolbar mActivityToolbar;
    @BindView(R.id.banner_image)
    RelativeLayout mBannerImage;
    /**
     * Pull-to-refresh container; refreshing is enabled only while the app bar is fully expanded
     * (see initSmartRefreshLayout).
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.first_image)
    ImageView mFirstImage;
    @BindView(R.id.opened)
    CoordinatorLayout mOpened;
    /**
     * Hosts the ViewPager that shows the card cover-flow once card data arrives.
     */
    @BindView(R.id.pager_container)
    PagerContainer mContainer;
    /**
     * Top padding equal to the status bar height is added in initWedGet so the bar sits below the
     * transparent status bar.
     */
    @BindView(R.id.title_search)
    RelativeLayout title_search;
    /**
     * Rebuilt for each city-picker popup so the highlighted city matches the name that popup was
     * opened with.
     */
    private CommonAdapter<FirstCityResultBean> cityAdapter;
    private CommonAdapter<FirstIndexDataResultBean.IndustryListEntity> mMenuAdapter;

    /**
     * Stays null until initFragment runs; several methods treat null as "seller tabs not created
     * yet" and non-null as "post a refresh event instead".
     */
    private List<Fragment> fragments;

    //弹出菜单
    private PopupWindows popupWindows = null;
    /**
     * Card ViewPager taken from mContainer the first time cards are loaded in SaveIndexData.
     */
    ViewPager pager;
    /**
     * View pager adapter field declared for StarPassBean pages; the card and red-packet pagers
     * below use their own inner adapters.
     */
    private CommonViewPagerAdapter<StarPassBean> mViewPagerAdapter;

    /**
     * Last vertical offset reported by the app bar; a touch-down sets it to -1, and the type-9
     * event reads whether it is still 0.
     */
    private int ChangePosition = 0;
    /**
     * Set by the type-9 event: true when the app bar had moved or a touch had started when that
     * event arrived.
     */
    private boolean IsPullingRefresh = false;

    /**
     * Holds the RxBus subscription made in initRxJava; disposed in onDestroy.
     */
    protected CompositeDisposable mDisposable;
    /**
     * mPopWindow shows the red-packet list; mPopFoodWindow is the one-time food notice and is
     * reset to null when dismissed so it can be built again.
     */
    private PopupWindow mPopWindow, mPopFoodWindow;
    private PopupWindow mDialogWindowMuXingCar;
    /**
     * Loaded from local storage in initData and replaced after LoginMyPlanet succeeds; the mall,
     * food and packet URLs are built from it, so a rebuild before login data arrives uses the
     * cached copy.
     */
    UserInfoResultBean UserInfobean;

    /**
     * Each WebView is destroyed and recreated whenever its save...Data method runs, so these
     * fields always point at the latest instance.
     */
    WebView mWebView;
    WebView mFoodWebView;
    WebView mPacketWebView;
    /**
     * Callback kept by the two-argument legacy file chooser overload.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Single pending file-chooser callback shared by all three WebViews; a new chooser request
     * first answers the old one with null, and onActivityResult answers and clears it for request
     * code 100.
     */
    public ValueCallback<Uri[]> uploadMessage;

    /**
     * Last index data received from the server.
     */
    FirstIndexDataResultBean IndexDataBean;
    /**
     * Set by pull-to-refresh; getCityData skips the tab refresh when this is true and the user has
     * not just confirmed a city switch.
     */
    private boolean IsRefresh = false;
    /**
     * Guards pull-to-refresh so a second pull does not start another reload; cleared when the
     * index data request succeeds.
     */
    private boolean IsRefreshing = false;

    private FirstCustomRefreshHeader RefreshHeader;
    /**
     * Last pull percentage reported by the refresh header; on finger release the title bar is
     * shown again only if the pull stayed below 1 (the refresh threshold).
     */
    private float mPercent = 0;
    //************************ 城市 ******************************//
    List<FirstCityResultBean> FirstCityBean;
    List<FirstIndexDataResultBean.IndustryListEntity> IndustryBean;
    List<FirstIndexDataResultBean.CardListEntity> CarsBean;//木星卡
    List<getLucketResultBean> LucketBean;//红包雨
    /**
     * True while a relocate started from the popup is running; it stops initLocation from
     * overwriting the header city and lets it show the "not an operating city" popup, and is
     * cleared once the result is handled.
     */
    private boolean IsResetLocation = false;
    /**
     * Code of the city last picked in the popup.
     */
    private String LocationCode = "";
    /**
     * Measured height of the main content, read after layout in initWedGet.
     */
    int mHeight = 0;
    /**
     * Set when the user confirms switching to the located city, so getCityData posts the tab
     * refresh even during a pull refresh; cleared after that post.
     */
    private boolean IsSelect = false;


    /**
     * Creates the fragment with an empty argument bundle; all state is loaded later in initData
     * and init.
     */
    public static HomeFirstDelegate newInstance() {
        Bundle args = new Bundle();
        HomeFirstDelegate fragment = new HomeFirstDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Object setLayout() {
        return R.layout.delegate_home_first;
    }

    /**
     * Makes the status bar transparent and loads the cached user info before any view or WebView
     * is built from it.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void initData(Bundle savedInstanceState) {
        //沉侵式状态栏
        util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(), R.color.transparent), false);

        UserInfobean = LocalDataManager.getInstance().getUserInfo();
    }

    /**
     * Views and listeners are set up first, so that the delayed network requests have widgets to
     * fill.
     */
    @Override
    protected void init() {
        setSwipeBackEnable(false);

        if (getContext() != null) {
            Glide.with(getContext()).load(R.drawable.login_app)
                    .apply(new RequestOptions().placeholder(R.drawable.login_app).fallback(R.drawable.login_app))
                    .into(mFirstImage);
        }

        initWedGet();

        initRxJava();

        initRecycle();

        // The delay lets the screen lay out before the city list and index requests go out;
        // isAdded stops the requests if the fragment has already been removed. The upgrade check
        // runs only when Configurator.ENV is 2.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    if (Configurator.ENV == 2) {
                        OtherControl.checkUpgrade();
                    }
                    initInterface();
                }
            }
        }, 1000);
    }

    /**
     * Click handler for the header buttons; isFastClick filters repeated taps on all except the
     * gift pack entry, which opens the gift list when the network is up and otherwise the Wi-Fi
     * screen with request code 1000.
     */
    @OnClick({R.id.select_city, R.id.flashlight_scan, R.id.gift_pack_content, R.id.location_icon_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.location_icon_title://定位
                if (!CommonMethod.isFastClick()) {
                    showPopupWindow(3, "");
                }
                break;
            case R.id.select_city:
                if (!CommonMethod.isFastClick()) {
                    // popupWindows is created only by initpopupWindowLocation, so before the first
                    // location popup this tap does nothing.
                    if (popupWindows != null) {
                        popupWindows.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                    }
                }
                break;
            case R.id.flashlight_scan://扫一扫
                if (!CommonMethod.isFastClick()) {
                    startQrCode();
                }
                break;
            case R.id.gift_pack_content:
                if (ToastUtil.getInstance().isNetworkAvailable(getContext())) {
                    ((HomeMainDelegate) getParentFragment()).startBrotherFragment(FirstGiftListDelegate.newInstance());
                }else{
                    ((HomeMainDelegate) getParentFragment()).startBrotherFragmentForResult(WifiDelegate.newInstance(), 1000);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handles the Wi-Fi screen's result: if it returns OK but the network is still down, the Wi-Fi
     * screen is opened again; any other result for request 1000 posts event type 10.
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            if (!ToastUtil.getInstance().isNetworkAvailable(getContext())) {
                ((HomeMainDelegate) getParentFragment()).startBrotherFragmentForResult(WifiDelegate.newInstance(0), 1000);
            }
        }else  if (requestCode == 1000) {
            RxBus.get().post(new JpushResultRxBusBean(10));
        }
    }

    /**
     * Request 100 comes from onShowFileChooser: the picked URIs are parsed from the result and
     * handed to the page, then the callback is cleared so the next chooser does not answer it
     * again with null. Request 99 returns from the system location settings: location is retried
     * if the service is now on, otherwise the settings dialog is shown again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && uploadMessage != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            uploadMessage = null;
        }
        if (requestCode == 99) {
            if (NotificationUtil.isLocationEnabled(getContext())) {
                initLocation();
            } else {
                ShowDialog("定位服务未开启"
                        , "    请在设置->隐私->\n定位服务中开启定位服务", "去开启", "暂不", 2);
            }
        }
    }


    /**
     * Opens the Wi-Fi screen at once when offline, then sets up refresh, the menu grid, its scroll
     * indicator and the search bar click.
     */
    private void initRecycle() {
        if (!ToastUtil.getInstance().isNetworkAvailable(getContext())) {
            ((HomeMainDelegate) getParentFragment()).startBrotherFragmentForResult(WifiDelegate.newInstance(0), 1000);
        }

        initSmartRefreshLayout();

        // Nested scrolling is turned off on the collapsing header and app bar on Lollipop and
        // later, where the method exists on View.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mMainContent.setNestedScrollingEnabled(false);
            barlayout.setNestedScrollingEnabled(false);
        }

        mMediaRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mMenuAdapter = createMenuAdapter();

        mMediaRecyclerView.setNestedScrollingEnabled(false);

        // Two rows laid out horizontally, so menu items fill column by column and the grid scrolls
        // sideways when there are more than four columns.
        mMediaRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.HORIZONTAL, false));
        //按屏幕宽度计算菜单间距
        int spacingDivisor = 0;
        int screenWidth = ScreenUtils.getScreenWidth();
        if (screenWidth > 1080) {
            spacingDivisor = 20;
        } else if (screenWidth <= 1080 && screenWidth > 720) {
            spacingDivisor = 18;
        } else {
            spacingDivisor = 7;
        }
        int spareWidth = ScreenUtils.getScreenWidth() - 600;
        int itemSpace = Math.max(0, spareWidth / spacingDivisor);

        mMediaRecyclerView.addItemDecoration(new SpacesItemDecoration(itemSpace, 4, 1));

        mMediaRecyclerView.setAdapter(mMenuAdapter);

        // With no padding or thumb offset, the thumb travels the full bar width, so progress maps
        // straight onto the scroll offset.
        mSeekBar.setPadding(0, 0, 0, 0);
        mSeekBar.setThumbOffset(0);

        //添加滑动监听
        mMediaRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int extentRv = mMediaRecyclerView.computeHorizontalScrollExtent();
                int rangeRv = mMediaRecyclerView.computeHorizontalScrollRange();
                int offsetRv = mMediaRecyclerView.computeHorizontalScrollOffset();
                Log.i("dx------", rangeRv + "****" + extentRv + "****" + offsetRv);

                // The cast requires the seek bar thumb to be a GradientDrawable; the thumb is
                // resized to 60 by 8 pixels on every scroll callback.
                GradientDrawable thumb = (GradientDrawable) mSeekBar.getThumb();
                thumb.setSize(60, 8);

                mSeekBar.setMax(rangeRv - extentRv);
                if (dx == 0) {
                    //初始状态
                    mSeekBar.setProgress(0);
                } else if (dx > 0) {
                    //向右滚动
                    mSeekBar.setProgress(offsetRv);
                } else if (dx < 0) {
                    //向左滚动
                    mSeekBar.setProgress(offsetRv);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        // Opens the search screen through the parent fragment with request code 11.
        mMaintitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonMethod.isFastClick()) {
                    ((HomeMainDelegate) getParentFragment()).startBrotherFragmentForResult(SearchActivity.newInstance(), 11);
                }
            }
        });
    }

    /**
     * Pads the title bar by the status bar height and wires app-bar scrolling to the title
     * background and to the return-to-top events 12 and 13.
     */
    private void initWedGet() {
        int height = BarUtils.getStatusBarHeight(getContext());//获取状态栏高度
        title_search.setPadding(0, height, 0, 0);//标题栏

        // Runs after layout, when widths and heights are measured; the toolbar height is set to
        // title bar plus tab height so the collapsed header keeps both on screen.
        mActivityToolbar.post(new Runnable() {//调整标题布局
            @Override
            public void run() {
                mActivityToolbar.setLayoutParams(new CollapsingToolbarLayout.LayoutParams(mActivityToolbar.getWidth(), title_search.getHeight() + mTab.getHeight()));
            }
        });

        // Fully expanded clears ReturnTop, makes the title transparent and posts 13; the
        // in-between state marks SmoothReturnTop and gives the title a solid gray background.
        barlayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset) {
                if (state == State.EXPANDED) {
                    ReturnTop = false;
                    //展开状态
                    title_search.setBackgroundResource(0);
                    RxBus.get().post(new JpushResultRxBusBean(13));
                } else if (state == State.COLLAPSED) {
                    //折叠状态

                } else {
                    SmoothReturnTop = true;
                    //中间状态
                    title_search.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.gray17));
                }
            }

            // Threshold is the shop list height plus the tab height: with 300 and 120 px, an
            // offset below -420 posts 12 once and scrolling back above it posts 13 once. ReturnTop
            // and SmoothReturnTop keep each crossing from posting the same event repeatedly.
            @Override
            public void onStateChanged(int verticalOffset) {
                if (verticalOffset < -(mShopList.getHeight() + mTab.getHeight())) {//滚动多少回到顶部
                    SmoothReturnTop = false;
                    if (!ReturnTop) {
                        SmoothReturnTop = false;
                        ReturnTop = true;
                        RxBus.get().post(new JpushResultRxBusBean(12));
                    }
                } else {
                    if (!SmoothReturnTop) {
                        ReturnTop = false;
                        SmoothReturnTop = true;
                        RxBus.get().post(new JpushResultRxBusBean(13));
                    }
                }
                ChangePosition = verticalOffset;
            }
        });

        // After layout, the search title grows by the status bar height so its content is not
        // covered by the status bar.
        mSearchTitle.post(new Runnable() {
            @Override
            public void run() {
                mSearchTitle.setLayoutParams(new RelativeLayout.LayoutParams(mSearchTitle.getWidth(), mSearchTitle.getHeight() + height));

            }
        });

        // Measured height is only available after layout, hence the post.
        mContentMain.post(new Runnable() {
            @Override
            public void run() {
                mHeight = mContentMain.getMeasuredHeight();
            }
        });
    }

    /**
     * Flags shared by the offset callbacks above: ReturnTop is true once the return-to-top event
     * (12) has been posted, SmoothReturnTop once the back-at-top event (13) has been posted.
     */
    private boolean ReturnTop = false;
    private boolean SmoothReturnTop = false;

    /**
     * One subscription handles every JpushResultRxBusBean type this screen reacts to; types not
     * listed are ignored.
     */
    private void initRxJava() {
        mDisposable = new CompositeDisposable();
        mDisposable.add(RxBus.get().toObservable(JpushResultRxBusBean.class)
                .subscribe(new Consumer<JpushResultRxBusBean>() {
                    @Override
                    public void accept(@NonNull JpushResultRxBusBean resultBean) throws Exception {
                        // Type 5 reloads the city list and index data.
                        if (resultBean.getType() == 5) {//切换账号，刷新界面
                            initInterface();
                        } else if (resultBean.getType() == 4) {//餐饮版需要一个弹窗
                            KeyboardUtils.hideSoftInput(getActivity());
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (mPopFoodWindow == null) {
                                        initpopupFoodWindow();
                                        Hawk.put("food_api", 1);
                                    }
                                }
                            });
                        } else if (resultBean.getType() == 7) {

                            // Type 7 clears the title background and snaps the app bar back to
                            // fully expanded by setting its behavior's top offset to 0.
                            title_search.setBackgroundResource(0);//标题变透明

                            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) barlayout.getLayoutParams();
                            CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
                            if (behavior instanceof AppBarLayout.Behavior) {
                                AppBarLayout.Behavior mAppBar = (AppBarLayout.Behavior) behavior;
                                int topAndBottomOffset = mAppBar.getTopAndBottomOffset();
                                if (topAndBottomOffset != 0) {
                                    mAppBar.setTopAndBottomOffset(0);
                                }
                            }
                        } else if (resultBean.getType() == 8) {
                            // Type 8 shows the title bar again and removes the padding added while
                            // pulling.
                            title_search.setVisibility(View.VISIBLE);
                            mRefreshLayout.setPadding(0, 0, 0, 0);
                        } else if (resultBean.getType() == 9) {
                            // Type 9 records whether the app bar was away from its resting
                            // position when the event arrived.
                            if (ChangePosition == 0) {
                                IsPullingRefresh = false;
                            } else {
                                IsPullingRefresh = true;
                            }
                        } else if (resultBean.getType() == 10) {

                        } else if (resultBean.getType() == 11) {
                            // Type 11 rebuilds the mall, food and packet WebViews; on screens
                            // wider than 1080 px the card pager first moves to the last card and
                            // the rebuild waits 300 ms, and only runs if the fragment is still
                            // attached.
                            if (ScreenUtils.getScreenWidth() > 1080) {
                                if (CarsBean != null) {
                                    pager.setCurrentItem(CarsBean.size() - 1);
                                }
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isAdded()) {
                                            saveH5Data();
                                            saveFoodData();
                                            savePacketData();
                                        }
                                    }
                                }, 300);
                            } else {
                                saveH5Data();
                                saveFoodData();
                                savePacketData();
                            }
                        } else if (resultBean.getType() == 15) {
                            ShowNoData(true);
                        }
                    }
                }));
    }

    /**
     * Replaces the packet WebView: the old one is destroyed, a new one is created and loads the
     * user's DfpayUrl (an empty string when there is none), is registered in LocalDataManager
     * under WEB_PACKET, and then gets its client, settings and chrome client.
     */
    public void savePacketData() {
        if (mPacketWebView != null) {
            mPacketWebView.removeAllViews();
            mPacketWebView.destroy();
        }

        String appends = "";
        //这是具体的URL
        if (UserInfobean != null && UserInfobean.getDfpayUrl() != null) {
            appends = UserInfobean.getDfpayUrl();
        }

        // MutableContextWrapper lets the WebView's base context be swapped later with
        // setBaseContext.
        mPacketWebView = new WebView(new MutableContextWrapper(getActivity()));
        mPacketWebView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mPacketWebView.loadUrl(appends);
        mPacketWebView.addJavascriptInterface(new H5JsBridgeMall(getContext(), getActivity(), mPacketWebView), "android");

        LocalDataManager.setPacketWebView(Constant.WEB_PACKET, mPacketWebView);
        initX5PacketWeb(mPacketWebView, appends);
        resetWebPacketChromeClient(mPacketWebView);
    }

    /**
     * Handles file inputs for the packet page; the legacy overloads start an image chooser with
     * request code 2, and only the two-argument one keeps its callback.
     */
    private void resetWebPacketChromeClient(WebView packetWebView) {
        packetWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            protected void openFileChooser(ValueCallback<Uri> uploadMsg) {
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(
                        Intent.createChooser(i, "File Chooser"),
                        FILECHOOSER_RESULTCODE);
            }

            protected void openFileChooser(ValueCallback<Uri> uploadMsg0, String acceptType) {
                mUploadMessage = uploadMsg0;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(
                        Intent.createChooser(i, "File Browser"),
                        FILECHOOSER_RESULTCODE);
            }

            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
            }

            // Any earlier pending callback is answered with null before the new one is stored, so
            // that page is not left waiting. If no activity can handle the chooser intent, the
            // callback is dropped and false tells the WebView no chooser was shown.
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsg, FileChooserParams fileChooserParams) {

                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                uploadMessage = uploadMsg;
                Intent i = fileChooserParams.createIntent();
                try {
                    startActivityForResult(i, 100);
                } catch (ActivityNotFoundException e) {
                    uploadMessage = null;
                    Toast.makeText(getContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                    return false;
                }
                return true;
            }

        });
    }

    /**
     * Installs the navigation client and bridge, turns on JavaScript, DOM storage, cache and zoom,
     * syncs cookies, and places the WebView in its frame, hidden.
     */
    @SuppressLint("WrongConstant")
    private void initX5PacketWeb(WebView packetWebView, String appends) {
        packetWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            /**
             * http错误时候调用
             */
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            // Every navigation is passed to CommonMethod.openLink and true is returned, so the
            // WebView never loads the link by itself.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    CommonMethod.openLink(view, request.getUrl().toString());
                } else {
                    view.loadUrl(request.toString());
                }
                return true;
            }

        });

        //H5与Android交互
        packetWebView.addJavascriptInterface(new H5JsBridgePacket(getContext(), getActivity()), "android");

        WebSettings settings = packetWebView.getSettings();
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//支持内容重新布局
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(true);
        settings.setDisplayZoomControls(true);
        settings.setUseWideViewPort(true);//支持视图窗口
        settings.setSupportMultipleWindows(true);//多窗体
        settings.setAppCacheEnabled(true);//是否使用缓存
        settings.setDomStorageEnabled(true);//DOM Storage

        settings.setJavaScriptEnabled(true);//开启用JS

        settings.setGeolocationEnabled(true);

        // Places no practical limit on the application cache size.
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);

        System.currentTimeMillis();
        // Creates the cookie sync manager and flushes cookies before the page's cookies are saved
        // for this URL.
        CookieSyncManager.createInstance(getContext());
        CookieSyncManager.getInstance().sync();
        packetWebView.getSettings().setBlockNetworkImage(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some HTTP subresources.
            packetWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        CommonMethod.saveCookies(getActivity(), appends);

        // The frame holds only this WebView; GONE keeps it out of layout until some other code
        // shows the frame.
        mWebPacketFrameLayout.removeAllViews();
        mWebPacketFrameLayout.addView(packetWebView);
        mWebPacketFrameLayout.setVisibility(View.GONE);
    }


    /**
     * Replaces the food WebView. URL choice: logged in with a non-blank MessUrl uses MessUrl;
     * logged in with a blank MessUrl, or not logged in, uses foodUrl plus the stored card number;
     * logged in with no cached user info leaves the URL empty.
     */
    public void saveFoodData() {
        //先清空webview
        if (mFoodWebView != null) {
            mFoodWebView.removeAllViews();
            mFoodWebView.destroy();
        }
        String FoodappendUnion = "";

        String cardNumber = Hawk.get("food_cardnumber", "");
        if (LocalDataManager.getInstance().isLogin()){
            if (UserInfobean != null){
                if (!StringUtils.isSpace(UserInfobean.getMessUrl())) {//获取后台丢过来的
                    FoodappendUnion = UserInfobean.getMessUrl();
                } else {
                    FoodappendUnion = Configurator.foodUrl + "/static/h5/#/unionapp?CardNumber=" + cardNumber;
                }
            }
        }else{
            FoodappendUnion = Configurator.foodUrl + "/static/h5/#/unionapp?CardNumber=" + cardNumber;
        }

        mFoodWebView = new WebView(new MutableContextWrapper(getActivity()));
        mFoodWebView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mFoodWebView.loadUrl(FoodappendUnion);
        mFoodWebView.addJavascriptInterface(new H5JsBridgeFood(getContext(), getActivity()), "android");

        // Registered under WEB_FOOD so other screens can fetch this instance from
        // LocalDataManager.
        LocalDataManager.setFoodWebView(Constant.WEB_FOOD, mFoodWebView);

        initFoodX5Web(mFoodWebView, FoodappendUnion);
        resetFoodWebChromeClient(mFoodWebView);
    }

    /**
     * Same chooser flow as the packet WebView, but the legacy overloads do nothing; results come
     * back through onActivityResult with request code 100.
     */
    private void resetFoodWebChromeClient(WebView foodWebView) {
        foodWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Log.d("setWebViewClient=6", String.valueOf(newProgress));
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            protected void openFileChooser(ValueCallback<Uri> uploadMsg) {
            }

            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsg, FileChooserParams fileChooserParams) {

                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                uploadMessage = uploadMsg;
                Intent i = fileChooserParams.createIntent();
                try {
                    startActivityForResult(i, 100);
                } catch (ActivityNotFoundException e) {
                    uploadMessage = null;
                    Toast.makeText(getContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                    return false;
                }
                return true;
            }

        });
    }

    /**
     * Food WebView setup: links go through CommonMethod.openLink, SSL errors cancel the load,
     * JavaScript and DOM storage are on, and the view ends up hidden in its frame.
     */
    @SuppressLint("WrongConstant")
    private void initFoodX5Web(WebView foodWebView, String FoodappendUnion) {
        foodWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }

            /**
             * http错误时候调用
             */
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                CommonMethod.openLink(view, url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });

        WebSettings settings = foodWebView.getSettings();
        //启用支持JavaScript
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDefaultTextEncodingName("utf-8");
        // Overlay scroll bars take no layout space and are drawn over the page.
        foodWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);//滚动条风格，为0就是不给滚动条留空间，滚动条覆盖在网页上
        settings.setNeedInitialFocus(false);

        settings.setSupportZoom(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadsImagesAutomatically(true);

        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        CommonMethod.saveCookies(getActivity(), FoodappendUnion);
        // A view can have only one parent, and addView throws if it already has one, so any old
        // parent is detached first.
        if ((android.view.ViewGroup) foodWebView.getParent() != null) {
            ((android.view.ViewGroup) foodWebView.getParent()).removeView(foodWebView);
        }

        mWebFoodFrameLayout.removeAllViews();
        mWebFoodFrameLayout.addView(foodWebView);
        mWebFoodFrameLayout.setVisibility(View.GONE);

    }

    /**
     * Builds the food notice popup; both the close icon and the acknowledge button dismiss it and
     * reset the field to null.
     */
    private void initpopupFoodWindow() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_food, null, false);

        ImageView food_close = inflate.findViewById(R.id.food_close);
        TextView food_know = inflate.findViewById(R.id.food_know);
        food_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopFoodWindow != null) {
                    mPopFoodWindow.dismiss();
                    mPopFoodWindow = null;
                }
            }
        });

        food_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopFoodWindow != null) {
                    mPopFoodWindow.dismiss();
                    mPopFoodWindow = null;
                }
            }
        });

        // The size given to the constructor is replaced right after by full-screen width and
        // height.
        mPopFoodWindow = new PopupWindow(inflate, 200, ViewPager.LayoutParams.MATCH_PARENT, true);

        mPopFoodWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopFoodWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable is set, which lets an outside touch dismiss the popup.
        mPopFoodWindow.setBackgroundDrawable(new ColorDrawable());
        mPopFoodWindow.setOutsideTouchable(true);
        mPopFoodWindow.setFocusable(true);
        mPopFoodWindow.setAnimationStyle(R.style.AnimTopRightRed);

        // Shown after 500 ms, and only if the fragment is still attached and the popup was not
        // dismissed in the meantime.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded() && mPopFoodWindow != null && inflate != null) {
                    mPopFoodWindow.showAtLocation(inflate, Gravity.BOTTOM, 0, 0);
                }
            }
        }, 500);
    }

    /**
     * The city whose name equals cityName, ignoring case, is drawn highlighted and the others
     * plain; when cityName is blank no colors are set on any item.
     */
    private CommonAdapter<FirstCityResultBean> createCityAdapter(String cityName) {
        return new CommonAdapter<FirstCityResultBean>(_mActivity, R.layout.item_location) {
            @Override
            protected void convert(ViewHolder holder, final FirstCityResultBean data, final int position) {
                BorderTextView item_shop = holder.getView(R.id.item_shop);
                holder.setText(R.id.item_shop, data.getCityName());//设置条目文字
                if (!StringUtils.isSpace(cityName)) {
                    if (cityName.equalsIgnoreCase(data.getCityName())) {
                        item_shop.setContentColorResource(R.color.yellow16);
                        item_shop.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                    } else {
                        item_shop.setContentColorResource(R.color.line10);
                        item_shop.setTextColor(ContextCompat.getColor(getActivity(), R.color.black2));
                    }
                }
            }
        };
    }

    /**
     * 获取城市
     */
    public void getFirstCity() {
        // Sorted keys in the TreeMap give a stable order for the signature.
        TreeMap<String, Object> treeMap = new TreeMap();
        treeMap.put("random", 0);
        RequestBody requestBody = StarHttp.getRequestBody(treeMap);
        String sign = StarHttp.getSign(treeMap);

        StarHttp.getService().FirstCity(sign, requestBody)
                .compose(ResultTransformer.transformer(0))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<List<FirstCityResultBean>>(_mActivity) {
                    // Stores the city list, then starts location: with the location service on,
                    // initLocation runs; with it off and no saved location, the "location failed"
                    // popup opens; with it off and a saved location, the saved city is shown and
                    // initLocation still runs, falling back to the stored coordinates when there
                    // is no device fix.
                    @Override
                    protected void onSuccess(List<FirstCityResultBean> dataBean) {
                        FirstCityBean = dataBean;
                        //**************** 定位 *********************//
                        if (getContext() != null) {
                            boolean locationEnabled = NotificationUtil.isLocationEnabled(getContext());//定位服务开关是否开启 true 开启
                            if (locationEnabled) {//定位服务
                                initLocation();
                            } else {
                                LocationDataBean locationData = LocalDataManager.getInstance().getLocationData();
                                if (locationData == null) {
                                    showPopupWindow(1, "");
                                } else {
                                    mLocalCity.setText(locationData.getCityName());
                                    initLocation();
                                }
                            }
                        }
                    }

                    @Override
                    protected void onFailure(int errId, String errMsg) {
                        super.onFailure(errId, errMsg);
                    }
                });
    }

    /**
     * Hides the banner and search bar behind the popup. Type 1 shows the failure text, type 2
     * shows the given city name, type 3 shows the last located name with the relocate label when
     * the location service is on, or the retry label when it is off.
     */
    private void showPopupWindow(int type, String cityName) {
        mSearchContentTitle.setVisibility(View.INVISIBLE);
        mBannerImage.setVisibility(View.INVISIBLE);

        //type = 1 定位失败  type = 2 不在运营城市    type = 3 定位城市
        switch (type) {
            case 1:
                initpopupWindowLocation("定位失败", "点击重试", false);
                break;
            case 2:
                initpopupWindowLocation(cityName, "点击重试", false);
                break;
            case 3:
                boolean locationEnabled = NotificationUtil.isLocationEnabled(getContext());
                initpopupWindowLocation(LocationName, locationEnabled ? LocationResult : "点击重试", locationEnabled);
                break;
            default:
                break;
        }
    }

    //所有城市
    List<String> CityCodeList = new ArrayList<>();

    /**
     * Builds and shows a new city-picker popup each call, replacing popupWindows; cityName selects
     * the highlighted list item.
     */
    private void initpopupWindowLocation(final String cityName, String location_result, boolean b) {
        if (getActivity() != null) {
            //取消加载框
            ToastUtil.getInstance().show(getActivity(), false);
        }

        //沉侵式状态栏
        util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(), R.color.dialog_bg));

        popupWindows = new PopupWindows(getActivity());
        View popupView = popupWindows.initPopupWindow(R.layout.dialog_location);

        RecyclerView recyclerView = popupView.findViewById(R.id.recyclerView);
        final TextView reset_location = popupView.findViewById(R.id.reset_location);
        final TextView location_name = popupView.findViewById(R.id.location_name);
        final RelativeLayout title = popupView.findViewById(R.id.title);
        TextView dialog_close = popupView.findViewById(R.id.dialog_close);

        LocationDataBean locationData = LocalDataManager.getInstance().getLocationData();
        boolean locationEnabled = NotificationUtil.isLocationEnabled(getContext());

        // The close button appears only when a location was saved before; otherwise the user must
        // pick a city or relocate.
        dialog_close.setVisibility(locationData != null ? View.VISIBLE : View.GONE);
        // Shows the last geocoded city only while the location service is on and that name is
        // non-blank.
        location_name.setText(locationEnabled && !StringUtils.isSpace(SelectedLocationName) ? SelectedLocationName : "定位失败");
        reset_location.setText(location_result);

        // The city grid is filled only when the city list has loaded; otherwise the popup has no
        // cities to pick.
        if (FirstCityBean != null) {

            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            cityAdapter = createCityAdapter(cityName);

            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(setMediaLayoutManager());

            // The decoration is added to a newly inflated RecyclerView on each call, so spacing is
            // not applied twice.
            recyclerView.addItemDecoration(new SpacesItemDecoration(7, 4));

            cityAdapter.addAll(FirstCityBean);

            recyclerView.setAdapter(cityAdapter);

            cityAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(ViewHolder holder, int position, Object pos) {
                    if (!CommonMethod.isFastClick()) {
                        if (getActivity() != null) {
                                // Picking a city updates the popup and header, saves it as the
                                // current location, geocodes it for coordinates, creates or
                                // refreshes the seller tabs, closes the popup, and posts the
                                // app-bar reset (7) and a refresh (7).
                                String CityNameResult = FirstCityBean.get(position).getCityName();
                            String CityCodeResult = FirstCityBean.get(position).getCityCode();
                                location_name.setText(CityNameResult);

                            LocationName = CityNameResult;
                            LocationResult = "重新定位";
                            LocationCode = CityCodeResult;

                                mLocalCity.setText(CityNameResult);//选中城市名称
                                // The pick is stored at once with the current Latitude and
                                // Longitude; getLatlonFromAddress then overwrites it with the
                                // geocoded coordinates of the city if the lookup succeeds with
                                // positive values.
                                if (Latitude > 0 && Longitude > 0 || FirstCityBean != null) {
                                    SaveLocationData(CityCodeResult, Latitude, Longitude, CityNameResult);
                                }

                            mOpened.setVisibility(View.VISIBLE);

                            getLatlonFromAddress(CityCodeResult, CityNameResult);

                            // The first pick creates the seller tabs; later picks post refresh
                            // type 2 when the city code is non-blank.
                            if (fragments == null) {
                                    initFragment();//Fragment ViewPager
                            } else {//刷新
                                if (!StringUtils.isSpace(CityCodeResult)) {
                                    RxBus.get().post(new refreshRxBusBean(2));
                                }
                            }

                            if (popupWindows != null) {
                                    mBannerImage.setVisibility(View.VISIBLE);
                                    mSearchContentTitle.setVisibility(View.VISIBLE);

                                    util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(), R.color.transparent), false);
                                    popupWindows.dismiss();
                                }
                                RxBus.get().post(new JpushResultRxBusBean(7));
                                RxBus.get().post(new refreshRxBusBean(7));
                                ShowNoData(false);

                        }
                    }
                }
            });
        }

        dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonMethod.isFastClick()) {
                    ShowNoData(false);
                    if (popupWindows != null) {
                        mBannerImage.setVisibility(View.VISIBLE);
                        mSearchContentTitle.setVisibility(View.VISIBLE);
                        util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(), R.color.transparent), false);
                        popupWindows.dismiss();
                    }
                }
            }
        });

        // With the location service on, the relocate flag is set before initLocation so its
        // callback handles the result as a relocate; otherwise the settings dialog (type 2) is
        // shown.
        reset_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonMethod.isFastClick()) {
                    //定位服务开关是否开启 true 开启
                    if (NotificationUtil.isLocationEnabled(getContext())) {//定位服务
                        IsResetLocation = true;
                        initLocation();
                        popupWindows.dismiss();
                    } else {//定位服务未开启
                        ShowDialog("定位服务未开启"
                                , "    请在设置->隐私->\n定位服务中开启定位服务", "去开启", "暂不", 2);
                    }
                }
            }
        });
        // Shown at the bottom of the screen; the status bar was tinted to the dialog color above.
        if (popupWindows != null) {
            popupWindows.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
        }
    }

    //打开二维码
    private void startQrCode() {
        Intent intent = new Intent(getContext(), CaptureActivity.class);
        startActivityForResult(intent, 11002);
    }

    /**
     * Needs the parent fragment to be a HomeMainDelegate; the cast fails otherwise.
     */
    public void startBrotherFragmentForResult(SupportFragment targetFragment, int requestCode) {
        ((HomeMainDelegate) getParentFragment()).startForResult(targetFragment, requestCode);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    //下拉刷新
    public void initDataList() {
        IsRefresh = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    initInterface();

                    mRefreshLayout.resetNoMoreData();
                    mRefreshLayout.finishRefresh();
                }
            }
        }, 300);
    }

    //**************************************** 首页接口 ****************************************//

    //城市列表（再定位）和首页数据
    private void initInterface() {
        getFirstCity();
        FirstIndexData();
    }

    /**
     * Sends the login token to the V1 service; success clears IsRefreshing, hides the empty state
     * and both renders and persists the data, while failure only ends the refresh animation.
     */
    public void FirstIndexData() {
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("loginToken", LocalDataManager.getInstance().getToken());

        String sign = StarHttp.getSign(treeMap);
        RequestBody requestBody = StarHttp.getRequestBody(treeMap);
        StarHttp.getService(Configurator.V1Url).FirstIndexData(sign, requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResultTransformer.<FirstIndexDataResultBean>transformer(0))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<FirstIndexDataResultBean>(_mActivity) {
                    @Override
                    protected void onSuccess(FirstIndexDataResultBean dataBean) {
                        IsRefreshing = false;
                        if (dataBean != null) {
                            //设置值
                            IndexDataBean = dataBean;
                            ShowNoData(false);
                            SaveIndexData(dataBean);
                            LocalDataManager.getInstance().saveFirstIndexData(dataBean);
                        }
                    }

                    @Override
                    protected void onFailure(int errId, String errMsg) {
                        super.onFailure(errId, errMsg);
                        mRefreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * true shows the empty-state view; false removes it from layout.
     */
    private void ShowNoData(boolean state) {
        mNnoShopData.setVisibility(state ? View.VISIBLE : View.GONE);//底部没数据
    }

    //本地数据保存
    public void SaveIndexData(FirstIndexDataResultBean dataBean) {
        //************************ 城市 ******************************//
        LocationDataBean locationData = LocalDataManager.getInstance().getLocationData();
        if (locationData != null && !StringUtils.isSpace(locationData.getCityCode())) {
            //有城市代码
            if (fragments != null) {
                RxBus.get().post(new refreshRxBusBean(2));//刷新
            } else {//初始化Fragmeng
                initFragment();
            }
        }

        List<FirstIndexDataResultBean.GiftPackageListEntity> giftPackageList = dataBean.getGiftPackageList();

        // The gift pack title is hidden whether or not the gift list is present.
        if (giftPackageList != null) {
            mGiftPackTitle.setVisibility(dataBean.isGiftPackage() ? View.GONE : View.GONE);//只有两个值
        } else {
            mGiftPackTitle.setVisibility(View.GONE);//只有两个值
        }

        Hawk.put("h5url", dataBean.getStarMallUrl());
        indexData = dataBean;

        String refresh = LocalDataManager.getRefresh("refresh");
        String firstLogin = LocalDataManager.getFirst("first");
        //有刷新标记或首次启动时加载卡片
        if (!StringUtils.isSpace(refresh) || StringUtils.isSpace(firstLogin)) {
            // Writing the marker means later calls rebuild the cards only when the refresh flag is
            // set.
            LocalDataManager.setFirst("first", "1");

            if (dataBean.getCardList() != null && dataBean.getCardList().size() != 0) {
                CarsBean = dataBean.getCardList();
                pager = mContainer.getViewPager();
                pager.setAdapter(new MyPagerAdapter());
                MyPagerAdapter myPagerAdapter = new MyPagerAdapter();
                myPagerAdapter.notifyDataSetChanged();
                pager.setClipChildren(true);    // 显示范围
                // Keeps up to 15 card pages on each side of the current one alive so the
                // cover-flow can draw neighbours without rebuilding them.
                pager.setOffscreenPageLimit(15);// 滑动张数
                if (ScreenUtils.getScreenWidth() > 1080) {
                    pager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.fu_margin_25));
                } else {
                    pager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.fu_margin_45));
                }
                // CoverFlow scales pages away from the centre by the given factor with no extra
                // spacing.
                new CoverFlow.Builder()
                        .with(pager)
                        .scale(0.3f)
                        .spaceSize(0f)
                        .build();
            }
        }

        //菜单数据
        if (dataBean.getIndustryList() != null && dataBean.getIndustryList().size() != 0) {
            mSeekBar.setVisibility(dataBean.getIndustryList().size() == 8 ? View.GONE : View.VISIBLE);
            IndustryBean = dataBean.getIndustryList();

            if (mMenuAdapter != null) {
                mMenuAdapter.clear();
            }
            // The indicator ends up visible only for more than eight entries, when the two-row
            // grid has more than four columns.
            mSeekBar.setVisibility(dataBean.getIndustryList().size() > 8 ? View.VISIBLE : View.GONE);
            mMenuAdapter.addAll(dataBean.getIndustryList());
            // The menu list is also persisted through saveIndustryMessage.
            LocalDataManager.getInstance().saveIndustryMessage(dataBean.getIndustryList());
            mMenuAdapter.notifyDataSetChanged();

            // Ends any running pull-to-refresh once the menu is filled.
            mRefreshLayout.resetNoMoreData();
            mRefreshLayout.finishRefresh();
        }
    }

    private FirstIndexDataResultBean indexData;

    /**
     * Rebuilds the mall WebView from the stored h5url. With a fan id of 42 the URL becomes
     * "<h5url>?unionMemberId=42&visitType=101&...&source=Android"; without a fan id or user info
     * only the fixed parameters are appended; with no stored h5url a fixed default page is loaded.
     */
    public void saveH5Data() {
        //先清空webview
        if (mWebView != null) {
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        LocalDataManager.ShopWebViewClean2();

        String h5url = Hawk.get("h5url");
        String appends;
        //拼接参数
        if (h5url != null) {
            if (UserInfobean != null) {
                if (UserInfobean != null) {
                    if (UserInfobean.getFanId() > 0) {
                        appends = String.format("%s?unionMemberId=%d&visitType=101&appid=YOUR_WECHAT_APPID&source=Android", h5url, UserInfobean.getFanId());
                    } else {
                        appends = String.format("%s?visitType=101&appid=YOUR_WECHAT_APPID&source=Android", h5url);
                    }
                } else {
                    appends = String.format("%s?/visitType=101&appid=YOUR_WECHAT_APPID&source=Android", h5url);
                }
            } else {
                appends = String.format("%s?visitType=101&appid=YOUR_WECHAT_APPID&source=Android", h5url);
            }
        } else {//默认
            appends = String.format("https://mall.example/html/union/index.html#/?visitType=101&appid=YOUR_WECHAT_APPID&source=Android");
        }

        mWebView = new WebView(new MutableContextWrapper(getActivity()));

        mWebView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mWebView.loadUrl(appends);
        mWebView.addJavascriptInterface(new H5JsBridgeMall(getContext(), getActivity(), mWebView), "android");

        // Registered under WEB_VIEW; onDestroy removes this registered instance from the frame.
        LocalDataManager.setShopWebView2(Constant.WEB_VIEW, mWebView);

        // The client, settings and frame placement are applied only on Lollipop and later,
        // matching initX5Web's API requirement.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            initX5Web(mWebView, appends);
        }
        resetWebChromeClient(mWebView);


    }

    /**
     * Same chooser flow as the packet WebView; the legacy overloads do nothing.
     */
    private void resetWebChromeClient(WebView mallWebView) {
        mallWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Log.d("setWebViewClient=6", String.valueOf(newProgress));
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            protected void openFileChooser(ValueCallback<Uri> uploadMsg) {
            }

            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsg, FileChooserParams fileChooserParams) {

                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                uploadMessage = uploadMsg;
                Intent i = fileChooserParams.createIntent();
                try {
                    startActivityForResult(i, 100);
                } catch (ActivityNotFoundException e) {
                    uploadMessage = null;
                    Toast.makeText(getContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                    return false;
                }
                return true;
            }

        });
    }

    /**
     * Mall WebView setup: links go through CommonMethod.openLink, SSL errors cancel the load,
     * JavaScript and DOM storage are on, and the view is placed in its frame.
     */
    @SuppressLint("WrongConstant")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void initX5Web(WebView mallWebView, String appends) {
        WebSettings settings = mallWebView.getSettings();
        mallWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }

            /**
             * http错误时候调用
             */
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    CommonMethod.openLink(view, request.getUrl().toString());
                } else {
                    view.loadUrl(request.toString());
                }
                return true;
            }

            // Cancelling on any SSL error stops the page from loading over that connection.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

        });

        //启用支持JavaScript
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);

        //支持通过JS打开新窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        //只有一列，尽可能缩小内容大小
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDefaultTextEncodingName("utf-8");
        mallWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);//滚动条风格，为0就是不给滚动条留空间，滚动条覆盖在网页上
        settings.setNeedInitialFocus(false);
        settings.setSupportZoom(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadsImagesAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        CommonMethod.saveCookies(getActivity(), appends);
        // Detach from any previous parent first, because a view can be added to only one parent.
        if ((android.view.ViewGroup) mallWebView.getParent() != null) {
            ((android.view.ViewGroup) mallWebView.getParent()).removeView(mallWebView);
        }

        mWebFrameLayout.removeAllViews();
        mWebFrameLayout.addView(mallWebView);
        // INVISIBLE, unlike GONE in the other frames, keeps the view in layout so the page is
        // sized to the frame while hidden.
        mWebFrameLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Persists the city code, coordinates and name as the saved location that getFirstCity,
     * initLocation, the popup and the menu clicks read later.
     */
    public void SaveLocationData(String cityCode, double latitude, double longitude, String cityName) {
        //设置值
        LocationDataBean bean = new LocationDataBean();
        bean.setCityCode(cityCode);
        bean.setLatitude(latitude);
        bean.setLongitude(longitude);
        bean.setCityName(cityName);
        LocalDataManager.getInstance().saveLocationData(bean);
    }

    /**
     * City code found in the assets data for the last handled city name.
     */
    private String CityCode = "";
    /**
     * LocationName is the city name compared against the operating cities and shown in popups;
     * LocationResult is the retry or relocate label shown with it.
     */
    String LocationName = "",
            LocationResult = "";//定位
    /**
     * Last city name returned by a successful reverse geocode.
     */
    String SelectedLocationName = "";

    /**
     * For the entry in the assets JSON whose name matches cityName, ignoring case: takes its code,
     * checks it against the operating cities (toggling the header background and the main
     * content), saves the location when coordinates are positive, hides the loading view, and
     * creates the tabs or posts a refresh. Requires FirstCityBean to be loaded when a match is
     * found.
     */
    private void getCityData(String cityJson, String cityName) {
        List<Data> dataList = new Gson().fromJson(cityJson, new TypeToken<List<Data>>() {
        }.getType());

        for (int i = 0; i < dataList.size(); i++) {
            String city = dataList.get(i).getCityName();//定位
            if (city.equalsIgnoreCase(cityName)) {
                if (dataList.get(i).getCityCode() != null) {
                    CityCode = dataList.get(i).getCityCode();
                }

                for (int j = 0; j < FirstCityBean.size(); j++) {
                    CityCodeList.add(FirstCityBean.get(j).getCityCode());
                }

                if (CityCodeList.contains(CityCode)) {
                    mTtitleBg.setVisibility(View.GONE);
                    mOpened.setVisibility(View.VISIBLE);
                } else {//非运营城市
                    showPopupWindow(1, "");
                    mTtitleBg.setVisibility(View.VISIBLE);
                    mOpened.setVisibility(View.GONE);
                }

                if (Latitude > 0 && Longitude > 0) {//经纬度
                    SaveLocationData(CityCode, Latitude, Longitude, LocationName);
                }

                if (getActivity() != null) {
                    ToastUtil.getInstance().show(getActivity(), false);

                }

                if (fragments != null) {
                    // A pull refresh without a confirmed city switch skips the tab refresh;
                    // otherwise a non-blank code posts refresh type 2 and clears IsSelect.
                    if (IsRefresh && !IsSelect) {

                    } else {//非选中 \ 刷新
                        if (!StringUtils.isSpace(CityCode)) {
                            RxBus.get().post(new refreshRxBusBean(2));
                            IsSelect = false;
                        }
                    }
                } else {//定位初始化
                    if (fragments == null) {
                        initFragment();
                    }
                }
            }
        }
    }

    /**
     * Reads the whole asset file as UTF-8 into one string; line breaks are dropped, which JSON
     * tolerates. On a read error the trace is printed and no city data is applied.
     */
    private void readCityDataFromAssets(String cityName) {
        InputStream is = null;
        try {
            is = this.getResources().getAssets().open("citydata.json");
            InputStreamReader inputStreamReader = new InputStreamReader(is, "UTF-8");
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line);
            }
            inputStreamReader.close();
            bufferedReader.close();
            getCityData(sb.toString(), cityName);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Type 1 asks whether to switch to the located city: yes marks IsSelect and loads data for
     * LocationName; no restores the saved location's code, coordinates and name into the fields
     * and reloads for it. Type 2 reports the location service off: yes opens system settings with
     * request 99; no shows the failure popup if the saved location has no code, or retries
     * location if it has one.
     */
    private void ShowDialog(String Title, String msg, final String lable1, final String lable2, final int type) {
        new AlertIOSDialog(getContext(), R.layout.view_alertdialog, 0.85)
                .builder()
                .setTitle(Title)
                .setMsg(msg)
                .setCancelable(false)
                .setPositiveButton(lable1, ContextCompat.getColor(getActivity(), R.color.yellow3), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowNoData(false);
                        if (type == 1) {
                            IsSelect = true;
                            readCityDataFromAssets(LocationName);
                            mLocalCity.setText(LocationName);
                        } else if (type == 2) {
                            if (popupWindows != null) {
                                popupWindows.dismiss();
                            }
                            Intent locationIntent = new Intent();
                            locationIntent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(locationIntent, 99);
                        }
                    }
                })
                .setNegativeButton(lable2, ContextCompat.getColor(getActivity(), R.color.yellow3),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (type == 1) {
                                    LocationDataBean locationData = LocalDataManager.getInstance().getLocationData();
                                    if (locationData != null) {
                                        CityCode = locationData.getCityCode();//上一次的值
                                        Latitude = locationData.getLatitude();
                                        Longitude = locationData.getLongitude();
                                        LocationName = locationData.getCityName();

                                        if (!StringUtils.isSpace(locationData.getCityName())) {
                                            readCityDataFromAssets(locationData.getCityName());
                                            mLocalCity.setText(locationData.getCityName());//选中城市名称
                                        }
                                    }

                                } else if (type == 2) {
                                    LocationDataBean locationData = LocalDataManager.getInstance().getLocationData();
                                    if (locationData != null) {
                                        if (StringUtils.isSpace(locationData.getCityCode())) {
                                            showPopupWindow(1, "");
                                        } else {
                                            initLocation();
                                        }
                                    }
                                }
                            }
                        })
                .show();
    }

    /**
     * Coordinates of the last device fix; 0 until one arrives, and overwritten from the saved
     * location when a city switch is declined.
     */
    double Latitude;
    double Longitude;

    /**
     * Forward-geocodes a picked city name and saves the first result's coordinates with the given
     * code and name; only positive latitude and longitude are saved, and an empty result shows an
     * address error toast.
     */
    private void getLatlonFromAddress(final String cityCode, final String cityName) {//根据地址获取经纬度
        GeocodeSearch geocoderSearch = new GeocodeSearch(getContext());
        //设置查询监听
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null &&
                            geocodeResult.getGeocodeAddressList().size() > 0) {
                        GeocodeAddress geocodeAddress = geocodeResult.getGeocodeAddressList().get(0);

                        double latitude = geocodeAddress.getLatLonPoint().getLatitude();//纬度
                        double longitude = geocodeAddress.getLatLonPoint().getLongitude();//经度
                        geocodeAddress.getAdcode();
                        if (latitude > 0 && longitude > 0) {
                            SaveLocationData(cityCode, latitude, longitude, cityName);
                        }

                    } else {
                        ToastUtil.getInstance().showShortToastCenter("地址名出错");
                    }
                }
            }

            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {

            }
        });

        GeocodeQuery query = new GeocodeQuery(cityName, "29");
        geocoderSearch.getFromLocationNameAsyn(query);
    }

    /**
     * Reverse-geocodes the current device fix, or else the saved coordinates, then decides in the
     * callback whether to load city data, ask to switch city, or open a popup. With no fix and no
     * saved location nothing happens.
     */
    public void initLocation() {
        // 逆地理编码查询条件：逆地理编码查询的地理坐标点、查询范围、坐标类型。
        GeocodeSearch geocoderSearch = new GeocodeSearch(getContext());
        //设置查询监听
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                // A successful lookup with a non-null city sets LocationName and
                // SelectedLocationName and restores the header; a failed lookup sets the failure
                // name and retry label.
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {

                    if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                            && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {

                        String cityName = regeocodeResult.getRegeocodeAddress()
                                .getCity();
                        if (cityName != null) {

                            if (!StringUtils.isSpace(cityName)) {
                                mBannerImage.setVisibility(View.VISIBLE);
                                mSearchContentTitle.setVisibility(View.VISIBLE);
                                util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(), R.color.transparent), true);

                            }

                            LocationName = cityName;
                            SelectedLocationName = cityName;
                            LocationResult = "重新定位";
                        }
                    } else {
                        LocationName = "定位失败";
                        LocationResult = "点击重试";
                    }
                } else {
                    LocationName = "定位失败";
                    LocationResult = "点击重试";
                }

                // The loop stops at the first operating city matching LocationName, so cityBean
                // holds names only up to that match, which still contains the match; without a
                // match it holds every operating city.
                List<String> cityBean = new ArrayList<>();
                boolean isLocation = false;
                for (int j = 0; FirstCityBean != null && j < FirstCityBean.size(); j++) {
                    cityBean.add(FirstCityBean.get(j).getCityName());
                    if (!StringUtils.isSpace(LocationName) && LocationName.equalsIgnoreCase(FirstCityBean.get(j).getCityName())) {
                        // A normal location updates the header city; a relocate leaves the header
                        // to the branches below and clears the flag.
                        if (!IsResetLocation) {
                            mLocalCity.setText(LocationName);
                        }
                        IsResetLocation = false;
                        isLocation = true;
                        break;
                    }
                }

                //**************************** 还原 ****************************//
                LocationDataBean locationData = LocalDataManager.getInstance().getLocationData();
                if (locationData != null) {
                    mLocalCity.setText(locationData.getCityName());
                    if (isLocation) {//处于开通城市范围内
                        if (!StringUtils.isSpace(locationData.getCityName())) {
                            if (!locationData.getCityName().equalsIgnoreCase(LocationName)) {
                                ShowDialog("", "是否切换当前定位城市", "是", "否", 1);
                            } else {
                                readCityDataFromAssets(LocationName);
                            }
                        } else {//没有上一次定位成功
                            readCityDataFromAssets(LocationName);
                        }
                    } else {//不在运营城市
                        if (StringUtils.isSpace(locationData.getCityCode())) {
                            showPopupWindow(1, "");//定位失败
                        } else {//选中不在运营城市，重新定位
                            ToastUtil.getInstance().show(getContext(), false);

                            if (cityBean.contains(LocationName)) {//选中 in 运营城市
                                if (!locationData.getCityName().equalsIgnoreCase(LocationName)) {
                                    ShowDialog("", "是否切换当前定位城市", "是", "否", 1);
                                }
                            } else {//选中not in 运营城市,重新定位
                                if (IsResetLocation) {
                                    showPopupWindow(2, locationData.getCityName());
                                }
                                IsResetLocation = false;
                            }
                        }
                        LocationName = locationData.getCityName();
                    }
                } else {
                    // First run with no saved location: an operating city loads its data directly,
                    // anything else opens the failure popup.
                    if (cityBean.contains(LocationName)) {//初次进入定位
                        readCityDataFromAssets(LocationName);
                    } else {
                        showPopupWindow(1, "");
                    }
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
            }
        });

        Location location = LocationUtils.getInstance(getContext()).showLocation();
        if (location != null) {
            Latitude = location.getLatitude();
            Longitude = location.getLongitude();
            LatLonPoint latLonPoint = new LatLonPoint(Latitude, Longitude);

            // Reverse geocode within a 200 m radius, with coordinates given in AMap's system.
            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
            geocoderSearch.getFromLocationAsyn(query);
        } else {
            //定位失败，就使用上次的存储的
            LocationDataBean locationData = LocalDataManager.getInstance().getLocationData();
            if (locationData != null) {
                mLocalCity.setText(locationData.getCityName());//上一次定位城市

                // Saved coordinates are used only when both are positive; otherwise the failure
                // popup opens.
                if (locationData.getLatitude() > 0 && locationData.getLongitude() > 0) {
                    LatLonPoint latLonPoint = new LatLonPoint(locationData.getLatitude(), locationData.getLongitude());
                    RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
                    geocoderSearch.getFromLocationAsyn(query);
                } else {
                    showPopupWindow(1, "");//定位失败
                }
            }
        }
    }

    /**
     * Hides the title bar while pulling and pads the content by half the pull offset: an offset of
     * 200 px gives 100 px of top padding.
     */
    @Override
    public void onPullingDown(float percent, int offset, int footerHeight, int extendHeight) {
        mPercent = percent;
        title_search.setVisibility(View.GONE);
        mRefreshLayout.setPadding(0, offset / 2, 0, 0);
    }

    /**
     * Touch-down sets ChangePosition to -1 so a type-9 event marks a pull in progress; release
     * restores the title bar unless the pull reached the refresh threshold.
     */
    @Override
    public void TouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                ChangePosition = -1;
                break;
            case MotionEvent.ACTION_UP:
                if (mPercent < 1) {
                    title_search.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Full-screen popup showing the card given on login; apply closes it and opens the card
     * application screen in mode 3 with the card's activity id, request code 77.
     */
    private void initMuXingCarWindow(UserInfoResultBean dataBean) {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.first_login_get_car, null);
        ImageView close_bt = inflate.findViewById(R.id.close_bt);
        ImageView dialog_image = inflate.findViewById(R.id.dialog_image);
        if (getContext() != null) {
            Glide.with(getContext()).load(dataBean.getGivenCard().getImage()).into(dialog_image);
        }
        TextView apply_car = inflate.findViewById(R.id.apply_car);

        mDialogWindowMuXingCar = new PopupWindow(inflate);
        apply_car.setVisibility(View.VISIBLE);
        mDialogWindowMuXingCar.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mDialogWindowMuXingCar.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        mDialogWindowMuXingCar.setBackgroundDrawable(new ColorDrawable());
        mDialogWindowMuXingCar.setOutsideTouchable(true);
        mDialogWindowMuXingCar.setFocusable(true);
        mDialogWindowMuXingCar.setAnimationStyle(R.style.AnimTopRightRed);

        close_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialogWindowMuXingCar != null) {
                    mDialogWindowMuXingCar.dismiss();
                }
            }
        });

        apply_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialogWindowMuXingCar != null) {
                    mDialogWindowMuXingCar.dismiss();
                }
                ((HomeMainDelegate) getParentFragment()).startBrotherFragmentForResult(ApplyPlanetCarDelegate.newInstance(3, 0, dataBean.getGivenCard().getActivityId()), 77);
            }
        });
        if (mDialogWindowMuXingCar != null) {
            mDialogWindowMuXingCar.showAtLocation(inflate, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Uses the custom header, turns off load-more, and starts a reload on refresh only when none
     * is already running.
     */
    private void initSmartRefreshLayout() {
        RefreshHeader = new FirstCustomRefreshHeader(getActivity());
        RefreshHeader.setOnItemPullingListen(this);
        mRefreshLayout.setTouchEventListen(this);
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setEnableLoadmore(false);

        mRefreshLayout.setRefreshHeader(RefreshHeader);

        mRefreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容

        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (!IsRefreshing) {
                    initDataList();
                    IsRefreshing = true;
                }
            }
        });

        // Refresh is turned off as soon as the app bar scrolls and turned back on 500 ms after it
        // is fully expanded again, so a pull only refreshes from the top.
        barlayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset >= 0) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isAdded() && mRefreshLayout != null) {
                                mRefreshLayout.setEnabled(true);//启用刷新
                            }
                        }
                    }, 500);
                } else {
                    mRefreshLayout.setEnabled(false);//不启用刷新
                }
            }
        });
    }

    /**
     * Destroys the mall WebView and removes the registered one from its frame, closes the food
     * popup, disposes the RxBus subscription and clears the tab list before the base class tears
     * down.
     */
    @Override
    public void onDestroy() {
        if (mWebView != null) {
            mWebView.removeAllViews();
            mWebView.destroy();
        }

        if (mWebFrameLayout != null && LocalDataManager.getShopWebView2(Constant.WEB_VIEW) != null) {
            mWebFrameLayout.removeView(LocalDataManager.getShopWebView2(Constant.WEB_VIEW));
        }

        if (mPopFoodWindow != null) {
            mPopFoodWindow.dismiss();
            mPopFoodWindow = null;
        }


        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable.clear();
        }

        if (fragments != null) {
            fragments.clear();
        }

        super.onDestroy();
    }

    /**
     * One page per card in CarsBean; each page loads the card's background image, and a tap opens
     * the card application screen in mode 2 with the page position and the card's activity id.
     */
    private class MyPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return CarsBean.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_cover, null);
            ImageView image_cover = inflate.findViewById(R.id.image_cover);
            Glide.with(HomeFirstDelegate.this).load(CarsBean.get(position).getActivityBackgroundImage()).into(image_cover);
            image_cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!CommonMethod.isFastClick()) {
                        ((HomeMainDelegate) getParentFragment()).startBrotherFragmentForResult(ApplyPlanetCarDelegate.newInstance(2, position, (int) CarsBean.get(position).getActivityId()), 77);
                    }
                }
            });
            container.addView(inflate);
            return inflate;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Items bind only while the fragment is attached. A tap needs a saved location with a city
     * code: type 1 opens the shop-style list for the item's name and id, type 2 opens the gift
     * list online or the Wi-Fi screen offline, and other types do nothing.
     */
    private CommonAdapter<FirstIndexDataResultBean.IndustryListEntity> createMenuAdapter() {
        return new CommonAdapter<FirstIndexDataResultBean.IndustryListEntity>(getActivity(), R.layout.item_shop_list) {
            @Override
            protected void convert(ViewHolder holder, final FirstIndexDataResultBean.IndustryListEntity bean, int position) {
                if (isAdded()) {
                    ImageView image = holder.getView(R.id.image);
                    Glide.with(getContext()).load(bean.getImage()).into(image);
                    holder.setText(R.id.name, bean.getName());

                    holder.setOnClickListener(R.id.title, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!CommonMethod.isFastClick()) {
                                LocationDataBean locationData = LocalDataManager.getInstance().getLocationData();
                                if (locationData != null && locationData.getCityCode() != null) {//判断定位城市是否开通业务
                                    if (bean.getType() == 1) {
                                        ((HomeMainDelegate) getParentFragment()).startBrotherFragmentForResult(ShopStyleDelegate.newInstance(bean.getName(), (int) bean.getId()), 77);
                                    } else if (bean.getType() == 2) {
                                        if (ToastUtil.getInstance().isNetworkAvailable(getContext())) {
                                            ((HomeMainDelegate) getParentFragment()).startBrotherFragment(FirstGiftListDelegate.newInstance());
                                        } else {
                                            ((HomeMainDelegate) getParentFragment()).startBrotherFragmentForResult(WifiDelegate.newInstance(), 1000);
                                        }
                                    }
                                }

                            }
                        }
                    });
                }
            }
        };
    }

    /**
     * Four-column grid used for the city list in the popup.
     */
    public RecyclerView.LayoutManager setMediaLayoutManager() {
        return new MyGridLayoutManager(getContext(), 4);
    }

    @Override
    public void onItemClick(View view, int pos) {
    }

    /**
     * Creates the three seller tabs with their titles, keeps all three pages alive, and links the
     * tab bar to the pager, which takes the titles from the adapter.
     */
    private void initFragment() {
        fragments = new ArrayList<>();

        fragments.add(AllSellerDelegate.newInstance(0, 1));
        fragments.add(AllSellerDelegate2.newInstance(1, 1));

        fragments.add(AllSellerDelegate3.newInstance(2, 1));

        ArrayList<String> titles = new ArrayList<>();
        titles.add(getResources().getString(R.string.tab_name_all));
        titles.add(getResources().getString(R.string.tab_name_number));
        titles.add(getResources().getString(R.string.tab_name_instance));
        if (!isAdded()) return;

        mPagerContent.setAdapter(new GoodSaleAdapter(getChildFragmentManager(), fragments, titles));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 设置是否启用该方法为true
            mPagerContent.setNestedScrollingEnabled(true);
        }
        // 设置缓存Item的数量
        mPagerContent.setOffscreenPageLimit(3);
        mPagerContent.setCurrentItem(0);

        mPagerContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        ViewCompat.setElevation(mTab, 10);//设置z轴
        mTab.setupWithViewPager(mPagerContent);
    }


    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

    }

    /**
     * Each time the screen becomes visible while logged in, the user info and red packets are
     * fetched again; the status bar is made transparent and the login and logout flags are
     * cleared.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        if (LocalDataManager.getInstance().isLogin()) {
            LoginMyPlanet();

            getLucketData();
        }

        //沉侵式状态栏
        util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(), R.color.transparent), true);

        boolean doLoging = LocalDataManager.getInstance().isDoLoging1();
        boolean doLogout = LocalDataManager.getInstance().isDoLogout1();

        if (doLoging || doLogout) {
            LocalDataManager.getInstance().setDoLoging1(false);
            LocalDataManager.getInstance().setDoLogout1(false);

        }
    }

    /**
     * Requests the user's red packets and shows the list popup only when at least one is returned.
     */
    public void getLucketData() {
        TreeMap<String, Object> treeMap = new TreeMap<>();

        treeMap.put("loginToken", LocalDataManager.getInstance().getToken());
        treeMap.put("random", 0);
        String sign = StarHttp.getSign(treeMap);
        RequestBody requestBody = StarHttp.getRequestBody(treeMap);

        StarHttp.getService().getLucket(sign, requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResultTransformer.transformer(0))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<List<getLucketResultBean>>(_mActivity) {
                    @Override
                    protected void onSuccess(List<getLucketResultBean> my) {
                        if (my != null && my.size() != 0) {
                            LucketBean = my;
                            initLucketpopupWindow();
                        }
                    }

                    @Override
                    protected void onFailure(int errId, String errMsg) {
                        super.onFailure(errId, errMsg);
                    }
                });
    }

    /**
     * Refreshes the user info from the V2 service; success saves it and, when a card with an image
     * was given, shows the card popup. Error 3001 while attached stores "sure", stops push, posts
     * event 2 and logs out; other errors get no handling here.
     */
    private void LoginMyPlanet() {
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("loginToken", LocalDataManager.getInstance().getToken());
        String sign = StarHttp.getSign(treeMap);
        RequestBody requestBody = StarHttp.getRequestBody(treeMap);

        StarHttp.getService(Configurator.V2Url).loginMyPlanet(sign, requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResultTransformer.<UserInfoResultBean>transformer(0))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<UserInfoResultBean>(_mActivity) {
                    @Override
                    protected void onSuccess(UserInfoResultBean bean) {
                        if (bean != null) {
                            LocalDataManager.getInstance().saveUserInfo(bean);
                            UserInfobean = bean;
                            if (bean.getGivenCard() != null && !StringUtils.isSpace(bean.getGivenCard().getImage())) {
                                initMuXingCarWindow(bean);
                            }
                        }
                    }

                    @Override
                    protected void onFailure(int errId, String errMsg) {
                        if (errId == 3001 && isAdded()) {
                            Hawk.put("sure", 1);
                            // 停止JPUSh的功能
                            OtherControl.stopJpush(getContext());
                            RxBus.get().post(new JpushResultRxBusBean(2));
                            LocalDataManager.getInstance().logout();
                        }
                    }
                });
    }

    /**
     * Full-screen popup with a cover-flow pager of red packets and a dot indicator bound to it;
     * the close button dismisses it.
     */
    private void initLucketpopupWindow() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.red_packet_list, null);
        PointIndicator CirceIndicator = inflate.findViewById(R.id.point_indicater);

        ImageView close_bt = inflate.findViewById(R.id.close_bt);

        PagerContainer pager_container = inflate.findViewById(R.id.pager_container);

        ViewPager mViewPager = pager_container.getViewPager();

        mViewPager.setAdapter(new MyRedListPagerAdapter());
        CirceIndicator.bindViewPager(mViewPager);
        mViewPager.setClipChildren(true); // 显示范围
        mViewPager.setOffscreenPageLimit(15);// 滑动张数

        new CoverFlow.Builder()
                .with(mViewPager)
                .scale(0.30f)
                .pagerMargin(getResources().getDimensionPixelSize(R.dimen.pager_margin33))
                .spaceSize(0f)
                .build();

        mPopWindow = new PopupWindow(inflate);
        mPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWindow.setBackgroundDrawable(new ColorDrawable());
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setFocusable(true);
        mPopWindow.setAnimationStyle(R.style.AnimTopRightRed);

        close_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopWindow != null) {
                    mPopWindow.dismiss();
                }
            }
        });

        if (mPopWindow != null) {
            mPopWindow.showAtLocation(inflate, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * One page per red packet: type 6 shows the recharge layout and type 4 the new-packet layout,
     * each with its amount and a button that closes the popup and opens the packet list; other
     * types leave the inflated layout unchanged.
     */
    private class MyRedListPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return LucketBean.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.red_item_cover, null);

            // Guards the lookup in case the list was replaced with a shorter one.
            if (position < LucketBean.size()) {
                int type = LucketBean.get(position).getType();
                RelativeLayout Recharge_lucket_content = inflate.findViewById(R.id.Recharge_lucket_content);
                LinearLayout new_lucket_content = inflate.findViewById(R.id.new_lucket_content);

                if (type == 6) {
                    Recharge_lucket_content.setVisibility(View.VISIBLE);
                    new_lucket_content.setVisibility(View.GONE);

                    BorderTextView red_check = inflate.findViewById(R.id.red_check);
                    TextView red_money = inflate.findViewById(R.id.red_money);
                    red_money.setText(CommonMethod.DoubleToString(LucketBean.get(position).getRedPacketMoney()));
                    red_check.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!CommonMethod.isFastClick()) {
                                if (mPopWindow != null) {
                                    mPopWindow.dismiss();
                                }
                                ((HomeMainDelegate) getParentFragment()).startBrotherFragment(packetListDelegate.newInstance());
                            }
                        }
                    });
                } else if (type == 4) {
                    Recharge_lucket_content.setVisibility(View.GONE);
                    new_lucket_content.setVisibility(View.VISIBLE);

                    TextView red_packet = inflate.findViewById(R.id.red_packet);
                    BorderTextView new_lucket_list = inflate.findViewById(R.id.new_lucket_list);
                    red_packet.setText(CommonMethod.DoubleToString(LucketBean.get(position).getRedPacketMoney()));
                    new_lucket_list.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!CommonMethod.isFastClick()) {
                                if (mPopWindow != null) {
                                    mPopWindow.dismiss();
                                }
                                ((HomeMainDelegate) getParentFragment()).startBrotherFragment(packetListDelegate.newInstance());
                            }
                        }
                    });
                }
            }


            container.addView(inflate);
            return inflate;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    @Override
    protected void titleLeft() {
    }

    @Override
    protected void titleRight() {
    }

    //滚动监听AppBarStateChangeListener
    public static abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

        public enum State {
            EXPANDED,//展开状态
            COLLAPSED,//折叠状态
            IDLE//中间状态
        }

        /**
         * Starts as IDLE so the first offset of 0 still reports EXPANDED.
         */
        private State mCurrentState = State.IDLE;

        @Override
        public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
            // The raw offset is always reported first, before any state change for the same
            // offset.
            onStateChanged(i);
            if (i == 0) {
                if (mCurrentState != State.EXPANDED) {
                    onStateChanged(appBarLayout, State.EXPANDED, i);
                }
                mCurrentState = State.EXPANDED;
            } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
                if (mCurrentState != State.COLLAPSED) {
                    onStateChanged(appBarLayout, State.COLLAPSED, i);
                }
                mCurrentState = State.COLLAPSED;
            } else {
                if (mCurrentState != State.IDLE) {
                    onStateChanged(appBarLayout, State.IDLE, i);
                }
                mCurrentState = State.IDLE;
            }
        }

        /**
         * Called for every offset change, with the offset that is 0 when expanded and negative
         * when scrolled.
         */
        public abstract void onStateChanged(int verticalOffset);

        /**
         * Called once per transition into a new state.
         */
        public abstract void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset);

    }
}
