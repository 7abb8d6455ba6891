/*
 * Shows a paged list of records fetched from getPlanetPowerUnUse with type 3, each record drawn as
 * a row that holds its own nested list of items. init builds the outer adapter and sets up the
 * refresh layout; initData then starts the first load, or opens WifiDelegate for request 1000 when
 * the network is down, and an OK result from it retries. getData signs and posts the page
 * parameters; its observer either replaces the list (page 1) or appends to it, and turns load-more
 * off once the last page is reached. currentPage and mTotal are shared between the pager
 * callbacks, the observer and the row adapter.
 */
package com.gt.planet.delegate.home;

import android.annotation.SuppressLint;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.common.network_lib.network.rxjava.observable.DialogTransformer;
import com.common.network_lib.network.rxjava.observable.ResultTransformer;
import com.common.network_lib.network.rxjava.observer.BaseObserver;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gt.planet.R;
import com.gt.planet.bean.StarPassBean;
import com.gt.planet.bean.payResultTypeBean;
import com.gt.planet.bean.result.PlanetPowerUnUseResultBean;
import com.gt.planet.delegate.home.other.WifiDelegate;
import com.gt.planet.net.StarHttp;
import com.gt.planet.othercontrol.smart.CustomRefreshFooter;
import com.gt.planet.utils.DisplayUtil;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.LocationUtils;
import com.gt.planet.utils.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.StringUtils;
import cydezo.com.paperplane.utils.commonutil.ToastUtil;
import cydezo.com.paperplane.view.LoadingLayout;
import cydezo.com.paperplane.view.list.adapter.CommonAdapter;
import cydezo.com.paperplane.view.list.adapter.ViewHolder;
import cydezo.com.paperplane.view.viewPage.CommonViewPagerAdapter;

import java.util.TreeMap;

import okhttp3.RequestBody;

/*
* 不能使用的星球力量详情
* */
public class MyPlanetPowerUseedAdaptDelegate extends PlaneDelegate {

    /**
     * Filled by the ViewBinding class from R.id.recyclerView; holds the outer record adapter set
     * in initView.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRcyMenu;
    private CommonAdapter<PlanetPowerUnUseResultBean.RecordsEntity> mMenuAdapter;
    /**
     * Reassigned on every outer row bind, so it holds the item adapter of the row bound most
     * recently.
     */
    private CommonAdapter<PlanetPowerUnUseResultBean.RecordsEntity.ItemListEntity> mPrivilegeItem;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.loadingLayout)
    LoadingLayout mLoadingLayout;
    /**
     * One-based page number sent as "current": incremented before a load-more, reset to 1 on
     * refresh, stepped back when a load-more fails.
     */
    private int currentPage = 1;
    /**
     * Total record count from the latest non-empty response; the outer adapter's convert compares
     * positions against it.
     */
    private int mTotal = 0;
    private CommonViewPagerAdapter<StarPassBean> mViewPagerAdapter;
    @BindView(R.id.main_content)
    LinearLayout main_content;

    public static MyPlanetPowerUseedAdaptDelegate newInstance() {
        Bundle args = new Bundle();
        MyPlanetPowerUseedAdaptDelegate fragment = new MyPlanetPowerUseedAdaptDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    @Override
    protected Object setLayout() {
        return R.layout.my_planet_power_useed_adapt;
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Request 1000 comes back from WifiDelegate; on OK the network is checked again, and if it
        // is still down WifiDelegate is reopened, so the loop ends only on a non-OK result or a
        // working network.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            if (ToastUtil.getInstance().isNetworkAvailable(getContext())) {
                getData();
            } else {
                startForResult(WifiDelegate.newInstance(), 1000);
            }
        } else if (requestCode == 11111 && resultCode == RESULT_OK) {
            mMenuAdapter.notifyDataSetChanged();
        }
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData(Bundle bundle) {
        // Fresco is initialized here because item rows build drawee controllers through
        // Fresco.newDraweeControllerBuilder.
        Fresco.initialize(getContext());
        if (ToastUtil.getInstance().isNetworkAvailable(getContext())) {
            getData();
        } else {
            startForResult(WifiDelegate.newInstance(), 1000);
        }
    }

    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()) {

            default:
                break;
        }
    }

    @Override
    protected void titleLeft() {

    }

    @Override
    protected void titleRight() {

    }

    @Override
    protected void init() {
        initView();
        // Pull-to-refresh is switched off, so in practice only the load-more gesture reaches the
        // listener set next.
        mRefreshLayout.setEnableRefresh(false);
        initSmartRefreshLayout();
    }

    /**
     * 加载更多等回调
     */
    private void initSmartRefreshLayout() {
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the request; onError undoes this if the load fails.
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
        // One sorted map feeds both getRequestBody and getSign, so the body and its signature come
        // from the same parameters.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("current", currentPage);
        // Pages hold 20 records, and type is always 3 for this screen.
        params.put("size", 20);
        params.put("type", 3);
        Location location = LocationUtils.getInstance(getContext()).showLocation();
        // Coordinates are sent, as strings, only when LocationUtils returns a location; otherwise
        // both keys are left out.
        if (location != null) {
            params.put("latitude", String.valueOf(location.getLatitude()));
            params.put("longitude", String.valueOf(location.getLongitude()));
        }
        params.put("loginToken", LocalDataManager.getInstance().getToken());
        RequestBody body = StarHttp.getRequestBody(params);
        String sign = StarHttp.getSign(params);

        // The dialog transformer is applied before the result transformer, and the observer gets
        // the unwrapped bean.
        StarHttp.getService()
                .getPlanetPowerUnUse(sign, body)
                .compose(new DialogTransformer<>(getContext()).transformer())
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<PlanetPowerUnUseResultBean>(_mActivity) {
                    @Override
                    protected void onSuccess(PlanetPowerUnUseResultBean bean) {
                        // First page: old rows are cleared, then either the empty state is shown
                        // or the records are added. In both cases the no-more-data flag is reset
                        // and the refresh is finished.
                        if (currentPage == 1) {
                            mMenuAdapter.clear();
                            if (bean.getRecords().size() == 0) {
                                // Listeners on RxBus get 0 when the first page is empty.
                                RxBus.get().post(new payResultTypeBean(0));
                                mLoadingLayout.setEmpty(R.layout._loading_rocket_layout_loading);
                                // These lookups come after setEmpty, and they expect iv_gif and
                                // content_null to be present in the fragment's view tree.
                                ImageView iv_gif = getView().findViewById(R.id.iv_gif);
                                if (getContext() != null) {
                                    Glide.with(getContext()).load(R.drawable.null_evaluate).into(iv_gif);
                                }
                                TextView content_null = getView().findViewById(R.id.content_null);
                                content_null.setText("暂无已过期信息");
                                mLoadingLayout.showEmpty();

                            } else {
                                mTotal = bean.getTotal();
                                // The posted count is the size of this page, not the total: 20
                                // records on page 1 with a total of 45 posts 20.
                                RxBus.get().post(new payResultTypeBean(bean.getRecords().size()));
                                mMenuAdapter.addAll(bean.getRecords());
                                mLoadingLayout.showContent();
                            }
                            mRefreshLayout.resetNoMoreData();
                            mRefreshLayout.finishRefresh();
                        } else {
                            // Later pages are appended without clearing, and only the load-more
                            // spinner is finished.
                            mTotal = bean.getTotal();
                            mMenuAdapter.addAll(bean.getRecords());
                            mRefreshLayout.finishLoadmore();
                        }
                        // Load-more stops once the page just loaded is the last one: with pages 3
                        // and currentPage 3 the footer is marked as having no more data and
                        // replaced by a CustomRefreshFooter with empty text. An empty first page
                        // whose pages value is 0 also meets this test.
                        if (bean.getPages() <= currentPage) {
                            mRefreshLayout.setEnableLoadmoreWhenContentNotFull(false);
                            mRefreshLayout.finishLoadmoreWithNoMoreData();
                            mRefreshLayout.setRefreshFooter(new CustomRefreshFooter(getActivity(), ""));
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

    private void initView() {
        // Swipe-back is disabled, and the outer list runs vertically.
        setSwipeBackEnable(false);
        mRcyMenu.setLayoutManager(new LinearLayoutManager(getActivity()));
        mMenuAdapter = createMenuAdapter();
        mRcyMenu.setAdapter(mMenuAdapter);
    }

    private CommonAdapter<PlanetPowerUnUseResultBean.RecordsEntity> createMenuAdapter() {
        return new CommonAdapter<PlanetPowerUnUseResultBean.RecordsEntity>(getActivity(),
                R.layout.item_planet_menu) {

            @Override
            protected void convert(ViewHolder holder, PlanetPowerUnUseResultBean.RecordsEntity bean, final int position) {
                // last_blank is touched only when mTotal is above SHOW_ITEM_NUM. With mTotal 25,
                // only position 24 shows it and every other row hides it.
                if (mTotal > SHOW_ITEM_NUM) {
                    if (mTotal - 1 == position) {
                        holder.setVisible(R.id.last_blank, true);
                    } else {
                        holder.setVisible(R.id.last_blank, false);
                    }
                }

                // The header shows the distance and member name taken from the record's main DTO.
                holder.setText(R.id.head_distance, bean.getMainDTO().getDistance());
                holder.setText(R.id.head_name, bean.getMainDTO().getMemberName());
                // Each bind gives the row's inner list a new layout manager and a new item adapter
                // filled with that record's item list. Nested scrolling is off, so only the outer
                // list scrolls.
                RecyclerView recyclerView = holder.getView(R.id.recyclerView_item);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                mPrivilegeItem = createItemAdapter();
                mPrivilegeItem.addAll(bean.getItemList());
                recyclerView.setAdapter(mPrivilegeItem);
                recyclerView.setNestedScrollingEnabled(false);
                // The forbid view gets a click listener whose body does nothing.
                holder.setOnClickListener(R.id.forbid, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        };
    }

    /**
     * Builds the adapter for one record's item rows; a new one is made for each outer row bind.
     */
    private CommonAdapter<PlanetPowerUnUseResultBean.RecordsEntity.ItemListEntity> createItemAdapter() {
        return new CommonAdapter<PlanetPowerUnUseResultBean.RecordsEntity.ItemListEntity>(getActivity(),
                R.layout.item_planet_menu_item) {
            @Override
            protected void convert(ViewHolder holder, PlanetPowerUnUseResultBean.RecordsEntity.ItemListEntity bean, final int position) {
                // The layout follows position parity: odd positions show the song_false views and
                // even positions show the song_true views, so items 0 and 2 use the true set and
                // item 1 uses the false set.
                if (position % 2 != 0) {
                    holder.setVisible(R.id.song_true, false);
                    holder.setVisible(R.id.song_false, true);
                    holder.setVisible(R.id.status_false, true);
                    holder.setVisible(R.id.use_time_false, false);
                    holder.setVisible(R.id.use_false, false);
                    holder.setText(R.id.use_time_false, DisplayUtil.stampToDate(bean.getTime()));
                    SimpleDraweeView song_head_false = holder.getView(R.id.shop_image_false);
                    holder.setText(R.id.shop_name_false, bean.getName());
                    holder.setTextColor(R.id.shop_name_false, getResources().getColor(R.color.color_999999));
                    holder.setTextColor(R.id.price_false, getResources().getColor(R.color.color_999999));
                    holder.setTextColor(R.id.price_false_icon, getResources().getColor(R.color.color_999999));
                    // The false branch formats the price with a yuan sign in front; the true
                    // branch writes only the number. Both branches follow the count with the 份
                    // unit.
                    holder.setText(R.id.price_false, String.format("￥%s", DisplayUtil.DoubleToString(bean.getPrice())));
                    holder.setText(R.id.number_false, String.format("%s份", String.valueOf(bean.getNumber())));
                } else {
                    holder.setVisible(R.id.song_false, false);
                    holder.setVisible(R.id.song_true, true);
                    holder.setVisible(R.id.status_true, true);
                    holder.setVisible(R.id.use_true, false);
                    holder.setVisible(R.id.use_time_true, true);
                    // The use time is formatted only when the time string is not blank.
                    if (!StringUtils.isSpace(bean.getTime())) {
                        holder.setText(R.id.use_time_true, DisplayUtil.stampToDate(bean.getTime()));
                    }
                    SimpleDraweeView song_head_true = holder.getView(R.id.shop_image);
                    // An image is loaded only when the URL is non-null, and the controller plays
                    // animated images automatically.
                    if (bean.getImage() != null) {
                        Uri mUri = Uri.parse(bean.getImage());
                        song_head_true.setController(Fresco.newDraweeControllerBuilder()
                                .setUri(mUri)
                                .setAutoPlayAnimations(true) //自动播放gif动画
                                .build());
                    }
                    TextView shop_name = holder.getView(R.id.shop_name_true);
                    // The shop name's layout params are cast to RelativeLayout.LayoutParams, so
                    // the name view's parent must be a RelativeLayout.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) shop_name.getLayoutParams();
                    holder.setText(R.id.shop_name_true, bean.getName());
                    holder.setTextColor(R.id.shop_name_true, getResources().getColor(R.color.color_999999));
                    holder.setTextColor(R.id.price_true, getResources().getColor(R.color.color_999999));
                    holder.setTextColor(R.id.price_true_icon, getResources().getColor(R.color.color_999999));
                    holder.setText(R.id.price_true, String.format("%s", DisplayUtil.DoubleToString(bean.getPrice())));
                    holder.setText(R.id.number_true, String.format("%s份", String.valueOf(bean.getNumber())));
                }
            }
        };
    }

}
