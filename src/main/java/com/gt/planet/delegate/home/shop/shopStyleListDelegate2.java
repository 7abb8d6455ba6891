/*
 * Shows a paged, vertical list of shops for the stored city, fetched twenty records at a time from
 * the memberList service in "popularity" order. Each row shows stars, likes, discount, badges,
 * labels and up to three products. initData builds the row adapter and loads page one when a city
 * code is stored; load-more raises currentPage, and onSuccess either replaces or appends rows,
 * turning load-more off on the last page. RxBus shopDetailRxBusBean events overwrite the shared
 * IndustryId and itemsLabel filters that every request sends. A like tap updates the row at once,
 * plays an animation and calls giveGood, which broadcasts refresh events and reloads page one.
 * Product and row taps store the tapped record and have the parent fragment, chosen by from, start
 * a LoadingDelegate; all of them except the row tap with from 2 send a logged-out user to
 * LoginActivity instead.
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
import android.support.v7.widget.OrientationHelper;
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

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.RequestBody;

//店铺列表
public class   shopStyleListDelegate2 extends PlaneDelegate implements SvgaUtils.OnAnimationState {

    @BindView(R.id.recyclerView2)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.loadingLayout)
    LoadingLayout mLoadingLayout; //加载数据

    /**
     * Row adapter for shop records; created in initView, so it must exist before getData's
     * onSuccess calls clear or addAll on it.
     */
    CommonAdapter<FirstmemberListResultBean.RecordsEntity> mAdapter;
    /**
     * Origin read in initData; values 1 and 2 pick which parent fragment handles taps, and any
     * other value makes product and row taps do nothing.
     */
    int from;
    /**
     * Replaced on every like tap with a helper bound to that row's animation view.
     */
    SvgaUtils svgaUtils;

    private int type;
    /**
     * One-based page index sent as "current"; onLoadmore raises it before the request and
     * onFailure lowers it again, so it names the page being requested or the last one received.
     */
    private int currentPage = 1;
    String orderBy = "";
    /**
     * Industry filter; 0 means no industryId is sent. Set from the bundle, then overwritten by
     * each shopDetailRxBusBean event.
     */
    int IndustryId = 0;
    /**
     * Label ids sent as a JSON array, e.g. [3,7]; replaced by each bus event, and a null or empty
     * list leaves the filter out of the request.
     */
    ArrayList<Integer> itemsLabel=new ArrayList<>();
    /**
     * This field and the two below are reassigned on every row bind, so each refers only to the
     * last bound row's adapter.
     */
    CommonAdapter<String> BadgeAdapter;   //勋章
    CommonAdapter<FirstmemberListResultBean.RecordsEntity.ItemListEntity> productAdapter; //产品图册
    CommonAdapter<String> labelAdapter;  //商家标签

    /**
     * Stores only type and from; the "IndustryId" key is absent, so reading it with a default of
     * 0, as initData does, means no industry filter.
     */
    public static shopStyleListDelegate2 newInstance(int type, int from) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("from", from);
        shopStyleListDelegate2 fragment = new shopStyleListDelegate2();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Same as the two-argument factory, plus an industry filter under the "IndustryId" key.
     */
    public static shopStyleListDelegate2 newInstance(int type, int from,int IndustryId) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("from", from);
        args.putInt("IndustryId", IndustryId);
        shopStyleListDelegate2 fragment = new shopStyleListDelegate2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Object setLayout() {
        return R.layout.shop_style_list;
    }

    /**
     * Title bar callbacks do nothing for this list.
     */
    @Override
    protected void titleLeft() {

    }

    @Override
    protected void titleRight() {

    }
    /**
     * Star view ids in display order; star i (1 to 5) uses index i - 1.
     */
    int[] starIDs= new int[]{R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5};

    @SuppressLint("CheckResult")
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Reads the keys the factories store; type and from fall back to -1 and IndustryId to 0,
        // so a missing from leaves product and row taps inert.
        type = savedInstanceState.getInt("type", -1);
        from = savedInstanceState.getInt("from", -1);
        IndustryId=savedInstanceState.getInt("IndustryId", 0);
        // initView must run before any getData call so that onSuccess finds an adapter.
        initView();
        // Without stored location data or a city code the first page is not requested here; the
        // list stays empty until another path calls getData.
        LocationDataBean locationDataBean = LocalDataManager.getInstance().getLocationData();
        if (locationDataBean != null) {
            // cityId is sent as "cityCode" on every later request, including load-more and
            // bus-triggered reloads.
            cityId = locationDataBean.getCityCode();
            if (cityId != null) {
                getData("popularity");
            }
        }
    }

    @Override
    protected void init() {
        if (from == 1) {
            mRefreshLayout.setEnableRefresh(false);
        } else {
            mRefreshLayout.setEnableRefresh(true);
        }
        // Applied after the branch above, so pull-to-refresh ends up off for every from value.
        mRefreshLayout.setEnableRefresh(false);
        initSmartRefreshLayout();

        setSwipeBackEnable(false);
        // Subscribes to filter events; the subscription lives in mDisposable until onDestroy.
        initRxjava();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mDisposable exists only after initRxjava has run; disposing it ends the bus subscription
        // so events stop reaching this fragment.
        if (mDisposable != null) {
            mDisposable.dispose();// 断开 切断
            mDisposable.clear();
        }

    }

    /**
     * Holds the RxBus subscription only; network requests are tied to the lifecycle through
     * AutoDispose instead.
     */
    protected CompositeDisposable mDisposable;

    private void initRxjava() {
        mDisposable = new CompositeDisposable();
        // Every shopDetailRxBusBean replaces IndustryId and itemsLabel before its order code is
        // checked, including the 11 and 31 events that giveGood posts. Only codes 0 and 21 trigger
        // a reload, from the first page.
        Disposable disposable = RxBus.get().toObservable(shopDetailRxBusBean.class)
                .subscribe(
                        new Consumer<shopDetailRxBusBean>() {
                            @Override
                            public void accept(@NonNull shopDetailRxBusBean shopDetailRxBusBean) throws Exception {
                                if (shopDetailRxBusBean != null) {
                                    IndustryId=shopDetailRxBusBean.getIndustryId();
                                    itemsLabel=shopDetailRxBusBean.getList();
                                    // Falls back to finding the views from the root when the bound
                                    // fields are null; nothing is found while getView() returns
                                    // null.
                                    if (mLoadingLayout == null) {
                                        if (getView() != null) {
                                            mLoadingLayout = getView().findViewById(R.id.loadingLayout);
                                        }
                                    }
                                    if (mRefreshLayout == null) {
                                        if (getView() != null) {
                                            mRefreshLayout = getView().findViewById(R.id.refreshLayout);
                                        }
                                    }
                                    if (shopDetailRxBusBean.getOrberby() == 0 || shopDetailRxBusBean.getOrberby() == 21) {
                                        currentPage = 1;
                                        getData("popularity");
                                    }
                                }


                            }
                        });
        mDisposable.add(disposable);
    }

    /**
     * Holds only the records of the most recently received page, not the whole list.
     */
    private List<FirstmemberListResultBean.RecordsEntity> songItemBean = new ArrayList<>();

    private String cityId = "";
    boolean IsUpOrDown=false;

    /**
     * Builds one page request from the filters, location, token, city and currentPage, signs it
     * and feeds the result into the adapter; the orderBy parameter hides the field of the same
     * name.
     */
    private void getData(String orderBy) {
        // TreeMap keeps keys sorted, so getRequestBody and getSign both see the entries in the
        // same order.
        TreeMap<String, Object> map = new TreeMap<>();

        if (IndustryId!=0){
            map.put("industryId", IndustryId);
        }
        if(itemsLabel!=null&&itemsLabel.size()!=0){
            map.put("industryLabelIdList",new Gson().toJson(itemsLabel));
        }
        // Coordinates are sent only when a location is available; otherwise the request goes
        // without latitude and longitude.
        Location mLocation = LocationUtils.getInstance(getContext()).showLocation();

        if (mLocation != null) {
            map.put("latitude", String.valueOf(mLocation.getLatitude()));
            map.put("longitude", String.valueOf(mLocation.getLongitude()));
        }
        map.put("loginToken", LocalDataManager.getInstance().getToken());
        map.put("orderBy", orderBy);
        map.put("cityCode", cityId);
        map.put("current", currentPage);
        map.put("size", 20);

        RequestBody body = StarHttp.getRequestBody(map);
        String sign = StarHttp.getSign(map);
        // AutoDispose disposes the request when the fragment reaches ON_DESTROY, so these
        // callbacks do not run after that.
        StarHttp
                .getService()
                .memberList(sign, body)
                .compose(new DialogTransformer(getContext()).transformer())
                .compose(ResultTransformer.<FirstmemberListResultBean>transformer(0))
                .as(AutoDispose.<FirstmemberListResultBean>autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<FirstmemberListResultBean>(_mActivity) {
                    @Override
                    protected void onSuccess(FirstmemberListResultBean data) {
                        // The bound field may be null here; the view is re-found from the root
                        // when one exists.
                        if (mLoadingLayout == null) {
                            if (getView() != null) {
                                mLoadingLayout = getView().findViewById(R.id.loadingLayout);
                            }
                        }
                        // Page one replaces the list: the adapter is cleared first, so a reload
                        // never duplicates rows.
                        if (currentPage == 1) {
                            mAdapter.clear();
                            // An empty first page swaps in the empty layout and fills its image
                            // and text; the refresh and load-more states are not touched in this
                            // branch.
                            if (data.getRecords().size() == 0) {
                                if (mLoadingLayout != null) {
                                    mLoadingLayout.setEmpty(R.layout._loading_rocket_layout_loading);
                                    ImageView gifView = getView().findViewById(R.id.iv_gif);
                                    if (getContext()!=null){
                                        Glide.with(getContext()).load(R.drawable.null_fee).into(gifView);
                                    }
                                    TextView content_null = getView().findViewById(R.id.content_null);
                                    content_null.setText("暂无相关商家信息");
                                    mLoadingLayout.showEmpty();

                                }
                            } else {
                                // mTotal drives the last_blank spacer in createMenuAdapter.
                                mTotal = data.getTotal();
                                mAdapter.addAll(data.getRecords());
                                songItemBean = data.getRecords();
                                if (mLoadingLayout != null) {
                                    mLoadingLayout.showContent();
                                }
                                if (mRefreshLayout != null) {
                                    // A new first page re-arms load-more that an earlier last page
                                    // switched off.
                                    mRefreshLayout.resetNoMoreData();//恢复上拉状态
                                    mRefreshLayout.setEnableLoadmore(true);
                                    mRefreshLayout.finishRefresh();
                                }
                            }
                        } else {
                            // Later pages are appended to the rows already shown; mTotal is
                            // refreshed from each response.
                            mTotal = data.getTotal();
                            mAdapter.addAll(data.getRecords());
                            songItemBean = data.getRecords();
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishLoadmore();
                            }
                        }
                        // Load-more is switched off once the page just loaded equals the server's
                        // page count, e.g. pages 3 with currentPage 3; with currentPage 2 it stays
                        // on.
                        if (data.getPages() == currentPage) {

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
                        // Undoes the increment made by onLoadmore so the next load-more asks for
                        // the same page again: a failed page 3 leaves currentPage at 2, and the
                        // retry requests 3. A failed first page keeps currentPage at 1.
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
     * Wires pull-to-refresh and load-more to getData; both request "popularity" order.
     */
    private void initSmartRefreshLayout() {
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);//加载完成后Footer跟随内容
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Incremented before the request; onFailure rolls it back if the page fails.
                currentPage++;
                getData("popularity");
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                currentPage = 1;
                getData("popularity");
            }
        });
    }

    private void initView() {
        // The adapter is attached once; later pages change only its data.
        mAdapter = createMenuAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setFocusable(false);
    }

    /**
     * Server-reported record count across all pages; row position mTotal - 1 is the last record
     * overall.
     */
    int mTotal = 0; //总条数

    /**
     * Each label name becomes the item_shop text of one cell in a row's horizontal label list.
     */
    final CommonAdapter<String> createLabelAdapter( ) {
        return new CommonAdapter<String>(_mActivity, R.layout.item_allsellerl) {
            @Override
            protected void convert(ViewHolder holder, String stringEntity, int position) {
                holder.setText(R.id.item_shop, stringEntity);
            }
        };
    }
    /**
     * Binds one product thumbnail with its prices and activity name; createMenuAdapter makes a new
     * instance for each bound shop row.
     */
    final CommonAdapter<FirstmemberListResultBean.RecordsEntity.ItemListEntity> createProductAdapter() {
        return new CommonAdapter<FirstmemberListResultBean.RecordsEntity.ItemListEntity>(_mActivity, R.layout.item_first) {
            @Override
            protected void convert(ViewHolder holder,  FirstmemberListResultBean.RecordsEntity.ItemListEntity itemEntity, int position) {
                RoundImageView shopImage = holder.getView(R.id.item_image);
                Glide.with(getContext()).load(itemEntity.getImage()).apply(new RequestOptions().placeholder(R.drawable.bg_null)).into(shopImage);

                // The price block shows when either price is positive; discount_price carries the
                // settlement price and price the retail price.
                if (itemEntity.getRetailPrice()>0|| itemEntity.getSettlementPrice() >0) {
                    holder.setVisible(R.id.price_title,true);
                    holder.setText(R.id.discount_price, String.format("¥%s", DoubleCalcUtils.roundDownString(itemEntity.getSettlementPrice())));
                    holder.setText(R.id.price, String.format("¥%s", DoubleCalcUtils.roundDownString(itemEntity.getRetailPrice())));
                } else {
                    holder.setVisible(R.id.price_title,false);
                }
                // The price background hides only when both prices are exactly 0.0 and there is no
                // activity name; both prices at 0 with a non-empty activity name keep it visible.
                if (itemEntity.getRetailPrice()==0.0&&itemEntity.getSettlementPrice()==0.0&& StringUtils.isEmpty(itemEntity.getActivityName())){
                    holder.setVisible(R.id.price_bg_title,false);
                }else{
                    holder.setVisible(R.id.price_bg_title,true);
                }
                    holder.setVisible(R.id.song_item, !StringUtils.isEmpty(itemEntity.getActivityName()));
                    holder.setText(R.id.song_item,itemEntity.getActivityName());
                TextView price = holder.getView(R.id.price);
                // The strike-through flag is ORed into the paint flags, so setting it again on a
                // recycled view changes nothing.
                price.getPaint().setFlags(price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//设置中划线
                // The struck-through retail price hides when it is not positive, even while the
                // settlement price shows.
                price.setVisibility(itemEntity.getRetailPrice() > 0 ? View.VISIBLE : View.GONE);

                holder.setVisible(R.id.item_name, !StringUtils.isEmpty(itemEntity.getName()));
                holder.setText(R.id.item_name, itemEntity.getName());
            }
        };
    }

    /**
     * Product count of the most recently bound row; every bind overwrites it.
     */
    int itemCount = 0;

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        // Re-applied each time this fragment becomes visible, with the transparent color resource.
        util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(), R.color.transparent), false);
    }


    /**
     * One badge name per cell of a row's horizontal badge list.
     */
    final CommonAdapter<String> BadgeListAdapter( ) {
        return new CommonAdapter<String>(_mActivity, R.layout.item_badge) {
            @Override
            protected void convert(ViewHolder holder, String item, int position) {
                holder.setText(R.id.item_badge, item);

            }
        };
    }

    /**
     * Asks the server to flip the like state of memberId: the sent likeStatus is the opposite of
     * isLikeStatus, so an entity already liked (true) sends false.
     */
    public void giveGood(int memberId, boolean isLikeStatus) {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("loginToken", LocalDataManager.getInstance().getToken());
        map.put("likeStatus", !isLikeStatus);

        // Body and signature are built from the same sorted map, as in getData.
        RequestBody body = StarHttp.getRequestBody(map);
        String sign = StarHttp.getSign(map);

        StarHttp
                .getService()
                .planetLike(memberId, sign, body)
                .compose(ResultTransformer.<BaseResponse>transformerNoData(0))
                .as(AutoDispose.<BaseResponse>autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<BaseResponse>(_mActivity) {
                    @Override
                    protected void onSuccess(BaseResponse data) {
                        // After the broadcasts, the list is reloaded from the first page. The
                        // shopDetailRxBusBean posts, with this list's trade and labels, also reach
                        // this fragment's own subscription.
                        RxBus.get().post(new refreshRxBusBean(2));
                        RxBus.get().post(new refreshRxBusBean(22));
                        RxBus.get().post(new refreshRxBusBean(32));
                        RxBus.get().post(new shopDetailRxBusBean(IndustryId, 11, itemsLabel));
                        RxBus.get().post(new shopDetailRxBusBean(IndustryId, 31, itemsLabel));
                        currentPage = 1;
                        getData("popularity");

                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        // Only a toast is shown; the count and icons changed in the tap handler
                        // stay as they are until the row is bound again.
                        ToastUtil.getInstance().showShortToastCenter(msg);
                    }
                });
    }


    /**
     * Builds the shop row adapter. Each bind sets every view of the row from its record, creates
     * fresh adapters for badges, labels and products, and installs the like, product and row tap
     * handlers for that record.
     */
    private CommonAdapter<FirstmemberListResultBean.RecordsEntity> createMenuAdapter() {
        return new CommonAdapter<FirstmemberListResultBean.RecordsEntity>(getActivity(), R.layout.item_menu) {
            @Override
            protected void convert(ViewHolder holder, FirstmemberListResultBean.RecordsEntity entity, int position) {
                // Shows the bottom spacer only on the last record overall; a total of 45 shows it
                // at position 44.
                if (mTotal - 1 == position) {
                    holder.setVisible(R.id.last_blank, true);
                } else {
                    holder.setVisible(R.id.last_blank, false);
                }
                holder.setVisible(R.id.shop_foodout, entity.isTakeOutFood());
                holder.setVisible(R.id.suggest, entity.isMemberIsRecommend());


                //星星展示
                double commentStar = Math.ceil(entity.getCommentScore());
                // commentStar is the score rounded up, and star i is filled when i <= commentStar,
                // so a score of 3.2 fills stars 1 to 4 and leaves star 5 empty. The guard admits
                // scores below 6; for higher scores the star backgrounds are not set here.
                if (entity.getCommentScore() - 1 < starIDs.length) {
                    for (int i = 1; i < 6; i++) {
                        if (i <= commentStar) {
                            holder.setBackgroundRes(starIDs[i - 1], R.drawable.evaluate_true);
                        } else {
                            holder.setBackgroundRes(starIDs[i - 1], R.drawable.evaluate_false);
                        }
                    }

                }
                TextView giveGoodNum = holder.getView(R.id.give_good_num);
                // INVISIBLE rather than GONE keeps the count's space in the layout when there are
                // no likes.
                giveGoodNum.setVisibility(entity.getLikeNumber() == 0?View.INVISIBLE:View.VISIBLE);
                //点赞
                if (!entity.isLikeStatus()) {
                    holder.setVisible(R.id.give_good_false, true);
                    holder.setVisible(R.id.give_good_true, false);
                    holder.setTextColor(R.id.give_good_num, ContextCompat.getColor(getActivity(),R.color.give_good_false));
                } else {
                    holder.setVisible(R.id.give_good_false, false);
                    holder.setVisible(R.id.give_good_true, true);
                    holder.setTextColor(R.id.give_good_num,ContextCompat.getColor(getActivity(),R.color.give_good));
                }
                // Shows the server count; the tap handler below overrides it with a local plus or
                // minus one.
                holder.setText(R.id.give_good_num, String.valueOf(entity.getLikeNumber()));
                // Corner radius of 20 pixels on all four corners; a new hierarchy and controller
                // are built on every bind.
                RoundingParams roundingParams = new RoundingParams();
                roundingParams.setCornersRadius(20F);  //设置图片4个角的圆角大小

                GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources())
                        .build();

                hierarchy.setRoundingParams(roundingParams);
                SimpleDraweeView shopImage = holder.getView(R.id.image);
                shopImage.setHierarchy(hierarchy);
                // A null logo gives a null Uri to the controller instead of parsing null.
                Uri uri = entity.getMemberLogo() != null ? Uri.parse(entity.getMemberLogo()) : null;
                DraweeController controller = Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true).build();
                shopImage.setController(controller);
                // Falls back to the row position, e.g. position 4 shows "商家4".
                if (entity.getMemberName() != null) {
                    holder.setText(R.id.shop_name, entity.getMemberName());
                } else {
                    holder.setText(R.id.shop_name, "商家" + String.valueOf(position));
                }
                // Like tap: ignored on fast repeat clicks; a logged-in user sees the change at
                // once and the request follows, while a logged-out user is sent to LoginActivity.
                holder.setOnClickListener(R.id.give_good_title, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!CommonMethod.isFastClick()) {
                            if (LocalDataManager.getInstance().isLogin()) {
                                // The shown count is derived from the bound entity, not the
                                // current text: a liked entity with 10 likes shows 9, an unliked
                                // one shows 11. The entity itself is not changed here.
                                if (entity.isLikeStatus()) {
                                    giveGoodNum.setVisibility(View.VISIBLE);
                                    holder.setText(R.id.give_good_num, String.valueOf(entity.getLikeNumber() - 1));
                                    holder.setVisible(R.id.give_good_false, true);
                                    holder.setVisible(R.id.give_good_true, false);
                                    holder.setTextColor(R.id.give_good_num,ContextCompat.getColor(getActivity(),R.color.give_good_false));
                                } else {
                                    giveGoodNum.setVisibility(View.VISIBLE);
                                    // The filled icon is not shown here; the animation listener
                                    // below shows it once the animation reports it is no longer
                                    // running.
                                    holder.setVisible(R.id.give_good_false, false);
                                    holder.setTextColor(R.id.give_good_num,ContextCompat.getColor(getActivity(),R.color.give_good));
                                    holder.setText(R.id.give_good_num, String.valueOf(entity.getLikeNumber() + 1));
                                }
                                SVGAImageView svgaImageView = holder.getView(R.id.svgaImage);
                                // A new helper is created on each tap and stored in the shared
                                // svgaUtils field.
                                svgaUtils = new SvgaUtils(getContext(), svgaImageView);
                                svgaUtils.setAnimationStateListen(new SvgaUtils.OnAnimationState() {
                                    @Override
                                    public void onAnimationState(boolean isWork) {
                                        if (!isWork) {
                                            giveGoodNum.setVisibility(View.VISIBLE);
                                            holder.setVisible(R.id.give_good_false, false);
                                            holder.setVisible(R.id.give_good_true, true);
                                        }

                                    }
                                });
                                svgaUtils.initAnimator(-1);
                                // The animation plays only when liking, not when a like is
                                // removed.
                                if (!entity.isLikeStatus()) {
                                    svgaUtils.startAnimator("give_good");
                                }

                                // Passes the state from before the tap, which giveGood negates;
                                // the member id is narrowed to int.
                                giveGood((int) entity.getMemberId(), entity.isLikeStatus());
                            } else {
                                // Login opens with type 2 and an empty url, sliding in from the
                                // bottom; the product and row taps below open it the same way.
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

                // The sold count is truncated to a whole number, e.g. 12.0 gives "已售12".
                holder.setText(R.id.sell_number, "已售" + String.valueOf((int) entity.getConsumeCount()));
                holder.setText(R.id.style, entity.getMemberIndustry());

                //折扣为小数，乘以10.0转为几折显示
                String discount = "";
                // Conversion depends on the text length of the discount: 0.8 prints as "0.8"
                // (length 3), times 10 truncates to 8, giving "8折", and 1.0 gives "10折".
                // Four-character values such as 0.85 are multiplied by 10 and passed to util.round
                // with 2. Any other length leaves discount empty and the text is just "折".
                if (String.valueOf(entity.getMemberDiscount()).length() == 3) {
                    discount = String.valueOf((int) (entity.getMemberDiscount() * 10.0));
                } else if (String.valueOf(entity.getMemberDiscount()).length() == 4) {
                    discount = String.valueOf(util.round(entity.getMemberDiscount() * 10.0, 2));

                }
                holder.setText(R.id.discount, String.format("%s折", discount));
                holder.setText(R.id.distance, entity.getDistance());
                //是否展示勋章和认证标签
                if (entity.getBadgeList() != null) {
                    // Badges go into one of two lists, badgeRecyclerView when the row has at least
                    // three products and verifyRecyclerView otherwise; only the matching title is
                    // shown.
                    holder.setVisible(R.id.badgeRecyclerView_title, entity.getItemList() != null && entity.getItemList().size()>=3);
                    holder.setVisible(R.id.verifyRecyclerView_title, entity.getItemList() == null || entity.getItemList().size()<3);
                    RecyclerView badgeRecyclerView;
                    if (entity.getItemList() != null && entity.getItemList().size()>=3){
                        badgeRecyclerView = holder.getView(R.id.badgeRecyclerView);
                    }else{
                        badgeRecyclerView = holder.getView(R.id.verifyRecyclerView);
                    }

                    LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext());
                    mLinearLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
                    badgeRecyclerView.setLayoutManager(mLinearLayoutManager);

                    BadgeAdapter = BadgeListAdapter( );
                    List<String> itemsBadge = new ArrayList<String>();
                    // At most the first three badges are copied, so five badges show the first
                    // three.
                    int count = entity.getBadgeList().size();

                    if (count > 3) {
                        for (int i = 0; i < 3; i++) {
                            itemsBadge.add(entity.getBadgeList().get(i));
                        }
                    } else {
                        for (int i = 0; i < count; i++) {
                            itemsBadge.add(entity.getBadgeList().get(i));
                        }
                    }
                    BadgeAdapter.addAll(itemsBadge);
                    badgeRecyclerView.setAdapter(BadgeAdapter);
                    badgeRecyclerView.setNestedScrollingEnabled(false);
                }
                //商家标签
                if (entity.getIndustryLabelNameList() != null) {
                    // With a null label list this block is skipped and the label view is not
                    // touched.
                    RecyclerView labelRecyclerView = holder.getView(R.id.RecyclerView);
                    LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext());
                    mLinearLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
                    labelRecyclerView.setLayoutManager(mLinearLayoutManager);
                    labelAdapter = createLabelAdapter();
                    labelRecyclerView.setNestedScrollingEnabled(false);
                    labelAdapter.addAll(entity.getIndustryLabelNameList());
                    labelRecyclerView.setAdapter(labelAdapter);

                }

                RecyclerView mediaRecyclerView = holder.getView(R.id.mediaRecyclerView);
                LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext());
                mLinearLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
                mediaRecyclerView.setLayoutManager(mLinearLayoutManager);
                productAdapter =  createProductAdapter( );
                // itemCount is 0 when the row has no product list.
                if (entity.getItemList() != null) {
                  itemCount=  entity.getItemList().size();
                }else{
                    itemCount=0;
                }
                mediaRecyclerView.setNestedScrollingEnabled(false);
                //至少3个产品时展示前3个，否则显示商家图片
                if (entity.getItemList() != null ) {
                    // With three or more products the logo image is hidden and the first three
                    // products are listed; with fewer, the logo shows and the product list stays
                    // empty. A null product list leaves the logo visibility unchanged.
                    if (entity.getItemList().size()>=3){
                        holder.setVisible(R.id.image,false);
                        // songItemList is one list shared by all rows, cleared on each bind before
                        // it is refilled.
                        songItemList.clear();

                        IsUpOrDown=false;
                        for (int i = 0; i < 3; i++) {
                            songItemList.add(entity.getItemList().get(i));
                        }

                        productAdapter.addAll(songItemList);

                    }else{
                        holder.setVisible(R.id.image,true);

                    }
                }

                mediaRecyclerView.setAdapter(productAdapter);
                productAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(ViewHolder holder, int position, Object item) {
                        if (!CommonMethod.isFastClick()) {

                            // Only from values 1 and 2 react to a product tap. getParentFragment()
                            // must be a HomeFirstDelegate for 1 and a ShopStyleDelegate for 2.
                            if (from == 1) {
                                if (LocalDataManager.getInstance().isLogin()) {
                                    ((HomeFirstDelegate) getParentFragment()).startBrotherFragmentForResult(LoadingDelegate.newInstance(-1, -1, 300), 99);
                                    // The tapped shop record is stored in LocalDataManager; this
                                    // from 1 path uses request code 99 and LoadingDelegate
                                    // arguments -1, -1 and 300.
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
                    }


                });

                // Row tap mirrors the product tap for from 1; for from 2 it skips the login check
                // and calls startForResult with 44 instead of start.
                holder.setOnClickListener(R.id.rl_bg, v -> {
                    if (!CommonMethod.isFastClick()) {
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
                    }
                });


            }
        };
    }

    /**
     * Scratch list holding a row's first three products, shared across binds.
     */
    List<FirstmemberListResultBean.RecordsEntity.ItemListEntity> songItemList = new ArrayList<>();






    /**
     * Required by SvgaUtils.OnAnimationState and left empty; each like tap installs its own
     * listener instead.
     */
    @Override
    public void onAnimationState(boolean isWorke) {

    }

    /**
     * Returns a new four-column MyGridLayoutManager on each call.
     */
    public RecyclerView.LayoutManager setMediaLayoutManager() {
        return new MyGridLayoutManager(getContext(), 4);
    }


}
