/*
 * Shows a paged list of benefit cards for the member passed to newInstance, each card with a
 * nested list of gift items, and opens a detail popup for a tapped item. getData fetches pages of
 * 20. Pull-to-refresh and a type 0 RxBus event restart at page 1, load-more moves to the next
 * page, and a failed load steps the page back. Each outer row builds its own inner adapter, whose
 * item taps call getDetail. getDetail blurs the screen behind mAllBg and fills a popup through
 * initPopupCars. Both requests need Memberbean to be set in initData first, and both are disposed
 * when the fragment reaches ON_DESTROY.
 */
package com.gt.planet.delegate.home.other;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.common.network_lib.network.rxjava.observable.DialogTransformer;
import com.common.network_lib.network.rxjava.observable.ResultTransformer;
import com.common.network_lib.network.rxjava.observer.BaseObserver;
import com.gt.planet.R;
import com.gt.planet.activity.otheractivity.ImagePagerActivity;
import com.gt.planet.activity.otheractivity.LoginActivity;
import com.gt.planet.activity.otheractivity.verificationActivity;
import com.gt.planet.bean.payResultTypeBean;
import com.gt.planet.bean.result.DiscountGoodsBean;
import com.gt.planet.bean.result.MemberInfoResultBean;
import com.gt.planet.bean.result.ShopDetailItemListResultBean;
import com.gt.planet.bean.result.getDetailResultBean;
import com.gt.planet.bean.rxbus.refreshRxBusBean;
import com.gt.planet.delegate.myplanet.ApplyPlanetCarDelegate;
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
import cydezo.com.paperplane.view.list.adapter.ViewHolder;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TreeMap;

import okhttp3.RequestBody;

/*
 * 权益附赠
 */
public class itemShopDelegate extends PlaneDelegate {

    @BindView(R.id.recyclerView)
    RecyclerView mRcyMenu;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.title)
    RelativeLayout mTitle;
    @BindView(R.id.loadingLayout)
    LoadingLayout mLoadingLayout;
    /**
     * Adapter of the outer card list: cleared and refilled when page 1 arrives, and appended to
     * for every later page.
     */
    private CommonAdapter<ShopDetailItemListResultBean.RecordsEntity> mAdapterServe;
    /**
     * Holds only the inner gift-item adapter built most recently. Every bound outer row creates
     * its own instance, so earlier rows keep adapters this field no longer points at.
     */
    private CommonAdapter<MemberInfoResultBean.ItemListEntity.NewItemListEntity> mSongItem;
    /**
     * Holds the RxBus subscription made in initRxbus so onDestroy can dispose it; network calls
     * are tied to the lifecycle through AutoDispose instead.
     */
    protected CompositeDisposable mDisposable;
    /**
     * One-based page index sent as "current". onRefresh and type 0 events reset it to 1,
     * onLoadmore raises it before requesting, and the error path lowers it again.
     */
    private int currentPage = 1;
    MemberInfoResultBean Memberbean;
    private DiscountGoodsBean GoodsBean;
    /**
     * Total taken from the latest page response; the inner adapter compares row positions against
     * it to decide where to show last_blank.
     */
    private int mTotal=0;
    private boolean IsExit=false;
    @BindView(R.id.main_content)
    LinearLayout mMainContent;
    @BindView(R.id.all_bg)
    TextView mAllBg;
    /**
     * Null whenever no detail popup exists; the dismiss listener and the back button both reset it
     * so the next getDetail builds a fresh one.
     */
    private PopupWindows popupCars = null;
    /**
     * Count of cards loaded so far: set to the record count of page 1, then increased by each
     * later page's record count.
     */
    private int giftItem=0;
    /**
     * Running sum of gift items across the records of each first-page response.
     */
    private int itemNum=0;
    private List<MemberInfoResultBean.ItemListEntity> itemList;
    /**
     * Stores the member under the "bean" key, the same key initData reads to get the member id
     * used by both requests.
     */
    public static itemShopDelegate newInstance(MemberInfoResultBean bean) {
        Bundle args = new Bundle();
        args.putSerializable("bean", bean);
        itemShopDelegate fragment = new itemShopDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Object setLayout() {
        return R.layout.delegate_itemshop;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Must run before any getData or getDetail call, since both read the member id from
        // Memberbean.
        Memberbean = (MemberInfoResultBean) savedInstanceState.getSerializable("bean");

        // Makes the status bar transparent so the title bar can draw beneath it; the padding below
        // keeps the title text clear of it.
        util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(), R.color.transparent), false);
        /*内容要加一个statusBar  高度一样 防止内容在导航栏遮挡*/
        int statusBarHeight = BarUtils.getStatusBarHeight(getContext());
        mTitle.setPadding(0, statusBarHeight, 0, 0);
        // With a network, the first page is fetched 200 ms later. The isAdded check skips the
        // request if the fragment was detached during the delay, since getData touches views and
        // getContext.
        if (ToastUtil.getInstance().isNetworkAvailable(getContext())) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) {
                        getData();
                    }
                }
            }, 200);
        } else {
            // Offline: records this class in the inherited cls field and opens WifiDelegate for a
            // result with request code 1000 instead of loading.
            cls = itemShopDelegate.class;
            startForResult(WifiDelegate.newInstance(), 1000);
        }
    }

    @Override
    protected void init() {
        setTitle("特权卡附赠");
        initSmartRefreshLayout();
        initRxbus();
        // Sets up the outer list once. getData only clears and fills mAdapterServe, so the adapter
        // must be attached before the first response arrives.
        mRcyMenu.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapterServe = createMenuSongAdapter();
        mRcyMenu.setAdapter(mAdapterServe);
    }

    @Override
    protected void titleLeft() {
        // The title's back button goes through the activity's back handling, which also reaches
        // onBackPressedSupport below.
        getActivity().onBackPressed ();
    }

    @Override
    protected void titleRight() {

    }
    /**
     * Tapping the dimmed background only hides mAllBg; the popup is closed by its own back button
     * or dismiss listener.
     */
    @OnClick({R.id.all_bg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.all_bg:
                mAllBg.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
    @Override
    public void onDestroy() {
        // Disposes the RxBus subscription so events posted after this fragment is gone no longer
        // call getData or pop the back stack.
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable.clear();
        }
        super.onDestroy();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Sets IsExit before the default back handling runs.
        IsExit = true;
        return super.onBackPressedSupport();
    }
    private void initSmartRefreshLayout() {
        // Installs the custom header and the refresh/load-more callbacks that drive currentPage
        // and getData.
        mRefreshLayout.setRefreshHeader(new CustomRefreshHeader(getActivity()));
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is raised before the request so getData asks for the next page; if the
                // request fails, doOnError lowers it again.
                currentPage++;
                getData();
            }
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts at page 1; onSuccess then clears the adapter before adding
                // the new records.
                currentPage = 1;
                getData();
            }
        });
    }
    public void initRxbus() {
        // A new container is made each time this runs, and onDestroy disposes whichever one is
        // current.
        mDisposable = new CompositeDisposable();
        Disposable disposable = RxBus.get().toObservable(refreshRxBusBean.class).subscribe(new Consumer<refreshRxBusBean>() {
            @Override
            public void accept(@NonNull refreshRxBusBean data) throws Exception {
                // A type 0 event reloads the list from the first page. Type 123 pops the back stack
                // down to and including the ShopDetailDelegate entry.
                if (data.getType() == 0) {
                    currentPage = 1;
                    getData();
                } else if (data.getType() == 123) {
                    getActivity().getSupportFragmentManager().popBackStackImmediate(ShopDetailDelegate.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
            }
        });
        mDisposable.add(disposable);
    }
    public void getData() {
        // TreeMap keeps the keys sorted (current, loginToken, size), so the body and the sign are
        // both built from the same map in the same key order. Any new parameter must be put in
        // before both are built.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", currentPage);
        // Fixed page size of 20 records per request.
        map.put("size", 20);
        map.put("loginToken", LocalDataManager.getInstance().getToken());
        RequestBody requestBody = StarHttp.getRequestBody(map);
        String sign = StarHttp.getSign(map);
        // The member id from Memberbean goes in the path, with the sign and the body built above.
        // The DialogTransformer and ResultTransformer wrap the call before the error handler and
        // the lifecycle binding.
        StarHttp.getService().getShopDetailItemList(Memberbean.getMemberId(),sign,requestBody)
                .compose(new DialogTransformer(getContext()).transformer())
                .compose(ResultTransformer.transformer(0))
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // A failed page is requested again on the next load-more.
                        if (currentPage > 1) {
                            currentPage--;
                            mRefreshLayout.finishLoadmore();
                        } else {
                            mRefreshLayout.finishRefresh();
                        }
                    }
                })
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<ShopDetailItemListResultBean>(_mActivity) {
                    @Override
                    protected void onSuccess(ShopDetailItemListResultBean result) {
                        // Page 1 replaces the list, while later pages append to it. The pages
                        // check after the branch applies to both cases.
                        if (currentPage == 1) {
                            mAdapterServe.clear();
                            // An empty first page swaps in the empty-state layout, then finds its
                            // image and text views in this fragment's view to fill them.
                            if(result.getRecords().size()==0){
                                // Posts a payResultTypeBean with count 0 on an empty first page;
                                // the non-empty branch posts the record count instead.
                                RxBus.get().post(new payResultTypeBean(0));
                                mLoadingLayout.setEmpty(R.layout._loading_rocket_layout_loading);
                                ImageView nullImage = getView().findViewById(R.id.iv_gif);
                                if (getContext() != null) {
                                    Glide.with(getContext()).load(R.drawable.null_evaluate).into(nullImage);

                                }
                                // Fixes the empty-state image at 460 by 309, in pixels because
                                // LayoutParams take raw pixel sizes.
                                ViewGroup.LayoutParams layoutParams = nullImage.getLayoutParams();
                                layoutParams.width = 460;
                                layoutParams.height = 309;
                                nullImage.setLayoutParams(layoutParams);
                                TextView content = getView().findViewById(R.id.content_null);
                                content.setText("暂无待使用的商家哦");
                                mLoadingLayout.showEmpty();
                            }else{
                                // Adds the size of every record's item list; for example, records
                                // holding 2 and 3 items add 5 to itemNum.
                                for(int i=0;i<result.getRecords().size();i++){
                                    itemNum=itemNum+result.getRecords().get(i).getItemList().size();
                                }
                                // Unlike later pages, giftItem is set here rather than added to; a
                                // full first page of 20 records sets it to 20.
                                mTotal=result.getTotal();
                                giftItem=result.getRecords().size();
                                RxBus.get().post(new payResultTypeBean(result.getRecords().size()));
                                mAdapterServe.addAll(result.getRecords());
                                if (mLoadingLayout != null)
                                    mLoadingLayout.showContent();
                            }
                            // Clears any no-more-data state left from earlier paging, so load-more
                            // works again after a refresh.
                            mRefreshLayout.resetNoMoreData();
                            mRefreshLayout.finishRefresh();
                        } else {
                            // Later pages add to giftItem; with 20 from page 1 and 7 records on
                            // page 2 it becomes 27.
                            mTotal=result.getTotal();
                            giftItem=giftItem+result.getRecords().size();
                            mAdapterServe.addAll(result.getRecords());
                            mRefreshLayout.finishLoadmore();
                            // Restores the "加载中" footer text after an ordinary load-more; the
                            // last-page check below may replace it right away.
                            mRefreshLayout.setRefreshFooter(new CustomRefreshFooter(getActivity(), "加载中"));
                        }
                        // Stops paging once the current page reaches the reported page count. With
                        // 3 pages, loading page 3 gives 3 <= 3, and the footer switches to the
                        // bottom_name text.
                        if (result.getPages() <= currentPage) {
                            mRefreshLayout.setEnableLoadmoreWhenContentNotFull(false);
                            mRefreshLayout.finishLoadmoreWithNoMoreData();
                            mRefreshLayout.setRefreshFooter(new CustomRefreshFooter(getActivity(), getResources().getString(R.string.bottom_name)));
                        }
                    }
                });
    }


    private CommonAdapter<ShopDetailItemListResultBean.RecordsEntity> createMenuSongAdapter() {
        return new CommonAdapter<ShopDetailItemListResultBean.RecordsEntity>(getActivity(), R.layout.item_song) {
            @Override
            protected void convert(ViewHolder holder, final ShopDetailItemListResultBean.RecordsEntity bean, int position) {
                holder.setVisible(R.id.item_name,true);
                // The title and its leading icon are set only when the activity name is present.
                if(bean.getActivityCardVO().getActivityName()!=null) {
                    holder.setText(R.id.name, String.format("%s", bean.getActivityCardVO().getActivityName()));
                    ((TextView)holder.getView(R.id.name)).setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getActivity(),R.drawable.shop_power_icon),null,null,null);
                }
                // Label choice: a bought card shows "查看特权". An unbought card whose name contains
                // "木星卡" shows "登录领取", and any other unbought card shows "去购买".
                holder.setText(R.id.shop_more_title,bean.getActivityCardVO().isBuyStatus()? "查看特权":bean.getActivityCardVO().getActivityName().contains("木星卡")?"登录领取":"去购买");
                holder.setOnClickListener(R.id.shop_more, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // isFastClick filters out repeated taps, so a double tap does not open the
                        // next screen twice.
                        if(!CommonMethod.isFastClick()) {
                            // Bought cards and ordinary unbought cards both open
                            // ApplyPlanetCarDelegate with arguments 2 and 0 and the activity id
                            // cast to int. Only unbought "木星卡" cards go to login instead.
                            if (bean.getActivityCardVO().isBuyStatus()) {
                                //去详情
                                if (bean.getActivityCardVO() != null)
                                    start(ApplyPlanetCarDelegate.newInstance(2, 0, (int)bean.getActivityCardVO().getActivityId()));
                            } else {
                                if (bean.getActivityCardVO().getActivityName().contains("木星卡")) {
                                    Intent intent = new Intent();
                                    intent.setClass(getActivity(), LoginActivity.class);
                                    // LoginActivity is started with type 2 and an empty url, and
                                    // it slides in from the bottom.
                                    intent.putExtra("type", 2);
                                    intent.putExtra("url", "");
                                    itemShopDelegate.this.startActivity(intent);
                                    getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.activity_stay);
                                }else{
                                    start(ApplyPlanetCarDelegate.newInstance(2, 0, (int)bean.getActivityCardVO().getActivityId()));
                                }
                            }
                        }
                    }
                });
                holder.setVisible(R.id.item_name,true);

                //礼遇卡列表
                if(bean.getItemList().size()==0) {
                    holder.setVisible(R.id.recyclerView, false);
                }else{
                    holder.setVisible(R.id.recyclerView, true);
                    RecyclerView recyclerView = holder.getView(R.id.recyclerView);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    // Nested scrolling is turned off so the inner list moves with the outer list
                    // instead of taking scroll gestures itself.
                    recyclerView.setNestedScrollingEnabled(false);
                    // The inner adapter gets the card's price, buy status and name, which decide
                    // the gift rows' buttons and tags.
                    mSongItem=createSongItemAdapter(bean.getActivityCardVO().getPrice(),bean.getActivityCardVO().isBuyStatus(),bean.getActivityCardVO().getActivityName());
                    mSongItem .addAll(bean.getItemList());
                    recyclerView.setAdapter(mSongItem);
                }
            }


        };
    }
    private void imageBrower(int position, String[] urls) {
        // Opens the full-screen image pager at the tapped index, with every banner URL so the user
        // can swipe between them.
        Intent intent = new Intent(getContext(), ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        getContext().startActivity(intent);
    }
    /**
     * 初始化Popupwindow
     */
    private void initPopupCars(getDetailResultBean detailBean) {
        // Builds the detail popup from the detail response: a dismiss handler, an image banner and
        // the validity, unavailable-date, usage-time and booking rows. It fills the views only;
        // the caller shows it.
        popupCars = new PopupWindows(getActivity());
        View view = popupCars.initPopupWindow(R.layout.popupwindow_detail);
        LinearLayout parent = view.findViewById(R.id.parent);
        RelativeLayout back = view.findViewById(R.id.back);
        Banner banner = view.findViewById(R.id.banner);
        NestedScrollView scrollView = view.findViewById(R.id.scrollview);
        TextView detail = view.findViewById(R.id.detail);
        TextView detail_content = view.findViewById(R.id.detail_content);
        TextView time = view.findViewById(R.id.time);
        TextView not_time = view.findViewById(R.id.not_time);
        TextView use_time = view.findViewById(R.id.use_time);
        TextView appointment = view.findViewById(R.id.appointment);
        RelativeLayout use_time_title = view.findViewById(R.id.use_time_title);
        LinearLayout time_content = view.findViewById(R.id.time_content);
        RelativeLayout use_time_none = view.findViewById(R.id.not_use_time);
        RelativeLayout use_time_title_content = view.findViewById(R.id.use_time_title_content);

        // Whatever closes the popup also hides the blurred background and clears popupCars, so
        // getDetail's null check can tell that no popup is open.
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
        // The popup's back button does the same cleanup as the dismiss listener.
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
        // Sets the circle indicator style, then the Glide loader, default animation and centred
        // indicator on the banner.
        com.youth.banner.Banner banner_ = banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        banner_.setImageLoader(new GlideImageLoader()); // 设置图片加载器
        banner_.setBannerAnimation(Transformer.Default);// 设置banner动画效果
        banner_.setIndicatorGravity(BannerConfig.CENTER);// 设置指示器位置（左、中、右）
        List<String> strings= new ArrayList<>();
        // Gathers one URL per detail image. With a null image list the banner's visibility is left
        // as is and it starts with no images; an empty list hides it.
        if(detailBean.getItemImageList()!=null){
            if(detailBean.getItemImageList().size()!=0){
                banner_.setVisibility(View.VISIBLE);
                for(int i=0;i<detailBean.getItemImageList().size();i++){
                    strings.add(detailBean.getItemImageList().get(i).getImage());
                }
            }else{
                banner_.setVisibility(View.GONE);
            }
        }
        // stopNestedScroll is only called on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            banner_.stopNestedScroll();
        }
        banner_.setImages(strings);
        banner_.start();
        banner_.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The click handler copies the URL list into an array for imageBrower and does
                // nothing when there are no images.
                if(strings.size()!=0) {
                    String[] urls = strings.toArray(new String[strings.size()]);
                    imageBrower(position, urls);
                }
            }
        });
        if(detailBean!=null){
            // Falls back to "暂无相关说明" when the detail has no illustration text.
            detail_content.setText(detailBean.getItemIllustration()==null?"暂无相关说明":detailBean.getItemIllustration());
            // Valid type 1 means a long-term validity period, type 2 a number of days counted from
            // today, and type 3 a fixed begin and end; any other type hides the validity row.
            if(detailBean.getValidType()==1){
                //长期
                use_time_title.setVisibility(View.VISIBLE);
                // Builds the usable-days text: weekend only gives "周末", holiday only gives "节假日",
                // and both give "周末，节假日". With neither it stays empty, and the line reads
                // "长期有效期(通用)".
                String week = "";
                if(detailBean.isItemIsWeekendAvailable()){ //周末
                    week = "周末";
                }
                if(detailBean.isItemIsHolidayAvailable()){ //节假日
                    if("".equals(week)){
                        week = "节假日";
                    }else{
                        week = "周末，节假日";
                    }
                }
                time.setText(String.format("长期有效期(%s通用)",week));
            }else if(detailBean.getValidType()==2){
                //自定义  从领取的时候开始生效
                use_time_title.setVisibility(View.VISIBLE);
                // The end date is computed from the current device time when the popup is built,
                // not from any date in the response.
                Calendar now = Calendar.getInstance();
                // Adds validDay days to today. Calendar carries the excess into the following
                // months and years using the real month lengths.
                now.add(Calendar.DAY_OF_MONTH, detailBean.getValidDay());
                int year = now.get(Calendar.YEAR);//年
                int month = now.get(Calendar.MONTH) + 1;//月
                int day = now.get(Calendar.DAY_OF_MONTH);//日
                // Zero-pads month and day to two digits, so month 3 becomes "03" while day 15
                // stays "15", giving a year-MM-dd string.
                String endDate = year+"-"+(month>=10?String.valueOf(month):"0"+String.valueOf(month))+"-"+(day>=10?String.valueOf(day):"0"+String.valueOf(day));
                String week = "";
                if(detailBean.isItemIsWeekendAvailable()){ //周末
                    week = "周末";
                }
                if(detailBean.isItemIsHolidayAvailable()){ //节假日
                    if("".equals(week)){
                        week = "节假日";
                    }else{
                        week = "周末，节假日";
                    }
                }
                time.setText(String.format("%s(%s通用)",endDate,week));
            }else if(detailBean.getValidType()==3){
                //系统固定日期
                use_time_title.setVisibility(View.VISIBLE);
                // Shows the first ten characters of the begin and end strings joined by "~"; both
                // strings must be present and at least ten characters long.
                time.setText(detailBean.getValidBeginTime().substring(0,10)+"~"+detailBean.getValidEndTime().substring(0,10));
            }else{
                use_time_title.setVisibility(View.GONE);
            }
            //不可使用日期
            if(detailBean.getItemUnavailableBeginTime()==null&&detailBean.getItemUnavailableEndTime()==null){
                use_time_none.setVisibility(View.GONE);
            }else{
                // The unavailable row is shown when either bound exists. The text is a range
                // "begin至end" when both exist, and only the end date when only the end exists.
                use_time_none.setVisibility(View.VISIBLE);
                if(detailBean.getItemUnavailableEndTime()!=null){
                    if(detailBean.getItemUnavailableBeginTime()!=null){
                        not_time.setText(CommonMethod.stampToDate(detailBean.getItemUnavailableBeginTime(),"yyyy-MM-dd")+"至"+ CommonMethod.stampToDate(detailBean.getItemUnavailableEndTime(),"yyyy-MM-dd"));
                    }else{
                        not_time.setText(CommonMethod.stampToDate(detailBean.getItemUnavailableEndTime(),"yyyy-MM-dd"));
                    }
                }
            }
           //使用时间段
            String beginTime1 = "";
            String beginTime2 = "";
            String endTime1 = "";
            String endTime2 = "";
            // Each of the four usage times is formatted to HH:mm only when present and not blank.
            // Otherwise it stays an empty string in the text built below.
            if(detailBean.getItemUseBeginTime()!=null){
                String formatted = CommonMethod.stampToDate(detailBean.getItemUseBeginTime(),"HH:mm");
                if(!StringUtils.isSpace(formatted)){
                     beginTime1 = formatted;
                }
            }
            if(detailBean.getItemUseBeginTime2()!=null){
                String formatted = CommonMethod.stampToDate(detailBean.getItemUseBeginTime2(),"HH:mm");
                if(!StringUtils.isSpace(formatted)){
                    beginTime2 = formatted;
                }
            }
            if(detailBean.getItemUseEndTime()!=null){
                String formatted = CommonMethod.stampToDate(detailBean.getItemUseEndTime(),"HH:mm");
                if(!StringUtils.isSpace(formatted)){
                    endTime1 = formatted;
                }
            }
            if(detailBean.getItemUseEndTime2()!=null){
                String formatted = CommonMethod.stampToDate(detailBean.getItemUseEndTime2(),"HH:mm");
                if(!StringUtils.isSpace(formatted)){
                    endTime2 = formatted;
                }
            }
            // The usage-time row is hidden only when all four timestamps are absent.
            if(detailBean.getItemUseBeginTime()==null&&detailBean.getItemUseBeginTime2()==null&&detailBean.getItemUseEndTime()==null&&detailBean.getItemUseEndTime2()==null) {
                use_time_title_content.setVisibility(View.GONE);
            }else{
                use_time_title_content.setVisibility(View.VISIBLE);
                // Without a second begin time one span "b1-e1" is shown; otherwise two spans
                // joined by "至", such as "09:00-12:00至14:00-18:00".
                if(detailBean.getItemUseBeginTime2()==null){
                    use_time.setText(beginTime1+"-"+endTime1);
                }else{
                    use_time.setText(beginTime1+"-"+endTime1+"至"+beginTime2+"-"+endTime2);
                }
            }
            //是否可预约
            if(detailBean.isItemIsAppointment()){
                // Bookable items show the required advance notice in hours; others show "无需预约".
                appointment.setText(String.format("提前%s小时预约",String.valueOf(detailBean.getItemAppointmentTime())));
            }else{
                appointment.setText("无需预约");
            }
        }
    }
    /* 主页面缩小动画
          */
    private void scaleWindow() {
        // fillAfter keeps mMainContent in the animation's final state after it ends, instead of
        // snapping back.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.start);
        animation.setFillAfter(true);
        mMainContent.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 当动画完全结束后遍是弹出窗口的时候
                if (popupCars != null && !popupCars.isShowing()) {
                    // The popup appears only after the animation ends, and only if one has been
                    // built and is not already showing.
                    popupCars.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
                }
            }

        });
    }
    /**
     * Fetches an item's detail and shows it in the bottom popup. It uses the activity type, item
     * type and detail id of the tapped gift row, plus the member id from Memberbean.
     */
    public void getDetail(final View view,int activityType,int type,int DetailId) {
        final TreeMap<String, Object> map = new TreeMap<>();
        map.put("activityType",activityType);
        map.put("type",type);
        // loginToken is added only when the stored token is not the empty string, so a signed-out
        // user's request carries no token key.
        if (!"".equalsIgnoreCase(LocalDataManager.getInstance().getToken())) {
            map.put("loginToken", LocalDataManager.getInstance().getToken());
        }
        RequestBody requestBody = StarHttp.getRequestBody(map);
        String sign = StarHttp.getSign(map);
        // The sign and the body come from the same sorted map, as in getData.
        StarHttp.getService().getDetail(Memberbean.getMemberId(),DetailId,sign,requestBody)
                .compose(new DialogTransformer(getContext()).transformer())
                .compose(ResultTransformer.transformer(0))
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<getDetailResultBean>(_mActivity) {
                    @Override
                    protected void onSuccess(final getDetailResultBean bean) {
                        if(bean!=null){

                            // The blurred snapshot is captured and set on mAllBg before the popup
                            // is built and shown, so it sits behind the popup.
                            mAllBg.setVisibility(View.VISIBLE);
                            Bitmap blurBackground = BlurUtil.getBlurBackground(getActivity());
                            mAllBg.setBackground(ImageUtils.bitmap2Drawable(blurBackground));
                            initPopupCars(bean);
                            // Shows the new popup at the bottom of this fragment's view unless one
                            // is already showing.
                            if (popupCars != null && !popupCars.isShowing()) {
                                popupCars.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
                            }
                        }
                    }
                });
     }
    //礼遇卡
    private CommonAdapter<MemberInfoResultBean.ItemListEntity.NewItemListEntity> createSongItemAdapter(double price,boolean IsBuy,String CartName){
        // Builds the gift-item adapter for one card. The card's buy status and name are captured
        // here, so every row in that card shares them.
        return new CommonAdapter<MemberInfoResultBean.ItemListEntity.NewItemListEntity>(_mActivity,R.layout.shop_item_songs) {
            @Override
            protected void convert(final ViewHolder holder, final MemberInfoResultBean.ItemListEntity.NewItemListEntity bean, final int position) {
                // last_blank is shown only on the row whose position equals mTotal minus one. With
                // mTotal 3, only position 2 gets it.
                if(mTotal-1==position){
                    holder.setVisible(R.id.last_blank,true);
                }else{
                    holder.setVisible(R.id.last_blank,false);
                }
                // Both bottom views are hidden on every bind, whichever layout the row uses.
                holder.setVisible(R.id.bottom_true,false);
                holder.setVisible(R.id.bottom_false,false);
                // Rows alternate between two layouts: even positions use the song_true views and
                // odd positions the song_false views. Each branch hides the other layout and sets
                // its own images, texts and clicks.
                if (position %2==0){
                    holder.setVisible(R.id.song_true,true);
                    holder.setVisible(R.id.song_false,false);
                    // The use button appears only when the card is bought, the item can be used
                    // and it has not been used yet.
                    holder.setVisible(R.id.use_true,IsBuy&&bean.isCanUse()&&!bean.isUsed());
                    if (bean.getImage() == null) {
                        holder.setImage(R.id.shop_image, ContextCompat.getDrawable(getActivity(), R.drawable.bg_null));
                    } else {
                        holder.setImage(R.id.shop_image, bean.getImage());
                    }
                    // The tag reads "领卡赠品" for cards whose name contains "木星卡" and "购卡赠品"
                    // otherwise. The tag is shown only for unbought cards, while zsong is shown
                    // only for bought ones.
                    holder.setText(R.id.activty_type_true,CartName.contains("木星卡")?"领卡赠品":"购卡赠品");
                    holder.setVisible(R.id.activty_type_true,!IsBuy);
                    holder.setVisible(R.id.zsong,IsBuy);
                    TextView ItemName = holder.getView(R.id.shop_name_true);
                    TextView Number = holder.getView(R.id.number_true);
                    RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams)ItemName.getLayoutParams();

                    holder.setText(R.id.shop_name_true, bean.getName());
                    if (!StringUtils.isSpace(bean.getCondition())) {
                        holder.setVisible(R.id.condition_true, true);
                        holder.setText(R.id.condition_true, bean.getCondition());
                    }else{
                        holder.setVisible(R.id.condition_true, false);
                    }
                    // The price is rounded down by DoubleCalcUtils before display.
                    holder.setText(R.id.price_true, String.format("%s",DoubleCalcUtils.roundDownString(bean.getPrice())));
                    holder.setText(R.id.number_true, String.format("%s份",String.valueOf(bean.getNumber())));
                    // Item type 1 labels the button "到店使用"; every other type labels it "到店领取".
                    if(bean.getType()==1){
                        holder.setText(R.id.use_true, "到店使用");
                    }else{
                        holder.setText(R.id.use_true, "到店领取");
                    }
                    // A logged-in user goes to verificationActivity with fromType 4, the row
                    // position and the item; otherwise the login screen opens with the same extras
                    // as the card button.
                    holder.setOnClickListener(R.id.use_true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(!CommonMethod.isFastClick()) {
                                if (LocalDataManager.getInstance().isLogin()) {

                                    Intent intent = new Intent();
                                    intent.setClass(getActivity(), verificationActivity.class);
                                    intent.putExtra("fromType",4);
                                    intent.putExtra("position",position);
                                    intent.putExtra("shopItemBean",bean);
                                    itemShopDelegate.this.startActivity(intent);
                                    getActivity().overridePendingTransition(R.anim.slide_in_bottom_verification, R.anim.activity_stay);
                                } else {

                                    Intent intent = new Intent();
                                    intent.setClass(getActivity(), LoginActivity.class);
                                    intent.putExtra("type", 2);
                                    intent.putExtra("url", "");
                                    itemShopDelegate.this.startActivity(intent);
                                    getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.activity_stay);
                                }
                            }
                        }
                    });
                    // Tapping the image or the whole row opens the detail popup through getDetail,
                    // with the item id cast to int.
                    holder.setOnClickListener(R.id.shop_image, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(!CommonMethod.isFastClick()) {
                                //查看详情
                                getDetail(holder.getConvertView(), bean.getActivityType(), bean.getType(), (int) bean.getId());
                            }
                        }
                    });
                    holder.setOnClickListener(R.id.song_true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(!CommonMethod.isFastClick()) {
                                //查看详情
                                getDetail(holder.getConvertView(), bean.getActivityType(), bean.getType(), (int) bean.getId());
                            }
                        }
                    });
                } else {
                    // Odd rows repeat the even-row logic on the song_false views.
                    holder.setVisible(R.id.song_false,true);
                    holder.setVisible(R.id.song_true,false);
                    if (bean.getImage() == null) {
                        holder.setImage(R.id.shop_image_false, ContextCompat.getDrawable(getActivity(), R.drawable.bg_null));
                    } else {
                        holder.setImage(R.id.shop_image_false, bean.getImage());
                    }
                    if (!StringUtils.isSpace(bean.getCondition())) {
                        holder.setVisible(R.id.condition_false, true);
                        holder.setText(R.id.condition_false, bean.getCondition());
                    }else{
                            holder.setVisible(R.id.condition_false, false);
                    }
                    // Same visibility rule for the use button as on even rows: bought, usable and
                    // not yet used.
                    holder.setVisible(R.id.use_false,IsBuy&&bean.isCanUse()&&!bean.isUsed());
                    holder.setText(R.id.activty_type_false,CartName.contains("木星卡")?"领卡赠品":"购卡赠品");
                    holder.setVisible(R.id.activty_type_false,!IsBuy);
                    holder.setVisible(R.id.zsong_false,IsBuy);
                    holder.setText(R.id.shop_name_false, bean.getName());
                    holder.setText(R.id.condition_false, bean.getCondition());
                    // %S formats the rounded price in upper case, which leaves a numeric string
                    // unchanged.
                    holder.setText(R.id.price_false, String.format("%S",DoubleCalcUtils.roundDownString(bean.getPrice())));
                    holder.setText(R.id.number_false, String.format("%s份",String.valueOf(bean.getNumber())));
                    if(bean.getType()==1){
                        holder.setText(R.id.use_false, "到店使用");
                    }else{
                        holder.setText(R.id.use_false, "到店领取");
                    }
                    // Same login check and verification extras as the even-row use button.
                    holder.setOnClickListener(R.id.use_false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(!CommonMethod.isFastClick()) {
                                if (LocalDataManager.getInstance().isLogin()) {

                                    Intent intent = new Intent();
                                    intent.setClass(getActivity(), verificationActivity.class);
                                    intent.putExtra("fromType",4);
                                    intent.putExtra("position",position);
                                    intent.putExtra("shopItemBean",bean);
                                    itemShopDelegate.this.startActivity(intent);
                                    getActivity().overridePendingTransition(R.anim.slide_in_bottom_verification, R.anim.activity_stay);
                                } else {
                                    Intent intent = new Intent();
                                    intent.setClass(getActivity(), LoginActivity.class);
                                    intent.putExtra("type", 2);
                                    intent.putExtra("url", "");
                                    itemShopDelegate.this.startActivity(intent);
                                    getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.activity_stay);
                                }
                            }
                        }
                    });
                    // The image and whole-row taps open the detail popup, as on even rows.
                    holder.setOnClickListener(R.id.shop_image_false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(!CommonMethod.isFastClick()) {
                                //查看详情
                                getDetail(holder.getConvertView(), bean.getActivityType(), bean.getType(), (int) bean.getId());
                            }
                        }
                    });
                    holder.setOnClickListener(R.id.song_false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(!CommonMethod.isFastClick()) {
                                //查看详情
                                getDetail(holder.getConvertView(), bean.getActivityType(), bean.getType(), (int) bean.getId());
                            }
                        }
                    });
                }
            }
        };
    }

    /**
     * Returns a two-column MyGridLayoutManager for a media list.
     */
    public RecyclerView.LayoutManager setMediaLayoutManager() {
        return new MyGridLayoutManager(getContext(), 2);
    }

}
