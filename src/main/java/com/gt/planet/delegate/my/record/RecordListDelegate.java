/*
 * A screen that shows the user's order records as a paged list with pull-to-refresh and load-more.
 * Once the view is set up, a network check either schedules the first page fetch or opens the
 * Wi-Fi screen. getData posts the page number, page size and login token, then either replaces the
 * list (page 1) or appends to it. currentPage and mTotal are shared between the refresh listener,
 * the request callbacks and the row binder. Tapping a row opens a detail screen, and the request
 * code chosen there decides how the list reloads when that screen returns.
 */
package com.gt.planet.delegate.my.record;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.gt.planet.bean.ResponseListBean;
import com.gt.planet.bean.result.RecordResultBean;
import com.gt.planet.bean.result.beautyDetailResultBean;
import com.gt.planet.delegate.home.other.WifiDelegate;
import com.gt.planet.net.StarHttp;
import com.gt.planet.othercontrol.banner.DemoData;
import com.gt.planet.othercontrol.circleimage.CircleImageView;
import com.gt.planet.othercontrol.smart.CustomRefreshHeader;
import com.gt.planet.utils.CommonMethod;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import cydezo.com.paperplane.app.Configurator;
import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.BarUtils;
import cydezo.com.paperplane.utils.commonutil.DoubleCalcUtils;
import cydezo.com.paperplane.utils.commonutil.KeyboardUtils;
import cydezo.com.paperplane.utils.commonutil.StringUtils;
import cydezo.com.paperplane.utils.commonutil.ToastUtil;
import cydezo.com.paperplane.view.LoadingLayout;
import cydezo.com.paperplane.view.list.adapter.CommonAdapter;
import cydezo.com.paperplane.view.list.adapter.ViewHolder;

import java.util.TreeMap;

import okhttp3.RequestBody;

public class RecordListDelegate extends PlaneDelegate {
    @BindView(R.id.loadingLayout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.title)
    RelativeLayout mTitle;
    /**
     * Created once in initRecycle; getData clears it on page 1 and appends to it on later pages.
     */
    private CommonAdapter<RecordResultBean> mAdapter;
    /**
     * 1-based page index sent as "current"; onRefresh resets it, onLoadmore raises it, and a
     * failed load-more lowers it again.
     */
    private int currentPage = 1;
    /**
     * Total record count from the last non-empty response; the row binder uses it to find the last
     * row.
     */
    private int mTotal = 0;

    /**
     * Labels indexed directly by the record's order source, so position 0 and the blank tail
     * entries line up with codes that have no label.
     */
    String[] orderSource = new String[]{"", "购买特权卡订单", "购买礼包订单", "到店消费订单", "商城订单", "外卖订单", "套餐订单", "酒店订单 ", "预约订单",
            "", "", "", ""};
    /**
     * Labels indexed by order status minus one, so status 1 reads index 0 and status 9 reads index
     * 8.
     */
    String[] orderStatue = new String[]{"待支付", "已支付", "", "", "已退款", "", "已核销", "", "已取消"};

    /**
     * The arguments bundle is attached empty; the screen needs no parameters.
     */
    public static RecordListDelegate newInstance() {
        Bundle args = new Bundle();
        RecordListDelegate fragment = new RecordListDelegate();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Object setLayout() {
        return R.layout.delegate_record_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        util.setStatusBarNull(getActivity(),
                ContextCompat.getColor(getActivity(), R.color.transparent), false);

        // Pads the title bar by the status bar height so its contents sit below the transparent
        // status bar set just above.
        int statusBarHeight = BarUtils.getStatusBarHeight(getContext());
        mTitle.setPadding(0, statusBarHeight, 0, 0);

        KeyboardUtils.hideSoftInput(getActivity());
        //监听网络是否能用
        if (ToastUtil.getInstance().isNetworkAvailable(getContext())) {
            // The 200 ms delay and the isAdded check keep the request from running if the fragment
            // is detached before the delay ends.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) {
                        getData();
                    }
                }
            }, 200);
        } else {
            cls = RecordListDelegate.class;
            // Request code 1000 is shared with the detail screens, so onFragmentResult handles a
            // return from either one in the same branch.
            startForResult(WifiDelegate.newInstance(), 1000);
        }
    }

    @Override
    protected void init() {
        setTitle("我的订单");
        initSmartRefreshLayout();
        initRecycle();
    }

    @Override
    protected void titleLeft() {
        getActivity().onBackPressed();
    }

    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // With RESULT_OK the list reloads if the network is up; otherwise the Wi-Fi screen opens
        // again with the same code, so the user stays in that loop until a connection exists.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            if (ToastUtil.getInstance().isNetworkAvailable(getContext())) {
                //请求数据
                getData();
            } else {
                //去设置页面
                startForResult(WifiDelegate.newInstance(), 1000);
            }
        } else if (requestCode == 999) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) {
                        //请求数据
                        getData();
                    }
                }
            }, 200);
        }
    }

    private void initRecycle() {
        mAdapter = new CommonAdapter<RecordResultBean>(_mActivity, R.layout.item_record) {
            @SuppressLint("DefaultLocale")
            @Override
            protected void convert(final ViewHolder holder, final RecordResultBean bean, final int position) {

                // Skips binding once the fragment is detached, because the Glide and resource
                // calls below need a live context.
                if (!isAdded()) {
                    return;
                }

                // When the list is longer than SHOW_ITEM_NUM, only the row at index mTotal - 1
                // shows the trailing spacer; with mTotal 25 that is position 24. If the list is
                // not longer, the spacer visibility is left unchanged.
                if (mTotal > SHOW_ITEM_NUM) {
                    if (mTotal - 1 == position) {
                        holder.setVisible(R.id.last_blank, true);
                    } else {
                        holder.setVisible(R.id.last_blank, false);
                    }
                }

                holder.setVisible(R.id.tv_fee, bean.isHasInterest());

                final ImageView imageView = holder.getView(R.id.shop_image);
                // The price title shows only when the appointment status is blank and the order
                // status is not 7.
                holder.setVisible(R.id.price_title, StringUtils.isSpace(bean.getAppointmentStatus()) && bean.getOrderStatus() != 7);


                CircleImageView view = holder.getView(R.id.image);

                // The order type picks the icon, the title and the name source; a type outside 1–4
                // keeps whatever images and names the recycled holder already shows.
                switch (bean.getOrderType()) {
                    case 1:
                        //会员卡
                        Glide.with(getContext()).load(DemoData.record[bean.getOrderSource()]).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(view);
                        Glide.with(getContext()).load(bean.getMemberImage()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imageView);
                        holder.setText(R.id.tv_name, orderSource[bean.getOrderSource()]);
                        holder.setText(R.id.shop_name, bean.getMemberName());
                        break;
                    case 2:
                        //星球卡
                        Glide.with(getContext()).load(DemoData.record[bean.getOrderSource()]).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(view);
                        Glide.with(getContext()).load(ContextCompat.getDrawable(getActivity(), R.drawable.planet_icon2)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imageView);
                        holder.setText(R.id.tv_name, "购买星球卡订单");
                        holder.setText(R.id.shop_name, bean.getActivityName());
                        break;
                    case 3:
                        //礼包
                        Glide.with(getContext()).load(DemoData.record[bean.getOrderSource()]).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(view);
                        Glide.with(getContext()).load(ContextCompat.getDrawable(getActivity(), R.drawable.shop_gift_icon)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imageView);
                        holder.setText(R.id.tv_name, "购买礼包订单");
                        holder.setText(R.id.shop_name, bean.getActivityName());
                        break;
                    case 4:
                        //预约
                        holder.setText(R.id.shop_name, bean.getMemberName());
                        holder.setText(R.id.tv_name, "预约订单");
                        Glide.with(getContext()).load(R.drawable.mieye).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(view);
                        Glide.with(getContext()).load(bean.getMemberImage()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imageView);
                        break;
                }
                // Amounts are rounded down before display, so a value such as 12.349 can never
                // show as more than was paid.
                holder.setText(R.id.tv_price, String.format("消费金额：¥%s", DoubleCalcUtils.roundDownString(bean.getConsumeMoney())));
                holder.setText(R.id.tv_actualPrice, String.format("¥%s", DoubleCalcUtils.roundDownString(bean.getPayMoney())));

                // Records with order status 0 have no entry in the status table, so the text comes
                // from the appointment status instead.
                if (bean.getOrderStatus() > 0) {
                    holder.setText(R.id.tv_orderNo, String.format("%s", orderStatue[bean.getOrderStatus() - 1]));
                } else {
                    holder.setText(R.id.tv_orderNo, String.format("%s", bean.getAppointmentStatus()));
                }
                holder.setTextColor(R.id.tv_orderNo, bean.getOrderStatus() == 1 ? ContextCompat.getColor(getActivity(), R.color.lineREd) : getResources().getColor(R.color.yellow3));

                holder.setText(R.id.tv_time, String.format("下单时间：%s", CommonMethod.stampToDate(bean.getConsumeTime())));

                holder.setOnClickListener(R.id.main_content, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Status 0 needs the appointment detail fetched first, status 1 opens with
                        // code 999, and all other statuses open with code 1000.
                        if (bean.getOrderStatus() == 0) {
                            //跳转预览页
                            getBeautyDetail(bean);
                        } else if (bean.getOrderStatus() == 1) {
                            startForResult(RecordDetailDelegate.newInstance(bean), 999);
                        } else {
                            startForResult(RecordDetailDelegate.newInstance(bean), 1000);
                        }

                    }
                });

            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.setAdapter(mAdapter);
    }


    /**
     * Fetches page currentPage with 20 records per page; callers set currentPage before calling.
     */
    private void getData() {
        TreeMap<String, Object> map = new TreeMap();
        map.put("current", currentPage);
        map.put("size", 20);
        map.put("loginToken", LocalDataManager.getInstance().getToken());
        // The request body and the sign are both built from the same sorted map, so a parameter
        // must be put in before these two calls.
        RequestBody requestBody = StarHttp.getRequestBody(map);
        String sign = StarHttp.getSign(map);
        // The subscription is disposed at ON_DESTROY, so a response arriving after that is
        // dropped.
        StarHttp.getService(Configurator.CommonURL + "/app/starcard/v2/").getRecordList(sign, requestBody).compose(new DialogTransformer(getContext()).transformer()).compose(ResultTransformer.<ResponseListBean<RecordResultBean>>transformer()).as(AutoDispose.<ResponseListBean<RecordResultBean>>autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))).subscribe(new BaseObserver<ResponseListBean<RecordResultBean>>(_mActivity) {
            @Override
            protected void onSuccess(ResponseListBean<RecordResultBean> bean) {
                // A response can come back after the fragment has left its activity; the guard
                // stops the UI updates below from touching a missing context.
                if (getActivity() == null) {
                    return;
                }
                // Page 1 means a first load or a refresh, so existing rows are cleared before the
                // new ones are shown.
                if (currentPage == 1) {
                    mAdapter.clear();
                    // The empty state swaps in a layout, then loads a fixed picture into it sized
                    // 460×309 pixels and sets its message; mTotal is not updated on this path.
                    if (bean.getRecords().size() == 0) {
                        mLoadingLayout.setEmpty(R.layout._loading_rocket_layout_loading);
                        ImageView iv_gif = getView().findViewById(R.id.iv_gif);
                        Glide.with(getContext()).load(R.drawable.null_fee).into(iv_gif);
                        ViewGroup.LayoutParams params = iv_gif.getLayoutParams();
                        params.width = 460;
                        params.height = 309;
                        iv_gif.setLayoutParams(params);
                        TextView tv = getView().findViewById(R.id.content_null);
                        tv.setText("暂无消费记录");
                        mLoadingLayout.showEmpty();
                    } else {
                        mTotal = bean.getTotal();
                        mAdapter.addAll(bean.getRecords());
                        if (mLoadingLayout != null) {
                            mLoadingLayout.showContent();
                        }
                    }
                    // Undoes any no-more-data state left by an earlier last page, so load-more
                    // works again after a refresh.
                    mRefreshLayout.resetNoMoreData();
                    mRefreshLayout.setEnableLoadmore(true);
                    mRefreshLayout.finishRefresh();
                } else {
                    //加载更多
                    mTotal = bean.getTotal();
                    mAdapter.addAll(bean.getRecords());
                    mRefreshLayout.finishLoadmore();
                }

                // When the server's page count has been reached, for example pages 3 with
                // currentPage 3, load-more is switched off until the next refresh.
                if (bean.getPages() <= currentPage) {
                    mRefreshLayout.setEnableLoadmoreWhenContentNotFull(false);
                    mRefreshLayout.finishLoadmore();
                    mRefreshLayout.setEnableLoadmore(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (getActivity() == null) {
                    return;
                }
                // A failed load-more puts the page index back, so the next pull asks for the same
                // page again; with currentPage 3 failing, it returns to 2 and the next onLoadmore
                // requests 3.
                if (currentPage > 1) {
                    currentPage--;
                    mRefreshLayout.finishLoadmore();
                } else {
                    mRefreshLayout.finishRefresh();
                }
            }
        });
    }

    @Override
    protected void titleRight() {

    }

    @Override
    protected void onToolbarDoubleClick(View v) {
        // Scrolls smoothly back to the first record.
        mRecyclerView.smoothScrollToPosition(0);
    }

    //获取预约消费订单详情
    private void getBeautyDetail(final RecordResultBean bean) {
        TreeMap<String, Object> map = new TreeMap();
        map.put("orderNo", bean.getOrderNumber());
        map.put("loginToken", LocalDataManager.getInstance().getToken());
        RequestBody requestBody = StarHttp.getRequestBody(map);
        String sign = StarHttp.getSign(map);
        // Uses the service's default base URL, unlike getData, which passes an explicit path.
        StarHttp.getService().beautyDetail(sign, requestBody).compose(new DialogTransformer(getContext()).transformer()).compose(ResultTransformer.<beautyDetailResultBean>transformer()).as(AutoDispose.<beautyDetailResultBean>autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))).subscribe(new BaseObserver<beautyDetailResultBean>(_mActivity) {
            @Override
            protected void onSuccess(beautyDetailResultBean beautyDetail) {
                // A null detail opens nothing; on success the detail screen gets both the fetched
                // detail and the tapped record.
                if (beautyDetail != null) {
                    startForResult(RecordDetailDelegate.newInstance(beautyDetail, bean), 1000);
                }
            }
        });
    }


    private void initSmartRefreshLayout() {
        // The footer follows the content once loading ends, and content scrolls after loading.
        mRefreshLayout.setRefreshHeader(new CustomRefreshHeader(getActivity(), ContextCompat.getColor(getActivity(), R.color.white)));
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is raised before the request; onError lowers it again when the request
                // fails.
                currentPage++;
                //请求数据
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //重新刷新，从第一页重新加载数据
                currentPage = 1;
                //请求数据
                getData();
            }
        });
    }
}
