/*
 * Shows a paged list of merchants from the member-list service, sorted by the key that the "type"
 * argument selects (0 all, 1 popularity, 2 distance). initData fills the list from the locally
 * cached reply for that key through initView, then getData asks for page 1. Pull-to-refresh resets
 * currentPage to 1, load-more raises it, and each successful reply either replaces or appends
 * adapter rows and updates the cache. currentPage, IsOver and mTotal are shared by the request
 * callback, the refresh listener and the row adapter. For type 0, an RxBus subscription reloads
 * all three sort keys or scrolls to the top, and onDestroy disposes it.
 */
package com.gt.planet.delegate.home;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.common.network_lib.network.rxjava.observable.ResultTransformer;
import com.common.network_lib.network.rxjava.observer.BaseObserver;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gt.planet.R;
import com.gt.planet.bean.LocationDataBean;
import com.gt.planet.bean.result.FirstmemberListResultBean;
import com.gt.planet.bean.rxbus.refreshBean;
import com.gt.planet.delegate.home.other.LoadingDelegate;
import com.gt.planet.delegate.home.other.WifiDelegate;
import com.gt.planet.localalbur.StringUtils;
import com.gt.planet.net.StarHttp;
import com.gt.planet.picture.FullyGridLayoutManager;
import com.gt.planet.utils.DisplayUtil;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.LocationUtils;
import com.gt.planet.utils.RxBus;
import com.gt.planet.utils.util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import cydezo.com.paperplane.delegates.PlaneDelegate;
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
 * init reads from and initDisposable reads type, so both rely on initData having parsed the
 * arguments first.
 */
public class AllSellerDelegate extends PlaneDelegate {
    /**
     * ButterKnife fills these three views through AllSellerDelegate_ViewBinding and sets them back
     * to null on unbind, which is why the request callbacks check mRefreshLayout and
     * mLoadingLayout for null.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.loadingLayout)
    LoadingLayout mLoadingLayout;
    /**
     * Reassigned on every row bind, so it only ever holds the item adapter of the row bound most
     * recently.
     */
    CommonAdapter<FirstmemberListResultBean.RecordsEntity.ItemListEntity> EvaluateFinishAdapter;
    /**
     * Like the item adapter above, replaced on each row bind that has labels.
     */
    CommonAdapter<String> EvaluateFinishlabelAdapter;
    /**
     * Main merchant list adapter, created in initView; getData's success path uses it, so initView
     * must run before any reply arrives.
     */
    CommonAdapter<FirstmemberListResultBean.RecordsEntity> mAdapter;
    private int type; // 0 全部，2 附近商家， 1 热门
    /**
     * 1-based page to request: reset to INITIAL_PAGE on refresh, raised on load-more, and lowered
     * again when a load-more fails.
     */
    private int currentPage = 1;
    private final int PAGE_SIZE = 20;//一页中显示的数据量
    protected CompositeDisposable mDisposable;
    /**
     * 1 or 2 picks how a tapped row opens the loading screen; 1 also turns pull-to-refresh off.
     */
    int from;
    private final int INITIAL_PAGE = 1; //分页的页数,从1开始。
    int IndustryId = 0;
    /**
     * Scratch list reused by every row to collect its first three items; cleared before each use.
     */
    List<FirstmemberListResultBean.RecordsEntity.ItemListEntity> songItemList = new ArrayList<>();
    int itemCount = 0;
    /**
     * Records of the last page received, replaced rather than extended on each success.
     */
    private List<FirstmemberListResultBean.RecordsEntity> songItemBean = new ArrayList<>();
    boolean IsUpOrDown = false;
    /**
     * Packs type and from into the arguments; initData reads a missing key back as -1, which
     * matches no branch, so no list or request is set up.
     */
    public static AllSellerDelegate newInstance(int type, int from) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("from", from);
        AllSellerDelegate fragment = new AllSellerDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Object setLayout() {
        return R.layout.all_seller_delegate;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData(Bundle bundle) {
        LocationDataBean cityBean=LocalDataManager.getInstance().getLocationData();
        if(cityBean!=null){
            cityId = cityBean.getCityCode();
        }
        type = bundle.getInt("type", -1);
        from = bundle.getInt("from", -1);
        IndustryId = bundle.getInt("IndustryId", 0);
        // Each branch uses the same sort key twice: first to pre-fill from the cache, then to
        // request fresh data.
        if (type == 0) {//全部
            initView("all");
            getData("all");
        } else if (type == 1) {//热门
            initView("popularity");
            getData("popularity");
        } else if (type == 2) {//附近
            initView("distance");
            getData("distance");
        }
    }
    /**
     * Set once the reply shows no pages beyond currentPage; onLoadmore then only closes the footer
     * and sends no request. Cleared at the start of every getData.
     */
    private boolean IsOver=false;
    /**
     * The same sorted TreeMap feeds both the request body and the signature, so the sign is
     * computed over exactly the fields sent.
     */
    private void getData(String mType) {
        IsOver=false;
        TreeMap<String, Object> map = new TreeMap<>();
        // Latitude and longitude are sent only when a location is available; otherwise the request
        // carries just orderBy, cityCode, current and size.
        Location location = LocationUtils.getInstance(getContext()).showLocation();
        //定位获取经纬度
        if (location != null){
            map.put("latitude", String.valueOf(location.getLatitude()));
            map.put("longitude", String.valueOf(location.getLongitude()));
        }

        map.put("orderBy", mType);
        // cityId stays "" when no location data has been saved.
        map.put("cityCode", cityId);
        map.put("current", currentPage);
        map.put("size", PAGE_SIZE);
        RequestBody requestBody = StarHttp.getRequestBody(map);
        String sign = StarHttp.getSign(map);
        StarHttp.getService().memberList(sign, requestBody)
                .compose(ResultTransformer.transformer(0))
                .subscribe(new BaseObserver<FirstmemberListResultBean>(_mActivity) {
                    @Override
                    protected void onSuccess(FirstmemberListResultBean data) {
                        // A reply for another sort key only refreshes that key's cache.
                        if (!mType.equals(type == 1 ? "popularity" : type == 2 ? "distance" : "all")) {
                            if (data.getRecords().size() > 0) {
                                LocalDataManager.getInstance().saveMemberList(data);
                                LocalDataManager.getInstance().saveMemberList(mType, data);
                            }
                            return;
                        }
                        // Looks the loading view up again from the root if the binding is gone but
                        // the view still exists.
                        if (mLoadingLayout == null && getView() != null) mLoadingLayout = getView().findViewById(R.id.loadingLayout);
                        // Page 1 replaces the list: the adapter is cleared first, then either the
                        // empty state or the new records are shown.
                        if (currentPage == INITIAL_PAGE) {
                            mAdapter.clear();
                            // An empty first page shows the empty layout with an animated image
                            // and a "no merchants" message, and the cache is left untouched.
                            if (data.getRecords().size() == 0) {
                                if (mLoadingLayout != null) {
                                    mLoadingLayout.setEmpty(R.layout._loading_rocket_layout_loading);
                                    ImageView imageView = getView().findViewById(R.id.iv_gif);
                                    if (getContext() != null) {
                                        Glide.with(getContext()).load(R.drawable.null_fee).into(imageView);
                                    }
                                    ((TextView) getView().findViewById(R.id.content_null)).setText("暂无相关商家信息");
                                    mLoadingLayout.showEmpty();
                                }
                                if (mRefreshLayout != null) mRefreshLayout.finishRefresh();
                            }else{
                                // mTotal lets the row adapter show the trailing blank on the row
                                // at position mTotal - 1.
                                mTotal=data.getTotal();
                                mAdapter.addAll(data.getRecords());
                                mAdapter.notifyDataSetChanged();
                                songItemBean = data.getRecords();
                                if (mLoadingLayout != null) mLoadingLayout.showContent();
                                // Saved under both the general key and the sort key; initView
                                // later reads back the sort-key copy.
                                LocalDataManager.getInstance().saveMemberList(data);
                                LocalDataManager.getInstance().saveMemberList(mType,data);
                                if (mRefreshLayout != null) {
                                    // resetNoMoreData re-enables the footer after an earlier
                                    // end-of-list state.
                                    mRefreshLayout.resetNoMoreData();
                                    mRefreshLayout.finishRefresh();
                                }
                            }
                        }else{
                            // Later pages append to the rows already shown.
                            mTotal=data.getTotal();
                            mAdapter.addAll(data.getRecords());
                            mAdapter.notifyDataSetChanged();
                            songItemBean = data.getRecords();
                            if (mRefreshLayout != null) mRefreshLayout.finishLoadmore();
                        }
                        //判断是否达到最大页数 设置没有更多数据时 不开启预加载模式
                        if(data.getPages()<=currentPage){
                            if (mRefreshLayout != null) {
                                mRefreshLayout.setEnableLoadmoreWhenContentNotFull(false);
                                mRefreshLayout.finishLoadmore();
                            }
                            IsOver=true;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed load-more steps the page back so the next attempt asks for it again.
                        if (currentPage > INITIAL_PAGE) {
                            currentPage--;
                            if (mRefreshLayout != null) mRefreshLayout.finishLoadmore();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the RxBus subscription stops events that arrive after destruction from
        // starting requests on this fragment.
        if (mDisposable != null) {
            mDisposable.dispose();// 解除订阅
            mDisposable.clear();
        }
    }

    @Override
    protected void init() {
        // Fresco is initialized here, before rows bind their SimpleDraweeView logos.
        Fresco.initialize(getContext());
        if (from == 1) {
            mRefreshLayout.setEnableRefresh(false);
        } else {
            mRefreshLayout.setEnableRefresh(true);
        }
        initSmartRefreshLayout();
        initDisposable();
        setSwipeBackEnable(false);
    }

    @Override
    protected void titleLeft() {

    }

    @Override
    protected void titleRight() {

    }

    public AllSellerDelegate() {
    }

    /**
     * Only the type 0 instance subscribes, so one tab drives the refresh of all three sort keys;
     * for the other types mDisposable stays null, which onDestroy checks for.
     */
    public void initDisposable() {
        if (type == 0) {
            mDisposable = new CompositeDisposable();
            Disposable repeatSubscribe = RxBus.get().toObservable(refreshBean.class)
                    .subscribe(new Consumer<refreshBean>() {
                        @Override
                        public void accept(@NonNull refreshBean refresh) throws Exception {
                            // Event type 2 reloads using the saved location's city code; event
                            // type 7 scrolls to the top.
                            if (refresh.getType() == 2) {
                                LocationDataBean bean=LocalDataManager.getInstance().getLocationData();
                                // All three requests use this fragment's currentPage, restarted at
                                // page 1. Only the "all" reply fills the adapter; each one caches
                                // its reply under its own sort key.
                                cityId= bean.getCityCode();
                                currentPage = INITIAL_PAGE;
                                for (int i = 0; i < 3; i++) {
                                    if (i == 0) {
                                        getData("all");
                                    } else if (i == 1) {
                                        getData("popularity");
                                    } else if (i == 2) {
                                        getData("distance");
                                    }
                                }
                            }else if (refresh.getType() == 7) {
                                if(getActivity()==null)return;
                                // Posted through runOnUiThread so the RecyclerView is touched on
                                // the main thread whichever thread sent the event.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mRecyclerView.scrollToPosition(0);
                                    }
                                });
                            }
                        }
                    });
            mDisposable.add(repeatSubscribe);
        }
    }

    /**
     * Keeps the list scrolling to show new rows and the footer following them once loading
     * finishes, and wires both swipe gestures to getData with the sort key for this type.
     */
    private void initSmartRefreshLayout() {
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Past the last page the footer is just closed, so currentPage is not raised for a
                // request that has nothing to return.
                if(!IsOver) {
                    currentPage++;
                                if (type == 0) {//全部
                                    getData("all");
                                } else if (type == 1) {//热门
                                    getData("popularity");
                                } else if (type == 2) {//附近
                                    getData("distance");
                                }
                }else{
                    mRefreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 sends the reply into the replace branch of onSuccess.
                currentPage=1;
                if (type == 0) {//全部
                    getData("all");
                } else if (type == 1) {//热门
                    getData("popularity");
                } else if (type == 2) {//附近
                    getData("distance");
                }
            }
        });
    }

    private String cityId="";
    /**
     * Shows the cached reply for orderBy right away so the list is not blank while the request
     * runs; with no cache the adapter starts empty.
     */
    private void initView(String orderBy) {
        FirstmemberListResultBean data = LocalDataManager.getInstance().getMemberList(orderBy);
        mAdapter = createMenuAdapter();
        if(data!=null){
            mAdapter.addAll(data.getRecords());
            if (mLoadingLayout != null) mLoadingLayout.showContent();
            mRefreshLayout.resetNoMoreData();
            mRefreshLayout.finishRefresh();
        }

        mRecyclerView.setNestedScrollingEnabled(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Label adapter: one text cell per industry label name.
     */
    final CommonAdapter<String> EvaluateFinishlabelAdapter() {
        return new CommonAdapter<String>(_mActivity, R.layout.item_allsellerl) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                holder.setText(R.id.item_shop, s);
            }
        };
    }

    /**
     * Item adapter for the horizontal strip: image or a placeholder drawable, prices, activity
     * name and item name.
     */
    final CommonAdapter<FirstmemberListResultBean.RecordsEntity.ItemListEntity> EvaluateFinishAdapter() {
        return new CommonAdapter<FirstmemberListResultBean.RecordsEntity.ItemListEntity>(_mActivity, R.layout.item_first) {
            @Override
            protected void convert(ViewHolder holder, FirstmemberListResultBean.RecordsEntity.ItemListEntity itemListEntity, int position) {
                if (!StringUtils.isEmpty(itemListEntity.getImage())) {
                    holder.setImage(R.id.item_image, itemListEntity.getImage());
                } else {
                    holder.setImage(R.id.item_image, getResources().getDrawable(R.drawable.bg_null));
                }
                // The price block appears when either price is positive, with both prices
                // formatted with a leading ￥ sign.
                if (itemListEntity.getRetailPrice() > 0 || itemListEntity.getSettlementPrice() > 0) {
                    holder.setVisible(R.id.price_title, true);
                    holder.setText(R.id.discount_price, String.format("￥%s", DisplayUtil.DoubleToString(itemListEntity.getSettlementPrice())));
                    holder.setText(R.id.price, String.format("￥%s",DisplayUtil.DoubleToString(itemListEntity.getRetailPrice())));
                } else {
                    holder.setVisible(R.id.price_title, false);
                }
                // The price background shows when any price is non-zero or an activity name
                // exists.
                if (itemListEntity.getRetailPrice() != 0 || itemListEntity.getSettlementPrice() != 0 || !StringUtils.isEmpty(itemListEntity.getActivityName())) {
                    holder.setVisible(R.id.price_bg_title, true);
                } else {
                    holder.setVisible(R.id.price_bg_title, false);
                }

                holder.setVisible(R.id.song_item, !StringUtils.isEmpty(itemListEntity.getActivityName()));
                holder.setText(R.id.song_item, itemListEntity.getActivityName());
                TextView view = holder.getView(R.id.price);
                // ORs the strike-through flag into the existing paint flags so the other flags are
                // kept.
                view.getPaint().setFlags(view.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // The struck-out retail price is hidden unless it is positive.
                view.setVisibility(itemListEntity.getRetailPrice() > 0 ? View.VISIBLE : View.GONE);
                holder.setVisible(R.id.item_name, !StringUtils.isEmpty(itemListEntity.getName()));
                holder.setText(R.id.item_name, itemListEntity.getName());
            }
        };
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            boolean networkAvailable = ToastUtil.getInstance().isNetworkAvailable(getContext());
            if (!networkAvailable) {
                startForResult(WifiDelegate.newInstance(), 1000);
            }
        }
    }

    int mTotal=0;
    private CommonAdapter<FirstmemberListResultBean.RecordsEntity> createMenuAdapter() {
        return new CommonAdapter<FirstmemberListResultBean.RecordsEntity>(getActivity(), R.layout.item_menu) {
            @Override
            protected void convert(ViewHolder holder, final FirstmemberListResultBean.RecordsEntity entity, int position) {
                // Only the row at position mTotal - 1 shows the trailing blank; with mTotal = 45
                // that is position 44.
                if(mTotal-1==position){
                    holder.setVisible(R.id.last_blank,true);
                }else{
                    holder.setVisible(R.id.last_blank,false);
                }
                holder.setVisible(R.id.shop_foodout, entity.isTakeOutFood()); //是否有外卖
                holder.setVisible(R.id.suggest, entity.isMemberIsRecommend());
                // Example: a score of 3.7 floors to 3, so star1 to star3 are filled and star4 and
                // star5 are empty.
                double soce = Math.floor(entity.getCommentScore()); //小于或等于
                // The stars are set only when the score is below 6, that is, when score - 1 is
                // under the five star IDs.
                if (entity.getCommentScore() - 1 < starIDs.length) {
                    for (int i = 1; i < 6; i++) {
                        if (i <= soce) {
                            holder.setBackgroundRes(starIDs[i - 1], R.drawable.evaluate_true);
                        } else {
                            holder.setBackgroundRes(starIDs[i - 1], R.drawable.evaluate_false);
                        }
                    }
                }
                //商铺图标
                SimpleDraweeView draweeView = holder.getView(R.id.image);
                Uri uri = null;
                // A null logo leaves the URI null, which is passed to the controller as is.
                if (entity.getMemberLogo() != null) uri = Uri.parse(entity.getMemberLogo());
                DraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setUri(uri)
                        .setAutoPlayAnimations(true).build();
                draweeView.setController(controller);
                //商铺名字
                if (entity.getMemberName() != null) {
                    holder.setText(R.id.shop_name, entity.getMemberName());
                } else {
                    // Without a name, the row falls back to "商家" plus its position.
                    holder.setText(R.id.shop_name, "商家" + String.valueOf(position));
                }
                holder.setText(R.id.sell_number, "已售"+String.valueOf((int)entity.getConsumeCount()));//销量
                holder.setText(R.id.style,entity.getMemberIndustry());
                String dis = "";

                // The discount is formatted by the length of its string form: 0.8 ("0.8") becomes
                // "8"; a four-character value such as 0.85 is multiplied by 10 and passed to
                // util.round with 2; any other length leaves dis empty, so only "折" shows.
                if (String.valueOf(entity.getMemberDiscount()).length() == 3) {
                    dis = String.valueOf((int) (entity.getMemberDiscount() * 10));
                } else if (String.valueOf(entity.getMemberDiscount()).length() == 4) {
                    dis = String.valueOf(util.round(entity.getMemberDiscount() * 10, 2));
                }
                holder.setText(R.id.discount, String.format("%s折", dis));
                //距离
                holder.setText(R.id.distance, entity.getDistance());
                // 标签
                if (entity.getIndustryLabelNameList() != null) {
                    // The layout manager is set twice; the four-column FullyGridLayoutManager set
                    // below is the one that stays.
                    RecyclerView mRecyclerView1 = holder.getView(R.id.RecyclerView);
                    mRecyclerView1.setLayoutManager(new LinearLayoutManager(getActivity()));
                    EvaluateFinishlabelAdapter = EvaluateFinishlabelAdapter();
                    mRecyclerView1.setNestedScrollingEnabled(false);
                    mRecyclerView1.setLayoutManager(setMediaLayoutManager());
                    EvaluateFinishlabelAdapter.addAll(entity.getIndustryLabelNameList());
                    mRecyclerView1.setAdapter(EvaluateFinishlabelAdapter);
                }
                RecyclerView mRecyclerView1 = holder.getView(R.id.mediaRecyclerView);
                LinearLayoutManager manager = new LinearLayoutManager(getContext());
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                mRecyclerView1.setLayoutManager(manager);
                EvaluateFinishAdapter = EvaluateFinishAdapter();
                if (entity.getItemList() != null) {
                    itemCount = entity.getItemList().size();
                } else {
                    itemCount = 0;
                }
                mRecyclerView1.setNestedScrollingEnabled(false);
                if (entity.getItemList() != null) {
                    // With three or more items, the logo is hidden and only the first three items
                    // go into the strip; with fewer, the logo shows and the strip stays empty;
                    // with a null list the logo's visibility is left as it was.
                    if (entity.getItemList().size() >= 3) {
                        holder.setVisible(R.id.image, false);
                        songItemList.clear();
                        IsUpOrDown = false;
                        for (int i = 0; i < 3; i++) {
                            songItemList.add(entity.getItemList().get(i));
                        }
                        EvaluateFinishAdapter.addAll(songItemList);
                    } else {
                        holder.setVisible(R.id.image, true);
                    }
                }



                mRecyclerView1.setAdapter(EvaluateFinishAdapter);
                // An item tap and a whole-row tap do the same thing: from 1 starts the loading
                // screen as a sibling with request 99, from 2 starts it from the parent with
                // request 44, and both save this row's entity; any other from does nothing.
                EvaluateFinishAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(ViewHolder holder, int position, Object data) {
                        if (from == 1) {
                            ((HomeFirstDelegate) getParentFragment()).startBrotherFragmentForResult(LoadingDelegate.newInstance(-1, -1, 300), 99);
                            LocalDataManager.getInstance().saveRecordsBean(entity);
                        } else if (from == 2) {
                            ((HomeFirstDelegate) getParentFragment()).startForResult(LoadingDelegate.newInstance(), 44);
                            LocalDataManager.getInstance().saveRecordsBean(entity);
                        }
                    }
                });

                holder.setOnClickListener(R.id.rl_bg, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (from == 1) {
                            ((HomeFirstDelegate) getParentFragment()).startBrotherFragmentForResult(LoadingDelegate.newInstance(-1, -1, 300), 99);
                            LocalDataManager.getInstance().saveRecordsBean(entity);
                        } else if (from == 2) {
                            ((HomeFirstDelegate) getParentFragment()).startForResult(LoadingDelegate.newInstance(), 44);
                            LocalDataManager.getInstance().saveRecordsBean(entity);
                        }
                    }
                });
            }
        };
    }

    /**
     * A four-column grid for the label list.
     */
    public RecyclerView.LayoutManager setMediaLayoutManager() {
        return new FullyGridLayoutManager(getContext(), 4);
    }

    /**
     * Stars in display order: star i is at index i - 1.
     */
    int[] starIDs = new int[]{R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5};

}
