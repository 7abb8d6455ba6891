/*
 * Shows a paged list of records from the getPlanetPowerUnUse endpoint (request type 2), where each
 * record row holds its own nested list of items. init builds the outer adapter, the refresh layout
 * listeners and an RxBus subscription, and initData loads the first page or opens WifiDelegate
 * when there is no network. Every load goes through getData, whose response handler either
 * replaces the list (page 1) or appends to it. currentPage is shared state: load-more, refresh and
 * the bus event change it before calling getData, onFailure rolls it back, and onSuccess reads it
 * to pick its branch.
 */
package com.gt.planet.delegate.my.myplanetpower;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Lifecycle;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.common.network_lib.network.rxjava.observable.DialogTransformer;
import com.common.network_lib.network.rxjava.observable.ResultTransformer;
import com.common.network_lib.network.rxjava.observer.BaseObserver;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.gt.planet.R;
import com.gt.planet.bean.StarPassBean;
import com.gt.planet.bean.payResultTypeBean;
import com.gt.planet.bean.result.PlanetPowerUnUseResultBean;
import com.gt.planet.bean.rxbus.SocketRxBusBean;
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
import cydezo.com.paperplane.view.viewPage.CommonViewPagerAdapter;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.TreeMap;

import okhttp3.RequestBody;

/**
 * 已使用的
 * 商家权益
 */
public class MyPlanetPowerUserAdaptDelegate extends PlaneDelegate {
    /**
     * Outer list, one row per record; assigned by the generated binding class.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRcyMenu;
    /**
     * Reassigned on every outer row bind, so it always refers to the inner adapter of the row
     * bound most recently.
     */
    private CommonAdapter<PlanetPowerUnUseResultBean.RecordsEntity.ItemListEntity> mPrivilegeItem;
    private CommonAdapter<PlanetPowerUnUseResultBean.RecordsEntity> mMenuAdapter;
    private CommonViewPagerAdapter<StarPassBean> mViewPagerAdapter;
    /**
     * 1-based page sent as "current"; load-more raises it, refresh and bus type 66 reset it to 1,
     * and a failed load-more lowers it again.
     */
    private int currentPage = 1;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.loadingLayout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.main_content)
    LinearLayout main_content;
    /**
     * Total from the latest successful response; the outer adapter compares row positions against
     * it to find the last row.
     */
    private int mTotal = 0;
    /**
     * Holds the RxBus subscription; created in initRxbus and disposed in onDestroy.
     */
    protected CompositeDisposable mDisposable;


    /**
     * Arguments are an empty Bundle, so the delegate needs no input to start.
     */
    public static MyPlanetPowerUserAdaptDelegate newInstance() {
        Bundle args = new Bundle();
        MyPlanetPowerUserAdaptDelegate fragment = new MyPlanetPowerUserAdaptDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Object setLayout() {
        return R.layout.my_planet_power_user_adapt;
    }

    /**
     * Request code 1000 pairs with onFragmentResult, which retries the load once WifiDelegate
     * returns.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void initData(Bundle savedInstanceState) {
        Fresco.initialize(getContext());
        if (ToastUtil.getInstance().isNetworkAvailable(getContext())) {
            getData();
        } else {
            cls = MyPlanetPowerUserAdaptDelegate.class;
            startForResult(WifiDelegate.newInstance(), 1000);
        }
    }

    /**
     * mMenuAdapter is created here, and onSuccess and onFragmentResult both use it without a null
     * check. Pull-down refresh is switched off, so a pull gesture does not reach the listener's
     * onRefresh.
     */
    @Override
    protected void init() {
        Fresco.initialize(getContext());
        initRecycle();
        mRefreshLayout.setEnableRefresh(false);
        initSmartRefreshLayout();
        initRxbus();
    }

    /**
     * Only the bus subscription is disposed here; the network call is ended by AutoDispose at
     * ON_DESTROY.
     */
    @Override
    public void onDestroy() {
        if (mDisposable != null) {
            mDisposable.clear();
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void titleLeft() {

    }

    @Override
    protected void titleRight() {

    }

    @OnClick({})
    public void onClick(View view) {
        view.getId();
    }

    /**
     * For 1000 the network check repeats and WifiDelegate is reopened until a connection exists;
     * for 11111 the rows are only redrawn, without refetching.
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            if (ToastUtil.getInstance().isNetworkAvailable(getContext())) {
                getData();
            } else {
                startForResult(WifiDelegate.newInstance(), 1000);
            }

        } else if (requestCode == 11111 && resultCode == RESULT_OK) {
            mMenuAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Each call replaces mDisposable with a new composite, so only the latest subscription is
     * tracked.
     */
    public void initRxbus() {
        mDisposable = new CompositeDisposable();
        Disposable disposable = RxBus.get().toObservable(SocketRxBusBean.class)
                .subscribe(new Consumer<SocketRxBusBean>() {
                    @Override
                    public void accept(@NonNull SocketRxBusBean bean) throws Exception {
                        // Type 66 resets currentPage to 1 and reloads the list from the first
                        // page.
                        if (bean.getType() == 66) {
                            currentPage = 1;
                            getData();
                        }
                    }
                });
        mDisposable.add(disposable);
    }


    /**
     * Load-more raises the page before fetching. If that fetch fails, onFailure lowers it again:
     * page 3 failing returns currentPage to 2, so the next load-more asks for 3 again.
     */
    private void initSmartRefreshLayout() {
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);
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
    }

    /**
     * One sorted TreeMap feeds both the request body and the signature, so both cover the same
     * parameters; size is fixed at 20 per page.
     */
    public void getData() {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", currentPage);
        map.put("size", 20);
        map.put("type", 2);
        Location location = LocationUtils.getInstance(getContext()).showLocation();
        // Coordinates are sent only when a location is available; otherwise the keys are left out
        // entirely.
        if (location != null) {
            map.put("latitude", String.valueOf(location.getLatitude()));
            map.put("longitude", String.valueOf(location.getLongitude()));
        }
        map.put("loginToken", LocalDataManager.getInstance().getToken());
        RequestBody requestBody = StarHttp.getRequestBody(map);
        String sign = StarHttp.getSign(map);
        // The request runs through a dialog transformer and then a result transformer, and is tied
        // to ON_DESTROY so a late response is dropped.
        StarHttp.getService()
                .getPlanetPowerUnUse(sign, requestBody)
                .compose(new DialogTransformer(getContext()).transformer())
                .compose(ResultTransformer.transformer())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider
                        .from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<PlanetPowerUnUseResultBean>(_mActivity) {

                    @Override
                    protected void onSuccess(PlanetPowerUnUseResultBean bean) {
                        // The isAdded guard keeps a response that arrives after the delegate is
                        // detached from touching views or the context.
                        if (isAdded()) {
                            // Page 1 replaces the list, so the old rows are cleared before the new
                            // ones are added or the empty state is shown.
                            if (currentPage == 1) {
                                mMenuAdapter.clear();
                                // An empty first page posts a count of 0 on the bus and swaps in
                                // the empty layout with its own image and text.
                                if (bean.getRecords().size() == 0) {
                                    if (getActivity() != null) {
                                        RxBus.get().post(new payResultTypeBean(0));
                                        if (mLoadingLayout != null) {
                                            mLoadingLayout.setEmpty(R.layout._loading_rocket_layout_loading);
                                            // setEmpty has to run first, because iv_gif and
                                            // content_null are looked up in the view tree only
                                            // after the empty layout is in place.
                                            ImageView iv_gif = getView().findViewById(R.id.iv_gif);
                                            if (getContext() != null) {
                                                Glide.with(getContext())
                                                        .load(R.drawable.null_evaluate)
                                                        .into(iv_gif);
                                            }
                                            ViewGroup.LayoutParams layoutParams = iv_gif.getLayoutParams();
                                            // The image is forced to a fixed 460 by 309 pixels.
                                            layoutParams.width = 460;
                                            layoutParams.height = 309;
                                            iv_gif.setLayoutParams(layoutParams);
                                            TextView content_null = getView().findViewById(R.id.content_null);
                                            content_null.setText("暂无已使用信息");
                                            mLoadingLayout.showEmpty();
                                        }
                                    }
                                } else {
                                    mTotal = bean.getTotal();
                                    // The bus receives the number of records on this first page,
                                    // not mTotal.
                                    RxBus.get().post(new payResultTypeBean(bean.getRecords().size()));
                                    mMenuAdapter.addAll(bean.getRecords());
                                    if (mLoadingLayout != null) {
                                        mLoadingLayout.showContent();
                                    }
                                }
                                // Clearing the no-more-data state lets load-more work again after
                                // an earlier load reached the end.
                                mRefreshLayout.resetNoMoreData();
                                mRefreshLayout.finishRefresh();
                            } else {
                                mTotal = bean.getTotal();
                                mMenuAdapter.addAll(bean.getRecords());
                                mRefreshLayout.finishLoadmore();
                            }
                            // The end is reached when the server's page count is at or below the
                            // current page. With pages 3, loading page 3 switches the footer to no
                            // more data and turns off load-more for a short list.
                            if (bean.getPages() <= currentPage) {
                                mRefreshLayout.setEnableLoadmoreWhenContentNotFull(false);//是否在列表不满一页时候开启上拉加载功能
                                mRefreshLayout.finishLoadmoreWithNoMoreData();
                                mRefreshLayout.setRefreshFooter(new CustomRefreshFooter(getActivity(), ""));//暂无更多
                            }
                        }
                    }

                    // Only load-more failures roll the page back and close the footer; a page-1
                    // failure leaves currentPage at 1.
                    @Override
                    protected void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        if (currentPage > 1) {
                            currentPage--;
                            mRefreshLayout.finishLoadmore();
                        }
                    }
                });

    }

    /**
     * Swipe-back is turned off, and the outer list is laid out vertically.
     */
    private void initRecycle() {
        setSwipeBackEnable(false);
        mRcyMenu.setLayoutManager(new LinearLayoutManager(getActivity()));
        mMenuAdapter = createMenuAdapter();
        mRcyMenu.setAdapter(mMenuAdapter);

    }


    private CommonAdapter<PlanetPowerUnUseResultBean.RecordsEntity> createMenuAdapter() {
        return new CommonAdapter<PlanetPowerUnUseResultBean.RecordsEntity>(getActivity(), R.layout.item_planet_menu) {


            // Each bind builds a fresh inner adapter filled with this record's items. Nested
            // scrolling is off, so the inner list moves with the outer one.
            @Override
            protected void convert(ViewHolder holder,
                                   PlanetPowerUnUseResultBean.RecordsEntity bean,
                                   int position) {
                // With mTotal 5, only position 4 shows last_blank.
                if (mTotal - 1 == position) {
                    holder.setVisible(R.id.last_blank, true);
                } else {
                    holder.setVisible(R.id.last_blank, false);
                }
                holder.setText(R.id.head_distance, bean.getMainDTO().getDistance());
                holder.setText(R.id.head_name, bean.getMainDTO().getMemberName());
                RecyclerView mRcyMenuItem = holder.getView(R.id.recyclerView_item);
                mRcyMenuItem.setLayoutManager(new LinearLayoutManager(getActivity()));
                mPrivilegeItem = createItemAdapter();
                mPrivilegeItem.addAll(bean.getItemList());
                mRcyMenuItem.setAdapter(mPrivilegeItem);
                mRcyMenuItem.setNestedScrollingEnabled(false);//滚动柔顺
                holder.setOnClickListener(R.id.forbid, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        };

    }

    /**
     * Item rows alternate by position: even positions (0, 2, …) fill the *_true views, and odd
     * positions fill the *_false views and hide their use time.
     */
    private CommonAdapter<PlanetPowerUnUseResultBean.RecordsEntity.ItemListEntity> createItemAdapter() {
        return new CommonAdapter<PlanetPowerUnUseResultBean.RecordsEntity.ItemListEntity>(getActivity(), R.layout.item_planet_menu_item) {
            @Override
            protected void convert(ViewHolder holder,
                                   PlanetPowerUnUseResultBean.RecordsEntity.ItemListEntity bean,
                                   int position) {
                // The guard matters because this method calls getActivity for colours and
                // getContext for Glide.
                if (isAdded()) {
                    if (position % 2 != 0) {
                        holder.setVisible(R.id.song_true, false);
                        holder.setVisible(R.id.song_false, true);
                        holder.setVisible(R.id.status_false, true);
                        holder.setVisible(R.id.status_icon_false, true);
                        holder.setVisible(R.id.use_time_false, false);//隐藏使用的时间
                        holder.setVisible(R.id.use_false, false);
                        // For activity type 4 the label shows the item name instead of the
                        // activity name, and the label title is hidden when that text is empty.
                        if (bean.getActivityType()==4) {
                            holder.setVisible(R.id.label_title_false, !StringUtils.isEmpty(bean.getName()));
                            holder.setText(R.id.label_false, String.format("%s", bean.getName()));
                        }else {
                            holder.setVisible(R.id.label_title_false, !StringUtils.isEmpty(bean.getActivityName()));
                            holder.setText(R.id.label_false, String.format("%s", bean.getActivityName()));
                        }
                        holder.setText(R.id.use_time_false, CommonMethod.stampToDate(bean.getTime()));//显示使用的时间
                        holder.setText(R.id.shop_name_false, bean.getName());//左侧
                        holder.setTextColor(R.id.shop_name_false, ContextCompat.getColor(getActivity(), R.color.color_999999));
                        holder.setTextColor(R.id.price_false, ContextCompat.getColor(getActivity(), R.color.color_999999));
                        holder.setTextColor(R.id.price_false_icon, ContextCompat.getColor(getActivity(), R.color.color_999999));
                        // The odd branch prefixes ¥ (12.5 shows as "¥12.50"); the even branch shows
                        // "12.50".
                        holder.setText(R.id.price_false, String.format("¥%.2f", bean.getPrice()));
                        holder.setText(R.id.number_false, String.format("%s份", String.valueOf(bean.getNumber())));//左侧右侧设置商品（活动）数量
                        holder.setImage(R.id.status_false, bean.getImage());//左侧图片
                        RoundImageView roundImageView=holder.getView(R.id.status_false);
                        Glide.with(getContext()).load(bean.getImage()).into(roundImageView);
                    } else {
                        holder.setVisible(R.id.song_false, false);
                        holder.setVisible(R.id.song_true, true);
                        holder.setVisible(R.id.status_true, true);
                        holder.setVisible(R.id.status_icon_true, true);
                        holder.setVisible(R.id.use_true, false);
                        if (bean.getActivityType()==4) {
                            holder.setVisible(R.id.label_title_true, !StringUtils.isEmpty(bean.getName()));
                            holder.setText(R.id.label_true, String.format("%s", bean.getName()));
                        }else {
                            holder.setVisible(R.id.label_title_true, !StringUtils.isEmpty(bean.getActivityName()));
                            holder.setText(R.id.label_true, String.format("%s", bean.getActivityName()));
                        }
                        holder.setVisible(R.id.use_time_true, true);//显示使用的时间
                        holder.setText(R.id.use_time_true, CommonMethod.stampToDate(bean.getTime()));//显示使用的时间
                        RoundImageView roundImageView=holder.getView(R.id.status_true);
                        Glide.with(getContext()).load(bean.getImage()).into(roundImageView);
                        holder.setText(R.id.shop_name_true, bean.getName());//左侧
                        holder.setTextColor(R.id.shop_name_true, ContextCompat.getColor(getActivity(), R.color.color_999999));//设置使用之后的字体色
                        holder.setTextColor(R.id.price_true, ContextCompat.getColor(getActivity(), R.color.color_999999));
                        holder.setTextColor(R.id.price_true_icon, ContextCompat.getColor(getActivity(), R.color.color_999999));
                        holder.setText(R.id.price_true, String.format("%.2f", bean.getPrice()));
                        holder.setText(R.id.number_true, String.format("%s份", String.valueOf(bean.getNumber())));//左侧右侧设置商品（活动）数量
                    }

                }


            }
        };
    }

}
