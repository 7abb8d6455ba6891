/*
 * Shows the user's invite records as a list split into month sections, with pull-to-refresh, paged
 * load-more and a popup date-range filter. Setup builds the adapter, the refresh layout and the
 * popup, then checks the network. If there is none, it opens WifiDelegate and retries on its
 * result; otherwise it loads page 1. getIntegrateData sends the page and an optional range, and
 * its success handler either replaces or extends the shared records list, which obtainDataList
 * regroups in full on each response. currentPage, rangeStart and rangeEnd are shared by refresh,
 * load-more and the popup's confirm button, so load-more keeps the last confirmed range until a
 * refresh clears it.
 */
package com.gt.planet.delegate.myplanet;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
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
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.util;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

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

public class InviteRecordDelegate extends PlaneDelegate {

    @BindView(R.id.recycler_order_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.loadingLayout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.title)
    RelativeLayout mTitle;
    @BindView(R.id.main_content)
    RelativeLayout main_content;
    /**
     * Holds the month sections built by obtainDataList; created in initData() and given a newly
     * regrouped list on each successful response.
     */
    private PatrolGroupAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private boolean	IsintegralType=false;
    /**
     * Page sent as current. Load-more raises it before the request, refresh and confirm reset it
     * to INITIAL_PAGE, and a failure on a later page steps it back so the same page is requested
     * again.
     */
    private int currentPage = 1;
    private final int PAGE_SIZE = 50;
    private final int INITIAL_PAGE=1;
    private CommonViewPagerAdapter<StarPassBean> mViewPagerAdapter;
    private CommonAdapter<IntegralRecordResultBean.RecordsBean> mMenuAdapter;
    private List<Fragment> fragments;
    /**
     * Every record received since the last page-1 load, in server order; page 1 replaces it, later
     * pages append to it, and the whole list is regrouped each time.
     */
    List<InviteResultBean.RecordsEntity> records = new ArrayList<>();

    private int mType;
    @BindView(R.id.select)
    ImageView select;

    private PopupWindow mPopWindow;
    private PopupWindow popupwindow;


    /**
     * Chooses which field the picker callback writes: true for the start field, false for the end
     * field; set by tapping either field.
     */
    private boolean IsStart=false;

    /**
     * Millis picked in the popup for the start and end fields; 0 means nothing picked, and confirm
     * copies them into the range fields.
     */
    private long startLong = 0,endLong = 0;
    /**
     * Range of the last confirmed filter, resent on each load-more so later pages stay inside it;
     * refresh sets both back to 0, which means no range.
     */
    private long rangeStart = 0, rangeEnd = 0;
    private String LastMonth="";
    private String NewLastMonth="";
    private String[] IntegralType = {"线下消费", "线下消费退款", "商城", "商城退款", "外卖", "外卖退款", "积分充值", "评价赠送", "办卡赠送"};
    /**
     * Selects among the three branches in onSuccess; a value other than 0, 1 or 2 skips the list
     * update.
     */
    private int type;
    private double integrate;
    /**
     * Creates the fragment with an empty arguments Bundle.
     */
    public static InviteRecordDelegate newInstance() {

        Bundle args = new Bundle();

        InviteRecordDelegate fragment = new InviteRecordDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Back pops the host activity's back stack; the time button shows the filter popup at the
     * bottom of the window that holds select.
     */
    @OnClick({R.id.back,R.id.tweeter_time})
    public void OnClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                getActivity().onBackPressed();
                break;
            case R.id.tweeter_time:
                // From API 24 on, the popup height is cut to the content area minus the title bar,
                // e.g. 1800 px of content and a 200 px title give 1600 px; below that it keeps the
                // MATCH_PARENT height set in initpopupWindow.
                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
                int height = main_content.getHeight()-mTitle.getHeight();
                mPopWindow.setHeight(height);
                mPopWindow.showAtLocation(select, Gravity.BOTTOM, 0, 0);
                }else{
                    mPopWindow.showAtLocation(select, Gravity.BOTTOM, 0, 0);
                }
                break;
        }
    }

    @Override
    protected Object setLayout() {
        return R.layout.invite_record_delegate;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    @SuppressLint("CheckResult")
    protected void initData(Bundle savedInstanceState) {
        // Sets the status bar to the bantouming color, then pads the title by the status bar
        // height so its contents start below the bar.
        util.setStatusBarNull(getActivity(),getResources().getColor(R.color.bantouming));
        int statusBarHeight = BarUtils.getStatusBarHeight(getContext());
        mTitle.setPadding(0,statusBarHeight,0,0);

        // Without a network, WifiDelegate opens with request code 1000 and onFragmentResult tries
        // again; otherwise the first page loads 300 ms later, posted through a Handler so it runs
        // after this setup returns.
        if (!ToastUtil.getInstance().isNetworkAvailable(getContext())) {
            startForResult(WifiDelegate.newInstance(), 1000);
        } else {
            new Handler().postDelayed(new Runnable(){
                @Override
                public void run() {
                    getIntegrateData(0,0);
                }

            }, 300);
        }


    }

    @Override
    public  void onFragmentResult(int requestCode,int resultCode,Bundle data){
        super.onFragmentResult(requestCode, resultCode, data);

        // Only RESULT_OK for request 1000 is handled; if the network is still down the same screen
        // opens again, so this repeats until the network is up or the user leaves without
        // RESULT_OK.
        if (requestCode==1000&&resultCode==RESULT_OK) {
            if (ToastUtil.getInstance().isNetworkAvailable(getContext())) {
                getIntegrateData(0,0);
            }else{
                startForResult(WifiDelegate.newInstance(), 1000);
            }
        }
    }

    /**
     * Requests page currentPage of the invite records, optionally limited to start..end in millis,
     * and updates the list, the empty view and the refresh footer. Callers set currentPage before
     * calling; end is sent only together with a nonzero start.
     */
    public void getIntegrateData(final long start, final long end) {
        // A TreeMap keeps the keys sorted, so getSign and getRequestBody both see the parameters
        // in the same key order.
        TreeMap<String, Object> createMap = new TreeMap<>();
        // A start of 0 means no range. Both time keys are left out and the full list is requested.
        // Refreshing always passes 0.
        if (start!=0) {
            createMap.put("beginTime", start);
            createMap.put("endTime", end);
        }

        createMap.put("loginToken",LocalDataManager.getInstance().getToken());
        createMap.put("current",currentPage);
        createMap.put("size",PAGE_SIZE);

        String sign = StarHttp.getSign(createMap);
        RequestBody requestBody = StarHttp.getRequestBody(createMap);
        // The request runs on the io scheduler and the callbacks on the main thread, where they
        // touch views; the dialog and result transformers wrap the call before BaseObserver
        // receives it.
        StarHttp.getService().InviteAll(sign,requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new DialogTransformer(getContext()).transformer())
                .compose(ResultTransformer.transformer(0))
                .subscribe(new BaseObserver<InviteResultBean>(_mActivity) {
                    @Override
                    protected void onSuccess(InviteResultBean info) {
                        // Page 1 replaces the shown list; later pages append to records and
                        // regroup everything.
                        if (currentPage==INITIAL_PAGE) {
                            if (info!=null)
                            {

                                // Each branch clears both records and the adapter's data, copies
                                // the page in and hands the regrouped sections to the adapter;
                                // they differ only in the order of the two clears.
                                if (info.getRecords().size()>0) {
                                    if (type == 0) {
                                        if (mAdapter.getData()!=null){
                                            mAdapter.getData().clear();
                                        }
                                        if (records.size()>0) {
                                            records.clear();
                                        }
                                        for (int i = 0; i < info.getRecords().size(); i++) {
                                            records.add(info.getRecords().get(i));
                                        }
                                        mAdapter.setData(obtainDataList(records, records.size()));
                                    }else if (type==1){
                                        if (records.size()>0) {
                                            records.clear();
                                        }
                                        for (int i = 0; i < info.getRecords().size(); i++) {
                                            records.add(info.getRecords().get(i));
                                        }
                                        if (mAdapter.getData()!=null){
                                            mAdapter.getData().clear();
                                        }
                                        mAdapter.setData(obtainDataList(records, records.size()));
                                    }else if (type==2){
                                        if (records.size()>0) {
                                            records.clear();
                                        }
                                        for (int i = 0; i < info.getRecords().size(); i++) {
                                            records.add(info.getRecords().get(i));
                                        }
                                        if (mAdapter.getData()!=null){
                                            mAdapter.getData().clear();
                                        }
                                        mAdapter.setData(obtainDataList(records, records.size()));
                                    }
                                    mLoadingLayout.showContent();
                                }else{
                                    if (type==0) {
                                    }else if (type==1){
                                    }else if (type==2) {
                                    }
                                    // An empty page 1 switches to the empty layout, loads the
                                    // empty_search drawable into its image through Glide while a
                                    // context is attached, and sets its text to say there are no
                                    // invite records yet.
                                    mLoadingLayout.setEmpty(R.layout._loading_rocket_layout_loading);
                                    final ImageView iv_gif = getView().findViewById(R.id.iv_gif);
                                    if (getContext()!=null) {
                                        Glide.with(getContext()).load(R.drawable.empty_search).into(iv_gif);
                                    }
                                    TextView content_null = getView().findViewById(R.id.content_null);
                                    content_null.setText("暂无邀请记录");
                                    mLoadingLayout.showEmpty();

                                }

                            }
                            // Clearing the no-more-data state lets load-more work again after a
                            // refresh or a new range replaces a list that had reached its end.
                            mRefreshLayout.resetNoMoreData();
                            mRefreshLayout.finishRefresh();
                        }else{
                            // Type 0 appends and regroups without clearing the adapter first;
                            // types 1 and 2 clear the adapter's data before setting the regrouped
                            // list. All three rebuild from every record, not just the new page.
                            if (type==0) {
                                for (int i = 0; i < info.getRecords().size(); i++) {
                                    records.add(info.getRecords().get(i));
                                }
                                mAdapter.setData(obtainDataList(records, records.size()));
                            }else if (type==1){
                                for (int i = 0; i < info.getRecords().size(); i++) {
                                    records.add(info.getRecords().get(i));
                                }
                                if (mAdapter.getData()!=null){
                                    mAdapter.getData().clear();
                                }
                                mAdapter.setData(obtainDataList(records, records.size()));
                            }else if (type==2){
                                for (int i = 0; i < info.getRecords().size(); i++) {
                                    records.add(info.getRecords().get(i));
                                }
                                if (mAdapter.getData()!=null){
                                    mAdapter.getData().clear();
                                }
                                mAdapter.setData(obtainDataList(records, records.size()));
                            }
                            // Ends the load-more animation and restores the normal loading footer,
                            // which the page check below may replace.
                            mRefreshLayout.finishLoadmore();
                            mRefreshLayout.setRefreshFooter(new CustomRefreshFooter(getActivity(),"加载中"));
                        }
                        // Once the server's page count is reached, loading more ends until page 1
                        // loads again, and the footer switches to the end text.
                        if (info.getPages()<=currentPage) {
                            // For example, with 3 pages, loading page 3 turns load-more off, while
                            // a pages value of 0 already turns it off on page 1.
                            mRefreshLayout.setEnableLoadmoreWhenContentNotFull(false);
                            mRefreshLayout.finishLoadmoreWithNoMoreData();
                            mRefreshLayout.setRefreshFooter(new CustomRefreshFooter(getActivity(),"星球边缘"));
                        }
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        // A failed later page is stepped back so the next load-more asks for it
                        // again, and page 1 stays at INITIAL_PAGE; both animations stop because
                        // either refresh or load-more may have started this call.
                        if (currentPage > INITIAL_PAGE) {
                            currentPage--;
                        }
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadmore();
                    }
                });
    }

    @Override
    protected void init() {
        // Resets the integral_select value in Hawk storage to -1 each time this screen is set up.
        Hawk.put("integral_select",-1);
        // Formats picker millis as yyyy-MM-dd in the default locale for the start and end fields;
        // the picker callback depends on it being set here.
        sdfDate = new SimpleDateFormat("yyyy-MM-dd");

        // initData() creates mAdapter, which getIntegrateData needs, and initpopupWindow() creates
        // mPopWindow, which the time button needs.
        mRecyclerView.setLayoutManager(mLayoutManager = new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new PinnedHeaderItemDecoration());
        initData();
        initSmartRefreshLayout();
        initpopupWindow();
    }
    SimpleDateFormat  sdfDate ;
    /**
     * Builds the date-range popup once: the two date fields share one picker, and reset, confirm
     * and the title bar act on the shared startLong, endLong and range fields.
     */
    private void initpopupWindow() {
        final View popupView = LayoutInflater.from(getContext()).inflate(R.layout.popuplayout_invite, null);
        final TextView start_time = popupView.findViewById(R.id.start_time);
        final TextView end_time = popupView.findViewById(R.id.end_time);
        final TextView start_line = popupView.findViewById(R.id.start_line);
        final TextView end_line = popupView.findViewById(R.id.end_line);
        final PickTimeView pickDate = popupView.findViewById(R.id.pickDate);
        final TextView resetView = popupView.findViewById(R.id.reset);
        final TextView confirmView = popupView.findViewById(R.id.confirm);

        final LinearLayout layout = popupView.findViewById(R.id.title);


        //设置类型
        pickDate.setViewType(1);
        // Today's date as a zero-padded yyyy-MM-dd string, e.g. month 3 and day 7 become 03 and
        // 07; it fills a field that is tapped while it has no pick.
        Calendar mCalendar = Calendar.getInstance();
        final int mYear = mCalendar.get(mCalendar.YEAR);
        final   int mMonth = mCalendar.get(mCalendar.MONTH)+1;
        final    int mDay =  mCalendar.get(mCalendar.DATE);

        String daynow = mDay<10?"0"+String.valueOf(mDay):String.valueOf(mDay);
        String monthnow = mMonth<10?"0"+String.valueOf(mMonth):String.valueOf(mMonth);
        final String NowTime =mYear+"-"+monthnow+"-"+daynow;


        // today copies the current year, month and day into a fresh Calendar, so its millis are
        // the moment the popup was built; reset, close and confirm all use that value.
        final Calendar today = Calendar.getInstance();
        today.set(today.YEAR, mYear);
        today.set(today.MONTH, mCalendar.get(mCalendar.MONTH));
        today.set(today.DATE, mDay);


        // Tapping the popup's title bar closes it and clears both fields and picks.
        layout.setOnClickListener(createCloseListener(pickDate,start_time,end_time,start_line,end_line,today));
        //设置监听回调
        pickDate.setOnSelectedChangeListener(new PickTimeView.onSelectedChangeListener()
        {
            @Override
            public void onSelected(PickTimeView pickView, long time)
            {
                // Each picker change writes to whichever field was tapped last, both as text and
                // as millis.
                String dateText = sdfDate.format(time);

                if (IsStart) {
                    start_time.setText(dateText);
                    startLong = time;
                }else{
                    end_time.setText(dateText);
                    endLong = time;
                }

            }
        });

        start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Makes the start field the target and shows the picker on the earlier pick, or on
                // today when there is none, writing today's text into the field so confirm accepts
                // it.
                IsStart = true;
                pickDate.setVisibility(View.VISIBLE);
                if (startLong>0){
                    pickDate.setTimeMillis(startLong);
                }else{
                    start_time.setText(NowTime);
                    startLong = today.getTimeInMillis();
                    pickDate.setTimeMillis(startLong);
                }
                start_line.setBackgroundColor(getResources().getColor(R.color.yellow3));
                end_line.setBackgroundColor(getResources().getColor(R.color.line10));
            }
        });

        end_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same as the start field, for the end field; the yellow underline marks which
                // field is active.
                IsStart = false;
                pickDate.setVisibility(View.VISIBLE);
                if (endLong>0) {
                    pickDate.setTimeMillis(endLong);
                }else{
                    end_time.setText(NowTime);
                    endLong = today.getTimeInMillis();
                    pickDate.setTimeMillis(endLong);
                }
                start_line.setBackgroundColor(getResources().getColor(R.color.line10));
                end_line.setBackgroundColor(getResources().getColor(R.color.yellow3));
            }
        });

        resetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears both fields and picks but leaves the popup open and the last confirmed
                // range in use for load-more.
                end_time.setText("");
                start_time.setText("");
                start_line.setBackgroundColor(getResources().getColor(R.color.line10));
                end_line.setBackgroundColor(getResources().getColor(R.color.line10));
                startLong = 0;
                endLong = 0;
                pickDate.setTimeMillis(today.getTimeInMillis());
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm needs text in both fields; an empty field shows a toast and nothing is
                // sent.
                if (start_time == null){
                    ToastUtil.getInstance().showShortToastCenter("请选择开始时间");
                    return;
                }else if(start_time.getText().toString().trim().length() ==0){
                    ToastUtil.getInstance().showShortToastCenter("请选择开始时间");
                    return;
                }
                if (end_time == null){
                    ToastUtil.getInstance().showShortToastCenter("请选择结束时间");
                    return;
                }else if(end_time.getText().toString().trim().length() ==0){
                    ToastUtil.getInstance().showShortToastCenter("请选择结束时间");
                    return;
                }

                // Sends the range from page 1, then clears the fields. It seeds
                // both millis values with today so the next picker opens on today.
                currentPage = INITIAL_PAGE;
                // Storing the range before the request lets load-more resend it for page 2 and
                // later pages.
                rangeStart = startLong;
                rangeEnd = endLong;
                getIntegrateData(startLong,endLong);
                end_time.setText("");
                start_time.setText("");
                start_line.setBackgroundColor(getResources().getColor(R.color.line10));
                end_line.setBackgroundColor(getResources().getColor(R.color.line10));
                startLong = today.getTimeInMillis();
                endLong = today.getTimeInMillis();
                if (mPopWindow != null) {
                    mPopWindow.dismiss();
                    pickDate.setVisibility(View.GONE);
                }
            }
        });


        // Full-size, focusable popup; a background drawable is set so that touches outside it can
        // dismiss it.
        mPopWindow = new PopupWindow(popupView);
        mPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setFocusable(true);
        mPopWindow.setAnimationStyle(R.style.AnimTopRight);
        //设置下拉popup消失监听器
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
     * Builds the title-bar listener: it dismisses the popup, hides the picker, clears both fields,
     * underlines and picks, and moves the picker back to the calendar's time. Unlike confirm, it
     * leaves rangeStart and rangeEnd as they are.
     */
    private View.OnClickListener createCloseListener(final PickTimeView pickDate, final TextView start_time, final TextView end_time, final TextView start_line, final TextView end_line,final Calendar calendar) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPopWindow != null) {
                    mPopWindow.dismiss();
                    pickDate.setVisibility(View.GONE);
                }

                end_time.setText("");
                start_time.setText("");
                start_line.setBackgroundColor(getResources().getColor(R.color.line10));
                end_line.setBackgroundColor(getResources().getColor(R.color.line10));
                startLong = 0;
                endLong = 0;
                pickDate.setTimeMillis(calendar.getTimeInMillis());
            }
        };
    }


    /**
     * Sets the header and footer behaviour and wires refresh and load-more to getIntegrateData.
     */
    private void initSmartRefreshLayout() {
        mRefreshLayout.setRefreshHeader(new CustomRefreshHeader(getActivity()));
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);//是否在全部加载结束之后Footer跟随内容
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more raises the page first and resends the confirmed range, 0 for none; a
                // failure lowers the page again.
                currentPage++;
                getIntegrateData(rangeStart,rangeEnd);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh goes back to page 1 and drops any range, so the full list reloads.
                currentPage = INITIAL_PAGE;
                rangeStart = 0;
                rangeEnd = 0;
                getIntegrateData(0,0);
            }
        });
    }

    /**
     * Creates the grouped adapter and attaches it; the list stays empty until the first response.
     */
    private void initData() {
        mAdapter = new PatrolGroupAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);

    }

    //按月份(yyyy-MM)把记录分组
    private List<ExpandGroupItemEntity> obtainDataList(List<InviteResultBean.RecordsEntity> mList,int size) {
        List<ExpandGroupItemEntity> mGroupList = new ArrayList<>();
        ExpandGroupItemEntity<String, PatrolItem> group = null;

        Calendar mCalendar = Calendar.getInstance();
        final int mYear = mCalendar.get(mCalendar.YEAR);
        final   int mMonth = mCalendar.get(mCalendar.MONTH)+1;
        String monthnow = mMonth<10?"0"+String.valueOf(mMonth):String.valueOf(mMonth);
        // Current month as yyyy-MM, compared with each record's prefix so that section is titled
        // 本月 (this month).
        final String NowTime = mYear+"-"+monthnow;
        String mLastMonth = "";

        List<PatrolItem> childList = null;
        int groupCount = 0;
        boolean isNewGroup = true;
        // For months A, A, B: i=0 opens section A, i=1 joins it, and i=2 closes A with two
        // children and opens B, which is added at once because it holds the last record, giving
        // two sections. A size of 0 returns an empty list.
        for (int i = 0; i < size; i++) {
            if (isNewGroup) {
                group = new ExpandGroupItemEntity<>();
                childList = new ArrayList<>();

                isNewGroup = false;
            }

            String time1 = mList.get(i).getTime();
            // substring(0, 7) gives the month key, (0, 4) the year and (5, 7) the two-digit month.
            String timeStart = time1.substring(0, 7);
            String year = time1.substring(0, 4);
            String month = time1.substring(5, 7);
            if (group != null && childList!=null) {


                if (mLastMonth.equalsIgnoreCase(timeStart)) {

                    PatrolItem child = new PatrolItem();
                    String time = mList.get(i).getTime();
                    // The child time joins chars 0-9 and 11-18 with a space, replacing whatever
                    // separator sits at index 10.
                    child.setTime(time.substring(0, 10) + " " + time.substring(11, 19));
                    child.setIntegralType(mList.get(i).getSellerName());
                    child.setHeadImageStr(mList.get(i).getSellerImage());
                    childList.add(child);

                    // A same-month record that is also the last one closes the open section and
                    // adds it here.
                    if (i==size-1) {
                        if (NowTime.equalsIgnoreCase(timeStart)){
                            group.setTime("本月");
                        }else{
                            group.setTime(year + "年" + month + "月");
                        }
                        group.setChildList(childList);
                        mGroupList.add(group);
                    }

                } else{
                    // groupCount counts sections opened. From the second section on, the previous
                    // month's group is closed and added before a new one starts. The first pass
                    // reuses the group created at the top of the loop.
                    if (groupCount > 0) {
                        group.setChildList(childList);
                        mGroupList.add(group);
                        group = new ExpandGroupItemEntity<>();
                        childList = new ArrayList<>();

                    }



                    // Section title: 本月 for the current month, otherwise year年month月, e.g. month
                    // 03 shows as year年03月.
                    if (NowTime.equalsIgnoreCase(timeStart)){
                        group.setTime("本月");
                    }else{
                        if (i==size-1) {
                            group.setTime(year + "年" + month + "月");
                        } else {
                            group.setTime(year + "年" + month + "月");
                        }
                    }

                    // The section header count comes from the first record of that month only;
                    // later records of the same month do not change it.
                    group.setUseintegralMonth(mList.get(i).getInviteSumNumber()==0?"共0个邀请":String.format("共%s个邀请",mList.get(i).getInviteSumNumber()));
                    group.setGetintegralMonth("0");


                    groupCount++;

                    PatrolItem child = new PatrolItem();
                    String time = mList.get(i).getTime();
                    child.setTime(time.substring(0, 10) + " " + time.substring(11, 19));
                    child.setAcquiredIntegral(0);
                    child.setSurplusIntegral(0);
                    child.setIntegralType(mList.get(i).getSellerName());
                    child.setHeadImageStr(mList.get(i).getSellerImage());
                        childList.add(child);

                    // A new month on the last record is added here, since no later iteration would
                    // close it.
                    if (i==size-1) {
                        group.setChildList(childList);
                        mGroupList.add(group);

                    }

                    // Remembers this month so the next record can tell whether it joins this
                    // section.
                    mLastMonth = timeStart;
                }


            }
        }
        return mGroupList;
    }

    @Override
    protected void titleLeft() {
    }

    @Override
    protected void titleRight() {
    }

}
