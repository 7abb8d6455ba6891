/*
 * Shows a paged, vertically scrolling list of shops loaded from the memberList service, each row
 * with a logo, stars, a like button, a discount, badges, labels and up to three products. The
 * arguments from newInstance pick the host screen (from) and an optional trade filter, and a
 * stored city code starts the first load. getData builds a signed request from the current page,
 * filter, labels and location. Its observer either replaces the list (page 1) or appends to it
 * (later pages), and drives the refresh layout's footer. Filter changes arrive over RxBus as
 * shopDetailRxBusBean, and a like sent by giveGood posts refresh events to other screens and
 * reloads page 1.
 */
package com.gt.planet.delegate.home.shop;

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
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.common.network_lib.network.BaseResponse;
import com.common.network_lib.network.rxjava.observable.DialogTransformer;
import com.common.network_lib.network.rxjava.observable.ResultTransformer;
import com.common.network_lib.network.rxjava.observer.BaseObserver;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.gt.planet.R;
import com.gt.planet.activity.otheractivity.LoginActivity;
import com.gt.planet.bean.LocationDataBean;
import com.gt.planet.bean.result.FirstmemberListResultBean;
import com.gt.planet.bean.rxbus.refreshRxBusBean;
import com.gt.planet.bean.rxbus.shopDetailRxBusBean;
import com.gt.planet.delegate.home.HomeFirstDelegate;
import com.gt.planet.delegate.home.other.LoadingDelegate;
import com.gt.planet.net.StarHttp;
import com.gt.planet.othercontrol.circleimage.RoundImageView;
import com.gt.planet.othercontrol.localalbur.StringUtils;
import com.gt.planet.othercontrol.other.SvgaUtils;
import com.gt.planet.othercontrol.picture.MyGridLayoutManager;
import com.gt.planet.utils.CommonMethod;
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
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.RequestBody;

/**
 * Fragment built on PlaneDelegate. It implements SvgaUtils.OnAnimationState, but its own callback
 * at the end is empty; each like tap installs a separate listener on a new SvgaUtils.
 */
public class shopStyleListDelegate extends PlaneDelegate
        implements SvgaUtils.OnAnimationState
{
    @BindView(R.id.recyclerView2)
    RecyclerView mRecyclerView;
    @BindView(R.id.loadingLayout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * 1-based page sent as current. onLoadmore adds one before the request and onFailure takes it
     * back, so after a failed load of page 3 it returns to 2 and the next pull asks for 3 again.
     */
    private int currentPage = 1;
    /**
     * Outer list adapter: page 1 results replace its items and later pages are appended.
     */
    CommonAdapter<FirstmemberListResultBean.RecordsEntity> mAdapter;
    /**
     * This field and the two below are replaced with a new adapter on every row bind, so each
     * holds only the most recently bound row's adapter.
     */
    CommonAdapter<FirstmemberListResultBean.RecordsEntity.ItemListEntity> productAdapter;
    CommonAdapter<String> labelAdapter; //标签
    CommonAdapter<String> BadgeAdapter;
    /**
     * Rebuilt on each like tap for the tapped row's SVGA view.
     */
    SvgaUtils svgaUtils;
    /**
     * Trade filter. 0 means the industryId key is left out of the request. It is set from the
     * arguments and overwritten by each shopDetailRxBusBean event.
     */
    int IndustryId = 0;
    /**
     * Label ids, sent as one JSON array string; null or empty leaves the key out. Replaced by the
     * list carried in each shopDetailRxBusBean.
     */
    ArrayList<Integer> itemsLabel = new ArrayList<>();
    /**
     * Written on every row bind with that row's product count, 0 when its list is null.
     */
    int itemCount = 0;
    private int type;
    private List<FirstmemberListResultBean.RecordsEntity> songItemBean = new ArrayList<>();
    /**
     * Scratch list shared by all rows: cleared and refilled with the first three products during
     * each bind, then handed to that row's product adapter.
     */
    List<FirstmemberListResultBean.RecordsEntity.ItemListEntity> songItemList = new ArrayList<>();
    /**
     * Star views in display order; the rating loop uses index i - 1 for the i-th star.
     */
    int[] starIDs = new int[]{R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5};
    /**
     * Total record count from the latest response; the row at position mTotal - 1 shows the
     * trailing blank.
     */
    int mTotal = 0;
    /**
     * Holds the RxBus subscription from initRxjava and is disposed in onDestroy. Network calls are
     * bound to ON_DESTROY through AutoDispose instead.
     */
    protected CompositeDisposable mDisposable;
    /**
     * City code from the stored location, sent as cityCode. If it is null, initData starts no
     * load.
     */
    private String cityId = "";
    /**
     * Host selector: 1 when the parent is HomeFirstDelegate, 2 when it is ShopStyleDelegate. It is
     * -1 when the argument is missing, and then row and product taps do nothing.
     */
    int from;
    boolean IsUpOrDown = false;

    /**
     * Leaves IndustryId out of the bundle, so initData reads the default 0 and requests carry no
     * trade filter.
     */
    public static shopStyleListDelegate newInstance(int type, int from)
    {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("from", from);
        shopStyleListDelegate fragment = new shopStyleListDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Also stores IndustryId, which becomes the industryId request parameter when it is nonzero.
     */
    public static shopStyleListDelegate newInstance(int type, int from, int IndustryId)
    {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("from", from);
        args.putInt("IndustryId", IndustryId);
        shopStyleListDelegate fragment = new shopStyleListDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Object setLayout()
    {
        return R.layout.shop_style_list;
    }

    /**
     * Reads the arguments (type and from default to -1) and sets up the list adapter before any
     * request, because getData's observer writes to mAdapter.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void initData(Bundle bundle)
    {
        type = bundle.getInt("type", -1);
        from = bundle.getInt("from", -1);
        IndustryId = bundle.getInt("IndustryId", 0);
        initView();
        LocationDataBean locationDataBean = LocalDataManager.getInstance().getLocationData();
        // The first load starts only when a stored location with a non-null city code exists.
        // Otherwise the list stays empty until a shopDetailRxBusBean with orberby 0 or 11 arrives.
        if (locationDataBean != null) {
            cityId = locationDataBean.getCityCode();
            if (cityId != null) {
                getData("all");
            }
        }
    }

    /**
     * Runs setup that needs the bound views: refresh layout options and listener, swipe-back
     * turned off, and the RxBus subscription.
     */
    @Override
    protected void init()
    {
        if (from == 1) {
            mRefreshLayout.setEnableRefresh(false);
        }
        else {
            mRefreshLayout.setEnableRefresh(true);
        }
        mRefreshLayout.setEnableRefresh(false);
        initSmartRefreshLayout();
        setSwipeBackEnable(false);
        initRxjava();
    }

    /**
     * Ends the RxBus subscription so filter events no longer reach this fragment once it is
     * destroyed.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable.clear();
        }
    }

    /**
     * Creates mDisposable and subscribes to shopDetailRxBusBean events; the subscription lives
     * until onDestroy.
     */
    private void initRxjava()
    {
        mDisposable = new CompositeDisposable();
        Disposable disposable =
                RxBus.get().toObservable(shopDetailRxBusBean.class).subscribe(new Consumer<shopDetailRxBusBean>()
                {
                    @Override
                    public void accept(@NonNull shopDetailRxBusBean shopDetailRxBusBean) throws Exception
                    {
                        // Each event replaces IndustryId and itemsLabel even when it does not
                        // trigger a reload, so the next page request uses the new filter.
                        if (shopDetailRxBusBean != null) {
                            IndustryId = shopDetailRxBusBean.getIndustryId();
                            itemsLabel = shopDetailRxBusBean.getList();
                            // The views are looked up again from getView() when the bound fields
                            // are null, because getData's observer writes to both.
                            if (mLoadingLayout == null && getView() != null) {
                                mLoadingLayout = getView().findViewById(R.id.loadingLayout);
                            }

                            if (mRefreshLayout == null && getView() != null) {
                                mRefreshLayout = getView().findViewById(R.id.refreshLayout);
                            }

                            // Only orberby 0 or 11 reloads the list right away, from the first
                            // page. Other values still store IndustryId and the labels, and those
                            // are used by the next request.
                            if (shopDetailRxBusBean.getOrberby() == 0 || shopDetailRxBusBean.getOrberby() == 11) {
                                currentPage = 1;
                                getData("all");
                            }
                        }
                    }
                });
        mDisposable.add(disposable);
    }

    /**
     * Builds and sends one page request and folds the result into the list. OrberBy is sent as
     * orderBy; each call in this class passes "all".
     */
    private void getData(String OrberBy)
    {
        // A TreeMap keeps keys in sorted order, so StarHttp.getRequestBody and StarHttp.getSign
        // both see the parameters in the same order.
        TreeMap<String, Object> treeMap = new TreeMap<>();

        // industryId is only sent when a trade is set; IndustryId 0 leaves the key out.
        if (IndustryId != 0) {

            treeMap.put("industryId", IndustryId);
        }
        // The labels go as one JSON string: a list holding 3 and 7 is sent as "[3,7]".
        if (itemsLabel != null && itemsLabel.size() != 0) {
            treeMap.put("industryLabelIdList", new Gson().toJson(itemsLabel));
        }
        // Coordinates are sent only when LocationUtils returns a location, as decimal strings.
        Location location = LocationUtils.getInstance(getContext()).showLocation();
        if (location != null) {
            treeMap.put("latitude", String.valueOf(location.getLatitude())); //纬度
            treeMap.put("longitude", String.valueOf(location.getLongitude())); //经度
        }
        treeMap.put("loginToken", LocalDataManager.getInstance().getToken());
        treeMap.put("orderBy", OrberBy);
        treeMap.put("cityCode", cityId);
        // current is the 1-based page number, and each page asks for 20 records.
        treeMap.put("current", currentPage);
        treeMap.put("size", 20);
        RequestBody requestBody = StarHttp.getRequestBody(treeMap);
        String sign = StarHttp.getSign(treeMap);
        // The call passes through DialogTransformer and then ResultTransformer. AutoDispose
        // cancels it when the fragment reaches ON_DESTROY, so no callback runs after that.
        StarHttp.getService().memberList(sign, requestBody).compose(new DialogTransformer(getContext()).transformer())
                        .compose(ResultTransformer.transformer(0)).as(AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                        .subscribe(new BaseObserver<FirstmemberListResultBean>(_mActivity)
                        {
                            @Override
                            protected void onSuccess(FirstmemberListResultBean t)
                            {
                                // If getView() is null as well, mLoadingLayout stays null and the
                                // null checks below skip the empty and content states.
                                if (mLoadingLayout == null && getView() != null) {
                                    mLoadingLayout = getView().findViewById(R.id.loadingLayout);
                                }

                                // The adapter is cleared before page 1 is applied, so a reload
                                // after a filter change or a like does not keep old rows.
                                if (currentPage == 1) { // 如果是下拉刷新则清空列表
                                    mAdapter.clear();
                                    // An empty first page switches the loading layout to its empty
                                    // state and then fills in its image and text, which are looked
                                    // up from getView(). The 460 by 309 size is in pixels, as
                                    // LayoutParams takes.
                                    if (t.getRecords().size() == 0) {
                                        if (mLoadingLayout != null) {
                                            mLoadingLayout.setEmpty(R.layout._loading_rocket_layout_loading);
                                            ImageView iv_gif =
                                                            getView().findViewById(R.id.iv_gif);
                                            if (getContext() != null) {
                                                Glide.with(getContext())
                                                                .load(R.drawable.null_fee)
                                                                .into(iv_gif);
                                            }
                                            ViewGroup.LayoutParams params = iv_gif.getLayoutParams();
                                            params.width = 460;
                                            params.height = 309;
                                            iv_gif.setLayoutParams(params);
                                            TextView tv_null = getView().findViewById(R.id.content_null);
                                            tv_null.setText("暂无相关商家信息");
                                            mLoadingLayout.showEmpty();
                                        }
                                    }
                                    else {
                                        // A non-empty first page clears any earlier no-more-data
                                        // state and turns load-more back on, so paging works again
                                        // after a previous filter had reached its last page.
                                        mTotal = t.getTotal();
                                        mAdapter.addAll(t.getRecords());
                                        songItemBean = t.getRecords();
                                        if (mLoadingLayout != null) {
                                            mLoadingLayout.showContent();
                                        }
                                        if (mRefreshLayout != null) {
                                            mRefreshLayout.resetNoMoreData();
                                            mRefreshLayout.setEnableLoadmore(true);
                                            mRefreshLayout.finishRefresh();
                                        }
                                    }
                                }
                                else {
                                    // Later pages are appended, and finishLoadmore ends the
                                    // footer's loading state.
                                    mTotal = t.getTotal();
                                    mAdapter.addAll(t.getRecords());
                                    songItemBean = t.getRecords();
                                    if (mRefreshLayout != null) {
                                        mRefreshLayout.finishLoadmore();
                                    }
                                }
                                // Reaching the last page turns load-more off: with pages 3, this
                                // happens once page 3 has loaded. A single-page result hits it
                                // right after page 1, so the footer never offers more.
                                if (t.getPages() == currentPage) {  //当请求页数等于总页数时，数据全部加载完成
                                    if (mRefreshLayout != null) {
                                        mRefreshLayout.setEnableLoadmoreWhenContentNotFull(false);
                                        mRefreshLayout.finishLoadmore();
                                        mRefreshLayout.setEnableLoadmore(false);
                                    }
                                }
                            }

                            // A failed load-more undoes its page step so the next attempt asks for
                            // the same page again. A failed page 1 keeps currentPage at 1.
                            @Override
                            protected void onFailure(int code, String error)
                            {
                                super.onFailure(code, error);
                                if (currentPage > 1) {
                                    currentPage--;
                                    if (mRefreshLayout != null) {
                                        mRefreshLayout.finishLoadmore();
                                    }
                                }
                            }
                        });
    }

    /**
     * The page number is read when getData builds the request, so load-more increments currentPage
     * and refresh resets it to 1 before calling getData.
     */
    private void initSmartRefreshLayout()
    {
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener()
        {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout)
            {
                currentPage++;
                getData("all");
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout)
            {
                currentPage = 1;
                getData("all");
            }
        });
    }

    /**
     * Attaches the outer adapter with a vertical LinearLayoutManager.
     */
    private void initView()
    {
        mAdapter = createMenuAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setFocusable(false);
    }

    /**
     * Adapter for label names, one text per item.
     */
    final CommonAdapter<String> createLabelAdapter()
    {
        return new CommonAdapter<String>(_mActivity, R.layout.item_allsellerl)
        {
            @Override
            protected void convert(ViewHolder holder, String s, int position)
            {
                holder.setText(R.id.item_shop, s);
            }
        };
    }

    /**
     * Binds one product card: the image through Glide with a placeholder, the two prices, the
     * activity name and the product name.
     */
    final CommonAdapter<FirstmemberListResultBean.RecordsEntity.ItemListEntity> createProductAdapter()
    {
        return new CommonAdapter<FirstmemberListResultBean.RecordsEntity.ItemListEntity>(_mActivity,
                        R.layout.item_first)
        {
            @Override
            protected void convert(ViewHolder holder, FirstmemberListResultBean.RecordsEntity.ItemListEntity itemEntity
                    , int position)
            {
                RoundImageView imageView = holder.getView(R.id.item_image);
                Glide.with(getContext())
                                .load(itemEntity.getImage())
                                .apply(new RequestOptions()
                                                .placeholder(R.drawable.bg_null))
                                .into(imageView);

                // The price line shows when either price is positive. discount_price holds the
                // settlement price and price holds the retail price; each is formatted by
                // DoubleCalcUtils.roundDownString with a ¥ prefix.
                if (itemEntity.getRetailPrice() > 0 || itemEntity.getSettlementPrice() > 0) {
                    holder.setVisible(R.id.price_title, true);
                    holder.setText(R.id.discount_price,
                                   String.format("¥%s", DoubleCalcUtils.roundDownString(itemEntity.getSettlementPrice())));
                    holder.setText(R.id.price, String.format("¥%s", DoubleCalcUtils.roundDownString(itemEntity.getRetailPrice())));
                }
                else {
                    holder.setVisible(R.id.price_title, false);
                }
                // The price background hides only when both prices are 0 and there is no activity
                // name. Prices of 0 and 0 with an activity name keep it shown with only the
                // activity text.
                if (itemEntity.getRetailPrice() == 0 && itemEntity.getSettlementPrice() == 0 && StringUtils.isEmpty(itemEntity.getActivityName())) {
                    holder.setVisible(R.id.price_bg_title, false);
                }
                else {
                    holder.setVisible(R.id.price_bg_title, true);
                }
                holder.setVisible(R.id.song_item, !StringUtils.isEmpty(itemEntity.getActivityName()));
                holder.setText(R.id.song_item, itemEntity.getActivityName());
                TextView price_text = holder.getView(R.id.price);
                // The strike-through flag is OR-ed into the current paint flags, so setting it
                // again on a rebind leaves the other flags as they were.
                price_text.getPaint().setFlags(price_text.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间显示线
                // The struck-through retail price is hidden when it is 0 or negative, even if the
                // price line shows for a settlement price.
                price_text.setVisibility(itemEntity.getRetailPrice() <= 0 ? View.GONE : View.VISIBLE);
                holder.setVisible(R.id.item_name, !StringUtils.isEmpty(itemEntity.getName()));
                holder.setText(R.id.item_name, itemEntity.getName());
            }
        };
    }

    /**
     * Reapplies a transparent status bar each time this fragment becomes visible.
     */
    @Override
    public void onSupportVisible()
    {
        super.onSupportVisible();
        util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(), R.color.transparent), false);
    }

    /**
     * Sends the opposite of the row's current like status for MemberId: isLikeStatus true sends
     * likeStatus false. Errors are shown as a centered toast.
     */
    public void giveGood(int MemberId, boolean isLikeStatus)
    {
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("loginToken", LocalDataManager.getInstance().getToken());
        treeMap.put("likeStatus", !isLikeStatus);
        RequestBody requestBody = StarHttp.getRequestBody(treeMap);
        String sign = StarHttp.getSign(treeMap);
        StarHttp.getService().planetLike(MemberId, sign, requestBody).compose(ResultTransformer.transformerNoData(0))
                        .as(AutoDispose.autoDisposable(
                                        AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                        .subscribe(new BaseObserver<BaseResponse>(_mActivity)
                        {
                            @Override
                            protected void onSuccess(BaseResponse baseResponse)
                            {
                                // After a successful like, other screens are told to refresh (the
                                // other trade lists with this list's trade and labels), and this
                                // list reloads from the first page.
                                RxBus.get().post(new refreshRxBusBean(2));
                                RxBus.get().post(new refreshRxBusBean(22));
                                RxBus.get().post(new refreshRxBusBean(32));
                                RxBus.get().post(new shopDetailRxBusBean(IndustryId, 21, itemsLabel));
                                RxBus.get().post(new shopDetailRxBusBean(IndustryId, 31, itemsLabel));
                                currentPage = 1;
                                getData("all");
                            }

                            @Override
                            protected void onFailure(int code, String error)
                            {
                                ToastUtil.getInstance().showShortToastCenter(error);
                            }
                        });
    }

    /**
     * Binds one shop row: trailing blank, flags, stars, like state and its click handler, logo,
     * name, sales, discount, badges, labels, products and tap navigation.
     */
    private CommonAdapter<FirstmemberListResultBean.RecordsEntity> createMenuAdapter()
    {
        return new CommonAdapter<FirstmemberListResultBean.RecordsEntity>(getActivity(), R.layout.item_menu)
        {
            @Override
            protected void convert(ViewHolder holder, FirstmemberListResultBean.RecordsEntity entity, final int position)
            {
                // The blank shows under the row at position mTotal - 1; with 45 records that is
                // position 44. mTotal is the server total, not the number of rows loaded so far.
                if (mTotal - 1 == position) { //如果初需要需要显示最后的底部item就设置直接显示
                    holder.setVisible(R.id.last_blank, true);
                }
                else {
                    holder.setVisible(R.id.last_blank, false);
                }

                holder.setVisible(R.id.shop_foodout, entity.isTakeOutFood());
                holder.setVisible(R.id.suggest, entity.isMemberIsRecommend());
                // Stars round up: a score of 3.2 gives 4 filled stars and 1 empty one, and 5.5
                // rounds to 6 and fills all five. Scores of 6 or more skip the loop.
                double score = Math.ceil(entity.getCommentScore());
                if (entity.getCommentScore() - 1 < starIDs.length) {
                    for (int i = 1; i < 6; i++) {
                        if (i <= score) {
                            holder.setBackgroundRes(starIDs[i - 1], R.drawable.evaluate_true);
                        }
                        else {
                            holder.setBackgroundRes(starIDs[i - 1], R.drawable.evaluate_false);
                        }
                    }
                }

                TextView giveGoodNum = holder.getView(R.id.give_good_num);
                // A zero count is hidden with INVISIBLE, so its space stays in the layout.
                giveGoodNum.setVisibility(entity.getLikeNumber() == 0 ? View.INVISIBLE : View.VISIBLE);
                if (entity.isLikeStatus()) {
                    holder.setVisible(R.id.give_good_false, false);
                    holder.setVisible(R.id.give_good_true, true);
                    holder.setTextColor(R.id.give_good_num, ContextCompat.getColor(getActivity(), R.color.give_good));
                }
                else {
                    holder.setVisible(R.id.give_good_false, true);
                    holder.setVisible(R.id.give_good_true, false);
                    holder.setTextColor(R.id.give_good_num,
                                        ContextCompat.getColor(getActivity(), R.color.give_good_false));
                }
                holder.setText(R.id.give_good_num, String.valueOf(entity.getLikeNumber()));
                // A new hierarchy with corner radius 20 is set on every bind. A null logo passes a
                // null Uri to the controller builder.
                RoundingParams roundingParams = new RoundingParams();
                roundingParams.setCornersRadius(20f);
                final GenericDraweeHierarchy hierarchy =
                                new GenericDraweeHierarchyBuilder(getResources()).build();
                hierarchy.setRoundingParams(roundingParams);
                SimpleDraweeView draweeView = holder.getView(R.id.image);
                draweeView.setHierarchy(hierarchy);
                Uri uri = null;
                if (entity.getMemberLogo() != null) {
                    uri = Uri.parse(entity.getMemberLogo());
                }
                draweeView.setController(Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true).build());
                // A missing name falls back to 商家 followed by the position; position 4 shows 商家4.
                if (entity.getMemberName() != null) {
                    holder.setText(R.id.shop_name, entity.getMemberName());
                }
                else {
                    holder.setText(R.id.shop_name, "商家" + String.valueOf(position));
                }

                // Updates the row right away from the entity's current status and then sends the
                // change. The entity itself is not modified here; giveGood's success reloads page
                // 1, which rebinds the row from the server. When not logged in, LoginActivity
                // opens with type 2 and an empty url.
                holder.setOnClickListener(R.id.give_good_title, new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        if (!CommonMethod.isFastClick()) {
                            if (LocalDataManager.getInstance().isLogin()) {
                                // Unliking shows the count minus one (5 becomes 4) with the
                                // not-liked icon. Liking shows the count plus one (5 becomes 6).
                                if (entity.isLikeStatus()) {
                                    giveGoodNum.setVisibility(View.VISIBLE);
                                    holder.setText(R.id.give_good_num, String.valueOf(entity.getLikeNumber() - 1));
                                    holder.setVisible(R.id.give_good_false, true);
                                    holder.setVisible(R.id.give_good_true, false);
                                    holder.setTextColor(R.id.give_good_num,
                                                        ContextCompat.getColor(getActivity(), R.color.give_good_false));
                                }
                                else {
                                    giveGoodNum.setVisibility(View.VISIBLE);
                                    holder.setVisible(R.id.give_good_false, false);
                                    holder.setTextColor(R.id.give_good_num,
                                                        ContextCompat.getColor(getActivity(), R.color.give_good));

                                    holder.setText(R.id.give_good_num, String.valueOf(entity.getLikeNumber() + 1));
                                }
                                // For a like, the liked icon is turned on by the animation
                                // listener when it reports isFinish false, not in the branch
                                // above. For an unlike, the animation is prepared but not started.
                                SVGAImageView imageView = holder.getView(R.id.svgaImage);
                                svgaUtils = new SvgaUtils(getContext(), imageView);
                                svgaUtils.setAnimationStateListen(new SvgaUtils.OnAnimationState()
                                {
                                    @Override
                                    public void onAnimationState(boolean isFinish)
                                    {
                                        if (!isFinish) {
                                            giveGoodNum.setVisibility(View.VISIBLE);
                                            holder.setVisible(R.id.give_good_false, false);
                                            holder.setVisible(R.id.give_good_true, true);
                                        }
                                    }
                                });
                                svgaUtils.initAnimator(-1);
                                if (!entity.isLikeStatus()) {
                                    svgaUtils.startAnimator("give_good");
                                }
                                // The member id is narrowed to int for the request, and the row's
                                // status before the tap is passed so giveGood can invert it.
                                giveGood((int) entity.getMemberId(), entity.isLikeStatus());
                            }
                            else {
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

                // consumeCount is cast to int for the sales text; 12 shows 已售12.
                holder.setText(R.id.sell_number, "已售" + String.valueOf((int) entity.getConsumeCount()));
                holder.setText(R.id.style, entity.getMemberIndustry());
                // The discount text depends on how many characters the value prints as. 0.8 (3
                // characters) becomes 8 through an int cast. 0.85 (4 characters) passes 8.5 with 2
                // to util.round. Any other length leaves the number empty, so only 折 shows.
                int length = String.valueOf(entity.getMemberDiscount()).length();
                String discount = "";
                if (length == 3) {
                    discount = (String.valueOf((int) (entity.getMemberDiscount() * 10)));
                }
                else if (length == 4) {
                    discount = (String.valueOf(util.round(entity.getMemberDiscount() * 10d, 2)));
                }
                holder.setText(R.id.discount, String.format("%s折", discount));
                holder.setText(R.id.distance, entity.getDistance());

                //徽章展示
                if (entity.getBadgeList() != null) {
                    holder.setVisible(R.id.badgeRecyclerView_title,
                                      entity.getItemList() != null && entity.getItemList().size() >= 3);
                    holder.setVisible(R.id.verifyRecyclerView_title,
                                      entity.getItemList() == null || entity.getItemList().size() < 3);
                    RecyclerView recyclerView;
                    if (entity.getItemList() != null && entity.getItemList().size() >= 3) {
                        recyclerView = holder.getView(R.id.badgeRecyclerView);
                    }
                    else {
                        recyclerView = holder.getView(R.id.verifyRecyclerView);
                    }
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recyclerView.setLayoutManager(layoutManager);
                    BadgeAdapter = BadgeListAdapter();
                    List<String> badgeNameList = new ArrayList<>();
                    int size = entity.getBadgeList().size();
                    if (size > 3) {
                        for (int i = 0; i < 3; i++) {
                            badgeNameList.add(entity.getBadgeList().get(i));
                        }
                    }
                    else {
                        for (int i = 0; i < size; i++) {
                            badgeNameList.add(entity.getBadgeList().get(i));
                        }
                    }
                    BadgeAdapter.addAll(badgeNameList);
                    recyclerView.setAdapter(BadgeAdapter);
                    recyclerView.setNestedScrollingEnabled(false);
                }

                //标签展示
                if (entity.getIndustryLabelNameList() != null) {
                    RecyclerView recyclerView = holder.getView(R.id.RecyclerView);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recyclerView.setLayoutManager(layoutManager);
                    labelAdapter = createLabelAdapter();
                    recyclerView.setNestedScrollingEnabled(false);
                    labelAdapter.addAll(entity.getIndustryLabelNameList());
                    recyclerView.setAdapter(labelAdapter);
                }


                //商品展示
                RecyclerView mediaRecyclerView = holder.getView(R.id.mediaRecyclerView);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                mediaRecyclerView.setLayoutManager(layoutManager);
                productAdapter = createProductAdapter();
                if (entity.getItemList() != null) {
                    itemCount = entity.getItemList().size();
                }
                else {
                    itemCount = 0;
                }
                mediaRecyclerView.setNestedScrollingEnabled(false);
                if (entity.getItemList() != null) {
                    if (entity.getItemList().size() >= 3) {
                        holder.setVisible(R.id.image, false);
                        songItemList.clear();
                        IsUpOrDown = false;
                        for (int i = 0; i < 3; i++) {
                            songItemList.add(entity.getItemList().get(i));
                        }
                        productAdapter.addAll(songItemList);
                    }
                    else {
                        holder.setVisible(R.id.image, true);
                    }
                }
                mediaRecyclerView.setAdapter(productAdapter);
                // Tapping any product opens the same shop flow as tapping the row. Only the row's
                // entity is used, not the tapped item or its position.
                productAdapter.setOnItemClickListener(new OnItemClickListener()
                {
                    @Override
                    public void onItemClick(ViewHolder holder, int position, Object item)
                    {
                        if (!CommonMethod.isFastClick()) {
                            // from chooses the parent screen. For 1, the parent is cast to
                            // HomeFirstDelegate and request code 99 is used. For 2, the parent is
                            // cast to ShopStyleDelegate with code 44. Any other value does nothing.
                            if (from == 1) {
                                if (LocalDataManager.getInstance().isLogin()) {
                                    ((HomeFirstDelegate) (getParentFragment()))
                                                    .startBrotherFragmentForResult(LoadingDelegate
                                                                    .newInstance(-1, -1, 300), 99);
                                    LocalDataManager.getInstance().saveRecordsBean(entity);
                                }
                                else {
                                    Intent intent = new Intent();
                                    intent.setClass(getActivity(), LoginActivity.class);
                                    intent.putExtra("type", 2);
                                    intent.putExtra("url", "");
                                    startActivity(intent);
                                    getActivity().overridePendingTransition(R.anim.slide_in_bottom,
                                                                            R.anim.activity_stay);
                                }
                            }
                            else if (from == 2) {
                                if (LocalDataManager.getInstance().isLogin()) {
                                    ((ShopStyleDelegate) (getParentFragment())).start(
                                                    LoadingDelegate.newInstance(), 44);
                                    LocalDataManager.getInstance().saveRecordsBean(entity);
                                }
                                else {
                                    Intent intent = new Intent();
                                    intent.setClass(getActivity(), LoginActivity.class);
                                    intent.putExtra("type", 2);
                                    intent.putExtra("url", "");
                                    startActivity(intent);
                                    getActivity().overridePendingTransition(R.anim.slide_in_bottom,
                                                                            R.anim.activity_stay);
                                }
                            }
                        }
                    }
                });

                // Row tap. For from 1, it checks login and goes through HomeFirstDelegate with
                // code 99. For from 2, it calls startForResult on ShopStyleDelegate with code 44
                // and skips the login check. In both cases the entity is saved to LocalDataManager
                // after the navigation call.
                holder.setOnClickListener(R.id.rl_bg, v ->
                {

                    if (!CommonMethod.isFastClick()) {
                        if (from == 1) { //首页跳转
                            if (LocalDataManager.getInstance().isLogin()) {
                                ((HomeFirstDelegate) getParentFragment()).startBrotherFragmentForResult(
                                                LoadingDelegate.newInstance(-1, -1, 300), 99);
                                LocalDataManager.getInstance().saveRecordsBean(entity);
                            }
                            else {
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), LoginActivity.class);
                                intent.putExtra("type", 2);
                                intent.putExtra("url", "");
                                startActivity(intent);
                                getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.activity_stay);
                            }
                        }
                        else if (from == 2) {
                            ((ShopStyleDelegate) getParentFragment()).startForResult(
                                            LoadingDelegate.newInstance(),
                                            44);
                            LocalDataManager.getInstance().saveRecordsBean(entity);
                        }
                    }
                });
            }
        };
    }

    /**
     * Adapter for badge names, one text per badge.
     */
    final CommonAdapter<String> BadgeListAdapter()
    {
        return new CommonAdapter<String>(_mActivity, R.layout.item_badge)
        {
            @Override
            protected void convert(ViewHolder holder, String badgeName, int position)
            {
                holder.setText(R.id.item_badge, badgeName);
            }
        };
    }

    @Override
    protected void titleLeft()
    {

    }


    @Override
    protected void titleRight()
    {

    }

    /**
     * Grid layout manager with four columns per row.
     */
    public RecyclerView.LayoutManager setMediaLayoutManager()
    {
        return new MyGridLayoutManager(getContext(), 4);
    }

    /**
     * Fragment-level animation callback that does nothing; the like button uses its own listener,
     * set on each tap.
     */
    @Override
    public void onAnimationState(boolean isFinish)
    {
    }
}
