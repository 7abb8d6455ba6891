/*
 * Shows a paged list of records fetched from the planet-power service with a fixed type of 3; each
 * record shows a header (distance, member name) and a nested list of items drawn in grey with an
 * out-of-time icon. Control starts in initData, which fetches at once when the network is up or
 * opens WifiDelegate and retries from onFragmentResult. Load-more moves currentPage forward and
 * calls getData again, whose success callback fills the outer adapter, shows the empty state or
 * content, and turns load-more off once the last page arrives. currentPage and mTotal are shared
 * between the request callbacks and row binding.
 */
package com.gt.planet.delegate.my.myplanetpower;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.common.network_lib.network.rxjava.observable.DialogTransformer;
import com.common.network_lib.network.rxjava.observable.ResultTransformer;
import com.common.network_lib.network.rxjava.observer.BaseObserver;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gt.planet.R;
import com.gt.planet.bean.payResultTypeBean;
import com.gt.planet.bean.result.PlanetPowerUnUseResultBean;
import com.gt.planet.delegate.home.other.WifiDelegate;
import com.gt.planet.net.StarHttp;
import com.gt.planet.othercontrol.circleimage.RoundImageView;
import com.gt.planet.othercontrol.smart.CustomRefreshFooter;
import com.gt.planet.utils.CommonMethod;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.LocationUtils;
import com.gt.planet.utils.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.StringUtils;
import cydezo.com.paperplane.utils.commonutil.ToastUtil;
import cydezo.com.paperplane.view.LoadingLayout;
import cydezo.com.paperplane.view.list.adapter.CommonAdapter;
import cydezo.com.paperplane.view.list.adapter.ViewHolder;

import java.util.TreeMap;

import okhttp3.RequestBody;

public class MyPlanetPowerUseedAdaptDelegate extends PlaneDelegate {

    @BindView(R.id.recyclerView)
    RecyclerView mRcyMenu;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.loadingLayout)
    LoadingLayout mLoadingLayout;


    /**
     * Outer adapter, one row per record; getData's callbacks write to it, so initRecycle must have
     * created it before any response arrives.
     */
    private CommonAdapter<PlanetPowerUnUseResultBean.RecordsEntity> mMenuAdapter;
    /**
     * Holds only the item adapter built by the most recent outer-row bind, since each bind
     * replaces it.
     */
    private CommonAdapter<PlanetPowerUnUseResultBean.RecordsEntity.ItemListEntity> mPrivilegeItem;

    /**
     * One-based page index sent as "current"; lowered again when a load-more request fails so the
     * next attempt asks for the same page.
     */
    private int currentPage = 1;
    /**
     * Total record count reported by the server, used by the outer adapter to spot the last row.
     */
    private int mTotal = 0;


    /**
     * Arguments are an empty Bundle, so the fragment reads no launch parameters.
     */
    public static MyPlanetPowerUseedAdaptDelegate newInstance() {
        Bundle args = new Bundle();
        MyPlanetPowerUseedAdaptDelegate fragment = new MyPlanetPowerUseedAdaptDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void titleLeft() {
    }

    @Override
    protected void titleRight() {
    }

    @Override
    protected Object setLayout() {
        return R.layout.my_planet_power_useed_adapt;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Fresco is set up here so that rows containing a SimpleDraweeView can be inflated.
        Fresco.initialize(getContext());
        if (ToastUtil.getInstance().isNetworkAvailable(getContext())) {
            //有网络
            getData();

        } else {
            // Request code 1000 ties the answer from WifiDelegate back to the first branch of
            // onFragmentResult.
            startForResult(WifiDelegate.newInstance(), 1000);
        }
    }



    @Override
    protected void init() {
        initRecycle();
        // Pull-to-refresh is off, so the first page comes only from initData or a network retry;
        // only load-more is driven by the user.
        mRefreshLayout.setEnableRefresh(false);
        initSmartRefreshLayout();


    }

    @OnClick({})
    public void onClick(View view) {
        view.getId();
    }



    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Keeps reopening the Wi-Fi screen while it returns OK with no network; any other result
        // code ends the retry loop without fetching.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            if (ToastUtil.getInstance().isNetworkAvailable(getContext())) {
                getData();
            } else {
                startForResult(WifiDelegate.newInstance(), 1000);
            }

        }else if (requestCode == 11111 && resultCode == Activity.RESULT_OK) {
            // Only redraws the rows already in the adapter; no new request is made.
            mMenuAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    private void initSmartRefreshLayout() {
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);

        // setEnableFooterFollowWhenLoadFinished方法还控制着上拉加载已经没有更多数据后的显示
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);


        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page is raised before the request; onError lowers it again if the request
                // fails.
                currentPage = currentPage + 1;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currentPage = 1;
                getData();
            }
        });


    }


    /**
     * The server returns 20 records per page; the page number comes from currentPage.
     */
    public void getData() {
        // Body and sign are both built from this one map, so any parameter has to be put in before
        // those two calls.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("current", currentPage);
        params.put("size", 20);
        params.put("type", 3);
        Location location = LocationUtils.getInstance(getContext()).showLocation();
        // Coordinates are sent as strings only when a location is known; otherwise both keys are
        // left out.
        if (location != null) {
            params.put("latitude", String.valueOf(location.getLatitude()));
            params.put("longitude", String.valueOf(location.getLongitude()));
        }
        params.put("loginToken", LocalDataManager.getInstance().getToken());
        RequestBody requestBody = StarHttp.getRequestBody(params);
        String sign = StarHttp.getSign(params);

        // AutoDispose ends the subscription at ON_DESTROY, so onSuccess and onError never touch
        // the views after the fragment is destroyed.
        StarHttp.getService().getPlanetPowerUnUse(sign, requestBody)
                .compose(new DialogTransformer(getContext()).transformer()).compose(ResultTransformer.transformer())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(MyPlanetPowerUseedAdaptDelegate.this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<PlanetPowerUnUseResultBean>(_mActivity) {
                    @Override
                    protected void onSuccess(PlanetPowerUnUseResultBean bean) {
                        // A first-page response replaces the whole list, while later pages append
                        // to it.
                        if (currentPage == 1) {
                            mMenuAdapter.clear();
                            if (bean.getRecords().size() == 0) {
                                if (mLoadingLayout != null) {
                                    // The record count is broadcast on RxBus for first-page
                                    // responses only: 0 here, the page's record count in the
                                    // branch below.
                                    RxBus.get().post(new payResultTypeBean(0));
                                    mLoadingLayout.setEmpty(R.layout._loading_rocket_layout_loading);
                                    // The views used here are looked up in the fragment's view
                                    // after setEmpty has put the empty layout in place.
                                    ImageView iv_gif = getView().findViewById(R.id.iv_gif);
                                    if (getContext() != null) {
                                        Glide.with(getContext())
                                                .load(R.drawable.null_evaluate)
                                                .into(iv_gif);
                                    }
                                    ViewGroup.LayoutParams layoutParams = iv_gif.getLayoutParams();
                                    // The placeholder image gets a fixed size of 460 by 309
                                    // pixels.
                                    layoutParams.width = 460;
                                    layoutParams.height = 309;
                                    iv_gif.setLayoutParams(layoutParams);
                                    TextView content_null = getView().findViewById(R.id.content_null);
                                    content_null.setText("暂无已过期信息");
                                    mLoadingLayout.showEmpty();
                                }
                            } else {
                                // mTotal is taken from each non-empty response, and row binding
                                // uses it to find the last row.
                                mTotal = bean.getTotal();
                                RxBus.get().post(new payResultTypeBean(bean.getRecords().size()));
                                mMenuAdapter.addAll(bean.getRecords());
                                if (mLoadingLayout != null) {
                                    mLoadingLayout.showContent();
                                }
                            }
                            // After a first page the "no more data" flag is cleared and the
                            // refresh indicator is stopped.
                            mRefreshLayout.resetNoMoreData();
                            mRefreshLayout.finishRefresh();
                        } else {
                            mTotal = bean.getTotal();
                            mMenuAdapter.addAll(bean.getRecords());
                            mRefreshLayout.finishLoadmore();
                        }
                        // Once the reported page count is no greater than currentPage, load-more
                        // is turned off and the footer is swapped for one with empty text. For
                        // example, pages 3 on currentPage 3 stops paging.
                        if (bean.getPages() <= currentPage) {
                            mRefreshLayout.setEnableLoadmoreWhenContentNotFull(false);
                            mRefreshLayout.setEnableLoadmore(false);
                            mRefreshLayout.finishLoadmore();
                            mRefreshLayout.setRefreshFooter(new CustomRefreshFooter(getActivity(), ""));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Only load-more failures roll the page back. For example, page 2 failing
                        // sets currentPage to 1, so the next load-more asks for page 2 again; a
                        // first-page failure leaves currentPage at 1.
                        if (currentPage > 1) {
                            currentPage = currentPage - 1;
                            mRefreshLayout.finishLoadmore();
                        }
                    }
                });
    }






    private void initRecycle() {
        // Swipe-back is turned off here so it does not fight with the list's own scrolling
        // gestures.
        setSwipeBackEnable(false);
        mRcyMenu.setLayoutManager(new LinearLayoutManager(getActivity()));
        mMenuAdapter = createMenuAdapter();
        mRcyMenu.setAdapter(mMenuAdapter);

    }

    private CommonAdapter<PlanetPowerUnUseResultBean.RecordsEntity> createMenuAdapter() {
        return new CommonAdapter<PlanetPowerUnUseResultBean.RecordsEntity>(getActivity(), R.layout.item_planet_menu) {
            @Override
            protected void convert(ViewHolder holder, PlanetPowerUnUseResultBean.RecordsEntity entity, int position) {
                // A blank spacer shows under the row whose position is mTotal minus one. With 45
                // records, only position 44 shows it. The row's position in the adapter is
                // compared, not the record count on the current page.
                if ((mTotal - 1) == position) {
                    holder.setVisible(R.id.last_blank, true);
                } else {
                    holder.setVisible(R.id.last_blank, false);
                }
                holder.setText(R.id.head_distance, entity.getMainDTO().getDistance());
                holder.setText(R.id.head_name, entity.getMainDTO().getMemberName());
                RecyclerView recyclerView_item = holder.getView(R.id.recyclerView_item);
                recyclerView_item.setLayoutManager(new LinearLayoutManager(getActivity()));
                // Each bind builds a fresh item adapter from the record's item list. Nested
                // scrolling is turned off so the outer list does all the scrolling.
                mPrivilegeItem = createItemAdapter();
                mPrivilegeItem.addAll(entity.getItemList());
                recyclerView_item.setAdapter(mPrivilegeItem);
                recyclerView_item.setNestedScrollingEnabled(false);
            }
        };
    }

    private CommonAdapter<PlanetPowerUnUseResultBean.RecordsEntity.ItemListEntity> createItemAdapter() {
        return new CommonAdapter<PlanetPowerUnUseResultBean.RecordsEntity.ItemListEntity>(getActivity(), R.layout.item_planet_menu_item) {
            @Override
            protected void convert(ViewHolder holder, PlanetPowerUnUseResultBean.RecordsEntity.ItemListEntity entity, int position) {
                // Items alternate by position: even positions (0, 2, …) fill the "_true" views and
                // odd positions fill the "_false" views, each branch hiding the other set.
                if (position % 2 == 0) {
                    holder.setVisible(R.id.song_false, false);
                    holder.setVisible(R.id.song_true, true);
                    holder.setVisible(R.id.status_true, true);
                    holder.setVisible(R.id.use_true, false);
                    holder.setVisible(R.id.use_time_true, true);
                    // The date is filled in only when the time is not blank; otherwise the view
                    // keeps whatever text it had.
                    if (!StringUtils.isSpace(entity.getTime())) {
                        holder.setText(R.id.use_time_true, CommonMethod.stampToDate(entity.getTime()));
                    }

                    // For activity type 4 the label shows the item name; for every other type it
                    // shows the activity name. The label title is hidden when the chosen text is
                    // empty.
                    if (entity.getActivityType() == 4) {
                        holder.setVisible(R.id.label_title_true, !StringUtils.isEmpty(entity.getName()));
                        holder.setText(R.id.label_true, String.format("%s", entity.getName()));
                    } else {
                        holder.setVisible(R.id.label_title_true, !StringUtils.isEmpty(entity.getActivityName()));
                        holder.setText(R.id.label_true, String.format("%s", entity.getActivityName()));
                    }

                    RoundImageView status = holder.getView(R.id.status_true);
                    Glide.with(getContext())
                            .load(entity.getImage())
                            .into(status);
                    holder.setVisible(R.id.status_icon_true, true);
                    ImageView status_icon_true = holder.getView(R.id.status_icon_true);
                    Glide.with(getContext())
                            .load(R.drawable.out_of_time)
                            .into(status_icon_true);
                    holder.setText(R.id.shop_name_true, entity.getName());
                    holder.setTextColor(R.id.shop_name_true, ContextCompat.getColor(getActivity(), R.color.color_999999));
                    holder.setTextColor(R.id.price_true, ContextCompat.getColor(getActivity(), R.color.color_999999));
                    holder.setTextColor(R.id.price_true_icon, ContextCompat.getColor(getActivity(), R.color.color_999999));
                    // The price goes through Double.valueOf and is shown with two decimals. For
                    // example, 12.5 becomes "12.50", and the odd branch shows "¥12.50". The count
                    // gets a "份" suffix, so 3 becomes "3份".
                    holder.setText(R.id.price_true, String.format("%.2f", Double.valueOf(entity.getPrice())));
                    holder.setText(R.id.number_true, String.format("%s份", String.valueOf(entity.getNumber())));

                } else {
                    holder.setVisible(R.id.song_true, false);
                    holder.setVisible(R.id.song_false, true);
                    holder.setVisible(R.id.status_false, true);
                    holder.setVisible(R.id.use_time_false, false);
                    holder.setVisible(R.id.use_false, false);

                    if (entity.getActivityType() == 4) {
                        holder.setVisible(R.id.label_title_false, !StringUtils.isEmpty(entity.getName()));
                        holder.setText(R.id.label_false, String.format("%s", entity.getName()));
                    } else {
                        holder.setVisible(R.id.label_title_false, !StringUtils.isEmpty(entity.getActivityName()));
                        holder.setText(R.id.label_false, String.format("%s", entity.getActivityName()));
                    }
                    // This is set without the blank-time check used for even rows, and the view
                    // stays hidden by the line above.
                    holder.setText(R.id.use_time_false, CommonMethod.stampToDate(entity.getTime()));

                    // This reference is fetched but nothing is loaded into it; the images go to
                    // status_false and status_icon_false below.
                    SimpleDraweeView shop_image = holder.getView(R.id.shop_image_false);
                    holder.setText(R.id.shop_name_false, entity.getName());
                    holder.setTextColor(R.id.shop_name_false, ContextCompat.getColor(getActivity(), R.color.color_999999));
                    holder.setTextColor(R.id.price_false, ContextCompat.getColor(getActivity(), R.color.color_999999));
                    holder.setTextColor(R.id.price_false_icon, ContextCompat.getColor(getActivity(), R.color.color_999999));
                    holder.setText(R.id.price_false, String.format("¥%.2f", Double.valueOf(entity.getPrice())));
                    holder.setText(R.id.number_false, String.format("%s份", String.valueOf(entity.getNumber())));

                    RoundImageView status_false = holder.getView(R.id.status_false);
                    Glide.with(getContext())
                            .load(entity.getImage())
                            .into(status_false);
                    holder.setVisible(R.id.status_icon_false, true);
                    ImageView status_icon_false = holder.getView(R.id.status_icon_false);
                    Glide.with(getContext())
                            .load(R.drawable.out_of_time)
                            .into(status_icon_false);
                }
            }
        };
    }


}
