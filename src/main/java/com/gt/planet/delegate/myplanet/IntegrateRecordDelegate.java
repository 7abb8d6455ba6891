/*
 * Shows the member's points balance and a paged history of point records grouped by month, with a
 * dropdown that filters to all, gained or used entries. init builds the filter popup, the
 * RecyclerView with pinned headers and the load-more listener. initData animates the balance and,
 * once the network is available, requests the first page. getData posts the page number, page size
 * and optional filter; on success it merges the page into the shared records list, filters it by
 * the sign of each amount and rebuilds the grouped rows through obtainDataList. currentPage and
 * mType are shared by the popup, the load-more listener and the response handler, so every new
 * filter resets currentPage to 1 before calling getData.
 */
package com.gt.planet.delegate.myplanet;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.common.network_lib.network.rxjava.observable.DialogTransformer;
import com.common.network_lib.network.rxjava.observable.ResultTransformer;
import com.common.network_lib.network.rxjava.observer.BaseObserver;
import com.gt.planet.R;
import com.gt.planet.banner.DemoData;
import com.gt.planet.bean.StarPassBean;
import com.gt.planet.bean.result.IntegralRecordResultBean;
import com.gt.planet.circleimage.DcTextViewRunNumber;
import com.gt.planet.delegate.home.other.IntegralMessageDelegate;
import com.gt.planet.delegate.home.other.WifiDelegate;
import com.gt.planet.dialog.AlertIOSDialog;
import com.gt.planet.net.StarHttp;
import com.gt.planet.suspend.ExpandGroupItemEntity;
import com.gt.planet.suspend.PatrolGroupAdapter;
import com.gt.planet.suspend.PatrolItem;
import com.gt.planet.suspend.PinnedHeaderItemDecoration;
import com.gt.planet.utils.DisplayUtil;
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TreeMap;

import okhttp3.RequestBody;

/**
 * 我的积分界面
 */
public class IntegrateRecordDelegate extends PlaneDelegate {


    /**
     * Assigned from the "type" key of the bundle given to initData, with -1 when the key is
     * absent.
     */
    private int type;
    /**
     * Balance shown in the animated counter; a negative value reveals the icon that opens the
     * negative-points explanation.
     */
    private double integrate = 0;

    private boolean IsintegralType = false;
    // 创建LayoutManager 布局管理器对象
    private LinearLayoutManager mLayoutManager;

    //第几页
    private int currentPage = 1;
    private List<Fragment> fragments;
    private CommonAdapter<IntegralRecordResultBean.RecordsBean> mMenuAdapter;

    @BindView(R.id.recycler_order_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.image_right)
    ImageView mImageRight;
    @BindView(R.id.integral_number)
    DcTextViewRunNumber integral_number;
    @BindView(R.id.select_type)
    TextView select_type;
    @BindView(R.id.title)
    RelativeLayout mTitle;

    @BindView(R.id.main_content)
    RelativeLayout main_content;
    private PopupWindow popupwindow;
    /**
     * Filter dropdown, assigned only in showPopupWindow; OnClicked shows it without a null check,
     * so init has to run before the filter label can be tapped.
     */
    private PopupWindow mPopWindow;

    /**
     * Grouped adapter; each successful response replaces its data with the month groups built by
     * obtainDataList.
     */
    private PatrolGroupAdapter mAdapter;
    private CommonViewPagerAdapter<StarPassBean> mViewPagerAdapter;

    // 当前筛选类型 0全部 1获取 2使用
    private int mType;


    // 积分来源类型
    private String[] IntegralType = {"线下消费", "线下消费退款", "商城", "商城退款", "外卖", "外卖退款", "积分充值", "评价赠送", "办卡赠送"};

    /**
     * Every record fetched so far under the current filter. Page 1 replaces it, later pages append
     * to it, and the whole list is regrouped on each response.
     */
    List<IntegralRecordResultBean.RecordsBean> records = new ArrayList();

    @BindView(R.id.loadingLayout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.spinner)
    Spinner spinner;

    /**
     * 创建实例
     *
     * @return
     */
    public static IntegrateRecordDelegate newInstance(double integral) {
        Bundle args = new Bundle();
        // The balance travels under the "integrate" key, the same key initData reads back.
        args.putDouble("integrate", integral);
        IntegrateRecordDelegate delegate = new IntegrateRecordDelegate();
        delegate.setArguments(args);
        return delegate;
    }

    @Override
    protected Object setLayout() {
        return R.layout.integrate_record_delegate;
    }

    /**
     * 弹出的弹框
     */
    private void ShowDialog() {
        final AlertIOSDialog alertDialog = new AlertIOSDialog(getContext(),
                R.layout.view_alertdialog, 0.85);
        // The dialog starts non-cancelable; only the button handler switches cancelable back on.
        alertDialog.builder().setTitle("为什么会出现负积分 ？")
                .setMsg("订单发起退款后，多粉星球将收回用户\n通过该订单获得的积分；当前可用积分\n不够收回情况下，将会从用户未来获得\n的积分进行收回。")
                .setCancelable(false)
                .setPositiveButton("我知道啦", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.setCancelable(true);
                    }
                }).show();
    }

    @OnClick({R.id.image_right,R.id.select_type})
    public void OnClicked(View v) {
        int id = v.getId();
        switch (id){
            case R.id.image_right:
                ShowDialog();
                break;
            case R.id.select_type:
                // The up arrow marks the open state; every dismiss path in showPopupWindow puts
                // the down arrow back.
                select_type.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.up, 0);
                if(Build.VERSION.SDK_INT >= 24) {
                    // On API 24 and above the popup height is set to the distance from the label's
                    // bottom edge to the screen bottom, so the popup fits under its anchor. For
                    // example, a 1920 px screen with the label ending at 400 px gives a height of
                    // 1520.
                    Rect visibleFrame = new Rect();
                    select_type.getGlobalVisibleRect(visibleFrame);
                    int height = select_type.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;

                    mPopWindow.setHeight(height);
                    mPopWindow.showAsDropDown(select_type);
                } else {
                    mPopWindow.showAsDropDown(select_type);
                }
                break;
        }
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        //获取状态栏高度
        util.setStatusBarNull(getActivity(), getResources().getColor(R.color.bantouming));
        // Pads the title bar by the status bar height because the status bar is made translucent
        // just above.
        int statusBarHeight1 = BarUtils.getStatusBarHeight(getContext());
        mTitle.setPadding(0, statusBarHeight1, 0, 0);
        //判断当前网络状态
        if (ToastUtil.getInstance().isNetworkAvailable(getContext())) {
            // The first page is requested 200 ms later with no filter. Without a network the Wi-Fi
            // screen opens with request code 1000, and onFragmentResult retries when it returns.
            new android.os.Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            getData(false,0);
                        }
                    },
                    200);
        } else {
            startForResult(WifiDelegate.newInstance(), 1000);
        }
        // Both values come from the bundle passed in, with -1 as the default, so a missing balance
        // counts as negative and shows the explanation icon.
        type = savedInstanceState.getInt("type", -1);
        integrate = savedInstanceState.getDouble("integrate", -1);
        if (integrate < 0) {
            mImageRight.setVisibility(View.VISIBLE);
        } else {
            mImageRight.setVisibility(View.GONE);
        }
        integral_number.setShowNum(DisplayUtil.DoubleToString(integrate), 0);
        // The counter runs through at most 30 steps. A balance under 30 uses its floor, so 12.7
        // gives 12; anything from 30 up uses 30.
        int onum = 0;
        if (integrate < 30) {
            onum = Integer.parseInt(DisplayUtil.DoubleToString(Math.floor(integrate)));
        } else {
            onum = 30;
        }
        integral_number.setRunCount(onum);
        integral_number.startRun();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Reopens the Wi-Fi screen with the same code until the network is up, then loads the
        // first page unfiltered.
        if ((requestCode == 1000) && (resultCode == RESULT_OK)) {
            if (ToastUtil.getInstance().isNetworkAvailable(getContext())) {
                getData(false,0);
            } else {
                startForResult(WifiDelegate.newInstance(), 1000);
            }
        }
    }


    /**
     * The parameter type shadows the field of the same name. The response handler branches on this
     * argument, while mType keeps it for later load-more calls.
     */
    public void getData(boolean isFiltered, int type) {
        // A TreeMap iterates its keys in sorted order, so the same parameters always reach getSign
        // and getRequestBody in one fixed order.
        TreeMap map = new TreeMap();
        map.put("loginToken", LocalDataManager.getInstance().getToken());
        map.put("current", currentPage);
        // integralType is sent only when a filter is active; the callers pass true for filters 1
        // and 2 and false for 0.
        if (isFiltered) {
            map.put("integralType", type);
        }
        // Stored before the request goes out, so load-more reuses this filter even if the request
        // fails.
        mType = type;
        map.put("size", 20);
        String sign = StarHttp.getSign(map);
        okhttp3.RequestBody requestBody = StarHttp.getRequestBody(map);
        // The request runs on the IO scheduler and the callback on the main thread, after the
        // dialog and result transformers have been applied.
        StarHttp.getService().getIntegralRecord(sign, requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new DialogTransformer(getContext()).transformer())
                .compose(ResultTransformer.transformer(0))
                .subscribe(new BaseObserver<IntegralRecordResultBean>(_mActivity) {
                    @Override
                    protected void onSuccess(IntegralRecordResultBean result) {
                        // currentPage decides merging: page 1 replaces records, while any later
                        // page appends to them.
                        if (currentPage == 1) {
                            if (result != null) {
                                if (result.getRecords().size() > 0) {
                                    // Besides the server-side integralType, records are filtered
                                    // here by the sign of getAcquiredIntegral. Filter 1 keeps
                                    // positive amounts and filter 2 keeps negative ones, so zero
                                    // amounts appear only under filter 0.
                                    if (type == 0) {
                                        if(mAdapter.getData() != null){
                                            mAdapter.getData().clear();
                                        }
                                        if (records.size() > 0) {
                                            records.clear();
                                        }
                                        for (int a = 0; a < result.getRecords().size(); a++) {
                                            records.add(result.getRecords().get(a));
                                        }
                                        // The full list size is passed both as the count and as
                                        // the total, so every row carries the list length.
                                        mAdapter.setData(obtainDataList(records, records.size(), records.size()));
                                    } else if (type == 1) {
                                        if (records.size() > 0) {
                                            records.clear();
                                        }
                                        for (int a = 0; a < result.getRecords().size(); a++) {
                                            if (result.getRecords().get(a).getAcquiredIntegral() > 0) {
                                                records.add(result.getRecords().get(a));
                                            }
                                        }
                                        if(mAdapter.getData() != null){
                                            mAdapter.getData().clear();
                                        }
                                        mAdapter.setData(obtainDataList(records, records.size(), records.size()));
                                    } else if (type == 2) {
                                        if (records.size() > 0) {
                                            records.clear();
                                        }
                                        for (int a = 0; a < result.getRecords().size(); a++) {
                                            if (result.getRecords().get(a).getAcquiredIntegral() < 0) {
                                                records.add(result.getRecords().get(a));
                                            }
                                        }
                                        if(mAdapter.getData() != null){
                                            mAdapter.getData().clear();
                                        }
                                        mAdapter.setData(obtainDataList(records, records.size(), records.size()));
                                    }
                                    mLoadingLayout.showContent();
                                } else {
                                    // An empty first page swaps in the empty layout. Its image is
                                    // loaded with Glide only while a context is attached, and the
                                    // empty text is set.
                                    mLoadingLayout.setEmpty(R.layout._loading_rocket_layout_loading);
                                    ImageView iv_gif = getView().findViewById(R.id.iv_gif);
                                    if (getContext() != null) {
                                        Glide.with(getContext()).load(R.drawable.null_integral).into(iv_gif);
                                    }
                                    TextView content_null = getView().findViewById(R.id.content_null);
                                    content_null.setText("暂无积分记录");
                                    mLoadingLayout.showEmpty();
                                }
                            }
                            // A fresh first page turns load-more back on, since a previous last
                            // page may have switched it off.
                            mRefreshLayout.resetNoMoreData();//恢复上拉状态
                            mRefreshLayout.setEnableLoadmore(true);
                            mRefreshLayout.finishRefresh();
                        } else {
                            // For later pages, filter 0 appends and rebuilds without clearing the
                            // adapter, while filters 1 and 2 clear it first. All three rebuild
                            // from the full records list, so earlier pages are regrouped together
                            // with the new one.
                            if (type == 0) {
                                for (int a = 0; a < result.getRecords().size(); a++) {
                                    records.add(result.getRecords().get(a));
                                }
                                mAdapter.setData(obtainDataList(records, records.size(), records.size()));
                            } else if (type == 1) {
                                for (int a = 0; a < result.getRecords().size(); a++) {
                                    if (result.getRecords().get(a).getAcquiredIntegral() > 0) {
                                        records.add(result.getRecords().get(a));
                                    }
                                }
                                if(mAdapter.getData() != null){
                                    mAdapter.getData().clear();
                                }
                                mAdapter.setData(obtainDataList(records, records.size(), records.size()));
                            } else if (type == 2) {
                                for (int a = 0; a < result.getRecords().size(); a++) {
                                    if (result.getRecords().get(a).getAcquiredIntegral() < 0) {
                                        records.add(result.getRecords().get(a));
                                    }
                                }
                                if(mAdapter.getData() != null){
                                    mAdapter.getData().clear();
                                }
                                mAdapter.setData(obtainDataList(records, records.size(), records.size()));
                            }
                            mRefreshLayout.finishLoadmore();
                        }


                        // Once the reported page count is reached, load-more is switched off. For
                        // example, with pages 3 and currentPage 3 it stops here, and only a new
                        // first-page response re-enables it.
                        if (result.getPages() <= currentPage) {
                            mRefreshLayout.setEnableLoadmoreWhenContentNotFull(false);//内容不满一页时不触发加载更多
                            mRefreshLayout.finishLoadmore();
                            mRefreshLayout.setEnableLoadmore(false);
                        }
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        // A failed load-more undoes the increment made in onLoadmore, so the next
                        // attempt asks for the same page; a failed first page leaves currentPage
                        // at 1.
                        if (currentPage > 1) {
                            currentPage--;
                            mRefreshLayout.finishLoadmore();
                        }

                    }
                });
    }

    @Override
    protected void init() {

        setTitle("我的积分");
        setRightContent("积分规则");

        // Creates the popup, resets the stored filter choice, then attaches the pinned-header
        // decoration and the adapter to the list.
        showPopupWindow();

        // -1 marks that no filter has been picked yet; the popup options store 0, 1 or 2 under the
        // same key.
        Hawk.put("integral_select",-1);

        mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        PinnedHeaderItemDecoration decoration = new PinnedHeaderItemDecoration();
        mRecyclerView.addItemDecoration(decoration);
        initData();

        // Pull-down refresh is disabled, so the gesture listener set below reacts to load-more.
        mRefreshLayout.setEnableRefresh(false);
        initSmartRefreshLayout();
    }
    @Override
    protected void titleRight() {
        start(IntegralMessageDelegate.newInstance(), 2);
    }
    @Override
    protected void titleLeft() {
        getActivity().onBackPressed();
    }


    //初始化刷新加载控件
    private void initSmartRefreshLayout() {
        //内容跟随偏移
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);
        //加载更多是否跟随Footer移动
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        //触发加载更多监听
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // currentPage advances before the request, and onFailure steps it back. mType
                // picks the filter, and 0 is sent without integralType.
                currentPage++;
                if (mType == 0) {
                    getData(false,0);
                } else if (mType == 1) {
                    getData(true,1);
                } else if (mType == 2) {
                    getData(true,2);
                }

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarts from page 1 with the same filter.
                currentPage = 1;
                if (mType == 0) {
                    getData(false,0);
                } else if (mType == 1) {
                    getData(true,1);
                } else if (mType == 2) {
                    getData(true,2);
                }
            }
        });
    }

    private void showPopupWindow() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.popuplayout, null);
        mPopWindow = new PopupWindow(contentView);
        mPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable together with outside-touchable and focusable lets taps outside
        // the popup and the back key dismiss it.
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setFocusable(true);
        TextView tv1 = (TextView) contentView.findViewById(R.id.pop_computer);
        TextView tv2 = (TextView) contentView.findViewById(R.id.pop_financial);
        TextView tv3 = (TextView) contentView.findViewById(R.id.pop_manage);
        RelativeLayout buju = (RelativeLayout) contentView.findViewById(R.id.buju);


        // tv1 (all) starts highlighted to match the unfiltered first request.
        tv1.setTextColor(getResources().getColor(R.color.yellow3));
        tv2.setTextColor(getResources().getColor(R.color.black));
        tv3.setTextColor(getResources().getColor(R.color.black));


        // Every dismissal, including taps outside the popup, restores the down arrow on the filter
        // label.
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mPopWindow != null) {
                    mPopWindow.dismiss();
                    select_type.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.set_down, 0);
                }
            }
        });

        // Tapping the buju layout closes the popup and keeps the current filter.
        buju.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPopWindow != null) {
                    mPopWindow.dismiss();
                    select_type.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.set_down, 0);
                }
            }
        });

        // Each option saves its index under integral_select, closes the popup, resets to page 1,
        // updates the label, requests with its filter and moves the yellow highlight to itself.
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Hawk.put("integral_select",0);
                if (mPopWindow != null) {
                    mPopWindow.dismiss();
                    select_type.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.set_down, 0);
                }
                currentPage = 1;
                select_type.setText("全部");
                getData(false,0);

                tv1.setTextColor(getResources().getColor(R.color.yellow3));
                tv2.setTextColor(getResources().getColor(R.color.black));
                tv3.setTextColor(getResources().getColor(R.color.black));
            }
        });
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Hawk.put("integral_select",1);
                if (mPopWindow != null) {
                    mPopWindow.dismiss();
                    select_type.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.set_down, 0);
                }
                currentPage = 1;
                select_type.setText("获取");
                getData(true,1);

                tv1.setTextColor(getResources().getColor(R.color.black));
                tv2.setTextColor(getResources().getColor(R.color.yellow3));
                tv3.setTextColor(getResources().getColor(R.color.black));

            }
        });
        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Hawk.put("integral_select",2);
                // Here the arrow is restored before the null check; the dismiss listener sets it
                // again when the popup closes.
                select_type.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.set_down, 0);
                if (mPopWindow != null) {
                    mPopWindow.dismiss();
                }
                currentPage = 1;
                select_type.setText("使用");
                getData(true,2);

                tv1.setTextColor(getResources().getColor(R.color.black));
                tv2.setTextColor(getResources().getColor(R.color.black));
                tv3.setTextColor(getResources().getColor(R.color.yellow3));
            }
        });
    }

    private void initData() {
        // The adapter starts empty; getData fills it after the first response.
        mAdapter = new PatrolGroupAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setNestedScrollingEnabled(true);
    }

    /**
     * Turns the first j records into month groups for PatrolGroupAdapter, copying total into every
     * child. Records share a group only while consecutive records have the same yyyy-MM prefix, so
     * the list must already be ordered by time for each month to appear once. An empty list
     * returns an empty result.
     */
    private List<ExpandGroupItemEntity> obtainDataList(List<IntegralRecordResultBean.RecordsBean> s, int j, int total) {
        List<ExpandGroupItemEntity> result = new ArrayList<>();

        // isNewData creates only the first group; later groups are created in the month-change
        // branch.
        boolean isNewData = true;
        ExpandGroupItemEntity groupItemEntity = null;

        //当前组的子项
        List<PatrolItem> childItemList = null;
        // secName holds the yyyy-MM of the open group and starts empty, so the first record always
        // opens a group. k counts opened groups; from the second group on, the previous group is
        // added to result before a new one begins.
        String secName = "";
        int k = 0;

        // curTime is the current month as yyyy-MM with a zero-padded month, so month 3 gives Y-03.
        // This matches the prefix taken from each record's time.
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);//当前年
        int month = c.get(Calendar.MONTH) + 1;//得到当前月
        String curTime = "";
        //当前月为单位的时间
        if (month < 10) {
            curTime = year + "-" + "0" + String.valueOf(month);
        } else {
            curTime = year + "-" + String.valueOf(month);
        }

        for (int i = 0; i < j; i++) {
            if (isNewData == true) {
                groupItemEntity = new ExpandGroupItemEntity();
                childItemList = new ArrayList<>();//组
                isNewData = false;
            }
            // time must have at least 19 characters laid out as yyyy-MM-dd?HH:mm:ss. The
            // substrings give the month key, the year and the month number; for Y-07-15 they are
            // Y-07, Y and 07.
            String time = s.get(i).getTime();
            String justM = time.substring(0, 7);
            String justY = time.substring(0, 4);
            String M = time.substring(5, 7);
            if (groupItemEntity != null && childItemList != null) {
                if (secName.equalsIgnoreCase(justM)) {
                    PatrolItem item = new PatrolItem();
                    String time1 = s.get(i).getTime();
                    // Keeps the date and the clock time, joined by one space whatever character
                    // the source had at index 10.
                    item.setTime(time1.substring(0, 10) + " " + time1.substring(11, 19));//时间 - 年月日
                    // getType must be 1 to 9, the length of IntegralType, and the same index picks
                    // the icon from DemoData.integral.
                    item.setIntegralType(IntegralType[s.get(i).getType() - 1]);//具体获取或者使用哪种积分
                    item.setShop_name(s.get(i).getMemberName());
                    item.setHeadImage(getResources().getDrawable(DemoData.integral[s.get(i).getType() - 1]));//根据type具体设置那个图标
                    item.setAcquiredIntegral(s.get(i).getAcquiredIntegral());//积分数量
                    item.setMemberName(s.get(i).getMemberName());//店铺名
                    item.setTotal(total);
                    item.setSurplusIntegral(s.get(i).getSurplusIntegral());
                    childItemList.add(item);

                    //最后一个
                    if (i == j - 1) {
                        if (!curTime.equalsIgnoreCase(justM)) groupItemEntity.setTime(justY + "年" + M + "月");//小标题
                        groupItemEntity.setChildList(childItemList);//添加下标题到组中
                        result.add(groupItemEntity);
                    }
                } else {
                    // A month change flushes the previous group into result before starting a
                    // fresh group and child list.
                    if (k > 0) {
                        groupItemEntity.setChildList(childItemList);
                        result.add(groupItemEntity);//再放进去
                        groupItemEntity = new ExpandGroupItemEntity();
                        childItemList = new ArrayList<>();
                    }
                    // The current month is headed 本月, and earlier months are headed like Y年07月. A
                    // group opened on the last record gets its header in the block below.
                    if (curTime.equalsIgnoreCase(justM)) {
                        groupItemEntity.setTime("本月");//小标题
                    } else {
                        if (i != j - 1) {
                            groupItemEntity.setTime(justY + "年" + M + "月");//小标题
                        }
                    }
                    String getintegralMonth = "0";
                    String useintegralMonth = "0";
                    // Monthly totals come from the first record of each group, so each record must
                    // carry its month's sums. Zero shows as "0", and other values go through
                    // DisplayUtil.DoubleToString.
                    if (s.get(i).getAcquiredIntegralSumInMonth() == 0.0) {
                        getintegralMonth = "0";
                    } else {
                        getintegralMonth = DisplayUtil.DoubleToString(s.get(i).getAcquiredIntegralSumInMonth());
                    }
                    if (s.get(i).getUseIntegralSumInMonth() == 0) {
                        useintegralMonth = "0";
                    } else {
                        useintegralMonth = DisplayUtil.DoubleToString(s.get(i).getUseIntegralSumInMonth());
                    }
                    groupItemEntity.setGetintegralMonth("获取:" + getintegralMonth);
                    groupItemEntity.setUseintegralMonth("使用:" + useintegralMonth);

                    PatrolItem item = new PatrolItem();
                    String time1 = s.get(i).getTime();
                    item.setTime(time1.substring(0, 10) + " " + time1.substring(11, 19));//时间 - 年月日
                    item.setIntegralType(IntegralType[s.get(i).getType() - 1]);
                    item.setShop_name(s.get(i).getMemberName());
                    item.setHeadImage(getResources().getDrawable(DemoData.integral[s.get(i).getType() - 1]));
                    item.setAcquiredIntegral(s.get(i).getAcquiredIntegral());//积分数量
                    item.setTotal(total);
                    item.setMemberName(s.get(i).getMemberName());//店铺名
                    item.setSurplusIntegral(s.get(i).getSurplusIntegral());
                    childItemList.add(item);

                    // A month that starts on the last record forms a one-record group and is added
                    // to the result here.
                    if (i == j - 1) {
                        if (!curTime.equalsIgnoreCase(justM)) groupItemEntity.setTime(justY + "年" + M + "月");//小标题
                        groupItemEntity.setChildList(childItemList);
                        result.add(groupItemEntity);
                    }
                    // The new month becomes the open group's key, so following records of the same
                    // month take the append branch.
                    secName = justM;
                    k++;
                }
            }
        }
        return result;
    }
}
