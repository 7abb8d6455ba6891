/*
 * Shows the records waiting for an evaluation in a RecyclerView, loaded from getEvaluateRecord 20
 * at a time. currentPage is the one piece of shared state: load-more raises it, and refresh and
 * the RxBus refreshBean event reset it to 1. A failed load-more steps it back. While the device is
 * offline, initData opens WifiDelegate with request code 1000, and onFragmentResult retries or
 * reopens it. A successful first page posts its record count on RxBus as a payResultTypeBean. Taps
 * on items and on the image view open other screens through the parent MyEvaluateDelegate, so this
 * delegate must be nested inside one.
 */
package com.gt.planet.delegate.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.common.network_lib.network.rxjava.observable.DialogTransformer;
import com.common.network_lib.network.rxjava.observable.ResultTransformer;
import com.common.network_lib.network.rxjava.observer.BaseObserver;
import com.gt.planet.R;
import com.gt.planet.bean.StarPassBean;
import com.gt.planet.bean.payResultTypeBean;
import com.gt.planet.bean.result.EvaluateRecordResultBean;
import com.gt.planet.bean.rxbus.refreshBean;
import com.gt.planet.delegate.home.other.GoodEvaluateDelegate;
import com.gt.planet.delegate.home.other.WifiDelegate;
import com.gt.planet.net.StarHttp;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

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

import java.util.TreeMap;

import okhttp3.RequestBody;

public class MyEvaluateAdaptDelegate extends PlaneDelegate {


    //下拉刷新
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Declared as a TextView despite its name. It is hidden when the first page comes back empty.
     */
    @BindView(R.id.image)TextView image;
    @BindView(R.id.loadingLayout)
    LoadingLayout mLoadingLayout;
    //RecyclerView
    @BindView(R.id.recyclerView)
    RecyclerView mRcyMenu;
    //待评价记录列表
    private CommonAdapter<EvaluateRecordResultBean.RecordsBean> mMenuAdapter;
    /**
     * 1-based page number sent as "current". It is used both to build the request and, in
     * onSuccess, to decide between replacing and appending.
     */
    private  int currentPage=1;
    /**
     * Total record count reported by the server. The adapter uses it to place the trailing blank.
     */
    private  int mTotal=0;

    @BindView(R.id.main_content)
    LinearLayout main_content;
    public static MyEvaluateAdaptDelegate newInstance() {
        Bundle args = new Bundle();
        MyEvaluateAdaptDelegate fragment = new MyEvaluateAdaptDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Holds the RxBus subscription made in init so onDestroy can end it.
     */
    protected CompositeDisposable mDisposable;

    @Override
    public void onDestroy() {
        // Disposing before super.onDestroy stops the RxBus callback from calling getData on a
        // destroyed delegate.
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable.clear();
        }
        super.onDestroy();
    }

    private CommonViewPagerAdapter<StarPassBean> mViewPagerAdapter;
    @Override
    protected Object setLayout() {
        return R.layout.my_evaluate_adapt;
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);

        switch (requestCode){
            // Request code 1000 is the WifiDelegate opened from initData or from here. If the
            // device is still offline when it returns, WifiDelegate is opened again, and this loop
            // ends only once a network is available.
            case 1000:
                if(resultCode==RESULT_OK){
                    if (ToastUtil.getInstance().isNetworkAvailable(getContext())){
                        getData();
                    }else {
                        startForResult(WifiDelegate.newInstance(),1000);
                    }
                }
                break;
            default:
        }
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData(Bundle savedInstanceState) {
        // The first load is skipped entirely while offline; the list is only fetched after
        // WifiDelegate returns RESULT_OK with a network present.
        if (ToastUtil.getInstance().isNetworkAvailable(getContext())){
            getData();
        }else {
            startForResult(WifiDelegate.newInstance(),1000);
        }
    }

    /**
     * The cast assumes the parent fragment is a MyEvaluateDelegate; any other parent throws
     * ClassCastException.
     */
    @OnClick({R.id.image})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.image:
                ((MyEvaluateDelegate)getParentFragment()).startBrotherFragment(GoodEvaluateDelegate.newInstance());
                break;
            default:
        }
    }
    @Override
    protected void init() {
        initView();
        // Pull-down is turned off, so page 1 is only reloaded by initData, by the WifiDelegate
        // result, or by a refreshBean event.
        mRefreshLayout.setEnableRefresh(false);
        initSmartRefreshLayout();
        // Created after initView and initSmartRefreshLayout, right before the subscription that is
        // added to it.
        mDisposable = new CompositeDisposable();

        // Every refreshBean on RxBus resets currentPage to 1 and reloads the list from the start.
        Disposable mdDisposable = RxBus.get().toObservable(refreshBean.class).subscribe(new Consumer<refreshBean>() {
            @Override
            public void accept(@NonNull refreshBean message) throws Exception {
                currentPage=1;
                getData();
            }
        });
        mDisposable.add(mdDisposable);
    }

    private void initSmartRefreshLayout() {
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);//最后是否在加载完成[scrollContentWhenLoaded]
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        // Load-more asks for the next page. If that request fails, onError undoes the increment.
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                currentPage++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                currentPage=1;
                getData();
            }
        });
    }

    public void getData(){
        // A TreeMap keeps its keys sorted (current, loginToken, size), so getRequestBody and
        // getSign walk the entries in the same order.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", currentPage);
        map.put("size", 20);
        map.put("loginToken", LocalDataManager.getInstance().getToken());
        RequestBody requestBody = StarHttp.getRequestBody(map);
        String sign = StarHttp.getSign(map);
        // The network call goes through two transformers before the observer's onSuccess or
        // onError runs.
        StarHttp.getService().getEvaluateRecord(sign,requestBody).compose(new DialogTransformer(getContext()).transformer()).compose(ResultTransformer.transformer(0)).subscribe(new BaseObserver<EvaluateRecordResultBean>(_mActivity) {
            @Override
            protected void onSuccess(EvaluateRecordResultBean resultBeans) {
                // Page 1 replaces the list contents. Any later page is appended to what is already
                // shown.
                if(currentPage==1){
                    mMenuAdapter.clear();
                    // An empty first page reports 0 on RxBus and swaps the loading layout's empty
                    // view for a custom one.
                    if(resultBeans.getRecords().size()==0){
                        RxBus.get().post(new payResultTypeBean(0));
                        image.setVisibility(View.GONE);
                        mLoadingLayout.setEmpty(R.layout._loading_rocket_layout_loading);
                        // These views are looked up through getView after setEmpty, so they come
                        // from the empty layout it installed.
                        ImageView _iv_gif =getView().findViewById(R.id.iv_gif);
                        if (getContext()!=null){
                            Glide.with(getContext()).load(R.drawable.null_evaluate).into(_iv_gif);
                        }
                        TextView _content_null=getView().findViewById(R.id.content_null);
                        _content_null.setText("暂无待评价的商家哦");
                        mLoadingLayout.showEmpty();
                    }else {
                        // mTotal is updated only when records arrive, so an empty first page
                        // leaves the previous value in place.
                        mTotal = resultBeans.getTotal();
                        // Posts the size of this page, at most 20, not mTotal.
                        RxBus.get().post(new payResultTypeBean(resultBeans.getRecords().size()));
                        mMenuAdapter.addAll(resultBeans.getRecords());
                        mLoadingLayout.showContent();
                    }
                    // After a page-1 load, the footer's no-more-data state is cleared and the
                    // refresh indicator is stopped.
                    mRefreshLayout.resetNoMoreData();
                    mRefreshLayout.finishRefresh();
                }else {
                    mTotal = resultBeans.getTotal();
                    mMenuAdapter.addAll(resultBeans.getRecords());
                    mRefreshLayout.finishLoadmore();
                }

                // Stops paging once the current page reaches the server's page count. For example,
                // if getPages returns 3, loading page 3 turns load-more off; a single-page result
                // turns it off right after page 1.
                if (resultBeans.getPages()<=currentPage){
                    mRefreshLayout.setEnableLoadmoreWhenContentNotFull(false);
                    mRefreshLayout.finishLoadmore();
                    mRefreshLayout.setEnableLoadmore(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed load-more steps the page back so the next attempt asks for it again.
                if (currentPage > 1) {
                    currentPage--;
                    mRefreshLayout.finishLoadmore();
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


    //初始化待评价记录列表View
    private void initView() {
        setSwipeBackEnable(false);
        mRcyMenu.setLayoutManager(new LinearLayoutManager(getActivity()));
        mMenuAdapter = createMenuAdapter();
        mRcyMenu.setAdapter(mMenuAdapter);
    }


    /**
     * Only lists with more than this many records get the trailing blank row.
     */
    private static final int SHOW_ITEM_NUM = 6;

    //设置待评价记录适配项
    private CommonAdapter<EvaluateRecordResultBean.RecordsBean> createMenuAdapter() {
        return new CommonAdapter<EvaluateRecordResultBean.RecordsBean>(getActivity(), R.layout.item_evaluate) {
            @Override
            protected void convert(ViewHolder holder,final EvaluateRecordResultBean.RecordsBean bean, int position) {
                // With mTotal 8, position 7 shows last_blank and positions 0 to 6 hide it. With
                // mTotal at 6 or less, the blank's visibility is left as it is.
                if (mTotal> SHOW_ITEM_NUM){
                    if ((mTotal-1)==position){
                        holder.setVisible(R.id.last_blank,true);
                    }else {
                        holder.setVisible(R.id.last_blank,false);
                    }
                }
                holder.setImage(R.id.image,bean.getMemberLogo());
                holder.setText(R.id.shop_name,bean.getMemberName());
                String _str=bean.getConsumeCreateTime();
                // consumeCreateTime must be at least 19 characters long. Characters 0 to 9 and 11
                // to 18 are kept, and the character at index 10 is printed as a space. A shorter
                // string throws StringIndexOutOfBoundsException.
                String _day=_str.substring(0,10);//截取年月日
                String _detail=_str.substring(11,19);
                holder.setText(R.id.time,_day+" "+_detail);
                holder.setText(R.id.pay,"支付金额："+"￥"+bean.getConsumePayMoney());
                // Opens EvaluateSendDelegate through the parent with request code 11111, passing
                // this record's logo, name and order number.
                holder.setOnClickListener(R.id.evaluate_click, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((MyEvaluateDelegate)getParentFragment()).startForResult(EvaluateSendDelegate.newInstance(bean.getMemberLogo(),bean.getMemberName(),bean.getOrderNo()),11111);
                    }
                });
            }
        };
    }
}
