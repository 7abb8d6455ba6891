/*
 * Shows the current user's paged list of planet-power records requested with type 2, where each
 * record is a shop header with a nested list of items. getData builds a sorted, signed request
 * from currentPage, location and login token. Its result either replaces the list (page 1, with an
 * empty-state view when there are no records) or appends to it, and it also drives the refresh
 * footer. Three things start a load: the initial network check, the pull-up listener and RxBus
 * socket events. initPopupCars separately fills a popup from a gift-detail bean, with a banner,
 * validity text, blocked dates, usage hours and booking rules.
 */
package com.gt.planet.delegate.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gt.planet.R;
import com.gt.planet.activity.ImagePagerActivity;
import com.gt.planet.bean.StarPassBean;
import com.gt.planet.bean.result.getGiftDetailResultBean;
import com.gt.planet.bean.payResultTypeBean;
import com.gt.planet.bean.result.PlanetPowerUnUseResultBean;
import com.gt.planet.bean.rxbus.SocketTypeBean;
import com.gt.planet.delegate.home.other.WifiDelegate;
import com.gt.planet.dialog.PopupWindows;
import com.gt.planet.net.StarHttp;
import com.gt.planet.othercontrol.smart.CustomRefreshFooter;
import com.gt.planet.utils.DisplayUtil;
import com.gt.planet.utils.GlideImageLoader;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.LocationUtils;
import com.gt.planet.utils.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import cydezo.com.paperplane.delegates.PlaneDelegate;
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
import java.util.Calendar;
import java.util.TreeMap;

import okhttp3.RequestBody;

/**
 * Fragment-style delegate. Views bound by Butter Knife are available once init runs, and initData
 * then triggers the first load.
 */
public class MyPlanetPowerUserAdaptDelegate extends PlaneDelegate {

    @BindView(R.id.recyclerView)
    RecyclerView mRcyMenu;

    @BindView(R.id.loadingLayout)
    LoadingLayout mLoadingLayout;

    /**
     * Outer adapter with one row per record. It is created in initView and reused for the whole
     * life of the screen.
     */
    private CommonAdapter<PlanetPowerUnUseResultBean.RecordsEntity> mMenuAdapter;
    /**
     * Holds only the inner adapter built most recently; each outer row binding replaces it with a
     * new instance for that row.
     */
    private CommonAdapter<PlanetPowerUnUseResultBean.RecordsEntity.ItemListEntity> mPrivilegeItem;
    private CommonViewPagerAdapter<StarPassBean> mViewPagerAdapter;




    @BindView(R.id.main_content)
    LinearLayout main_content;

    /**
     * 1-based page index sent as "current". Pull-down and socket reloads reset it to 1, load-more
     * increments it, and a failed load-more steps it back.
     */
    private int currentPage = 1;
    /**
     * Server-reported total record count. The outer adapter compares it with row positions to
     * decide where the trailing blank shows.
     */
    private int mTotal = 0;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Non-null only while a gift-detail popup is open; the dismiss and back handlers set it back
     * to null.
     */
    private PopupWindows popupCars = null;

    /**
     * Factory that attaches an empty argument Bundle, so getArguments is non-null for this
     * fragment.
     */
    public static MyPlanetPowerUserAdaptDelegate newInstance() {

        Bundle args = new Bundle();

        MyPlanetPowerUserAdaptDelegate fragment = new MyPlanetPowerUserAdaptDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Created in initRxbus. It is null if the fragment is destroyed before init runs, which is why
     * onDestroy checks it.
     */
    protected CompositeDisposable mDisposable;

    /**
     * Clearing and disposing the RxBus subscription stops socket events from calling getData on a
     * destroyed fragment.
     */
    @Override
    public void onDestroy() {
        if (null != mDisposable) {
            mDisposable.clear();
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected Object setLayout() {
        return R.layout.my_planet_power_user_adapt;
    }

    /**
     * Both branches look for resultCode -1, Activity.RESULT_OK.
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Return from the Wi-Fi screen: load if the network is now up, otherwise open the Wi-Fi
        // screen again with the same request code, so this repeats until a connection exists.
        if (requestCode == 1000 && resultCode == -1) {
            if (ToastUtil.getInstance().isNetworkAvailable(getContext())) {
                getData();
            } else {
                startForResult(WifiDelegate.newInstance(), 1000);
            }
        } else if (requestCode == 11111 && resultCode == -1) {
            mMenuAdapter.notifyDataSetChanged();
        }
    }


    @SuppressLint("CheckResult")
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Fresco must be initialized before any SimpleDraweeView in the item rows receives a
        // controller.
        Fresco.initialize(getContext());
        // With no network, the first load is deferred until onFragmentResult receives request code
        // 1000.
        if (ToastUtil.getInstance().isNetworkAvailable(getContext())) {
            getData();
        } else {
            startForResult(WifiDelegate.newInstance(), 1000);
        }

    }

    /**
     * 点击监听
     */
    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    /**
     * 初始化视图
     */
    @Override
    protected void init() {
        // Views are wired before the refresh layout and RxBus, because the listeners set up
        // afterwards call getData, which uses mMenuAdapter.
        Fresco.initialize(getContext());
        initView();
        // Pull-down refresh is turned off, so in practice only load-more, RxBus and the Wi-Fi
        // result start loads, even though onRefresh is still implemented.
        mRefreshLayout.setEnableRefresh(false);
        initSmartRefreshLayout();
        initRxbus();
    }

    @Override
    protected void titleRight() {

    }

    /**
     * Only socket events of type 66 trigger a reload, which starts again from page 1. The
     * subscription is kept in mDisposable so onDestroy can release it.
     */
    public void initRxbus() {
        mDisposable = new CompositeDisposable();
        // The subscription receives every SocketTypeBean posted anywhere on the bus and filters by
        // type inside accept.
        Disposable disposable = RxBus.get().toObservable(SocketTypeBean.class).subscribe(new Consumer<SocketTypeBean>() {
            @Override
            public void accept(@NonNull SocketTypeBean socketTypeBean) throws Exception {
                if (socketTypeBean.getType() == 66) {
                    currentPage = 1;
                    getData();
                }
            }
        });
        mDisposable.add(disposable);
    }

    /**
     * Footer behaviour is configured here; whether load-more stays possible is decided again after
     * each response in getData.
     */
    private void initSmartRefreshLayout() {
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page number is advanced before the request. On failure, doOnError in getData
                // rolls it back, so a retry asks for the same page again.
                currentPage++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 makes the success path clear the adapter rather than append.
                currentPage = 1;
                getData();
            }
        });
    }

    /**
     * Builds the request for currentPage and sends it. The success path treats page 1 as a full
     * replacement and later pages as appends.
     */
    public void getData() {
        // A TreeMap keeps keys in sorted order, so the map contents are the same for
        // StarHttp.getSign and for the request body built from them.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", currentPage);
        // Page size is fixed at 20 records, and the requested type is fixed at 2.
        map.put("size", 20);
        map.put("type", 2);
        // Coordinates are sent as strings, and only when a location is available; otherwise both
        // keys are left out of the body and the signature.
        Location location = LocationUtils.getInstance(getContext()).showLocation();
        if (location != null) {
            map.put("latitude", String.valueOf(location.getLatitude()));
            map.put("longitude", String.valueOf(location.getLongitude()));
        }
        map.put("loginToken", LocalDataManager.getInstance().getToken());
        RequestBody body = StarHttp.getRequestBody(map);
        // The signature is computed from the same map used for the body, so any key added after
        // this point would not be signed.
        String paramsSign = StarHttp.getSign(map);

        // The dialog transformer shows a loading dialog while the request runs. ResultTransformer
        // unwraps the server envelope into a PlanetPowerUnUseResultBean before it reaches the
        // observer.
        StarHttp.getService().getPlanetPowerUnUse(paramsSign, body)
                .compose(new DialogTransformer(getContext()).transformer())
                .compose(ResultTransformer.<PlanetPowerUnUseResultBean>transformer())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Only a failed load-more needs undoing. For example, if page 3 fails,
                        // currentPage goes back to 2 and the footer's loading state ends. A failed
                        // first page leaves the list as it was.
                        if (currentPage > 1) {
                            currentPage--;
                            mRefreshLayout.finishLoadmore();
                        }
                    }
                })
                .subscribe(new BaseObserver<PlanetPowerUnUseResultBean>(_mActivity) {
                    @Override
                    protected void onSuccess(PlanetPowerUnUseResultBean bean) {
                        // Page 1 replaces everything: the adapter is cleared first, even when the
                        // response turns out to be empty.
                        if (currentPage == 1) {
                            mMenuAdapter.clear();
                            // Zero records shows the empty-state layout with a placeholder image
                            // and the text "暂无已使用信息", and posts a count of 0 on RxBus for other
                            // listeners.
                            if (bean.getRecords().size() == 0) {
                                if (getActivity() != null) {
                                    RxBus.get().post(new payResultTypeBean(0));
                                    if (mLoadingLayout != null) {
                                        mLoadingLayout.setEmpty(R.layout._loading_rocket_layout_loading);
                                        // These views come from the empty layout that was just
                                        // installed, so they can only be looked up after setEmpty.
                                        ImageView imageView = (ImageView) getView().findViewById(R.id.iv_gif);
                                        if (getContext() != null) {
                                            Glide.with(getContext()).load(R.drawable.null_evaluate).into(imageView);
                                        }
                                        TextView contentTv = (TextView) getView().findViewById(R.id.content_null);
                                        contentTv.setText("暂无已使用信息");
                                        mLoadingLayout.showEmpty();
                                    }
                                }
                            } else {
                                // The record count posted here is the size of the first page only,
                                // capped at 20 by the request, not mTotal.
                                mTotal = bean.getTotal();
                                RxBus.get().post(new payResultTypeBean(bean.getRecords().size()));
                                mMenuAdapter.addAll(bean.getRecords());
                                if (mLoadingLayout != null) {
                                    mLoadingLayout.showContent();
                                }
                            }
                            // Restoring the footer's more-data state lets load-more work again
                            // after an earlier response reached the last page.
                            mRefreshLayout.resetNoMoreData();
                            mRefreshLayout.finishRefresh();
                        } else {
                            // Later pages append to the end, so rows already on screen keep their
                            // positions.
                            mTotal = bean.getTotal();
                            mMenuAdapter.addAll(bean.getRecords());
                            mRefreshLayout.finishLoadmore();
                        }

                        // When the server's page count is not above currentPage, this is the last
                        // page: load-more on a short list is disabled and the footer is replaced
                        // with a CustomRefreshFooter given empty text. For example, pages = 3 and
                        // currentPage = 3 triggers it.
                        if (bean.getPages() <= currentPage) {
                            mRefreshLayout.setEnableLoadmoreWhenContentNotFull(false);
                            mRefreshLayout.finishLoadmore();
                            mRefreshLayout.setRefreshFooter(new CustomRefreshFooter(getActivity(), ""));
                        }

                    }
                });
    }

    /**
     * 初始化View
     */
    private void initView() {
        // Swipe-back is disabled for this screen, and the outer list is laid out vertically.
        setSwipeBackEnable(false);
        mRcyMenu.setLayoutManager(new LinearLayoutManager(getActivity()));
        mMenuAdapter = createMenuAdapter();
        mRcyMenu.setAdapter(mMenuAdapter);
    }

    /**
     * Opens ImagePagerActivity through the context with every banner URL and the index that was
     * tapped, so the pager can start on that image.
     */
    private void imageBrower(int position, String[] urls) {
        Intent intent = new Intent(getContext(), ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        getContext().startActivity(intent);
    }

    /**
     * Builds and wires a popup from a gift-detail bean. The banner, validity line, unavailable
     * dates, usage hours and booking text are each shown or hidden according to which bean fields
     * are set.
     */
    private void initPopupCars(getGiftDetailResultBean bean) {
        popupCars = new PopupWindows(getActivity());
        View localView = popupCars.initPopupWindow(R.layout.popupwindow_cars);
        RelativeLayout back = (RelativeLayout) localView.findViewById(R.id.back);
        Banner banner = (Banner) localView.findViewById(R.id.banner);
        TextView detail_content = (TextView) localView.findViewById(R.id.detail_content);//使用说明
        TextView time = (TextView) localView.findViewById(R.id.time);//时间
        TextView not_time = (TextView) localView.findViewById(R.id.not_time);//不可用时间
        TextView use_time = (TextView) localView.findViewById(R.id.use_time);//可用时间
        TextView appointment = (TextView) localView.findViewById(R.id.appointment);//预约
        RelativeLayout use_time_title = (RelativeLayout) localView.findViewById(R.id.use_time_title);
        RelativeLayout not_use_time = (RelativeLayout) localView.findViewById(R.id.not_use_time);
        RelativeLayout use_time_title_content = (RelativeLayout) localView.findViewById(R.id.use_time_title_content);

        //设置图片加载器
        banner.setBannerStyle(1)
                .setImageLoader(new GlideImageLoader());
        banner.setBannerAnimation(Transformer.Default);//设置轮播动画
        // Banner style 1 and indicator gravity 6 are passed through to the banner library
        // unchanged.
        banner.setIndicatorGravity(6);//设置指示器位置

        // The URL list is final because the click listener below captures it. It stays empty when
        // the bean has no images, and then clicks do nothing.
        final ArrayList<String> strings = new ArrayList<>();
        // If the image list is null, banner visibility is not changed at all; if it is empty, the
        // banner is hidden.
        if (bean.getItemImageList() != null) {
            if (bean.getItemImageList().size() != 0) {
                banner.setVisibility(View.VISIBLE);
                for (int i = 0; i < bean.getItemImageList().size(); i++) {
                    strings.add(bean.getItemImageList().get(i).getImage());
                }
            } else {
                banner.setVisibility(View.GONE);
            }
        }
        banner.stopNestedScroll();
        //设置图片集合
        banner.setImages(strings);
        banner.start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (strings.size() != 0) {
                    String[] simpleWorks = strings.toArray(new String[strings.size()]);
                    imageBrower(position, simpleWorks);
                }
            }
        });
        // Both dismissing and tapping back close the popup and clear popupCars, so a later call
        // starts from a fresh window.
        popupCars.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (popupCars != null) {
                    popupCars.dismiss();
                    popupCars = null;
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupCars != null) {
                    popupCars.dismiss();
                    popupCars = null;
                }
            }
        });
        // The bean is already used above for the image list, so a null bean would fail before it
        // reaches this check.
        if (bean != null) {
            detail_content.setText(bean.getItemIllustration() == null ? "暂无相关说明" : bean.getItemIllustration());
            // Validity type 1 means long-term validity, 2 means a number of days from today, and 3
            // means a fixed date range; any other value hides the validity row.
            if (bean.getValidType() == 1) {
                use_time_title.setVisibility(View.VISIBLE);
                // The suffix grows from nothing, to weekend, to holiday, or to both joined by a
                // Chinese comma, depending on which flags are set.
                String weekend = "";
                if (bean.isItemIsWeekendAvailable()) {
                    weekend = "周末";
                }
                if (bean.isItemIsHolidayAvailable()) {
                    // This is a reference comparison with the literal. It works because weekend is
                    // only ever assigned string literals here.
                    if (weekend == "") {
                        weekend = "节假日";
                    } else {
                        weekend = "周末，节假日";
                    }
                }
                time.setText(String.format("长期有效期(%s通用)", weekend));
            } else if (bean.getValidType() == 2) {
                use_time_title.setVisibility(View.VISIBLE);
                // The expiry date is worked out by hand from today's date plus getValidDay, and it
                // carries over into at most one following month.
                Calendar calendar = Calendar.getInstance();
                //获得年份
                int year = calendar.get(Calendar.YEAR);
                //获得月份
                int month = calendar.get(Calendar.MONTH) + 1;
                //获得日期
                int day = calendar.get(Calendar.DAY_OF_MONTH);

                int time1 = day;
                int month1 = month;
                // Months with 31 days wrap after day 31. For example, March 25 plus 10 days gives
                // 35 > 31, so time1 = 4 and month1 = 4, which displays as year-04-04.
                if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12) {
                    if (bean.getValidDay() + day > 31) {
                        time1 = day + bean.getValidDay() - 31;
                        month1 = month + 1;
                    } else {
                        time1 = day + bean.getValidDay();
                        month1 = month;
                    }
                } else if (month == 2) {
                    if (bean.getValidDay() + day > 28) {
                        time1 = day + bean.getValidDay() - 28;
                        month1 = month + 1;
                    } else {
                        time1 = day + bean.getValidDay();
                        month1 = month;
                    }
                } else {
                    if (bean.getValidDay() + day > 30) {
                        time1 = day + bean.getValidDay() - 30;
                        month1 = month + 1;
                    } else {
                        time1 = day + bean.getValidDay();
                        month1 = month;
                    }
                }
                // 跨年时月份回到一月
                if (month1 > 12) {
                    month1 = 1;
                    year++;
                }
                // Month and day are zero-padded to two digits to make a yyyy-MM-dd style string.
                String monthStr = String.valueOf(month1);
                if (month1 < 10) {
                    monthStr = "0" + String.valueOf(month1);
                }
                String dayStr = String.valueOf(time1);
                if (time1 < 10) {
                    dayStr = "0" + String.valueOf(time1);
                }
                String time_return = year + "-" + monthStr + "-" + dayStr;

                String weekend = "";
                if (bean.isItemIsWeekendAvailable()) {
                    weekend = "周末";
                }
                if (bean.isItemIsHolidayAvailable()) {
                    if (weekend == "") {
                        weekend = "节假日";
                    } else {
                        weekend = "周末，节假日";
                    }
                }
                time.setText(String.format("%s(%s通用)", time_return, weekend));
            } else if (bean.getValidType() == 3) {
                use_time_title.setVisibility(View.VISIBLE);
                // Only the first 10 characters of each boundary string are shown, so both must be
                // at least 10 characters long.
                time.setText(bean.getValidBeginTime().substring(0, 10) + "~" + bean.getValidEndTime().substring(0, 10));
            } else {
                use_time_title.setVisibility(View.GONE);
            }
            // The unavailable row is hidden only when both bounds are missing. If only the begin
            // time is set, the row is shown but its text is left untouched.
            if (bean.getItemUnavailableBeginTime() == null && bean.getItemUnavailableEndTime() == null) {
                not_use_time.setVisibility(View.GONE);
            } else {
                not_use_time.setVisibility(View.VISIBLE);
                if (bean.getItemUnavailableEndTime() != null) {
                    if (bean.getItemUnavailableBeginTime() == null) {
                        not_time.setText(bean.getItemUnavailableEndTime().substring(0, 10));
                    } else {
                        // The begin time goes through DisplayUtil.stampToDate, while the end time
                        // is shown exactly as received.
                        not_time.setText(DisplayUtil.stampToDate(bean.getItemUnavailableBeginTime()) + "至" + bean.getItemUnavailableEndTime());
                    }
                }
            }

            // Each of the four usage bounds defaults to an empty string. It is filled with
            // characters 10 to 15 of its stampToDate result, and only when that result is not
            // empty.
            String time1_1 = "";
            String time1_2 = "";
            String time2_1 = "";
            String time2_2 = "";
            if (bean.getItemUseBeginTime() != null) {
                String use_time1 = DisplayUtil.stampToDate(bean.getItemUseBeginTime());
                if (!use_time1.equalsIgnoreCase("")) {
                    time1_1 = use_time1.substring(10, 16);
                }
            }
            if (bean.getItemUseBeginTime2() != null) {
                String use_time1 = DisplayUtil.stampToDate(bean.getItemUseBeginTime2());
                if (!use_time1.equalsIgnoreCase("")) {
                    time1_2 = use_time1.substring(10, 16);
                }
            }
            if (bean.getItemUseEndTime() != null) {
                String use_time2 = DisplayUtil.stampToDate(bean.getItemUseEndTime());
                if (!use_time2.equalsIgnoreCase("")) {
                    time2_1 = use_time2.substring(10, 16);
                }
            }
            if (bean.getItemUseEndTime2() != null) {
                String use_time2 = DisplayUtil.stampToDate(bean.getItemUseEndTime2());
                if (!use_time2.equalsIgnoreCase("")) {
                    time2_2 = use_time2.substring(10, 16);
                }
            }

            // The usage-hours row is hidden only when all four bounds are null.
            if (bean.getItemUseBeginTime() == null && bean.getItemUseBeginTime2() == null && bean.getItemUseEndTime() == null && bean.getItemUseEndTime2() == null) {
                use_time_title_content.setVisibility(View.GONE);
            } else {
                use_time_title_content.setVisibility(View.VISIBLE);
                // A second time window is appended only when getItemUseBeginTime2 is present. Any
                // missing piece shows as an empty string around the dashes.
                use_time.setText(bean.getItemUseBeginTime2() == null ? time1_1 + "-" + time2_1 : time1_1 + "-" + time2_1 + "至" + time1_2 + "-" + time2_2);
            }

            // When booking is required, the lead time is shown in hours from
            // getItemAppointmentTime; otherwise a no-booking notice is shown.
            if (bean.isItemIsAppointment()) {
                appointment.setText(String.format("提前%s小时预约", String.valueOf(bean.getItemAppointmentTime())));
            } else {
                appointment.setText("无需预约");
            }
        }


    }

    @Override
    protected void titleLeft() {

    }

    /**
     * Binds one record per row: its distance and member name in the header, and a nested vertical
     * list of its items.
     */
    private CommonAdapter<PlanetPowerUnUseResultBean.RecordsEntity> createMenuAdapter() {
        return new CommonAdapter<PlanetPowerUnUseResultBean.RecordsEntity>(getActivity(), R.layout.item_planet_menu) {
            @Override
            protected void convert(ViewHolder holder, PlanetPowerUnUseResultBean.RecordsEntity item, final int position) {
                // The trailing blank is handled only when mTotal exceeds SHOW_ITEM_NUM. It becomes
                // visible on the row whose adapter position equals mTotal - 1, and rows that are
                // not touched keep whatever visibility they had before.
                if (mTotal > SHOW_ITEM_NUM) {
                    if (mTotal - 1 == position) {
                        holder.setVisible(R.id.last_blank, true);
                    } else {
                        holder.setVisible(R.id.last_blank, false);
                    }
                }
                holder.setText(R.id.head_distance, item.getMainDTO().getDistance());
                holder.setText(R.id.head_name, item.getMainDTO().getMemberName());
                RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerView_item);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                // A new inner adapter is created on every bind, so recycled rows never share item
                // lists. The field ends up pointing at whichever row was bound last.
                mPrivilegeItem = createItemAdapter();
                mPrivilegeItem.addAll(item.getItemList());
                recyclerView.setAdapter(mPrivilegeItem);
                // Turning off nested scrolling lets the outer list handle scrolling, so the inner
                // list does not scroll by itself.
                recyclerView.setNestedScrollingEnabled(false);
                holder.setOnClickListener(R.id.forbid, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        };
    }

    /**
     * Builds the item adapter for one record's nested list. Rows alternate between two view
     * groups, "false" and "true", inside the same item layout.
     */
    private CommonAdapter<PlanetPowerUnUseResultBean.RecordsEntity.ItemListEntity> createItemAdapter() {
        return new CommonAdapter<PlanetPowerUnUseResultBean.RecordsEntity.ItemListEntity>(getActivity(), R.layout.item_planet_menu_item) {
            @Override
            protected void convert(ViewHolder holder, PlanetPowerUnUseResultBean.RecordsEntity.ItemListEntity itemListEntity, int position) {
                // Odd positions use the "false" group: its time and use views are hidden, and no
                // image is loaded into its image view. Even positions, such as 0 and 2, use the
                // "true" group with the time visible and a Fresco image.
                if (position % 2 != 0) {
                    holder.setVisible(R.id.song_true, false);
                    holder.setVisible(R.id.song_false, true);
                    holder.setVisible(R.id.status_false, true);


                    holder.setVisible(R.id.use_time_false, false);
                    holder.setVisible(R.id.use_false, false);
                    // The time text is set even though its view was just hidden, so changing the
                    // visibility alone is enough to show it.
                    holder.setText(R.id.use_time_false, DisplayUtil.stampToDate(itemListEntity.getTime()));
                    SimpleDraweeView head_image = (SimpleDraweeView) holder.getView(R.id.shop_image_false);
                    holder.setText(R.id.shop_name_false, itemListEntity.getName());
                    holder.setTextColor(R.id.shop_name_false, getResources().getColor(R.color.color_999999));
                    holder.setTextColor(R.id.price_false, getResources().getColor(R.color.color_999999));
                    holder.setTextColor(R.id.price_false_icon, getResources().getColor(R.color.color_999999));
                    holder.setText(R.id.price_false, String.format("￥%s", DisplayUtil.DoubleToString(itemListEntity.getPrice())));
                    holder.setText(R.id.number_false, String.format("%s份", String.valueOf(itemListEntity.getNumber())));
                } else {
                    holder.setVisible(R.id.song_false, false);
                    holder.setVisible(R.id.song_true, true);
                    holder.setVisible(R.id.status_true, true);
                    holder.setVisible(R.id.use_true, false);
                    holder.setVisible(R.id.use_time_true, true);
                    holder.setText(R.id.use_time_true, DisplayUtil.stampToDate(itemListEntity.getTime()));
                    SimpleDraweeView head_image = (SimpleDraweeView) holder.getView(R.id.shop_image);
                    // The image is loaded only when a URL is present. With no URL, a recycled row
                    // keeps whatever controller it had before.
                    if (itemListEntity.getImage() != null) {
                        Uri uri = Uri.parse(itemListEntity.getImage());
                        DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                                .setUri(uri).setAutoPlayAnimations(true).build();
                        head_image.setController(draweeController);
                    }
                    TextView shop_name = (TextView) holder.getView(R.id.shop_name_true);
                    TextView number = (TextView) holder.getView(R.id.number_true);
                    // The name view, quantity view and layout params are read here but not changed
                    // afterwards.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) shop_name.getLayoutParams();
                    holder.setText(R.id.shop_name_true, itemListEntity.getName());
                    holder.setTextColor(R.id.shop_name_true, getResources().getColor(R.color.color_999999));
                    holder.setTextColor(R.id.price_true, getResources().getColor(R.color.color_999999));
                    holder.setTextColor(R.id.price_true_icon, getResources().getColor(R.color.color_999999));
                    // Unlike the odd-row price, this one is formatted without the currency sign.
                    holder.setText(R.id.price_true, String.format("%s", DisplayUtil.DoubleToString(itemListEntity.getPrice())));
                    holder.setText(R.id.number_true, String.format("%s份", String.valueOf(itemListEntity.getNumber())));
                }

            }
        };
    }


}
