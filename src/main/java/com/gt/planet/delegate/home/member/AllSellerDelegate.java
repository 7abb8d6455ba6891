/*
 * Shows a paged, vertical list of merchant records that it fetches from the member list service,
 * and handles likes and navigation for each row. initData reads the saved city code and the
 * arguments, builds the outer adapter and requests page 1; init sets up the refresh layout and,
 * for type 0, an RxBus subscription that can reload or scroll the list. getData sends a signed
 * request and, depending on currentPage, replaces or appends the adapter's records, setting IsOver
 * once the last page arrives. Each row binds stars, discount, badges, labels and up to three item
 * previews through nested adapters. A like moves from the tap, through an optional SVGA animation,
 * to giveGood, which reloads page 1; IsGiveGood locks likes for that whole span.
 */
package com.gt.planet.delegate.home.member;

import android.annotation.SuppressLint;
import android.app.Activity;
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

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.RequestBody;

/**
 * The class implements SvgaUtils.OnAnimationState only to log in onAnimationState. The like
 * animation in each row uses its own listener instead.
 */
public class AllSellerDelegate extends PlaneDelegate implements SvgaUtils.OnAnimationState {

    /**
     * Reassigned on every row bind that has a badge list, so it holds only the adapter of the row
     * bound most recently. The same holds for itemAdapter and labelAdapter.
     */
    CommonAdapter<String> BadgeAdapter;
    CommonAdapter<FirstmemberListResultBean.RecordsEntity.ItemListEntity> itemAdapter;
    CommonAdapter<String> labelAdapter;
    /**
     * Replaced on each like tap that has network, wrapping the SVGA view of the tapped row.
     */
    SvgaUtils svgaUtils;


    /**
     * Read from the arguments, -1 if missing. 1 disables pull-to-refresh and routes taps through
     * startBrotherFragmentForResult; 2 routes them through startForResult with request code 44.
     * Any other value makes item and row taps do nothing.
     */
    int from;
    /**
     * Outer list adapter. It is cleared whenever a page 1 response arrives and appended to for
     * later pages.
     */
    CommonAdapter<FirstmemberListResultBean.RecordsEntity> mAdapter;
    /**
     * Holds the RxBus subscription. It is created only when type is 0 and is disposed in
     * onDestroy.
     */
    protected CompositeDisposable mDisposable;
    @BindView(R.id.loadingLayout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Read from the arguments, -1 if missing; only 0 makes initRxJava subscribe to RxBus events.
     */
    private int type;
    // 当前加载的页数
    private int currentPage = 1;
    // 每页的数量
    private final int PAGE_SIZE = 20;
    // 初始页面下标
    private final int INITIAL_PAGE = 1;

    int IndustryId = 0;
    /**
     * Lock so that only one like request runs at a time. The like click sets it; a failed like,
     * the no-network path or any successful list load clears it.
     */
    boolean IsGiveGood = false;
    /**
     * Shared scratch list for the whole adapter. It is cleared and refilled with the first three
     * items for each row that has at least three, then passed to that row's item adapter.
     */
    List<FirstmemberListResultBean.RecordsEntity.ItemListEntity> songItemList = new ArrayList<>();
    /**
     * Overwritten with the item count of the row bound most recently; 0 when that row has no item
     * list.
     */
    int itemCount = 0;
    /**
     * Records of the last page received, replaced on each non-empty success.
     */
    private List<FirstmemberListResultBean.RecordsEntity> songItemBean = new ArrayList<>();
    boolean IsUpOrDown = false;
    /**
     * Star view ids in order, so star i (1..5) uses index i-1.
     */
    int starIDs[] = {R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5};
    /**
     * Total record count from the last non-empty response. Row binding compares it with the
     * position, so with a total of 45 the row at position 44 shows last_blank.
     */
    int mTotal = 0;

    /**
     * Packs type and from into the arguments bundle that initData reads back.
     */
    public static AllSellerDelegate newInstance(int type,int from) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("from",from);
        AllSellerDelegate fragment = new AllSellerDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set once the response's page count is not above currentPage, which makes onLoadmore only
     * close its footer. getData resets it before every request.
     */
    private boolean IsOver = false;

    @Override
    protected Object setLayout() {
        return R.layout.all_seller_delegate;
    }

    /**
     * Sent as cityCode. It stays an empty string until a saved location provides a city code.
     */
    private String cityId = "";

    public AllSellerDelegate() {
    }

    @Override
    @SuppressLint("CheckResult")
    protected void initData(Bundle data) {
        // Takes the city code from the saved location when one exists. Missing arguments give type
        // and from -1 and IndustryId 0. The adapter is then attached and page 1 is requested with
        // orderBy "all".
        LocationDataBean locationData = LocalDataManager.getInstance().getLocationData();
        if (locationData != null) {
            cityId = locationData.getCityCode();
        }
        type = data.getInt("type", -1);
        from = data.getInt("from",-1);
        IndustryId = data.getInt("IndustryId", 0);
        initView("all");
        getData("all");
    }


    @Override
    protected void init() {
        // Fresco is initialised here because row binding builds SimpleDraweeView controllers with
        // Fresco.newDraweeControllerBuilder.
        Fresco.initialize(getContext());
        // Only from == 1 disables pull-to-refresh; any other value, including the -1 default,
        // enables it.
        if(from == 1 ){
            mRefreshLayout.setEnableRefresh(false);
        }else {
            mRefreshLayout.setEnableRefresh(true);
        }
        initSmartRefreshLayout();
        initRxJava();
        setSwipeBackEnable(false);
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
        // For request code 1000 with RESULT_OK, the wifi screen is opened again with the same code
        // while the network is still unavailable. It therefore keeps returning until connectivity
        // is back.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            if (!ToastUtil.getInstance().isNetworkAvailable(getContext())) {
                startForResult(WifiDelegate.newInstance(), 1000);
                return;
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mDisposable is non-null only when initRxJava ran with type 0, so for other types nothing
        // is disposed here.
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable.clear();
        }
    }

    /**
     * 请求数据
     */
    private void getData(String orderBy) {
        // Clearing IsOver first lets a reload from page 1 page forward again after an earlier load
        // reached the end.
        IsOver = false;
        // A TreeMap keeps keys sorted. Both the body and the sign are built from this same map, so
        // any new parameter must be put in it before they are built to appear in both.
        TreeMap<String, Object> map = new TreeMap<>();
        // Location is optional: when showLocation returns null, latitude and longitude are left
        // out of the request. When present they are sent as strings.
        Location location = LocationUtils.getInstance(getContext()).showLocation();
        if (location != null) {
            map.put("latitude", String.valueOf(location.getLatitude()));
            map.put("longitude", String.valueOf(location.getLongitude()));
        }

        map.put("orderBy",orderBy);
        map.put("loginToken", LocalDataManager.getInstance().getToken());
        map.put("cityCode", cityId);
        // currentPage is raised by onLoadmore and set back to 1 by the city reload (event 2).
        map.put("current", currentPage);
        map.put("size", PAGE_SIZE);
        RequestBody requestBody = StarHttp.getRequestBody(map);
        String sign = StarHttp.getSign(map);
        // The lifecycle scope disposes the request at ON_DESTROY, so the callbacks below do not
        // run on the fragment's views after it is destroyed.
        StarHttp.getService().memberList(sign, requestBody).
                compose(ResultTransformer.transformer(0))
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<FirstmemberListResultBean>(_mActivity) {
                    @Override
                    protected void onSuccess(FirstmemberListResultBean bean) {
                        // Looks the loading layout up again from the root view when the bound
                        // field is null, so the empty and content states can still be shown.
                        if (mLoadingLayout == null && getView() != null) {
                            mLoadingLayout = getView().findViewById(R.id.loadingLayout);
                        }
                        // A page 1 response replaces the list, so the adapter is cleared first. An
                        // empty page 1 posts JpushResultRxBusBean(15) and shows the empty layout
                        // with the null_fee image and a no-merchants message.
                        if (currentPage == INITIAL_PAGE) {
                            mAdapter.clear();
                            if (bean.getRecords().size() == 0) {
                                RxBus.get().post(new JpushResultRxBusBean(15));
                                if (mLoadingLayout != null) {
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
                                // A non-empty first page is cached twice, once on its own and once
                                // keyed by orderBy. resetNoMoreData then re-arms load-more after a
                                // reload.
                                mTotal = bean.getTotal();
                                mAdapter.addAll(bean.getRecords());
                                songItemBean = bean.getRecords();
                                if (mLoadingLayout != null) {
                                    mLoadingLayout.showContent();
                                }
                                LocalDataManager.getInstance().saveMemberList(bean);
                                LocalDataManager.getInstance().saveMemberList(orderBy,bean);
                                mRefreshLayout.resetNoMoreData();
                                mRefreshLayout.finishRefresh();
                            }
                        } else {
                            // A later page is appended to the rows already shown, and its
                            // load-more footer is closed.
                            mTotal = bean.getTotal();
                            mAdapter.addAll(bean.getRecords());
                            songItemBean = bean.getRecords();
                            mRefreshLayout.finishLoadmore();

                        }
                        // With 3 pages and currentPage 3 the list is complete, so IsOver is set
                        // and load-more is stopped even when the content does not fill the screen.
                        // A response with 0 pages on page 1 also lands here.
                        if (bean.getPages() <= currentPage) {
                            mRefreshLayout.setEnableLoadmoreWhenContentNotFull(false);
                            mRefreshLayout.finishLoadmore();
                            IsOver = true;
                        }
                        // Posts JpushResultRxBusBean(11) after each successful load while nothing
                        // is stored under Constant.WEB_VIEW.
                        if (LocalDataManager.getShopWebView2(Constant.WEB_VIEW) == null) {
                            RxBus.get().post(new JpushResultRxBusBean(11));
                        }
                        // Any successful list load releases the like lock taken in the like click
                        // handler. A like therefore stays locked from the tap until the getData
                        // started by giveGood succeeds or the like request fails.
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


    public void initRxJava() {
        // Subscribes only for type 0, and only once because of the null check. Event 2 re-reads
        // the city code and reloads from page 1; event 7 scrolls the list to the top.
        if (type == 0) {
            if (mDisposable == null) {
                mDisposable = new CompositeDisposable();
                mDisposable.add(RxBus.get().toObservable(refreshRxBusBean.class)
                        .subscribe((Consumer<refreshRxBusBean>) object -> {
                            if (object.getType() == 2) {//重新刷新定位信息
                                LocationDataBean locationData = LocalDataManager.getInstance().getLocationData();
                                if (locationData != null) {
                                    cityId = locationData.getCityCode();
                                }
                                currentPage = INITIAL_PAGE;
                                getData("all");
                            } else if (object.getType() == 7) {
                                if (getActivity() != null) {
                                    // The subscription has no observeOn, so the scroll is posted
                                    // to the UI thread explicitly.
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
    }

    private void initSmartRefreshLayout() {
        // Lets the content scroll when loading finishes and keeps the footer attached to the end
        // of the content.
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Advances the page before requesting it. If that request fails, onError steps the
                // page back, so 2 returns to 1.
                if (!IsOver) {
                    currentPage++;
                    getData("all");
                } else {
                    mRefreshLayout.finishLoadmore();
                }
            }
        });
    }

    private void initView(String orderBy) {
        // Builds the outer adapter and gives the list a vertical LinearLayoutManager; the orderBy
        // argument is not read here.
        mAdapter = createMenuAdapter(AllSellerDelegate.this);
        mRecyclerView.setNestedScrollingEnabled(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.setAdapter(mAdapter);

    }

    /**
     * RecyclerView中含有ListView 的评价标签
     */
    final CommonAdapter<String> createLabelAdapter() {
        // One text cell per evaluation label, bound into item_shop.
        return new CommonAdapter<String>(_mActivity, R.layout.item_allsellerl) {
            @Override
            protected void convert(ViewHolder holder, String s, final int position) {

                holder.setText(R.id.item_shop, s);
            }
        };
    }

    /**
     * RecyclerView中含有ListView 的徽章
     */
    final CommonAdapter<String> BadgeListAdapter() {
        // One text cell per badge, bound into item_badge.
        return new CommonAdapter<String>(_mActivity, R.layout.item_badge) {
            @Override
            protected void convert(ViewHolder holder, String s, final int position) {
                holder.setText(R.id.item_badge, s);
            }
        };
    }

    /**
     * RecyclerView中含有ListView 的媒体
     */
    final CommonAdapter<FirstmemberListResultBean.RecordsEntity.ItemListEntity> createItemAdapter() {
        // Binds one item preview with its image, prices, activity tag and name.
        return new CommonAdapter<FirstmemberListResultBean.RecordsEntity.ItemListEntity>(_mActivity, R.layout.item_first) {
            @Override
            protected void convert(ViewHolder viewHolder, FirstmemberListResultBean.RecordsEntity.ItemListEntity item, int position) {

                RoundImageView item_image = viewHolder.getView(R.id.item_image);
                Glide.with(getContext())
                        .load(item.getImage())
                        .apply(new RequestOptions().placeholder(R.drawable.bg_null))     // 这里传入占位
                        .into(item_image);
                // The price block is shown when either price is positive. Both prices are
                // formatted with DoubleCalcUtils.roundDownString and prefixed with ¥.
                if (item.getRetailPrice() > 0 || item.getSettlementPrice() > 0) {
                    viewHolder.setVisible(R.id.price_title, true);
                    viewHolder.setText(R.id.discount_price,"¥" + DoubleCalcUtils.roundDownString(item.getSettlementPrice()));
                    viewHolder.setText(R.id.price, "¥" + DoubleCalcUtils.roundDownString(item.getRetailPrice()));
                } else {
                    viewHolder.setVisible(R.id.price_title, false);
                }
                // The price background is hidden only when both prices are 0 and the activity name
                // is empty.
                if (item.getRetailPrice() == 0 && item.getSettlementPrice() == 0 && StringUtils.isEmpty(item.getActivityName())) {
                    viewHolder.setVisible(R.id.price_bg_title, false);
                } else {
                    viewHolder.setVisible(R.id.price_bg_title, true);
                }
                if (!StringUtils.isEmpty(item.getActivityName())) {
                    viewHolder.setVisible(R.id.song_item,true);
                }else {
                    viewHolder.setVisible(R.id.song_item,false);
                }
                // The tag text ends with 赠品 when activityType is 1 and with 特权 otherwise. It is
                // set even when the tag view is hidden.
                viewHolder.setText(R.id.song_item, item.getActivityName() + (item.getActivityType() == 1 ? "赠品" : "特权"));

                TextView price = viewHolder.getView(R.id.price);
                // The strike-through flag is added to the paint's existing flags.
                price.getPaint().setFlags(price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // The struck-through retail price is removed from the layout when it is not
                // positive.
                price.setVisibility(item.getRetailPrice() > 0 ? View.VISIBLE : View.GONE);

                if (!StringUtils.isEmpty(item.getName())) {
                    viewHolder.setVisible(R.id.item_name, true);
                } else {
                    viewHolder.setVisible(R.id.item_name, false);
                }

                viewHolder.setText(R.id.item_name, item.getName());
            }


        };
    }
    /**
     * Sends likeStatus as the inverse of the status passed in, so liked rows are unliked and the
     * reverse. On success it reloads page 1, which also clears IsGiveGood, and posts refresh
     * events 22 and 32. On failure it releases the lock and redraws the rows from their unchanged
     * records, undoing the optimistic like display, then shows the server message.
     */
    public void giveGood(int cardMemberId, boolean status) {
        Log.d("giveGood","1");
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("loginToken", LocalDataManager.getInstance().getToken());
        params.put("likeStatus", !status);
        RequestBody requestBody = StarHttp.getRequestBody(params);
        String sign = StarHttp.getSign(params);
        StarHttp.getService().planetLike(cardMemberId, sign, requestBody)
                .compose(ResultTransformer.transformerNoData(0))
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<BaseResponse>(_mActivity) {
                    @Override
                    protected void onSuccess(BaseResponse data) {
                        currentPage = INITIAL_PAGE;
                        getData("all");
                        RxBus.get().post(new refreshRxBusBean(22));
                        RxBus.get().post(new refreshRxBusBean(32));
                    }
                    @Override
                    protected void onFailure(int code, String message) {
                        IsGiveGood = false;
                        mAdapter.notifyDataSetChanged();
                        ToastUtil.getInstance().showShortToastCenter(message);
                    }
                });
    }

    /**
     * RecyclerView 的单条布局
     */
    private CommonAdapter<FirstmemberListResultBean.RecordsEntity> createMenuAdapter(final AllSellerDelegate allSellerDelegate) {
        // Builds the outer row adapter. Each bind sets the like state, stars, logo, name, sales,
        // discount, badges, labels and item previews, and wires the like, item and row taps.
        return new CommonAdapter<FirstmemberListResultBean.RecordsEntity>(getActivity(), R.layout.item_menu) {
            @Override
            protected void convert(ViewHolder holder, final FirstmemberListResultBean.RecordsEntity entity, final int position) {

                // Only the row whose position is mTotal - 1 shows the trailing blank.
                if (mTotal - 1 == position) {
                    holder.setVisible(R.id.last_blank, true);
                } else {
                    holder.setVisible(R.id.last_blank, false);
                }

                holder.setVisible(R.id.shop_foodout, entity.isTakeOutFood());
                holder.setVisible(R.id.suggest, entity.isMemberIsRecommend());
                final TextView giveGoodNum = holder.getView(R.id.give_good_num);

                // A count of 0 is made INVISIBLE rather than GONE, so it still keeps its space in
                // the row.
                giveGoodNum.setVisibility(entity.getLikeNumber() == 0 ?
                        View.INVISIBLE : View.VISIBLE);
                // Liked rows show the true icon and the give_good colour; other rows show the
                // false icon and the give_good_false colour.
                if (entity.isLikeStatus()) {
                    holder.setVisible(R.id.give_good_false, false);
                    holder.setVisible(R.id.give_good_true, true);
                    holder.setTextColor(R.id.give_good_num,
                            ContextCompat.getColor(getActivity(), R.color.give_good));
                } else {
                    holder.setVisible(R.id.give_good_false, true);
                    holder.setVisible(R.id.give_good_true, false);
                    holder.setTextColor(R.id.give_good_num,
                            ContextCompat.getColor(getActivity(), R.color.give_good_false));
                }
                holder.setText(R.id.give_good_num, String.valueOf(entity.getLikeNumber()));

               // Stars are lit up to the rounded-up score, so 3.2 lights four. The guard holds
               // only for scores below 6; otherwise the star backgrounds are left as they were.
               double score = Math.ceil(entity.getCommentScore());
                if(entity.getCommentScore()-1 < starIDs.length){
                    for (int i = 1; i < 6; i++) {
                        if (i <= score) {
                            holder.setBackgroundRes(starIDs[i-1], R.drawable.evaluate_true);
                        } else {
                            holder.setBackgroundRes(starIDs[i-1], R.drawable.evaluate_false);
                        }
                    }
                }
                holder.setOnClickListener(R.id.give_good_title, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ignored while another like is in flight. A logged-in tap takes the lock
                        // and updates the count and icon at once, before the request. Without
                        // login the tap opens LoginActivity with type 2 and an empty url and does
                        // not take the lock.
                        if (!IsGiveGood) {
                            if (LocalDataManager.getInstance().isLogin()) {
                                IsGiveGood = true;
                                if (entity.isLikeStatus()) {
                                    giveGoodNum.setVisibility(View.VISIBLE);
                                    // Unliking shows the count minus one, so 5 becomes 4; liking
                                    // shows plus one.
                                    holder.setText(R.id.give_good_num, String.valueOf(entity.getLikeNumber() - 1));
                                    holder.setVisible(R.id.give_good_false, true);
                                    holder.setVisible(R.id.give_good_true, false);
                                    holder.setTextColor(R.id.give_good_num,
                                            ContextCompat.getColor(getActivity(), R.color.give_good_false));
                                } else {
                                    giveGoodNum.setVisibility(View.VISIBLE);
                                    holder.setVisible(R.id.give_good_false, false);
                                    holder.setTextColor(R.id.give_good_num,
                                            ContextCompat.getColor(getActivity(), R.color.give_good));
                                    holder.setText(R.id.give_good_num,
                                            String.valueOf(entity.getLikeNumber() + 1));
                                }
                                // With network, an unliked row plays the give_good animation and
                                // sends the request when it ends. A liked row sends the request at
                                // once. Without network the lock is released, rows are redrawn to
                                // undo the optimistic change, and the wifi screen opens through
                                // the parent, which must be a HomeFirstDelegate.
                                if (ToastUtil.getInstance().isNetworkAvailable(
                                        getContext())) {
                                    SVGAImageView svgAImageView =
                                            holder.getView(
                                                    R.id.svgaImage);
                                    svgaUtils = new SvgaUtils(getContext(),
                                            svgAImageView);
                                    svgaUtils.setAnimationStateListen(new SvgaUtils.OnAnimationState() {
                                        @Override
                                        public void onAnimationState(boolean aBoolean) {
                                            // A false state is taken as the end of the animation.
                                            // The request uses entity.isLikeStatus(), which still
                                            // holds the status from before the tap until the
                                            // reload replaces the records.
                                            if (!aBoolean) {
                                                giveGood((int) entity.getMemberId(),
                                                        entity.isLikeStatus());
                                                giveGoodNum.setVisibility(View.VISIBLE);
                                                holder.setVisible(R.id
                                                        .give_good_false, false);
                                                holder.setVisible(R.id
                                                        .give_good_true, true);
                                            }
                                        }
                                    });
                                    svgaUtils.initAnimator(-1);
                                    if (!entity.isLikeStatus()) {
                                        svgaUtils.startAnimator("give_good");
                                    } else {
                                        giveGood((int) entity.getMemberId(),
                                                entity.isLikeStatus());
                                    }
                                } else {
                                    IsGiveGood = false;
                                    mAdapter.notifyDataSetChanged();
                                    ((HomeFirstDelegate)getParentFragment()).startForResult(WifiDelegate.newInstance(), 1000);
                                }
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

                SimpleDraweeView imageView = holder.getView(R.id.image);
                // A non-empty logo is loaded through Fresco with a 20 px corner radius. Otherwise
                // the empty value is passed to Glide with bg_null as the placeholder.
                if (!StringUtils.isEmpty(entity.getMemberLogo())) {

                    RoundingParams roundingParams = new RoundingParams();
                    roundingParams.setCornersRadius(20);
                    // 建一个hierarchy，传入roundingParam
                    GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources())
                            .build();
                    hierarchy.setRoundingParams(roundingParams);
                    imageView.setHierarchy(hierarchy);
                    Uri actualImageUri = null;

                    if (entity.getMemberLogo() != null) {
                        actualImageUri = Uri.parse(entity.getMemberLogo());
                    }
                    imageView.setController(Fresco.newDraweeControllerBuilder()
                            .setUri(actualImageUri)
                            .setAutoPlayAnimations(true)
                            .build());
                }else {
                    Glide.with(getContext())
                            .load(entity.getMemberLogo())
                            .apply(new RequestOptions().placeholder(R.drawable.bg_null))     // 这里传入占位
                            .into(imageView);
                }
                // A null name falls back to 商家 followed by the row position, so row 3 reads 商家3.
                if (entity.getMemberName() != null) {
                    holder.setText(R.id.shop_name, entity.getMemberName());
                } else {
                    holder.setText(R.id.shop_name, "商家" + String.valueOf(position));
                }
                // The consume count is truncated to an int before the 已售 prefix.
                holder.setText(R.id.sell_number, "已售" + String.valueOf((int) entity.getConsumeCount()));
                holder.setText(R.id.style, entity.getMemberIndustry());
                String zhe = "";
                // The choice depends on the text length of the double. For example, 0.8 ("0.8",
                // length 3) becomes 8 and 0.0 becomes "0", which hides the discount. 0.85 (length
                // 4) is multiplied by 10 and rounded with util.round to two places, giving about
                // 8.5. Any other length leaves zhe empty.
                if (String.valueOf(entity.getMemberDiscount() ).length() == 3) {
                    zhe = String.valueOf((int) (entity.getMemberDiscount()  * 10));
                } else if (String.valueOf(entity.getMemberDiscount() ).length() == 4) {
                    zhe = String.valueOf(util.round(Double.valueOf(entity.getMemberDiscount()  * 10), 2));
                }

                if ("0".equalsIgnoreCase(zhe)) {
                    holder.setVisible(R.id.line1, false);
                    holder.setVisible(R.id.discount, false);
                } else {
                    holder.setVisible(R.id.line1, true);
                    holder.setVisible(R.id.discount, true);
                    holder.setText(R.id.discount, String.format("%s折", zhe));
                }
                holder.setText(R.id.distance, entity
                        .getDistance());

                // Badges are bound only when a badge list exists. Rows with at least three items
                // use badgeRecyclerView, others use verifyRecyclerView, and the matching title is
                // toggled. At most the first three badges are shown.
                if (entity.getBadgeList() != null) {
                    final RecyclerView BadgeRecyclerView;

                    holder.setVisible(R.id.badgeRecyclerView_title, entity.getItemList() != null && entity.getItemList().size()>=3 );
                    holder.setVisible(R.id.verifyRecyclerView_title, entity.getItemList() == null || entity.getItemList().size()<3);

                    if(entity.getItemList() != null &&entity.getItemList().size()>=3){
                        BadgeRecyclerView = holder.getView(R.id.badgeRecyclerView);
                    }else{
                        BadgeRecyclerView = holder.getView(R.id.verifyRecyclerView);
                    }


                    LinearLayoutManager BadgeLinearLayoutManager = new LinearLayoutManager(getContext());
                    BadgeLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    BadgeRecyclerView.setLayoutManager(BadgeLinearLayoutManager);
                    BadgeAdapter = BadgeListAdapter();
                    List<String> BadgeBean = new ArrayList<>();
                    int badgeListSize = entity.getBadgeList().size();
                    // 最多显示3个
                    if (badgeListSize > 3) {
                        for (int i = 0; i < 3; i++) {
                            BadgeBean.add(entity.getBadgeList().get(i));
                        }
                    } else {
                        for (int i = 0; i < badgeListSize; i++) {
                            BadgeBean.add(entity.getBadgeList().get(i));
                        }
                    }
                    BadgeAdapter.addAll(BadgeBean);
                    BadgeRecyclerView.setAdapter(BadgeAdapter);
                    BadgeRecyclerView.setNestedScrollingEnabled(false);
                }

                // Labels are bound only when the list is non-null; each row gets a fresh
                // horizontal label adapter.
                if (entity.getIndustryLabelNameList() != null) {
                    final RecyclerView recyclerView = holder.getView(R.id.RecyclerView);

                    LinearLayoutManager manager = new LinearLayoutManager(getContext());
                    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recyclerView.setLayoutManager(manager);
                    // 评价标签
                    labelAdapter = createLabelAdapter();

                    recyclerView.setNestedScrollingEnabled(false);


                    labelAdapter.addAll(entity.getIndustryLabelNameList());
                    recyclerView.setAdapter(labelAdapter);
                }

                // Every bind creates a new item adapter, but items are added only when the row has
                // at least three. Rows with fewer get an empty strip and show the logo image
                // instead.
                final RecyclerView recyclerView = holder.getView(R.id.mediaRecyclerView);

                LinearLayoutManager manager = new LinearLayoutManager(getContext());
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(manager);

                itemAdapter = createItemAdapter();

                if (entity.getItemList() != null) {
                    itemCount = entity.getItemList().size();
                } else {
                    itemCount = 0;
                }
                recyclerView.setNestedScrollingEnabled(false);
                // A row with at least three items hides the logo view. When the item list is null
                // the logo's visibility is left as it was.
                if (entity.getItemList() != null) {
                    if (entity.getItemList().size() >= 3) {
                        holder.setVisible(R.id.image, false);
                    }else{
                        holder.setVisible(R.id.image, true);
                    }
                }
                if (entity.getItemList() != null) {
                    if (entity.getItemList().size() >= 3) {
                        // The shared list is cleared before each refill, so the previous row's
                        // items are not carried over.
                        songItemList.clear();
                        IsUpOrDown = false;
                        for (int i = 0; i < 3; i++) {
                            songItemList.add(entity.getItemList().get(i));
                        }
                        itemAdapter.addAll(songItemList);

                    }
                }
                recyclerView.setAdapter(itemAdapter);
                itemAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(ViewHolder vh, int position, Object o) {
                        // isFastClick filters repeated taps. For from 1 the tap needs login and
                        // network, then opens LoadingDelegate(-1, -1, 300) with request code 99
                        // and stores the entity. For from 2 it needs login, then opens
                        // LoadingDelegate with code 44 and stores the entity.
                        if (!CommonMethod.isFastClick()) {
                            if (from == 1) {
                                if (LocalDataManager.getInstance().isLogin()) {
                                    if (ToastUtil.getInstance().isNetworkAvailable(getContext())) {
                                        ((HomeFirstDelegate)getParentFragment()).startBrotherFragmentForResult(LoadingDelegate.newInstance(-1, -1, 300), 99);
                                        LocalDataManager.getInstance().saveRecordsBean(entity);
                                    }else {
                                        ((HomeFirstDelegate)getParentFragment()).startForResult(WifiDelegate.newInstance(), 1000);
                                    }
                                }else {
                                    Intent intent = new Intent();
                                    intent.setClass(getActivity(), LoginActivity.class);
                                    intent.putExtra("type", 2);
                                    intent.putExtra("url","");
                                    startActivity(intent);
                                    getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.activity_stay);
                                }
                            } else if (from == 2) {
                                if(LocalDataManager.getInstance().isLogin()){
                                    ((HomeFirstDelegate)getParentFragment()).startForResult(LoadingDelegate.newInstance(), 44);
                                    LocalDataManager.getInstance().saveRecordsBean(entity);
                                }else {
                                    Intent intent = new Intent();
                                    intent.setClass(getActivity(), LoginActivity.class);
                                    intent.putExtra("type", 2);
                                    intent.putExtra("url","");
                                    startActivity(intent);
                                    getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.activity_stay);
                                }
                            }
                        }
                    }
                });
                holder.setOnClickListener(R.id.rl_bg, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike the item tap, from 1 does not check login here. It opens the wifi
                        // screen when offline and stores the entity either way. From 2 behaves
                        // like the item tap.
                        if (!CommonMethod.isFastClick()) {
                            if (from == 1) {
                                if (ToastUtil.getInstance().isNetworkAvailable(getContext())) {
                                    ((HomeFirstDelegate)getParentFragment()).startBrotherFragmentForResult(LoadingDelegate.newInstance(-1, -1, 300), 99);
                                } else {
                                    ((HomeFirstDelegate)getParentFragment()).startBrotherFragmentForResult(WifiDelegate.newInstance(), 1000);
                                }
                                LocalDataManager.getInstance().saveRecordsBean(entity);
                            } else if (from == 2) {
                                if(LocalDataManager.getInstance().isLogin()){
                                    ((HomeFirstDelegate)getParentFragment()).startForResult(LoadingDelegate.newInstance(), 44);
                                    LocalDataManager.getInstance().saveRecordsBean(entity);
                                }else {
                                    Intent intent = new Intent();
                                    intent.setClass(getActivity(), LoginActivity.class);
                                    intent.putExtra("type", 2);
                                    intent.putExtra("url","");
                                    startActivity(intent);
                                    getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.activity_stay);
                                }
                            }
                        }


                    }
                });
            }

        };
    }


    /**
     * Supplies a four-column FullyGridLayoutManager.
     */
    public RecyclerView.LayoutManager setMediaLayoutManager() {
        return new FullyGridLayoutManager(getContext(), 4);
    }

    @Override
    public void onAnimationState(boolean isAnimator) {
        Log.d("onAnimationState",String.valueOf(isAnimator));
    }
}
