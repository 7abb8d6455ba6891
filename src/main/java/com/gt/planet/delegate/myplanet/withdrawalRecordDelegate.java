/*
 * Shows the user's withdrawal records as a paged list grouped by month, with pull-to-refresh,
 * load-more and a popup filter for a date range and a type. Each request goes through
 * getRecordData, which stores its filter, posts a signed body and, on success, rebuilds the whole
 * adapter list from the shared records list via obtainDataList. currentPage, records and the
 * filter fields are shared state. Refresh and confirm reset the page before calling, and load-more
 * advances it. mAdapter must exist before a response arrives, because onSuccess uses it without a
 * null check. An RxBus event opens a detail page for one entry of records.
 */
package com.gt.planet.delegate.myplanet;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.gt.planet.bean.result.WithdrawalResultBean;
import com.gt.planet.bean.rxbus.withdrawDetailRxBusBean;
import com.gt.planet.delegate.home.other.WifiDelegate;
import com.gt.planet.delegate.my.tweeter.WithdrawingApplyDetailDelegate;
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
import com.gt.planet.utils.RxBus;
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
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TreeMap;

import okhttp3.RequestBody;

/**
 * Holds the paging counter, the accumulated records and the popup's pending choices as fields, so
 * the callbacks of the refresh layout, the popup and the network observer all read and write the
 * same state.
 */
public class withdrawalRecordDelegate extends PlaneDelegate {

    @BindView(R.id.title)
    RelativeLayout mTitle;
    @BindView(R.id.recycler_order_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.loadingLayout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.main_content)
    RelativeLayout main_content;
    /**
     * One-based page sent as "current". Load-more raises it before the request, onFailure lowers
     * it again, and refresh and confirm set it back to INITIAL_PAGE.
     */
    private int currentPage = 1;
    /**
     * Sent as "size". With a response whose pages is 3, load-more stays enabled until currentPage
     * reaches 3.
     */
    private final int PAGE_SIZE = 50;

    private final int INITIAL_PAGE = 1;
    private PatrolGroupAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Every record of every page loaded since the last first-page load, in arrival order. The
     * adapter is always rebuilt from the whole list, and the RxBus handler indexes into it.
     */
    List<WithdrawalResultBean.RecordsEntity> records = new ArrayList<>();
    /**
     * Chooses which date field the picker writes: true for the start field, false for the end
     * field.
     */
    private boolean IsStart = false;
    /**
     * Picker millis for the start date. 0 means none chosen, and the start field's first tap then
     * fills in today.
     */
    private long startLong = 0;
    private long endLong = 0;
    /**
     * 1 when use_return is selected, 2 for sale_card and 0 after reset. Confirm sends it as the
     * type filter.
     */
    private int DialogType = 0; //筛选类型
    /**
     * Set once either date field is tapped. Confirm sends startLong and endLong only while this is
     * true.
     */
    private boolean IsAddTime = false;
    // The date range and type of the last request, reused when the next page is loaded.
    private long filterStart = 0, filterEnd = 0;
    private int filterType = 0;
    private PopupWindow mPopWindow;
    /**
     * Formats picker millis as yyyy-MM-dd for the date fields; it is created in init before the
     * picker can fire.
     */
    SimpleDateFormat sdfDate;
    /**
     * Holds the RxBus subscription made in init. The network call is disposed separately by
     * AutoDispose.
     */
    protected CompositeDisposable mDisposable;

    /**
     * The arguments Bundle is empty, so the page takes no input.
     */
    public static withdrawalRecordDelegate newInstance() {
        Bundle args = new Bundle();
        withdrawalRecordDelegate fragment = new withdrawalRecordDelegate();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected Object setLayout() {
        return R.layout.withdrawal_record_delegate;
    }

    /**
     * Pads the title by the status bar height and loads the unfiltered first page after a 300 ms
     * delay. Without a network it opens WifiDelegate with request code 1000, which
     * onFragmentResult answers.
     */
    @Override
    @SuppressLint("CheckResult")
    protected void initData(Bundle savedInstanceState) {
        util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(), R.color.transparent), false);
        //获取状态栏高度
        int statusBarHeight = BarUtils.getStatusBarHeight(getContext());
        mTitle.setPadding(0, statusBarHeight, 0, 0);
        if (ToastUtil.getInstance().isNetworkAvailable(getContext())){
            new Handler().postDelayed(new Runnable(){
                public void run() {
                    // The delayed task can run after the fragment is detached, so the request is
                    // skipped unless it is still added.
                    if (isAdded()){
                        getRecordData(0, 0, 0);
                    }

                }
            }, 300);

        }else {
            cls=withdrawalRecordDelegate.class;
            startForResult(WifiDelegate.newInstance(), 1000);
        }

    }

    /**
     * Sets up the list, its adapter, the refresh layout and the filter popup, then subscribes to
     * RxBus. The adapter must be created here before any response reaches onSuccess.
     */
    @Override
    protected void init() {
        setTitle("提现记录");
        Hawk.put("integral_select", -1);
        sdfDate = new SimpleDateFormat("yyyy-MM-dd");
        mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(new PinnedHeaderItemDecoration());
        initData();
        initSmartRefreshLayout();
        initpopupWindow();
        mDisposable = new CompositeDisposable();
        // The event's two ints pick a record by position: type 5 with groupIndex 2 gives
        // records.get(5 - 2 - 1), the third record.
        Disposable disposable = RxBus.get().toObservable(withdrawDetailRxBusBean.class).subscribe(new Consumer<withdrawDetailRxBusBean>() {
            @Override
            public void accept(@NonNull withdrawDetailRxBusBean s) throws Exception {
                int type = s.getType();
                int groupIndex = s.getGroupIndex();
                start(WithdrawingApplyDetailDelegate.newInstance(records.get(type - groupIndex - 1)));
            }
        });
        mDisposable.add(disposable);
    }
    @Override
    protected void titleLeft() {
        getActivity().onBackPressed();
    }
    @Override
    protected void titleRight() {

    }

    @OnClick({})
    public void OnClicked(View view){
        switch (view.getId()){
        }
    }
    /**
     * Only request 1000 with RESULT_OK is handled. With a network it reloads unfiltered data for
     * the current currentPage; without one it reopens WifiDelegate, so the loop repeats until a
     * network is found or the user leaves without OK.
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            //返回后从新加载
            if (ToastUtil.getInstance().isNetworkAvailable(getContext())) {
                getRecordData(0, 0, 0);
            }else {
                startForResult(WifiDelegate.newInstance(), 1000);
            }
        }
    }
    /**
     * Disposing the composite ends the RxBus subscription, so events after destruction no longer
     * start detail pages.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mDisposable != null){
            mDisposable.dispose();
            mDisposable.clear();
        }
    }
    /**
     * Zero for any argument means "no filter", and that key is left out of the request.
     * loginToken, current and size are always sent. Refresh passes 0,0,0, and load-more passes the
     * filter of the last request, so later pages keep it.
     */
    public void getRecordData(long beignTime,long endTime,int type){
        // The filter is stored before the request, so load-more reuses it even when this request
        // fails.
        filterStart = beignTime;
        filterEnd = endTime;
        filterType = type;
        // TreeMap iterates its keys in sorted order. The same map feeds both the sign and the
        // body.
        final TreeMap<String, Object> map = new TreeMap<>();
        if (beignTime!=0)
            map.put("beginTime",beignTime);
        if (endTime!=0)
            map.put("endTime",endTime);
        if (type!=0)
            map.put("type",type);
        map.put("loginToken", LocalDataManager.getInstance().getToken());
        map.put("current", currentPage);
        map.put("size", PAGE_SIZE);
        String sign = StarHttp.getSign(map);
        final RequestBody body = StarHttp.getRequestBody(map);
        // The request runs on the io scheduler and delivers on the main thread. AutoDispose ends
        // it at ON_DESTROY, so the callbacks below, which touch views, do not run after that.
        StarHttp.getService().withdrawal(sign,body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new DialogTransformer(getContext()).transformer())
                .compose(ResultTransformer.transformer(0))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<WithdrawalResultBean>(_mActivity) {
                    // On the first page, a non-empty result replaces records and an empty one
                    // shows the empty view. On any later page, the result is appended. In both
                    // cases the adapter gets the regrouped whole list, and the last-page check
                    // runs after either path.
                    @Override
                    protected void onSuccess(WithdrawalResultBean result) {
                        if (currentPage==INITIAL_PAGE){
                            if (result!=null){
                                if (result.getRecords().size()>0){
                                    // The three type branches all replace records with this page
                                    // and rebuild the adapter; they differ only in clearing the
                                    // adapter before or after records. Any other type value leaves
                                    // records and the adapter unchanged but still shows content.
                                    if (type==0){
                                        if(mAdapter.getData()!=null){
                                            mAdapter.getData().clear();
                                        }
                                        if (records.size()>0){
                                            records.clear();
                                            for (int i=0;i<result.getRecords().size();i++){
                                                records.add(result.getRecords().get(i));
                                            }
                                        }else {
                                            for (int i=0;i<result.getRecords().size();i++){
                                                records.add(result.getRecords().get(i));
                                            }
                                        }
                                        // The size argument is the full list size, so every loaded
                                        // record is regrouped, not just this page.
                                        mAdapter.setData(obtainDataList(records,records.size()));
                                    }else if (type==1){
                                        if (records.size()>0){
                                            records.clear();
                                            for (int i=0;i<result.getRecords().size();i++){
                                                records.add(result.getRecords().get(i));
                                            }
                                        }else {
                                            for (int i=0;i<result.getRecords().size();i++){
                                                records.add(result.getRecords().get(i));
                                            }
                                        }
                                        if(mAdapter.getData()!=null){
                                            mAdapter.getData().clear();
                                        }
                                        mAdapter.setData(obtainDataList(records,records.size()));
                                    }else if (type==2){
                                        if (records.size()>0){
                                            records.clear();
                                            for (int i=0;i<result.getRecords().size();i++){
                                                records.add(result.getRecords().get(i));
                                            }
                                        }else {
                                            for (int i=0;i<result.getRecords().size();i++){
                                                records.add(result.getRecords().get(i));
                                            }
                                        }
                                        if(mAdapter.getData()!=null){
                                            mAdapter.getData().clear();
                                        }
                                        mAdapter.setData(obtainDataList(records,records.size()));
                                    }
                                    if(mLoadingLayout !=null){
                                        mLoadingLayout.showContent();
                                    }
                                }else {
                                    // On an empty first page, records and the adapter keep their
                                    // earlier contents; only the empty view replaces them on
                                    // screen. The views looked up below are in the layout set
                                    // here.
                                    mLoadingLayout.setEmpty(R.layout._loading_rocket_layout_loading);
                                    ImageView iv_gif = getView().findViewById(R.id.iv_gif);
                                    if (getContext()!=null){
                                        Glide.with(getContext()).load(R.drawable.empty_search).into(iv_gif);
                                    }

                                    // LayoutParams sizes are raw pixels, so 154 by 130 is not
                                    // scaled for screen density.
                                    ViewGroup.LayoutParams layoutParams = iv_gif.getLayoutParams();
                                    //将控件适当缩小
                                    layoutParams.width = 154;
                                    layoutParams.height = 130;
                                    iv_gif.setLayoutParams(layoutParams);
                                    TextView tv_hint = getView().findViewById(R.id.content_null);
                                    tv_hint.setText("暂无相关搜索数据");
                                    mLoadingLayout.showEmpty();
                                }
                            }
                            //刷新成功后重置没有更多的状态
                            mRefreshLayout.resetNoMoreData();
                            //刷新成功
                            mRefreshLayout.finishRefresh();
                        }else {
                            // For a later page, records grows by this page, and the adapter is
                            // rebuilt from all of them. For type 1 or 2 the old adapter data is
                            // cleared first.
                            if (type==0){
                                for (int i=0;i<result.getRecords().size();i++){
                                    records.add(result.getRecords().get(i));
                                }
                                mAdapter.setData(obtainDataList(records,records.size()));
                            }else if (type==1){
                                for (int i=0;i<result.getRecords().size();i++){
                                    records.add(result.getRecords().get(i));
                                }
                                if(mAdapter.getData()!=null){
                                    mAdapter.getData().clear();
                                }
                                mAdapter.setData(obtainDataList(records,records.size()));
                            }else if (type==2){
                                for (int i=0;i<result.getRecords().size();i++){
                                    records.add(result.getRecords().get(i));
                                }
                                if(mAdapter.getData()!=null){
                                    mAdapter.getData().clear();
                                }
                                mAdapter.setData(obtainDataList(records,records.size()));
                            }
                            //加载完成
                            mRefreshLayout.finishLoadmore();
                            //恢复加载中的底部提示
                            mRefreshLayout.setRefreshFooter(new CustomRefreshFooter(getActivity(),"加载中"));
                        }
                        //已到最后一页，显示没有更多
                        if (result.getPages() <= currentPage) {
                            // Example: pages is 3 and currentPage is 3, so load-more is turned off
                            // and the footer shows the end text. With pages 3 and currentPage 2
                            // the footer stays as it is.
                            mRefreshLayout.setEnableLoadmoreWhenContentNotFull(false);
                            mRefreshLayout.finishLoadmoreWithNoMoreData();
                            mRefreshLayout.setRefreshFooter(new CustomRefreshFooter(getActivity(),getResources().getString(R.string.bottom_name)));
                        }
                    }

                    // On a first-page failure the refresh spinner stops and the old list stays. On
                    // a later page, currentPage is stepped back, so the next load-more asks for
                    // the same page again.
                    @Override
                    protected void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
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
     * Builds the filter popup. Its taps only change fields (DialogType, IsStart, IsAddTime,
     * startLong, endLong) until confirm turns them into a request.
     */
    private void initpopupWindow() {
        View popupWindowView = LayoutInflater.from(getContext()).inflate(R.layout.popuplayout_profit, null);
        final TextView start_time = popupWindowView.findViewById(R.id.start_time);
        final TextView end_time = popupWindowView.findViewById(R.id.end_time);
        final TextView start_line = popupWindowView.findViewById(R.id.start_line);
        final TextView end_line = popupWindowView.findViewById(R.id.end_line);
        PickTimeView pickDate = popupWindowView.findViewById(R.id.pickDate);
        TextView reset = popupWindowView.findViewById(R.id.reset);
        TextView confirm = popupWindowView.findViewById(R.id.confirm);
        final TextView sale_card = popupWindowView.findViewById(R.id.sale_card);
        final TextView use_return = popupWindowView.findViewById(R.id.use_return);
        //设置显示类型
        pickDate.setViewType(1);
        // Calendar.MONTH is zero-based, hence the +1. A single-digit month or day gets a leading
        // zero, so 3 becomes "03" in NowTime.
        Calendar instance = Calendar.getInstance();
        final int mStartYear = instance.get(Calendar.YEAR);
        final int mStartMonth = instance.get(Calendar.MONTH) + 1;
        final int mStartDay = instance.get(Calendar.DAY_OF_MONTH);
        String startMonthStr = mStartMonth < 10 ? "0" + String.valueOf(mStartMonth) : String.valueOf(mStartMonth);
        String startDayStr = mStartDay < 10 ? "0" + String.valueOf(mStartDay) : String.valueOf(mStartDay);
        final String NowTime = mStartYear + "-" + startMonthStr + "-" + startDayStr;
        // Set to today with the current time of day. Its millis are the default when a date field
        // is first opened, and the value reset returns the picker to.
        final Calendar mCalendar = Calendar.getInstance();//获取日历
        mCalendar.set(Calendar.YEAR, mStartYear);
        mCalendar.set(Calendar.MONTH, instance.get(Calendar.MONTH));
        mCalendar.set(Calendar.DATE, mStartDay);
        // Selecting this option sets type 1 and swaps the highlight from the other option to this
        // one.
        use_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogType = 1;
                use_return.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.tweeter_profit));
                use_return.setTextColor(ContextCompat.getColor(getActivity(), R.color.tweeter_profit_text));
                sale_card.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.line10));
                sale_card.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_333333));
            }
        });
        // Selecting this option sets type 2, mirroring the listener above.
        sale_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogType = 2;
                sale_card.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.tweeter_profit));
                sale_card.setTextColor(ContextCompat.getColor(getActivity(), R.color.tweeter_profit_text));
                use_return.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.line10));
                use_return.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_333333));
            }
        });
        // Each picker change is written to whichever field IsStart selects, both as text and as
        // millis.
        pickDate.setOnSelectedChangeListener(new PickTimeView.onSelectedChangeListener() {
            @Override
            public void onSelected(PickTimeView pickTimeView, long millseconds) {
                String time = sdfDate.format(millseconds);
                if(IsStart){
                    start_time.setText(time);
                    startLong = millseconds;
                }else{
                    end_time.setText(time);
                    endLong = millseconds;
                }
            }
        });
        // Opens the picker on the start date. If none was chosen yet, it fills in today so the
        // field is never empty once tapped.
        start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IsAddTime = true;
                IsStart = true;
                pickDate.setVisibility(View.VISIBLE);
                if (startLong>0){
                    pickDate.setTimeMillis(startLong);
                }else{
                    start_time.setText(NowTime);
                    startLong =  mCalendar.getTimeInMillis();
                    pickDate.setTimeMillis(startLong);
                }
                start_line.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.yellow3));
                end_line.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.line10));
            }
        });
        // Same as the start field, but for the end date, and it clears IsStart so picker changes
        // go to endLong.
        end_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IsAddTime = true;
                IsStart = false;
                pickDate.setVisibility(View.VISIBLE);
                if (endLong>0){
                    pickDate.setTimeMillis(endLong);
                }else{
                    end_time.setText(NowTime);
                    endLong = mCalendar.getTimeInMillis();
                    pickDate.setTimeMillis(endLong);
                }
                start_line.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.line10));
                end_line.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.yellow3));
            }
        });
        // Clears the type, both dates and their highlights, and points the picker back at today.
        // No request is made until confirm.
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
                pickDate.setTimeMillis(  mCalendar.getTimeInMillis());
            }
        });
        // If either date field has text, both must have it. For example, a start date with no end
        // date shows the end-date toast and returns without a request. With both empty, it goes on
        // with only the type.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (start_time.length()>0||end_time.length()>0){
                    if (start_time!=null){
                        if (start_time.getText().toString().trim().length()==0){
                            ToastUtil.getInstance().showShortToastCenter("请选择开始时间");
                            return;
                        }
                    }else {
                        ToastUtil.getInstance().showShortToastCenter("请选择开始时间");
                        return;
                    }
                    if(end_time!=null){
                        if (end_time.getText().toString().trim().length()==0){
                            ToastUtil.getInstance().showShortToastCenter("请选择结束时间");
                            return;
                        }
                    }else {
                        ToastUtil.getInstance().showShortToastCenter("请选择结束时间");
                        return;
                    }
                }
                // Each filtered request starts again from the first page.
                currentPage = INITIAL_PAGE;
                // IsAddTime is true only after a date field was tapped. In that case the
                // validation above has made sure both fields have text.
                if (IsAddTime){
                    getRecordData(startLong,endLong,DialogType);
                }else{
                    getRecordData(0,0,DialogType);
                }
                // The dates are cleared after the request, but DialogType and its highlight stay,
                // so the next confirm reuses the same type.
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
        // Full-screen popup. A non-null background together with outside-touchable and focusable
        // lets a touch outside the content close it.
        mPopWindow = new PopupWindow(popupWindowView);
        mPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWindow.setBackgroundDrawable(new ColorDrawable());
        mPopWindow.setOutsideTouchable(true);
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
    /**
     * Sets the custom header and wires pull-to-refresh and load-more. Refresh reloads without
     * filters; load-more keeps the filter of the last request.
     */
    private void initSmartRefreshLayout() {
        //获取 RefreshHeader
        mRefreshLayout.setRefreshHeader(new CustomRefreshHeader(getActivity()));
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        // Load-more raises currentPage before the request and relies on onFailure to step it back.
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                currentPage += 1;
                getRecordData(filterStart, filterEnd, filterType);

            }
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh drops the filter, because getRecordData stores 0,0,0 and later load-more
                // calls reuse it.
                currentPage =INITIAL_PAGE;
                getRecordData(0,0,0);
            }
        });
    }
    /**
     * Creates the adapter that onSuccess fills; init calls this before the first request can
     * answer.
     */
    private void initData() {
        mAdapter = new PatrolGroupAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);
    }
    /**
     * Walks the first size records in order and starts a new group whenever a record's yyyy-MM
     * differs from the record before it. Same-month records only share a group when they sit next
     * to each other. For months M1, M1, M2, the result is a group of two children then a group of
     * one. Each group is labelled with its month and summed from its first record.
     */
    private List<ExpandGroupItemEntity> obtainDataList(List<WithdrawalResultBean.RecordsEntity> mlist, int size) {

        List<ExpandGroupItemEntity> dataList = new ArrayList<>();
        // Built from the current year and month, and compared with each record's yyyy-MM to choose
        // the "本月" label.
        String strYear = TimeUtils.stampToDateyearMonthDay("yyyy");
        String strMonth = TimeUtils.stampToDateyearMonthDay("MM");
        String monthStr = strYear + "-" + strMonth;
        String lastMonth = "";
        ExpandGroupItemEntity groupEntity = null;
        List<PatrolItem> childList = null;
        int groupCount = 0;
        // True only for the first iteration. After that, groupEntity and childList are replaced
        // only when a group is flushed.
        boolean NewObject = true;
        for (int i = 0; i < size; i++) {
            if (NewObject) {//是否需要重新new
                groupEntity = new ExpandGroupItemEntity();
                childList = new ArrayList<>();
                NewObject = false;
            }
            String stamptime = mlist.get(i).getApplyTime();
            String records_month = CommonMethod.stampToDate(stamptime,"yyyy-MM");
            String records_year = CommonMethod.stampToDate(stamptime,"yyyy");
            String records_mon = CommonMethod.stampToDate(stamptime,"MM");
            if (groupEntity == null || childList == null) {
                continue;
            }
            //三种情况  1.为本月  2.为其他月 3.无日期月标题
            if(lastMonth.equalsIgnoreCase(records_month)){
                PatrolItem item = new PatrolItem();
                item.setTime(CommonMethod.stampToDate(mlist.get(i).getApplyTime()));
                // A zero or negative amount is stored as 0.
                if(mlist.get(i).getWithdrawalMoney()>0){
                    item.setAcquiredIntegral(mlist.get(i).getWithdrawalMoney());
                }else{
                    item.setAcquiredIntegral(0);
                }
                // Status 1 is labelled as in progress and any other value as received. The raw
                // status is kept as well.
                if(mlist.get(i).getWithdrawalStatus()==1){
                    item.setSurplusIntegralStr("处理中");
                }else {
                    item.setSurplusIntegralStr("已到账");
                }
                item.setSurplusIntegral(mlist.get(i).getWithdrawalStatus());
                // Type 1 gets one channel label and any other value gets the other. Both show
                // getWxMemberName.
                if (mlist.get(i).getWithdrawalType()==1){
                    //微信
                    item.setIntegralType(String.format("微信(%s)", mlist.get(i).getWxMemberName()));
                }else {
                    //支付宝
                    item.setIntegralType(String.format("支付宝(%s)", mlist.get(i).getWxMemberName()));
                }

                item.setHeadImageStr("");
                childList.add(item);

                // The last record closes the open group, since no later month change will.
                if (i == size - 1) {
                    groupEntity.setChildList(childList);
                    dataList.add(groupEntity);
                }
            } else{
                //新的月份，先保存上一组
                if(groupCount>0){
                    groupEntity.setChildList(childList);
                    dataList.add(groupEntity);
                    groupEntity = new ExpandGroupItemEntity();
                    childList = new ArrayList<>();
                }
                if(monthStr.equalsIgnoreCase(records_month)){
                    groupEntity.setTime("本月");
                }else {
                    // 如果是过去的月份
                    groupEntity.setTime(records_year + "年" + (records_mon) + "月");
                }
                // The header summary comes from this group's first record only. A zero sum shows
                // fixed text; otherwise the amount is formatted.
                groupEntity.setUseintegralMonth(mlist.get(i).getWithdrawalSumMoney()==0?"共0个邀请":String.format("累计提现：%s(元)",CommonMethod.DoubleToString(mlist.get(i).getWithdrawalSumMoney())));
                groupEntity.setGetintegralMonth("0");
                groupCount++;
                //构造每一内容块里的子数据List
                PatrolItem item = new PatrolItem();
                item.setTime(CommonMethod.stampToDate(mlist.get(i).getApplyTime()));
                if(mlist.get(i).getWithdrawalMoney()>0){
                    item.setAcquiredIntegral(mlist.get(i).getWithdrawalMoney());
                }else{
                    item.setAcquiredIntegral(0);
                }
                if(mlist.get(i).getWithdrawalStatus()==1){
                    item.setSurplusIntegralStr("处理中");
                }else {
                    item.setSurplusIntegralStr("已到账");
                }
                item.setSurplusIntegral(mlist.get(i).getWithdrawalStatus());
                if (mlist.get(i).getWithdrawalType()==1){
                    //微信
                    item.setIntegralType(String.format("微信(%s)", mlist.get(i).getWxMemberName()));
                }else {
                    //支付宝
                    item.setIntegralType(String.format("支付宝(%s)", mlist.get(i).getWxMemberName()));
                }
                item.setHeadImageStr("");
                childList.add(item);
                if (i == size - 1) {
                    groupEntity.setChildList(childList);
                    dataList.add(groupEntity);
                }
                // lastMonth changes only when a group starts, so the records that follow in the
                // same month join this group.
                lastMonth = records_month;
            }
        }
        return dataList;
    }
}
