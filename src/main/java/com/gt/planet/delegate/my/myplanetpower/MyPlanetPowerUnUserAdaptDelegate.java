/*
 * Shows a paged list of merchant records, each holding a nested list of items, loaded from
 * getPlanetPowerUnUse and shown inside MyPlanetPowerDelegate. getData fills the outer adapter. The
 * first page replaces everything. Later pages append new records, and a record with the same
 * memberId as the current last row is merged into that row. Each row builds its own inner item
 * adapter on every bind and shows at most itemNumber items unless its position is in expandedRows.
 * Tapping an item calls getTaoCanDetail or getDetail, whose responses open a bottom popup built by
 * initPopupHotel or initPopupCars. The shared fields currentPage, DataList, itemCount and mTotal
 * tie paging, merging and row rendering together. Without a network the parent opens WifiDelegate,
 * and onFragmentResult retries the load.
 */
package com.gt.planet.delegate.my.myplanetpower;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.common.network_lib.network.rxjava.observable.DialogTransformer;
import com.common.network_lib.network.rxjava.observable.ResultTransformer;
import com.common.network_lib.network.rxjava.observer.BaseObserver;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.gt.planet.R;
import com.gt.planet.activity.otheractivity.ImagePagerActivity;
import com.gt.planet.activity.otheractivity.verificationActivity;
import com.gt.planet.bean.StarPassBean;
import com.gt.planet.bean.result.MyPlanetUnUseResultBean;
import com.gt.planet.bean.result.PlanetPowerUnUseResultBean;
import com.gt.planet.bean.result.getDetailResultBean;
import com.gt.planet.bean.result.getTaoCanDetailResultBean;
import com.gt.planet.bean.rxbus.SocketRxBusBean;
import com.gt.planet.bean.rxbus.refreshRxBusBean;
import com.gt.planet.delegate.home.other.FirstGiftPacketListDelegate;
import com.gt.planet.delegate.home.other.LoadingDelegate;
import com.gt.planet.delegate.home.other.WifiDelegate;
import com.gt.planet.delegate.myplanet.ApplyPlanetCarDelegate;
import com.gt.planet.net.StarHttp;
import com.gt.planet.othercontrol.circleimage.RoundImageView;
import com.gt.planet.othercontrol.dialog.PopupWindows;
import com.gt.planet.othercontrol.smart.CustomRefreshFooter;
import com.gt.planet.utils.CommonMethod;
import com.gt.planet.utils.GlideImageLoader;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.LocationUtils;
import com.gt.planet.utils.RxBus;
import com.gt.planet.utils.TimeUtils;
import com.gt.planet.utils.commonApiUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.StringUtils;
import cydezo.com.paperplane.utils.commonutil.ToastUtil;
import cydezo.com.paperplane.view.LoadingLayout;
import cydezo.com.paperplane.view.list.adapter.CommonAdapter;
import cydezo.com.paperplane.view.list.adapter.ViewHolder;
import cydezo.com.paperplane.view.viewPage.CommonViewPagerAdapter;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import okhttp3.RequestBody;

/**
 * Fragment that casts getParentFragment() to MyPlanetPowerDelegate to open screens and
 * WifiDelegate, so it only works when added as a child of that delegate.
 */
public class MyPlanetPowerUnUserAdaptDelegate extends PlaneDelegate {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView mRcyMenu;
    @BindView(R.id.loadingLayout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.main_content)
    LinearLayout main_content;

    List<MyPlanetUnUseResultBean> ListBean = new ArrayList<>();
    /**
     * Outer list adapter with one row per merchant record. Created in init and used by getData, so
     * a response must not arrive before init has run.
     */
    private CommonAdapter<PlanetPowerUnUseResultBean.RecordsEntity> mMenuAdapter;
    /**
     * Inner item adapter. It is replaced on every outer row bind, so it only refers to the adapter
     * of the most recently bound row.
     */
    private CommonAdapter<PlanetPowerUnUseResultBean.RecordsEntity.ItemListEntity> mMenuItemAdapter;
    /**
     * Shop list adapter of the package popup, rebuilt each time initPopupHotel runs.
     */
    private CommonAdapter<getTaoCanDetailResultBean.ShopListEntity> mPrivilegeItem;

    /**
     * Page index sent as "current", starting at 1. Load-more raises it before the request, and a
     * failed load of a later page lowers it again.
     */
    private int currentPage = 1;
    /**
     * Non-null while a detail popup exists. getDetail only builds a new popup when this is null,
     * and every close path sets it back to null.
     */
    private PopupWindows popupCars = null;
    /**
     * Same role as popupCars, for the package popup opened by getTaoCanDetail.
     */
    private PopupWindows popupBeauty = null;
    private CommonViewPagerAdapter<StarPassBean> mViewPagerAdapter;
    /**
     * Total reported by the server on the latest page. It is compared with itemCount to decide
     * whether the last row shows its bottom spacer.
     */
    private int mTotal = 0;
    /**
     * During a merge this points at the item list of the last DataList record, so adding to it
     * grows that existing row's list.
     */
    List<PlanetPowerUnUseResultBean.RecordsEntity.ItemListEntity> itemBean = new ArrayList<>();
    /**
     * Mirrors the records held by mMenuAdapter in the same order, so a row position indexes
     * straight into it. Both get the same records at the same time in getData.
     */
    List<PlanetPowerUnUseResultBean.RecordsEntity> DataList = new ArrayList<>();
    int memberId = 0;
    /**
     * Arrow direction for the row currently being bound. It is set inside convert just before the
     * arrow images are chosen, and is only meaningful during that call.
     */
    private boolean IsUpOrDown = false;
    /**
     * Copy of whether the row being bound is in expandedRows.
     */
    private boolean IsClicked = false;
    /**
     * Item count the toggle click handler requires before flipping a row. It matches itemNumber
     * (3), which decides when the toggle is shown, so the two should change together.
     */
    private int setCount = 3;
    /**
     * Scratch list reused for the first itemNumber items of a collapsed row. It is cleared before
     * each use.
     */
    List<PlanetPowerUnUseResultBean.RecordsEntity.ItemListEntity> songItemList = new ArrayList<>();
    List<PlanetPowerUnUseResultBean.RecordsEntity.ItemListEntity> songItemBean = new ArrayList<>();
    /**
     * Number of items a collapsed row shows. Rows with more items get the expand toggle.
     */
    private int itemNumber = 3;
    private long lastTime = 0;
    /**
     * Running count of items over every record received, including records merged into an earlier
     * row. It is reset to 0 on a fresh first page.
     */
    private int itemCount = 0;
    /**
     * Positions of rows the user expanded. Keyed by adapter position, and cleared when page 1 is
     * reloaded so old positions do not carry over to new data.
     */
    private final Set<Integer> expandedRows = new HashSet<>();

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static MyPlanetPowerUnUserAdaptDelegate newInstance() {
        Bundle args = new Bundle();
        MyPlanetPowerUnUserAdaptDelegate fragment = new MyPlanetPowerUnUserAdaptDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Object setLayout() {
        return R.layout.my_planet_power_unuser_adapt;
    }

    @Override
    protected void titleLeft() {
    }

    @Override
    protected void titleRight() {

    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Fresco is initialized each time this runs, before any list content is loaded.
        Fresco.initialize(getContext());
        // With a network the first page loads right away. Otherwise the parent starts WifiDelegate
        // with request code 1000, and onFragmentResult handles its answer.
        if (ToastUtil.getInstance().isNetworkAvailable(getContext())) {
            getData();
        } else {
            cls = MyPlanetPowerUnUserAdaptDelegate.class;
            ((MyPlanetPowerDelegate) getParentFragment()).startForResult(WifiDelegate.newInstance(), 1000);
        }

    }

    @Override
    protected void init() {
        // Swipe-back is turned off for this child page.
        setSwipeBackEnable(false);
        mRcyMenu.setLayoutManager(new LinearLayoutManager(getActivity()));
        mMenuAdapter = createMenuAdapter();
        mRcyMenu.setAdapter(mMenuAdapter);
        mRcyMenu.setNestedScrollingEnabled(true);
        // Pull-to-refresh is off, so the onRefresh listener is not reached by a gesture. Page 1
        // reloads come from the RxBus type 66 event or the WifiDelegate result instead.
        mRefreshLayout.setEnableRefresh(false);
        // Installs the load-more listener and then the RxBus subscription that can also trigger
        // getData.
        initSmartRefreshLayout();
        initRxbus();
    }

    @OnClick({})
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Code 1000 retries the load once the WifiDelegate closes with RESULT_OK. If there is
        // still no network it opens WifiDelegate again, looping until a connection exists or the
        // user leaves.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            if (ToastUtil.getInstance().isNetworkAvailable(getContext())) {
                getData();
            } else {
                ((MyPlanetPowerDelegate) getParentFragment()).startForResult(WifiDelegate.newInstance(), 1000);
            }
        } else if (requestCode == 11111 && resultCode == RESULT_OK) {
            // Rebinding every row rebuilds each row's inner adapter from the current DataList
            // records.
            mMenuAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable.clear();
        }
        if (popupBeauty != null) {
            popupBeauty.dismiss();
        }
        if (popupCars != null) {
            popupCars.dismiss();
        }
        super.onDestroy();
    }

    /**
     * 图片查看器
     */
    private void imageBrower(int position, String[] ImageUrls) {
        Intent intent = new Intent(getContext(), ImagePagerActivity.class);
        intent.putExtra("image_urls", ImageUrls);
        intent.putExtra("image_index", position);
        getContext().startActivity(intent);
    }

    /**
     * Rows of the package popup's shop list, showing each shop's name and address.
     */
    private CommonAdapter<getTaoCanDetailResultBean.ShopListEntity> createItemAdapter() {
        return new CommonAdapter<getTaoCanDetailResultBean.ShopListEntity>(getActivity(), R.layout.dialog_item_planet) {
            @Override
            protected void convert(ViewHolder holder, getTaoCanDetailResultBean.ShopListEntity bean, int position) {
                holder.setText(R.id.taocan_item_name, bean.getName());
                holder.setText(R.id.taocan_item_add, bean.getAddress());

            }
        };
    }

    /**
     * Builds the detail popup for non-package items from a getDetail response and stores it in
     * popupCars. The caller shows it afterwards.
     */
    private void initPopupCars(getDetailResultBean bean) {
        popupCars = new PopupWindows(getActivity());
        View view = popupCars.initPopupWindow(R.layout.popupwindow_detail);
        RelativeLayout back = view.findViewById(R.id.back);
        Banner banner = view.findViewById(R.id.banner);
        TextView detailContent = view.findViewById(R.id.detail_content);
        PercentRelativeLayout cancel = view.findViewById(R.id.dialog_cancel);
        TextView time = view.findViewById(R.id.time);
        TextView not_time = view.findViewById(R.id.not_time);
        TextView use_time = view.findViewById(R.id.use_time);
        TextView appointment = view.findViewById(R.id.appointment);
        RelativeLayout use_time_title = view.findViewById(R.id.use_time_title);
        RelativeLayout not_use_time = view.findViewById(R.id.not_use_time);
        RelativeLayout use_time_title_content = view.findViewById(R.id.use_time_title_content);

        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(BannerConfig.CENTER);

        // Stays empty when the image list is null or empty. Banner visibility is only changed when
        // the list is non-null.
        final ArrayList<String> imageUrls = new ArrayList<>();
        if (bean.getItemImageList() != null) {
            if (bean.getItemImageList().size() != 0) {
                banner.setVisibility(View.VISIBLE);
                for (int i = 0; i < bean.getItemImageList().size(); i++) {
                    imageUrls.add(bean.getItemImageList().get(i).getImage());
                }
            } else {
                banner.setVisibility(View.GONE);
            }
        }
        // stopNestedScroll is only called on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            banner.stopNestedScroll();
        }

        //设置图片集合
        banner.setImages(imageUrls);

        //banner设置方法全部调用完毕时最后调用
        banner.start();


        //图片点击事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Taps on an empty banner are ignored, because there is nothing to open.
                if (imageUrls.size() != 0) {
                    //查看大图
                    String[] urls = imageUrls.toArray(new String[imageUrls.size()]);
                    imageBrower(position, urls);
                }
            }
        });
        // Closing the popup by any route posts a refreshRxBusBean with 0 and clears popupCars, so
        // the next item tap can build a fresh popup.
        popupCars.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                RxBus.get().post(new refreshRxBusBean(0));
                if (popupCars != null) {
                    popupCars.dismiss();
                    popupCars = null;
                }
            }
        });

        // The back control is guarded against fast repeat taps. It posts the same refresh event
        // before closing and clearing the field.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (!CommonMethod.isFastClick()) {
                    RxBus.get().post(new refreshRxBusBean(0));
                    if (popupCars != null) {
                        popupCars.dismiss();
                        popupCars = null;
                    }
                }
            }
        });
        // Cancel closes and clears the popup without the fast-click guard.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (popupCars != null) {
                    popupCars.dismiss();
                    popupCars = null;
                }
            }
        });

        if (bean != null) {
            if (detailContent != null) {
                // A null description falls back to a fixed placeholder text.
                detailContent.setText(bean.getItemIllustration() == null ? "暂无相关说明" : bean.getItemIllustration());
            }
            String canusedTime;

            // The validity row depends on validType. 1 gives long-term validity with the
            // usable-day labels, 2 gives the current date, 3 gives the begin~end range, and any
            // other value hides the row.
            if (bean.getValidType() == 1) {
                use_time_title.setVisibility(View.VISIBLE);
                // Usable-day label is empty, the weekend text, the holiday text, or both joined
                // with a comma when both flags are true. With neither flag the parentheses stay
                // empty.
                String weekHoliday = "";
                if (bean.isItemIsWeekendAvailable()) {
                    weekHoliday = "周末";
                }
                if (bean.isItemIsHolidayAvailable()) {
                    if (weekHoliday == "") {
                        weekHoliday = "节假日";
                    } else {
                        weekHoliday = "周末" + "，" + "节假日";
                    }
                }
                time.setText(String.format("长期有效期(%s通用)", weekHoliday));
            } else if (bean.getValidType() == 2) {
                use_time_title.setVisibility(View.VISIBLE);
                // Joins the year, month and day parts from TimeUtils with hyphens into a
                // yyyy-MM-dd shaped string.
                canusedTime = TimeUtils.stampToDateyearMonthDay("yyyy") + "-" + TimeUtils.stampToDateyearMonthDay("MM") + "-" + TimeUtils.stampToDateyearMonthDay("dd");
                String weekHoliday = "";
                if (bean.isItemIsWeekendAvailable()) {
                    weekHoliday = "周末";
                }
                if (bean.isItemIsHolidayAvailable()) {
                    if (weekHoliday == "") {
                        weekHoliday = "节假日";
                    } else {
                        weekHoliday = "周末" + "，" + "节假日";
                    }
                }
                time.setText(String.format("%s(%s通用)", canusedTime, weekHoliday));
            } else if (bean.getValidType() == 3) {
                use_time_title.setVisibility(View.VISIBLE);


                canusedTime = CommonMethod.stampToDate(bean.getValidBeginTime()) + "~" + CommonMethod.stampToDate(bean.getValidEndTime());
                time.setText(canusedTime);
            } else {
                use_time_title.setVisibility(View.GONE);
            }
            // The unavailable-period row is hidden only when both bounds are null. With both
            // present it shows "begin至end", and with only the end present it shows the end date
            // alone.
            if (bean.getItemUnavailableBeginTime() == null && bean.getItemUnavailableEndTime() == null) {
                not_use_time.setVisibility(View.GONE);

            } else {
                not_use_time.setVisibility(View.VISIBLE);

                if (bean.getItemUnavailableEndTime() != null) {
                    if (bean.getItemUnavailableBeginTime() != null) {
                        not_time.setText(CommonMethod.stampToDate(bean.getItemUnavailableBeginTime()) + "至" + CommonMethod.stampToDate(bean.getItemUnavailableEndTime()));
                    } else {
                        not_time.setText(CommonMethod.stampToDate(bean.getItemUnavailableEndTime()));
                    }

                }


            }
            // Daily usage times as HH:mm strings. Each stays empty unless its timestamp is
            // non-null and formats to non-blank text.
            String ItemUseBeginTime1 = "";
            String ItemUseBeginTime2 = "";
            String ItemUseEndTime1 = "";
            String ItemUseEndTime2 = "";

            if (bean.getItemUseBeginTime() != null) {
                String hourMinute = CommonMethod.stampToDate(bean.getItemUseBeginTime(), "HH:mm");
                if (!StringUtils.isSpace(hourMinute)) {
                    ItemUseBeginTime1 = hourMinute;
                }
            }
            if (bean.getItemUseBeginTime2() != null) {
                String hourMinute = CommonMethod.stampToDate(bean.getItemUseBeginTime2(), "HH:mm");
                if (!StringUtils.isSpace(hourMinute)) {
                    ItemUseBeginTime2 = hourMinute;
                }
            }
            if (bean.getItemUseEndTime() != null) {
                String hourMinute = CommonMethod.stampToDate(bean.getItemUseEndTime(), "HH:mm");
                if (!StringUtils.isSpace(hourMinute)) {
                    ItemUseEndTime1 = hourMinute;
                }
            }
            if (bean.getItemUseEndTime2() != null) {
                String hourMinute = CommonMethod.stampToDate(bean.getItemUseEndTime2(), "HH:mm");
                if (!StringUtils.isSpace(hourMinute)) {
                    ItemUseEndTime2 = hourMinute;
                }
            }

            // The usage row is hidden only when all four timestamps are null. Without a second
            // begin time it shows one range, such as 09:00-12:00. Otherwise it shows two ranges,
            // such as 09:00-12:00至14:00-18:00.
            if (bean.getItemUseBeginTime() == null && bean.getItemUseBeginTime2() == null && bean.getItemUseEndTime() == null && bean.getItemUseEndTime2() == null) {
                use_time_title_content.setVisibility(View.GONE);
            } else {
                use_time_title_content.setVisibility(View.VISIBLE);

                if (bean.getItemUseBeginTime2() == null) {
                    use_time.setText(ItemUseBeginTime1 + "-" + ItemUseEndTime1);

                } else {
                    use_time.setText(ItemUseBeginTime1 + "-" + ItemUseEndTime1 + "至" + ItemUseBeginTime2 + "-" + ItemUseEndTime2);

                }

            }


            if (bean != null) {
                // Items that need a booking show the required lead time in hours. Others show the
                // no-booking text.
                if (bean.isItemIsAppointment()) {
                    appointment.setText(String.format("提前%s小时预约", String.valueOf(bean.getItemAppointmentTime())));
                } else {
                    appointment.setText("无需预约");
                }
            }
        }

    }

    /**
     * Builds the package popup for activityType 4 items from a getTaoCanDetail response and stores
     * it in popupBeauty. The caller shows it afterwards.
     */
    private void initPopupHotel(getTaoCanDetailResultBean bean) {
        popupBeauty = new PopupWindows(getActivity());
        View view = popupBeauty.initPopupWindow(R.layout.popupwindow_planet_detail);
        RelativeLayout back = view.findViewById(R.id.back);
        Banner banner = view.findViewById(R.id.banner);
        TextView time = view.findViewById(R.id.time);
        RecyclerView shopRecyclerView = view.findViewById(R.id.recyclerView);
        RelativeLayout look_detail_title = view.findViewById(R.id.look_detail_title);
        LinearLayout time_content = view.findViewById(R.id.time_content);
        // If both validity bounds are blank the period shows as permanent. Otherwise both bounds
        // are formatted as yyyy-MM-dd and joined.
        if (StringUtils.isSpace(bean.getValidBeginTime()) && StringUtils.isSpace(bean.getValidEndTime())) {
            time.setText("永久");
        } else {
            time.setText(CommonMethod.stampToDate(bean.getValidBeginTime(), "yyyy-MM-dd") + "至" + CommonMethod.stampToDate(bean.getValidEndTime(), "yyyy-MM-dd"));
        }
        shopRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A fresh adapter is filled with the shop list, and the shop section is hidden when that
        // list is empty.
        mPrivilegeItem = createItemAdapter();
        mPrivilegeItem.addAll(bean.getShopList());
        time_content.setVisibility(bean.getShopList().size() == 0 ? View.GONE : View.VISIBLE);

        shopRecyclerView.setAdapter(mPrivilegeItem);
        shopRecyclerView.setFocusable(false);
        shopRecyclerView.setNestedScrollingEnabled(false);

        // Opens the package's privilege URL through goH5Common2 with "1" as its third argument.
        look_detail_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                commonApiUtil.goH5Common2(getActivity(), bean.getPrivilegeUrl(), "1");
            }
        });
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(BannerConfig.CENTER);

        //设置图片集合
        final ArrayList<String> imageUrls = new ArrayList<>();
        if (bean.getImageList() != null) {
            if (bean.getImageList().size() != 0) {
                banner.setVisibility(View.VISIBLE);
                for (int i = 0; i < bean.getImageList().size(); i++) {
                    imageUrls.add(bean.getImageList().get(i).getImage());
                }
            } else {
                banner.setVisibility(View.GONE);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            banner.stopNestedScroll();
        }
        banner.setImages(imageUrls);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
        //图片点击事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (imageUrls.size() != 0) {
                    //查看大图
                    String[] urls = imageUrls.toArray(new String[imageUrls.size()]);
                    imageBrower(position, urls);
                }
            }
        });
        // Any close posts a refreshRxBusBean with 0 and clears popupBeauty, so a later package tap
        // can open a new popup.
        popupBeauty.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                RxBus.get().post(new refreshRxBusBean(0));
                if (popupBeauty != null) {
                    popupBeauty.dismiss();
                    popupBeauty = null;
                }
            }
        });

        // Fast-click-guarded back control. It posts the refresh event, then closes and clears the
        // popup.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (!CommonMethod.isFastClick()) {
                    RxBus.get().post(new refreshRxBusBean(0));
                    if (popupBeauty != null) {
                        popupBeauty.dismiss();
                        popupBeauty = null;
                    }
                }
            }
        });
    }

    /**
     * Holds the RxBus subscription created in initRxbus, and is disposed in onDestroy.
     */
    protected CompositeDisposable mDisposable;

    /**
     * Listens for SocketRxBusBean events for as long as this fragment lives. Types other than the
     * two handled below are ignored.
     */
    public void initRxbus() {
        mDisposable = new CompositeDisposable();
        Disposable disposable = RxBus.get().toObservable(SocketRxBusBean.class).subscribe(new Consumer<SocketRxBusBean>() {
            @Override
            public void accept(@NonNull SocketRxBusBean bean) throws Exception {
                // type 66 reloads from the first page. type 123 pops the back
                // stack up to and including MyPlanetPowerDelegate.
                if (bean.getType() == 66) {
                    currentPage = 1;
                    getData();
                } else if (bean.getType() == 123) {
                    getActivity().getSupportFragmentManager().popBackStackImmediate(MyPlanetPowerDelegate.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }

            }
        });
        // Registering the subscription here lets onDestroy end it. Without this the listener would
        // outlive the fragment.
        mDisposable.add(disposable);
    }

    /**
     * 初始化 SmartRefreshLayout
     */
    private void initSmartRefreshLayout() {
        //初始化
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);//是否在全部加载结束之后Footer跟随内容

        //具体实现监听数据
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            // Load-more requests the next page. The counter is raised first, so getData sends the
            // new page number, and onFailure undoes it.
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                currentPage++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from page 1, which makes getData clear the list before adding
                // records.
                currentPage = 1;
                getData();
            }
        });
    }

    /**
     * Requests one page of 20 records with type 1, the login token and, when known, the device
     * location. The result goes to the outer adapter.
     */
    public void getData() {
        // A TreeMap keeps the keys sorted. The same map feeds both the request body and the
        // signature, so both see identical keys in identical order.
        TreeMap<String, Object> paramsMap = new TreeMap<>();
        paramsMap.put("current", currentPage);
        paramsMap.put("size", 20);
        paramsMap.put("type", 1);
        paramsMap.put("loginToken", LocalDataManager.getInstance().getToken());
        // Latitude and longitude are sent as strings, and only when a location is available.
        // Otherwise the keys are left out.
        Location location = LocationUtils.getInstance(getContext()).showLocation();
        if (location != null) {
            paramsMap.put("latitude", String.valueOf(location.getLatitude()));
            paramsMap.put("longitude", String.valueOf(location.getLongitude()));
        }
        RequestBody requestBody = StarHttp.getRequestBody(paramsMap);
        String signStr = StarHttp.getSign(paramsMap);
        // Shows a loading dialog during the call and unwraps the result. AutoDispose stops the
        // callbacks once the fragment reaches ON_DESTROY.
        StarHttp.getService().getPlanetPowerUnUse(signStr, requestBody)
                .compose(new DialogTransformer(getContext()).transformer())
                .compose(ResultTransformer.transformer(0))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<PlanetPowerUnUseResultBean>(_mActivity) {
                    @Override
                    protected void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        // A failed later page rolls currentPage back and ends the load-more
                        // animation, so the next pull requests the same page again. A failed first
                        // page changes nothing here.
                        if (currentPage > 1) {
                            currentPage--;
                            mRefreshLayout.finishLoadmore();
                        }
                    }

                    @Override
                    protected void onSuccess(PlanetPowerUnUseResultBean bean) {
                        List<PlanetPowerUnUseResultBean.RecordsEntity> mListBean = new ArrayList<>();
                        // Page 1 replaces the whole list. An empty result switches to the
                        // empty-state layout instead of the content.
                        if (currentPage == 1) {
                            mMenuAdapter.clear();
                            if (bean.getRecords().size() == 0) {
                                mLoadingLayout.setEmpty(R.layout._loading_rocket_layout_loading);
                                // The empty-state image is looked up in the fragment view after
                                // setEmpty, loaded with Glide, and given a fixed size of 460 by
                                // 309.
                                ImageView iv_gif = getView().findViewById(R.id.iv_gif);
                                if (getContext() != null) {
                                    Glide.with(getContext()).load(R.drawable.null_evaluate).into(iv_gif);
                                }
                                ViewGroup.LayoutParams params = iv_gif.getLayoutParams();
                                params.width = 460;
                                params.height = 309;
                                iv_gif.setLayoutParams(params);
                                TextView contentView = getView().findViewById(R.id.content_null);
                                contentView.setText("暂无待使用的商家哦");
                                mLoadingLayout.showEmpty();
                            } else {
                                // A fresh first page resets every piece of shared paging state so
                                // merging and counting start over. For example, records with 2, 5
                                // and 1 items leave itemCount at 8.
                                mTotal = bean.getTotal();
                                ListBean.clear();
                                DataList.clear();
                                expandedRows.clear();
                                itemCount = 0;
                                // DataList and the adapter receive the same records in the same
                                // order, keeping row positions aligned with DataList indexes.
                                DataList.addAll(bean.getRecords());
                                mMenuAdapter.addAll(bean.getRecords());
                                for (int j = 0; j < bean.getRecords().size(); j++) {
                                    itemCount += bean.getRecords().get(j).getItemList().size();
                                }
                                if (mLoadingLayout != null) {
                                    mLoadingLayout.showContent();
                                }
                                // Clears an earlier no-more-data state, so load-more works again
                                // after a reload.
                                mRefreshLayout.resetNoMoreData();
                                mRefreshLayout.finishRefresh();
                            }
                        } else {
                            mTotal = bean.getTotal();
                            // DataList is not extended until after this loop, so every record on
                            // the page with the previous last row's memberId merges, not only the
                            // first. Example: the last row is memberId 7 with 4 items, and the
                            // page holds memberId 7 with 2 items, then memberId 9. The row for 7
                            // grows to 6 items and 9 becomes a new row.
                            for (int a = 0; a < bean.getRecords().size(); a++) {
                                // Merging across pages: a merchant whose items span a page
                                // boundary arrives again as the first record of the next page with
                                // the same memberId. Its items are appended to the list returned
                                // by the last DataList entry's getItemList(), which the adapter
                                // shows too, and only the other records are new rows in mListBean.
                                // This needs DataList to be non-empty, which holds once page 1
                                // returned records.
                                if (bean.getRecords().get(a).getMainDTO().getMemberId() == DataList.get(DataList.size() - 1).getMainDTO().getMemberId()) {
                                    //  添加
                                    itemBean = DataList.get(DataList.size() - 1).getItemList();
                                    // Each item of the matching record is appended one by one to
                                    // the existing row's list.
                                    for (int b = 0; b < bean.getRecords().get(a).getItemList().size(); b++) {
                                        itemBean.add(bean.getRecords().get(a).getItemList().get(b));
                                    }
                                } else {
                                    mListBean.add(bean.getRecords().get(a));
                                }
                            }


                            // Every item on the page counts, merged or not, so itemCount stays
                            // equal to the number of items received across all pages.
                            for (int i = 0; i < bean.getRecords().size(); i++) {
                                itemCount += bean.getRecords().get(i).getItemList().size();
                            }
                            // Only the unmatched records become new rows, added to DataList and
                            // the adapter together so positions stay aligned.
                            DataList.addAll(mListBean);
                            mMenuAdapter.addAll(mListBean);
                            mRefreshLayout.finishLoadmore();
                        }
                        // Once the reported page count is reached, load-more is ended with no more
                        // data and a custom footer with empty text is installed. For example,
                        // pages 3 on currentPage 3 stops; pages 3 on currentPage 2 keeps load-more
                        // on.
                        if (bean.getPages() <= currentPage) {
                            mRefreshLayout.setEnableLoadmoreWhenContentNotFull(false);

                            mRefreshLayout.finishLoadmoreWithNoMoreData();
                            mRefreshLayout.setRefreshFooter(new CustomRefreshFooter(getActivity(), ""));
                        }
                    }
                });
    }

    /**
     * Fetches package details for one item, sending the item id as a long, plus the location and
     * the token when present. On success it opens the package popup anchored to the tapped view's
     * window.
     */
    public void getTaoCanDetail(View view, int itemId) {
        TreeMap<String, Object> paramsMap = new TreeMap<>();
        paramsMap.put("itemId", (long) itemId);
        Location location = LocationUtils.getInstance(getContext()).showLocation();
        if (location != null) {
            paramsMap.put("latitude", String.valueOf(location.getLatitude()));
            paramsMap.put("longitude", String.valueOf(location.getLongitude()));
        }
        // The token is only sent when it is not the empty string.
        if (!"".equalsIgnoreCase(LocalDataManager.getInstance().getToken())) {
            paramsMap.put("loginToken", LocalDataManager.getInstance().getToken());
        }
        RequestBody requestBody = StarHttp.getRequestBody(paramsMap);
        String signStr = StarHttp.getSign(paramsMap);

        StarHttp.getService().getTaoCanDetail(signStr, requestBody)
                .compose(new DialogTransformer(getContext()).transformer())
                .compose(ResultTransformer.transformer(0))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<getTaoCanDetailResultBean>(_mActivity) {
                    @Override
                    protected void onSuccess(getTaoCanDetailResultBean bean) {
                        // A refreshRxBusBean with 11111 is posted on every successful response,
                        // before the popup is considered.
                        RxBus.get().post(new refreshRxBusBean(11111));
                        if (bean != null) {
                            // A response that arrives while a package popup is already open is
                            // dropped, so repeated taps cannot stack popups.
                            if (popupBeauty == null) {
                                initPopupHotel(bean);
                                popupBeauty.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                            }
                        }
                    }
                });
    }

    /**
     * Fetches details for a non-package item. memberId and item_id go to the service call
     * directly, and activityType, type and the token go into the signed body.
     */
    public void getDetail(View view, int activityType, int type, int item_id, int memberId) {
        TreeMap<String, Object> paramsMap = new TreeMap<>();
        paramsMap.put("activityType", activityType);
        paramsMap.put("type", type);
        if (!"".equalsIgnoreCase(LocalDataManager.getInstance().getToken())) {
            paramsMap.put("loginToken", LocalDataManager.getInstance().getToken());
        }
        RequestBody requestBody = StarHttp.getRequestBody(paramsMap);
        String signStr = StarHttp.getSign(paramsMap);

        StarHttp.getService().getDetail(memberId, item_id, signStr, requestBody)
                .compose(new DialogTransformer(getContext()).transformer())
                .compose(ResultTransformer.transformer(0))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<getDetailResultBean>(_mActivity) {
                    @Override
                    protected void onSuccess(getDetailResultBean bean) {
                        // Posts the same 11111 refresh event as the package path on every success.
                        RxBus.get().post(new refreshRxBusBean(11111));
                        if (bean != null) {
                            // Builds and shows the detail popup only when none is open. Otherwise
                            // the response is not shown.
                            if (popupCars == null) {
                                initPopupCars(bean);
                                popupCars.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                            }
                        }
                    }
                });
    }

    /**
     * Builds the item adapter for one merchant row. memberId feeds getDetail, and mainBean is the
     * whole record sent to the verification screen.
     */
    private CommonAdapter<PlanetPowerUnUseResultBean.RecordsEntity.ItemListEntity> createMenuItemAdapter(int memberId, String merchantImg, PlanetPowerUnUseResultBean.RecordsEntity mainBean) {
        return new CommonAdapter<PlanetPowerUnUseResultBean.RecordsEntity.ItemListEntity>(getActivity(), R.layout.item_planet_menu_item) {
            @Override
            protected void convert(ViewHolder holder, PlanetPowerUnUseResultBean.RecordsEntity.ItemListEntity bean, int position) {
                // Items alternate between two view sets in the same layout. Odd positions show the
                // song_false views and even positions show the song_true views, so position 0 uses
                // the true set and position 1 the false set.
                if (position % 2 != 0) {
                    holder.setVisible(R.id.song_true, false);
                    holder.setVisible(R.id.song_false, true);
                    RoundImageView head_image_false = holder.getView(R.id.status_false);
                    Glide.with(getContext()).load(bean.getImage()).into(head_image_false);
                    // Package items (activityType 4) use their name as the label and always use
                    // the in-store-use text. Other items use the activity name, and their use text
                    // depends on type being 1.
                    if (bean.getActivityType() == 4) {
                        holder.setVisible(R.id.label_title_false, StringUtils.isEmpty(bean.getName()) ? false : true);
                        holder.setText(R.id.use_false, "到店使用");
                        holder.setText(R.id.label_false, String.format("%s", bean.getName()));
                    } else {
                        holder.setVisible(R.id.label_title_false, StringUtils.isEmpty(bean.getActivityName()) ? false : true);
                        holder.setText(R.id.use_false, bean.getType() == 1 ? "到店使用" : "到店领取");
                        holder.setText(R.id.label_false, String.format("%s", bean.getActivityName()));
                    }
                    holder.setText(R.id.shop_name_false, bean.getName());
                    // Price is shown with two decimals, for example 12.5 becomes 12.50.
                    holder.setText(R.id.price_false, String.format("%.2f", bean.getPrice()));
                    holder.setText(R.id.number_false, String.format("%s份", String.valueOf(bean.getNumber())));
                    // Both the item body and its second hit area open details. Packages go to
                    // getTaoCanDetail, and all other types go to getDetail with the row's
                    // memberId.
                    holder.setOnClickListener(R.id.song_false, new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            if (!CommonMethod.isFastClick()) {
                                if (bean.getActivityType() == 4) {
                                    getTaoCanDetail(arg0, (int) bean.getItemId());
                                } else {
                                    getDetail(arg0, bean.getActivityType(), bean.getType(), (int) bean.getItemId(), memberId);
                                }
                            }
                        }
                    });
                    holder.setOnClickListener(R.id.song_false_re, new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            if (!CommonMethod.isFastClick()) {
                                if (bean.getActivityType() == 4) {
                                    getTaoCanDetail(arg0, (int) bean.getItemId());
                                } else {
                                    getDetail(arg0, bean.getActivityType(), bean.getType(), (int) bean.getItemId(), memberId);
                                }
                            }
                        }
                    });
                    // The label opens a page by activity type. 4 opens the item URL, 3 opens the
                    // gift packet list for the activity id, and any other type opens
                    // ApplyPlanetCarDelegate with 2, 0 and the activity id.
                    holder.setOnClickListener(R.id.label_title_false, new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            if (!CommonMethod.isFastClick()) {
                                if (bean.getActivityType() == 4) {
                                    commonApiUtil.goH5Common2(getActivity(), bean.getUrl(), "1");
                                } else if (bean.getActivityType() == 3) {
                                    ((MyPlanetPowerDelegate) getParentFragment()).start(FirstGiftPacketListDelegate.newInstance((int) bean.getActivityId()));
                                } else {
                                    ((MyPlanetPowerDelegate) getParentFragment()).start(ApplyPlanetCarDelegate.newInstance(2, 0, (int) bean.getActivityId()));
                                }
                            }
                        }
                    });
                    // Opens verificationActivity with fromType 2, the item's position inside this
                    // row and the whole merchant record. The record must be Serializable or
                    // Parcelable to travel in the Intent.
                    holder.setOnClickListener(R.id.use_false, new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            if (!CommonMethod.isFastClick()) {
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), verificationActivity.class);
                                intent.putExtra("fromType", 2);
                                intent.putExtra("position", position);
                                intent.putExtra("ItemBean", mainBean);
                                startActivity(intent);
                                getActivity().overridePendingTransition(R.anim.slide_in_bottom_verification, R.anim.activity_stay);
                            }
                        }
                    });
                } else {
                    // The even-position branch mirrors the odd one on the song_true views. Here
                    // the use text always depends on type.
                    holder.setVisible(R.id.song_false, false);
                    holder.setVisible(R.id.song_true, true);
                    RoundImageView head_image_true = holder.getView(R.id.status_true);
                    Glide.with(getContext()).load(bean.getImage()).into(head_image_true);
                    if (bean.getActivityType() == 4) {
                        holder.setVisible(R.id.label_title_true, StringUtils.isEmpty(bean.getName()) ? false : true);
                        holder.setText(R.id.label_true, String.format("%s", bean.getName()));
                    } else {
                        holder.setVisible(R.id.label_title_true, StringUtils.isEmpty(bean.getActivityName()) ? false : true);
                        holder.setText(R.id.label_true, String.format("%s", bean.getActivityName()));
                    }
                    // number_true is set to the bare count and then overwritten with the count
                    // plus the unit suffix.
                    TextView number = holder.getView(R.id.number_true);
                    number.setText(String.valueOf(bean.getNumber()));
                    holder.setText(R.id.shop_name_true, bean.getName());
                    holder.setText(R.id.use_true, bean.getType() == 1 ? "到店使用" : "到店领取");
                    holder.setText(R.id.price_true, String.format("%.2f", bean.getPrice()));
                    holder.setText(R.id.number_true, String.format("%s份", String.valueOf(bean.getNumber())));
                    // Same activity-type navigation as the odd-position label.
                    holder.setOnClickListener(R.id.label_title_true, new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            if (!CommonMethod.isFastClick()) {
                                if (bean.getActivityType() == 4) {
                                    commonApiUtil.goH5Common2(getActivity(), bean.getUrl(), "1");
                                } else if (bean.getActivityType() == 3) {
                                    ((MyPlanetPowerDelegate) getParentFragment()).start(FirstGiftPacketListDelegate.newInstance((int) bean.getActivityId()));
                                } else {
                                    ((MyPlanetPowerDelegate) getParentFragment()).start(ApplyPlanetCarDelegate.newInstance(2, 0, (int) bean.getActivityId()));
                                }
                            }
                        }
                    });
                    // Same detail routing as the odd-position body tap, for the song_true hit
                    // areas.
                    holder.setOnClickListener(R.id.song_true, new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            if (!CommonMethod.isFastClick()) {
                                if (bean.getActivityType() == 4) {
                                    getTaoCanDetail(arg0, (int) bean.getItemId());
                                } else {
                                    getDetail(arg0, bean.getActivityType(), bean.getType(), (int) bean.getItemId(), memberId);
                                }
                            }
                        }
                    });
                    holder.setOnClickListener(R.id.song_true_re, new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            if (!CommonMethod.isFastClick()) {
                                if (bean.getActivityType() == 4) {
                                    getTaoCanDetail(arg0, (int) bean.getItemId());
                                } else {
                                    getDetail(arg0, bean.getActivityType(), bean.getType(), (int) bean.getItemId(), memberId);
                                }
                            }
                        }
                    });
                    // Same verification launch as the odd-position use button.
                    holder.setOnClickListener(R.id.use_true, new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            if (!CommonMethod.isFastClick()) {
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), verificationActivity.class);
                                intent.putExtra("fromType", 2);
                                intent.putExtra("position", position);
                                intent.putExtra("ItemBean", mainBean);
                                startActivity(intent);
                                getActivity().overridePendingTransition(R.anim.slide_in_bottom_verification, R.anim.activity_stay);
                            }
                        }
                    });
                }
            }
        };
    }


    /**
     * Builds the outer merchant rows. Each bind recreates the row's inner list from the record and
     * the row's expand state.
     */
    private CommonAdapter<PlanetPowerUnUseResultBean.RecordsEntity> createMenuAdapter() {
        return new CommonAdapter<PlanetPowerUnUseResultBean.RecordsEntity>(getActivity(), R.layout.item_planet_menu_list) {


            @Override
            protected void convert(ViewHolder holder, PlanetPowerUnUseResultBean.RecordsEntity bean, int position) {

                Log.d("CommonAdapter", String.valueOf(itemCount) + ";;" + String.valueOf(mTotal));
                // The bottom spacer shows only on the last DataList row, and only once itemCount
                // has reached mTotal. For example, with mTotal 8 and 8 items received, the final
                // row gets the spacer.
                if (itemCount == mTotal && (DataList.size() - 1) == position) {
                    holder.setVisible(R.id.last_blank, true);
                } else {
                    holder.setVisible(R.id.last_blank, false);
                }

                // Distance text and its icon are hidden together when the distance is blank.
                if (StringUtils.isSpace(bean.getMainDTO().getDistance())) {
                    holder.setVisible(R.id.head_distance, false);
                    holder.setVisible(R.id.location_icon, false);
                } else {
                    holder.setVisible(R.id.head_distance, true);
                    holder.setVisible(R.id.location_icon, true);
                    holder.setText(R.id.head_distance, bean.getMainDTO().getDistance());
                }

                // A null merchant name falls back to fixed placeholder text.
                holder.setText(R.id.head_name, bean.getMainDTO().getMemberName() == null ? "商家名称" : bean.getMainDTO().getMemberName());
                //  商家名称
                RecyclerView mRcyMenuItem = holder.getView(R.id.recyclerView);
                // Each bind gets a new layout manager and a new inner adapter, replacing what a
                // recycled row view held before.
                mRcyMenuItem.setLayoutManager(new LinearLayoutManager(getActivity()));
                mRcyMenuItem.setNestedScrollingEnabled(false);
                mMenuItemAdapter = createMenuItemAdapter(bean.getMainDTO().getMemberId(), bean.getMainDTO().getMemberLogo(), bean);
                // Tapping the header opens LoadingDelegate for this merchant with request code 99.
                // It passes the activity id of the first item of the matching DataList record.
                holder.setOnClickListener(R.id.head, new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        if (!CommonMethod.isFastClick()) {
                            // The bound position can be stale after the list was cleared, so it is
                            // checked against DataList before indexing.
                            if (position < DataList.size()) {
                                ((MyPlanetPowerDelegate) getParentFragment()).start(LoadingDelegate.newInstance(bean.getMainDTO().getMemberId(), 1, 300, (int) DataList.get(position).getItemList().get(0).getActivityId()), 99);
                            }
                        }
                    }
                });
                // With a null item list the inner adapter stays empty and the arrow flag is not
                // set for this row.
                if (bean.getItemList() != null) {
                    // IsClicked is taken from expandedRows for this row, so each row keeps its
                    // own expand state, and IsUpOrDown is set for this row before its arrow is drawn.
                    IsClicked = expandedRows.contains(position);
                    if (IsClicked) {
                        IsUpOrDown = true;
                        mMenuItemAdapter.addAll(bean.getItemList());
                    } else {
                        // A collapsed row with more than itemNumber items shows only the first
                        // itemNumber items with a down arrow. A shorter list shows in full with an
                        // up arrow. For example, 5 items collapsed shows 3 pointing down, and
                        // expanded shows 5 pointing up.
                        if (bean.getItemList().size() > itemNumber) {
                            songItemList.clear();
                            IsUpOrDown = false;
                            for (int i = 0; i < itemNumber; i++) {
                                songItemList.add(bean.getItemList().get(i));
                            }
                            mMenuItemAdapter.addAll(songItemList);
                        } else {
                            IsUpOrDown = true;
                            mMenuItemAdapter.addAll(bean.getItemList());
                        }
                    }
                }


                // The expand toggle only appears when there are more items than a collapsed row
                // shows.
                if (bean.getItemList().size() <= itemNumber) {
                    holder.setVisible(R.id.image_title, false);
                } else {
                    holder.setVisible(R.id.image_title, true);
                }
                // Both arrow images follow the flag set for this row just above.
                if (IsUpOrDown) {
                    holder.setImage(R.id.image, R.drawable.up);
                    holder.setImage(R.id.image_icon, R.drawable.up);
                } else {
                    holder.setImage(R.id.image, R.drawable.down);
                    holder.setImage(R.id.image_icon, R.drawable.down);
                }

                // Flips this row's expanded state, but only for rows with more than setCount
                // items, matching rows that show the toggle.
                holder.setOnClickListener(R.id.image_title, new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        if (!CommonMethod.isFastClick()) {
                            if (DataList.size() != 0) {
                                if (position < DataList.size()) {

                                    if (DataList.get(position).getItemList().size() > setCount) {
                                        // remove returns false when the position was absent, and
                                        // then it is added, so one call toggles membership.
                                        if (!expandedRows.remove(position)) expandedRows.add(position);
                                        // Only this row is rebound, and its state is kept in
                                        // expandedRows.
                                        mMenuAdapter.notifyItemChanged(position);
                                    }
                                }
                            }
                        }
                    }
                });

                // The adapter is attached after it has been filled, so the inner list draws the
                // chosen subset.
                mRcyMenuItem.setAdapter(mMenuItemAdapter);
                mRcyMenuItem.setFocusable(false);
                mRcyMenuItem.setNestedScrollingEnabled(false);
            }
        };
    }
}
