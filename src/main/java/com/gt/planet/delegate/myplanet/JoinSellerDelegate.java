/*
 * Lists the member records that joinMemberList returns for one activity id, a page of 20 at a
 * time: initData builds the list adapter first and then requests page 1, and each load-more raises
 * currentPage and requests the next page. The response observer replaces the list on page 1,
 * showing an empty view when there are no records, and appends on later pages. Each row holds a
 * nested label list and a nested item list that shows two items until the row is expanded. The row
 * binder and the nested item adapter share itemCount, IsUpOrDown and expandedRows, so those values
 * reflect the row bound last.
 */
package com.gt.planet.delegate.myplanet;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.common.network_lib.network.rxjava.observable.DialogTransformer;
import com.common.network_lib.network.rxjava.observable.ResultTransformer;
import com.common.network_lib.network.rxjava.observer.BaseObserver;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gt.planet.R;
import com.gt.planet.activity.otheractivity.LoginActivity;
import com.gt.planet.bean.StarPassBean;
import com.gt.planet.bean.result.AllShopResultBean;
import com.gt.planet.bean.result.FirstmemberListResultBean;
import com.gt.planet.bean.result.memberListResultBean;
import com.gt.planet.bean.rxbus.SocketRxBusBean;
import com.gt.planet.net.StarHttp;
import com.gt.planet.othercontrol.picture.MyGridLayoutManager;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.LocationUtils;
import com.gt.planet.utils.RxBus;
import com.gt.planet.utils.util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.view.LoadingLayout;
import cydezo.com.paperplane.view.list.adapter.CommonAdapter;
import cydezo.com.paperplane.view.list.adapter.OnItemClickListener;
import cydezo.com.paperplane.view.list.adapter.ViewHolder;
import cydezo.com.paperplane.view.viewPage.CommonViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.RequestBody;

public class JoinSellerDelegate extends PlaneDelegate {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.loadingLayout)
    LoadingLayout mLoadingLayout;

    private CommonAdapter<AllShopResultBean> mMenuAdapter;
    private CommonViewPagerAdapter<StarPassBean> mViewPagerAdapter;

    private memberListResultBean memberListBean;

    /**
     * Reassigned to a new adapter each time a row binds, so it only refers to the item list of the
     * most recently bound row.
     */
    CommonAdapter<memberListResultBean.RecordsBean.ItemListBean> EvaluateFinishAdapter;

    /**
     * Like EvaluateFinishAdapter, replaced by a new label adapter on every row bind that has
     * labels.
     */
    CommonAdapter<String> EvaluateFinishlabelAdapter;

    /**
     * Read from the "type" argument, and -1 when that argument is absent.
     */
    private int type;

    StarPassBean mBean;

    /**
     * One-based page number sent as "current": set to 1 by refresh, raised before each load-more
     * and lowered again when a load-more fails.
     */
    private int currentPage = 1;

    String orderBy = "";
    int IndustryId = 0;


    CommonAdapter<memberListResultBean.RecordsBean> mAdapter;

    ArrayList<Integer> itemsLabel = new ArrayList<>();

    /**
     * Replaced by the records of the latest page rather than gathering all pages.
     */
    List<memberListResultBean.RecordsBean> songItemBean = new ArrayList<>();

    boolean IsClicked = false;
    /**
     * Records whose full item list is shown; contains and remove rely on the record's equals, and
     * entries stay here while the fragment lives.
     */
    private final List<memberListResultBean.RecordsBean> expandedRows = new ArrayList<>();
    /**
     * Scratch list that holds the first two items of a collapsed row; it is cleared and refilled
     * on each such bind.
     */
    List<memberListResultBean.RecordsBean.ItemListBean> songItemList = new ArrayList<>();

    /**
     * Item count of the row bound last, which the item adapter reads to decide whether its first
     * item shows the arrow.
     */
    int itemCount = 0;

    /**
     * Arrow direction for the item adapter: true draws the up image, false the down image; set
     * during each row bind.
     */
    boolean IsUpOrDown = false;
    private int activityId = 0;

    /**
     * Packs the arguments under the keys that initData reads back; the StarPassBean goes under
     * "GetCarResultBean".
     */
    public static JoinSellerDelegate newInstance(int type, StarPassBean mBean, int activityId) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("activityId", activityId);
        bundle.putSerializable("GetCarResultBean", mBean);
        JoinSellerDelegate fragment = new JoinSellerDelegate();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected Object setLayout() {
        return R.layout.all_join_delegate;
    }

    /**
     * initView must come before the first request, because onSuccess clears and fills mAdapter.
     * The activity id sent to the server is taken from mBean, not from the "activityId" argument.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void initData(Bundle arguments) {
        type = arguments.getInt("type", -1);
        activityId = arguments.getInt("activityId", -1);
        initView();
        mBean = (StarPassBean) arguments.getSerializable("GetCarResultBean");

        getJoinMemberList("distance",(int)mBean.getActivityId());
    }

    /**
     * Total record count from the last response; the row binder compares positions with it to show
     * the trailing blank.
     */
    int mTotal = 0;
    /**
     * The five star views of a row, in order, indexed 0 to 4 by the star loop.
     */
    int[] starIDs = {
            R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5
    };

    /**
     * Fresco is initialized here so drawee views can take controllers when rows bind;
     * pull-to-refresh is switched off, leaving load-more as the paging gesture.
     */
    @Override
    protected void init() {
        Fresco.initialize(getContext());
        mRefreshLayout.setEnableRefresh(false);
        initSmartRefreshLayout();
    }


    /**
     * The first argument is not put into the request; the page, size 20 and the optional
     * coordinates are all that is sent besides the path id.
     */
    private void getJoinMemberList(String distance,int activityId) {
        TreeMap treeMap = new TreeMap();
        treeMap.put("current", currentPage);
        treeMap.put("size", 20);

        // Without a location fix the coordinates are left out and only paging fields are sent.
        Location location = LocationUtils.getInstance(getContext()).showLocation();
        if (location != null) {
            treeMap.put("latitude", String.valueOf(location.getLatitude()));
            treeMap.put("longitude", String.valueOf(location.getLongitude()));
        }
        // Body and sign are both built from the same map, so the signature covers exactly the
        // fields that are sent.
        RequestBody body = StarHttp.getRequestBody(treeMap);
        String sign = StarHttp.getSign(treeMap);
        // The dialog transformer shows a progress dialog around the call, and AutoDispose drops
        // the subscription at ON_DESTROY so a late reply does not reach a dead fragment.
        StarHttp.getService().joinMemberList(activityId, sign, body)
                .compose(new DialogTransformer(getContext()).transformer())
                .compose(ResultTransformer.transformer(0))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider
                        .from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<memberListResultBean>(_mActivity) {
                    @Override
                    protected void onSuccess(memberListResultBean bean) {
                        // The response can arrive after the view is gone; then nothing is touched.
                        if (getView() == null || mRefreshLayout == null) return;
                        // If the bound field has been cleared, the loading layout is looked up
                        // again in the hosting activity.
                        if (mLoadingLayout == null) {
                            if (getActivity() == null) return;
                            mLoadingLayout = getActivity().findViewById(R.id.loadingLayout);
                        }
                        mLoadingLayout.setBackgroundColor(Color.TRANSPARENT);
                        // Page 1 replaces the list; later pages append to what is already shown.
                        if (currentPage == 1) {
                            mAdapter.clear();
                            // Empty first page: the loading layout turns white and shows the empty
                            // view with a 154 by 130 pixel image and a no-data message.
                            if (bean.getRecords().size() == 0) {
                                mLoadingLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
                                mLoadingLayout.setEmpty(R.layout._loading_rocket_layout_loading);
                                ImageView iv_gif = getView().findViewById(R.id.iv_gif);
                                if (getContext() != null) {
                                    Glide.with(getContext()).load(R.drawable.empty_search).into(iv_gif);
                                }
                                ViewGroup.LayoutParams linearParams = iv_gif.getLayoutParams();
                                linearParams.width = 154;
                                linearParams.height = 130;
                                iv_gif.setLayoutParams(linearParams);
                                ((TextView) getView().findViewById(R.id.content_null)).setText("暂无数据记录");
                                mLoadingLayout.showEmpty();
                            } else {
                                mLoadingLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.apply_car));
                                mAdapter.addAll(bean.getRecords());
                                mTotal = bean.getTotal();
                                songItemBean = bean.getRecords();
                                if (mLoadingLayout != null) {
                                    mLoadingLayout.showContent();
                                }
                            }
                            // A fresh first page re-enables load-more in case an earlier page had
                            // marked the end of data.
                            mRefreshLayout.resetNoMoreData();
                            mRefreshLayout.finishRefresh();
                        } else {
                            mAdapter.addAll(bean.getRecords());
                            mTotal = bean.getTotal();
                            songItemBean = bean.getRecords();
                            mRefreshLayout.finishLoadmore();
                        }
                        //没有更多的页数
                        if (bean.getPages() <= currentPage) {
                            mRefreshLayout.finishLoadmoreWithNoMoreData();
                        }
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        // A failed load-more undoes its page increment so the next attempt asks
                        // for the same page; a failed first page leaves the counter at 1.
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
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page number goes up before the request, and onFailure lowers it again if the
                // request fails.
                currentPage += 1;
                getJoinMemberList("distance",(int)mBean.getActivityId());
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, which makes onSuccess clear the list before adding.
                currentPage = 1;
                getJoinMemberList("distance",(int)mBean.getActivityId());
            }
        });
    }

    @Override
    protected void titleLeft() {

    }

    @Override
    protected void titleRight() {

    }


    /**
     * Builds the main adapter and attaches it with a vertical linear layout; mLoadingLayout must
     * already be bound, as it is dereferenced here.
     */
    private void initView() {
        setSwipeBackEnable(false);
        mLoadingLayout.setEmptyImage(R.drawable.null_fee);

        mAdapter = createMenuAdapter();
        mRecyclerView.setNestedScrollingEnabled(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Label adapter: each string is written into item_shop of one cell.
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
     * Item adapter: only the first item can show the arrow, and only when the bound row has more
     * than two items, e.g. itemCount 5 shows it, 2 hides it. It reads itemCount and IsUpOrDown
     * when its cells bind, not when it is created.
     */
    final CommonAdapter<memberListResultBean.RecordsBean.ItemListBean> EvaluateFinishAdapter() {
        return new CommonAdapter<memberListResultBean.RecordsBean.ItemListBean>(_mActivity, R.layout.item_activity) {
            @Override
            protected void convert(ViewHolder holder, memberListResultBean.RecordsBean.ItemListBean item, int position) {
                if (IsUpOrDown) {
                    holder.setImage(R.id.image, R.drawable.up);
                } else {
                    holder.setImage(R.id.image, R.drawable.down);
                }
                if (position == 0) {
                    holder.setVisible(R.id.image, itemCount > 2 ? true : false);
                } else {
                    holder.setVisible(R.id.image, false);
                }
                holder.setText(R.id.favourable_message, item.getName());
            }
        };
    }


    private CommonAdapter<memberListResultBean.RecordsBean> createMenuAdapter() {
        return new CommonAdapter<memberListResultBean.RecordsBean>(getActivity(), R.layout.item_menu_apply) {
            @Override
            protected void convert(ViewHolder holder, memberListResultBean.RecordsBean bean, int position) {
                // With more than 20 records the row at position mTotal - 1 shows last_blank, e.g.
                // mTotal 45 shows it at position 44 only; with 20 or fewer the view is left as it
                // is.
                if (mTotal <= 20) {

                } else {
                    if (mTotal - 1 == position) {
                        holder.setVisible(R.id.last_blank, true);
                    } else {
                        holder.setVisible(R.id.last_blank, false);
                    }
                }
                // A new hierarchy with a corner radius of 20 is built on every bind and set on the
                // logo view.
                RoundingParams mRoundingParams = new RoundingParams();
                mRoundingParams.setCornersRadius(20);
                GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(getResources());
                GenericDraweeHierarchy mGenericDraweeHierarchy = builder.build();
                mGenericDraweeHierarchy.setRoundingParams(mRoundingParams);
                SimpleDraweeView mImage = holder.getView(R.id.image);
                mImage.setHierarchy(mGenericDraweeHierarchy);
                // A record without a logo passes a null uri to the controller.
                Uri uri = null;
                if (bean.getMemberLogo() != null) {
                    uri = Uri.parse(bean.getMemberLogo());
                }
                DraweeController mDraweeController = Fresco.newDraweeControllerBuilder()
                        .setUri(uri)
                        .setAutoPlayAnimations(true)
                        .build();
                mImage.setController(mDraweeController);

                if (bean.getMemberName() != null) {
                    holder.setText(R.id.shop_name, bean.getMemberName());
                } else {
                    // Fallback name built from the position, e.g. position 3 gives "商家3".
                    holder.setText(R.id.shop_name, "商家" + position);
                }
                // Stars are lit up to the score rounded up: 3.2 becomes 4, so stars 1 to 4 get
                // evaluate_true and star 5 evaluate_false. A score of 6 or more leaves all star
                // backgrounds unchanged.
                double roundedScore = Math.ceil(bean.getCommentScore());
                if (bean.getCommentScore() - 1 >= starIDs.length) {

                } else {
                    for (int i = 1; i < 6; i++) {
                        if (i <= roundedScore) {
                            holder.setBackgroundRes(starIDs[i - 1], R.drawable.evaluate_true);
                        } else {
                            holder.setBackgroundRes(starIDs[i - 1], R.drawable.evaluate_false);
                        }
                    }
                }
                holder.setText(R.id.sell_number, "已售" + String.valueOf(bean.getConsumeCount()));
                holder.setText(R.id.style, bean.getMemberIndustry());

                String discount = "";
                // The discount is chosen by the length of its decimal text: 0.8 has length 3 and
                // shows "8折", 0.85 has length 4 and shows util.round(8.5, 2); any other length,
                // such as 0.855, leaves discount empty and shows only "折".
                if (String.valueOf(bean.getMemberDiscount()).length() == 3) {
                    discount = String.valueOf((int) (bean.getMemberDiscount() * 10d));
                } else if (String.valueOf(bean.getMemberDiscount()).length() == 4) {
                    discount = String.valueOf(util.round(bean.getMemberDiscount() * 10d, 2));
                }
                holder.setText(R.id.discount, String.format("%s折", discount));

                holder.setText(R.id.distance, bean.getDistance());
                // itemCount is set from each row's own item list, whether or not it has labels.
                if (bean.getIndustryLabelNameList() != null) {
                    RecyclerView locationRecyclerView = holder.getView(R.id.RecyclerView);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                    layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                    locationRecyclerView.setLayoutManager(layoutManager);
                    // A fresh label adapter is created per bound row, and a row with no labels has
                    // its adapter removed so recycled views do not keep old labels.
                    EvaluateFinishlabelAdapter = EvaluateFinishlabelAdapter();
                    locationRecyclerView.setNestedScrollingEnabled(false);
                    EvaluateFinishlabelAdapter.addAll(bean.getIndustryLabelNameList());
                    locationRecyclerView.setAdapter(EvaluateFinishlabelAdapter);
                } else {
                    ((RecyclerView) holder.getView(R.id.RecyclerView)).setAdapter(null);
                }
                if (bean.getItemList() != null) {
                    itemCount = bean.getItemList().size();
                } else {
                    itemCount = 0;
                }

                RecyclerView mediaRecyclerView = holder.getView(R.id.mediaRecyclerView);
                mediaRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                // A fresh item adapter per row; its contents depend on whether the row is in
                // expandedRows.
                EvaluateFinishAdapter = EvaluateFinishAdapter();
                mediaRecyclerView.setNestedScrollingEnabled(false);
                // 收起时只显示前两项
                if (bean.getItemList() != null) {
                    // A row the user has expanded shows all of its items.
                    if (expandedRows.contains(bean)) {
                        IsUpOrDown = true;
                        EvaluateFinishAdapter.addAll(bean.getItemList());
                    } else {
                        // Collapsed with more than two items: e.g. 5 items show items 0 and 1 with
                        // the down arrow; two or fewer show all with the up arrow.
                        if (bean.getItemList().size() > 2) {
                            IsUpOrDown = false;
                            songItemList.clear();
                            for (int i = 0; i < 2; i++) {
                                songItemList.add(bean.getItemList().get(i));
                            }
                            EvaluateFinishAdapter.addAll(songItemList);
                        } else {
                            IsUpOrDown = true;
                            EvaluateFinishAdapter.addAll(bean.getItemList());
                        }
                    }
                }

                mediaRecyclerView.setAdapter(EvaluateFinishAdapter);
                // A tap on any item of a row with more than two items toggles the row: remove
                // returns true when it was expanded, otherwise the row is added.
                EvaluateFinishAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(ViewHolder holder, int p, Object item) {
                        if (bean.getItemList().size() > 2) {

                            if (expandedRows.remove(bean)) {
                                IsClicked = false;
                            } else {
                                expandedRows.add(bean);
                                IsClicked = true;
                            }

                            // Rebinds only this row, using the position captured when it was
                            // bound, so its new expanded state takes effect there.
                            mAdapter.notifyItemChanged(position);
                        }
                    }
                });

                // Logged in: posts a SocketRxBusBean carrying 55555 and the member id on RxBus,
                // then returns. Logged out: opens LoginActivity with type 2 and an empty url, slid
                // in from the bottom, and goes on to save the record.
                holder.setOnClickListener(R.id.rl_bg, v -> {
                    if (LocalDataManager.getInstance().isLogin()) {
                        RxBus.get().post(new SocketRxBusBean(55555, bean.getMemberId()));
                        return;
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), LoginActivity.class);
                        intent.putExtra("type", 2);
                        intent.putExtra("url", "");
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.activity_stay);
                    }
                    if (bean != null) {
                        // Copies the record field by field into a RecordsEntity, mapping each item
                        // into a new ItemListEntity; a null item list becomes an empty one, and
                        // the result is stored through LocalDataManager.
                        FirstmemberListResultBean.RecordsEntity mRecordsEntity = new FirstmemberListResultBean.RecordsEntity();
                        mRecordsEntity.setBusId(bean.getBusId());
                        mRecordsEntity.setCalcDistance(bean.getCalcDistance());
                        mRecordsEntity.setCommentScore(bean.getCommentScore());
                        mRecordsEntity.setConsumeCount(bean.getConsumeCount());
                        mRecordsEntity.setDistance(bean.getDistance());
                        mRecordsEntity.setIndustryLabelNameList(bean.getIndustryLabelNameList());
                        List<FirstmemberListResultBean.RecordsEntity.ItemListEntity> mItemList = new ArrayList<>();
                        if (bean.getItemList() != null) {
                            for (int i = 0; i < bean.getItemList().size(); i++) {
                                FirstmemberListResultBean.RecordsEntity.ItemListEntity mItemListEntity = new FirstmemberListResultBean.RecordsEntity.ItemListEntity();
                                mItemListEntity.setActivityName(bean.getItemList().get(i).getActivityName());
                                mItemListEntity.setImage(bean.getItemList().get(i).getImage());
                                mItemListEntity.setName(bean.getItemList().get(i).getName());
                                mItemListEntity.setRetailPrice(bean.getItemList().get(i).getRetailPrice());
                                mItemListEntity.setSettlementPrice(bean.getItemList().get(i).getSettlementPrice());
                                mItemList.add(mItemListEntity);
                            }
                        }
                        mRecordsEntity.setItemList(mItemList);
                        mRecordsEntity.setMemberAveragePrice(bean.getMemberAveragePrice());
                        mRecordsEntity.setMemberDiscount(bean.getMemberDiscount());
                        mRecordsEntity.setMemberId(bean.getMemberId());
                        mRecordsEntity.setMemberIndustry(bean.getMemberIndustry());
                        mRecordsEntity.setMemberIsRecommend(bean.isMemberIsRecommend());
                        mRecordsEntity.setMemberLogo(bean.getMemberLogo());
                        mRecordsEntity.setMemberName(bean.getMemberName());
                        mRecordsEntity.setTakeOutFood(bean.isTakeOutFood());
                        LocalDataManager.getInstance().saveRecordsBean(mRecordsEntity);
                    }
                });
            }
        };
    }

    /**
     * Four-column grid layout manager.
     */
    public RecyclerView.LayoutManager setMediaLayoutManager() {
        return new MyGridLayoutManager(getContext(), 4);
    }
}
