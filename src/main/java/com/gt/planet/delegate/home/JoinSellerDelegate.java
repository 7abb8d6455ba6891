/*
 * Shows the merchants taking part in one activity as a paged list, twenty per request. initData
 * reads the arguments, builds the list and asks for page 1. The load-more listener raises
 * currentPage and asks again; getJoinMemberList's observer either replaces the rows (page 1) or
 * appends to them, and switches load-more off once the server's page count is reached. Each row is
 * bound by the adapter from createMenuAdapter, which nests a four-column label grid and a package
 * list that shows two packages until tapped, with expansion kept in an identity set of shops.
 * Tapping a row opens LoadingDelegate through the parent ApplyPlanetCarDelegate and stores a copy
 * of the shop in LocalDataManager.
 */
package com.gt.planet.delegate.home;

import android.annotation.SuppressLint;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.common.network_lib.network.rxjava.observable.DialogTransformer;
import com.common.network_lib.network.rxjava.observable.ResultTransformer;
import com.common.network_lib.network.rxjava.observer.BaseObserver;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.gt.planet.R;
import com.gt.planet.bean.StarPassBean;
import com.gt.planet.bean.result.AllShopResultBean;
import com.gt.planet.bean.result.FirstIndexDataResultBean;
import com.gt.planet.bean.result.FirstmemberListResultBean;
import com.gt.planet.bean.result.memberListResultBean;
import com.gt.planet.delegate.home.other.LoadingDelegate;
import com.gt.planet.net.StarHttp;
import com.gt.planet.picture.MyGridLayoutManager;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.LocationUtils;
import com.gt.planet.utils.util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.view.LoadingLayout;
import cydezo.com.paperplane.view.list.adapter.CommonAdapter;
import cydezo.com.paperplane.view.list.adapter.OnItemClickListener;
import cydezo.com.paperplane.view.list.adapter.ViewHolder;
import cydezo.com.paperplane.view.viewPage.CommonViewPagerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import okhttp3.RequestBody;

/**
 * 活动参与者
 */
public class JoinSellerDelegate extends PlaneDelegate {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.loadingLayout)
    LoadingLayout mLoadingLayout;
    private CommonAdapter<AllShopResultBean> mMenuAdapter;
    private CommonViewPagerAdapter<StarPassBean> mViewPagerAdapter;
    private int type;
    /**
     * Page number sent as current. It starts at 1, load-more raises it, refresh resets it, and a
     * failed later page lowers it again.
     */
    private int currentPage = 1;
    /**
     * Adapter for the shop rows. initView creates it, so it exists before the first response
     * arrives.
     */
    CommonAdapter<memberListResultBean.RecordsBean> mAdapter;
    String orderBy = "";
    int IndustryId = 0;
    ArrayList<Integer> itemsLabel = new ArrayList<>();
    /**
     * Holds the records of the most recent response only; each page replaces it rather than
     * extending it.
     */
    List<memberListResultBean.RecordsBean> songItemBean = new ArrayList<>();
    CommonAdapter<memberListResultBean.RecordsBean.ItemListBean> EvaluateFinishAdapter;
    boolean IsClicked = false;
    /**
     * Shops whose package list is expanded, tracked per shop.
     */
    private final Set<memberListResultBean.RecordsBean> expandedShops = Collections.newSetFromMap(new IdentityHashMap<memberListResultBean.RecordsBean, Boolean>());
    /**
     * Scratch list that every collapsed row reuses to hold its first two packages; it is cleared
     * before each use.
     */
    List<memberListResultBean.RecordsBean.ItemListBean> songItemList = new ArrayList<>();
    CommonAdapter<String> EvaluateFinishlabelAdapter;
    /**
     * Package count of the row bound last, read by the package adapter to decide whether the arrow
     * shows.
     */
    int itemCount = 0;
    /**
     * Arrow direction read by the package adapter: true shows the up image, false the down image.
     */
    boolean IsUpOrDown = false;
    private memberListResultBean memberListBean;
    private int activityId = 0;

    /**
     * Packs the arguments that initData reads back: type and activityId as ints, and the card
     * entity as a Serializable under GetCarResultBean.
     */
    public static JoinSellerDelegate newInstance(int type, FirstIndexDataResultBean.CardListEntity cardListentity, int activityId) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("activityId", activityId);
        bundle.putSerializable("GetCarResultBean", cardListentity);
        JoinSellerDelegate fragment = new JoinSellerDelegate();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected Object setLayout() {
        return R.layout.all_join_delegate;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData(Bundle arguments) {
        // Missing arguments fall back to -1.
        type = arguments.getInt("type", -1);
        activityId = arguments.getInt("activityId", -1);
        // initView runs before the request, so mAdapter is set by the time onSuccess clears or
        // fills it.
        initView();
        bean = (FirstIndexDataResultBean.CardListEntity) arguments.getSerializable("GetCarResultBean");

        // The card entity must be present, because its activityId is the one used for this request
        // and every later one.
        getJoinMemberList("distance", bean.getActivityId());

    }

    /**
     * 参与商家
     */
    private void getJoinMemberList(String rank, int activityId) {
        // TreeMap iterates keys in sorted order, and the same map builds both the request body and
        // the sign, so both see identical content.
        TreeMap<String, Object> map = new TreeMap<>();

        map.put("current", currentPage);
        map.put("size", 20);
        // Coordinates are added as strings only when a location is known; otherwise the request
        // carries just the paging keys.
        Location mLocation = LocationUtils.getInstance(getContext()).showLocation();
        if (mLocation != null) {
            map.put("latitude", String.valueOf(mLocation.getLatitude()));
            map.put("longitude", String.valueOf(mLocation.getLongitude()));
        }
        //生成请求体与签名sign
        RequestBody body = StarHttp.getRequestBody(map);
        String sign = StarHttp.getSign(map);
        // The response passes through the dialog and result transformers before it reaches the
        // observer, whose callbacks update the list.
        StarHttp.getService()
                .joinMemberList(activityId, sign, body)
                .compose(new DialogTransformer(getContext()).transformer())
                .compose(ResultTransformer.transformer(0))
                .subscribe(new BaseObserver<memberListResultBean>(_mActivity) {
                    // Runs for the first page and for load-more alike; the value of currentPage
                    // when the response arrives decides which path is taken.
                    @Override
                    protected void onSuccess(memberListResultBean resultBean) {
                        //视图状态设置
                        if (mLoadingLayout == null) {
                            // When the binding has been cleared, the layout is looked up again
                            // from the activity, or the result is dropped if the fragment is no
                            // longer attached.
                            if (getActivity() == null) {
                                return;
                            }
                            mLoadingLayout = getActivity().findViewById(R.id.loadingLayout);
                        }
                        // The background is reset first; the branches below set white for an empty
                        // result or the content colour when there are rows.
                        mLoadingLayout.setBackgroundColor(0);

                        // Page 1 replaces the list. An empty first page shows the empty layout,
                        // with the animated image and a fixed message, instead of rows.
                        if (currentPage == 1) {
                            mAdapter.clear();
                            if (resultBean.getRecords().size() == 0) {
                                mLoadingLayout.setBackgroundColor(getResources().getColor(R.color.white));
                                mLoadingLayout.setEmpty(R.layout._loading_rocket_layout_loading);
                                final ImageView gifImage = getView().findViewById(R.id.iv_gif);
                                if (getContext() != null) {
                                    Glide.with(getContext())
                                            .load(R.drawable.empty_search)
                                            .into(gifImage);
                                }
                                final TextView ContentNull = getView().findViewById(R.id.content_null);
                                ContentNull.setText("\u6682\u65e0\u6570\u636e\u8bb0\u5f55");
                                mLoadingLayout.showEmpty();
                            } else {
                                mLoadingLayout.setBackgroundColor(getResources().getColor(R.color.apply_car));
                                mAdapter.addAll(resultBean.getRecords());
                                // mTotal is the server's total record count, which the row adapter
                                // reads to place the trailing blank.
                                mTotal = resultBean.getTotal();
                                songItemBean = resultBean.getRecords();
                                mLoadingLayout.showContent();
                            }
                            // Clears any no-more-data state and ends the refresh animation.
                            mRefreshLayout.resetNoMoreData();//设置是否可以上拉加载
                            mRefreshLayout.finishRefresh();//结束刷新
                        } else {
                            // Later pages append to the existing rows and end the load-more
                            // animation.
                            mAdapter.addAll(resultBean.getRecords());
                            mTotal = resultBean.getTotal();
                            songItemBean = resultBean.getRecords();
                            mRefreshLayout.finishLoadmore();
                        }
                        // Once currentPage reaches the server's page count, load-more is turned
                        // off. For example, pages 3 with currentPage 3 stops here, while
                        // currentPage 2 keeps load-more on.
                        if (resultBean.getPages() <= currentPage) {
                            mRefreshLayout.setEnableLoadmoreWhenContentNotFull(false);
                            mRefreshLayout.finishLoadmore();
                            mRefreshLayout.setEnableLoadmore(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed load-more steps the page back so the next attempt asks for it again.
                        if (currentPage > 1) {
                            currentPage--;
                            mRefreshLayout.finishLoadmore();
                        }
                    }

                });
    }

    @Override
    protected void titleLeft() {

    }

    @Override
    protected void titleRight() {

    }

    @Override
    protected void init() {
        Fresco.initialize(getContext());
        // Pull-to-refresh is switched off, so of the two gestures only load-more triggers
        // requests.
        mRefreshLayout.setEnableRefresh(false);
        initSmartRefreshLayout();
    }

    private void initSmartRefreshLayout() {
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Advances the page before requesting; onError steps it back if that page fails.
                currentPage++;
                getJoinMemberList("distance", bean.getActivityId());
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Starts over at page 1 so that onSuccess takes the replace path.
                currentPage = 1;
                getJoinMemberList("distance", bean.getActivityId());
            }
        });
    }

    /**
     * Must run after view binding, since it configures the bound RecyclerView and LoadingLayout.
     */
    private void initView() {
        setSwipeBackEnable(false);
        mLoadingLayout.setEmptyImage(R.drawable.null_fee);
        mAdapter = createMenuAdapter();
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Builds a fresh adapter for one row's industry labels and puts each label string into
     * item_shop.
     */
    final CommonAdapter<String> EvaluateFinishlabelAdapter() {
        CommonAdapter<String> EvaluateFinishlabelAdapter = new CommonAdapter<String>(_mActivity, R.layout.item_allsellerl) {
            @Override
            protected void convert(ViewHolder viewHolder, String item, int position) {
                viewHolder.setText(R.id.item_shop, item);
            }
        };
        return EvaluateFinishlabelAdapter;
    }

    /**
     * Builds a fresh adapter for one row's packages. Only the first package row can show the
     * arrow, and only when the shop has more than two packages.
     */
    final CommonAdapter<memberListResultBean.RecordsBean.ItemListBean> EvaluateFinishAdapter() {
        CommonAdapter<memberListResultBean.RecordsBean.ItemListBean> EvaluateFinishAdapter = new CommonAdapter<memberListResultBean.RecordsBean.ItemListBean>(_mActivity, R.layout.item_activity) {
            @Override
            protected void convert(ViewHolder viewHolder, final memberListResultBean.RecordsBean.ItemListBean item, final int position) {
                // The arrow image follows IsUpOrDown as it stands when the package row is bound.
                if (IsUpOrDown) {
                    viewHolder.setImage(R.id.image, R.drawable.up);
                } else {
                    viewHolder.setImage(R.id.image, R.drawable.down);
                }
                // Example: with itemCount 5 the arrow shows on position 0, with itemCount 2 it is
                // hidden, and it is always hidden on positions after 0.
                if (position == 0) {
                    if (itemCount > 2) {
                        viewHolder.setVisible(R.id.image, true);
                    } else {
                        viewHolder.setVisible(R.id.image, false);
                    }

                } else {
                    viewHolder.setVisible(R.id.image, false);
                }
                viewHolder.setText(R.id.favourable_message, item.getName());
            }
        };
        return EvaluateFinishAdapter;
    }


    FirstIndexDataResultBean.CardListEntity bean;
    /**
     * Five star views, filled by index i - 1 as i runs from 1 to 5.
     */
    int[] starIDs = new int[]{R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5};
    int mTotal = 0;

    //列表适配器
    private CommonAdapter<memberListResultBean.RecordsBean> createMenuAdapter() {
        // Binds one shop row. This runs on every bind and rebind, so the nested adapters and click
        // listeners are rebuilt each time.
        return new CommonAdapter<memberListResultBean.RecordsBean>(getActivity(), R.layout.item_menu_apply) {
            @Override
            protected void convert(ViewHolder viewHolder, final memberListResultBean.RecordsBean item, final int position) {
                // With more than 20 records in total, only the row whose position equals mTotal -
                // 1 shows the trailing blank. At 20 or fewer, visibility is left as the layout or
                // a recycled row set it.
                if (mTotal > 20) {
                    if (mTotal - 1 == position) {
                        viewHolder.setVisible(R.id.last_blank, true);
                    } else {
                        viewHolder.setVisible(R.id.last_blank, false);
                    }
                }

                viewHolder.setImage(R.id.image, item.getMemberLogo());
                // A null name falls back to a fixed prefix followed by the row position; position
                // 3, for example, appends 3.
                if (item.getMemberName() != null) {
                    viewHolder.setText(R.id.shop_name, item.getMemberName());
                } else {
                    viewHolder.setText(R.id.shop_name, "\u5546\u5bb6" + String.valueOf(position));
                }
                // Stars fill up to the floored score: 3.7 floors to 3, which lights stars 1 to 3
                // and dims 4 and 5. Scores of 6 or more skip the loop and leave the stars as they
                // were.
                double CommentScore = item.getCommentScore();
                CommentScore = Math.floor(CommentScore);
                if (item.getCommentScore() - 1 < starIDs.length) {
                    for (int i = 1; i < 6; i++) {
                        if (i <= (double) CommentScore) {
                            viewHolder.setBackgroundRes(starIDs[i - 1], R.drawable.evaluate_true);
                        } else {
                            viewHolder.setBackgroundRes(starIDs[i - 1], R.drawable.evaluate_false);
                        }
                    }
                }
                viewHolder.setText(R.id.sell_number, "\u5df2\u552e" + String.valueOf(item.getConsumeCount()));
                viewHolder.setText(R.id.style, item.getMemberIndustry());

                // The discount is shown times ten, chosen by the length of its decimal text. 0.8
                // (length 3) becomes 8 and 1.0 becomes 10; 0.85 (length 4) gives about 8.5, passed
                // to util.round with 2 places. Any other length leaves the text empty before the
                // suffix.
                String Old = "";
                if (String.valueOf(item.getMemberDiscount()).length() == 3) {
                    double d = item.getMemberDiscount() * 10;
                    Old = String.valueOf((int) d);
                } else if (String.valueOf(item.getMemberDiscount()).length() == 4) {
                    double d = item.getMemberDiscount() * 10;
                    Old = String.valueOf(util.round(d, 2));
                }
                viewHolder.setText(R.id.discount, String.format("%s\u6298", Old));
                viewHolder.setText(R.id.distance, item.getDistance());
                // Labels go into a four-column grid, because the MyGridLayoutManager set second
                // replaces the linear manager set just before it. Without labels the nested
                // adapter is removed, so a recycled row shows none.
                if (item.getIndustryLabelNameList() != null) {
                    RecyclerView Label = (RecyclerView) viewHolder.getView(R.id.RecyclerView);
                    Label.setLayoutManager(new LinearLayoutManager(getActivity()));
                    EvaluateFinishlabelAdapter = EvaluateFinishlabelAdapter();
                    Label.setNestedScrollingEnabled(false);
                    Label.setLayoutManager(setMediaLayoutManager());
                    EvaluateFinishlabelAdapter.addAll(item.getIndustryLabelNameList());
                    Label.setAdapter(EvaluateFinishlabelAdapter);
                } else {
                    ((RecyclerView) viewHolder.getView(R.id.RecyclerView)).setAdapter(null);
                }
                if (item.getItemList() != null) {
                    // itemCount holds the package count of the row being bound.
                    itemCount = item.getItemList().size();
                } else {
                    itemCount = 0;
                }

                //套餐
                RecyclerView Evaluate = (RecyclerView) viewHolder.getView(R.id.mediaRecyclerView);
                // The package list gets a new adapter on every bind, filled below according to the
                // shop's expand state.
                Evaluate.setLayoutManager(new LinearLayoutManager(getActivity()));
                EvaluateFinishAdapter = EvaluateFinishAdapter();
                Evaluate.setNestedScrollingEnabled(false);

                // An expanded shop shows every package with the up arrow. A collapsed shop with
                // more than two packages shows only the first two with the down arrow, and a shop
                // with two or fewer shows all of them with the up arrow. A null package list
                // leaves the adapter empty.
                if (item.getItemList() != null) {
                    //这里点击切换数据源和图标
                    if (expandedShops.contains(item)) {
                        IsUpOrDown = true;
                        EvaluateFinishAdapter.addAll(item.getItemList());
                    } else {
                        if (item.getItemList().size() > 2) {
                            IsUpOrDown = false;
                            // songItemList is shared across rows, so it is cleared before this
                            // shop's first two packages are copied in.
                            songItemList.clear();
                            for (int i = 0; i < 2; i++) {
                                songItemList.add(item.getItemList().get(i));
                            }
                            EvaluateFinishAdapter.addAll(songItemList);
                        } else {
                            IsUpOrDown = true;
                            EvaluateFinishAdapter.addAll(item.getItemList());
                        }
                    }
                }

                Evaluate.setAdapter(EvaluateFinishAdapter);
                EvaluateFinishAdapter.setOnItemClickListener(new OnItemClickListener<memberListResultBean.RecordsBean.ItemListBean>() {
                    @Override
                    public void onItemClick(ViewHolder vh, int p, memberListResultBean.RecordsBean.ItemListBean clickedItem) {
                        // Only shops with more than two packages toggle; this shop's expand state
                        // flips and only this row is rebound.
                        if (item.getItemList().size() > 2) {
                            // expandedShops compares by object identity, so a record counts as
                            // expanded only while that same instance stays in the list.
                            if (expandedShops.contains(item)) {
                                expandedShops.remove(item);
                            } else {
                                expandedShops.add(item);
                            }
                            // Rebinding this row through convert rebuilds its package adapter with
                            // the new state.
                            mAdapter.notifyItemChanged(position);
                        }
                    }
                });
                // Tapping the row opens LoadingDelegate through the parent fragment and then saves
                // the shop. The parent must be an ApplyPlanetCarDelegate for the cast to succeed.
                viewHolder.setOnClickListener(R.id.rl_bg, v -> {
                    ((ApplyPlanetCarDelegate) getParentFragment()).start(LoadingDelegate.newInstance(bean.getActivityId()));

                    // Copies this record field by field into the type that LocalDataManager
                    // stores. Each package keeps five fields, and a null package list becomes an
                    // empty one.
                    FirstmemberListResultBean.RecordsEntity records = new FirstmemberListResultBean.RecordsEntity();
                    records.setBusId(item.getBusId());
                    records.setCalcDistance(item.getCalcDistance());
                    records.setCommentScore(item.getCommentScore());
                    records.setConsumeCount(item.getConsumeCount());
                    records.setDistance(item.getDistance());
                    records.setIndustryLabelNameList(item.getIndustryLabelNameList());
                    List<FirstmemberListResultBean.RecordsEntity.ItemListEntity> ItemList = new ArrayList<>();
                    for (int j = 0; item.getItemList() != null && j < item.getItemList().size(); j++) {
                        FirstmemberListResultBean.RecordsEntity.ItemListEntity ItemListS = new FirstmemberListResultBean.RecordsEntity.ItemListEntity();
                        ItemListS.setActivityName(item.getItemList().get(j).getActivityName());
                        ItemListS.setImage(item.getItemList().get(j).getImage());
                        ItemListS.setName(item.getItemList().get(j).getName());
                        ItemListS.setRetailPrice(item.getItemList().get(j).getRetailPrice());
                        ItemListS.setSettlementPrice(item.getItemList().get(j).getSettlementPrice());
                        ItemList.add(ItemListS);
                    }
                    records.setItemList(ItemList);
                    records.setMemberAveragePrice(item.getMemberAveragePrice());
                    records.setMemberDiscount(item.getMemberDiscount());
                    records.setMemberId(item.getMemberId());
                    records.setMemberIndustry(item.getMemberIndustry());
                    records.setMemberIsRecommend(item.isMemberIsRecommend());
                    records.setMemberLogo(item.getMemberLogo());
                    records.setMemberName(item.getMemberName());
                    records.setTakeOutFood(item.isTakeOutFood());
                    LocalDataManager.getInstance().saveRecordsBean(records);
                });
            }
        };
    }

    /**
     * Four-column grid manager used for each row's label list.
     */
    public RecyclerView.LayoutManager setMediaLayoutManager() {
        RecyclerView.LayoutManager layoutManager = new MyGridLayoutManager(getContext(), 4);
        return layoutManager;
    }
}
