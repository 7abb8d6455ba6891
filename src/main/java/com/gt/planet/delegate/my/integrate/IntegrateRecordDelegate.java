/*
 * Shows a member's points balance and a paged history of points records, grouped into month
 * sections, with a popup filter for all, earned or used records. The first load runs from initData
 * after a 500 ms delay, or after the network screen returns with a connection. getData signs a
 * TreeMap of parameters, posts it, and on the main thread merges each page into the shared records
 * list. obtainDataList then rebuilds that whole list into month groups, which replace the
 * adapter's data. currentPage and mType carry the page and filter between getData, the load-more
 * listener and the popup options, and each option resets the page to 1 before it fetches.
 */
package com.gt.planet.delegate.my.integrate;

import android.arch.lifecycle.Lifecycle;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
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
import com.gt.planet.bean.StarPassBean;
import com.gt.planet.bean.result.IntegralRecordResultBean;
import com.gt.planet.delegate.home.other.WifiDelegate;
import com.gt.planet.net.StarHttp;
import com.gt.planet.othercontrol.banner.DemoData;
import com.gt.planet.othercontrol.circleimage.DcTextViewRunNumber;
import com.gt.planet.othercontrol.dialog.AlertIOSDialog;
import com.gt.planet.othercontrol.smart.CustomRefreshFooter;
import com.gt.planet.othercontrol.suspend.ExpandGroupItemEntity;
import com.gt.planet.othercontrol.suspend.PatrolGroupAdapter;
import com.gt.planet.othercontrol.suspend.PatrolItem;
import com.gt.planet.othercontrol.suspend.PinnedHeaderItemDecoration;
import com.gt.planet.utils.CommonMethod;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.TimeUtils;
import com.gt.planet.utils.commonApiUtil;
import com.gt.planet.utils.util;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import cydezo.com.paperplane.app.Configurator;
import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.BarUtils;
import cydezo.com.paperplane.utils.commonutil.ToastUtil;
import cydezo.com.paperplane.view.LoadingLayout;
import cydezo.com.paperplane.view.list.adapter.CommonAdapter;
import cydezo.com.paperplane.view.viewPage.CommonViewPagerAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.RequestBody;

/**
 * newInstance puts the balance under the key integrate, and initData reads it back from its
 * bundle.
 */
public class IntegrateRecordDelegate extends PlaneDelegate {


    /**
     * Icon beside the balance that opens the negative-points explanation; initData shows it only
     * when the balance is below zero.
     */
    @BindView(R.id.image_right)
    ImageView mImageRight;
    @BindView(R.id.title)
    RelativeLayout mTitle;
    @BindView(R.id.recycler_order_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.loadingLayout)
    LoadingLayout mLoadingLayout;
    /**
     * Animated counter for the balance; initData sets its value and its number of steps.
     */
    @BindView(R.id.integral_number)
    DcTextViewRunNumber mIntegralNumber;
    /**
     * Filter button; its label follows the chosen option and its arrow icon turns up while the
     * popup is open.
     */
    @BindView(R.id.select_type)
    TextView mSelectType;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private CommonAdapter<IntegralRecordResultBean.RecordsBean> mMenuAdapter;
    /**
     * Filter popup built once in showPopupWindow and shown again on each tap of the filter button.
     */
    private PopupWindow mPopWindow;
    private PopupWindow popupwindow;
    private CommonViewPagerAdapter<StarPassBean> mViewPagerAdapter;
    /**
     * Read from the bundle in initData, with -1 when the key is absent.
     */
    private int type;
    /**
     * 1-based page index sent as current. Each filter choice and refresh resets it to 1, load-more
     * raises it, and a failed later page lowers it again.
     */
    private int currentPage = 1;
    /**
     * Grouped adapter created in initDateData; each successful response replaces its data with the
     * output of obtainDataList.
     */
    private PatrolGroupAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Points balance from the bundle; a missing key gives -1, which also shows the negative-points
     * icon.
     */
    private double integrate = 0.00;

    /**
     * Labels for record types, looked up as type minus one, so record types 1 to 9 map onto these
     * nine entries.
     */
    private String [] IntegralType = {"线下消费","线下消费退款","商城消费","商城订单退款","外卖消费积分到账","外卖订单退款","积分充值"
            ,"评价奖励积分","办卡赠送积分"};

    private boolean IsintegralType = false;

    /**
     * Stores the balance under the key integrate; initData reads it back with -1 as the default.
     */
    public static IntegrateRecordDelegate newInstance(double integrate) {

        Bundle args = new Bundle();
        args.putDouble("integrate",integrate);
        IntegrateRecordDelegate fragment = new IntegrateRecordDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Object setLayout() {
        return R.layout.integrate_record_delegate;
    }

    @Override
    protected void initData(Bundle bundle) {

        util.setStatusBarNull(getActivity(),getResources().getColor(R.color.transparent),false);
        int statusBarHeight = BarUtils.getStatusBarHeight(getContext());//获取状态栏高度
        // Pads the title bar by the status bar height, because the status bar has just been made
        // transparent and the title would otherwise sit under it.
        mTitle.setPadding(0, statusBarHeight, 0, 0);



        //网络数据
        if(ToastUtil.getInstance().isNetworkAvailable(getContext())){
            // The first load waits 500 ms, and the isAdded check skips it if the fragment is
            // detached by then.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(isAdded()){
                        getData(false,0);

                    }
                }
            },500);
        }else{
            WifiDelegate delegate = WifiDelegate.newInstance();
            // Request code 1000 sends the network screen's result back to onFragmentResult, which
            // retries the load.
            cls = IntegrateRecordDelegate.class;
            startForResult(delegate,1000);
        }


        type = bundle.getInt("type",-1);

        integrate = bundle.getDouble("integrate",-1);
        // A negative balance, or the -1 default, makes the explanation icon visible.
        if(integrate < 0){
            mImageRight.setVisibility(View.VISIBLE);
        }else{
            mImageRight.setVisibility(View.GONE);
        }

        mIntegralNumber.setShowNum(CommonMethod.DoubleToString(integrate),0);
        // Counter step count is the floor of the balance when it is under 20 and is capped at 20
        // otherwise. For example, 7.5 floors to 7.0 before it is formatted and parsed, and 150.0
        // gives 20.
        int run = integrate < 20 ? Integer.parseInt(CommonMethod.DoubleToString(Math.floor(integrate))): 20;
        mIntegralNumber.setRunCount(run);
        mIntegralNumber.startRun();


    }

    @Override
    protected void init() {
        // Builds the filter popup, resets the stored filter choice to -1 and sets up the list.
        // Pull-down refresh is then turned off, so new pages come only from load-more.
        setTitle(getResources().getString(R.string.home_two_integrate));
        setRightContent(getResources().getString(R.string.integrate_message));

        showPopupWindow();

        Hawk.put("integral_select",-1);


        mRecyclerView.setLayoutManager(mLayoutManager = new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new PinnedHeaderItemDecoration());
        initDateData();



        mRefreshLayout.setEnableRefresh(false);
        initSmartRefreshLayout();
    }

    @Override
    protected void titleRight() {
        // Opens the points rules page in the shared H5 screen; the host comes from
        // Configurator.SCANBaseUrl.
        String url = "https://"+Configurator.SCANBaseUrl+"/static/static-resources/union-integral-rule.html";
        commonApiUtil.goH5Common(getActivity(),url,"积分规则");
    }

    @Override
    protected void titleLeft() {
        getActivity().onBackPressed();
    }

    @OnClick({R.id.image_right, R.id.select_type})
    public void OnClicked(View view) {
        switch (view.getId()) {
            case R.id.select_type:
                // Switches the button arrow to up while the popup is open; the popup's dismiss
                // paths switch it back.
                mSelectType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.up, 0);
                //API 24 及以上手动把弹窗高度设为按钮下方的剩余高度
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Rect rect = new Rect();
                    mSelectType.getGlobalVisibleRect(rect);
                    // The height becomes the screen height minus the bottom edge of the button, so
                    // the popup fills only the space below it. For example, a 1920 px screen with
                    // the button ending at 400 px gives 1520 px.
                    mPopWindow.setHeight(mSelectType.getResources().getDisplayMetrics().heightPixels - rect.bottom);
                    mPopWindow.showAsDropDown(mSelectType);
                } else {
                    mPopWindow.showAsDropDown(mSelectType);
                }
                break;
            case R.id.image_right:
                ShowDialog();
                break;
        }
    }




    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // If the network is still unavailable, the network screen
        // opens again, so this repeats until a connection exists or the user leaves with another
        // result. The reload always uses the unfiltered list.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            if (ToastUtil.getInstance().isNetworkAvailable(getContext())) {
                getData(false, 0);
            } else {
                startForResult(WifiDelegate.newInstance(), 1000);
            }
        }
    }

    /**
     * Explains negative balances. The dialog starts non-cancelable, and the button's listener only
     * switches it back to cancelable.
     */
    private void ShowDialog() {
        final AlertIOSDialog alertDialog = new AlertIOSDialog(getContext(), R.layout.view_alertdialog, 0.85);
         alertDialog.builder()
                .setTitle("为什么会出现负积分 ？")
                .setMsg("订单发起退款后，样子将收回用户\n" +
                        "通过该订单获得的积分；当前可用积分\n" +
                        "不够收回情况下，将会从用户未来获得\n" +
                        "的积分进行收回。")
                .setCancelable(false)
                .setPositiveButton("我知道啦", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.setCancelable(true);
            }
        }).show();
    }


    /**
     * Filter of the last getData call: 0 for all, 1 for earned, 2 for used. The load-more and
     * refresh listeners repeat it.
     */
    private int mType;



    /**
     * 积分记录
     */
    public void getData(final boolean SelectType,final int type) {

        // TreeMap keeps keys sorted, so the map always iterates in the order current,
        // integralType, loginToken, size when it is signed and serialized. Any parameter must be
        // added before getSign, or the signature leaves it out.
        final TreeMap<String, Object> params = new TreeMap<>();
        params.put("loginToken", LocalDataManager.getInstance().getToken());
        params.put("current",currentPage);
        // integralType is sent only when SelectType is true, so the all filter asks for every
        // type.
        if (SelectType) {
            params.put("integralType", type);
        }

        // Recorded before the request, so a later load-more repeats this filter even if this
        // request fails.
        mType = type;
        params.put("size",20);

        // The signature is computed over the finished map and sent alongside the serialized body.
        String sign = StarHttp.getSign(params);
        RequestBody body = StarHttp.getRequestBody(params);
        // The request runs on an IO thread and its result arrives on the main thread. A loading
        // dialog is shown through DialogTransformer, ResultTransformer unwraps the result, and the
        // subscription is disposed when the fragment reaches ON_DESTROY.
        StarHttp.getService().getIntegralRecord(sign, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new DialogTransformer(getContext()).transformer())
                .compose(ResultTransformer.<IntegralRecordResultBean>transformer(0))
                .as(AutoDispose.<IntegralRecordResultBean>autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<IntegralRecordResultBean>(_mActivity) {
                    @Override
                    protected void onSuccess(IntegralRecordResultBean bean) {
                        // Drops a response that arrives after the fragment has left its activity.
                        if(getActivity() == null){ return;}
                        // Page 1 replaces the contents of records; later pages append to it.
                        if(currentPage == 1){
                            if(bean != null) {

                                // The empty view is chosen from the raw page size before
                                // filtering. A page whose records all fail the earned or used test
                                // therefore still shows content, with an empty list.
                                if (bean.getRecords().size() > 0) {

                                    // Filter 0 copies every record of the page.
                                    if(type == 0){
                                        if(mAdapter.getData()!=null)
                                            mAdapter.getData().clear();
                                        if(records.size()>0){records.clear();}
                                        for(int i = 0;i<bean.getRecords().size();i++){
                                            records.add(bean.getRecords().get(i));
                                        }
                                        // The whole accumulated list is regrouped each time, so
                                        // one month group can take in records from several pages.
                                        mAdapter.setData(obtainDataList(records,records.size(),records.size()));
                                    }else if(type == 1){
                                        if(records.size()>0){records.clear();}
                                        for(int i = 0;i<bean.getRecords().size();i++){
                                            // Filters 1 and 2 also check each amount's sign on the
                                            // client. Earned keeps amounts above zero and used
                                            // keeps amounts below zero, so a record of exactly
                                            // zero appears only under all.
                                            if(bean.getRecords().get(i).getAcquiredIntegral() > 0){
                                                records.add(bean.getRecords().get(i));
                                            }
                                        }

                                        if(mAdapter.getData()!=null)
                                            mAdapter.getData().clear();
                                        mAdapter.setData(obtainDataList(records,records.size(),records.size()));

                                    }else if(type == 2){
                                        if(records.size()>0){records.clear();}
                                        for(int i = 0;i<bean.getRecords().size();i++){
                                            if(bean.getRecords().get(i).getAcquiredIntegral() < 0){
                                                records.add(bean.getRecords().get(i));
                                            }
                                        }
                                        if(mAdapter.getData()!=null)
                                            mAdapter.getData().clear();
                                        mAdapter.setData(obtainDataList(records,records.size(),records.size()));
                                    }

                                    if (mLoadingLayout != null)
                                        mLoadingLayout.showContent();

                                } else {

                                    // Swaps in the empty layout, loads the empty-points image into
                                    // its image view and fixes that view at 460 by 309 pixels
                                    // before showing it.
                                    mLoadingLayout.setEmpty(R.layout._loading_rocket_layout_loading);
                                    ImageView imageView = getView().findViewById(R.id.iv_gif);
                                    if(getContext() != null)
                                        Glide.with(getContext()).load(R.drawable.null_integral).into(imageView);

                                    ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                                    lp.width = 460;
                                    lp.height = 309;
                                    imageView.setLayoutParams(lp);

                                    ((TextView)getView().findViewById(R.id.content_null))
                                            .setText("暂无积分记录");
                                    mLoadingLayout.showEmpty();
                                }

                            }
                            // Clears any no-more-data state left by an earlier filter, so
                            // load-more works again for the new list.
                            mRefreshLayout.resetNoMoreData();
                            mRefreshLayout.finishRefresh();
                        }else{
                            // Appends this page's records under the same filter, then regroups the
                            // whole list. For example, 20 records from page 1 plus 20 from page 2
                            // are regrouped as 40.
                            if(type == 0) {
                                for (int i = 0; i < bean.getRecords().size(); i++) {
                                    records.add(bean.getRecords().get(i));
                                }
                                mAdapter.setData(obtainDataList(records,records.size(),records.size()));
                            }else if(type == 1){
                                    for(int i = 0;i<bean.getRecords().size();i++){
                                        if(bean.getRecords().get(i).getAcquiredIntegral() > 0){
                                            records.add(bean.getRecords().get(i));
                                        }
                                    }
                                if(mAdapter.getData()!=null)
                                    mAdapter.getData().clear();
                                mAdapter.setData(obtainDataList(records,records.size(),records.size()));
                            }else if(type == 2){
                                    for(int i = 0;i<bean.getRecords().size();i++){
                                        if(bean.getRecords().get(i).getAcquiredIntegral() < 0){
                                            records.add(bean.getRecords().get(i));
                                        }
                                    }
                                if(mAdapter.getData()!=null)
                                    mAdapter.getData().clear();
                                mAdapter.setData(obtainDataList(records,records.size(),records.size()));
                            }
                            mRefreshLayout.finishLoadmore();
                        }
                        // Once the last page has arrived, load-more is closed with no more data
                        // and the footer is replaced by a CustomRefreshFooter with empty text. For
                        // example, pages 3 with currentPage 3 ends paging.
                        if(bean.getPages() <= currentPage){

                            mRefreshLayout.setEnableLoadmoreWhenContentNotFull(false);
                            mRefreshLayout.finishLoadmoreWithNoMoreData();
                            mRefreshLayout.setRefreshFooter(new CustomRefreshFooter(getActivity(), ""));
                        }
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        // Only a failed load-more rolls the page back; a failed first page leaves
                        // currentPage at 1.
                        if(currentPage > 1 && getActivity() != null){
                            currentPage--;
                            mRefreshLayout.finishLoadmore();
                        }
                    }
                });
    }

    /**
     * 初始化下拉刷新与加载
     */
    private void initSmartRefreshLayout() {
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page number is advanced before the request and is rolled back if the
                // load-more fails, so the next attempt requests the same page.
                currentPage++;
                // Repeats the filter of the last request, so paging stays within the chosen
                // filter.
                if(mType == 0){
                    getData(false,0);
                }else if(mType == 1){
                    getData(true,1);
                }else if(mType == 2){
                    getData(true,2);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Starts again from page 1 with the same filter.
                currentPage = 1;
                if(mType == 0){
                    getData(false,0);
                }else if(mType == 1){
                    getData(true,1);
                }else if(mType == 2){
                    getData(true,2);
                }
            }
        });
    }



    /**
     * 弹出积分筛选
     */
    private void showPopupWindow(){
        //获取窗口布局
        View view = LayoutInflater.from(getContext()).inflate(R.layout.popuplayout_integrate, null);
        //创建弹窗
        mPopWindow = new PopupWindow(view);
        // Full-screen size at first; on API 24 and above, OnClicked overrides the height before
        // each show.
        mPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置点击弹窗外隐藏自己
        mPopWindow.setBackgroundDrawable(new ColorDrawable());
        // The background drawable, outside-touchable and focusable settings together let a touch
        // outside the content or the back key close the popup.
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setFocusable(true);
        //筛选项与外部区域
        final TextView allOption = view.findViewById(R.id.pop_computer);
        final TextView earnedOption = view.findViewById(R.id.pop_financial);
        final TextView usedOption = view.findViewById(R.id.pop_manage);

        final RelativeLayout layout = view.findViewById(R.id.buju);

        // All is highlighted at first, matching the unfiltered first load.
        allOption.setTextColor(ContextCompat.getColor(getActivity(),R.color.yellow3));
        earnedOption.setTextColor(ContextCompat.getColor(getActivity(),R.color.black));
        usedOption.setTextColor(ContextCompat.getColor(getActivity(),R.color.black));


        //弹出窗口消失监听器
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // Restores the down arrow however the popup closes, including outside touches.
            @Override
            public void onDismiss() {
                //恢复下拉箭头
                if(mPopWindow != null){
                    mPopWindow.dismiss();
                    mSelectType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.set_down, 0);
                }
            }
        });

        //点击弹窗外部区域关闭
        layout.setOnClickListener(new View.OnClickListener() {
            // A tap on the backdrop layout around the options closes the popup.
            @Override
            public void onClick(View v) {
                if(mPopWindow != null){
                    mPopWindow.dismiss();
                    mSelectType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.set_down, 0);
                }
            }
        });


        allOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores choice 0 under integral_select in Hawk, then reloads from page 1 without
                // integralType.
                Hawk.put("integral_select",0);

                if(mPopWindow != null){
                    mPopWindow.dismiss();
                    mSelectType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.set_down, 0);

                }
                currentPage = 1;
                mSelectType.setText("全部");
                getData(false,0);

                allOption.setTextColor(ContextCompat.getColor(getActivity(),R.color.yellow3));
                earnedOption.setTextColor(ContextCompat.getColor(getActivity(),R.color.black));
                usedOption.setTextColor(ContextCompat.getColor(getActivity(),R.color.black));
            }
        });

        earnedOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choice 1 sends integralType 1, and the response keeps only positive amounts.
                Hawk.put("integral_select",1);

                if(mPopWindow != null){
                    mPopWindow.dismiss();
                    mSelectType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.set_down, 0);
                }
                currentPage = 1;
                mSelectType.setText("获取");
                getData(true,1);

                earnedOption.setTextColor(ContextCompat.getColor(getActivity(),R.color.yellow3));
                allOption.setTextColor(ContextCompat.getColor(getActivity(),R.color.black));
                usedOption.setTextColor(ContextCompat.getColor(getActivity(),R.color.black));
            }
        });

        usedOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Choice 2 sends integralType 2, and the response keeps only negative amounts.
                Hawk.put("integral_select",2);

                mSelectType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.set_down,0);
                if(mPopWindow!= null){
                    mPopWindow.dismiss();
                }
                currentPage = 1;
                mSelectType.setText("使用");
                getData(true,2);

                usedOption.setTextColor(ContextCompat.getColor(getActivity(),R.color.yellow3));
                allOption.setTextColor(ContextCompat.getColor(getActivity(),R.color.black));
                earnedOption.setTextColor(ContextCompat.getColor(getActivity(),R.color.black));
            }
        });

    }




    /**
     * Accumulated records for the current filter across all loaded pages; obtainDataList always
     * reads this whole list.
     */
    List<IntegralRecordResultBean.RecordsBean> records = new ArrayList<>();

    //展示数据
    private void initDateData() {

        // getData calls into this adapter on every successful response, so it must exist before
        // the first one arrives.
        mAdapter = new PatrolGroupAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setNestedScrollingEnabled(true);
    }


    //整理数据
    private List<ExpandGroupItemEntity> obtainDataList(List<IntegralRecordResultBean.RecordsBean> records, int size,int recordCount) {
        // Walks the records once and starts a new group whenever a record's year-month differs
        // from the previous one, so records must arrive grouped by month. For example, months A,
        // A, B give two groups of two and one items, while A, B, A give three groups. size bounds
        // the loop, recordCount is stored as the total on every item, and both callers pass
        // records.size(). An empty list returns an empty result.
        List<ExpandGroupItemEntity> list = new ArrayList<>();

        // Year and month from TimeUtils for these patterns; they are compared with each record's
        // own year and month to choose the 本月 label.
        String year = TimeUtils.stampToDateyearMonthDay("yyyy");
        String month = TimeUtils.stampToDateyearMonthDay("MM");

        // Starts empty, so the first record always opens a new group.
        String lastYearMonth = "";

        ExpandGroupItemEntity expandGroupItemEntity = null;
        List<PatrolItem> patrolItemList = null;
        // Only the first iteration creates a group here; later groups are created when a month
        // change flushes the previous one.
        boolean groupCreaterFlag = true;
        // Number of groups opened so far; zero means there is no earlier group to flush.
        int count = 0;
        for (int i = 0; i < size; i++) {
            if (groupCreaterFlag) {
                expandGroupItemEntity = new ExpandGroupItemEntity();
                patrolItemList = new ArrayList<>();
                groupCreaterFlag = false;
            }

            String time = records.get(i).getTime();

            String yearMonth = CommonMethod.stampToDate(time,"yyyy-MM");
            String years= CommonMethod.stampToDate(time,"yyyy");
            String months = CommonMethod.stampToDate(time,"MM");

            if (expandGroupItemEntity != null && patrolItemList != null) {
                if (lastYearMonth.equalsIgnoreCase(yearMonth)) {//如果同组的话，填充数据域
                    PatrolItem patrolItem = new PatrolItem();
                    patrolItem.setTime(CommonMethod.stampToDate(records.get(i).getTime()));

                    // Both this lookup and the icon lookup index type minus one, so a record type
                    // outside 1 to 9 throws here.
                    patrolItem.setIntegralType(IntegralType[records.get(i).getType() - 1]);

                    patrolItem.setShop_name(records.get(i).getMemberName());
                    patrolItem.setHeadImage(ContextCompat.getDrawable(getActivity(), DemoData.integral[records.get(i).getType() - 1]));

                    patrolItem.setAcquiredIntegral(records.get(i).getAcquiredIntegral());
                    patrolItem.setMemberName(records.get(i).getMemberName());
                    patrolItem.setTotal(recordCount);
                    patrolItem.setSurplusIntegral(records.get(i).getSurplusIntegral());
                    //添加组内子项
                    patrolItemList.add(patrolItem);

                    //补最后一个集合
                    if (i == size - 1) {
                        //为避免循环完成判断未添加
                        if (!(year.equalsIgnoreCase(years) && month.equalsIgnoreCase(months)))
                            expandGroupItemEntity.setTime(months + "月");
                        // The last record closes its group here, because no later month change
                        // will flush it.
                        expandGroupItemEntity.setChildList(patrolItemList);
                        list.add(expandGroupItemEntity);
                    }
                } else {
                    //如果不同的话，区别一个新的组
                    if (count > 0) {//非第一组时
                        //添加前一组填充完数据域的组
                        expandGroupItemEntity.setChildList(patrolItemList);
                        // Flushes the finished previous group before starting a fresh one for the
                        // new month.
                        list.add(expandGroupItemEntity);
                        //新建
                        expandGroupItemEntity = new ExpandGroupItemEntity();
                        patrolItemList = new ArrayList<>();
                    }

                    // The matching month is labelled 本月, and other months get their month number
                    // plus 月. For a group that opens on the last record, the closing step sets the
                    // label instead.
                    if(year.equalsIgnoreCase(years) && month.equalsIgnoreCase(months)){
                        expandGroupItemEntity.setTime("本月");
                    }else{
                        if(i != size - 1) {
                            expandGroupItemEntity.setTime(months + "月");
                        }
                    }

                    String income = "";
                    String output = "";
                    // Each group's header takes its monthly earned and used sums from the group's
                    // first record. Zero is written as 0, and any other value goes through
                    // DoubleToString.
                    if(records.get(i).getAcquiredIntegralSumInMonth()== 0){
                         income = "0";
                    }else {
                        income = CommonMethod.DoubleToString(records.get(i).getAcquiredIntegralSumInMonth());
                    }

                    if(records.get(i).getUseIntegralSumInMonth() == 0 ){
                        output = "0";
                    }else{
                        output = CommonMethod.DoubleToString(records.get(i).getUseIntegralSumInMonth());
                    }

                    expandGroupItemEntity.setGetintegralMonth("获取:" + income);
                    expandGroupItemEntity.setUseintegralMonth("使用:" + output);

                    PatrolItem patrolItem = new PatrolItem();
                    patrolItem.setTime(CommonMethod.stampToDate(records.get(i).getTime()));

                    patrolItem.setIntegralType(IntegralType[records.get(i).getType() - 1]);

                    patrolItem.setShop_name(records.get(i).getMemberName());
                    patrolItem.setHeadImage(ContextCompat.getDrawable(getActivity(), DemoData.integral[records.get(i).getType() - 1]));
                    patrolItem.setAcquiredIntegral(records.get(i).getAcquiredIntegral());
                    patrolItem.setTotal(recordCount);
                    patrolItem.setMemberName(records.get(i).getMemberName());
                    patrolItem.setSurplusIntegral(records.get(i).getSurplusIntegral());
                    //添加新组内子项
                    patrolItemList.add(patrolItem);

                    //为避免循环完成判断未添加
                    if (i == size - 1) {
                        // A group that opens on the last record is closed straight away.
                        if (!(year.equalsIgnoreCase(years) && month.equalsIgnoreCase(months)))
                            expandGroupItemEntity.setTime(months + "月");
                        expandGroupItemEntity.setChildList(patrolItemList);
                        list.add(expandGroupItemEntity);
                    }
                    // Remembered so the next record with the same year-month joins this group.
                    lastYearMonth = yearMonth;
                    count++;
                }
            }

        }
        return list;
    }

}
