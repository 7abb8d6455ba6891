/*
 * Shows a paged, popularity-ordered list of merchants fetched from the server, with likes, star
 * ratings, badges, labels and up to three featured items per merchant. initData reads the stored
 * city code and the fragment's bundle, builds the list adapter through initView and requests page
 * 1 through getData. init wires pull-to-refresh and load-more to the same getData call and
 * subscribes to RxBus refresh events. getData replaces the list on page 1 and appends on later
 * pages, and it shares currentPage, IsOver, mTotal and IsGiveGood with the scroll handlers, the
 * RxBus handler and the row binders. A like tap updates the row's views at once, may play an
 * animation, sends giveGood, and then reloads page 1 from the server.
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
 * The interface callback implemented here only logs; the like animation in each row registers its
 * own anonymous listener instead.
 */
public class AllSellerDelegate2 extends PlaneDelegate implements SvgaUtils.OnAnimationState {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.loadingLayout)
    LoadingLayout mLoadingLayout;

    private int type;
    /**
     * One-based page number sent as "current". Load-more increments it before the request, refresh
     * and RxBus reloads reset it to INITIAL_PAGE, and a failed load-more steps it back.
     */
    private int currentPage = 1;                                                                    //当前页
    private final int PAGE_SIZE = 20;                                                               //每页条目总数
    private final int INITIAL_PAGE = 1;                                                             //初始页
    int IndustryId = 0;
    /**
     * Shared by every row, so while one like is pending a tap on any row's like button is ignored,
     * not just a tap on the same row.
     */
    boolean IsGiveGood = false;
    /**
     * Replaced each time a merchant row is bound, so it holds only the item adapter of the row
     * bound most recently.
     */
    CommonAdapter<FirstmemberListResultBean.RecordsEntity.ItemListEntity> itemAdapter;
    CommonAdapter<String> labelAdapter;
    /**
     * Reused for every row with three or more items: it is cleared, filled with that row's first
     * three items and passed to the row's itemAdapter.addAll.
     */
    List<FirstmemberListResultBean.RecordsEntity.ItemListEntity> songItemList = new ArrayList<>();
    int itemCount = 0;

    /**
     * Holds only the records of the last page received; the accumulated list lives in mAdapter.
     */
    private List<FirstmemberListResultBean.RecordsEntity> songItemBean = new ArrayList<>();
    boolean IsUpOrDown = false;
    /**
     * The five star views of a row; star number j, counted 1 to 5, uses index j - 1.
     */
    int[] starIDs = new int[]{R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5};

    /**
     * Total record count reported by the server, set on a non-empty first page and on each later
     * page. A row whose position equals mTotal - 1 shows the last_blank spacer; with mTotal 45
     * that is position 44. While mTotal is 0 no position matches.
     */
    int mTotal = 0;
    /**
     * Set once the server reports no page beyond the current one; onLoadmore then only closes the
     * footer instead of sending a request. getData clears it at the start of every request.
     */
    private boolean IsOver = false;
    CommonAdapter<String> BadgeAdapter;
    /**
     * Empty until LocalDataManager has location data; sent as "cityCode" and reread when RxBus
     * events 22 or 2 arrive.
     */
    private String cityId = "";
    /**
     * Chooses how row and item taps navigate: 1 and 2 have their own paths, and any other value,
     * including the default -1, leaves taps with no effect beyond the fast-click check. A value of
     * 1 also turns off pull-to-refresh in init.
     */
    int from;

    /**
     * Stores type and from in the fragment arguments under the same keys that initData reads back.
     */
    public static AllSellerDelegate2 newInstance(int type, int from) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("from", from);
        AllSellerDelegate2 fragment = new AllSellerDelegate2();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected Object setLayout() {
        return R.layout.all_seller_delegate;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData(Bundle savedInstanceState) {
        LocationDataBean locationDataBean = LocalDataManager.getInstance().getLocationData();
        if (locationDataBean != null) {
            cityId = locationDataBean.getCityCode();
        }
        type = savedInstanceState.getInt("type", -1);
        from = savedInstanceState.getInt("from", -1);
        IndustryId = savedInstanceState.getInt("IndustryId", 0);
        initView("popularity");
        getData("popularity");
    }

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

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // If there is still no network when the Wifi screen returns, it
        // is opened again under the same request code.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            if (!ToastUtil.getInstance().isNetworkAvailable(getContext())) {
                startForResult(WifiDelegate.newInstance(), 1000);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable.clear();
        }
    }

    @Override
    protected void titleLeft() {

    }

    @Override
    protected void titleRight() {

    }

    @SuppressLint("CheckResult")
    private void getData(String order) {
        // Cleared before each request; it becomes true again only if this response reports the
        // last page.
        IsOver = false;
        TreeMap<String, Object> map = new TreeMap<>();
        // If no location is known, latitude and longitude are left out of the request and only the
        // city code narrows the results.
        Location location = LocationUtils.getInstance(getContext()).showLocation();
        if (location != null) {
            map.put("latitude", String.valueOf(location.getLatitude()));
            map.put("longitude", String.valueOf(location.getLongitude()));
        }
        map.put("orderBy", order);
        map.put("loginToken", LocalDataManager.getInstance().getToken());
        map.put("cityCode", cityId);
        map.put("current", currentPage);
        map.put("size", PAGE_SIZE);
        RequestBody body = StarHttp.getRequestBody(map);
        String sign = StarHttp.getSign(map);
        // AutoDispose ends the subscription at ON_DESTROY, so onSuccess and onError are not
        // delivered after the fragment is destroyed.
        StarHttp.getService().memberList(sign, body)
                .compose(ResultTransformer.transformer(0))
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<FirstmemberListResultBean>(_mActivity) {
                    @Override
                    protected void onSuccess(FirstmemberListResultBean result) {
                        // The bound field is looked up again from the fragment's view when it is
                        // null; it stays null if there is no view, so each later use below checks
                        // it first.
                        if (mLoadingLayout == null) {
                            if (getView() != null) {
                                mLoadingLayout = getView().findViewById(R.id.loadingLayout);
                            }
                        }
                        // A first-page response replaces the whole list: the adapter is cleared
                        // before the new records are added or the empty state is shown.
                        if (currentPage == INITIAL_PAGE) {
                            mAdapter.clear();
                            if (result.getRecords().size() != 0) {
                                mTotal = result.getTotal();
                                mAdapter.addAll(result.getRecords());
                                songItemBean = result.getRecords();
                                if (mLoadingLayout != null) {
                                    mLoadingLayout.showContent();
                                }
                                // A non-empty first page is cached twice, once under no key and
                                // once under the order string.
                                LocalDataManager.getInstance().saveMemberList(result);
                                LocalDataManager.getInstance().saveMemberList(order, result);
                                // Resetting the no-more-data state lets load-more run again after
                                // a refresh that follows a finished list.
                                mRefreshLayout.resetNoMoreData();
                                mRefreshLayout.finishRefresh();
                            } else {
                                // An empty first page posts event 15 on the RxBus and replaces the
                                // loading layout's empty view with a layout holding an image and a
                                // "no merchant information" message.
                                RxBus.get().post(new JpushResultRxBusBean(15));
                                if (mLoadingLayout != null) {
                                    mLoadingLayout.setEmpty(R.layout._loading_rocket_layout_loading);
                                    ImageView imageView = getView().findViewById(R.id.iv_gif);
                                    if (getContext() != null) {
                                        Glide.with(getContext()).load(R.drawable.null_fee).into(imageView);
                                    }
                                    TextView contentText = getView().findViewById(R.id.content_null);
                                    contentText.setText("暂无相关商家信息");
                                    mLoadingLayout.showEmpty();
                                }
                            }

                        } else {
                            // Later pages are appended, while songItemBean is replaced by just
                            // this page's records.
                            mTotal = result.getTotal();
                            mAdapter.addAll(result.getRecords());
                            songItemBean = result.getRecords();
                            mRefreshLayout.finishLoadmore();
                        }

                        // The last page has been reached when the server's page count is at or
                        // below the requested page. With pages 3 and currentPage 3 the footer is
                        // closed and IsOver is set. An empty first page with pages 0 also sets
                        // IsOver, since 0 <= 1.
                        if (result.getPages() <= currentPage) {
                            mRefreshLayout.setEnableLoadmoreWhenContentNotFull(false);
                            mRefreshLayout.finishLoadmore();
                            IsOver = true;
                        }

                        // Event 11 is posted on the RxBus after each successful load while no web
                        // view is stored under Constant.WEB_VIEW.
                        if (LocalDataManager.getShopWebView2(Constant.WEB_VIEW) == null) {
                            RxBus.get().post(new JpushResultRxBusBean(11));
                        }
                        IsGiveGood = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed load-more steps the page back so the next attempt asks for it again.
                        if (currentPage > INITIAL_PAGE) {
                            // If a load-more from page 2 to page 3 fails, currentPage goes from 3
                            // back to 2, and the next onLoadmore asks for page 3 again. A failed
                            // first page leaves currentPage at 1.
                            currentPage--;
                            mRefreshLayout.finishLoadmore();
                        }
                    }
                });
    }


    /**
     * Holds the single RxBus subscription created in initRxJava and released in onDestroy.
     */
    protected CompositeDisposable mDisposable;

    /**
     * The null check makes a repeated call a no-op, so the fragment is not subscribed twice. Event
     * types other than 22, 2 and 7 are ignored.
     */
    public void initRxJava() {
        if (mDisposable == null) {
            mDisposable = new CompositeDisposable();
            mDisposable.add(RxBus.get().toObservable(refreshRxBusBean.class)
                    .subscribe(new Consumer<refreshRxBusBean>() {
                        @Override
                        public void accept(@NonNull refreshRxBusBean bean) throws Exception {
                            // Events 22 and 2 reread the stored city code and reload from page 1,
                            // and event 7 scrolls the list back to the top.
                            if (bean.getType() == 22 || bean.getType() == 2) {
                                LocationDataBean locationDataBean = LocalDataManager.getInstance().getLocationData();
                                if (locationDataBean != null) {
                                    cityId = locationDataBean.getCityCode();
                                }
                                currentPage = INITIAL_PAGE;
                                getData("popularity");
                            } else if (bean.getType() == 7) {
                                // The scroll is posted through runOnUiThread, so it runs on the
                                // main thread whichever thread delivers the event; it is skipped
                                // when the fragment has no activity.
                                if (getActivity() != null) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mRecyclerView.scrollToPosition(0);
                                        }
                                    });
                                }
                            }
                        }
                    }));
        }

    }

    /**
     * Refresh and load-more both call getData with "popularity" and differ only in how they set
     * currentPage first.
     */
    private void initSmartRefreshLayout() {
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // When the last page is already loaded, the footer is closed without a request, so
                // it does not keep spinning.
                if (!IsOver) {
                    currentPage++;
                    getData("popularity");
                } else {
                    mRefreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                currentPage = INITIAL_PAGE;
                getData("popularity");

            }
        });
    }

    /**
     * The outer list uses a vertical LinearLayoutManager and the merchant adapter built by
     * createMenuAdapter.
     */
    private void initView(String orderBy) {
        mAdapter = createMenuAdapter(AllSellerDelegate2.this);
        mRecyclerView.setNestedScrollingEnabled(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.setAdapter(mAdapter);
    }


    /**
     * Builds the adapter for a merchant's industry labels, one text per cell; it is laid out in
     * the four-column grid from setMediaLayoutManager.
     */
    final CommonAdapter<String> createLabelAdapter() {
        return new CommonAdapter<String>(_mActivity, R.layout.item_allsellerl) {
            @Override
            protected void convert(ViewHolder holder, String info, int position) {
                holder.setText(R.id.item_shop, info);
            }
        };
    }

    /**
     * Builds the adapter for a merchant's badges; the row binder gives it at most three entries.
     */
    final CommonAdapter<String> BadgeListAdapter() {
        return new CommonAdapter<String>(_mActivity, R.layout.item_badge) {
            @Override
            protected void convert(ViewHolder holder, String info, int position) {
                holder.setText(R.id.item_badge, info);
            }
        };
    }

    /**
     * Builds the adapter for a merchant's featured items: image with placeholder, price block,
     * activity tag and item name.
     */
    final CommonAdapter<FirstmemberListResultBean.RecordsEntity.ItemListEntity> createItemAdapter() {
        return new CommonAdapter<FirstmemberListResultBean.RecordsEntity.ItemListEntity>(_mActivity, R.layout.item_first) {
            @Override
            protected void convert(ViewHolder holder, FirstmemberListResultBean.RecordsEntity.ItemListEntity info, int position) {
                RoundImageView imageView = holder.getView(R.id.item_image);
                Glide.with(getContext()).load(info.getImage())
                        .apply(new RequestOptions().placeholder(R.drawable.bg_null))
                        .into(imageView);

                // The price block appears when either price is positive, and both prices are shown
                // with a ¥ prefix after DoubleCalcUtils.roundDownString.
                if (info.getRetailPrice() > 0 || info.getSettlementPrice() > 0) {
                    holder.setVisible(R.id.price_title, true);
                    holder.setText(R.id.discount_price, String.format("¥%s", (DoubleCalcUtils.roundDownString(info.getSettlementPrice()))));
                    holder.setText(R.id.price, String.format("¥%s", DoubleCalcUtils.roundDownString(info.getRetailPrice())));
                } else {
                    holder.setVisible(R.id.price_title, false);

                }
                // The background uses != 0 while the price block uses > 0, so a negative price
                // shows the background but not the price block.
                if (info.getRetailPrice() != 0 || info.getSettlementPrice() != 0 || !StringUtils.isEmpty(info.getActivityName())) {
                    holder.setVisible(R.id.price_bg_title, true);
                } else {
                    holder.setVisible(R.id.price_bg_title, false);
                }

                if (!StringUtils.isEmpty(info.getActivityName())) {
                    holder.setVisible(R.id.song_item, true);
                } else {
                    holder.setVisible(R.id.song_item, false);
                }

                // The text is set even when the view was hidden above; activity type 1 adds the
                // suffix "赠品", and any other type adds "特权".
                holder.setText(R.id.song_item, info.getActivityName() + (info.getActivityType() == 1 ? "赠品" : "特权"));

                TextView textView = holder.getView(R.id.price);
                // The strike-through flag is OR-ed into the existing paint flags, so binding the
                // same view again leaves them unchanged.
                textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // The struck-through retail price is hidden when it is not positive, even if the
                // block is visible for a settlement price.
                if (info.getRetailPrice() > 0) {
                    textView.setVisibility(View.VISIBLE);
                } else {
                    textView.setVisibility(View.GONE);
                }
                if (!StringUtils.isEmpty(info.getName())) {
                    holder.setVisible(R.id.item_name, true);
                } else {
                    holder.setVisible(R.id.item_name, false);
                }
                holder.setText(R.id.item_name, info.getName());
            }
        };
    }

    /**
     * Sends a like or unlike for one merchant. The caller passes the status before the tap, and
     * the request carries its inverse. On success the list reloads from page 1 and refresh events
     * 2 and 32 are posted. On failure the guard is cleared, the rows are rebound and the server's
     * message is shown.
     */
    public void giveGood(int memberId, boolean likeStatus) {
        Log.d("giveGood", "1");
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("loginToken", LocalDataManager.getInstance().getToken());
        // Inverting here means a merchant currently liked (true) is sent false, an unlike, and one
        // not liked is sent true.
        map.put("likeStatus", !likeStatus);
        RequestBody body = StarHttp.getRequestBody(map);
        String sign = StarHttp.getSign(map);
        StarHttp.getService().planetLike(memberId, sign, body)
                .compose(ResultTransformer.transformerNoData(0))
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<BaseResponse>(_mActivity) {

                    @Override
                    protected void onSuccess(BaseResponse result) {
                        // The list is reloaded from the first page after success, which also
                        // clears IsGiveGood so the list accepts likes again.
                        currentPage = INITIAL_PAGE;
                        getData("popularity");
                        RxBus.get().post(new refreshRxBusBean(2));
                        RxBus.get().post(new refreshRxBusBean(32));
                    }

                    @Override
                    protected void onFailure(int code, String desc) {
                        IsGiveGood = false;
                        // The tap changed only views, not the entity, so rebinding every row
                        // restores the count and icon from the unchanged data.
                        mAdapter.notifyDataSetChanged();
                        ToastUtil.getInstance().showShortToastCenter(desc);
                    }
                });
    }

    /**
     * Adapter of the outer merchant list; initView creates it, a first-page response clears and
     * fills it, and later pages append to it.
     */
    CommonAdapter<FirstmemberListResultBean.RecordsEntity> mAdapter;
    /**
     * Replaced on each like tap that has a network connection, so it refers only to the latest
     * row's animation helper.
     */
    SvgaUtils svgaUtils;

    /**
     * Binds one merchant row. Each bind creates new badge, label and item adapters and new click
     * listeners, which capture this row's entity and holder.
     */
    private CommonAdapter<FirstmemberListResultBean.RecordsEntity> createMenuAdapter(AllSellerDelegate2 delegate) {
        return new CommonAdapter<FirstmemberListResultBean.RecordsEntity>(getActivity(), R.layout.item_menu) {
            @Override
            protected void convert(ViewHolder holder, FirstmemberListResultBean.RecordsEntity entity, int position) {
                if (mTotal - 1 == position) {
                    holder.setVisible(R.id.last_blank, true);
                } else {
                    holder.setVisible(R.id.last_blank, false);
                }
                holder.setVisible(R.id.shop_foodout, entity.isTakeOutFood());
                holder.setVisible(R.id.suggest, entity.isMemberIsRecommend());
                TextView giveGoodNum = holder.getView(R.id.give_good_num);


                // INVISIBLE rather than GONE keeps the count's space, so the icon does not shift
                // when the count is 0.
                if (entity.getLikeNumber() == 0) {
                    giveGoodNum.setVisibility(View.INVISIBLE);
                } else {
                    giveGoodNum.setVisibility(View.VISIBLE);
                }

                // A liked merchant shows the filled icon and the give_good colour; otherwise the
                // outline icon and give_good_false colour are used.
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

                // Scores are rounded up to whole stars: 3.2 becomes 4, so stars 1 to 4 are filled
                // and star 5 is empty. Scores of 6 or more skip the loop and leave the star
                // backgrounds as they were.
                double star = Math.ceil(entity.getCommentScore());//向上取整
                if ((entity.getCommentScore() - 1) < starIDs.length) {
                    for (int j = 1; j < 6; j++) {
                        if (j <= star) {
                            holder.setBackgroundRes(starIDs[j - 1], R.drawable.evaluate_true);
                        } else {
                            holder.setBackgroundRes(starIDs[j - 1], R.drawable.evaluate_false);
                        }
                    }
                }

                holder.setOnClickListener(R.id.give_good_title, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // IsGiveGood blocks a second like tap until getData succeeds or the like
                        // fails or cannot be sent, which set the flag back to false.
                        if (!IsGiveGood) {
                            if (LocalDataManager.getInstance().isLogin()) {
                                IsGiveGood = true;
                                // The count and icon change at once, before any request. A liked
                                // merchant with 5 likes shows 4 and the outline icon; an unliked
                                // one with 5 shows 6, and its filled icon appears when the
                                // animation ends.
                                if (entity.isLikeStatus()) {
                                    giveGoodNum.setVisibility(View.VISIBLE);
                                    holder.setText(R.id.give_good_num, String.valueOf(entity.getLikeNumber() - 1));
                                    holder.setVisible(R.id.give_good_false, true);
                                    holder.setVisible(R.id.give_good_true, false);
                                    holder.setTextColor(R.id.give_good_num, ContextCompat.getColor(getActivity(), R.color.give_good_false));
                                } else {
                                    giveGoodNum.setVisibility(View.VISIBLE);
                                    holder.setVisible(R.id.give_good_false, false);
                                    holder.setTextColor(R.id.give_good_num, ContextCompat.getColor(getActivity(), R.color.give_good));
                                    holder.setText(R.id.give_good_num, String.valueOf(entity.getLikeNumber() + 1));
                                }
                                // With a network connection a new SvgaUtils drives this row's SVGA
                                // view. An unlike is sent at once, while a like plays the
                                // "give_good" animation first.
                                if (ToastUtil.getInstance().isNetworkAvailable(getContext())) {
                                    SVGAImageView svgaImageView = holder.getView(R.id.svgaImage);
                                    svgaUtils = new SvgaUtils(getContext(), svgaImageView);
                                    svgaUtils.setAnimationStateListen(new SvgaUtils.OnAnimationState() {
                                        @Override
                                        public void onAnimationState(boolean play) {
                                            // play == false marks the end of the animation.
                                            // entity.isLikeStatus() still holds the value from
                                            // before the tap, false here, so giveGood sends true.
                                            if (!play) {
                                                giveGood((int) entity.getMemberId(), entity.isLikeStatus());
                                                giveGoodNum.setVisibility(View.VISIBLE);
                                                holder.setVisible(R.id.give_good_false, false);
                                                holder.setVisible(R.id.give_good_true, true);
                                            }
                                        }
                                    });
                                    svgaUtils.initAnimator(-1);
                                    if (!entity.isLikeStatus()) {
                                        svgaUtils.startAnimator("give_good");
                                    } else {
                                        giveGood((int) entity.getMemberId(), entity.isLikeStatus());
                                    }
                                } else {
                                    // Without a network the guard is cleared and the rows are
                                    // rebound to undo the early view change, and the Wifi screen
                                    // is opened from the parent. The cast requires this fragment
                                    // to be a child of HomeFirstDelegate.
                                    IsGiveGood = false;
                                    mAdapter.notifyDataSetChanged();
                                    ((HomeFirstDelegate) getParentFragment()).startForResult(WifiDelegate.newInstance(), 1000);
                                }
                            } else {
                                // When not logged in, LoginActivity opens with type 2 and an empty
                                // url, sliding in from the bottom; IsGiveGood is not set on this
                                // path.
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
                // A non-empty logo loads through Fresco with a corner radius of 20 and auto-played
                // animations. A null or empty logo goes to Glide, which shows the bg_null
                // placeholder.
                SimpleDraweeView draweeView = holder.getView(R.id.image);
                if (!StringUtils.isEmpty(entity.getMemberLogo())) {
                    //加载圆角
                    RoundingParams roundingParams = new RoundingParams();
                    roundingParams.setCornersRadius(20f);

                    GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources()).build();
                    hierarchy.setRoundingParams(roundingParams);
                    draweeView.setHierarchy(hierarchy);
                    Uri uri = entity.getMemberLogo() != null ? Uri.parse(entity.getMemberLogo()) : null;
                    draweeView.setController(Fresco.newDraweeControllerBuilder()
                            .setUri(uri)
                            .setAutoPlayAnimations(true)
                            .build());
                } else {
                    Glide.with(getContext()).load(entity.getMemberLogo())
                            .apply(new RequestOptions().placeholder(R.drawable.bg_null))
                            .into(draweeView);
                }

                // A merchant with no name is labelled "商家" followed by its position, so position 3
                // shows "商家3".
                if (entity.getMemberName() != null) {
                    holder.setText(R.id.shop_name, entity.getMemberName());
                } else {
                    holder.setText(R.id.shop_name, "商家" + String.valueOf(position));
                }

                // The consume count is truncated to an int before display.
                holder.setText(R.id.sell_number, "已售" + String.valueOf((int) entity.getConsumeCount()));
                holder.setText(R.id.style, entity.getMemberIndustry());
                String discount = "";

                // The discount format depends on the length of the value's text. 0.8 is "0.8",
                // length 3, giving (int) 8.0 = "8". 0.85 is "0.85", length 4, giving
                // util.round(8.5, 2). Any other length, such as 0.825, leaves discount empty.
                if (String.valueOf(entity.getMemberDiscount()).length() == 3) {
                    discount = String.valueOf((int) (entity.getMemberDiscount() * 10));
                } else if (String.valueOf(entity.getMemberDiscount()).length() == 4) {
                    discount = String.valueOf(util.round(Double.valueOf((entity.getMemberDiscount() * 10)), 2));
                }

                // Only the text "0", which comes from a value of 0.0, hides the discount and its
                // separator; every other result is shown with the 折 suffix.
                if ("0".equalsIgnoreCase(discount)) {
                    holder.setVisible(R.id.line1, false);
                    holder.setVisible(R.id.discount, false);
                } else {
                    holder.setVisible(R.id.line1, true);
                    holder.setVisible(R.id.discount, true);
                    holder.setText(R.id.discount, String.format("%s折", discount));
                }

                holder.setText(R.id.distance, entity.getDistance());
                // Badges go into one of two rows: badgeRecyclerView when the merchant has three or
                // more items, otherwise verifyRecyclerView. The other row is hidden.
                if (entity.getBadgeList() != null) {
                    holder.setVisible(R.id.badgeRecyclerView_title, entity.getItemList() != null && entity.getItemList().size() >= 3);
                    holder.setVisible(R.id.verifyRecyclerView_title, entity.getItemList() == null || entity.getItemList().size() < 3);
                    RecyclerView RecyclerView_Badge;
                    if (entity.getItemList() != null && entity.getItemList().size() >= 3) {
                        RecyclerView_Badge = holder.getView(R.id.badgeRecyclerView);
                    } else {
                        RecyclerView_Badge = holder.getView(R.id.verifyRecyclerView);
                    }

                    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    RecyclerView_Badge.setLayoutManager(layoutManager);
                    BadgeAdapter = BadgeListAdapter();
                    int maxBadges = 3;
                    List<String> shownBadges = new ArrayList<>();
                    // At most three badges are copied: a list of 5 gives its first 3, and a list
                    // of 2 gives both.
                    int count = entity.getBadgeList().size();
                    if (count > maxBadges) {
                        for (int i = 0; i < maxBadges; i++) {
                            shownBadges.add(entity.getBadgeList().get(i));
                        }
                    } else {
                        for (int i = 0; i < count; i++) {
                            shownBadges.add(entity.getBadgeList().get(i));
                        }
                    }

                    BadgeAdapter.addAll(shownBadges);
                    RecyclerView_Badge.setAdapter(BadgeAdapter);
                    RecyclerView_Badge.setNestedScrollingEnabled(false);
                }

                // The vertical manager set first is replaced two lines later by the four-column
                // grid, which is the one in effect.
                if (entity.getIndustryLabelNameList() != null) {
                    RecyclerView labelRecyclerView = holder.getView(R.id.RecyclerView);
                    labelRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    labelAdapter = createLabelAdapter();
                    labelRecyclerView.setNestedScrollingEnabled(false);
                    labelRecyclerView.setLayoutManager(setMediaLayoutManager());
                    labelAdapter.addAll(entity.getIndustryLabelNameList());
                    labelRecyclerView.setAdapter(labelAdapter);
                }

                // The featured-item row scrolls horizontally and gets a new adapter on every bind.
                RecyclerView mediaRecyclerView = holder.getView(R.id.mediaRecyclerView);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                mediaRecyclerView.setLayoutManager(layoutManager);
                itemAdapter = createItemAdapter();

                // Items are shown only when there are three or more, and then exactly the first
                // three, with the logo view hidden. With fewer items the adapter stays empty and
                // the logo is shown; with a null list the logo's visibility is not touched.
                if (entity.getItemList() != null) {
                    itemCount = entity.getItemList().size();
                } else {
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
                        itemAdapter.addAll(songItemList);
                    } else {
                        holder.setVisible(R.id.image, true);
                    }
                }

                mediaRecyclerView.setAdapter(itemAdapter);
                // Item taps within the fast-click interval are dropped. For from 1, a logged-in
                // user with a network connection gets LoadingDelegate(-1, -1, 300) under request
                // 99, and the tapped merchant is stored in LocalDataManager. Without a network the
                // Wifi screen opens under 1000. For from 2 only login is checked, and
                // LoadingDelegate opens under 44.
                itemAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(ViewHolder holder, int position, Object item) {
                        if (CommonMethod.isFastClick()) {
                            return;
                        }
                        if (from == 1) {
                            if (LocalDataManager.getInstance().isLogin()) {
                                if (ToastUtil.getInstance().isNetworkAvailable(getContext())) {
                                    ((HomeFirstDelegate) getParentFragment())
                                            .startBrotherFragmentForResult(LoadingDelegate.newInstance(-1,
                                                    -1, 300), 99);
                                    LocalDataManager.getInstance().saveRecordsBean(entity);
                                } else {
                                    ((HomeFirstDelegate) getParentFragment())
                                            .startForResult(WifiDelegate.newInstance(), 1000);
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
                            if (LocalDataManager.getInstance().isLogin()) {
                                ((HomeFirstDelegate) getParentFragment())
                                        .startForResult(LoadingDelegate.newInstance(), 44);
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
                // A tap on the row background works like an item tap, except that with from 1
                // login is not checked and the merchant is stored even when the Wifi screen is
                // opened.
                holder.setOnClickListener(R.id.rl_bg, view -> {
                    if (CommonMethod.isFastClick()) {
                        return;
                    }
                    if (from == 1) {
                        if (ToastUtil.getInstance().isNetworkAvailable(getContext())) {
                            ((HomeFirstDelegate) getParentFragment())
                                    .startBrotherFragmentForResult(LoadingDelegate.newInstance(-1,
                                            -1, 300), 99);
                        } else {
                            ((HomeFirstDelegate) getParentFragment())
                                    .startBrotherFragmentForResult(WifiDelegate.newInstance(), 1000);

                        }
                        LocalDataManager.getInstance().saveRecordsBean(entity);
                    } else if (from == 2) {
                        if (LocalDataManager.getInstance().isLogin()) {
                            ((HomeFirstDelegate) getParentFragment())
                                    .startForResult(LoadingDelegate.newInstance(), 44);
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
     * A four-column grid used for the industry label list in each row.
     */
    public RecyclerView.LayoutManager setMediaLayoutManager() {
        return new FullyGridLayoutManager(getContext(), 4);
    }

    @Override
    public void onAnimationState(boolean play) {
        Log.d("onAnimationState", String.valueOf(play));
    }
}
