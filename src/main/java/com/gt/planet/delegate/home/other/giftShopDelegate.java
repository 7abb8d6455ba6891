/*
 * Shows the signed-in member's gift packages as a paged, pull-to-refresh list and opens a detail
 * popup for any item in it. After a 200 ms delay initData calls getData, or opens WifiDelegate
 * when there is no network. Each getData response fills the outer adapter: page 1 replaces its
 * rows and later pages append or merge into them. Each outer row then builds its own inner
 * adapter: purchased records list their items, and unpurchased ones show a single price summary.
 * Tapping an item calls getDetail, which blurs the screen and shows the popup that initPopupCars
 * builds. currentPage, mTotal and popupCars are shared between these callbacks, and the order in
 * which they are written matters.
 */
package com.gt.planet.delegate.home.other;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.common.network_lib.network.rxjava.observable.DialogTransformer;
import com.common.network_lib.network.rxjava.observable.ResultTransformer;
import com.common.network_lib.network.rxjava.observer.BaseObserver;
import com.gt.planet.R;
import com.gt.planet.activity.otheractivity.ImagePagerActivity;
import com.gt.planet.activity.otheractivity.verificationActivity;
import com.gt.planet.bean.result.DiscountGoodsBean;
import com.gt.planet.bean.result.FirstmemberListResultBean;
import com.gt.planet.bean.result.MemberInfoResultBean;
import com.gt.planet.bean.result.getDetailResultBean;
import com.gt.planet.bean.rxbus.SocketRxBusBean;
import com.gt.planet.net.StarHttp;
import com.gt.planet.othercontrol.dialog.PopupWindows;
import com.gt.planet.othercontrol.other.BlurUtil;
import com.gt.planet.othercontrol.picture.MyGridLayoutManager;
import com.gt.planet.othercontrol.smart.CustomRefreshFooter;
import com.gt.planet.othercontrol.smart.CustomRefreshHeader;
import com.gt.planet.utils.CommonMethod;
import com.gt.planet.utils.GlideImageLoader;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.RxBus;
import com.gt.planet.utils.TimeUtils;
import com.gt.planet.utils.commonApiUtil;
import com.gt.planet.utils.util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.BarUtils;
import cydezo.com.paperplane.utils.commonutil.DoubleCalcUtils;
import cydezo.com.paperplane.utils.commonutil.ImageUtils;
import cydezo.com.paperplane.utils.commonutil.StringUtils;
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
 * Overrides the PlaneDelegate hooks setLayout, initData, init, titleLeft and titleRight, and its
 * fields are bound by ButterKnife from R.layout.delegate_gift_shop.
 */
public class giftShopDelegate extends PlaneDelegate {
    
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    
    /**
     * Switches the list area between the empty placeholder and the real content once page 1
     * arrives.
     */
    @BindView(R.id.loadingLayout)
    LoadingLayout mLoadingLayout;
    
    /**
     * Outer vertical list, with one row per gift record.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRcyMenu;
    /**
     * Outer adapter. Page 1 clears and refills it, and later pages either append rows or merge
     * items into its current last row.
     */
    private CommonAdapter<MemberInfoResultBean.GiftPageEntity.RecordsEntity> mAdapterServe;
    /**
     * One-based page number sent as "current". Load-more increments it before the request, and
     * onError rolls it back if that request fails.
     */
    private int currentPage = 1;
    /**
     * The page value that means "replace the list", used both by pull-to-refresh and by the RxBus
     * reload.
     */
    private final int INITIAL_PAGE = 1;
    /**
     * Reassigned every time a purchased outer row is bound, so it only points at the most recently
     * created inner item adapter.
     */
    private CommonAdapter<MemberInfoResultBean.GiftPageEntity.RecordsEntity.ItemListEntity> mSongGiftItem;
    /**
     * Likewise reassigned on every bind of an unpurchased row, and it holds just that row's single
     * summary entry.
     */
    private CommonAdapter<MemberInfoResultBean.GiftPageEntity.RecordsEntity.ActivityGiftVOEntity> mSongGiftItemNotBuy;
    /**
     * Holds only the RxBus subscription and is disposed in onDestroy. The network calls are tied
     * to the lifecycle through AutoDispose instead.
     */
    protected CompositeDisposable mDisposable;
    /**
     * Member record cached by LocalDataManager and loaded in initData. Its memberId is the path
     * argument of both requests, so it must be non-null before getData or getDetail runs.
     */
    MemberInfoResultBean bean;
    /**
     * Written with the server's total by getData, and overwritten with one record's item count by
     * the outer row binder just before that row's inner adapter is attached.
     */
    private int mTotal = 0;
    @BindView(R.id.title)
    RelativeLayout mTitle;
    private int itemNum = 0;
    /**
     * Non-null only while a detail popup exists. getDetail creates one only when this is null, and
     * both dismissal paths set it back to null.
     */
    private PopupWindows popupCars = null;
    /**
     * Full-screen view that carries the blurred screenshot behind the detail popup. It is shown
     * when details arrive and hidden again on dismissal.
     */
    @BindView(R.id.all_bg)
    TextView mAllBg;
    
    private boolean IsExit = false;
    /**
     * Root content view that scaleWindow animates.
     */
    @BindView(R.id.main_content)
    LinearLayout mMainContent;
    
    /**
     * Takes no arguments and attaches an empty Bundle, so the screen relies only on locally stored
     * member data.
     */
    public static giftShopDelegate newInstance() {
        Bundle args = new Bundle();
        giftShopDelegate fragment = new giftShopDelegate();
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override
    protected Object setLayout() {
        return R.layout.delegate_gift_shop;
    }
    
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Makes the status bar transparent. The title is then padded down by the status bar height
        // so its contents are not drawn underneath it.
        util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(), R.color.transparent), false);
        int height = BarUtils.getStatusBarHeight(getContext());
        mTitle.setPadding(0, height, 0, 0);
        // Must be read before the delayed getData below, because getData dereferences it for the
        // memberId.
        bean = LocalDataManager.getInstance().getMemberBean();
        if (ToastUtil.getInstance().isNetworkAvailable(getContext())) {
            // The 200 ms post runs on the main thread. The isAdded check skips the request if the
            // fragment was detached during that delay.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) {
                        getData();
                    }
                }
            }, 200);
        } else {
            // Offline path: nothing is loaded here. WifiDelegate is started for a result with
            // request code 1000 instead.
            cls = giftShopDelegate.class;
            startForResult(WifiDelegate.newInstance(), 1000);
        }
    }
    
    @Override
    protected void init() {
        setTitle("礼包特权");
        initSmartRefreshLayout();
        initRxbus();
        // Outer list stacks gift records vertically, and each row hosts its own inner
        // RecyclerView.
        mRcyMenu.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapterServe = createGiftPageAdapter();
        mRcyMenu.setAdapter(mAdapterServe);
    }
    
    @Override
    protected void titleLeft() {
        getActivity().onBackPressed();
    }
    
    /**
     * Builds a sorted TreeMap of parameters, with a page size of 20, and derives both the request
     * body and the sign from the same map. The result is unwrapped by ResultTransformer and
     * disposed automatically at ON_DESTROY, so no callback reaches a destroyed fragment.
     */
    private void getData() {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("loginToken", LocalDataManager.getInstance().getToken());
        params.put("current", currentPage);
        params.put("size", 20);
        RequestBody requestBody = StarHttp.getRequestBody(params);
        String sign = StarHttp.getSign(params);
        // memberId goes in the path, and the paging parameters go in the signed body.
        StarHttp.getService().getGiftInfo(bean.getMemberId(), sign, requestBody)
            .compose(ResultTransformer.<MemberInfoResultBean.GiftPageEntity>transformer(0))
            .as(AutoDispose.<MemberInfoResultBean.GiftPageEntity>autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe(new BaseObserver<MemberInfoResultBean.GiftPageEntity>(_mActivity) {
                @Override
                protected void onSuccess(MemberInfoResultBean.GiftPageEntity bean) {
                    List<MemberInfoResultBean.GiftPageEntity.RecordsEntity> giftRecords = new ArrayList<>();
                    // Page 1 replaces the list. giftRecords starts empty on every response and is
                    // only filled from this response's records.
                    if (currentPage == INITIAL_PAGE) {
                        //下拉刷新
                        mAdapterServe.clear();
                        // An empty first page swaps LoadingLayout to its empty layout, which is
                        // then customized with a placeholder image and text.
                        if (bean.getRecords().size() == 0) {
                            //如果没有购买任何礼包
                            mLoadingLayout.setEmpty(R.layout._loading_rocket_layout_loading);
                            // These lookups search the fragment's view, so they depend on the
                            // empty layout that setEmpty just installed being attached there.
                            ImageView avi = getView().findViewById(R.id.iv_gif);
                            if (getContext() != null) {
                                Glide.with(getContext()).load(R.drawable.null_packet).into(avi);
                            }
                            ViewGroup.LayoutParams layoutParams = avi.getLayoutParams();
                            // LayoutParams sizes are in raw pixels, so the placeholder is exactly
                            // 460 by 309 px regardless of screen density.
                            layoutParams.width = 460;
                            layoutParams.height = 309;
                            avi.setLayoutParams(layoutParams);
                            TextView textView = getView().findViewById(R.id.content_null);
                            textView.setText("暂无礼包记录");
                            mLoadingLayout.showEmpty();
                        } else {
                            // On page 1 mTotal briefly holds the server's total record count,
                            // until the first outer row is bound and overwrites it.
                            mTotal = bean.getTotal();
                            for (int i = 0; i < bean.getRecords().size(); i++) {
                                // Sums the inner item counts across all records on page 1.
                                itemNum += bean.getRecords().get(i).getItemList().size();
                            }
                            giftRecords = bean.getRecords();
                            mAdapterServe.addAll(giftRecords);
                            if (mLoadingLayout != null) {
                                mLoadingLayout.showContent();
                            }
                        }
                        // resetNoMoreData re-enables loading more after an earlier "no more data"
                        // state, and finishRefresh ends the header animation.
                        mRefreshLayout.resetNoMoreData();
                        mRefreshLayout.finishRefresh();
                    } else {
                        //上拉加载
                        //判断是否有重复的活动数据
                        for (int i = 0; i < bean.getRecords().size(); i++) {
                            // Records of one activity can continue on the next page, so a record
                            // whose activityId matches the adapter's current last row has its
                            // items appended to that row instead of becoming a new row. The last
                            // row only changes after the loop, so every matching record on the
                            // page merges. For example, if the last row is activity 7 with 3 items
                            // and the page starts with activity 7 holding 2 items, the row grows
                            // to 5 items and is redrawn with notifyItemChanged. This requires the
                            // adapter to already hold at least one row.
                            int lastIndex = mAdapterServe.getData().size() - 1;
                            if (bean.getRecords().get(i).getActivityGiftVO().getActivityId() == mAdapterServe.getData().get(lastIndex).getActivityGiftVO().getActivityId()) {
                                mAdapterServe.getData().get(lastIndex).getItemList().addAll(bean.getRecords().get(i).getItemList());
                                mAdapterServe.notifyItemChanged(lastIndex);
                            } else {
                                giftRecords.add(bean.getRecords().get(i));
                            }
                        }
                        // Records that did not merge are appended together after the loop, which
                        // keeps the server's order.
                        mTotal = bean.getTotal();
                        mAdapterServe.addAll(giftRecords);
                        mRefreshLayout.finishLoadmore();
                    }
                    // Reached the last page, for example pages = 3 while currentPage = 3. The
                    // footer is switched to the bottom_name text and further load-more stops. This
                    // also triggers on an empty first page that reports 0 pages.
                    if (bean.getPages() <= currentPage) {
                        mRefreshLayout.setEnableLoadmoreWhenContentNotFull(false);
                        mRefreshLayout.finishLoadmoreWithNoMoreData();
                        mRefreshLayout.setRefreshFooter(new CustomRefreshFooter(getActivity(), getResources().getString(R.string.bottom_name)));
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // BaseObserver's own error handling runs first.
                    super.onError(e);
                    // Only a failed load-more is rolled back. If page 3 fails, currentPage returns
                    // to 2, so the next pull requests page 3 again.
                    if (currentPage > INITIAL_PAGE) {
                        currentPage--;
                        mRefreshLayout.finishLoadmore();
                    }
                }
            });
    }
    
    /**
     * The subscription lives until onDestroy disposes mDisposable, and each event is handled
     * synchronously in accept.
     */
    public void initRxbus() {
        mDisposable = new CompositeDisposable();
        Disposable mdDisposable = RxBus.get().toObservable(SocketRxBusBean.class)
            .subscribe(new Consumer<SocketRxBusBean>() {
                @Override
                public void accept(@NonNull SocketRxBusBean bean) throws Exception {
                    // Type 66 reloads the list from page 1. Type 123 pops back to ShopDetailDelegate;
                    // that entry is removed too.
                    if (bean.getType() == 66) {
                        currentPage = INITIAL_PAGE;
                        getData();
                    } else if (bean.getType() == 123) {
                        getActivity().getSupportFragmentManager().popBackStackImmediate(ShopDetailDelegate.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    }
                }
            });
        mDisposable.add(mdDisposable);
    }
    
    @Override
    public void onDestroy() {
        // The null check covers a destroy that happens before init has created the
        // CompositeDisposable.
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable.clear();
        }
        super.onDestroy();
    }
    
    @Override
    public boolean onBackPressedSupport() {
        IsExit = true;
        return super.onBackPressedSupport();
    }
    
    /**
     * Summary adapter for an activity that has not been bought. Both bottom texts show the total
     * value, the current price and the number of privileges, each price formatted to two decimals,
     * so 99.5 becomes "99.50".
     */
    private CommonAdapter<MemberInfoResultBean.GiftPageEntity.RecordsEntity.ActivityGiftVOEntity> createSongGiftItemNotBuyAdapter() {
        return new CommonAdapter<MemberInfoResultBean.GiftPageEntity.RecordsEntity.ActivityGiftVOEntity>(_mActivity, R.layout.shop_item_songs) {
            @Override
            protected void convert(ViewHolder holder, MemberInfoResultBean.GiftPageEntity.RecordsEntity.ActivityGiftVOEntity bean, int position) {
                holder.setVisible(R.id.bottom_true, true);
                holder.setVisible(R.id.bottom_false, true);
                holder.setText(R.id.bottom_true, String.format("总价值%.2f元，现价%.2f元抢购%s份特权", bean.getTotalPrice(), bean.getPrice(), String.valueOf(bean.getNumber())));
                holder.setText(R.id.bottom_false, String.format("总价值%.2f元，现价%.2f元抢购%s份特权", bean.getTotalPrice(), bean.getPrice(), String.valueOf(bean.getNumber())));
                // This adapter is only filled with a single item, so position is 0 and
                // the even branch is the one that shows.
                if (position % 2 != 0) {
                    holder.setVisible(R.id.song_false_buy_true, false);
                    holder.setVisible(R.id.song_true_buy_true, false);
                    holder.setVisible(R.id.song_false_buy_false, true);
                    holder.setImage(R.id.song_false_buy_false, bean.getImage());
                } else {
                    holder.setVisible(R.id.song_true_buy_true, false);
                    holder.setVisible(R.id.song_false_buy_true, false);
                    holder.setVisible(R.id.song_true_buy_false, true);
                    holder.setImage(R.id.song_true_buy_false, bean.getImage());
                }
            }
        };
    }
    
    /**
     * Binds one gift record per outer row. The header button reads "查看特权" when the activity is
     * already bought and "去购买" otherwise, and tapping it opens FirstGiftPacketListDelegate for
     * that activityId. CommonMethod.isFastClick returns early so that rapid repeated taps do not
     * push the screen twice.
     */
    private CommonAdapter<MemberInfoResultBean.GiftPageEntity.RecordsEntity> createGiftPageAdapter() {
        return new CommonAdapter<MemberInfoResultBean.GiftPageEntity.RecordsEntity>(getActivity(), R.layout.gift_item_song) {
            @Override
            protected void convert(final ViewHolder holder, final MemberInfoResultBean.GiftPageEntity.RecordsEntity bean, int position) {
                if (bean.getActivityGiftVO().getActivityName() != null) {
                    holder.setText(R.id.name, String.format("%s",
                        bean.getActivityGiftVO().getActivityName()));
                }
                holder.setText(R.id.shop_more_title, bean.getActivityGiftVO().isBuyStatus() ? "查看特权" : "去购买");
                holder.setOnClickListener(R.id.shop_more, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (CommonMethod.isFastClick()) {
                            return;
                        }
                        FirstGiftPacketListDelegate delegate = FirstGiftPacketListDelegate.newInstance(bean.getActivityGiftVO().getActivityId());
                        start(delegate);
                    }
                });
                // Rows are recycled, so item_name is made visible on every bind and then hidden
                // again in the unpurchased branch.
                holder.setVisible(R.id.item_name, true);
                if (bean.getActivityGiftVO().isBuyStatus()) {
                    // A purchased record with no items hides its inner list entirely.
                    if (bean.getItemList().size() == 0) {
                        holder.setVisible(R.id.recyclerView, false);
                    } else {
                        //说明已经购买了
                        holder.setVisible(R.id.recyclerView, true);
                        RecyclerView songRecy = holder.getView(R.id.recyclerView);
                        // Disabling nested scrolling and focus on the inner list lets the outer
                        // list do all the scrolling, and stops the inner list from pulling the
                        // outer one to itself.
                        songRecy.setLayoutManager(new LinearLayoutManager(getActivity()));
                        songRecy.setNestedScrollingEnabled(false);
                        // A new inner adapter is built on every bind. mTotal is set to this
                        // record's size before setAdapter, because the inner adapter reads it
                        // while binding.
                        mSongGiftItem = createSongGiftItemAdapter(bean.getActivityGiftVO(), bean);
                        mSongGiftItem.addAll(bean.getItemList());
                        mTotal = bean.getItemList().size();
                        songRecy.setAdapter(mSongGiftItem);
                        songRecy.setFocusable(false);
                        //点击子项进入
                        holder.setOnClickListener(R.id.item_name, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (CommonMethod.isFastClick()) {
                                    return;
                                }
                                FirstGiftPacketListDelegate delegate = FirstGiftPacketListDelegate.newInstance(bean.getActivityGiftVO().getActivityId());
                                start(delegate);
                            }
                        });
                    }
                } else {
                    //说明未购买
                    holder.setVisible(R.id.item_name, false);
                    holder.setVisible(R.id.recyclerView, true);
                    RecyclerView songRecy1 = holder.getView(R.id.recyclerView);
                    songRecy1.setLayoutManager(new LinearLayoutManager(getActivity()));
                    songRecy1.setNestedScrollingEnabled(false);
                    // An unpurchased record shows its ActivityGiftVO as the single inner row, and
                    // tapping that row opens the same activity list screen without the fast-click
                    // guard.
                    mSongGiftItemNotBuy = createSongGiftItemNotBuyAdapter();
                    mSongGiftItemNotBuy.add(bean.getActivityGiftVO());
                    songRecy1.setAdapter(mSongGiftItemNotBuy);
                    //设置点击
                    mSongGiftItemNotBuy.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(ViewHolder viewHolder, int position, Object o) {
                            FirstGiftPacketListDelegate delegate = FirstGiftPacketListDelegate.newInstance(bean.getActivityGiftVO().getActivityId());
                            start(delegate);
                        }
                    });
                    
                }
                
            }
        };
    }
    
    /**
     * Item adapter for a purchased record. GiftBean supplies the activity's price summary, and
     * shopBean is the whole record handed to the verification screen. Rows alternate between two
     * view sets: even positions use the *_true views and odd positions the *_false views, so
     * position 0 shows song_true and position 1 shows song_false.
     */
    private CommonAdapter<MemberInfoResultBean.GiftPageEntity.RecordsEntity.ItemListEntity> createSongGiftItemAdapter(final MemberInfoResultBean.GiftPageEntity.RecordsEntity.ActivityGiftVOEntity GiftBean, final MemberInfoResultBean.GiftPageEntity.RecordsEntity shopBean) {
        return new CommonAdapter<MemberInfoResultBean.GiftPageEntity.RecordsEntity.ItemListEntity>(_mActivity, R.layout.shop_item_songs) {
            @Override
            protected void convert(final ViewHolder holder, final MemberInfoResultBean.GiftPageEntity.RecordsEntity.ItemListEntity bean, final int position) {
                // mTotal is overwritten with this record's item count just before this adapter is
                // attached, so it decides which row shows the trailing blank. With 3
                // items, only position 2 shows last_blank.
                if (mTotal - 1 == position) {
                    holder.setVisible(R.id.last_blank, true);
                } else {
                    holder.setVisible(R.id.last_blank, false);
                }
                // All badges and bottom texts are hidden first, because a recycled holder may
                // still show views from another row.
                holder.setVisible(R.id.activty_type_false, false);
                holder.setVisible(R.id.activty_type_true, false);
                holder.setVisible(R.id.bottom_false, false);
                holder.setVisible(R.id.bottom_true, false);
                holder.setVisible(R.id.zsong_false, false);
                holder.setVisible(R.id.zsong, false);
                if (position % 2 != 0) {
                    holder.setVisible(R.id.song_true, false);
                    holder.setVisible(R.id.song_false, true);
                    
                    // A missing image gets a grey placeholder background. When an image is present
                    // the background is reset to transparent, so a recycled grey is not left
                    // behind.
                    if (bean.getImage() == null) {
                        holder.setBackgroundColor(R.id.shop_image_false, ContextCompat.getColor(getActivity(), R.color.color_cccccc));
                    } else {
                        holder.setBackgroundColor(R.id.shop_image_false, Color.TRANSPARENT);
                        holder.setImage(R.id.shop_image_false, bean.getImage());
                    }
                    
                    holder.setOnClickListener(R.id.shop_image_false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!CommonMethod.isFastClick()) {
                                // The id is narrowed to int, and the row's activityType and type
                                // choose which detail is requested.
                                getDetail(holder.getConvertView(), bean.getActivityType(), bean.getType(), (int) bean.getId());
                            }
                        }
                    });
                    holder.setVisible(R.id.bottom_false, false);
                    holder.setText(R.id.bottom_false, String.format("总价值%s元，现价%s元抢购%s份特权", CommonMethod.DoubleToString(GiftBean.getTotalPrice()), CommonMethod.DoubleToString(GiftBean.getPrice()), String.valueOf(GiftBean.getNumber())));
                    // The use button only appears when the item can be used. Type 1 is labelled
                    // "到店使用" and every other type "到店领取".
                    holder.setVisible(R.id.use_false, bean.isCanUse());
                    holder.setText(R.id.shop_name_false, bean.getName());
                    // Prices go through DoubleCalcUtils.roundDownString. The odd branch prefixes
                    // "¥", and the even branch at price_true does not.
                    holder.setText(R.id.price_false, String.format("¥%s", DoubleCalcUtils.roundDownString(bean.getRetailPrice())));
                    holder.setText(R.id.number_false, String.format("（%s份）", String.valueOf(bean.getNumber())));
                    holder.setText(R.id.use_false, bean.getType() == 1 ? "到店使用" : "到店领取");
                    
                    holder.setOnClickListener(R.id.song_false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!CommonMethod.isFastClick()) {
                                getDetail(holder.getConvertView(), bean.getActivityType(), bean.getType(), (int) bean.getId());
                            }
                        }
                    });
                    // Opens the verification screen with fromType 4, the item's position within
                    // the record and the whole record. Passing the record through putExtra
                    // requires its type to be Serializable or Parcelable.
                    holder.setOnClickListener(R.id.use_false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!CommonMethod.isFastClick()) {
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), verificationActivity.class);
                                intent.putExtra("fromType", 4);
                                intent.putExtra("position", position);
                                intent.putExtra("shopBean", shopBean);
                                startActivity(intent);
                                getActivity().overridePendingTransition(R.anim.slide_in_bottom_verification, R.anim.activity_stay);
                            }
                        }
                    });
                } else {
                    // Even positions mirror the odd branch on the *_true view set, with the same
                    // click targets and texts.
                    holder.setVisible(R.id.song_false, false);
                    holder.setVisible(R.id.song_true, true);
                    if (bean.getImage() == null) {
                        holder.setBackgroundColor(R.id.shop_image, ContextCompat.getColor(getActivity(), R.color.color_cccccc));
                    } else {
                        holder.setBackgroundColor(R.id.shop_image, Color.TRANSPARENT);
                        holder.setImage(R.id.shop_image, bean.getImage());
                    }
                    holder.setOnClickListener(R.id.shop_image, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!CommonMethod.isFastClick()) {
                                getDetail(holder.getConvertView(), bean.getActivityType(), bean.getType(), (int) bean.getId());
                            }
                        }
                    });
                    //true不需要
                    holder.setVisible(R.id.bottom_true, false);
                    holder.setText(R.id.bottom_true, String.format("总价值%s元，现价%s元抢购%s份特权", CommonMethod.DoubleToString(GiftBean.getTotalPrice()), CommonMethod.DoubleToString(GiftBean.getPrice()), String.valueOf(GiftBean.getNumber())));
                    TextView shopNameTrue = holder.getView(R.id.shop_name_true);
                    TextView numberTrue = holder.getView(R.id.number_true);
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) shopNameTrue.getLayoutParams();
                    holder.setText(R.id.shop_name_true, bean.getName());
                    holder.setText(R.id.price_true, String.format("%s", DoubleCalcUtils.roundDownString(bean.getRetailPrice())));
                    holder.setText(R.id.number_true, String.format("（%s份）", String.valueOf(bean.getNumber())));
                    holder.setVisible(R.id.use_true, bean.isCanUse());
                    holder.setText(R.id.use_true, bean.getType() == 1 ? "到店使用" : "到店领取");
                    // Same verification launch as the odd branch, sliding up from the bottom while
                    // the current activity stays put.
                    holder.setOnClickListener(R.id.use_true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!CommonMethod.isFastClick()) {
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), verificationActivity.class);
                                intent.putExtra("fromType", 4);
                                intent.putExtra("position", position);
                                intent.putExtra("shopBean", shopBean);
                                startActivity(intent);
                                getActivity().overridePendingTransition(R.anim.slide_in_bottom_verification, R.anim.activity_stay);
                            }
                        }
                    });
                    holder.setOnClickListener(R.id.song_true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!CommonMethod.isFastClick()) {
                                getDetail(holder.getConvertView(), bean.getActivityType(), bean.getType(), (int) bean.getId());
                            }
                        }
                    });
                }
            }
        };
    }
    
    //播放动画，结束后显示弹窗
    private void scaleWindow() {
        // fillAfter keeps mMainContent in the animation's end state. When the animation ends, the
        // popup is shown at the bottom if one exists and is not already showing.
        Animation startAnim = AnimationUtils.loadAnimation(getContext(), R.anim.start);
        startAnim.setFillAfter(true);
        mMainContent.startAnimation(startAnim);
        startAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Log.d("55", "55");
            }
            
            @Override
            public void onAnimationEnd(Animation animation) {
                if (popupCars != null) {
                    if (!popupCars.isShowing()) {
                        popupCars.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
                    }
                }
            }
            
            @Override
            public void onAnimationRepeat(Animation animation) {
            
            }
        });
    }
    
    /**
     * 详情
     *
     * @param activityType 活动类型
     * @param type         类型
     * @param id           项目id
     */
    public void getDetail(final View view, final int activityType, final int type, int id) {
        // Sends activityType and type, and adds loginToken only when the stored token is not
        // empty. The body and sign again come from the same sorted map.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("activityType", activityType);
        params.put("type", type);
        if (!"".equalsIgnoreCase(LocalDataManager.getInstance().getToken())) {
            params.put("loginToken", LocalDataManager.getInstance().getToken());
        }
        RequestBody requestBody = StarHttp.getRequestBody(params);
        String sign = StarHttp.getSign(params);
        // The detail request shows DialogTransformer's dialog while it runs, is unwrapped by
        // ResultTransformer and is disposed at ON_DESTROY.
        StarHttp.getService().getDetail(bean.getMemberId(), id, sign, requestBody)
            .compose(new DialogTransformer(getContext()).transformer())
            .compose(ResultTransformer.<getDetailResultBean>transformer(0))
            .as(AutoDispose.<getDetailResultBean>autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe(new BaseObserver<getDetailResultBean>(_mActivity) {
                @Override
                protected void onSuccess(getDetailResultBean bean) {
                    // The blurred snapshot of the current activity is placed behind the popup
                    // before the result is checked.
                    mAllBg.setVisibility(View.VISIBLE);
                    Bitmap blurBackground = BlurUtil.getBlurBackground(getActivity());
                    mAllBg.setBackground(ImageUtils.bitmap2Drawable(blurBackground));
                    if (bean != null) {
                        // While a popup is open popupCars is non-null, so another successful
                        // detail call does not create or stack a second popup.
                        if (popupCars == null) {
                            initPopupCars(bean);
                            if (popupCars != null) {
                                if (!popupCars.isShowing()) {
                                    popupCars.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
                                }
                            }
                        }
                    }
                }
            });
    }
    
    /**
     * 详情弹窗
     */
    private void initPopupCars(final getDetailResultBean bean) {
        // Builds the popup from popupwindow_detail and fills its banner, description, validity,
        // unavailable dates, usage hours and appointment rules from the detail bean.
        popupCars = new PopupWindows(getActivity());
        View view = popupCars.initPopupWindow(R.layout.popupwindow_detail);
        LinearLayout parent = view.findViewById(R.id.parent);
        RelativeLayout back = view.findViewById(R.id.back);
        Banner banner = view.findViewById(R.id.banner);
        NestedScrollView scrollview = view.findViewById(R.id.scrollview);
        TextView detail = view.findViewById(R.id.detail);
        TextView detailContent = view.findViewById(R.id.detail_content);
        TextView time = view.findViewById(R.id.time);
        TextView notTime = view.findViewById(R.id.not_time);
        TextView useTime = view.findViewById(R.id.use_time);
        TextView appointment = view.findViewById(R.id.appointment);
        RelativeLayout useTimeTitle = view.findViewById(R.id.use_time_title);
        LinearLayout timeContent = view.findViewById(R.id.time_content);
        RelativeLayout notUseTime = view.findViewById(R.id.not_use_time);
        RelativeLayout useTimeTitleContent = view.findViewById(R.id.use_time_title_content);
        
        // Whether the popup is dismissed from outside or closed with the back view, the blur
        // backdrop is hidden and popupCars is reset, so the next item tap can open a new popup.
        popupCars.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mAllBg.setVisibility(View.GONE);
                if (popupCars != null) {
                    popupCars.dismiss();
                    popupCars = null;
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAllBg.setVisibility(View.GONE);
                if (popupCars != null) {
                    popupCars.dismiss();
                    popupCars = null;
                }
            }
        });
        detail.setText("礼遇说明");
        Banner banner1 = banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        banner1.setImageLoader(new GlideImageLoader());
        banner1.setBannerAnimation(Transformer.Default);
        banner1.setIndicatorGravity(BannerConfig.CENTER);
        // The click handler captures this list. It stays empty when there are no images, and when
        // getItemImageList is null the banner's visibility is left unchanged.
        final List<String> strings = new ArrayList<>();
        if (bean.getItemImageList() != null) {
            if (bean.getItemImageList().size() != 0) {
                banner1.setVisibility(View.VISIBLE);
                for (int i = 0; i < bean.getItemImageList().size(); i++) {
                    strings.add(bean.getItemImageList().get(i).getImage());
                }
            } else {
                banner1.setVisibility(View.GONE);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            banner1.stopNestedScroll();
        }
        banner1.setImages(strings);
        banner1.start();
        banner1.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                String[] imgs;
                // Taps are ignored when there are no images. Otherwise the URLs and the tapped
                // index open the full-screen image pager.
                if (strings.size() != 0) {
                    imgs = strings.toArray(new String[strings.size()]);
                    imageBrower(position, imgs);
                }
            }
        });
        if (bean != null) {
            detailContent.setText(bean.getItemIllustration() == null ? "暂无相关说明" : bean.getItemIllustration());
            // validType 1 is long-term validity, with a suffix built from the weekend and holiday
            // flags. Weekend only gives "周末", holiday only gives "节假日", both give "周末，节假日", and
            // neither leaves the parentheses empty.
            if (bean.getValidType() == 1) {
                useTimeTitle.setVisibility(View.VISIBLE);
                String availableDays = "";
                if (bean.isItemIsWeekendAvailable()) {
                    availableDays = "周末";
                }
                if (bean.isItemIsHolidayAvailable()) {
                    if (availableDays == "") {
                        availableDays = "节假日";
                    } else {
                        availableDays = "周末，节假日";
                    }
                }
                time.setText(String.format("长期有效期(%s通用)", availableDays));
            } else if (bean.getValidType() == 2) {
                useTimeTitle.setVisibility(View.VISIBLE);
                String year = TimeUtils.stampToDateyearMonthDay("yyyy");
                String month = TimeUtils.stampToDateyearMonthDay("MM");
                String day = TimeUtils.stampToDateyearMonthDay("dd");
                String today = year + "-" + month + "-" + day;
                String availableDays = "";
                if (bean.isItemIsWeekendAvailable()) {
                    availableDays = "周末";
                }
                if (bean.isItemIsHolidayAvailable()) {
                    if (availableDays == "") {
                        availableDays = "节假日";
                    } else {
                        availableDays = "周末，节假日";
                    }
                }
                time.setText(String.format("%s(%s通用)", today, availableDays));
            } else if (bean.getValidType() == 3) {
                useTimeTitle.setVisibility(View.VISIBLE);
                time.setText(TimeUtils.stampToDate(bean.getValidBeginTime(), "yyyy-MM-dd") + "~" + TimeUtils.stampToDate(bean.getValidEndTime(), "yyyy-MM-dd"));
            } else {
                useTimeTitle.setVisibility(View.GONE);
            }
            // The unavailable-dates section is hidden only when both ends are null. An end date
            // alone is shown on its own, and a begin plus end are joined with "至".
            if (bean.getItemUnavailableBeginTime() == null && bean.getItemUnavailableEndTime() == null) {
                notUseTime.setVisibility(View.GONE);
            } else {
                notUseTime.setVisibility(View.VISIBLE);
                if (bean.getItemUnavailableEndTime() != null) {
                    if (bean.getItemUnavailableBeginTime() != null) {
                        notTime.setText(CommonMethod.stampToDate(bean.getItemUnavailableBeginTime(), "yyyy-MM-dd") +
                            "至" + CommonMethod.stampToDate(bean.getItemUnavailableEndTime(), "yyyy-MM-dd"));
                    } else {
                        notTime.setText(CommonMethod.stampToDate(bean.getItemUnavailableEndTime(), "yyyy-MM-dd"));
                    }
                }
            }
            // Each of the four usage times stays empty unless its source is non-blank and converts
            // to a non-blank HH:mm string.
            String startOne = "";
            String startTwo = "";
            String stopOne = "";
            String stopTwo = "";
            
            if (!StringUtils.isSpace(bean.getItemUseBeginTime())) {
                String s = CommonMethod.stampToDate(bean.getItemUseBeginTime(), "HH:mm");
                if (!StringUtils.isSpace(s)) {
                    startOne = s;
                }
            }
            if (!StringUtils.isSpace(bean.getItemUseBeginTime2())) {
                String s = CommonMethod.stampToDate(bean.getItemUseBeginTime2(), "HH:mm");
                if (!StringUtils.isSpace(s)) {
                    startTwo = s;
                }
            }
            if (!StringUtils.isSpace(bean.getItemUseEndTime())) {
                String s = CommonMethod.stampToDate(bean.getItemUseEndTime(), "HH:mm");
                if (!StringUtils.isSpace(s)) {
                    stopOne = s;
                }
            }
            if (!StringUtils.isSpace(bean.getItemUseEndTime2())) {
                String s = CommonMethod.stampToDate(bean.getItemUseEndTime2(), "HH:mm");
                if (!StringUtils.isSpace(s)) {
                    stopTwo = s;
                }
            }
            // The hours section is hidden only when all four times are null. When a second window
            // exists it is appended after "至", giving text like "09:00-12:00至14:00-18:00".
            if (bean.getItemUseBeginTime() == null && bean.getItemUseBeginTime2() == null && bean.getItemUseEndTime() == null && bean.getItemUseEndTime2() == null) {
                useTimeTitleContent.setVisibility(View.GONE);
            } else {
                useTimeTitleContent.setVisibility(View.VISIBLE);
                useTime.setText(bean.getItemUseBeginTime2() == null ? (startOne + "-" + stopOne) : (startOne + "-" + stopOne + "至" + startTwo + "-" + stopTwo));
            }
            // Appointment items show the required number of hours in advance. Otherwise the text
            // reads "无需预约".
            if (bean.isItemIsAppointment()) {
                appointment.setText(String.format("提前%s小时预约", String.valueOf(bean.getItemAppointmentTime())));
            } else {
                appointment.setText("无需预约");
            }
        }
    }
    
    /**
     * 图片预览
     */
    private void imageBrower(int position, String[] urls) {
        // Passes the URL array and the starting index to ImagePagerActivity.
        Intent intent = new Intent(getContext(), ImagePagerActivity.class);
//图片url数组
        intent.putExtra("image_urls", urls);
//图片下标
        intent.putExtra("image_index", position);
        // getContext() must be non-null here, which holds while the popup belonging to this
        // fragment is on screen.
        getContext().startActivity(intent);
    }
    
    private void initSmartRefreshLayout() {
        // Load-more increments currentPage before requesting, and refresh resets it to
        // INITIAL_PAGE. Both then call getData, which tells the two cases apart only by the page
        // number.
        mRefreshLayout.setRefreshHeader(new CustomRefreshHeader(getActivity()));
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);//是否在全部加载完成时 Footer 跟随内容
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                currentPage++;
                getData();
            }
            
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                currentPage = INITIAL_PAGE;
                getData();
            }
        });
    }
    
    public RecyclerView.LayoutManager setMediaLayoutManager() {
        // A two-column grid built on MyGridLayoutManager.
        return new MyGridLayoutManager(getContext(), 2);
    }
    
    /**
     * Discount goods adapter. An item with a starMallUrl gets an icon and opens that URL as an H5
     * page titled "礼包详情". An image that is missing or empty falls back to a grey background.
     */
    private CommonAdapter<DiscountGoodsBean.RecordsBean> createMenuAdapter() {
        return new CommonAdapter<DiscountGoodsBean.RecordsBean>(getActivity(), R.layout.item_discount_list) {
            @Override
            protected void convert(final ViewHolder holder, final DiscountGoodsBean.RecordsBean bean, int position) {
                
                if (bean.getStarMallUrl() != null) {
                    holder.setVisible(R.id.icon_image, true);
                    holder.setOnClickListener(R.id.rl_bg, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            commonApiUtil.goH5Web(getActivity(), bean.getStarMallUrl(), "礼包详情");
                        }
                    });
                } else {
                    holder.setVisible(R.id.icon_image, false);
                }
                if (bean.getImage() == null || "".equalsIgnoreCase(bean.getImage())) {
                    holder.setBackgroundColor(R.id.image, ContextCompat.getColor(getActivity(), R.color.color_cccccc));
                } else {
                    holder.setImage(R.id.image, bean.getImage());
                }
                holder.setText(R.id.cotent, bean.getName());
                // Both prices are formatted with CommonMethod.DoubleToString. The original price
                // is struck through by OR-ing the flag into the existing paint flags, which keeps
                // the flags already set.
                holder.setText(R.id.discount_price, String.format("¥%s", CommonMethod.DoubleToString(bean.getDiscountPrice())));
                holder.setText(R.id.price, String.format("¥%s", CommonMethod.DoubleToString(bean.getOriginalPrice())));
                ((TextView) holder.getView(R.id.price)).getPaint().setFlags(((TextView) holder.getView(R.id.price)).getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        };
    }
    
    @Override
    protected void titleRight() {
    
    }
}
