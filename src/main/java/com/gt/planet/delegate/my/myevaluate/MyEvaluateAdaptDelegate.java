/*
 * Shows a paged list of records from the evaluate-record service, 20 per page, in a RecyclerView
 * inside a SmartRefreshLayout, with a LoadingLayout for the empty state. init builds the adapter
 * and load-more handling and subscribes to refreshRxBusBean. initData then loads page 1, or first
 * opens WifiDelegate when offline and retries when it returns. getData is the single loader, and
 * currentPage decides whether a response replaces or extends the list. On page 1 it posts a
 * payResultTypeBean built from the server total, which MyEvaluateDelegate listens for to label its
 * first tab. Tapping an item asks the parent MyEvaluateDelegate to open EvaluateSendDelegate.
 */
package com.gt.planet.delegate.my.myevaluate;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.common.network_lib.network.rxjava.observable.DialogTransformer;
import com.common.network_lib.network.rxjava.observable.ResultTransformer;
import com.common.network_lib.network.rxjava.observer.BaseObserver;
import com.gt.planet.R;
import com.gt.planet.bean.payResultTypeBean;
import com.gt.planet.bean.result.EvaluateRecordResultBean;
import com.gt.planet.bean.rxbus.refreshRxBusBean;
import com.gt.planet.delegate.home.other.WifiDelegate;
import com.gt.planet.net.StarHttp;
import com.gt.planet.othercontrol.smart.CustomRefreshFooter;
import com.gt.planet.utils.CommonMethod;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.RxBus;
import com.gt.planet.utils.commonApiUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import cydezo.com.paperplane.app.Configurator;
import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.DoubleCalcUtils;
import cydezo.com.paperplane.utils.commonutil.ToastUtil;
import cydezo.com.paperplane.view.LoadingLayout;
import cydezo.com.paperplane.view.list.adapter.CommonAdapter;
import cydezo.com.paperplane.view.list.adapter.ViewHolder;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Map;
import java.util.TreeMap;

import okhttp3.RequestBody;

public class MyEvaluateAdaptDelegate extends PlaneDelegate {
    @BindView(R.id.recyclerView)
    RecyclerView mRcyMenu;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.loadingLayout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.image)
    TextView mImage;
    /**
     * Created once in initRecycle. getData clears it on page 1 and appends on later pages.
     */
    private CommonAdapter<EvaluateRecordResultBean.RecordsBean> mMenuAdapter;
    protected CompositeDisposable mDisposable;
    /**
     * 1-based page number sent as "current" in the next request. Load-more increments it before
     * the request, and onError rolls it back.
     */
    private int currentPage = 1;
    public static MyEvaluateAdaptDelegate newInstance() {
        Bundle args = new Bundle();
        MyEvaluateAdaptDelegate fragment = new MyEvaluateAdaptDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Server total from the last successful response. convert reads it to decide where the bottom
     * spacer goes.
     */
    private int mTotal = 0;
    @Override
    protected Object setLayout() {
        return R.layout.my_evaluate_adapt;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData(Bundle savedInstanceState) {
        if(ToastUtil.getInstance().isNetworkAvailable(getContext())){
            getData();
        }else{
            cls= MyEvaluateDelegate.class;
            // Request code 1000 is matched in onFragmentResult, which retries the load when this
            // screen returns.
            startForResult(WifiDelegate.newInstance(),1000);
        }
    }

    @Override
    protected void init() {
        initRecycle();
        // Pull-to-refresh is off, so page 1 is reloaded only by the first load, a refreshRxBusBean
        // event or a return from WifiDelegate.
        mRefreshLayout.setEnableRefresh(false);
        initSmartRefreshLayout();
        // The bus subscription below is added here and disposed in onDestroy, so the bus no longer
        // calls back into a destroyed fragment.
        mDisposable = new CompositeDisposable();
        // Any refreshRxBusBean reloads the list from page 1.
        Disposable disposable = RxBus.get().toObservable(refreshRxBusBean.class).subscribe(new Consumer<refreshRxBusBean>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull refreshRxBusBean refreshRxBusBean) throws Exception {
                currentPage = 1;
                getData();
            }
        });
        mDisposable.add(disposable);
    }
    @OnClick({R.id.image})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image:
                // The points-rule page lives under the scan host from Configurator and opens in
                // the shared H5 screen.
                String url = "https://"+ Configurator.SCANBaseUrl+"/static/static-resources/comment-to-integral-rule.html";
                commonApiUtil.goH5Common(getActivity(), url, "");
                break;
        }
    }
    @Override
    protected void titleLeft() {

    }

    @Override
    protected void titleRight() {

    }
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Retries only when WifiDelegate reports RESULT_OK. If the network is still down it
        // reopens WifiDelegate with the same code, so the loop ends only with a connection or a
        // non-OK result.
        if(requestCode==1000){
            if (resultCode == RESULT_OK) {
                if(ToastUtil.getInstance().isNetworkAvailable(getContext())){
                    getData();
                }else{
                    startForResult(WifiDelegate.newInstance(),1000);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // dispose stops the RxBus subscription, and clear then empties the container.
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable.clear();
        }
        super.onDestroy();
    }

    private void initSmartRefreshLayout() {
        // The list scrolls to show newly loaded items, and the footer follows the content once
        // loading has ended.
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Advances before the request. If the request fails, onError steps back, so the
                // next load-more asks for the same page again.
                currentPage += 1;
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
        // The sorted TreeMap gives getSign and the request body the same fixed key order.
        TreeMap<String, Object> paramsMap = new TreeMap<>();
        paramsMap.put("current",currentPage);
        paramsMap.put("size",20);
        paramsMap.put("loginToken", LocalDataManager.getInstance().getToken());
        RequestBody body = StarHttp.getRequestBody(paramsMap);
        String sign = StarHttp.getSign(paramsMap);
        // AutoDispose ends the request at ON_DESTROY, so onSuccess does not run against a
        // destroyed fragment.
        StarHttp.getService().getEvaluateRecord(sign,body)
                .compose(new DialogTransformer(getContext()).transformer())
                .compose(ResultTransformer.transformer(0))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))).subscribe(new BaseObserver<EvaluateRecordResultBean>(_mActivity) {
            @Override
            protected void onSuccess(EvaluateRecordResultBean bean) {
                // Skips all view work if the fragment has been detached while the request was
                // running.
                if(getActivity()!=null){
                    if(currentPage==1){
                        mMenuAdapter.clear();
                        // Empty first page: it posts a zero count, hides the rules link, switches
                        // LoadingLayout to its empty layout, and fills that layout's image and
                        // text.
                        if(bean.getRecords().size()==0){
                            RxBus.get().post(new payResultTypeBean(0));
                            mImage.setVisibility(View.GONE);
                            mLoadingLayout.setEmpty(R.layout._loading_rocket_layout_loading);
                            ImageView mImageView= getView().findViewById(R.id.iv_gif);
                            if(getContext()!=null){
                                Glide.with(getContext()).load(R.drawable.null_evaluate).into(mImageView);
                            }
                            ViewGroup.LayoutParams layoutParams = mImageView.getLayoutParams();
                            // Sizes are in pixels, because LayoutParams width and height are pixel
                            // values.
                            layoutParams.width = 460;
                            layoutParams.height = 309;
                            mImageView.setLayoutParams(layoutParams);
                            TextView content_null=getView().findViewById(R.id.content_null);
                            content_null.setText("暂无待评价的商家哦");
                            mLoadingLayout.showEmpty();
                        }else{
                            mTotal=bean.getTotal();
                            // The tab count is the server's total, not this page's size.
                            RxBus.get().post(new payResultTypeBean(bean.getTotal()));
                            mMenuAdapter.addAll(bean.getRecords());
                            if(mLoadingLayout!=null){
                                mLoadingLayout.showContent();
                            }
                        }
                        // Clears any earlier no-more-data state, so a reload can page forward
                        // again.
                        mRefreshLayout.resetNoMoreData();
                        mRefreshLayout.finishRefresh();
                    }else{
                        mTotal=bean.getTotal();
                        mMenuAdapter.addAll(bean.getRecords());
                        mRefreshLayout.finishLoadmore();
                    }

                    // The last page has been reached. For example, pages=3 stops after page 3. An
                    // empty result with pages=0 stops on page 1.
                    if(bean.getPages()<=currentPage){
                        mRefreshLayout.setEnableLoadmoreWhenContentNotFull(false);
                        mRefreshLayout.finishLoadmoreWithNoMoreData();
                        // Replaces the footer with a CustomRefreshFooter given an empty string.
                        mRefreshLayout.setRefreshFooter(new CustomRefreshFooter(getActivity(),""));
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Only a failed load-more is rolled back. A failed first page keeps currentPage at
                // 1.
                if (currentPage > 1) {
                    currentPage = currentPage - 1;
                    mRefreshLayout.finishLoadmore();
                }
            }
        });
    }
    private void initRecycle() {
        // Swipe-back is turned off for this page.
        setSwipeBackEnable(false);
        mRcyMenu.setLayoutManager(new LinearLayoutManager(getActivity()));
        mMenuAdapter = createMenuAdapter();
        mRcyMenu.setAdapter(mMenuAdapter);
    }
    private CommonAdapter<EvaluateRecordResultBean.RecordsBean> createMenuAdapter() {
        return new CommonAdapter<EvaluateRecordResultBean.RecordsBean>(getActivity(), R.layout.item_evaluate) {

            @Override
            protected void convert(ViewHolder holder, final EvaluateRecordResultBean.RecordsBean bean, int position) {
                // The spacer is set only when the server total exceeds SHOW_ITEM_NUM, and it goes
                // on the item whose position equals mTotal-1. With mTotal=25 it shows on position
                // 24, which exists only once the last page is loaded. At or below the threshold,
                // the layout's default visibility is left unchanged.
                if(mTotal>SHOW_ITEM_NUM){
                    if(mTotal-1==position){
                        holder.setVisible(R.id.last_blank,true);
                    }else{
                        holder.setVisible(R.id.last_blank,false);
                    }
                }
                ImageView mImageView = holder.getView(R.id.image);
                Glide.with(getContext()).load(bean.getMemberLogo()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mImageView);
                holder.setText(R.id.shop_name,bean.getMemberName());
                holder.setText(R.id.time,CommonMethod.stampToDate(bean.getConsumeCreateTime()));
                // The pay amount is rounded down before it is formatted.
                holder.setText(R.id.pay, String.format("支付金额：¥%s", DoubleCalcUtils.roundDownString(bean.getConsumePayMoney())));
                // The cast means this fragment only works when hosted by MyEvaluateDelegate. The
                // result code 11111 is delivered to that parent, not to this list.
                holder.setOnClickListener(R.id.evaluate_click, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((MyEvaluateDelegate)getParentFragment()).startForResult(EvaluateSendDelegate.newInstance(bean.getMemberLogo(),bean.getMemberName(),bean.getOrderNo()),11111);
                    }
                });
            }


        };
    }
}
