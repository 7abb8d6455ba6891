/*
 * Lists a member's discounted packages page by page, twenty at a time, using the member id from
 * the bean passed to newInstance. initData checks the network and then either fetches page one
 * after a 200 ms delay or opens WifiDelegate for a result. init sets up the refresh layout and the
 * adapter. getData posts the paged request; its observer clears or appends rows, shows an empty
 * view when page one has no records, and turns load-more off once the last page is reached. Each
 * row opens the package's URL on click.
 */
package com.gt.planet.delegate.home.other;

import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.common.network_lib.network.rxjava.observable.DialogTransformer;
import com.common.network_lib.network.rxjava.observable.ResultTransformer;
import com.common.network_lib.network.rxjava.observer.BaseObserver;
import com.gt.planet.R;
import com.gt.planet.bean.payResultTypeBean;
import com.gt.planet.bean.result.DiscountGoodsBean;
import com.gt.planet.bean.result.MemberInfoResultBean;
import com.gt.planet.bean.result.packageShopResultBean;
import com.gt.planet.net.StarHttp;
import com.gt.planet.othercontrol.circleimage.RoundImageView;
import com.gt.planet.othercontrol.dialog.PopupWindows;
import com.gt.planet.othercontrol.picture.MyGridLayoutManager;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.RxBus;
import com.gt.planet.utils.commonApiUtil;
import com.gt.planet.utils.util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.BarUtils;
import cydezo.com.paperplane.utils.commonutil.DoubleCalcUtils;
import cydezo.com.paperplane.utils.commonutil.StringUtils;
import cydezo.com.paperplane.utils.commonutil.ToastUtil;
import cydezo.com.paperplane.view.LoadingLayout;
import cydezo.com.paperplane.view.list.adapter.CommonAdapter;
import cydezo.com.paperplane.view.list.adapter.ViewHolder;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;
import java.util.TreeMap;

import okhttp3.RequestBody;

public class packageShopDelegate  extends PlaneDelegate {

    @BindView(R.id.recyclerView)
    RecyclerView mRcyMenu;
    @BindView(R.id.title)
    RelativeLayout mTitle;

    /**
     * Rows shown in the list; getData's observer clears them on page one and appends to them on
     * later pages.
     */
    private CommonAdapter<packageShopResultBean.RecordsEntity> mAdapterServe;
    protected CompositeDisposable mDisposable;


    /**
     * Page number sent as current, starting at 1; load-more raises it before fetching and a failed
     * load-more lowers it back.
     */
    private int currentPage = 1;
    private boolean IsData = false;
    private boolean IsExit = false;
    @BindView(R.id.main_content)
    LinearLayout mMainContent;

    private List<MemberInfoResultBean.ItemListEntity> itemList;
    private DiscountGoodsBean GoodsBean;
    /**
     * Total record count from the latest response; the adapter compares it with the row position
     * to find the final row.
     */
    private int mTotal = 0;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.loadingLayout)
    LoadingLayout mLoadingLayout;
    /**
     * Running count of records loaded so far, e.g. 20 after page one and 40 after page two.
     */
    private int giftItem = 0;  //记录返回的页中的条目
    private int itemNum = 0;
    private PopupWindows popupCars = null;
    public static packageShopDelegate newInstance(MemberInfoResultBean bean) {
        Bundle args = new Bundle();
        args.putSerializable("bean",bean);
        packageShopDelegate fragment = new packageShopDelegate();
        fragment.setArguments(args);
        return fragment;
    }
    MemberInfoResultBean Memberbean;
    @Override
    protected Object setLayout() {
        return R.layout.delegate_package;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Reads the member bean under the same "bean" key that newInstance writes; getData needs
        // its member id.
        Memberbean = (MemberInfoResultBean) savedInstanceState.getSerializable("bean");
        util.setStatusBarNull(getActivity(),ContextCompat.getColor(getActivity(),R.color.transparent),false);
        int top = BarUtils.getStatusBarHeight(getContext());
        // Padding the title by the status bar height keeps it below the transparent status bar set
        // just above.
        mTitle.setPadding(0,top,0,0);
        if (ToastUtil.getInstance().isNetworkAvailable(getContext())) {
            // The fetch waits 200 ms and runs only if the delegate is still added, so a delegate
            // removed in the meantime makes no request.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (isAdded()){
                        getData();
                    }
                }
            }, 200);
        } else {
            // Without a network the request is skipped and WifiDelegate is started for a result
            // with request code 1000, with cls set to this class first.
            cls = packageShopDelegate.class;
            startForResult(WifiDelegate.newInstance(),1000);
        }

    }

    @Override
    protected void init() {
        setTitle("优选套餐");
        mRefreshLayout.setEnableRefresh(false); //关闭刷新效果
        initSmartRefreshLayout();
        initRecycle();
    }

    @Override
    protected void titleLeft() {
        getActivity().onBackPressed();
    }


    @OnClick({ })
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public boolean onBackPressedSupport() {
        IsExit = true;
        return super.onBackPressedSupport();
    }

    @Override
    protected void titleRight() {

    }

    @Override
    public void onDestroy() {
        // The request in getData is tied to ON_DESTROY through AutoDispose; this composite is
        // disposed and cleared only when one has been assigned.
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable.clear();
        }
        super.onDestroy();
    }

    private void initRecycle() {
        mRcyMenu.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapterServe = createMenuSongAdapter();
        mRcyMenu.setAdapter(mAdapterServe);
    }

    private void initSmartRefreshLayout() {
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        // Load-more moves to the next page and the refresh callback resets to page one; both reuse
        // getData, whose observer branches on currentPage.
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                //加载更多
                currentPage++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                currentPage = 1;
                getData();
            }
        });
    }

    public void getData() {
        // A TreeMap iterates in key order, so the body and the sign are both built from the
        // parameters in the same sorted order.
        TreeMap<String, Object> paramsFilter = new TreeMap<>();
        paramsFilter.put("current", currentPage);
        paramsFilter.put("size", 20);
        paramsFilter.put("loginToken", LocalDataManager.getInstance().getToken());
        RequestBody body = StarHttp.getRequestBody(paramsFilter);
        String sign = StarHttp.getSign(paramsFilter);
        // The stream is bound to ON_DESTROY with AutoDispose, so the observer is not called after
        // the delegate is destroyed.
        StarHttp.getService().packageShop(Memberbean.getMemberId(), sign, body)
                .compose(new DialogTransformer(getContext()).transformer())
                .compose(ResultTransformer.transformer(0))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<packageShopResultBean>(_mActivity) {
                    @Override
                    protected void onSuccess(packageShopResultBean data) {
                       // Page one replaces the list: it clears the rows and then either shows the
                       // empty view or adds the records and shows content.
                       if (currentPage == 1){
                           mAdapterServe.clear();
                           if (data.getRecords().size() == 0){
                               // Posts payResultTypeBean(0) on the RxBus before switching the
                               // loading layout to its empty view.
                               RxBus.get().post(new payResultTypeBean(0));
                               mLoadingLayout.setEmpty(R.layout._loading_rocket_layout_loading);
                               ImageView imageView = getView().findViewById(R.id.iv_gif);
                               //判断当前的上下文环境进行Gif的显示
                               if (getContext() != null){
                                   Glide.with(getContext())
                                           .load(R.drawable.null_evaluate)  // 显示gif
                                           .into(imageView);
                               }
                               ViewGroup.LayoutParams layoutParams =imageView.getLayoutParams();
                               // Layout params are in pixels, so the gif is fixed at 460 by 309
                               // pixels.
                               layoutParams.width = 460;
                               layoutParams.height = 309;
                               imageView.setLayoutParams(layoutParams);
                               TextView content_null = getView().findViewById(R.id.content_null);
                               content_null.setText("暂无待使用的商家哦");
                               mLoadingLayout.showEmpty();
                           }else {
                               mTotal = data.getTotal();
                               giftItem = data.getRecords().size();
                               mAdapterServe.addAll(data.getRecords());
                               if (mLoadingLayout != null) {
                                   mLoadingLayout.showContent();
                               }
                           }
                           // Clears any earlier no-more-data state on the footer before the
                           // refresh is finished.
                           mRefreshLayout.resetNoMoreData();
                           mRefreshLayout.finishRefresh();
                       }else {
                           // Later pages append; giftItem grows by this page's size, e.g. 20 + 20
                           // = 40 after page two.
                           mTotal = data.getTotal();
                           giftItem = giftItem + data.getRecords().size();
                           mAdapterServe.addAll(data.getRecords());
                           mRefreshLayout.finishLoadmore();
                       }
                       // Once the reported page count is reached, e.g. pages = 3 with currentPage
                       // = 3, the footer shows no more data and load-more is switched off.
                       if (data.getPages() <= currentPage){
                            mRefreshLayout.setEnableLoadmoreWhenContentNotFull(false);//加载更多
                            mRefreshLayout.finishLoadmoreWithNoMoreData();
                            mRefreshLayout.setEnableLoadmore(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed load-more steps currentPage back, so the next pull asks for the
                        // same page again; a failed page one leaves currentPage at 1.
                        if (currentPage > 1) {
                            currentPage--;
                            mRefreshLayout.finishLoadmore();
                        }
                    }
                });
    }

    private CommonAdapter<packageShopResultBean.RecordsEntity> createMenuSongAdapter() {
        return new CommonAdapter<packageShopResultBean.RecordsEntity>(getActivity(), R.layout.item_package) {
            @Override
            protected void convert(ViewHolder holder, packageShopResultBean.RecordsEntity data, int position) {
                // The row at position mTotal - 1 counts as the last one: it hides the divider and
                // shows the trailing blank, e.g. position 44 when mTotal is 45.
                if (mTotal-1 == position){
                    holder.setVisible(R.id.line,false);
                    holder.setVisible(R.id.last_blank,true);
                }else {
                    holder.setVisible(R.id.line,true);
                    holder.setVisible(R.id.last_blank,false);
                }
                RoundImageView rim = holder.getView(R.id.package_image);
                Glide.with(getContext()).load(data.getImage()).apply(new RequestOptions().placeholder(R.drawable.bg_null)).into(rim);
                holder.setText(R.id.package_name,data.getName());
                // Both prices go through DoubleCalcUtils.roundDownString with a ¥ prefix; the old
                // price also carries a retail-price label.
                holder.setText(R.id.package_price,String.format("¥%s", DoubleCalcUtils.roundDownString(data.getDiscountPrice())));
                holder.setText(R.id.package_old_price,String.format("零售价：¥%s", DoubleCalcUtils.roundDownString(data.getOriginPrice())));
                // The go marker shows only when the URL is not blank, but the row click passes the
                // URL to goH5Common2 either way.
                holder.setVisible(R.id.shop_package_go,!StringUtils.isSpace(data.getUrl()));
                holder.setOnClickListener(R.id.main_content, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commonApiUtil.goH5Common2(getActivity(),data.getUrl(),"1");
                    }
                });
            }
        };
    }

    public RecyclerView.LayoutManager setMediaLayoutManager() {
        //第一个参数是上下文，第二个是列数
        return new MyGridLayoutManager(getContext(), 2);
    }

}
