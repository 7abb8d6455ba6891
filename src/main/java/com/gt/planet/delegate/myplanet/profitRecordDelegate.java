/*
 * Shows a paged list of profit records grouped by month, with a popup filter for a date range and
 * one of two record types. initData checks the network and, after a 300 ms delay, asks for page 1
 * with no filter; with no network it opens WifiDelegate and onFragmentResult retries.
 * getIntegrateData signs and posts the request for `currentPage`, then merges each page into
 * `records`. obtainDataList rebuilds month groups from those records for PatrolGroupAdapter. The
 * refresh layout and the popup's confirm button set `currentPage` before each call, and failures
 * roll it back.
 */
package com.gt.planet.delegate.myplanet;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Lifecycle;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import com.gt.planet.R;
import com.gt.planet.bean.StarPassBean;
import com.gt.planet.bean.result.IntegralRecordResultBean;
import com.gt.planet.bean.result.ProfitResultBean;
import com.gt.planet.delegate.home.other.WifiDelegate;
import com.gt.planet.net.StarHttp;
import com.gt.planet.othercontrol.picktime.PickTimeView;
import com.gt.planet.othercontrol.smart.CustomRefreshFooter;
import com.gt.planet.othercontrol.smart.CustomRefreshHeader;
import com.gt.planet.othercontrol.suspend.ExpandGroupItemEntity;
import com.gt.planet.othercontrol.suspend.PatrolGroupAdapter;
import com.gt.planet.othercontrol.suspend.PatrolItem;
import com.gt.planet.othercontrol.suspend.PinnedHeaderItemDecoration;
import com.gt.planet.utils.CommonMethod;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.TimeUtils;
import com.gt.planet.utils.util;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.BarUtils;
import cydezo.com.paperplane.utils.commonutil.ToastUtil;
import cydezo.com.paperplane.view.LoadingLayout;
import cydezo.com.paperplane.view.list.adapter.CommonAdapter;
import cydezo.com.paperplane.view.viewPage.CommonViewPagerAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TreeMap;

import okhttp3.RequestBody;

/**
 * The overridden hooks come from PlaneDelegate. The success callback of getIntegrateData uses
 * `mAdapter`, `mRefreshLayout` and `mLoadingLayout`, so init must have bound and built these
 * before the first response arrives.
 */
public class profitRecordDelegate extends PlaneDelegate {
    @BindView(R.id.recycler_order_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Receives the grouped list from obtainDataList. Each setData call hands it a list rebuilt
     * from all of `records`, not just the latest page.
     */
    private PatrolGroupAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private PopupWindow popupwindow;
    SimpleDateFormat sdfDate;
    private double integrate;
    /**
     * The filter popup built once in initpopupWindow and shown from OnClicked. Its listeners hold
     * the pending filter in `startLong`, `endLong`, `DialogType` and `IsAddTime` until confirm.
     */
    private PopupWindow mPopWindow;
    private CommonAdapter<IntegralRecordResultBean.RecordsBean> mMenuAdapter;
    private CommonViewPagerAdapter<StarPassBean> mViewPagerAdapter;
    private int mType;
    @BindView(R.id.loadingLayout)
    LoadingLayout mLoadingLayout;
    private boolean IsintegralType = false;
    /**
     * The 1-based page sent as "current". Load-more increments it before the request, refresh and
     * confirm reset it to INITIAL_PAGE, and a failed load-more decrements it again.
     */
    private int currentPage = 1;
    /**
     * Blank finals assigned in the instance initializer below: 50 records per page, and page 1 as
     * the first page.
     */
    private final int PAGE_SIZE, INITIAL_PAGE;
    @BindView(R.id.main_content)
    RelativeLayout main_content;
    @BindView(R.id.mtitle)
    RelativeLayout mTitle;
    @BindView(R.id.select)
    TextView select;
    /**
     * Record type of the last request, reused by load-more. 0 means no type filter, so the key is
     * left out. 1 and 2 are the two choices in the popup.
     */
    private int type;
    /**
     * Every record received since the last first-page load. The adapter's data is rebuilt from
     * this whole list on each success, so a later page is appended here, not to the adapter.
     */
    List<ProfitResultBean.RecordsEntity> records = new ArrayList<>();
    /**
     * Chooses which date field the picker writes to: true for the start field, false for the end
     * field.
     */
    private boolean IsStart = false;

    /**
     * Millis picked in the popup, where 0 means not set. They stay pending until confirm sends
     * them and resets them.
     */
    private long startLong = 0, endLong = 0;
    /**
     * The date range of the last request, reused with `type` when the next page is loaded.
     */
    private long filterStart = 0, filterEnd = 0;
    /**
     * Type chosen in the popup: 0 for none, 1 for the use_return button, 2 for the sale_card
     * button. Confirm does not clear it, so a later confirm repeats the choice unless reset or the
     * title area is tapped.
     */
    private int DialogType = 0;
    /**
     * Set when either date field is tapped. Confirm sends `startLong` and `endLong` only while
     * this is true, and otherwise asks for no date range.
     */
    private boolean IsAddTime = false;


    {
        // Runs before the constructor body, which Java requires for blank finals not assigned in a
        // constructor.
        PAGE_SIZE = 50;
        INITIAL_PAGE = 1;
    }

    public static profitRecordDelegate newInstance() {
        // The arguments Bundle is empty, so the fragment reads no arguments.
        Bundle args = new Bundle();
        profitRecordDelegate fragment = new profitRecordDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Object setLayout() {
        return R.layout.profit_record_delegate;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData(Bundle savedInstanceState) {
        util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(), R.color.transparent), false);
        // The status bar is made transparent, so the title is padded by its height in pixels to
        // keep it below the bar.
        height = BarUtils.getStatusBarHeight(getContext());
        mTitle.setPadding(0, height, 0, 0);
        if (ToastUtil.getInstance().isNetworkAvailable(getContext())) {
            // The first request is delayed by 300 ms. isAdded skips it if the fragment has been
            // removed in the meantime, when getContext and getResources would no longer be usable.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) {
                        getIntegrateData(0, 0, 0);
                    }
                }
            }, 300);

        } else {
            cls = profitRecordDelegate.class;
            // Request code 1000 is the one onFragmentResult checks before retrying the load.
            startForResult(WifiDelegate.newInstance(), 1000);
        }
    }

    int height;

    @Override
    protected void init() {
        // Stores -1 under the key "integral_select" through Hawk each time init runs.
        Hawk.put("integral_select", -1);
        // Formats the picker's millis as the text shown in the start and end fields.
        sdfDate = new SimpleDateFormat("yyyy-MM-dd");
        mRecyclerView.setLayoutManager(mLayoutManager = new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new PinnedHeaderItemDecoration());
        // The adapter is created here, before the refresh listener and the popup that can start
        // requests are set up.
        initRecycle();
        initSmartRefreshLayout();
        initpopupWindow();
    }

    @Override
    protected void titleLeft() {

    }

    @Override
    protected void titleRight() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.back, R.id.tweeter_time})
    public void OnClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                this.getActivity().onBackPressed();
                break;
            case R.id.tweeter_time:
                select.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.up, 0);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // On API 24 and above the height is set to the content minus the title, for
                    // example 1800 − 200 = 1600 px. Below that it keeps the MATCH_PARENT set in
                    // initpopupWindow.
                    mPopWindow.setHeight(main_content.getHeight() - mTitle.getHeight());
                    mPopWindow.showAtLocation(select, Gravity.BOTTOM, 0, 0);
                } else {
                    mPopWindow.showAtLocation(select, Gravity.BOTTOM, 0, 0);
                }
                break;
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only a RESULT_OK return for request 1000 retries. If the network is still down,
        // WifiDelegate opens again; any other result leaves the screen without a request.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            if (ToastUtil.getInstance().isNetworkAvailable(getContext())) {
                getIntegrateData(0, 0, 0);
            } else {
                startForResult(WifiDelegate.newInstance(), 1000);
            }
        }
    }

    @SuppressLint("CheckResult")
    public void getIntegrateData(long StartTime, long EndTime, final int type) {
        // The arguments are saved so that load-more can repeat the same filter for the next page.
        this.type = type;
        filterStart = StartTime;
        filterEnd = EndTime;
        // A TreeMap keeps the keys sorted, so getSign and getRequestBody both see the keys in the
        // same order.
        TreeMap<Object, Object> map = new TreeMap<>();
        // A zero start or end time means no bound, so the key is left out, not sent as 0.
        if (StartTime != 0) {
            map.put("beginTime", StartTime);
        }

        if (EndTime != 0) {
            map.put("endTime", EndTime);
        }
        if (type != 0) {
            map.put("type", type);
        }
        map.put("loginToken", LocalDataManager.getInstance().getToken());
        map.put("current", currentPage);
        map.put("size", PAGE_SIZE);
        // The sign and the body are built from the same finished map, so every put has to come
        // before these two lines.
        String sign = StarHttp.getSign(map);
        RequestBody requestBody = StarHttp.getRequestBody(map);
        // The call runs on the io scheduler and delivers on the main thread. AutoDispose ends the
        // subscription at ON_DESTROY, so the callbacks below do not run after the fragment is
        // destroyed.
        StarHttp.getService()
                .profitAll(sign, requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(
                        new DialogTransformer(getContext()).transformer())
                .compose(ResultTransformer.transformer(0))
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<ProfitResultBean>(_mActivity) {
                    @Override
                    protected void onSuccess(ProfitResultBean bean) {
                        // A first-page response replaces the list. A later page is appended in the
                        // else branch.
                        if (currentPage == INITIAL_PAGE) {
                            if (bean != null) {
                                if (bean.getRecords().size() > 0) {
                                    // Each of the three type branches clears `records` and the
                                    // adapter data, copies in this page and rebuilds the groups.
                                    // Any other type value leaves the list as it was but still
                                    // shows content.
                                    if (type == 0) {
                                        if (mAdapter.getData() != null) {
                                            mAdapter.getData().clear();
                                        }
                                        if (records.size() > 0) {
                                            records.clear();

                                        }

                                        for (int i = 0; i < bean.getRecords().size(); i++) {
                                            records.add(bean.getRecords().get(i));

                                        }
                                        mAdapter.setData(obtainDataList(records, records.size()));
                                    } else if (type == 1) {
                                        if (records.size() > 0) {
                                            records.clear();
                                        }
                                        for (int i = 0; i < bean.getRecords().size(); i++) {
                                            records.add(bean.getRecords().get(i));
                                        }

                                        if (mAdapter.getData() != null) {
                                            mAdapter.getData().clear();
                                        }
                                        mAdapter.setData(obtainDataList(records, records.size()));
                                    } else if (type == 2) {
                                        if (records.size() > 0) {
                                            records.clear();
                                        }
                                        for (int i = 0; i < bean.getRecords().size(); i++) {
                                            records.add(bean.getRecords().get(i));
                                        }
                                        if (mAdapter.getData() != null) {
                                            mAdapter.getData().clear();
                                        }
                                        mAdapter.setData(obtainDataList(records, records.size()));
                                    }
                                    if (mLoadingLayout != null) {
                                        mLoadingLayout.showContent();
                                    }

                                } else {
                                    // Both cases are empty, so the type has no effect on the empty
                                    // state.
                                    if (type != 0) {
                                        switch (type) {
                                            case 1:

                                                break;
                                            case 2:

                                                break;
                                        }
                                    }
                                    // The empty state swaps in a layout, finds its image and text
                                    // through getView(), loads the empty_search image with Glide
                                    // and sets the message. Then it shows that state.
                                    mLoadingLayout.setEmpty(R.layout._loading_rocket_layout_loading);
                                    final ImageView imageview = getView().findViewById(R.id.iv_gif);
                                    if (getContext() != null) {
                                        Glide.with(getContext()).load(R.drawable.empty_search).into(imageview);
                                    }
                                    ViewGroup.LayoutParams layoutParams = imageview.getLayoutParams();
                                    // These sizes are raw pixels, not dp, so the image's physical
                                    // size varies with screen density.
                                    layoutParams.width = 154;
                                    layoutParams.height = 130;
                                    imageview.setLayoutParams(layoutParams);
                                    TextView textView = getView().findViewById(R.id.content_null);
                                    textView.setText("暂无相关搜索数据");
                                    mLoadingLayout.showEmpty();

                                }

                            }
                            // resetNoMoreData clears a no-more-data state left by an earlier last
                            // page, so load-more works again after a refresh or a new filter. This
                            // runs even when the bean is null.
                            mRefreshLayout.resetNoMoreData();
                            mRefreshLayout.finishRefresh();

                        } else {
                            // For a later page the records are appended, and the groups are
                            // rebuilt from the whole list. For example, page 2 of 50 records makes
                            // 100 records, which are regrouped so that a month split across pages
                            // forms one group.
                            if (type == 0) {
                                for (int i = 0; i < bean.getRecords().size(); i++) {
                                    records.add(bean.getRecords().get(i));

                                }
                                mAdapter.setData(obtainDataList(records, records.size()));
                            } else if (type == 1) {
                                for (int i = 0; i < bean.getRecords().size(); i++) {
                                    records.add(bean.getRecords().get(i));
                                }

                                if (mAdapter.getData() != null) {
                                    mAdapter.getData().clear();
                                }
                                mAdapter.setData(obtainDataList(records, records.size()));
                            } else if (type == 2) {
                                for (int i = 0; i < bean.getRecords().size(); i++) {
                                    records.add(bean.getRecords().get(i));
                                }

                                if (mAdapter.getData() != null) {
                                    mAdapter.getData().clear();
                                }
                                mAdapter.setData(obtainDataList(records, records.size()));
                            }
                            // Ends the load-more animation and puts back the "加载中" footer text, in
                            // case a no-more footer was set earlier.
                            mRefreshLayout.finishLoadmore();
                            mRefreshLayout.setRefreshFooter(new CustomRefreshFooter(getActivity(), "加载中"));
                        }
                        // Once the server's page count is reached, load-more stops. For example,
                        // pages 3 with `currentPage` 3 sets the no-more state and the footer with
                        // the bottom_name string. pages 0 on an empty first page also matches.
                        if (bean.getPages() <= currentPage) {
                            mRefreshLayout.setEnableLoadmoreWhenContentNotFull(false);
                            mRefreshLayout.finishLoadmoreWithNoMoreData();
                            mRefreshLayout.setRefreshFooter(new CustomRefreshFooter(getActivity(), getResources().getString(R.string.bottom_name)));
                        }

                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        // A failed first page only stops the refresh animation. A failed later
                        // page rolls `currentPage` back, so 3 becomes 2 and the next pull-up asks
                        // for page 3 again.
                        if (currentPage == INITIAL_PAGE) {
                            mRefreshLayout.finishRefresh();
                        } else {
                            currentPage--;
                            mRefreshLayout.finishLoadmore();
                        }
                    }
                });
    }

    /**
     * 筛选弹窗
     */
    private void initpopupWindow() {

        // Builds the popup view once and wires every listener. Confirm is the only path in the
        // popup that starts a request.
        View popupView = LayoutInflater.from(getContext()).inflate(R.layout.popuplayout_profit, null);
        TextView start_time = popupView.findViewById(R.id.start_time);
        TextView end_time = popupView.findViewById(R.id.end_time);
        TextView start_line = popupView.findViewById(R.id.start_line);
        TextView end_line = popupView.findViewById(R.id.end_line);
        PickTimeView pickDate = popupView.findViewById(R.id.pickDate);
        TextView reset = popupView.findViewById(R.id.reset);
        TextView confirm = popupView.findViewById(R.id.confirm);
        TextView sale_card = popupView.findViewById(R.id.sale_card);
        TextView use_return = popupView.findViewById(R.id.use_return);
        LinearLayout layout = popupView.findViewById(R.id.title);

        pickDate.setViewType(1);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar months start at 0, so 1 is added. Month and day below 10 get a leading zero:
        // month 3 becomes "03".
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String monthString, dayString;
        if (month < 10) {
            monthString = "0" + String.valueOf(month);
        } else {
            monthString = String.valueOf(month);
        }

        if (day < 10) {
            dayString = "0" + String.valueOf(day);
        } else {
            dayString = String.valueOf(day);
        }
        String NowTime = year + "-" + monthString + "-" + dayString;
        // `today` holds today's date with the current time of day. Its millis are the default for a
        // field's first tap and the position the picker returns to on reset.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.YEAR, year);
        today.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
        today.set(Calendar.DAY_OF_MONTH, day);
        // Tapping the title area closes the popup and clears every pending choice, as reset does,
        // but sends no request.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopWindow != null) {
                    mPopWindow.dismiss();
                    pickDate.setVisibility(View.GONE);
                }
                DialogType = 0;
                sale_card.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.line10));
                sale_card.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_333333));
                use_return.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.line10));
                use_return.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_333333));
                IsAddTime = false;
                end_time.setText("");
                start_time.setText("");
                start_line.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.line10));
                end_line.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.line10));
                startLong = 0;
                endLong = 0;
                pickDate.setTimeMillis(today.getTimeInMillis());
            }
        });
        //消费返佣
        use_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks type 1 and swaps the highlight from the other type button to this one.
                DialogType = 1;
                use_return.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.tweeter_profit));
                use_return.setTextColor(ContextCompat.getColor(getActivity(), R.color.tweeter_profit_text));
                sale_card.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.line10));
                sale_card.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_333333));
            }
        });
        //售卡分成
        sale_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks type 2, mirroring the use_return handler.
                DialogType = 2;
                sale_card.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.tweeter_profit));
                sale_card.setTextColor(ContextCompat.getColor(getActivity(), R.color.tweeter_profit_text));
                use_return.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.line10));
                use_return.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_333333));
            }
        });

        // Each picker change is written to the field chosen by `IsStart`, both as formatted text
        // and as millis.
        pickDate.setOnSelectedChangeListener(new PickTimeView.onSelectedChangeListener() {
            @Override
            public void onSelected(PickTimeView view, long timeMillis) {
                String Time = sdfDate.format(timeMillis);
                if (IsStart) {
                    start_time.setText(Time);
                    startLong = timeMillis;

                } else {
                    end_time.setText(Time);
                    endLong = timeMillis;
                }
            }
        });
        // The first tap fills the start field with today and moves the picker there. A later tap
        // puts the picker back on the date already chosen. The start underline is highlighted and
        // the end underline cleared.
        start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IsAddTime = true;
                IsStart = true;
                pickDate.setVisibility(View.VISIBLE);
                if (startLong > 0) {
                    pickDate.setTimeMillis(startLong);
                } else {
                    start_time.setText(NowTime);
                    startLong = today.getTimeInMillis();
                    pickDate.setTimeMillis(startLong);
                }
                start_line.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.yellow3));
                end_line.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.line10));
            }
        });
        // Mirrors the start handler for the end field and its underline.
        end_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                IsAddTime = true;
                IsStart = false;
                pickDate.setVisibility(View.VISIBLE);
                if (endLong > 0) {
                    pickDate.setTimeMillis(endLong);
                } else {
                    end_time.setText(NowTime);
                    endLong = today.getTimeInMillis();
                    pickDate.setTimeMillis(endLong);
                }
                start_line.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.line10));
                end_line.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.yellow3));
            }
        });
        //重置
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the type, both dates and the highlights, and moves the picker back to
                // today. The popup stays open and no request is sent.
                DialogType = 0;
                sale_card.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.line10));
                sale_card.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_333333));
                use_return.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.line10));
                use_return.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_333333));
                IsAddTime = false;
                end_time.setText("");
                start_time.setText("");
                start_line.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.line10));
                end_line.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.line10));
                startLong = 0;
                endLong = 0;
                pickDate.setTimeMillis(today.getTimeInMillis());
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A date range must be complete. If neither field has text, no range is needed. If
                // only the start is filled, the end-time toast shows, and the popup stays open
                // with its state kept.
                if (start_time.length() > 0 || end_time.length() > 0) {
                    if (start_time == null) {
                        ToastUtil.getInstance().showShortToastCenter("请选择开始时间");
                        return;
                    }

                    if (start_time.getText().toString().trim().length() == 0) {
                        ToastUtil.getInstance().showShortToastCenter("请选择开始时间");
                        return;
                    }
                    if (end_time == null) {
                        ToastUtil.getInstance().showShortToastCenter("请选择结束时间");
                        return;
                    }
                    if (end_time.getText().toString().trim().length() == 0) {
                        ToastUtil.getInstance().showShortToastCenter("请选择结束时间");
                        return;
                    }
                }
                // Sets page 1 before the call, because getIntegrateData reads `currentPage` into
                // the request.
                currentPage = INITIAL_PAGE;
                if (IsAddTime) {
                    getIntegrateData(startLong, endLong, DialogType);
                } else {
                    getIntegrateData(0, 0, DialogType);
                }
                // The fields are emptied after the request is sent; the filter in use lives on in
                // `filterStart`, `filterEnd` and `type`.
                end_time.setText("");
                start_time.setText("");
                start_line.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.line10));
                end_line.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.line10));
                // These are cleared, so the next confirm sends no date range unless a date field
                // is tapped again.
                IsAddTime = false;
                startLong = 0;
                endLong = 0;
                if (mPopWindow != null) {
                    mPopWindow.dismiss();
                    pickDate.setVisibility(View.GONE);
                }
            }
        });


        // The popup fills the screen. A background drawable together with outside-touchable and
        // focusable lets a tap outside or the back key close it.
        mPopWindow = new PopupWindow(popupView);
        mPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWindow.setBackgroundDrawable(new ColorDrawable());
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setFocusable(true);
        //动画效果
        mPopWindow.setAnimationStyle(R.style.AnimTopRight);
        // However the popup closes, the arrow on `select` goes back to pointing down.
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                select.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.set_down, 0);
                if (mPopWindow != null) {
                    mPopWindow.dismiss();
                }
            }
        });
    }


    private void initSmartRefreshLayout() {
        // Sets the custom header shown while refreshing.
        mRefreshLayout.setRefreshHeader(new CustomRefreshHeader(getActivity()));
        //设置加载数据时Footer跟随
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);
        // Keeps the footer attached to the list's end after a load finishes.
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        // A pull-to-refresh reloads page 1 with no date range and type 0. Load-more requests the
        // next page with the date range and type of the last request.
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                currentPage++;
                // The page is advanced before the call, and onFailure undoes this step if the
                // request fails.
                getIntegrateData(filterStart, filterEnd, profitRecordDelegate.this.type);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                currentPage = INITIAL_PAGE;
                // Because getIntegrateData saves its arguments, this also zeroes `filterStart`,
                // `filterEnd` and `type`, so later load-more pages are unfiltered too.
                getIntegrateData(0, 0, 0);
            }
        });

    }

    private void initRecycle() {
        // The adapter is created empty. The first successful response fills it through setData.
        mAdapter = new PatrolGroupAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Walks the first `size` records in order and opens a new group whenever a record's "yyyy-MM"
     * differs from the previous one. Records must be ordered so that a month's records are next to
     * each other; otherwise that month shows up in several groups. For example, March, March,
     * February gives a March group of 2 items and a February group of 1. A size of 0 returns an
     * empty list.
     */
    private List<ExpandGroupItemEntity> obtainDataList(List<ProfitResultBean.RecordsEntity> records, int size) {
        List<ExpandGroupItemEntity> expandGroupItemEntities = new ArrayList<>();
        ExpandGroupItemEntity expandGroupItemEntity = null;
        List<PatrolItem> patrolItemList = null;
        String index_time = "";
        boolean isGroup = true;
        String time = "";
        int groupCount = 0;
        // `year` and `month` hold today's year and month. They are joined as "yyyy-MM" to match
        // the format used for `recordMonth`.
        String year = TimeUtils.stampToDateyearMonthDay("yyyy");
        String month = TimeUtils.stampToDateyearMonthDay("MM");
        String currentMonth = year + "-" + month;
        for (int i = 0; i < size; i++) {
            // True only on the first pass, which allocates the first group and its item list.
            if (isGroup) {
                expandGroupItemEntity = new ExpandGroupItemEntity();
                patrolItemList = new ArrayList<>();
                isGroup = false;
            }
            time = records.get(i).getTime();
            String recordMonth, recordYear, recordMonthNum;
            recordMonth = CommonMethod.stampToDate(time, "yyyy-MM");
            recordYear = CommonMethod.stampToDate(time, "yyyy");
            recordMonthNum = CommonMethod.stampToDate(time, "MM");

            if (expandGroupItemEntity != null && patrolItemList != null) {
                // `index_time` starts empty, so the first record never matches here and always
                // opens a group.
                if (index_time.equalsIgnoreCase(recordMonth)) {
                    PatrolItem patrolItem = new PatrolItem();
                    patrolItem.setTime(CommonMethod.stampToDate(records.get(i).getTime()));
                    // A zero or negative profit amount is shown as 0.
                    if (records.get(i).getProfitMoney() > 0) {
                        patrolItem.setAcquiredIntegral(records.get(i).getProfitMoney());
                    } else {
                        patrolItem.setAcquiredIntegral(0);
                    }
                    // Type 1 gets the "消费返佣" label. Any other type gets "售卡分成".
                    if (records.get(i).getType() == 1) {
                        patrolItem.setSurplusIntegralStr("消费返佣");
                    } else {
                        patrolItem.setSurplusIntegralStr("售卡分成");
                    }
                    patrolItem.setSurplusIntegral(records.get(i).getType());
                    patrolItem.setIntegralType("收益金额");
                    patrolItem.setHeadImageStr("");
                    patrolItemList.add(patrolItem);
                    // Groups are added only when the month changes or at the last record. This
                    // closes the final group, including a group with a single item.
                    if (i == size - 1) {
                        expandGroupItemEntity.setChildList(patrolItemList);
                        expandGroupItemEntities.add(expandGroupItemEntity);
                    }
                } else {
                    // `groupCount` counts the groups opened so far. The first group is allocated at the
                    // top of the loop, so the open group is added and replaced only from the
                    // second month change on.
                    if (groupCount > 0) {
                        expandGroupItemEntity.setChildList(patrolItemList);
                        expandGroupItemEntities.add(expandGroupItemEntity);
                        expandGroupItemEntity = new ExpandGroupItemEntity();
                        patrolItemList = new ArrayList<>();
                    }

                    // `currentMonth` is today's "yyyy-MM", so the group for the current month gets the
                    // "本月" label instead of a year and month.
                    if (currentMonth.equalsIgnoreCase(recordMonth)) {
                        expandGroupItemEntity.setTime("本月");
                    } else {
                        expandGroupItemEntity.setTime(recordYear + "年" + recordMonthNum + "月");
                    }

                    // The header uses the profitSumMoney of the month's first record. 0 shows
                    // "共0个邀请", and any other value shows the total formatted by DoubleToString.
                    expandGroupItemEntity.setUseintegralMonth((records.get(i).getProfitSumMoney() == 0) ? "共0个邀请"
                            : String.format("累计收益：%s(元)", CommonMethod.DoubleToString(records.get(i).getProfitSumMoney())));
                    expandGroupItemEntity.setGetintegralMonth("0");
                    groupCount++;
                    PatrolItem patrolItem = new PatrolItem();
                    patrolItem.setTime(CommonMethod.stampToDate(records.get(i).getTime()));
                    if (records.get(i).getProfitMoney() > 0) {
                        patrolItem.setAcquiredIntegral(records.get(i).getProfitMoney());
                    } else patrolItem.setAcquiredIntegral(0);
                    if (records.get(i).getType() == 1) {
                        patrolItem.setSurplusIntegralStr("消费返佣");
                    } else {
                        patrolItem.setSurplusIntegralStr("售卡分成");
                    }
                    patrolItem.setSurplusIntegral(records.get(i).getType());
                    patrolItem.setIntegralType("收益金额");
                    patrolItem.setHeadImageStr("");
                    patrolItemList.add(patrolItem);
                    if (i == size - 1) {
                        expandGroupItemEntity.setChildList(patrolItemList);
                        expandGroupItemEntities.add(expandGroupItemEntity);
                    }
                    // Stores the month just opened, so the following records of the same month
                    // join this group.
                    index_time = recordMonth;
                }
            }
        }
        // Each record yields exactly one item, so the items across all groups add up to `size`.
        return expandGroupItemEntities;
    }


}
