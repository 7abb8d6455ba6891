/*
 * Shows the signed-in user's invite records as a paged list grouped under month headers, with a
 * date-range filter in a popup. getIntegrateData sends the page number, the page size and an
 * optional begin/end range, and appends or replaces the results in the shared records list.
 * obtainDataList rebuilds the whole grouped list from that list every time. The pull-to-refresh
 * and load-more callbacks drive currentPage, and the popup's confirm button starts a filtered
 * first-page request. The success handler uses mAdapter, which the private initData() creates
 * during init(), so init() must have run before a response arrives.
 */
package com.gt.planet.delegate.my.fee;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.gt.planet.bean.result.InviteResultBean;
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import okhttp3.RequestBody;

public class InviteRecordDelegate extends PlaneDelegate {

    /**
     * Kept so the layout manager given to the RecyclerView in init() stays reachable from the
     * fragment.
     */
    private LinearLayoutManager mLayoutManager;

    /**
     * Receives the grouped month list built by obtainDataList; each response replaces its data
     * wholesale.
     */
    private PatrolGroupAdapter mAdapter;

    @BindView(R.id.recycler_order_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.select)
    ImageView select;
    @BindView(R.id.main_content)
    RelativeLayout main_content;
    @BindView(R.id.title)
    RelativeLayout mTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * One-based page number for the next request. onLoadmore increments it before requesting, and
     * onFailure decrements it again so a failed page is asked for once more.
     */
    private int currentPage = 1;
    /**
     * Sent as "size". A page is the last one once the server's page count is no greater than
     * currentPage.
     */
    private final int PAGE_SIZE = 50;
    private final int INITIAL_PAGE = 1;
    /**
     * Every record received since the last first-page load, in arrival order. A first page clears
     * it, a later page appends to it, and the adapter is always rebuilt from the full list.
     */
    List<InviteResultBean.RecordsEntity> records=new ArrayList<>();
    /**
     * Chooses between three success branches that each fill records and the adapter from the same
     * response. The branches differ only in when the adapter data is cleared.
     */
    private int type;
    @BindView(R.id.loadingLayout)
    LoadingLayout mLoadingLayout;
    /**
     * yyyy-MM-dd formatter used to show a picked day in the popup's start and end fields.
     */
    SimpleDateFormat sdfDate;
    private PopupWindow mPopWindow;
    /**
     * Tells the date picker's listener which field to write: true for the start field, false for
     * the end field.
     */
    private boolean IsStart = false;
    /**
     * Millis chosen for the popup's start and end fields. 0 means nothing is picked yet, so the
     * first tap on a field fills it with today.
     */
    private long startLong=0,endLong=0;
    /**
     * Range last passed to getIntegrateData, reused by load-more so later pages stay within the
     * same filter. (0,0) means no filter.
     */
    private long filterStart=0,filterEnd=0;
    /**
     * Creates the fragment with an empty argument Bundle; no arguments are read back.
     */
    public static InviteRecordDelegate newInstance() {
        Bundle args = new Bundle();
        InviteRecordDelegate fragment = new InviteRecordDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Object setLayout() {
        return R.layout.invite_record_delegate;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Makes the status bar transparent. The next two lines then push the title bar's content
        // down by the status bar height so the two do not overlap.
        util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(), R.color.transparent), false);
        int status =BarUtils.getStatusBarHeight(getContext());
        mTitle.setPadding(0,status,0,0);
        // With a network, the first unfiltered page is fetched after 300 ms. Without one,
        // WifiDelegate is opened under request code 1000, which onFragmentResult waits for.
        if (ToastUtil.getInstance().isNetworkAvailable(getContext())) {
            new Handler().postDelayed(new Runnable() {//设置延迟
                @Override
                public void run() {
                    // The Handler is not tied to the fragment lifecycle, so the delayed request is
                    // skipped if the fragment was detached during the 300 ms wait.
                    if(isAdded()){
                        getIntegrateData(0L,0L);
                    }
                }
            }, 300);
        } else {
            cls = InviteRecordDelegate.class;
            startForResult(WifiDelegate.newInstance(), 1000);
        }
    }
    @Override
    protected void init() {
        // Stores -1 under "integral_select" in Hawk each time the screen is set up.
        Hawk.put("integral_select",-1);
        // Only the day is kept, so a picked time is shown as yyyy-MM-dd whatever its time of day.
        sdfDate = new SimpleDateFormat("yyyy-MM-dd");//日期格式;
        mRecyclerView.setLayoutManager(mLayoutManager = new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new PinnedHeaderItemDecoration());

        // Must run before any response handler, because onSuccess calls mAdapter.getData() and
        // setData().
        initData();
        initSmartRefreshLayout();
        initpopupWindow();

    }
    @Override
    protected void titleLeft() {

    }

    @Override
    protected void titleRight() {

    }
    @OnClick({R.id.back, R.id.tweeter_time})
    public void OnClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                getActivity().onBackPressed();
                break;
            // Opens the date-filter popup anchored at the bottom of the screen.
            case R.id.tweeter_time://选择时间
                if (Build.VERSION.SDK_INT >= 24) {
                    // On API 24 and above the popup's height is set to the content area minus the
                    // title bar, so it covers the space below the title. Below API 24 it keeps the
                    // MATCH_PARENT height set in initpopupWindow.
                    int  height = main_content.getHeight() - mTitle.getHeight();
                    mPopWindow.setHeight(height);
                    mPopWindow.showAtLocation(select, Gravity.BOTTOM, 0, 0);
                }else {
                    mPopWindow.showAtLocation(select, Gravity.BOTTOM, 0, 0);
                }
                break;
        }
    }
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only handles the Wi-Fi screen started with code 1000 that returns RESULT_OK. If the
        // network is still down, the Wi-Fi screen is opened again under the same code, so this
        // repeats until a connection exists or the user leaves another way.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            if (ToastUtil.getInstance().isNetworkAvailable(getContext())) {
                getIntegrateData(0L,0L);
            } else {
                startForResult(WifiDelegate.newInstance(), 1000);
            }
        }
    }
    /**
     * 邀请记录
     */
    public void getIntegrateData(long startTime, long endTime) {

        // The TreeMap keeps its keys in sorted order, so the map handed to getSign and
        // getRequestBody is iterated in key order.
        TreeMap<String, Object> map = new TreeMap<>();
        // Stored before the request so onLoadmore can ask for the next page with the same range.
        filterStart=startTime;
        filterEnd=endTime;
        // A zero start means no filter: neither beginTime nor endTime is sent. With a start given,
        // endTime is sent as passed, even if it is 0.
        if (startTime!=0){
            map.put("beginTime", startTime);
            map.put("endTime", endTime);
        }
        map.put("loginToken", LocalDataManager.getInstance().getToken());
        map.put("current", currentPage);
        map.put("size", PAGE_SIZE );
        // The signature is computed over the same map that becomes the request body, so any key
        // added to the map after this line would not be covered by the signature.
        String sign = StarHttp.getSign(map);
        RequestBody requestBody = StarHttp.getRequestBody(map);
        // The request runs on the IO scheduler and is handled on the main thread, behind the
        // loading dialog from DialogTransformer. AutoDispose ends the subscription at ON_DESTROY,
        // so no callback reaches a destroyed fragment.
        StarHttp.getService().InviteAll(sign, requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new DialogTransformer(getContext()).transformer())
                .compose(ResultTransformer.transformer(0))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<InviteResultBean>(_mActivity) {
                    @Override
                    protected void onSuccess(InviteResultBean bean) {
                        // A first-page response, from the initial load, pull-to-refresh or filter
                        // confirm, replaces the list. Any later page is appended.
                        if (currentPage== INITIAL_PAGE){
                            if (bean!=null){
                                // Records are present. The branch for the current type discards
                                // the old records and adapter data, copies this page in, and
                                // regroups by month.
                                if (bean.getRecords().size()>0){
                                    if (type==0){
                                        if(mAdapter.getData()!=null){
                                            mAdapter.getData().clear();
                                        }
                                        if (records.size()>0){
                                            records.clear();
                                        }
                                            for (int i=0;i<bean.getRecords().size();i++){
                                                records.add(bean.getRecords().get(i));
                                            }
                                        mAdapter.setData(obtainDataList(records,records.size()));

                                    }else if (type==1){
                                        if (records.size()>0){
                                            records.clear();
                                        }
                                            for (int i=0;i<bean.getRecords().size();i++){
                                                records.add(bean.getRecords().get(i));
                                            }
                                        if(mAdapter.getData()!=null){
                                            mAdapter.getData().clear();
                                        }
                                        mAdapter.setData(obtainDataList(records,records.size()));
                                    } else if (type==2){
                                        if (records.size()>0){
                                            records.clear();
                                        }
                                            for (int i=0;i<bean.getRecords().size();i++){
                                                records.add(bean.getRecords().get(i));
                                            }
                                        if(mAdapter.getData()!=null){
                                            mAdapter.getData().clear();
                                        }

                                        mAdapter.setData(obtainDataList(records,records.size()));
                                    }

                                    // Unlike the empty-result path below, this call is guarded
                                    // against the loading layout being null.
                                    if (mLoadingLayout != null) {
                                        mLoadingLayout.showContent();
                                    }
                                } else{
                                    // No records: the empty view is inflated into the loading
                                    // layout, then its image and text are looked up from the
                                    // fragment's root view and filled in.
                                    mLoadingLayout.setEmpty(R.layout._loading_rocket_layout_loading);
                                    ImageView gif = (ImageView) getView().findViewById(R.id.iv_gif);
                                    if (getContext()!=null){
                                        Glide.with(getContext()).load(R.drawable.empty_search).into(gif);
                                    }
                                    // LayoutParams sizes are in pixels, so the empty image is
                                    // fixed at 154×130 px whatever the screen density.
                                    ViewGroup.LayoutParams layoutParams = gif.getLayoutParams();
                                    layoutParams.width = 154;
                                    layoutParams.height = 130;
                                    gif.setLayoutParams(layoutParams);
                                    TextView content= ((TextView) getView().findViewById(R.id.content_null));
                                    content.setText("暂无相关搜索数据");
                                    mLoadingLayout.showEmpty();
                                }
                            }
                            // Clears any earlier "no more data" state so load-more works again
                            // after a refresh, then stops the refresh spinner.
                            mRefreshLayout.resetNoMoreData();
                            mRefreshLayout.finishRefresh();
                            //刷新
                        }else {
                            //加载更多
                            if (type==0){
                                    // Load-more path: this page is appended to records. For type 0
                                    // the adapter's old data is not cleared first, and setData
                                    // receives the regrouped full list either way.
                                    for (int i=0;i<bean.getRecords().size();i++){
                                        records.add(bean.getRecords().get(i));
                                    }
                                mAdapter.setData(obtainDataList(records,records.size()));
                            }else if (type==1){
                                    for (int i=0;i<bean.getRecords().size();i++){
                                        records.add(bean.getRecords().get(i));
                                    }
                                if (mAdapter.getData()!=null){
                                    mAdapter.getData().clear();
                                }
                                mAdapter.setData(obtainDataList(records,records.size()));
                            } else if (type==2){
                                for (int i=0;i<bean.getRecords().size();i++){
                                    records.add(bean.getRecords().get(i));
                                }
                                if (mAdapter.getData()!=null){
                                    mAdapter.getData().clear();
                                }
                                mAdapter.setData(obtainDataList(records,records.size()));

                            }
                            // Ends the load-more spinner and restores the "loading" footer text
                            // for the next page.
                            mRefreshLayout.finishLoadmore();
                            mRefreshLayout.setRefreshFooter(new CustomRefreshFooter(getActivity(),"加载中"));
                        }
                        // Last page reached, when the server's page count is no greater than
                        // currentPage. For example, with 3 pages the check passes once currentPage
                        // is 3. Load-more is then disabled while the content does not fill the
                        // screen, and the footer switches to the bottom_name text.
                        if (bean.getPages()<=currentPage){
                            mRefreshLayout.setEnableLoadmoreWhenContentNotFull(false);
                            //finishLoadmore接口,如果要启用setEnableLoadmoreWhenContentNotFull,可调用该接口
                            // 否则调finishLoadMoreWithNoMoreData
                            mRefreshLayout.finishLoadmore();
                            mRefreshLayout.setRefreshFooter(new CustomRefreshFooter(getActivity(), getResources().getString(R.string.bottom_name)));
                        }
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        // Undoes the increment made in onLoadmore so the next load-more asks for
                        // the same page. On page 1 nothing is undone.
                        if (currentPage > INITIAL_PAGE) {
                            currentPage--;
                        }
                        // Both spinners are stopped because a failure can come from either a
                        // refresh or a load-more.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadmore();
                    }
                });
    }
    /**
     * Builds the filter popup once. Its listeners share startLong, endLong and IsStart with the
     * fragment, and the inline date picker writes into whichever field was tapped last.
     */
    private void initpopupWindow() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.popuplayout_invite, null);
        final TextView start_time = (TextView) contentView.findViewById(R.id.start_time);
        final TextView end_time = (TextView) contentView.findViewById(R.id.end_time);
        final TextView start_line = (TextView) contentView.findViewById(R.id.start_line);
        final TextView end_line = (TextView) contentView.findViewById(R.id.end_line);
        final PickTimeView pickDate = (PickTimeView) contentView.findViewById(R.id.pickDate);
        final TextView reset = (TextView) contentView.findViewById(R.id.reset);
        final TextView confirm = (TextView) contentView.findViewById(R.id.confirm);
        final LinearLayout title=(LinearLayout)contentView.findViewById(R.id.title);
        // Passes 1 to setViewType on the date picker.
        pickDate.setViewType(1);

        // Captures the current moment once, when the popup is built. Every "today" default in the
        // listeners below uses this moment.
        Calendar mCalendar = Calendar.getInstance();
        int mCurrentYear = mCalendar.get(Calendar.YEAR);
        int mCurrentMonth = mCalendar.get(Calendar.MONTH) + 1;
        int mCurrentDay = mCalendar.get(Calendar.DATE);
        String month, day;
        // Zero-pads month and day so NowTime matches sdfDate's yyyy-MM-dd. For example, month 3
        // becomes "03" while month 11 stays "11".
        if (mCurrentMonth < 10) {
            month = "0" + String.valueOf(mCurrentMonth);
        } else month = String.valueOf(mCurrentMonth);
        if (mCurrentDay < 10) {
            day = "0" + String.valueOf(mCurrentDay);
        } else day = String.valueOf(mCurrentDay);
        final  String  NowTime = mCurrentYear + "-" + month + "-" +day;
        // Sets the year, month and day the calendar already holds, so the time of day is unchanged
        // and finalMCalendar still represents the moment of construction.
        mCalendar.set(mCurrentYear, mCalendar.get(Calendar.MONTH), mCurrentDay);
        final Calendar finalMCalendar = mCalendar;
        // Tapping the popup's title closes it and resets the picker state as reset does, without
        // making a request.
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPopWindow != null){
                    mPopWindow.dismiss();
                    pickDate.setVisibility(View.GONE);
                }
                end_time.setText("");
                start_time.setText("");
                start_line.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.line10));
                end_line.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.line10));
                startLong=0;
                endLong=0;
                pickDate.setTimeMillis(finalMCalendar.getTimeInMillis());
            }
        });
        // The same picker serves both fields. IsStart, set by the last field tapped, decides
        // whether the picked day goes into start_time/startLong or end_time/endLong.
        pickDate.setOnSelectedChangeListener(new PickTimeView.onSelectedChangeListener() {
            @Override
            public void onSelected(PickTimeView pickTimeView, long timeMillis) {
                String endTime = sdfDate.format(new Date(timeMillis));
                if (IsStart) {
                    start_time.setText(endTime);
                    startLong=timeMillis;
                } else {
                    end_time.setText(endTime);
                    endLong=timeMillis;
                }
            }
        });

        // The first tap, with startLong at 0, fills the field with today and points the picker at
        // it. Later taps only move the picker to the stored value. The start underline is
        // highlighted and the end underline dimmed.
        start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IsStart = true;
                pickDate.setVisibility(View.VISIBLE);
                if (startLong>0){
                    pickDate.setTimeMillis(startLong);
                }else {
                    start_time.setText(NowTime);
                    startLong=finalMCalendar.getTimeInMillis();
                    pickDate.setTimeMillis(startLong);
                }
                start_line.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.yellow3));
                end_line.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.line10));
            }
        });
        // Mirrors the start field's handler for the end field, with IsStart set to false so picker
        // changes go to endLong.
        end_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IsStart = false;
                pickDate.setVisibility(View.VISIBLE);
                if (endLong>0){
                    pickDate.setTimeMillis(endLong);
                }else {
                    end_time.setText(NowTime);
                    endLong=finalMCalendar.getTimeInMillis();
                    pickDate.setTimeMillis(endLong);
                }
                start_line.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.line10));
                end_line.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.yellow3));
            }
        });
        // Clears both fields and underlines and zeroes both values, so the next tap on a field
        // pre-fills today again. The popup stays open.
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                end_time.setText("");
                start_time.setText("");
                start_line.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.line10));
                end_line.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.line10));
                startLong=0;
                endLong=0;
                pickDate.setTimeMillis(finalMCalendar.getTimeInMillis());

            }
        });
        // Confirm needs text in both fields. The check is on the displayed text, not on startLong
        // or endLong.
        confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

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
                // A new filter always starts again from the first page, so onSuccess replaces the
                // list rather than appending.
                currentPage=INITIAL_PAGE;
                // The range is passed by value and also saved in filterStart/filterEnd, so
                // resetting startLong and endLong below does not change this request or later
                // load-more pages.
                getIntegrateData(startLong,endLong);
                end_time.setText("");
                start_time.setText("");
                start_line.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.line10));
                end_line.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.line10));
                // After confirm the values are set to the construction-time moment, not 0. The
                // next tap on either field therefore takes the "value > 0" branch: the picker is
                // positioned, but the field text stays empty until a day is picked.
                startLong=finalMCalendar.getTimeInMillis();
                endLong=finalMCalendar.getTimeInMillis();
                if (mPopWindow != null) {
                        mPopWindow.dismiss();
                        pickDate.setVisibility(View.GONE);
                    }
            }
            });

            // The popup fills the parent by default. On API 24 and above OnClicked shrinks its
            // height before showing it.
            mPopWindow = new PopupWindow(contentView);
            mPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable together with setOutsideTouchable and setFocusable lets a touch
        // outside the content, or the back key, dismiss the popup.
        mPopWindow.setBackgroundDrawable(new ColorDrawable());
        mPopWindow.setOutsideTouchable(true); //设置点击空白区域自动消失
        mPopWindow.setFocusable(true);
        mPopWindow.setAnimationStyle(R.style.AnimTopRight);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mPopWindow != null) {
                    mPopWindow.dismiss();
                }
            }
        });
    }

        @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Wires pull-to-refresh and load-more to getIntegrateData. Both go through currentPage, and
     * their results are merged or replaced in onSuccess.
     */
    private void initSmartRefreshLayout() {//SmartRefreshLayout
        mRefreshLayout.setRefreshHeader(new CustomRefreshHeader(getActivity()));

        mRefreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);//设置是否在全部加载结束之后Footer跟随内容
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // currentPage is advanced before the request. onFailure rolls it back if the
                // request fails.
                currentPage++;
                getIntegrateData(filterStart,filterEnd);

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always reloads page 1 without a filter. Because getIntegrateData saves
                // (0,0) into filterStart/filterEnd, later load-more pages are unfiltered as well.
                currentPage=INITIAL_PAGE;
                getIntegrateData(0L,0L);

            }
        });


    }

    /**
     * Creates the adapter and attaches it to the list. Must run before any request returns, since
     * onSuccess uses mAdapter without a null check.
     */
    private void initData() {
        mAdapter = new PatrolGroupAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);



    }


    /**
     * Groups the first k records into month sections keyed by the yyyy-MM of each record's time.
     * Only consecutive records of the same month share a group, so a month that reappears after
     * another month opens a second group with the same title. With k of 0 the loop does not run
     * and an empty list is returned.
     */
    private List<ExpandGroupItemEntity> obtainDataList(List<InviteResultBean.RecordsEntity> result,int k) {
        List<ExpandGroupItemEntity> list = new ArrayList<>();
        ExpandGroupItemEntity<PatrolItem> groupItem = null;
        List<PatrolItem> childList = null;

        // num is 1 only before the first record, so the initial group and child list are created
        // exactly once. num2 counts the groups opened so far; a value above 0 means a previous
        // group must be closed before a new one starts.
        int num = 1;
        int num2 = 0;
        String date = "";
        PatrolItem childItem;
        // lastDate starts empty, so the first record always takes the "new month" branch.
        String lastDate = "", nowdate;//記錄上条数据的日期
        String nowdateyear = TimeUtils.stampToDateyearMonthDay("yyyy");
        String nowdatemonth = TimeUtils.stampToDateyearMonthDay("MM");
        String yearstr;
        String monthstr = "";
        // Current year and month from TimeUtils in yyyy-MM form. A group whose month equals it
        // gets the label 本月 instead of a year-and-month label.
        nowdate = nowdateyear + "-" + nowdatemonth;

        for (int i = 0; i < k; i++) {
            if (num != 0) {
                groupItem = new ExpandGroupItemEntity<>();
                childList = new ArrayList<>();
                num = 0;
            }

            // Year, month and year-month are each formatted separately from the same timestamp.
            // The separate year and month strings build the "年…月" label.
            date = CommonMethod.stampToDate(result.get(i).getTime(), "yyyy-MM");
            yearstr = CommonMethod.stampToDate(result.get(i).getTime(), "yyyy");
            monthstr = CommonMethod.stampToDate(result.get(i).getTime(), "MM");
            if (groupItem != null && childList != null) {
                // Same month as the previous record: the record is added as a further child of the
                // open group. Its time is formatted with the explicit yyyy-MM-dd HH:mm:ss pattern.
                if (lastDate.equalsIgnoreCase(date)) {
                    childItem = new PatrolItem();
                    childItem.setTime(TimeUtils.stampToDate(result.get(i).getTime(), "yyyy-MM-dd HH:mm:ss"));
                    childItem.setIntegralType(result.get(i).getSellerName());
                    childItem.setHeadImageStr(result.get(i).getSellerImage());
                    childList.add(childItem);


                    // The last record closes the open group here, because no later month change
                    // would do it. Trace for months A, A, B: i=0 opens A, i=1 joins A, i=2 closes
                    // A with 2 children and then opens and closes B, giving 2 groups.
                    if (i == k - 1) {
                        if (nowdate.equalsIgnoreCase(date)) {
                            groupItem.setTime("本月");
                        } else {
                            groupItem.setTime(yearstr + "年" + monthstr + "月");

                        }
                        groupItem.setChildList(childList);
                        list.add(groupItem);
                    }


                } else {
                    // A month change closes the previous group by attaching its children and
                    // adding it to the list, then starts a fresh group. For the very first record
                    // num2 is 0, so the group created at the top of the loop is used instead.
                    if (num2 > 0) {
                        groupItem.setChildList(childList);
                        list.add(groupItem);
                        groupItem = new ExpandGroupItemEntity<>();
                        childList = new ArrayList<>();

                    }
                    if (nowdate.equalsIgnoreCase(date)) {
                        groupItem.setTime("本月");
                    } else {

                        groupItem.setTime(yearstr + "年" + monthstr + "月");


                    }
                    // The month's invite total is taken from the first record seen for that month.
                    // Zero is rendered as "共0个邀请", and any other count is inserted into the same
                    // phrase.
                    groupItem.setUseintegralMonth(result.get(i).getInviteSumNumber() == 0 ? "共0个邀请" : String.format("共%s个邀请",result.get(i).getInviteSumNumber()));
                    groupItem.setGetintegralMonth("0");
                    num2++;
                    childItem = new PatrolItem();
                    // The first child of each group is formatted with CommonMethod's
                    // single-argument stampToDate. Later children of the same month use TimeUtils
                    // with the explicit pattern.
                    childItem.setTime(CommonMethod.stampToDate(result.get(i).getTime()));
                    childItem.setAcquiredIntegral(0.0);
                    childItem.setSurplusIntegral(0.0);
                    childItem.setIntegralType(result.get(i).getSellerName());
                    childItem.setHeadImageStr(result.get(i).getSellerImage());

                    childList.add(childItem);
                    // A single-record last month is closed here. For k=1 the group is opened and
                    // added in the same iteration.
                    if (i == k - 1) {
                        groupItem.setChildList(childList);
                        list.add(groupItem);
                    }

                    // lastDate is updated only on a month change, which is enough because
                    // same-month records leave it unchanged.
                    lastDate = date;
                }
            }
        }
        return list;
    }
}
