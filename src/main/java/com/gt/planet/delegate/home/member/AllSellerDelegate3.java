/*
 * Shows a paged list of merchant records, fetched page by page sorted by distance, and lets the
 * user like or unlike a merchant from its row. getData builds a sorted parameter map, signs it,
 * posts it, and then either replaces the list (page 1) or appends to it (later pages). The refresh
 * listener and the RxBus events change currentPage and then call getData. Each row's adapter binds
 * likes, stars, discount, badges, labels and up to three items, and sends taps to the parent
 * HomeFirstDelegate. The fields currentPage, IsOver, IsGiveGood and mTotal are shared between the
 * network callbacks, the refresh listener and the row bindings.
 */
package com.gt.planet.delegate.home.member;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.graphics.Paint;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.common.network_lib.network.BaseResponse;
import com.common.network_lib.network.rxjava.observable.ResultTransformer;
import com.common.network_lib.network.rxjava.observer.BaseObserver;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gt.planet.R;
import com.gt.planet.activity.otheractivity.LoginActivity;
import com.gt.planet.bean.LocationDataBean;
import com.gt.planet.bean.result.FirstmemberListResultBean;
import com.gt.planet.bean.rxbus.JpushResultRxBusBean;
import com.gt.planet.bean.rxbus.refreshRxBusBean;
import com.gt.planet.delegate.home.HomeFirstDelegate;
import com.gt.planet.delegate.home.other.LoadingDelegate;
import com.gt.planet.delegate.home.other.WifiDelegate;
import com.gt.planet.net.StarHttp;
import com.gt.planet.othercontrol.circleimage.RoundImageView;
import com.gt.planet.othercontrol.localalbur.StringUtils;
import com.gt.planet.othercontrol.other.SvgaUtils;
import com.gt.planet.othercontrol.picture.FullyGridLayoutManager;
import com.gt.planet.utils.CommonMethod;
import com.gt.planet.utils.Constant;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.LocationUtils;
import com.gt.planet.utils.RxBus;
import com.gt.planet.utils.util;
import com.opensource.svgaplayer.SVGAImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.DoubleCalcUtils;
import cydezo.com.paperplane.utils.commonutil.ToastUtil;
import cydezo.com.paperplane.view.LoadingLayout;
import cydezo.com.paperplane.view.list.adapter.CommonAdapter;
import cydezo.com.paperplane.view.list.adapter.OnItemClickListener;
import cydezo.com.paperplane.view.list.adapter.ViewHolder;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.RequestBody;

/**
 * Fragment for the merchant list. It implements the animation callback only to log it; each row's
 * like animation gets its own listener.
 */
public class AllSellerDelegate3 extends PlaneDelegate implements SvgaUtils.OnAnimationState {


    /**
     * 1-based page index, sent as "current". Load-more adds one before the request, a refresh or
     * bus reload sets it back to INITIAL_PAGE, and a failed load-more takes one off again.
     */
    private int currentPage = 1;

    /**
     * Page length, sent as "size" with every list request.
     */
    private final int PAGE_SIZE = 20;

    /**
     * getData compares currentPage with this to decide whether a response replaces the list or is
     * appended to it.
     */
    private final int INITIAL_PAGE = 1;

    /**
     * Read from the "IndustryId" argument, defaulting to 0. newInstance does not put that key.
     */
    int IndustryId = 0;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Adapter for the outer merchant list. It is created once in initView and cleared whenever
     * page 1 arrives.
     */
    CommonAdapter<FirstmemberListResultBean.RecordsEntity> mAdapter;

    /**
     * These three adapters are reassigned every time a row is bound, so each holds only the
     * adapter of the row bound most recently.
     */
    CommonAdapter<FirstmemberListResultBean.RecordsEntity.ItemListEntity> itemAdapter;
    CommonAdapter<String> labelAdapter, BadgeAdapter;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.loadingLayout)
    LoadingLayout mLoadingLayout;

    /**
     * Like guard. It is set on a like tap and cleared by a successful list load, a failed like
     * request or a failed network check.
     */
    boolean IsGiveGood = false;

    /**
     * Entry mode taken from the "from" argument (-1 if absent). 1 disables pull-to-refresh; 1 and
     * 2 pick different navigation on row and item taps.
     */
    int from;

    /**
     * Scratch list that is cleared and refilled with the first three items of each row that has at
     * least three, then handed to that row's item adapter.
     */
    List<FirstmemberListResultBean.RecordsEntity.ItemListEntity> songItemList = new ArrayList<>();


    /**
     * Item count of the row bound most recently; 0 when that row has no item list.
     */
    int itemCount = 0;

    /**
     * Records of the last non-empty response, whether page 1 or a later page.
     */
    private List<FirstmemberListResultBean.RecordsEntity> songItemBean = new ArrayList<>();

    /**
     * Read from the "type" argument, defaulting to -1.
     */
    private int type;

    /**
     * Holds the RxBus subscription made in initRxJava; onDestroy disposes it.
     */
    protected CompositeDisposable mDisposable;

    /**
     * Replaced on every like tap with a helper bound to that row's animation view.
     */
    SvgaUtils svgaUtils;

    /**
     * Only ever set to false, during row binding.
     */
    boolean IsUpOrDown = false;

    /**
     * Star views in order: star n of a row uses starIDs[n - 1].
     */
    int[] starIDs = new int[]{R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5};
    /**
     * Total record count from the last non-empty response. It marks the row at position mTotal - 1
     * as the last one.
     */
    int mTotal = 0;
    /**
     * Set once a response reports that no page is left after currentPage; while it is true,
     * load-more ends without a request.
     */
    private boolean IsOver = false;
    /**
     * City code sent as "cityCode". It stays empty when no stored location exists.
     */
    private String cityId = "";

    /**
     * Puts type and from into the argument bundle that initData reads back; other argument keys
     * fall back to their defaults.
     */
    public static AllSellerDelegate3 newInstance(int type, int from) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("from", from);
        AllSellerDelegate3 delegate = new AllSellerDelegate3();
        delegate.setArguments(bundle);
        return delegate;
    }

    /**
     * Layout resource inflated for this fragment.
     */
    @Override
    protected Object setLayout() {
        return R.layout.all_seller_delegate;
    }

    /**
     * Takes the city code from the stored location if present, reads the arguments, creates the
     * list adapter and requests page 1 sorted by "distance".
     */
    @SuppressLint("CheckResult")
    @Override
    protected void initData(Bundle bundle) {
        LocationDataBean locationData = LocalDataManager.getInstance().getLocationData();
        if (locationData != null) {
            cityId = locationData.getCityCode();
        }

        type = bundle.getInt("type", -1);
        from = bundle.getInt("from", -1);
        IndustryId = bundle.getInt("IndustryId", 0);
        initView("distance");
        getData("distance");

    }

    /**
     * Fresco is initialised here so that the drawee views in the rows can load logos.
     * Pull-to-refresh is off only when from is 1, then the refresh listeners and the bus
     * subscription are set up.
     */
    @Override
    protected void init() {
        Fresco.initialize(getContext());
        if (from == 1) {
            mRefreshLayout.setEnableRefresh(false);
        } else {
            mRefreshLayout.setEnableRefresh(true);
        }

        initSmartRefreshLayout();
        initRxJava();
        setSwipeBackEnable(false);
    }

    /**
     * Any request or result code other than 1000 with RESULT_OK only reaches the superclass.
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // If the network is still down after RESULT_OK, the
        // Wi-Fi page is opened again with the same code.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            if (!ToastUtil.getInstance().isNetworkAvailable(getContext())) {
                startForResult(WifiDelegate.newInstance(), 1000);
                return;
            }
        }
    }

    /**
     * No title-bar actions on this page; both title callbacks do nothing.
     */
    @Override
    protected void titleLeft() {

    }

    @Override
    protected void titleRight() {

    }

    /**
     * Releases the bus subscription. The list and like requests are tied to ON_DESTROY separately
     * through AutoDispose.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable.clear();
        }
    }


    /**
     * Requests page currentPage. On page 1 it either shows the empty state or replaces the list;
     * later pages are appended. Example: if the server reports pages = 3, then after page 3 loads,
     * pages <= currentPage holds, IsOver becomes true and load-more stops asking.
     */
    private void getData(String orderBy) {
        // Cleared at the start of each request. Only the end-of-data check in onSuccess sets it
        // again, so a refresh reopens paging.
        IsOver = false;
        // One sorted map feeds both the request body and getSign. Every parameter has to be put
        // before getSign runs so that it is covered by the signature.
        TreeMap<String, Object> params = new TreeMap<>();
        // When no location is available, latitude and longitude are left out of both the body and
        // the signature.
        Location location = LocationUtils.getInstance(getContext()).showLocation();
        if (location != null) {
            params.put("latitude", String.valueOf(location.getLatitude()));
            params.put("longitude", String.valueOf(location.getLongitude()));
        }
        params.put("orderBy", orderBy);
        params.put("loginToken", LocalDataManager.getInstance().getToken());
        params.put("cityCode", cityId);

        // current and size go in as integers, while the coordinates are put in as strings.
        params.put("current", currentPage);
        params.put("size", PAGE_SIZE);
        RequestBody requestBody = StarHttp.getRequestBody(params);
        String sign = StarHttp.getSign(params);
        // The request is tied to ON_DESTROY, so neither callback runs after the fragment is
        // destroyed.
        StarHttp.getService().memberList(sign, requestBody)
                .compose(ResultTransformer.transformer(0))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<FirstmemberListResultBean>(_mActivity) {
                    @Override
                    protected void onSuccess(FirstmemberListResultBean bean) {
                        // Looks the loading layout up again from the root view if the binding is
                        // null; if the view is gone too, the empty and content states are skipped.
                        if (mLoadingLayout == null) {
                            if (getView() != null)
                                mLoadingLayout = getView().findViewById(R.id.loadingLayout);
                        }
                        // A page-1 response replaces everything, so stale rows from earlier pages
                        // or other sorts do not remain.
                        if (currentPage == INITIAL_PAGE) {
                            mAdapter.clear();
                            if (bean.getRecords().size() == 0) {
                                // Bus event 15 is posted whenever page 1 comes back empty.
                                RxBus.get().post(new JpushResultRxBusBean(15));
                                mRefreshLayout.finishRefresh();//结束刷新
                                if (mLoadingLayout != null) {
                                    // The empty layout is set before iv_gif and content_null are
                                    // looked up, because those views come from that layout.
                                    mLoadingLayout.setEmpty(R.layout._loading_rocket_layout_loading);

                                    ImageView iv_gif = getView().findViewById(R.id.iv_gif);
                                    if (getContext() != null) {
                                        Glide.with(getContext()).load(R.drawable.null_fee).into(iv_gif);
                                    }
                                    TextView content_null = getView().findViewById(R.id.content_null);
                                    content_null.setText("暂无相关商家信息");
                                    mLoadingLayout.showEmpty();
                                }

                            } else {
                                // mTotal and songItemBean change only for a non-empty page 1 or
                                // any later page.
                                mTotal = bean.getTotal();
                                mAdapter.addAll(bean.getRecords());
                                songItemBean = bean.getRecords();
                                if (mLoadingLayout != null) {
                                    mLoadingLayout.showContent();
                                }
                                // The response is cached twice: once on its own and once keyed by
                                // the sort order that produced it.
                                LocalDataManager.getInstance().saveMemberList(bean);
                                LocalDataManager.getInstance().saveMemberList(orderBy, bean);
                                // Clears any earlier no-more-data state so the footer can load
                                // again after a refresh.
                                mRefreshLayout.resetNoMoreData();
                                mRefreshLayout.finishRefresh();//结束刷新
                            }
                        } else {
                            // A later page is appended after the rows already shown.
                            mTotal = bean.getTotal();
                            mAdapter.addAll(bean.getRecords());
                            songItemBean = bean.getRecords();
                            mRefreshLayout.finishLoadmore();//结束加载

                        }
                        // Runs for every page, page 1 included, so a single-page result turns
                        // load-more off at once.
                        if (bean.getPages() <= currentPage) {
                            mRefreshLayout.setEnableLoadmoreWhenContentNotFull(false);
                            mRefreshLayout.finishLoadmore();//结束加载
                            IsOver = true;
                        }
                        // Bus event 11 is posted when the stored entry for Constant.WEB_VIEW is
                        // null.
                        if (LocalDataManager.getShopWebView2(Constant.WEB_VIEW) == null) { //WEB_VIEW==null
                            RxBus.get().post(new JpushResultRxBusBean(11));
                        }
                        // Clearing the guard here is what ends the lock that a like tap started,
                        // because a successful like leads into this reload.
                        IsGiveGood = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed load-more steps the page back so the next attempt asks for it again.
                        if (currentPage > INITIAL_PAGE) {
                            currentPage--;
                            mRefreshLayout.finishLoadmore();
                        }
                    }
                });
    }


    /**
     * Subscribes to refresh events only once; the null check stops a second subscription if init
     * runs again. Event types other than 32, 2 and 7 are ignored.
     */
    public void initRxJava() {
        if (mDisposable == null) {
            mDisposable = new CompositeDisposable();
            mDisposable.add(RxBus.get().toObservable(refreshRxBusBean.class)
                    .subscribe(new Consumer<refreshRxBusBean>() {
                        @Override
                        public void accept(@NonNull refreshRxBusBean flag) throws Exception {
                            // Events 32 and 2 reload page 1 using the city code from the stored
                            // location.
                            if (flag.getType() == 32 || flag.getType() == 2) {
                                LocationDataBean locationData = LocalDataManager.getInstance().getLocationData();
                                if (locationData != null) {
                                    cityId = locationData.getCityCode();
                                }
                                currentPage = INITIAL_PAGE;
                                getData("distance");

                            } else if (flag.getType() == 7) {

                                // Without an attached activity there is no UI thread to post to,
                                // so the event is dropped.
                                if (getActivity() == null) {
                                    return;
                                }
                                // The scroll is posted to the UI thread so that it runs there
                                // whatever thread emitted the event.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        mRecyclerView.scrollToPosition(0);

                                    }
                                });
                            }
                        }
                    }));
        }
    }


    /**
     * Sets up the load-more and refresh gestures. Both paths change currentPage and then call
     * getData with "distance".
     */
    private void initSmartRefreshLayout() {

        // Keeps the footer under the last row once loading ends.
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);

        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the request; if the request fails, getData's error
                // handler steps it back.
                if (!IsOver) {

                    currentPage++;
                    getData("distance");
                } else {
                    // The footer is closed without a request once the last page is known.
                    mRefreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-to-refresh always starts again from page 1.
                currentPage = INITIAL_PAGE;
                getData("distance");
            }
        });


    }


    /**
     * Creates the merchant adapter and attaches it with a vertical layout manager. The orderBy
     * argument is not read.
     */
    private void initView(String orderBy) {
        mAdapter = createMenuAdapter(this);
        mRecyclerView.setNestedScrollingEnabled(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.setAdapter(mAdapter);

    }

    /**
     * One text cell per label string, shown in each row's label grid.
     */
    final CommonAdapter<String> createLabelAdapter() {
        return new CommonAdapter<String>(_mActivity, R.layout.item_allsellerl) {
            @Override
            protected void convert(ViewHolder holder, String o, int position) {
                holder.setText(R.id.item_shop, o);

            }
        };
    }

    /**
     * One text cell per badge string, shown in a horizontal list.
     */
    final CommonAdapter<String> BadgeListAdapter() {
        return new CommonAdapter<String>(_mActivity, R.layout.item_badge) {
            @Override
            protected void convert(ViewHolder holder, String o, int position) {
                holder.setText(R.id.item_badge, o);

            }
        };
    }


    /**
     * Adapter for the item cells in a row. It shows prices only when a price is above zero,
     * strikes through the retail price and hides it at zero. Example: retail 0 and settlement 12.5
     * shows the price block and the settlement price, but the struck-through retail price is
     * hidden.
     */
    final CommonAdapter<FirstmemberListResultBean.RecordsEntity.ItemListEntity> createItemAdapter() {
        return new CommonAdapter<FirstmemberListResultBean.RecordsEntity.ItemListEntity>(_mActivity, R.layout.item_first) {
            @Override
            protected void convert(ViewHolder holder, FirstmemberListResultBean.RecordsEntity.ItemListEntity o, int position) {
                    RoundImageView itemImage = holder.getView(R.id.item_image);
                    Glide.with(getContext()).load(o.getImage())
                            .apply(new RequestOptions().placeholder(R.drawable.bg_null))//占位图
                            .into(itemImage);

                // The price block is shown when either price is above zero; both values are
                // rounded down before display.
                if (o.getRetailPrice() > 0 || o.getSettlementPrice() > 0) {
                    holder.setVisible(R.id.price_title, true);
                    holder.setText(R.id.discount_price, String.format("¥%s", DoubleCalcUtils.roundDownString(o.getSettlementPrice())));
                    holder.setText(R.id.price, String.format("¥%s", DoubleCalcUtils.roundDownString(o.getRetailPrice())));
                } else {
                    holder.setVisible(R.id.price_title, false);
                }
                // The wider price area is hidden only when both prices are zero and there is no
                // activity name.
                if (o.getRetailPrice() == 0 && o.getSettlementPrice() == 0 && StringUtils.isEmpty(o.getActivityName())) {
                    holder.setVisible(R.id.price_bg_title, false);
                } else {
                    holder.setVisible(R.id.price_bg_title, true);
                }
                holder.setVisible(R.id.song_item, !StringUtils.isEmpty(o.getActivityName()));
                // activityType 1 adds the first suffix to the activity name; any other value adds
                // the second.
                holder.setText(R.id.song_item, o.getActivityName() + (o.getActivityType() == 1 ? "赠品" : "特权"));
                TextView textView = holder.getView(R.id.price);
                // OR-ing the strike-through flag leaves the paint's other flags intact and changes
                // nothing when the flag is already set.
                textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                textView.setVisibility(o.getRetailPrice() > 0 ? View.VISIBLE : View.GONE);
                holder.setVisible(R.id.item_name, !StringUtils.isEmpty(o.getName()));
                holder.setText(R.id.item_name, o.getName());
            }
        };
    }


    /**
     * Sends the opposite of the current like status, so likeStatus true sends false (an unlike)
     * and false sends true (a like). The memberId goes in the path and the rest in the signed
     * body.
     */
    public void giveGood(int memberId, boolean likeStatus) {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("loginToken", LocalDataManager.getInstance().getToken());
        params.put("likeStatus", !likeStatus);
        RequestBody requestBody = StarHttp.getRequestBody(params);
        String sign = StarHttp.getSign(params);
        StarHttp.getService().planetLike(memberId, sign, requestBody)
                .compose(ResultTransformer.transformerNoData(0))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<BaseResponse>(_mActivity) {
                    @Override
                    protected void onSuccess(BaseResponse bean) {
                        // After a like or unlike succeeds, the list is reloaded from the first
                        // page, and events 22 and 2 are posted for other listeners.
                        currentPage = INITIAL_PAGE;
                        getData("distance");
                        RxBus.get().post(new refreshRxBusBean(22));
                        RxBus.get().post(new refreshRxBusBean(2));
                    }

                    @Override
                    protected void onFailure(int code, String message) {
                        // On failure the server message is shown, the guard is cleared and every
                        // row is rebound, which undoes the optimistic count and icon change.
                        ToastUtil.getInstance().showShortToastCenter(message);
                        IsGiveGood = false;
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Binds one merchant record per row: last-row spacer, flags, like state, stars, logo, name,
     * sales, discount, badges, labels and up to three items. It also wires the like, item and row
     * taps.
     */
    private CommonAdapter<FirstmemberListResultBean.RecordsEntity> createMenuAdapter(final AllSellerDelegate3 delegate) {

        return new CommonAdapter<FirstmemberListResultBean.RecordsEntity>(getActivity(),
                R.layout.item_menu) {

            /**
             * 在这里为每项View绑定数据
             * @param holder
             * @param entity
             * @param position
             */
            @Override
            protected void convert(ViewHolder holder, FirstmemberListResultBean.RecordsEntity entity, int position) {
                // Only the row at position mTotal - 1 shows the bottom spacer; with mTotal 45,
                // that is position 44.
                if (mTotal - 1 == position) {
                    holder.setVisible(R.id.last_blank, true);
                } else {
                    holder.setVisible(R.id.last_blank, false);
                }
                holder.setVisible(R.id.shop_foodout, entity.isTakeOutFood());//外卖
                holder.setVisible(R.id.suggest, entity.isMemberIsRecommend());//荐

                TextView give_good_num = holder.getView(R.id.give_good_num);
                // A zero like count is made INVISIBLE rather than GONE, so the row layout keeps
                // its space.
                give_good_num.setVisibility(entity.getLikeNumber() == 0 ? View.INVISIBLE : View.VISIBLE);

                if (entity.isLikeStatus()) {
                    holder.setVisible(R.id.give_good_false, false);
                    holder.setVisible(R.id.give_good_true, true);
                    holder.setTextColor(R.id.give_good_num, ContextCompat.getColor(getActivity(), R.color.give_good));
                } else {
                    holder.setVisible(R.id.give_good_false, true);
                    holder.setVisible(R.id.give_good_true, false);
                    holder.setTextColor(R.id.give_good_num, ContextCompat.getColor(getActivity(), R.color.give_good_false));
                }


                holder.setText(R.id.give_good_num, String.valueOf(entity.getLikeNumber()));


                // Stars are rounded up: a score of 3.2 fills 4 stars and 0 fills none. When the
                // score is 6 or more, the loop is skipped and the stars keep whatever a recycled
                // view last showed.
                double star_number = Math.ceil(entity.getCommentScore());//向上取整
                if ((entity.getCommentScore() - 1) < starIDs.length) {
                    for (int i = 1; i < 6; i++) {
                        if (i <= star_number) {
                            holder.setBackgroundRes(starIDs[i - 1], R.drawable.evaluate_true);
                        } else {
                            holder.setBackgroundRes(starIDs[i - 1], R.drawable.evaluate_false);
                        }
                    }
                }
                holder.setOnClickListener(R.id.give_good_title, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // IsGiveGood blocks repeat taps from the moment of a tap. It is cleared
                        // at the end of a successful list load, which giveGood's success
                        // triggers, or when the like cannot be sent.
                        if (!IsGiveGood) {
                            // Logged-in users get an immediate local change of count and icon
                            // before any request is made.
                            if (LocalDataManager.getInstance().isLogin()) {
                                IsGiveGood = true;
                                if (entity.isLikeStatus()) {
                                    give_good_num.setVisibility(View.VISIBLE);
                                    // Unliking shows the stored count minus one; liking shows plus
                                    // one.
                                    holder.setText(R.id.give_good_num, String.valueOf(entity.getLikeNumber() - 1));
                                    holder.setVisible(R.id.give_good_false, true);
                                    holder.setVisible(R.id.give_good_true, false);
                                    holder.setTextColor(R.id.give_good_num, ContextCompat.getColor(getActivity(), R.color.give_good_false));
                                } else {
                                    give_good_num.setVisibility(View.VISIBLE);
                                    holder.setVisible(R.id.give_good_false, false);
                                    holder.setTextColor(R.id.give_good_num, ContextCompat.getColor(getActivity(), R.color.give_good));
                                    holder.setText(R.id.give_good_num, String.valueOf(entity.getLikeNumber() + 1));

                                }

                                // When the network check fails, the rows are rebound to their
                                // stored counts and this returns. The parent delegate opens the
                                // Wi-Fi page.
                                if (!ToastUtil.getInstance().isNetworkAvailable(getContext())) {
                                    IsGiveGood = false;
                                    mAdapter.notifyDataSetChanged();
                                    ((HomeFirstDelegate) AllSellerDelegate3.this.getParentFragment()).startForResult(WifiDelegate.newInstance(), 1000);
                                    return;
                                }
                                // A new animation helper is made for this row's view; when
                                // playback stops, the listener sends the like and shows the liked
                                // icon.
                                SVGAImageView svga_give_good = holder.getView(R.id.svgaImage);
                                svgaUtils = new SvgaUtils(getContext(), svga_give_good);
                                svgaUtils.setAnimationStateListen(new SvgaUtils.OnAnimationState() {
                                    @Override
                                    public void onAnimationState(boolean isPlaying) {
                                        if (!isPlaying) {
                                            giveGood((int) entity.getMemberId(), entity.isLikeStatus());
                                            give_good_num.setVisibility(View.VISIBLE);
                                            holder.setVisible(R.id.give_good_false, false);
                                            holder.setVisible(R.id.give_good_true, true);
                                        }
                                    }
                                });
                                svgaUtils.initAnimator(-1);
                                // Only a like plays the animation first. An unlike is sent at
                                // once, passing the status as it was before the tap.
                                if (!entity.isLikeStatus()) {
                                    svgaUtils.startAnimator("give_good");
                                } else {
                                    giveGood((int) entity.getMemberId(), entity.isLikeStatus());
                                }
                            } else {
                                // Guests are sent to LoginActivity with type 2 and an empty url,
                                // sliding in from the bottom.
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), LoginActivity.class);
                                intent.putExtra("type", 2);
                                intent.putExtra("url", "");
                                startActivity(intent);
                                getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.activity_stay);
                            }
                        }
                    }
                });

                // A non-empty logo is loaded through Fresco with a 20-pixel corner radius.
                // Otherwise Glide loads the same value, which shows the placeholder.
                SimpleDraweeView simpleDraweeView = holder.getView(R.id.image);

                if (!StringUtils.isEmpty(entity.getMemberLogo())) {
                    RoundingParams roundingParams = new RoundingParams();
                    roundingParams.setCornersRadius(20.0f);
                    GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources()).build();
                    hierarchy.setRoundingParams(roundingParams);
                    simpleDraweeView.setHierarchy(hierarchy);
                    Uri uri = entity.getMemberLogo() != null ? Uri.parse(entity.getMemberLogo()) : null;
                    simpleDraweeView.setController(Fresco.newDraweeControllerBuilder()
                            .setUri(uri)
                            .setAutoPlayAnimations(true)
                            .build());
                } else {
                    Glide.with(getContext()).load(entity.getMemberLogo())
                            .apply(new RequestOptions().placeholder(R.drawable.bg_null))//占位图
                            .into(simpleDraweeView);
                }
                // A missing name falls back to a fixed label plus the row position.
                if (entity.getMemberName() != null) {
                    holder.setText(R.id.shop_name, entity.getMemberName());
                } else {
                    holder.setText(R.id.shop_name, "商家" + String.valueOf(position));
                }

                // The consumed count is cast to int, so any fractional part is dropped.
                holder.setText(R.id.sell_number, "已售" + String.valueOf((int) entity.getConsumeCount()));
                holder.setText(R.id.style, entity.getMemberIndustry());

                // The discount text depends on the string length of the value. For example, 0.8
                // ("0.8", length 3) becomes "8" by cast, and 0.85 (length 4) becomes 8.5 passed to
                // util.round with 2. Any other length leaves the text empty.
                String discount_shop = "";
                if (String.valueOf(entity.getMemberDiscount()).length() == 3) {
                    discount_shop = String.valueOf((int) (entity.getMemberDiscount() * 10));
                } else if (String.valueOf(entity.getMemberDiscount()).length() == 4) {
                    discount_shop = String.valueOf(util.round(Double.valueOf(entity.getMemberDiscount() * 10), 2));
                }

                // A zero discount, such as 0.0 formatting to "0", hides both the divider and the
                // discount label.
                if ("0".equalsIgnoreCase(discount_shop)) {
                    holder.setVisible(R.id.line1, false);
                    holder.setVisible(R.id.discount, false);

                } else {
                    holder.setVisible(R.id.line1, true);
                    holder.setVisible(R.id.discount, true);
                    holder.setText(R.id.discount, String.format("%s折", discount_shop));

                }
                holder.setText(R.id.distance, entity.getDistance());

                // Badges are shown only when the list is non-null, and at most the first three;
                // with 5 badges, 3 are shown. They go to badgeRecyclerView when the row has at
                // least three items, otherwise to verifyRecyclerView.
                if (entity.getBadgeList() != null) {
                    holder.setVisible(R.id.badgeRecyclerView_title, entity.getItemList() != null && entity.getItemList().size() >= 3);
                    holder.setVisible(R.id.verifyRecyclerView_title, entity.getItemList() == null || entity.getItemList().size() < 3);
                    RecyclerView badgeRecyclerView = null;
                    if (entity.getItemList() != null && entity.getItemList().size() >= 3) {
                        badgeRecyclerView = holder.getView(R.id.badgeRecyclerView);
                    } else {
                        badgeRecyclerView = holder.getView(R.id.verifyRecyclerView);
                    }
                    LinearLayoutManager manager = new LinearLayoutManager(getContext());
                    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    badgeRecyclerView.setLayoutManager(manager);
                    BadgeAdapter = BadgeListAdapter();
                    List<String> list = new ArrayList<>();
                    int size = entity.getBadgeList().size();
                    if (size > 3) {
                        for (int i = 0; i < 3; i++) {
                            list.add(entity.getBadgeList().get(i));
                        }
                    } else {
                        for (int i = 0; i < size; i++) {
                            list.add(entity.getBadgeList().get(i));
                        }
                    }

                    BadgeAdapter.addAll(list);
                    badgeRecyclerView.setAdapter(BadgeAdapter);
                    badgeRecyclerView.setNestedScrollingEnabled(false);

                }

                // Labels are laid out in a four-column grid; the grid manager replaces the linear
                // one set just before it.
                if (entity.getIndustryLabelNameList() != null) {
                    final RecyclerView allsellerRecyclerView = holder.getView(R.id.RecyclerView);
                    allsellerRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    labelAdapter = createLabelAdapter();
                    allsellerRecyclerView.setNestedScrollingEnabled(false);
                    allsellerRecyclerView.setLayoutManager(setMediaLayoutManager());
                    labelAdapter.addAll(entity.getIndustryLabelNameList());
                    allsellerRecyclerView.setAdapter(labelAdapter);
                }

                // The item strip scrolls horizontally and gets a new adapter on every bind. It
                // stays empty unless the row has at least three items.
                RecyclerView mediaRecyclerView = holder.getView(R.id.mediaRecyclerView);
                LinearLayoutManager manager = new LinearLayoutManager(getContext());
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                mediaRecyclerView.setLayoutManager(manager);
                itemAdapter = createItemAdapter();
                if (entity.getItemList() != null) {
                    itemCount = entity.getItemList().size();
                } else {
                    itemCount = 0;
                }

                mediaRecyclerView.setNestedScrollingEnabled(false);
                // With three or more items, the first three are shown and the logo image is
                // hidden. Fewer than three shows the logo. A null item list leaves the logo's
                // visibility as it was.
                if (entity.getItemList() != null) {
                    if (entity.getItemList().size() >= 3) {
                        holder.setVisible(R.id.image, false);
                        songItemList.clear();
                        IsUpOrDown = false;
                        for (int i = 0; i < 3; i++) {
                            songItemList.add(entity.getItemList().get(i));
                        }
                        itemAdapter.addAll(songItemList);
                    } else {
                        holder.setVisible(R.id.image, true);
                    }
                }
                mediaRecyclerView.setAdapter(itemAdapter);
                itemAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(ViewHolder holder, int i, Object o) {

                        // Taps that come too quickly after the last one are ignored.
                        if (CommonMethod.isFastClick()) {
                            return;
                        }

                        // For from 1, a logged-in user with network opens the loading page with
                        // request code 99 and the tapped record is saved. Without network, the
                        // Wi-Fi page is opened with code 1000.
                        if (from == 1) {


                            if (LocalDataManager.getInstance().isLogin()) {


                                if (ToastUtil.getInstance().isNetworkAvailable(getContext())) {
                                    ((HomeFirstDelegate) AllSellerDelegate3.this.getParentFragment()).startBrotherFragmentForResult(LoadingDelegate.newInstance(-1, -1, 300), 99);
                                    LocalDataManager.getInstance().saveRecordsBean(entity);
                                } else {
                                    ((HomeFirstDelegate) AllSellerDelegate3.this.getParentFragment()).startForResult(WifiDelegate.newInstance(), 1000);

                                }

                            } else {
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), LoginActivity.class);
                                intent.putExtra("type", 2);
                                intent.putExtra("url", "");
                                startActivity(intent);
                                getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.activity_stay);
                            }


                        } else if (from == 2) {
                            // For from 2, a logged-in user opens the loading page with code 44 and
                            // the record is saved; guests go to login.
                            if (LocalDataManager.getInstance().isLogin()) {

                                ((HomeFirstDelegate) AllSellerDelegate3.this.getParentFragment()).startForResult(LoadingDelegate.newInstance(), 44);


                                LocalDataManager.getInstance().saveRecordsBean(entity);
                            } else {
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), LoginActivity.class);
                                intent.putExtra("type", 2);
                                intent.putExtra("url", "");
                                startActivity(intent);
                                getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.activity_stay);
                            }

                        }

                    }
                });
                // Row tap: from 1 does not check login, and it saves the record whether or not the
                // network check passes. From 2 requires login, as in the item tap.
                holder.setOnClickListener(R.id.rl_bg, v -> {

                    if (CommonMethod.isFastClick()) {
                        return;
                    }

                    if (from == 1) {


                        if (ToastUtil.getInstance().isNetworkAvailable(getContext())) {
                            ((HomeFirstDelegate) AllSellerDelegate3.this.getParentFragment()).startBrotherFragmentForResult(LoadingDelegate.newInstance(-1, -1, 300), 99);

                        } else {
                            ((HomeFirstDelegate) AllSellerDelegate3.this.getParentFragment()).startBrotherFragmentForResult(WifiDelegate.newInstance(), 1000);

                        }

                        LocalDataManager.getInstance().saveRecordsBean(entity);
                    } else if (from == 2) {
                        if (LocalDataManager.getInstance().isLogin()) {

                            ((HomeFirstDelegate) AllSellerDelegate3.this.getParentFragment()).startForResult(LoadingDelegate.newInstance(), 44);

                            LocalDataManager.getInstance().saveRecordsBean(entity);
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), LoginActivity.class);
                            intent.putExtra("type", 2);
                            intent.putExtra("url", "");
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.activity_stay);
                        }

                    }
                });
            }
        };
    }

    /**
     * Four-column grid used for each row's label list.
     */
    public RecyclerView.LayoutManager  setMediaLayoutManager() {
        return new FullyGridLayoutManager(getContext(),4);
    }


    /**
     * Only logs the playing state; the like requests are sent by the per-row listeners.
     */
    @Override
    public void onAnimationState(boolean isPlaying) {

        Log.d("onAnimationState", String.valueOf(isPlaying));
    }



}
