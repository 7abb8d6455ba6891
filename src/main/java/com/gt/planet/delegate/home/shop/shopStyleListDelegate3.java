/*
 * Shows a paged, filterable list of merchants as a fragment, and each row nests horizontal lists
 * of badges, trade labels and up to three products. initData builds the row adapter and requests
 * page one. init wires the refresh layout and subscribes to RxBus filter events. getData is the
 * single path that fetches a page and merges it into mAdapter. Each getData call reads the shared
 * fields currentPage, IndustryId, itemsLabel and cityId, so callers set them first. A like tap
 * updates the row at once, calls giveGood, and on success broadcasts refresh events and reloads
 * page one.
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
import com.facebook.drawee.interfaces.DraweeController;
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

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.RequestBody;

/**
 * The OnAnimationState callback implemented here is empty; the like animation uses its own
 * listener, created on each tap inside the row adapter.
 */
public class shopStyleListDelegate3 extends PlaneDelegate implements SvgaUtils.OnAnimationState {

    @BindView(R.id.loadingLayout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView2)
    RecyclerView mRecyclerView;
    /**
     * Adapter for the merchant rows. It is created in initView and is cleared or appended to only
     * by getData's success handler.
     */
    CommonAdapter<FirstmemberListResultBean.RecordsEntity> mAdapter;
    /**
     * One-based page index sent as current. Refresh and filter events reset it to 1, load-more
     * increments it, and a failed later page decrements it again.
     */
    private int currentPage = 1;
    String orderBy = "";
    private int type;
    /**
     * Caller code stored by newInstance. Row and product taps act only when it is 1 or 2, and each
     * value picks a different parent fragment cast.
     */
    int from;
    /**
     * Zero means no trade filter, because getData adds industryId only when this is non-zero. It
     * is set from the arguments and from shopDetailRxBusBean events.
     */
    int IndustryId = 0;
    /**
     * Label ids sent as a JSON array under industryLabelIdList when the list is non-empty. Each
     * RxBus filter event replaces the whole list.
     */
    ArrayList<Integer> itemsLabel = new ArrayList<>();
    CommonAdapter<String> BadgeAdapter;

    /**
     * Overwritten with the bound row's product count on every convert call, so it reflects only
     * the most recently bound row.
     */
    int itemCount = 0;
    CommonAdapter<FirstmemberListResultBean.RecordsEntity.ItemListEntity> productAdapter;

    /**
     * Holds only the records of the last page received, not the whole list; the accumulated rows
     * live in mAdapter.
     */
    private List<FirstmemberListResultBean.RecordsEntity> songItemBean = new ArrayList<>();
    /**
     * Scratch list shared by all rows. It is cleared and refilled with a row's first three
     * products before they are added to that row's product adapter.
     */
    List<FirstmemberListResultBean.RecordsEntity.ItemListEntity> songItemList = new ArrayList<>();
    CommonAdapter<String> labelAdapter;
    /**
     * Replaced on every like tap with a helper bound to the tapped row's SVGA view.
     */
    SvgaUtils svgaUtils;
    /**
     * View ids of the five star icons, indexed 0 to 4. convert lights the star at index i - 1 when
     * i is within the rounded-up score.
     */
    int[] starIDs = {R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5};
    /**
     * Total record count the server reports for the current query. convert uses it to mark the row
     * at position mTotal - 1.
     */
    int mTotal = 0;
    /**
     * Holds the RxBus subscription made in initRxjava so onDestroy can end it. Network calls are
     * tied to ON_DESTROY through AutoDispose instead.
     */
    protected CompositeDisposable mDisposable;

    @Override
    protected void titleLeft() {

    }

    @Override
    protected void titleRight() {

    }

    /**
     * Packs only type and from into the arguments. IndustryId is left out, so initData falls back
     * to 0 and no trade filter is sent.
     */
    public static shopStyleListDelegate3 newInstance(int type, int from) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("from", from);
        shopStyleListDelegate3 fragment = new shopStyleListDelegate3();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the two-argument factory, but it also stores IndustryId, which getData sends as
     * industryId when it is non-zero.
     */
    public static shopStyleListDelegate3 newInstance(int type, int from, int IndustryId) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("from", from);
        args.putInt("IndustryId", IndustryId);
        shopStyleListDelegate3 fragment = new shopStyleListDelegate3();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Object setLayout() {
        return R.layout.shop_style_list;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData(Bundle savedInstanceState) {
        // The keys match those written by newInstance. A missing type or from becomes -1, which
        // matches neither branch of the row and product click handlers, so those taps then do
        // nothing.
        type = savedInstanceState.getInt("type", -1);
        from = savedInstanceState.getInt("from", -1);
        IndustryId = savedInstanceState.getInt("IndustryId", 0);
        // initView must run before any request, because getData's success handler clears and fills
        // mAdapter.
        initView();
        // Without stored location data, or with a null city code, nothing is requested here. Later
        // loads then come only from the refresh layout or an RxBus event.
        LocationDataBean cityIdBean = LocalDataManager.getInstance().getLocationData();
        if (cityIdBean == null) {
            return;
        }
        cityId = cityIdBean.getCityCode();
        if (cityId != null) {
            getData("distance");
        }
    }

    @Override
    protected void init() {
        if (from == 1) {
            mRefreshLayout.setEnableRefresh(false);
        } else {
            mRefreshLayout.setEnableRefresh(true);
        }
        mRefreshLayout.setEnableRefresh(false);
        // The listener installed here drives load-more. Pull-to-refresh has been disabled by the
        // line above, so a pull gesture does not reach onRefresh.
        initSmartRefreshLayout();
        setSwipeBackEnable(false);
        // Subscribes only after the views and adapter exist, because the event handler can call
        // getData immediately.
        initRxjava();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing ends the RxBus subscription. The container is already disposed when clear
        // runs, and anything added to it afterwards is disposed at once.
        if (mDisposable != null) {
            mDisposable.dispose();//RxJava2.x使用CompositeDisposable封装Disposable,以便于管理各种状态
            mDisposable.clear();
        }
    }

    private void initRxjava() {
        mDisposable = new CompositeDisposable();
        // Each shopDetailRxBusBean replaces the trade id and label list that every later getData
        // call sends, whether or not its code triggers a reload.
        Disposable disposable = RxBus.get().toObservable(shopDetailRxBusBean.class).subscribe(bean -> {
            if (bean != null ){
                IndustryId = bean.getIndustryId();
                itemsLabel = bean.getList();
                // The bound view fields may be null when an event arrives, so they are looked up
                // from the root view when one exists. Without a view they stay null, and the null
                // checks in getData skip them.
                if (mLoadingLayout == null && getView() != null) {
                    mLoadingLayout = getView().findViewById(R.id.loadingLayout);
                }
                if (mRefreshLayout == null && getView() != null) {
                    mRefreshLayout = getView().findViewById(R.id.refreshLayout);
                }
                // Codes 0 and 31 both reload the list sorted by distance, from the first page.
                // Any other code still updates IndustryId and the label filter, but no reload
                // happens until the next refresh or load.
                switch (bean.getOrberby()) {
                    case 0:
                        currentPage = 1;
                        getData("distance");
                        break;
                    case 31:
                        currentPage = 1;
                        getData("distance");
                        break;
                }
            }
        });
        mDisposable.add(disposable);
    }

    /**
     * Builds a parameter map, signs it and fetches one page of merchants. The orderBy argument,
     * not the field with the same name, is the value sent.
     */
    private void getData(String orderBy) {
        // TreeMap keeps its keys sorted. The same map feeds both getRequestBody and getSign, so
        // the body and the signature come from identical entries.
        TreeMap treeMap = new TreeMap();
        if (IndustryId != 0) {
            // Sent as an integer. The label list below goes as a JSON string, so labels 3 and 7
            // become [3,7].
            treeMap.put("industryId", IndustryId);
        }
        if (itemsLabel != null && itemsLabel.size() != 0) {
            Gson gson = new Gson();
            treeMap.put("industryLabelIdList", gson.toJson(itemsLabel));
        }
        //距离 参数 经纬度
        Location location = LocationUtils.getInstance(getContext()).showLocation();
        // Without a location fix, latitude and longitude are left out of the request.
        if (location != null) {
            treeMap.put("latitude", String.valueOf(location.getLatitude()));
            treeMap.put("longitude", String.valueOf(location.getLongitude()));
        }
        treeMap.put("loginToken", LocalDataManager.getInstance().getToken());
        treeMap.put("orderBy", orderBy);
        treeMap.put("cityCode", cityId);
        treeMap.put("current", currentPage);
        // Page size is fixed at 20. The server's getPages, compared against currentPage in
        // onSuccess, decides when load-more stops.
        treeMap.put("size", 20);
        RequestBody requestBody = StarHttp.getRequestBody(treeMap);
        String sign = StarHttp.getSign(treeMap);
        // AutoDispose cancels the subscription when the fragment reaches ON_DESTROY, so neither
        // callback runs against a destroyed fragment.
        StarHttp.getService()
                .memberList(sign, requestBody)
                .compose(new DialogTransformer(getContext()).transformer())
                .compose(ResultTransformer.transformer(0))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<FirstmemberListResultBean>(_mActivity) {
                    @Override
                    protected void onSuccess(FirstmemberListResultBean resultBean) {
                        // The loading layout may not be bound when the reply arrives, so it is
                        // looked up from the root view if one exists.
                        if (mLoadingLayout == null && getView() != null) {
                            mLoadingLayout = getView().findViewById(R.id.loadingLayout);
                        }
                        // Page one replaces the list contents, while any later page appends to
                        // them.
                        if (currentPage == 1) {
                            mAdapter.clear();
                            if (resultBean.getRecords().size() == 0) {
                                if (mLoadingLayout != null) {
                                    // Switches to the empty layout and then fills that layout's
                                    // image and message views before showing it.
                                    mLoadingLayout.setEmpty(R.layout._loading_rocket_layout_loading);
                                    ImageView gif_view = getView().findViewById(R.id.iv_gif);
                                    if (getContext() != null) {
                                        Glide.with(getContext())
                                                .load(R.drawable.null_fee)
                                                .into(gif_view);
                                    }
                                    TextView textView = getView().findViewById(R.id.content_null);
                                    textView.setText("暂无相关商家信息");
                                    mLoadingLayout.showEmpty();
                                }
                            } else {
                                // The new total feeds convert's trailing-blank check. On an empty
                                // first page mTotal keeps its previous value.
                                mTotal = resultBean.getTotal();
                                mAdapter.addAll(resultBean.getRecords());
                                songItemBean = resultBean.getRecords();
                                if (mLoadingLayout != null) {
                                    mLoadingLayout.showContent();
                                }
                                if (mRefreshLayout != null) {
                                    mRefreshLayout.resetNoMoreData();
                                    mRefreshLayout.setEnableLoadmore(true);
                                    // Ends a pull-to-refresh in progress. On an empty first page
                                    // this branch is skipped.
                                    mRefreshLayout.finishRefresh();
                                }
                            }
                        } else {
                            // A later page, even an empty one, is appended, and the load-more
                            // footer is closed.
                            mTotal = resultBean.getTotal();
                            mAdapter.addAll(resultBean.getRecords());
                            songItemBean = resultBean.getRecords();
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishLoadmore();
                            }
                        }
                        // Once the page just loaded is the last one the server reports, load-more
                        // is finished and switched off. A non-empty first page clears the
                        // no-more-data flag and turns load-more back on.
                        if (resultBean.getPages() == currentPage) {
                            if (mRefreshLayout != null) {
                                mRefreshLayout.setEnableLoadmoreWhenContentNotFull(false);
                                mRefreshLayout.finishLoadmore();
                                mRefreshLayout.setEnableLoadmore(false);
                            }
                        }
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        // Only a later page is rolled back, so the next load-more asks for the
                        // same page again. A failed first page leaves currentPage at 1, and this
                        // method changes nothing else.
                        if (currentPage > 1) {
                            currentPage--;
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishLoadmore();
                            }
                        }
                    }
                });
    }

    private void initSmartRefreshLayout() {
        // These settings control whether content scrolls after a load finishes and whether the
        // footer follows the content once loading has ended.
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load-more asks for the next page. The page number is incremented before the
                // request and is rolled back if the request fails.
                currentPage++;
                getData("distance");
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from page one, so getData's success handler clears mAdapter
                // before adding the new rows.
                currentPage = 1;
                getData("distance");
            }
        });
    }

    /**
     * Creates the row adapter and attaches it with a vertical layout. setFocusable(false) keeps
     * the list itself from taking focus.
     */
    private void initView() {
        mAdapter = createMenuAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setFocusable(false);
    }

    /**
     * Adapter for one row's trade label names, each bound into item_shop.
     */
    final CommonAdapter<String> createLabelAdapter() {
        return new CommonAdapter<String>(_mActivity, R.layout.item_allsellerl) {
            @Override
            protected void convert(ViewHolder holder, String bean, int position) {
                holder.setText(R.id.item_shop, bean);
            }
        };
    }

    /**
     * Adapter for a row's product cards, showing an image with a placeholder, a price block, the
     * activity name and the product name.
     */
    final CommonAdapter<FirstmemberListResultBean.RecordsEntity.ItemListEntity> createProductAdapter() {
        return new CommonAdapter<FirstmemberListResultBean.RecordsEntity.ItemListEntity>(_mActivity, R.layout.item_first) {
            @Override
            protected void convert(ViewHolder holder, FirstmemberListResultBean.RecordsEntity.ItemListEntity bean, int position) {
                RoundImageView itemImage = holder.getView(R.id.item_image);
                Glide.with(getContext())
                        .load(bean.getImage())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.bg_null)).into(itemImage);
                //价格
                if (bean.getRetailPrice() > 0 || bean.getSettlementPrice() > 0) {
                    // Shown when either price is positive. For retail 0 and settlement 5, the
                    // discount text reads ¥ with the rounded-down 5, and the struck retail text is
                    // hidden further down.
                    holder.setVisible(R.id.price_title, true);
                    holder.setText(R.id.discount_price, String.format("¥%s", DoubleCalcUtils.roundDownString(bean.getSettlementPrice())));
                    holder.setText(R.id.price, String.format("¥%s", DoubleCalcUtils.roundDownString(bean.getRetailPrice())));
                } else {
                    holder.setVisible(R.id.price_title, false);
                }

                // The price background stays visible unless both prices are zero and there is no
                // activity name; any one of the three keeps it shown.
                if (bean.getRetailPrice() == 0 && bean.getSettlementPrice() == 0 && StringUtils.isEmpty(bean.getActivityName())) {
                    holder.setVisible(R.id.price_bg_title, false);
                } else {
                    holder.setVisible(R.id.price_bg_title, true);
                }

                //活动名称是否显示
                if (!StringUtils.isEmpty(bean.getActivityName())) {
                    holder.setVisible(R.id.song_item, true);
                } else {
                    holder.setVisible(R.id.song_item, false);
                }
                // Text is set even when the view is hidden, so a recycled card never keeps another
                // product's activity name.
                holder.setText(R.id.song_item, bean.getActivityName());
                //价格横杠
                TextView price = holder.getView(R.id.price);
                // The strike-through flag is OR-ed onto the existing paint flags, so other flags
                // on the recycled TextView are kept.
                price.getPaint().setFlags(price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // A retail price of 0 hides the struck price, while the settlement price can still
                // show.
                if (bean.getRetailPrice() > 0) {
                    price.setVisibility(View.VISIBLE);
                } else {
                    price.setVisibility(View.GONE);
                }
                //name非空判断
                if (!StringUtils.isEmpty(bean.getName())) {
                    holder.setVisible(R.id.item_name, true);
                } else {
                    holder.setVisible(R.id.item_name, false);
                }
                holder.setText(R.id.item_name, bean.getName());
            }
        };
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Each time the fragment becomes visible, the status bar is reset to the transparent
        // color.
        util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(), R.color.transparent), false);
    }


    boolean IsUpOrDown = false;
    /**
     * Sends the opposite of the like state passed in for merchant Id. Pass the state before the
     * tap: true unlikes and false likes.
     */
    public void giveGood(int Id, boolean LikeStatus) {
        TreeMap treeMap = new TreeMap();
        treeMap.put("loginToken", LocalDataManager.getInstance().getToken());
        treeMap.put("likeStatus", !LikeStatus);
        RequestBody requestBody = StarHttp.getRequestBody(treeMap);
        String sign = StarHttp.getSign(treeMap);
        StarHttp.getService()
                .planetLike(Id, sign, requestBody)
                .compose(ResultTransformer.transformerNoData(0))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<BaseResponse>(_mActivity) {
                    @Override
                    protected void onSuccess(BaseResponse t) {
                        // On success, other screens are told to refresh through RxBus with these
                        // codes (and this list's trade and labels). The list is then reloaded from
                        // the first page.
                        RxBus.get().post(new refreshRxBusBean(2));
                        RxBus.get().post(new refreshRxBusBean(22));
                        RxBus.get().post(new refreshRxBusBean(32));
                        RxBus.get().post(new shopDetailRxBusBean(IndustryId, 21, itemsLabel));
                        RxBus.get().post(new shopDetailRxBusBean(IndustryId, 11, itemsLabel));
                        currentPage = 1;
                        getData("distance");
                    }

                    @Override
                    protected void onFailure(int code, String message) {
                        // Failure shows only a toast. The row keeps the optimistic count and icons
                        // that the click handler set.
                        ToastUtil.getInstance().showShortToastCenter(message);
                    }
                });
    }

    @Override
    public void onAnimationState(boolean isStart) {
    }

    /**
     * Sent as cityCode with every list request. initData replaces it with the stored city code and
     * skips the first load when that code is null.
     */
    private String cityId = "";

    /**
     * Row adapter for merchants. Every bind rebuilds each nested adapter and installs click
     * handlers that capture that row's entity and holder.
     */
    private CommonAdapter<FirstmemberListResultBean.RecordsEntity> createMenuAdapter() {
        return new CommonAdapter<FirstmemberListResultBean.RecordsEntity>(getActivity(), R.layout.item_menu) {
            @Override
            protected void convert(ViewHolder holder, FirstmemberListResultBean.RecordsEntity entity, int position) {

                //最后一个item的空白线
                if (mTotal - 1 == position) {
                    // mTotal counts every record the server reports, not only those loaded. With a
                    // total of 25, only position 24 gets the trailing blank, and that row appears
                    // once the second page is loaded.
                    holder.setVisible(R.id.last_blank, true);
                } else {
                    holder.setVisible(R.id.last_blank, false);
                }


                //到店外卖//超值
                holder.setVisible(R.id.shop_foodout, entity.isTakeOutFood());
                holder.setVisible(R.id.suggest, entity.isMemberIsRecommend());
                //评级显示
                double score = Math.ceil(entity.getCommentScore());
                // The score is rounded up, so 3.2 lights stars 1 to 4. The check passes only for
                // scores below 6; otherwise the stars are not touched on this bind.
                if (entity.getCommentScore() - 1 < starIDs.length) {// 防止下标数组越界
                    for (int i = 1; i < 6; i++) {
                        if (i <= score) {
                            holder.setBackgroundRes(starIDs[i - 1], R.drawable.evaluate_true);
                        } else {
                            holder.setBackgroundRes(starIDs[i - 1], R.drawable.evaluate_false);
                        }
                    }
                }
                //点赞
                TextView give_good_num = holder.getView(R.id.give_good_num);
                // A zero count is hidden but keeps its space, so the row layout does not shift.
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
                //圆角头像
                RoundingParams roundingParams = new RoundingParams();
                // A new hierarchy with a 20-pixel corner radius is built on every bind and
                // replaces the view's previous one.
                roundingParams.setCornersRadius(20.0f);//设置圆角半径
                GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources())
                        .build();
                hierarchy.setRoundingParams(roundingParams);// 设置圆角

                SimpleDraweeView simpleDraweeView = holder.getView(R.id.image);
                simpleDraweeView.setHierarchy(hierarchy);
                Uri imageUri;
                // A null logo gives a null Uri, so the controller has nothing to load for this
                // row.
                if (entity.getMemberLogo() != null) {
                    imageUri = Uri.parse(entity.getMemberLogo());
                } else {
                    imageUri = null;
                }
                DraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setUri(imageUri)// 图片Uri
                        .setAutoPlayAnimations(true)
                        .build();
                simpleDraweeView.setController(controller);

                if (entity.getMemberName() != null) {
                    holder.setText(R.id.shop_name, entity.getMemberName());
                } else {
                    // Rows without a name get a fallback label built from the prefix and the
                    // position, so position 3 ends in 3.
                    holder.setText(R.id.shop_name, "商家" + String.valueOf(position));
                }

                //点赞相关
                holder.setOnClickListener(R.id.give_good_title, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Taps that isFastClick flags are dropped before any view change or
                        // request.
                        if (CommonMethod.isFastClick()) {
                            return;
                        }
                        if (LocalDataManager.getInstance().isLogin()) {
                            // The count and icons change before the server answers. Unliking shows
                            // count minus one, and liking shows count plus one with the unliked
                            // icon hidden. entity itself is not modified, and a successful
                            // giveGood reloads page one with server values.
                            if (entity.isLikeStatus()) { //是不是点赞了
                                give_good_num.setVisibility(View.VISIBLE);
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
                            // A fresh SvgaUtils replaces the field on every tap. Its listener
                            // shows the liked icon once the animation reports it has stopped, and
                            // the animation is started only when liking.
                            SVGAImageView svgaImage = holder.getView(R.id.svgaImage);
                            svgaUtils = new SvgaUtils(getContext(), svgaImage);
                            svgaUtils.setAnimationStateListen(new SvgaUtils.OnAnimationState() {
                                @Override
                                public void onAnimationState(boolean isStart) {
                                    if (!isStart) {
                                        give_good_num.setVisibility(View.VISIBLE);
                                        holder.setVisible(R.id.give_good_false, false);
                                        holder.setVisible(R.id.give_good_true, true);
                                    }
                                }
                            });
                            svgaUtils.initAnimator(-1);
                            if (!entity.isLikeStatus()) {
                                svgaUtils.startAnimator("give_good");
                            }
                            // Passes the pre-tap state, which giveGood negates before sending. The
                            // merchant id is cast to int for the request path.
                            giveGood((int) entity.getMemberId(), entity.isLikeStatus());
                        } else {
                            // Guests are sent to LoginActivity with type 2 and an empty url, with
                            // the new screen sliding in from the bottom.
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), LoginActivity.class);
                            intent.putExtra("type", 2);
                            intent.putExtra("url", "");
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.activity_stay);
                        }
                    }

                });
                // The int cast drops any fraction of the count before it is shown.
                holder.setText(R.id.sell_number, "已售" + String.valueOf((int) entity.getConsumeCount()));
                holder.setText(R.id.style, entity.getMemberIndustry());
                //折扣
                String discount = "";
                // The discount depends on the printed length of the double. 0.8 prints as three
                // characters and shows 8. 0.85 prints as four and passes 8.5 through util.round.
                // 0.125 prints as five, leaves discount empty, and shows only the suffix.
                if (String.valueOf(entity.getMemberDiscount()).length() == 3) {
                    discount = String.valueOf((int) (entity.getMemberDiscount() * 10));
                } else if (String.valueOf(entity.getMemberDiscount()).length() == 4) {
                    discount = String.valueOf(util.round(entity.getMemberDiscount() * 10, 2));
                }
                holder.setText(R.id.discount, String.format("%s折", discount));
                holder.setText(R.id.distance, entity.getDistance());
                //徽章
                if (entity.getBadgeList() != null) {
                    holder.setVisible(R.id.badgeRecyclerView_title, entity.getItemList() != null && entity.getItemList().size() >= 3);
                    holder.setVisible(R.id.verifyRecyclerView_title, entity.getItemList() == null || entity.getItemList().size() < 3);
                    RecyclerView recyclerView;
                    if (entity.getItemList() != null && entity.getItemList().size() >= 3) {
                        recyclerView = holder.getView(R.id.badgeRecyclerView);
                    } else {
                        recyclerView = holder.getView(R.id.verifyRecyclerView);
                    }
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recyclerView.setLayoutManager(layoutManager);
                    // A new adapter is built on each bind and stored in the shared field, which
                    // the next bound row overwrites.
                    BadgeAdapter = BadgeListAdapter();
                    List<String> list = new ArrayList<>();
                    int badgeCount = entity.getBadgeList().size();
                    if (badgeCount > 3) {
                        for (int i = 0; i < 3; i++) {
                            list.add(entity.getBadgeList().get(i));
                        }
                    } else {
                        for (int i = 0; i < badgeCount; i++) {
                            list.add(entity.getBadgeList().get(i));
                        }
                    }
                    BadgeAdapter.addAll(list);
                    recyclerView.setAdapter(BadgeAdapter);
                    recyclerView.setNestedScrollingEnabled(false);
                }
                if (entity.getIndustryLabelNameList() != null) {
                    //标签适配器
                    RecyclerView recyclerView_label = holder.getView(R.id.RecyclerView);
                    LinearLayoutManager recyclerViewLayoutManager = new LinearLayoutManager(getContext());
                    recyclerViewLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recyclerView_label.setLayoutManager(recyclerViewLayoutManager);
                    labelAdapter = createLabelAdapter();
                    recyclerView_label.setNestedScrollingEnabled(false);
                    labelAdapter.addAll(entity.getIndustryLabelNameList());
                    recyclerView_label.setAdapter(labelAdapter);
                }
                //三张固定图片适配器
                RecyclerView recyclerView = holder.getView(R.id.mediaRecyclerView);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(layoutManager);
                productAdapter = createProductAdapter();
                if (entity.getItemList() != null) {
                    itemCount = entity.getItemList().size();
                } else {
                    itemCount = 0;
                }
                recyclerView.setNestedScrollingEnabled(false);
                if (entity.getItemList() != null) {
                    if (entity.getItemList().size() >= 3) {
                        holder.setVisible(R.id.image, false);
                        songItemList.clear();
                        IsUpOrDown = false;
                        for (int i = 0; i < 3; i++) {
                            songItemList.add(entity.getItemList().get(i));
                        }
                        productAdapter.addAll(songItemList);
                    } else {
                        holder.setVisible(R.id.image, true);
                    }
                }
                recyclerView.setAdapter(productAdapter);
                //儿子监听
                productAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(ViewHolder holder, int position, Object item) {
                        if (CommonMethod.isFastClick()) {
                            return;
                        }
                        // from selects the navigation target: 1 starts the loading screen with
                        // request code 99, and 2 starts it with code 44. Either way the tapped
                        // record is saved first. For from == 1 the parent is cast to
                        // HomeFirstDelegate, and for from == 2 to ShopStyleDelegate.
                        if (from == 1) {
                            // Only logged-in users reach the loading screen. In the code,
                            // saveRecordsBean runs after the start call, and guests are routed to
                            // LoginActivity just as the like button routes them.
                            if (LocalDataManager.getInstance().isLogin()) {
                                ((HomeFirstDelegate) getParentFragment()).startBrotherFragmentForResult(LoadingDelegate.newInstance(-1, -1, 300), 99);
                                LocalDataManager.getInstance().saveRecordsBean(entity);
                            } else {
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), LoginActivity.class);
                                intent.putExtra("type", 2);
                                intent.putExtra("url", "");
                                startActivity(intent);
                                getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.activity_stay);
                            }
                        } else if (from == 2) {
                            if (LocalDataManager.getInstance().isLogin()) {
                                ((ShopStyleDelegate) getParentFragment()).start(LoadingDelegate.newInstance(), 44);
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
                // A tap on the row background mirrors the product tap, except that for from == 2
                // it calls startForResult and skips the login check.
                holder.setOnClickListener(R.id.rl_bg, view -> {
                    if (CommonMethod.isFastClick()) {
                        return;
                    }
                    if (from == 1) {
                        if (LocalDataManager.getInstance().isLogin()) {
                            ((HomeFirstDelegate) getParentFragment()).startBrotherFragmentForResult(LoadingDelegate.newInstance(-1, -1, 300), 99);
                            LocalDataManager.getInstance().saveRecordsBean(entity);
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), LoginActivity.class);
                            intent.putExtra("type", 2);
                            intent.putExtra("url", "");
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.activity_stay);
                        }
                    } else if (from == 2) {
                        ((ShopStyleDelegate) getParentFragment()).startForResult(LoadingDelegate.newInstance(), 44);
                        LocalDataManager.getInstance().saveRecordsBean(entity);
                    }
                });
            }
        };
    }

    /**
     * Adapter for a row's badge texts, each bound into item_badge.
     */
    final CommonAdapter<String> BadgeListAdapter() {
        return new CommonAdapter<String>(_mActivity, R.layout.item_badge) {
            @Override
            protected void convert(ViewHolder holder, String bean, int position) {
                holder.setText(R.id.item_badge, bean);
            }
        };
    }

    public RecyclerView.LayoutManager setMediaLayoutManager() {
        // Builds a new four-column MyGridLayoutManager on the fragment's context each time it is
        // called.
        return new MyGridLayoutManager(getContext(), 4);
    }
}
