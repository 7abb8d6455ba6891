/*
 * Shows a paged list of records, each with a member header taken from getMainDTO() and a nested
 * list of items, and lets the user open an item's detail popup or start the use flow in the parent
 * fragment. getData builds a signed request from currentPage and the current location, if one is
 * known. Its callback replaces all rows on page 1. On later pages it merges items whose record has
 * the same member id as the last shown row into that row, then appends the other records. DataList
 * mirrors the adapter's records and is what the click handlers index by position, so the two must
 * change together. Every navigation call casts getParentFragment() to MyPlanetPowerDelegate, so
 * this fragment must be hosted by one.
 */
package com.gt.planet.delegate.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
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
import com.gt.planet.bean.result.MyPlanetUnUseResultBean;
import com.gt.planet.bean.StarPassBean;
import com.gt.planet.bean.result.getDetailResultBean;
import com.gt.planet.bean.result.EvaluateRecordResultBean;
import com.gt.planet.bean.result.PlanetPowerUnUseResultBean;
import com.gt.planet.bean.rxbus.SocketTypeBean;
import com.gt.planet.bean.rxbus.refreshBean;
import com.gt.planet.delegate.home.other.LoadingDelegate;
import com.gt.planet.delegate.home.other.WifiDelegate;
import com.gt.planet.delegate.home.other.verificationPayDelegate;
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
import java.util.Calendar;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import okhttp3.RequestBody;

/**
 * Fragment built on PlaneDelegate: init wires the lists, the refresh layout and the bus
 * subscription, and initData triggers the first load. getData's callback uses mMenuAdapter, which
 * init creates.
 */
public class MyPlanetPowerUnUserAdaptDelegate extends PlaneDelegate {

    @BindView(R.id.recyclerView)
    RecyclerView mRcyMenu;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.main_content)
    LinearLayout main_content;

    @BindView(R.id.loadingLayout)
    LoadingLayout mLoadingLayout;

    List<MyPlanetUnUseResultBean> ListBean = new ArrayList<>();

    private CommonAdapter<PlanetPowerUnUseResultBean.RecordsEntity> mMenuAdapter;
    private CommonAdapter<EvaluateRecordResultBean.RecordsBean> mPrivilegeItem;
    private CommonViewPagerAdapter<StarPassBean> mViewPagerAdapter;
    /**
     * One-based number of the page last requested. Load-more raises it before the request,
     * onFailure lowers it again, and a bus event of type 66 resets it to 1.
     */
    private int currentPage = 1;
    private PopupWindows popupCars = null;
    /**
     * Total record count reported by the server. The row adapter uses it to show the trailing
     * blank only on row mTotal - 1.
     */
    private int mTotal = 0;
    List<PlanetPowerUnUseResultBean.RecordsEntity.ItemListEntity> itemBean = new ArrayList<>();
    /**
     * Holds every record shown, in adapter order. It is used to merge a new page and to
     * look up rows in the click handlers.
     */
    List<PlanetPowerUnUseResultBean.RecordsEntity> DataList = new ArrayList<>();
    int memberId = 0;


    /**
     * Creates the fragment with an empty arguments bundle, because nothing is passed in.
     */
    public static MyPlanetPowerUnUserAdaptDelegate newInstance() {

        Bundle args = new Bundle();

        MyPlanetPowerUnUserAdaptDelegate fragment = new MyPlanetPowerUnUserAdaptDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    protected CompositeDisposable mDisposable;

    @Override
    public void onDestroy() {
        if (mDisposable != null) {

            mDisposable.dispose();
            mDisposable.clear();
        }
        super.onDestroy();
    }


    @Override
    protected Object setLayout() {
        return R.layout.my_planet_power_unuser_adapt;
    }

    /**
     * Opens ImagePagerActivity on the given index. The extras "image_urls" and "image_index" carry
     * the whole URL array, so the pager can page through every banner image.
     */
    private void imageBrower(int position, String[] url) {
        Intent intent = new Intent(getContext(), ImagePagerActivity.class);
        intent.putExtra("image_urls", url);
        intent.putExtra("image_index", position);
        getContext().startActivity(intent);
    }

    /**
     * Builds a fresh popup for one detail result and stores it in popupCars; the caller shows it.
     * Both ways of closing it post refreshBean(0) and set popupCars back to null, which is what
     * lets getDetail open the next popup.
     */
    private void initPopupCars(getDetailResultBean data) {
        popupCars = new PopupWindows(getActivity());
        View contentView = popupCars.initPopupWindow(R.layout.popupwindow_cars);
        RelativeLayout deleteLayout = (RelativeLayout) contentView.findViewById(R.id.back);
        Banner banner = (Banner) contentView.findViewById(R.id.banner);
        TextView detail = (TextView) contentView.findViewById(R.id.detail_content);
        TextView time = (TextView) contentView.findViewById(R.id.time);
        TextView not_time = (TextView) contentView.findViewById(R.id.not_time);
        TextView use_time = (TextView) contentView.findViewById(R.id.use_time);
        TextView appointment = (TextView) contentView.findViewById(R.id.appointment);
        RelativeLayout use_time_title = (RelativeLayout) contentView.findViewById(R.id.use_time_title);
        RelativeLayout not_use_time = (RelativeLayout) contentView.findViewById(R.id.not_use_time);
        RelativeLayout use_time_title_content = (RelativeLayout) contentView.findViewById(R.id.use_time_title_content);
        banner.setBannerStyle(1);
        banner.setImageLoader(new GlideImageLoader());
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        // If getItemImageList() returns null, the banner keeps its layout visibility and starts
        // with an empty list. An empty list hides the banner instead.
        ArrayList<String> imageUrls = new ArrayList<>();
        if (data.getItemImageList() != null) {
            if (data.getItemImageList().size() != 0) {
                banner.setVisibility(View.VISIBLE);
                for (int i = 0; i < data.getItemImageList().size(); i++) {
                    imageUrls.add(data.getItemImageList().get(i).getImage());
                }
            } else {
                banner.setVisibility(View.GONE);
            }
        }
        banner.stopNestedScroll();
        banner.setImages(imageUrls);

        //banner设置方法全部调用完毕时最后调用
        banner.start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The guard keeps a click on a banner with no URLs from opening the pager with an
                // empty array.
                if (imageUrls.size() != 0) {
                    final String[] urls = imageUrls.toArray(new String[imageUrls.size()]);
                    imageBrower(position, urls);
                }

            }
        });


        popupCars.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                RxBus.get().post(new refreshBean(0));
                if (popupCars != null) {
                    popupCars.dismiss();
                    popupCars = null;
                }
            }
        });
        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxBus.get().post(new refreshBean(0));
                if (popupCars != null) {
                    popupCars.dismiss();
                    popupCars = null;
                }
            }
        });
        if (data != null) {
            detail.setText(data.getItemIllustration() == null ? "暂无相关说明" : data.getItemIllustration());
            // validType chooses how validity is shown: 1 is open-ended, 2 counts getValidDay()
            // days from today, 3 prints a fixed begin~end range, and any other value hides the
            // validity row.
            if (data.getValidType() == 1) {
                use_time_title.setVisibility(View.VISIBLE);
                String availabledays = "";
                // Builds the usable-days label: weekend only gives the weekend label, holiday only
                // gives the holiday label, and both give the two joined with a full-width comma.
                // An empty label leaves empty parentheses in the text.
                if (data.isItemIsWeekendAvailable()) {
                    availabledays = "周末";
                }
                if (data.isItemIsHolidayAvailable()) {
                    if (availabledays == "") {
                        availabledays = "节假日";
                    } else {
                        availabledays = "周末" + "，" + "节假日";
                    }
                }
                time.setText(String.format("长期有效期(%s通用)", availabledays));
            } else if (data.getValidType() == 2) {
                use_time_title.setVisibility(View.VISIBLE);

                // Number of days from today until the item expires. Calendar.add in the later step
                // turns it into the end date.
                int validcounts = data.getValidDay();

                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);//得到年
                int month = calendar.get(Calendar.MONTH) + 1;//得到月，因为从0开始的，所以要加1
                int sDay = calendar.get(Calendar.DAY_OF_MONTH);//得到天
                int day = 0;

                if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12) {
                    if (validcounts + sDay > 31) {
                        month++;
                        day = sDay + data.getValidDay() - 31;
                    } else {
                        day = sDay + data.getValidDay();
                    }
                } else {
                    if (month == 2) {
                        if (validcounts + sDay > 28) {
                            month++;
                            day = sDay + data.getValidDay() - 28;
                        } else {
                            day = sDay + data.getValidDay();
                        }
                    } else {
                        if (validcounts + sDay > 30) {
                            month++;
                            day = sDay + data.getValidDay() - 30;
                        } else {
                            day = sDay + data.getValidDay();
                        }
                    }
                }


                // Calendar then gives the exact date, rolling over the month, the year and leap years.
                calendar.add(Calendar.DAY_OF_MONTH, validcounts);
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH) + 1;
                day = calendar.get(Calendar.DAY_OF_MONTH);

                String sMonth = "";
                String sDays = "";
                // Pads month and day to two digits so the date reads year-MM-dd. For example,
                // month 3 and day 4 give "03" and "04".
                if (month < 10) {
                    sMonth = "0" + String.valueOf(month);
                } else {
                    sMonth = String.valueOf(month);
                }

                if (day < 10) {
                    sDays = "0" + String.valueOf(day);
                } else {
                    sDays = String.valueOf(day);
                }

                String newTime = year + "-" + sMonth + "-" + sDays;

                String availabledays = "";
                if (data.isItemIsWeekendAvailable()) {
                    availabledays = "周末";
                }
                if (data.isItemIsHolidayAvailable()) {
                    if (availabledays == "") {
                        availabledays = "节假日";
                    } else {
                        availabledays = "周末" + "，" + "节假日";
                    }
                }
                time.setText(String.format("%s(%s通用)", newTime, availabledays));

            } else if (data.getValidType() == 3) {
                use_time_title.setVisibility(View.VISIBLE);
                // substring(0, 10) keeps the leading ten characters of each time, so both getters
                // must return non-null strings at least ten characters long.
                String timeline = data.getValidBeginTime().substring(0, 10) + "~" + data.getValidEndTime().substring(0, 10);
                time.setText(timeline);
            } else {
                use_time_title.setVisibility(View.GONE);
            }

            // The unavailable-period row is hidden only when both its begin and end are null. When
            // only the end exists, its first ten characters are shown alone.
            if (data.getItemUnavailableBeginTime() == null && data.getItemUnavailableEndTime() == null) {
                not_use_time.setVisibility(View.GONE);
            } else {
                not_use_time.setVisibility(View.VISIBLE);
                if (data.getItemUnavailableEndTime() == null) {
                } else {
                    if (data.getItemUnavailableBeginTime() == null) {
                        not_time.setText(data.getItemUnavailableEndTime().substring(0, 10));
                    } else {
                        String BeginTime = DisplayUtil.stampToDate(data.getItemUnavailableBeginTime()) + "至" + data.getItemUnavailableEndTime();
                        not_time.setText(BeginTime);
                    }
                }
            }


            String BeginTime = "";
            String BeginTime2 = "";
            String EndTime = "";
            String EndTime2 = "";

            // Each of the four use times is formatted by stampToDate and cut to characters 10 to
            // 15. A null getter or an empty formatted string leaves that part as an empty string.
            if (data.getItemUseBeginTime() == null) {
            } else {
                String bt = DisplayUtil.stampToDate(data.getItemUseBeginTime());
                if (!bt.equalsIgnoreCase("")) {
                    // substring(10, 16) needs the formatted string to be at least 16 characters
                    // long whenever it is not empty.
                    BeginTime = bt.substring(10, 16);
                }

            }
            if (data.getItemUseBeginTime2() == null) {
            } else {
                String bt2 = DisplayUtil.stampToDate(data.getItemUseBeginTime2());
                if (!bt2.equalsIgnoreCase("")) {
                    BeginTime2 = bt2.substring(10, 16);
                }

            }
            if (data.getItemUseEndTime() == null) {
            } else {
                String et = DisplayUtil.stampToDate(data.getItemUseEndTime());
                if (!et.equalsIgnoreCase("")) {
                    EndTime = et.substring(10, 16);
                }

            }
            if (data.getItemUseEndTime2() == null) {
            } else {
                String et2 = DisplayUtil.stampToDate(data.getItemUseEndTime2());
                if (!et2.equalsIgnoreCase("")) {
                    EndTime2 = et2.substring(10, 16);
                }

            }
            // The use-time row appears if any of the four times is set. The second range is added
            // only when getItemUseBeginTime2() is non-null, joined to the first by a separator.
            if (data.getItemUseBeginTime() == null && data.getItemUseBeginTime2() == null && data.getItemUseEndTime() == null && data.getItemUseEndTime2() == null) {
                use_time_title_content.setVisibility(View.GONE);
            } else {
                use_time_title_content.setVisibility(View.VISIBLE);
                if (data.getItemUseBeginTime2() == null) {
                    String timeline = BeginTime + "-" + EndTime;
                    use_time.setText(timeline);
                } else {
                    String timeline = BeginTime + "-" + EndTime + "至" + BeginTime2 + "-" + EndTime2;
                    use_time.setText(timeline);
                }

            }
            // Appointment items show how many hours ahead they must be booked. Other items show a
            // fixed no-booking text.
            if (data.isItemIsAppointment()) {
                String timeline = String.format("提前%s小时预约", String.valueOf(data.getItemAppointmentTime()));
                appointment.setText(timeline);
            } else {
                String timeline = "无需预约";
                appointment.setText(timeline);
            }
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);

        // Request 1000 is the WifiDelegate screen started when there was no network. On success it
        // retries getData, or reopens that screen if there is still no connection.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            if (ToastUtil.getInstance().isNetworkAvailable(getContext())) {
                // 有网络
                getData();
            } else {
                // 无网络
                ((MyPlanetPowerDelegate) getParentFragment()).startForResult(WifiDelegate.newInstance(), 1000);
            }
        } else if (requestCode == 11111 && resultCode == RESULT_OK) {
            // Request 11111 only rebinds the rows that are already loaded. It does not fetch data
            // again.
            mMenuAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Fresco must be initialised before any row binds, because createMenuItemAdapter builds Drawee
     * controllers for every item image.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void initData(Bundle savedInstanceState) {

        Fresco.initialize(getContext());
        if (ToastUtil.getInstance().isNetworkAvailable(getContext())) {
            // 有网络
            getData();
        } else {
            // 无网络
            ((MyPlanetPowerDelegate) getParentFragment()).startForResult(WifiDelegate.newInstance(), 1000);
        }
    }

    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    @Override
    protected void init() {
        setSwipeBackEnable(false);
        mRcyMenu.setLayoutManager(new LinearLayoutManager(getActivity()));
        mMenuAdapter = createMenuAdapter();
        mRcyMenu.setAdapter(mMenuAdapter);
        mRcyMenu.setNestedScrollingEnabled(true);
        mRefreshLayout.setEnableRefresh(false);
        initSmartRefreshLayout();
        initRxbus();
    }

    public void initRxbus() {
        mDisposable = new CompositeDisposable();
        // Bus subscriptions are collected in mDisposable so onDestroy can dispose them. Otherwise
        // this listener would keep calling getData after the fragment is gone.
        Disposable disposable = RxBus.get().toObservable(SocketTypeBean.class)
                .subscribe(new Consumer<SocketTypeBean>() {
                    @Override
                    public void accept(@NonNull SocketTypeBean o) throws Exception {

                        // Type 66 reloads from the first page, so the refetch goes through the
                        // replace branch.
                        if (o.getType() == 66) {
                            currentPage = 1;
                            getData();
                        }
                    }
                });
        mDisposable.add(disposable);
    }

    private void initSmartRefreshLayout() {
        mRefreshLayout.setEnableScrollContentWhenLoaded(true); //加载更多时是否滚动 Content
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more raises the page first and then fetches it. If the fetch fails,
                // onFailure rolls the number back, so the next attempt asks for the same page.
                currentPage++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                currentPage = 1;
                getData();
            }
        });
    }

    public void getData() {
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("current", currentPage);
        // Fixed page size of 20 and request type 1. The latitude and longitude are added only when
        // LocationUtils returns a location.
        treeMap.put("size", 20);
        treeMap.put("type", 1);
        treeMap.put("loginToken", LocalDataManager.getInstance().getToken());
        LocationUtils locationUtils = LocationUtils.getInstance(getContext());
        Location location = locationUtils.showLocation();
        if (location != null) {
            treeMap.put("latitude", String.valueOf(location.getLatitude()));
            treeMap.put("longitude", String.valueOf(location.getLongitude()));
        }
        RequestBody body = StarHttp.getRequestBody(treeMap);
        String sign = StarHttp.getSign(treeMap);
        // The call shows a progress dialog while it runs. ResultTransformer.transformer(0) lets
        // only results that reach onSuccess or onFailure through.
        StarHttp.getService().getPlanetPowerUnUse(sign, body)
                .compose(new DialogTransformer(getContext()).transformer())
                .compose(ResultTransformer.transformer(0))
                .subscribe(new BaseObserver<PlanetPowerUnUseResultBean>(_mActivity) {
                    @Override
                    protected void onSuccess(PlanetPowerUnUseResultBean bean) {
                        List<PlanetPowerUnUseResultBean.RecordsEntity> newdata = new ArrayList<PlanetPowerUnUseResultBean.RecordsEntity>();
                        if (currentPage == 1) {

                            // An empty first page clears the rows and switches the loading layout
                            // to its empty view. The empty layout is set first, and then the GIF
                            // and the message views are looked up from the fragment's view to fill
                            // them.
                            if (bean.getRecords().size() == 0) {
                                mMenuAdapter.clear();
                                mLoadingLayout.setEmpty(R.layout._loading_rocket_layout_loading);

                                ImageView gif = getView().findViewById(R.id.iv_gif);
                                // The GIF is loaded only while a Context is attached, since
                                // Glide.with needs one.
                                if (getContext() != null) {
                                    Glide.with(getContext())
                                            .load(R.drawable.null_evaluate)
                                            .into(gif);
                                }

                                TextView content_null = getView().findViewById(R.id.content_null);
                                content_null.setText("暂无待使用的商家哦");
                                mLoadingLayout.showEmpty();
                            } else {
                                // A non-empty first page replaces everything. The adapter is
                                // cleared and refilled, DataList becomes a new list of the same
                                // records in the same order, and the no-more-data state from an
                                // earlier last page is reset.
                                mMenuAdapter.clear();
                                mTotal = bean.getTotal();
                                ListBean.clear();
                                DataList = new ArrayList<>(bean.getRecords());
                                mMenuAdapter.addAll(bean.getRecords());
                                mLoadingLayout.showContent();
                                mRefreshLayout.resetNoMoreData();
                                mRefreshLayout.finishRefresh();
                            }
                        } else {
                            mTotal = bean.getTotal();
                            // Each record of a later page is either merged into the last shown row
                            // or queued in newdata. For example, if row 19 has member id 7 and the
                            // new page starts with id 7 and two items, those two items are added
                            // to row 19's item list and row 19 is rebound. Records with other ids
                            // are appended as new rows.
                            for (int j = 0; j < bean.getRecords().size(); j++) {
                                // DataList must be non-empty here. Its last record is the last row
                                // shown and is compared by member id with each new record.
                                if (bean.getRecords().get(j).getMainDTO().getMemberId() == DataList.get(DataList.size() - 1).getMainDTO().getMemberId()) {
                                    // The loop only acts when i is the last index, so the merge
                                    // always targets the final row in DataList.
                                    for (int i = 0; i < DataList.size(); i++) {
                                        if (DataList.size() - 1 == i) {

                                            // itemBean is the list returned by getItemList() for
                                            // the last shown record. The new record's items are
                                            // added to that list, and notifyItemChanged(i) redraws
                                            // the row from it.
                                            itemBean = DataList.get(DataList.size() - 1).getItemList();
                                            for (int k = 0; k < bean.getRecords().get(j).getItemList().size(); k++) {
                                                itemBean.add(bean.getRecords().get(j).getItemList().get(k));
                                            }
                                            PlanetPowerUnUseResultBean.RecordsEntity recordsEntity = new PlanetPowerUnUseResultBean.RecordsEntity();
                                            recordsEntity.setItemList(itemBean);
                                            recordsEntity.setMainDTO(bean.getRecords().get(j).getMainDTO());
                                            mMenuAdapter.notifyItemChanged(i);

                                        }
                                    }
                                } else {
                                    // Records with a different member id keep their server order
                                    // in newdata. After this loop they go to both DataList and the
                                    // adapter, so positions in the two stay the same.
                                    newdata.add(bean.getRecords().get(j));
                                }
                            }
                            // After appending, DataList holds every record shown.
                            DataList.addAll(newdata);
                            mMenuAdapter.addAll(newdata);
                            mRefreshLayout.finishLoadmore();
                        }
                        // Once the current page reaches the page count, load-more reports no more
                        // data, and the footer becomes a CustomRefreshFooter with empty text.
                        if (bean.getPages() <= currentPage) {
                            // Load-more stays off while the content does not fill the screen, so a
                            // short last page does not trigger another request.
                            mRefreshLayout.setEnableLoadmoreWhenContentNotFull(false);
                            mRefreshLayout.finishLoadmoreWithNoMoreData();
                            mRefreshLayout.setRefreshFooter(new CustomRefreshFooter(getActivity(), ""));

                        }

                    }

                    @Override
                    protected void onFailure(int errCode, String errMsg) {
                        super.onFailure(errCode, errMsg);
                        // Only a failed load-more is rolled back. A failed first page leaves
                        // currentPage at 1 and the refresh layout as it was.
                        if (currentPage > 1) {
                            currentPage--;
                            mRefreshLayout.finishLoadmore(false);
                        }
                    }
                });
    }

    /**
     * Fetches one item's detail and shows it in a popup anchored to the bottom of the tapped view.
     * MemberId and itemId go into the service call but not into the signed map.
     */
    public void getDetail(View v, int activityType, int type, int itemId, int MemberId) {
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("activityType", activityType);
        treeMap.put("type", type);
        // The login token is sent only when one is stored, so a signed-out request carries just
        // activityType and type.
        if (!LocalDataManager.getInstance().getToken().equalsIgnoreCase("")) {
            treeMap.put("loginToken", LocalDataManager.getInstance().getToken());
        }
        RequestBody body = StarHttp.getRequestBody(treeMap);
        String sign = StarHttp.getSign(treeMap);
        StarHttp.getService().getDetail(MemberId, itemId, sign, body)
                .compose(new DialogTransformer(getContext()).transformer())
                .compose(ResultTransformer.transformer(0))
                .subscribe(new BaseObserver<getDetailResultBean>(_mActivity) {
                    @Override
                    protected void onSuccess(getDetailResultBean bean) {
                        // Posts refreshBean(11111) on the bus for any successful detail call,
                        // before the popup is built.
                        RxBus.get().post(new refreshBean(11111));

                        if (bean != null) {
                            // A new popup is built only when none is open. A second tap while one
                            // is showing is ignored, because popupCars is cleared only on dismiss.
                            if (popupCars == null) {
                                initPopupCars(bean);
                                popupCars.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                            }

                        }
                    }
                });
    }


    @Override
    protected void titleLeft() {
    }

    @Override
    protected void titleRight() {
    }

    /**
     * Converts dp to pixels using the display density, rounded. For example, 8 dp at density 2.75
     * gives 22 px.
     */
    private int dpToPx(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }


    /**
     * Makes the adapter for one row's nested items. MemberId and MemberLogo are captured per row,
     * so taps on an item send the member of the row that owns it.
     */
    private CommonAdapter<PlanetPowerUnUseResultBean.RecordsEntity.ItemListEntity> createMenuItemAdapter(int MemberId, String MemberLogo) {
        return new CommonAdapter<PlanetPowerUnUseResultBean.RecordsEntity.ItemListEntity>(getActivity(), R.layout.item_planet_menu_item) {
            @Override
            protected void convert(ViewHolder holder, final PlanetPowerUnUseResultBean.RecordsEntity.ItemListEntity bean, int position) {

                // Items alternate between two layouts in the same view: even positions show the
                // song_true block and odd positions show song_false. For example, items 0 and 2
                // use the first block and item 1 uses the second. Both blocks bind the same fields
                // and the same two click actions.
                int position_id = position % 2;
                if (position_id == 0) {
                    holder.setVisible(R.id.song_true, true);
                    holder.setVisible(R.id.song_false, false);
                    SimpleDraweeView draweeView1 = (SimpleDraweeView) holder.getView(R.id.shop_image);
                    Uri uri1 = null;
                    // A null image leaves the URI null, so the controller is built without a
                    // source and no image is loaded.
                    if (bean.getImage() != null) {
                        uri1 = Uri.parse(bean.getImage());
                    }
                    DraweeController controller1 = Fresco.newDraweeControllerBuilder()
                            .setUri(uri1)
                            .setAutoPlayAnimations(true)// webp格式使用
                            .build();
                    draweeView1.setController(controller1);


                    holder.setText(R.id.label_true, String.format("%s特权", bean.getActivityName()));
                    final TextView mNumber = (TextView) holder.getView(R.id.number_true);
                    mNumber.setText(String.valueOf(bean.getNumber()));
                    holder.setText(R.id.shop_name_true, bean.getName());
                    String price = DisplayUtil.DoubleToString(bean.getPrice());
                    holder.setText(R.id.price_true, String.format("%s", price));

                    holder.setText(R.id.number_true, String.format("%s份", String.valueOf(bean.getNumber())));
                    // Tapping the item body requests its detail through getDetail, which opens the
                    // popup once the detail arrives.
                    holder.setOnClickListener(R.id.song_true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getDetail(v, bean.getActivityType(), bean.getType(), bean.getItemId(), MemberId);
                        }
                    });


                    // The use button starts verificationPayDelegate in the parent with mode 2 and
                    // the item's identifiers, its count, the row's member logo and the item name.
                    holder.setOnClickListener(R.id.use_true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((MyPlanetPowerDelegate) getParentFragment()).start(verificationPayDelegate.newInstance(2, bean.getActivityType(), bean.getItemId(), bean.getNumber(), bean.getType(), MemberLogo, bean.getName()));
                        }
                    });
                } else {
                    holder.setVisible(R.id.song_true, false);
                    holder.setVisible(R.id.song_false, true);
                    SimpleDraweeView draweeView2 = (SimpleDraweeView) holder.getView(R.id.shop_image_false);
                    Uri uri2 = null;
                    if (bean.getImage() != null) {
                        uri2 = Uri.parse(bean.getImage());
                    }
                    DraweeController controller2 = Fresco.newDraweeControllerBuilder()
                            .setUri(uri2)
                            .setAutoPlayAnimations(true)// webp格式使用
                            .build();
                    draweeView2.setController(controller2);
                    holder.setText(R.id.label_false, String.format("%s特权", bean.getActivityName()));
                    holder.setText(R.id.shop_name_false, bean.getName());
                    holder.setText(R.id.price_false, String.format("%s", DisplayUtil.DoubleToString(bean.getPrice())));
                    holder.setText(R.id.number_false, String.format("%s份", String.valueOf(bean.getNumber())));
                    holder.setOnClickListener(R.id.song_false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getDetail(v, bean.getActivityType(), bean.getType(), bean.getItemId(), MemberId);
                        }
                    });
                    holder.setOnClickListener(R.id.use_false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((MyPlanetPowerDelegate) getParentFragment()).start(verificationPayDelegate.newInstance(2, bean.getActivityType(), bean.getItemId(), bean.getNumber(), bean.getType(), MemberLogo, bean.getName()));
                        }
                    });

                }

            }
        };
    }

    /**
     * Shared field reassigned on every outer bind. Each nested RecyclerView gets its own new
     * adapter at the end of convert, so the field only points to the one made last.
     */
    private CommonAdapter<PlanetPowerUnUseResultBean.RecordsEntity.ItemListEntity> mMenuItemAdapter;

    /**
     * Scratch list shared by all rows. It is cleared and refilled with the first itemNumber items
     * whenever a long row is bound collapsed.
     */
    List<PlanetPowerUnUseResultBean.RecordsEntity.ItemListEntity> songItemList = new ArrayList<>();
    List<PlanetPowerUnUseResultBean.RecordsEntity.ItemListEntity> songItemBean = new ArrayList<>();
    /**
     * Set during one outer bind and read straight away to pick the arrow image. It carries no
     * meaning between binds.
     */
    private boolean IsUpOrDown = false;
    private boolean IsClicked = false;
    /**
     * Tracks expanded rows by object identity, not by equals. Two records with equal fields expand
     * separately, and a first-page reload, which supplies new objects, starts with every row
     * collapsed.
     */
    private final Set<PlanetPowerUnUseResultBean.RecordsEntity> expandedRows =
            Collections.newSetFromMap(new IdentityHashMap<PlanetPowerUnUseResultBean.RecordsEntity, Boolean>());
    private int setCount = 3;


    /**
     * Makes the adapter for the outer list. Each bind sets the header, creates a new nested item
     * adapter, and shows either every item or the first itemNumber items depending on
     * expandedRows.
     */
    private CommonAdapter<PlanetPowerUnUseResultBean.RecordsEntity> createMenuAdapter() {
        return new CommonAdapter<PlanetPowerUnUseResultBean.RecordsEntity>(getActivity(), R.layout.item_planet_menu_list) {
            @Override
            protected void convert(ViewHolder holder, final PlanetPowerUnUseResultBean.RecordsEntity bean, final int position) {

                Log.d("position5656", String.valueOf(mTotal - 1) + "==" + String.valueOf(position));
                // Only the row at index mTotal - 1 shows the trailing blank. For example, with
                // mTotal 45 it is row 44, which is on screen only once every page is loaded.
                if ((mTotal - 1) == position) {
                    holder.setVisible(R.id.last_blank, true);
                } else {
                    holder.setVisible(R.id.last_blank, false);
                }
                // StringUtils.isSpace treats null or blank distances as missing, and then hides
                // both the distance text and its icon.
                if (StringUtils.isSpace(bean.getMainDTO().getDistance())) {
                    holder.setVisible(R.id.head_distance, false);
                    holder.setVisible(R.id.location_icon, false);
                } else {
                    holder.setVisible(R.id.head_distance, true);
                    holder.setVisible(R.id.location_icon, true);
                    holder.setText(R.id.head_distance, bean.getMainDTO().getDistance());
                }
                // A null member name is replaced with a fixed placeholder text, so the header is
                // never left empty.
                holder.setText(R.id.head_name, bean.getMainDTO().getMemberName() == null ? "商家名称" : bean.getMainDTO().getMemberName());

                holder.setOnClickListener(R.id.head, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This bounds check keeps the lookup inside DataList. get(0) also requires
                        // that record to have at least one item.
                        if (position < DataList.size()) {

                            ((MyPlanetPowerDelegate) getParentFragment()).start(LoadingDelegate.newInstance(bean.getMainDTO().getMemberId(), 1, 300, DataList.get(position).getItemList().get(0).getActivityId()), 99);
                        }

                    }
                });

                // The nested list turns off its own nested scrolling, so it scrolls with the outer
                // RecyclerView instead of on its own.
                RecyclerView recyclerViewItem = (RecyclerView) holder.getView(R.id.recyclerView);

                recyclerViewItem.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerViewItem.setNestedScrollingEnabled(false);
                mMenuItemAdapter = createMenuItemAdapter(bean.getMainDTO().getMemberId(), bean.getMainDTO().getMemberLogo());

                if (bean.getItemList() != null) {
                    // A row shows all of its items while it is in expandedRows.
                    if (expandedRows.contains(bean)) {
                        IsUpOrDown = true;
                        //展开
                        mMenuItemAdapter.addAll(bean.getItemList());
                    } else {
                        // A collapsed row with more than itemNumber items shows only the first
                        // itemNumber and the down arrow. For example, 5 items show 3, while a row
                        // with 3 or fewer shows them all with the up arrow.
                        if (bean.getItemList().size() > itemNumber) {
                            songItemList.clear();
                            IsUpOrDown = false;
                            for (int j = 0; j < itemNumber; j++) {
                                songItemList.add(bean.getItemList().get(j));
                            }
                            mMenuItemAdapter.addAll(songItemList);
                        } else {
                            IsUpOrDown = true;
                            mMenuItemAdapter.addAll(bean.getItemList());
                        }

                    }

                }
                // The toggle is shown only when the row has more than itemNumber items, so short
                // rows have nothing to expand.
                holder.setVisible(R.id.image_title, bean.getItemList() != null && bean.getItemList().size() > itemNumber ? true : false);

                if (IsUpOrDown) {
                    holder.setImage(R.id.image, R.drawable.up);
                    holder.setImage(R.id.image_icon, R.drawable.up);
                } else {
                    holder.setImage(R.id.image, R.drawable.down);
                    holder.setImage(R.id.image_icon, R.drawable.down);
                }

                holder.setOnClickListener(R.id.image_title, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // lastTime is shared by every row, so a tap on any toggle within one
                        // second of another toggle tap is ignored, even on a different row.
                        long nowTime = System.currentTimeMillis();
                        if (nowTime - lastTime < 1000) { //如果在两次点击事件时间小于特定值(这里是1000毫秒)则不处理事件,防止快速点击处理多次发生
                            return;
                        }
                        lastTime = nowTime;
                        if (position < DataList.size()) {

                            // setCount and itemNumber are both 3, so the toggle reacts only on
                            // rows where it is visible. It adds or removes this row in expandedRows
                            // and rebinds only this row.
                            if (DataList.get(position).getItemList().size() > setCount) {
                                if (expandedRows.contains(DataList.get(position))) {
                                    expandedRows.remove(DataList.get(position));
                                } else {
                                    expandedRows.add(DataList.get(position));
                                }
                                mMenuAdapter.notifyItemChanged(position);

                            }
                        }
                    }
                });


                recyclerViewItem.setAdapter(mMenuItemAdapter);
                recyclerViewItem.setNestedScrollingEnabled(false);
            }
        };
    }

    /**
     * Number of items a collapsed row shows. It must stay equal to setCount, or the toggle's
     * visibility and its click test would disagree.
     */
    private int itemNumber = 3;
    /**
     * Time in milliseconds of the last accepted toggle tap. It starts at 0, so the first tap
     * always passes the one-second check.
     */
    private long lastTime = 0;
}
