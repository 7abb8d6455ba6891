/*
 * Paged list of gift packages for the logged-in member. initData pads the title below a
 * transparent status bar and, 200 ms later, loads page 1 if the fragment is still attached. init
 * builds the adapter and a pull-up handler that increments currentPage and calls getData. getData
 * posts the page number, a page size of 20 and the login token. Its onSuccess replaces the list on
 * page 1 or appends to it on later pages, and it turns load-more off once the server's page count
 * is reached. Returning from a gift detail screen with request code 88 reloads from page 1.
 */
package com.gt.planet.delegate.home.other;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.common.network_lib.network.rxjava.observable.DialogTransformer;
import com.common.network_lib.network.rxjava.observable.ResultTransformer;
import com.common.network_lib.network.rxjava.observer.BaseObserver;
import com.gt.planet.R;
import com.gt.planet.bean.result.getGiftPackageListResultBean;
import com.gt.planet.net.StarHttp;
import com.gt.planet.othercontrol.circleimage.RoundImageView;
import com.gt.planet.utils.CommonMethod;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.commonApiUtil;
import com.gt.planet.utils.util;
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
import cydezo.com.paperplane.view.list.adapter.ViewHolder;

import java.util.List;
import java.util.TreeMap;

import okhttp3.RequestBody;

public class FirstGiftListDelegate extends PlaneDelegate {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.loadingLayout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.title)
    RelativeLayout mTitle;
    @BindView(R.id.main_content)
    LinearLayout main_content;
    /**
     * 1-based page index shared by load-more, refresh, onFragmentResult and the error rollback in
     * getData.
     */
    private int currentPage = 1;
    private boolean IsExit = false;
    private boolean IsData = false;
    private CommonAdapter<getGiftPackageListResultBean.RecordsEntity> mAdapter;
    /**
     * Total record count reported by the server; convert uses it to mark the row at index mTotal -
     * 1 as the last one.
     */
    private int mTotal = 0;
    String[] orderSource = {"后台订单", "商城订单", "魔盒", "外卖订单", "餐饮扫码点餐", "到店消费订单"};
    /**
     * Holds the same records as the adapter, so an item tap can pass the entity at its position to
     * the detail screen. Page 1 replaces it and later pages append to it.
     */
    List<getGiftPackageListResultBean.RecordsEntity> giftRecordList;

    public static FirstGiftListDelegate newInstance() {
        Bundle args = new Bundle();

        FirstGiftListDelegate fragment = new FirstGiftListDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Object setLayout() {
        return R.layout.delegate_first_gift_list;
    }

    @OnClick({
    })
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // With 1000 and RESULT_OK, the network is checked first. If the device is still offline,
        // the Wi-Fi screen is started again with the same request code, so this branch repeats
        // each time that screen returns RESULT_OK.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            boolean networkAvailable = ToastUtil.getInstance().isNetworkAvailable(getContext());
            if (networkAvailable) {
                getData();
            } else {
                startForResult(WifiDelegate.newInstance(), 1000);
            }

        } else if (requestCode == 88) {
            currentPage = 1;
            getData();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(), R.color.transparent), false);
        int statusBarHeight = BarUtils.getStatusBarHeight(getContext());
        mTitle.setPadding(0, statusBarHeight, 0, 0);
        // The first load is delayed by 200 ms. isAdded skips it if the fragment has been detached
        // in the meantime, since getData uses the context and the views.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    getData();
                }
            }
        }, 200);
    }

    @Override
    public boolean onBackPressedSupport() {
        IsExit = true;
        return super.onBackPressedSupport();
    }

    private void getData() {
        // TreeMap sorts the keys, and the same map produces both the request body and its
        // signature.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", currentPage);
        map.put("size", 20);
        map.put("loginToken", LocalDataManager.getInstance().getToken());
        final RequestBody requestBody = StarHttp.getRequestBody(map);
        final String sign = StarHttp.getSign(map);
        StarHttp.getService().getGiftPackageList(sign, requestBody)
                .compose(new DialogTransformer(getContext()).transformer())
                .compose(ResultTransformer.transformer())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<getGiftPackageListResultBean>(_mActivity) {
                    @Override
                    protected void onSuccess(getGiftPackageListResultBean bean) {
                        // Page 1 means the first load or a reload: the adapter is cleared and
                        // either the empty state or the new records are shown. The no-more-data
                        // flag and load-more are then reset, so a list that had reached its end
                        // can page again.
                        if (currentPage == 1) {
                            mAdapter.clear();
                            if (bean.getRecords().size() == 0) {
                                // On an empty first page, the empty view is set, its image is
                                // loaded and sized to a fixed 460 by 309 pixels, and its text is
                                // set, all before showEmpty is called.
                                mLoadingLayout.setEmpty(R.layout._loading_rocket_layout_loading);
                                ImageView imageView = getView().findViewById(R.id.iv_gif);
                                if (getContext() != null) {
                                    Glide.with(getContext()).load(R.drawable.null_fee).into(imageView);
                                }
                                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                                layoutParams.width = 460;
                                layoutParams.height = 309;
                                imageView.setLayoutParams(layoutParams);
                                TextView textView = getView().findViewById(R.id.content_null);
                                textView.setText("暂无特权记录");
                                mLoadingLayout.showEmpty();
                            } else {
                                giftRecordList = bean.getRecords();
                                mTotal = bean.getTotal();
                                mAdapter.addAll(bean.getRecords());
                                if (mLoadingLayout != null) {
                                    mLoadingLayout.showContent();
                                }
                            }
                            mRefreshLayout.resetNoMoreData();
                            mRefreshLayout.setEnableLoadmore(true);
                            mRefreshLayout.finishRefresh();
                        } else {
                            // Later pages append to both lists, so adapter positions keep matching
                            // giftRecordList indexes for the item tap.
                            giftRecordList.addAll(bean.getRecords());
                            mTotal = bean.getTotal();
                            mAdapter.addAll(bean.getRecords());
                            mRefreshLayout.finishLoadmore();
                        }
                        // The last page has been reached. For example, with getPages() at 3, once
                        // page 3 has loaded, load-more is turned off, including when the content
                        // does not fill the screen. The next page-1 load turns it back on.
                        if (bean.getPages() <= currentPage) {
                            mRefreshLayout.setEnableLoadmoreWhenContentNotFull(false);
                            mRefreshLayout.finishLoadmore();
                            mRefreshLayout.setEnableLoadmore(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed next-page request rolls currentPage back so the next pull-up
                        // retries the same page; for example, a failure on page 4 leaves
                        // currentPage at 3. A failed first page leaves currentPage at 1.
                        if (currentPage > 1) {
                            currentPage--;
                            mRefreshLayout.finishLoadmore();
                        }
                    }
                });
    }

    @Override
    protected void onToolbarDoubleClick(View view) {
        mRecyclerView.smoothScrollToPosition(0);
    }

    @Override
    protected void init() {
        setTitle("特权礼包");
        setRightContent("说明");
        // Pull-down refresh is disabled, so page-1 reloads here come from onFragmentResult rather
        // than from a gesture.
        mRefreshLayout.setEnableRefresh(false);
        // Pulling up at the end asks for the next page, which onSuccess appends.
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                currentPage++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                currentPage = 1;
                getData();
            }
        });
        mAdapter = new CommonAdapter<getGiftPackageListResultBean.RecordsEntity>(_mActivity, R.layout.item_first_gift) {
            @SuppressLint("DefaultLocale")
            @Override
            protected void convert(ViewHolder holder, getGiftPackageListResultBean.RecordsEntity entity, int position) {
                // mTotal is the server-wide total, so the spacer appears only under the very last
                // record; with 45 records, only position 44 shows it.
                if (mTotal - 1 == position) {
                    holder.setVisible(R.id.last_blank, true);
                } else {
                    holder.setVisible(R.id.last_blank, false);
                }
                RoundImageView view = holder.getView(R.id.item_image);
                // Bought packages show the after-sale image and the others show the index image,
                // with bg_null displayed while the image loads.
                Glide.with(getContext())
                        .load(entity.isBuyStatus() ? entity.getAfterSaleImage() : entity.getIndexImage())
                        .apply(new RequestOptions().placeholder(R.drawable.bg_null))
                        .into(view);
                holder.setOnClickListener(R.id.item_image, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // isFastClick filters repeated taps, and the size check skips a position
                        // that giftRecordList does not hold. The detail screen is opened with
                        // request code 88, so returning from it reloads page 1.
                        if (!CommonMethod.isFastClick() && position < giftRecordList.size()) {
                            startForResult(FirstGiftPacketListDelegate.newInstance(giftRecordList.get(position), position), 88);
                        }
                    }
                });
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        // The list does not take part in nested scrolling with its parent layouts.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void titleRight() {
        // The rule page address is built from the configured SCANBaseUrl host and opened through
        // the shared H5 helper.
        String ruleUrl = "https://" + Configurator.SCANBaseUrl + "/static/static-resources/gift-package-rule.html";
        commonApiUtil.goH5Common(getActivity(), ruleUrl, "");
    }

    @Override
    protected void titleLeft() {
        getActivity().onBackPressed();
    }
}
