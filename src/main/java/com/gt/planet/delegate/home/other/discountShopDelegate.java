/*
 * Shows a two-tab, paged grid of discount items, loading each page from the server and letting the
 * user open an item's web page or a fixed explanation popup. getData sends a signed request for
 * currentPage and mType, and its callback either replaces the list (page 1), appends to it (later
 * pages), or drops the response if the tab or page has changed since it was sent. Load-more raises
 * currentPage, a failed load-more lowers it again, and a tab click resets it to 1 and switches
 * mType. These two fields are the shared state that every request and response is checked against.
 */
package com.gt.planet.delegate.home.other;

import android.arch.lifecycle.Lifecycle;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.common.network_lib.network.rxjava.observable.ResultTransformer;
import com.common.network_lib.network.rxjava.observer.BaseObserver;
import com.gt.planet.R;
import com.gt.planet.bean.result.DiscountGoodsBean;
import com.gt.planet.bean.result.DiscountServiceBean;
import com.gt.planet.bean.result.MemberInfoResultBean;
import com.gt.planet.net.StarHttp;
import com.gt.planet.othercontrol.dialog.PopupWindows;
import com.gt.planet.othercontrol.other.SpacesItemDecoration;
import com.gt.planet.othercontrol.picture.MyGridLayoutManager;
import com.gt.planet.othercontrol.smart.CustomRefreshFooter;
import com.gt.planet.othercontrol.suspend.DensityUtils;
import com.gt.planet.utils.CommonMethod;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.ScreenUtils;
import com.gt.planet.utils.commonApiUtil;
import com.gt.planet.utils.util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.youth.banner.Banner;

import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.BarUtils;
import cydezo.com.paperplane.utils.commonutil.SizeUtils;
import cydezo.com.paperplane.view.LoadingLayout;
import cydezo.com.paperplane.view.list.adapter.CommonAdapter;
import cydezo.com.paperplane.view.list.adapter.ViewHolder;

import java.util.TreeMap;

import okhttp3.RequestBody;

public class discountShopDelegate extends PlaneDelegate  {

    @BindView(R.id.recyclerView)
    RecyclerView mRcyMenu;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.loadingLayout)
    LoadingLayout mLoadingLayout;

    @BindView(R.id.title)
    RelativeLayout mTitle;
    @BindView(R.id.message)
    TextView mMessage;
    private CommonAdapter<DiscountGoodsBean.RecordsBean> mAdapter;
    private CommonAdapter<DiscountServiceBean.RecordsBean> mAdapterServe;
    /**
     * One-based index of the most recently requested page; only onLoadmore, the error callback in
     * getData and the tab clicks change it.
     */
    private int currentPage = 1;
    /**
     * Holds the open explanation popup, or null when none is shown; initPopupCars sets it and both
     * dismiss paths clear it.
     */
    private PopupWindows popupCars = null;

    private final int INITIAL_PAGE = 1;
    private DiscountGoodsBean GoodsBean;
    private int type;

    public static discountShopDelegate newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type",type);
        discountShopDelegate fragment = new discountShopDelegate();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected Object setLayout() {
        return R.layout.delegate_discount_shop;
    }

    /**
     * The tab being shown: 1 for discount_text, 2 for discount_shop_text. getData's callbacks
     * compare their own type against it to drop answers for a tab the user has left.
     */
    private int mType=2;
    @BindView(R.id.discount_shop_text)
    TextView discount_shop_text;
    @BindView(R.id.discount_text)
    TextView discount_text;
    @Override
    protected void initData(Bundle savedInstanceState) {
        setSwipeBackEnable(false);
        util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(), R.color.transparent),false);
        int statusBarHeight = BarUtils.getStatusBarHeight(getContext());
        mTitle.setPadding(0, statusBarHeight, 0, 0);
        // Reads "type" from the bundle this method receives, falling back to -1 when the key is
        // absent. The value becomes both the first request's type and the current tab.
        type=savedInstanceState.getInt("type",-1);
        mType=type;
        getData(type);
    }
    String[] title = {"商家折扣","到店消费"};
    /**
     * Builds the page request from a TreeMap, which keeps the keys sorted, so the body and the
     * signature are derived from the same ordered fields. Each call asks for 20 records.
     */
    private void getData(final int type) {
        MemberInfoResultBean memberBean = LocalDataManager.getInstance().getMemberBean();
        TreeMap<String, Object> requestTree = new TreeMap<>();
        requestTree.put("loginToken", LocalDataManager.getInstance().getToken());
        // The page and type are captured here so the callbacks can tell whether the user has
        // scrolled further or changed tab while this request was in flight.
        final int page = currentPage;
        requestTree.put("current", page);
        requestTree.put("size", 20);
        requestTree.put("type", type);

        RequestBody requestBody = StarHttp.getRequestBody(requestTree);
        String sign = StarHttp.getSign(requestTree);
        StarHttp.getService().getDiscountGoods(memberBean.getMemberId(), sign,requestBody)
                .compose(ResultTransformer.transformer(0))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<DiscountGoodsBean>(_mActivity) {
                    @Override
                    protected void onSuccess(DiscountGoodsBean bean) {
                        // Ignore responses that no longer match the current page and type.
                        if (page != currentPage || type != mType) {
                            // A dropped load-more answer must still stop the footer's loading
                            // state, or the footer would keep spinning.
                            if (page != INITIAL_PAGE) {
                                mRefreshLayout.finishLoadmore();
                            }
                            return;
                        }
                        // The first page replaces whatever the adapter held, so switching tabs
                        // never mixes records from both types.
                        if (currentPage == INITIAL_PAGE) {
                            if (mAdapter != null) {
                                mAdapter.clear();
                            }
                            if (bean.getRecords().size() == 0) {
                                mLoadingLayout.setEmpty(R.layout._loading_rocket_layout_loading);
                                ImageView image = getView().findViewById(R.id.iv_gif);
                                if (getContext() != null) {
                                    Glide.with(getContext())
                                            .load(R.drawable.nuauthority)
                                            .into(image);
                                }
                                // LayoutParams sizes are in pixels, so the empty-state image is
                                // 176 by 208 px on every screen density.
                                ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
                                layoutParams.width = 176;
                                layoutParams.height = 208;
                                image.setLayoutParams(layoutParams);
                                TextView content = getView().findViewById(R.id.content_null);
                                // Type 2 gets the mall wording; any other type, including 1, gets
                                // the in-store wording.
                                content.setText(type==2?"暂无商城特权~":"暂无到店特权~");
                                mLoadingLayout.showEmpty();
                            } else {
                                mAdapter.addAll(bean.getRecords());
                                if (mLoadingLayout != null) {
                                    mLoadingLayout.showContent();
                                }
                            }
                            // Clearing the no-more-data state matters after a tab switch, because
                            // the other tab may have reached its last page and disabled load-more.
                            mRefreshLayout.resetNoMoreData();
                            mRefreshLayout.finishRefresh();
                        } else {
                            mAdapter.addAll(bean.getRecords());
                            mRefreshLayout.finishLoadmore();
                        }
                        // Once the server reports no pages beyond the current one, load-more is
                        // shut off. For example, with getPages() returning 3, the footer switches
                        // to the end text after page 3 has loaded.
                        if (bean.getPages() <= currentPage) {
                            mRefreshLayout.setEnableLoadmoreWhenContentNotFull(false);
                            mRefreshLayout.finishLoadmoreWithNoMoreData();
                            mRefreshLayout.setRefreshFooter(new CustomRefreshFooter(getActivity(),
                                    getResources().getString(R.string.bottom_name)));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed load-more of the current list steps the page back.
                        if (page > 1 && page == currentPage && type == mType) {
                            currentPage--;
                            mRefreshLayout.finishLoadmore();
                        }
                    }
                });
    }

    @Override
    protected void init() {
        setTitle("星球折扣特权");
        mRefreshLayout.setEnableRefresh(false);//是否启用下拉刷新功能
        initSmartRefreshLayout();
        int screenWidth = ScreenUtils.getScreenWidth();
        int dp = SizeUtils.dp2px(75 * 2);
        mRcyMenu.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = createMenuAdapter();

        int screenWidthDp = DensityUtils.px2dp(getContext(), screenWidth);
        int margin =DensityUtils.px2dp(getContext(), 254);
        // Spacing is the screen width minus a fixed 254 px, both converted to dp, then divided by
        // 20. For example, if those conversions give 360 and 84, the spacing is (360 - 84) / 20 =
        // 13.8, which truncates to 13.
        int spacing =(int) ((screenWidthDp-margin)/20f);//单位dp
        mRcyMenu.addItemDecoration(new SpacesItemDecoration(spacing, 2, 1));

        // The grid manager replaces the linear one set above, so the list is laid out in two
        // columns.
        mRcyMenu.setLayoutManager(setMediaLayoutManager());
        mRcyMenu.setAdapter(mAdapter);
    }

    /**
     * A new popup is built on every item click. It shows a fixed heading and text, with the banner
     * and time sections hidden.
     */
    private void initPopupCars() {
        popupCars = new PopupWindows(getActivity());
        View popViewCars = popupCars.initPopupWindow(R.layout.popupwindow_detail);
        RelativeLayout back = popViewCars.findViewById(R.id.back);
        Banner banner = popViewCars.findViewById(R.id.banner);
        TextView detail = popViewCars.findViewById(R.id.detail);
        NestedScrollView scrollview = popViewCars.findViewById(R.id.scrollview);
        TextView detail_content = popViewCars.findViewById(R.id.detail_content);
        TextView time = popViewCars.findViewById(R.id.time);
        LinearLayout parent = popViewCars.findViewById(R.id.parent);
        TextView not_time = popViewCars.findViewById(R.id.not_time);
        TextView use_time = popViewCars.findViewById(R.id.use_time);
        TextView appointment = popViewCars.findViewById(R.id.appointment);
        RelativeLayout use_time_title = popViewCars.findViewById(R.id.use_time_title);
        LinearLayout time_content = popViewCars.findViewById(R.id.time_content);
        RelativeLayout not_use_time = popViewCars.findViewById(R.id.not_use_time);
        RelativeLayout use_time_title_content = popViewCars.findViewById(R.id.use_time_title_content);

        // Both the dismiss listener and the back button null the field, so the next click's
        // isShowing check sees a fresh popup.
        popupCars.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (popupCars != null) {
                    popupCars.dismiss();
                    popupCars = null;
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupCars != null) {
                    popupCars.dismiss();
                    popupCars = null;
                }
            }
        });
        banner.setVisibility(View.GONE);
        time_content.setVisibility(View.GONE);
        // The height changes are posted so that they run after the popup's first layout pass, then
        // requestLayout re-measures with WRAP_CONTENT.
        parent.post(new Runnable() {
            @Override
            public void run() {
                parent.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                parent.requestLayout();
            }
        });
        scrollview.post(new Runnable() {
            @Override
            public void run() {
                scrollview.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                scrollview.requestLayout();
            }
        });
        detail.setText("项目说明");
        detail_content.setText("此折扣仅限于到店消费时使用");
    }

    @Override
    protected void titleLeft() {
        getActivity().onBackPressed();
    }

    private void initSmartRefreshLayout() {
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容 默认为false。
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);//手指拖动底部加载完成之后是否跟随手指滚动，默认为false。
        //设置上拉刷新监听
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page index grows here, steps back if the request fails, and goes back to 1
                // on a tab click.
                currentPage++;
                getData(mType);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
            }
        });
    }

    public RecyclerView.LayoutManager setMediaLayoutManager() {
        return new MyGridLayoutManager(getContext(), 2);
    }

    private CommonAdapter<DiscountGoodsBean.RecordsBean> createMenuAdapter() {
        return new CommonAdapter<DiscountGoodsBean.RecordsBean>(getActivity(), R.layout.item_discount_list) {
            @Override
            protected void convert(ViewHolder viewHolder, final DiscountGoodsBean.RecordsBean bean, int position) {
                // Discount type 1 shows the first badge. Every other type shows the second badge,
                // and both visibilities are set on each bind because holders are recycled.
                if(bean.getDiscountType() == 1){
                    viewHolder.setVisible(R.id.icon_image, true);
                    viewHolder.setVisible(R.id.icon_image2, false);
                }else {
                    viewHolder.setVisible(R.id.icon_image, false);
                    viewHolder.setVisible(R.id.icon_image2, true);
                }
                viewHolder.setOnClickListener(R.id.rl_bg, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type 2 items open their mall URL in the in-app web page, but only when a
                        // URL is present. Type 1 items show the explanation popup at the bottom of
                        // the screen. Any other type does nothing on click.
                        if(bean.getDiscountType() == 2){
                            if(bean.getStarMallUrl() != null){
                                commonApiUtil.goH5Web(getActivity(), bean.getStarMallUrl(),"商品详情");
                            }
                        }else if(bean.getDiscountType() == 1){
                            initPopupCars();
                            if (popupCars != null && !popupCars.isShowing()) {
                                popupCars.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                            }
                        }
                    }
                });

                // A null or empty image string falls back to the placeholder drawable, so a
                // recycled holder never keeps the previous item's picture.
                if(bean.getImage() !=null && !"".equalsIgnoreCase(bean.getImage())){
                    viewHolder.setImage(R.id.image,bean.getImage());
                }else {
                    viewHolder.setImage(R.id.image, ContextCompat.getDrawable(getActivity(), R.drawable.bg_null));
                }

                viewHolder.setText(R.id.cotent, bean.getName());
                viewHolder.setText(R.id.discount_price, String.format("¥%s",CommonMethod.DoubleToString(bean.getDiscountPrice())));
                viewHolder.setText(R.id.price, String.format("¥%s", CommonMethod.DoubleToString(bean.getOriginalPrice())));
                TextView price = viewHolder.getView(R.id.price);
                // OR-ing in the strike-through flag keeps the paint's existing flags, and
                // repeating it on every bind has no further effect.
                price.getPaint().setFlags(price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            }
        };
    }

    @Override
    protected void titleRight() {

    }

    /**
     * A tab click resets paging to the first page and sets mType before requesting, so any answer
     * still in flight for the old tab fails getData's match check. Both tabs' colours and
     * backgrounds are then swapped to mark the selected one.
     */
    @OnClick({R.id.discount_text, R.id.discount_shop_text})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.discount_text:
                currentPage = INITIAL_PAGE;
                mType =1;
                getData(mType);
                discount_shop_text.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                discount_shop_text.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.corner5_border_left_top_bottom_white));
                discount_text.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.corner5_border_right_top_bottom_buyshop2));
                discount_text.setTextColor(ContextCompat.getColor(getActivity(), R.color.yellow3));
                break;
            case R.id.discount_shop_text:  //商城
                currentPage = INITIAL_PAGE;
                mType =2;
                getData(mType);
                discount_shop_text.setTextColor(ContextCompat.getColor(getActivity(), R.color.yellow3));
                discount_shop_text.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.corner5_border_left_top_bottom));
                discount_text.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.corner5_border_right_top_bottom));
                discount_text.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                break;
        }
    }

}
