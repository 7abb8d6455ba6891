/*
 * Shows a paged list of the user's consumption records fetched from the server, 20 per page. init
 * builds the row adapter and the load-more listener. initData then loads page 1 after a 200 ms
 * delay, or opens WifiDelegate first when there is no network and retries from onFragmentResult.
 * getData's success callback replaces the list on page 1 and appends on later pages, and turns
 * load-more off once the server's page count is reached. currentPage is shared: the load-more
 * listener raises it before each request and the error callback lowers it again.
 */
package com.gt.planet.delegate.home.other;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.common.network_lib.network.BaseResponse;
import com.common.network_lib.network.rxjava.observable.DialogTransformer;
import com.common.network_lib.network.rxjava.observable.ResultTransformer;
import com.common.network_lib.network.rxjava.observer.BaseObserver;
import com.gt.planet.R;
import com.gt.planet.banner.DemoData;
import com.gt.planet.bean.RecordBean;
import com.gt.planet.bean.ResponseListBean;
import com.gt.planet.net.StarHttp;
import com.gt.planet.utils.DisplayUtil;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.BarUtils;
import cydezo.com.paperplane.utils.commonutil.ToastUtil;
import cydezo.com.paperplane.view.LoadingLayout;
import cydezo.com.paperplane.view.list.adapter.CommonAdapter;
import cydezo.com.paperplane.view.list.adapter.ViewHolder;

import java.util.TreeMap;

import okhttp3.RequestBody;

public class RecordListDelegate extends PlaneDelegate{

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.loadingLayout)
    LoadingLayout mLoadingLayout;

    @BindView(R.id.title)
    RelativeLayout mTitle;

    @BindView(R.id.main_content)
    LinearLayout main_content;

    private CommonAdapter<RecordBean> mAdapter;
    /**
     * One-based number of the page most recently requested; getData sends it as "current".
     */
    private int currentPage = 1;
    /**
     * Record total from the last successful response; the adapter compares it with row positions
     * to place a trailing blank under the final row.
     */
    private int mTotal = 0;


    /**
     * The arguments bundle stays empty; the screen takes no inputs.
     */
    public static RecordListDelegate newInstance() {
        Bundle bundle = new Bundle();
        RecordListDelegate fragment = new RecordListDelegate();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected Object setLayout() {
        return R.layout.delegate_record_list;
    }


    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Colors the status bar, then pads the title by the status bar height so the title sits
        // below the bar.
        util.setStatusBarNull(getActivity(),getResources().getColor(R.color.bantouming));
        int height= BarUtils.getStatusBarHeight(getContext());
        mTitle.setPadding(0,height,0,0);


        // Offline, WifiDelegate opens with request code 1000, and its result comes back through
        // onFragmentResult.
        if(ToastUtil.getInstance().isNetworkAvailable(getContext())){
            // The first load is posted 200 ms later rather than run inside initData.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getData();
                }
            },200);

        }else{
            startForResult(WifiDelegate.newInstance(),1000);
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only request 1000 with result -1 (Activity.RESULT_OK) retries; if still offline it opens
        // WifiDelegate again, so the loop repeats until the network is up or the result differs.
        if(requestCode==1000&&resultCode==-1){
            if(ToastUtil.getInstance().isNetworkAvailable(getContext())){
                getData();
            }else{
                startForResult(WifiDelegate.newInstance(),1000);
            }
        }
    }

    private void getData(){

        // The same sorted TreeMap feeds both the request body and the signature, so both cover
        // identical fields.
        TreeMap map = new TreeMap();
        map.put("current", currentPage);
        map.put("size", 20);
        map.put("loginToken", LocalDataManager.getInstance().getToken());

        RequestBody requestBody = StarHttp.getRequestBody(map);
        String signStr = StarHttp.getSign(map);

        // The response passes the dialog transformer, then ResultTransformer unwraps BaseResponse
        // so onSuccess receives the ResponseListBean itself.
        StarHttp.getService().getRecordList(signStr, requestBody)
                .compose(new DialogTransformer(getContext()).<BaseResponse<ResponseListBean<RecordBean>>>transformer())
                .compose(ResultTransformer.<ResponseListBean<RecordBean>>transformer())
                .subscribe(new BaseObserver<ResponseListBean<RecordBean>>(_mActivity) {
                    @Override
                    protected void onSuccess(ResponseListBean<RecordBean> info) {
                        if (currentPage == 1) {
                           // Clearing first keeps a reload of page 1 from duplicating rows already
                           // shown.
                           mAdapter.clear();

                            // An empty first page swaps in the empty layout, then sets its image
                            // and text, found by id on the fragment's root view; Glide runs only
                            // while a context is attached.
                            if (info.getRecords().size() == 0) {
                                mLoadingLayout.setEmpty(R.layout._loading_rocket_layout_loading);
                                ImageView iv_gif = (ImageView) getView().findViewById(R.id.iv_gif);
                                if (getContext() != null) {
                                    Glide.with(getContext()).load(R.drawable.null_fee).into(iv_gif);
                                }
                                TextView content_null = (TextView) getView().findViewById(R.id.content_null);
                                content_null.setText("暂无消费记录");
                                mLoadingLayout.showEmpty();
                            } else {
                                // mTotal is set before addAll so convert sees the new total while
                                // binding the added rows.
                                mTotal = info.getTotal();
                                mAdapter.addAll(info.getRecords());
                                mLoadingLayout.showContent();
                            }
                            // resetNoMoreData lets the footer load again after an earlier
                            // end-of-list state.
                            mRefreshLayout.resetNoMoreData();
                            mRefreshLayout.finishRefresh();
                        } else {
                            mTotal = info.getTotal();
                            mAdapter.addAll(info.getRecords());
                            mRefreshLayout.finishLoadmore();
                        }
                        // Example: pages=3 and currentPage=3 turns load-more off; a response with
                        // pages 0 also meets this test.
                        if(info.getPages()<=currentPage){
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
    protected void onToolbarDoubleClick(View view) {
        // A double tap on the toolbar scrolls smoothly back to the first row.
        mRecyclerView.smoothScrollToPosition(0);
    }

    @Override
    protected void init() {

        setTitle("我的订单");
        // Pull-to-refresh is switched off for the user; onRefresh below still resets to page 1 if
        // a refresh fires.
        mRefreshLayout.setEnableRefresh(false);
        initSmartRefreshLayout();

        mAdapter = new CommonAdapter<RecordBean>(_mActivity, R.layout.item_record) {
            @SuppressLint("DefaultLocale")
            @Override
            protected void convert(final ViewHolder holder, final RecordBean info, final int position) {
                // The blank is handled only when mTotal exceeds SHOW_ITEM_NUM; e.g. mTotal 25
                // shows it on position 24 and hides it on every other row, while at or below the
                // threshold its visibility is left untouched.
                if (mTotal > SHOW_ITEM_NUM) {
                    if (mTotal - 1 == position)
                        holder.setVisible(R.id.last_blank, true);
                    else
                        holder.setVisible(R.id.last_blank, false);
                }
                // getOrderSource indexes both DemoData.record and orderSource, so it must be a
                // valid index into each; orderSource has six entries, 0 to 5.
                holder.setImage(R.id.image, getResources().getDrawable(DemoData.record[info.getOrderSource()]));
                holder.setImage(R.id.shop_image,info.getMemberImage());
                holder.setText(R.id.tv_name, orderSource[info.getOrderSource()]);
                holder.setText(R.id.shop_name,info.getMemberName());
                // Amounts are formatted to two decimals in the default locale, e.g. 12.5 becomes
                // 12.50.
                holder.setText(R.id.tv_price,String.format("消费金额：￥%.2f",info.getConsumeMoney()));
                holder.setText(R.id.tv_actualPrice,String.format("￥%.2f",info.getPayMoney()));
                holder.setText(R.id.tv_orderNo,String.format("%s",info.getOrderNumber()));
                holder.setText(R.id.tv_time,String.format("消费时间：%s",DisplayUtil.stampToDate(info.getConsumeTime())));

                // Tapping the row container opens RecordDetailDelegate for this row's record.
                holder.setOnClickListener(R.id.main_content, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        start(RecordDetailDelegate.newInstance(info));
                    }
                });
            }
        };

        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.setAdapter(mAdapter);
    }


    @Override
    protected void titleLeft() {
        getActivity().onBackPressed();
    }

    @Override
    protected void titleRight() {

    }

    private void initSmartRefreshLayout() {

        mRefreshLayout.setEnableScrollContentWhenLoaded(true);
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page goes up before the request; the error callback steps it back if the
                // request fails.
                currentPage++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarts from page 1, so onSuccess clears the adapter and resets the
                // no-more-data state.
                currentPage = 1;
                getData();
            }
        });
    }


    /**
     * Row labels indexed by the record's order-source code, the same index used for the row icon.
     */
    String[] orderSource={"后台订单","商城订单","魔盒","外卖订单","餐饮扫码点餐","到店消费订单"};
}
