/*
 * Shows the user's red-packet records in a paged list, with an empty-state screen and an
 * expandable section on each row that lists industries and merchants. init builds the row adapter
 * and sets up load-more paging. initData either fetches page 1 after a short delay or opens
 * WifiDelegate when there is no network, and onFragmentResult retries the fetch when that screen
 * returns OK. getData sends the login token, page number and page size in a signed request. Its
 * observer replaces the list on page 1, appends on later pages, turns load-more off at the last
 * page, and steps the page back on error. currentPage is shared by the refresh listener, getData
 * and its callbacks.
 */
package com.gt.planet.delegate.home.other;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.common.network_lib.network.rxjava.observable.DialogTransformer;
import com.common.network_lib.network.rxjava.observable.ResultTransformer;
import com.common.network_lib.network.rxjava.observer.BaseObserver;
import com.gt.planet.R;
import com.gt.planet.bean.result.packetResultBean;
import com.gt.planet.net.StarHttp;
import com.gt.planet.utils.DisplayUtil;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.BarUtils;
import cydezo.com.paperplane.utils.commonutil.ToastUtil;
import cydezo.com.paperplane.view.LoadingLayout;
import cydezo.com.paperplane.view.list.adapter.CommonAdapter;
import cydezo.com.paperplane.view.list.adapter.ViewHolder;

import java.util.Calendar;
import java.util.TreeMap;

import okhttp3.RequestBody;

public class UnusePacketListDelegate extends PlaneDelegate {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.loadingLayout)
    LoadingLayout mLoadingLayout;
    /**
     * The page number starts at 1. onLoadmore raises it before each request, onRefresh resets it,
     * and onError lowers it again after a failed later page.
     */
    private int currentPage = 1;
    private final int INITIAL_PAGE = 1;

    private CommonAdapter<packetResultBean.RecordsBean> mAdapter;
    /**
     * The server's total record count, which row binding uses to find the overall last row. It is
     * written only when a page comes back with records.
     */
    private int mTotal = 0;
    @BindView(R.id.title)
    RelativeLayout mTitle;
    /**
     * These two are reassigned on every row bind, so each holds the adapter of the most recently
     * bound row.
     */
    private CommonAdapter<String> packetIndustryAdapter;
    private CommonAdapter<String> packetShopAdapter;

    String[] orderSource = {"后台", "星球商城", "魔盒", "星球外卖", "餐饮扫码点餐", "到店买单"};


    /**
     * The Bundle is empty; no arguments are passed to this screen.
     */
    public static UnusePacketListDelegate newInstance() {
        Bundle args = new Bundle();
        UnusePacketListDelegate fragment = new UnusePacketListDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    private boolean IsVisiable=false;

    @Override
    protected Object setLayout() {
        return R.layout.unuse_packet_record_list;
    }

    @OnClick({})
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The status bar gets the bantouming color, and the title is padded down by the bar's
        // height so its contents sit below the bar.
        util.setStatusBarNull(getActivity(), getResources().getColor(R.color.bantouming));

        int barHeight = BarUtils.getStatusBarHeight(getContext());
        mTitle.setPadding(0, barHeight, 0, 0);
        // With a network, the first page is fetched 200 ms later from a Handler on the main
        // thread. Without one, the Wi-Fi screen opens instead.
        if (ToastUtil.getInstance().isNetworkAvailable(getContext())) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getData();
                }
            }, 200);
        } else {
            // Request code 1000 is the one onFragmentResult checks to retry loading.
            startForResult(WifiDelegate.newInstance(), 1000);
        }

    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            // -1 is Activity.RESULT_OK. Any other result leaves the list unloaded and opens
            // nothing else.
            if (resultCode == -1) {
                if (ToastUtil.getInstance().isNetworkAvailable(getContext())) {
                    getData();
                } else {
                    startForResult(WifiDelegate.newInstance(), 1000);
                }
            }
        }
    }

    private void getData() {
        // The TreeMap keeps its keys in sorted order, and the same map builds both the request
        // body and the sign, so both see the same entries. The size of 20 sets the page length.
        TreeMap<String, Object> map = new TreeMap<>();
        //loginToken
        map.put("loginToken", LocalDataManager.getInstance().getToken());
        map.put("current", currentPage);
        map.put("size", 20);
        RequestBody requestBody = StarHttp.getRequestBody(map);
        String sign = StarHttp.getSign(map);
        StarHttp.getService().UnusePacket(sign, requestBody)
                .compose(new DialogTransformer(getContext()).transformer())
                .compose(ResultTransformer.transformer(0))
                .subscribe(new BaseObserver<packetResultBean>(_mActivity) {

                    @Override
                    protected void onSuccess(packetResultBean o) {
                        // Page 1 clears the adapter first, so a reload replaces the rows instead
                        // of adding to them.
                        if (currentPage == 1) {
                            mAdapter.clear();
                            // An empty first page swaps in the rocket loading layout as the empty
                            // view. iv_gif and content_null are then looked up in the fragment's
                            // view, so setEmpty must come first for them to be found.
                            if (o.getRecords().size() == 0) {
                                mLoadingLayout.setEmpty(R.layout._loading_rocket_layout_loading);
                                ImageView animImgView = (ImageView) getView().findViewById(R.id.iv_gif);
                                if (null != getContext()) {
                                    Glide.with(getContext()).load(R.drawable.null_packet).into(animImgView);
                                }
                                TextView textView = (TextView) getView().findViewById(R.id.content_null);
                                textView.setText("暂无失效红包");
                                mLoadingLayout.showEmpty();
                            } else {
                                // mTotal is set before addAll so the rows bound by the new data
                                // compare against the fresh total.
                                mTotal = o.getTotal();
                                mAdapter.addAll(o.getRecords());
                                mLoadingLayout.showContent();

                            }

                            // A first-page load clears any earlier "no more data" state and ends
                            // the refresh animation.
                            mRefreshLayout.resetNoMoreData();
                            mRefreshLayout.finishRefresh();
                        } else {
                            mTotal = o.getTotal();
                            mAdapter.addAll(o.getRecords());
                            mRefreshLayout.finishLoadmore();
                        }

                        // Load-more is switched off only when the page just loaded equals the
                        // server's page count. For example, with 3 pages it turns off after page
                        // 3. If getPages never equals currentPage, load-more stays on.
                        if (o.getPages() == currentPage) {
                            mRefreshLayout.setEnableLoadmoreWhenContentNotFull(true);
                            mRefreshLayout.finishLoadmore();//完成加载
                            mRefreshLayout.setEnableLoadmore(false);//是否启用上拉加载功能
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
    protected void onToolbarDoubleClick(View v) {
        mRecyclerView.smoothScrollToPosition(0);
    }

    @Override
    protected void init() {
        setTitle("星球红包");
        setRightContent("红包规则");
        // Pull-to-refresh is off, so only the load-more gesture drives paging. Page 1 comes from
        // initData or onFragmentResult.
        mRefreshLayout.setEnableRefresh(false);
        initSmartRefreshLayout();
        mLoadingLayout.setBackgroundColor(getResources().getColor(R.color.white));
        // mAdapter must exist before any onSuccess runs, because that callback calls clear and
        // addAll on it without a null check.
        mAdapter = createMenuAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void titleRight() {
        start(packetMessageDelegate.newInstance(), 2);
    }

    @Override
    protected void titleLeft() {
        getActivity().onBackPressed();
    }

    //行业显示
    private CommonAdapter<String> IndustryAdapter() {
        return new CommonAdapter<String>(_mActivity, R.layout.item_industry) {
            @Override
            protected void convert(final ViewHolder holder, String bean, int position) {
                // Each industry name is shown with a leading middle dot.
                holder.setText(R.id.media_item, "·"+bean);
            }
        };
    }

    //商家显示
    private CommonAdapter<String> packetShopAdapter() {
        return new CommonAdapter<String>(_mActivity, R.layout.item_packet_shop) {
            @Override
            protected void convert(final ViewHolder holder, String bean, int position) {
                holder.setText(R.id.packet_shop, bean);
            }
        };
    }

    private CommonAdapter<packetResultBean.RecordsBean> createMenuAdapter() {
        return new CommonAdapter<packetResultBean.RecordsBean>(getActivity(), R.layout.item_unuser_packet) {
            @Override
            protected void convert(final ViewHolder holder, final packetResultBean.RecordsBean bean, int position) {
                // When the total exceeds SHOW_ITEM_NUM, last_blank is shown only on the overall
                // last record. For example, with mTotal 25 it shows at position 24 and is hidden
                // on every other row.
                if (mTotal > SHOW_ITEM_NUM) {
                    if (mTotal - 1 == position) {
                        holder.setVisible(R.id.last_blank, true);
                    } else {
                        holder.setVisible(R.id.last_blank, false);
                    }
                }

                holder.setText(R.id.money, DisplayUtil.DoubleToString(bean.getAmount()));
                //使用图片设置
                holder.setVisible(R.id.use_image, true);
                // Today's date is built as year-MM-dd with zero padding; for example, month 5 and
                // day 7 become "-05-07". Calendar.MONTH is zero-based, hence the +1.
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                String mdate = "";

                if (month < 10) {
                    mdate = "0" + String.valueOf(month);
                } else {
                    mdate = String.valueOf(month);
                }
                String ddate = "";
                if (day < 10) {
                    ddate = "0" + String.valueOf(day);
                } else {
                    ddate = String.valueOf(day);
                }
                String date = year + "-" + mdate + "-" + ddate;
                if (null!=bean.getValidity()){
                    // The first ten characters of validity are compared with today's string. A
                    // validity shorter than ten characters would make substring throw.
                    String mmdate=bean.getValidity().substring(0,10);
                    if (date.equalsIgnoreCase(mmdate)) {
                        holder.setText(R.id.time, "今日到期");
                    } else {
                        holder.setText(R.id.time, mmdate + "到期");
                    }
                }

                // The names are joined with "、" and no separator after the last one. For example,
                // [A, B, C] becomes "A、B、C", because nums is the last index.
                if (bean.getIndustryNameList().size() > 0) {
                    holder.setVisible(R.id.industry, true);
                    int nums = bean.getIndustryNameList().size() - 1;
                    String industryName = "";
                    for (int i = 0; i < bean.getIndustryNameList().size(); i++) {
                        industryName = industryName + bean.getIndustryNameList().get(i);
                        if (nums != i) {
                            industryName = industryName + "、";
                        }
                    }
                    String industry = String.format("·只限在%s的行业使用", industryName);
                    holder.setText(R.id.industry, industry);

                } else {
                    holder.setVisible(R.id.industry, false);
                }
                // More than five merchants shows the check icon, and tapping the row opens the
                // detail page. Five or fewer shows the down arrow, and tapping toggles the inline
                // list.
                if (bean.getMemberNameList().size() > 0) {
                    if (bean.getMemberNameList().size() > 5) {
                        holder.setImage(R.id.icon, getResources().getDrawable(R.drawable.check));
                    } else {
                        holder.setImage(R.id.icon, getResources().getDrawable(R.drawable.down));
                    }
                    holder.setVisible(R.id.shop, true);
                    int nums = bean.getMemberNameList().size()-1;
                    String MemberNameList="";
                    for (int i=0; i < bean.getMemberNameList().size(); i++) {
                        MemberNameList = MemberNameList + bean.getMemberNameList().get(i);
                        if (nums != i) {
                            MemberNameList +="、";
                        }
                    }
                    String memberNames=String.format("·只限在%s行业的商家使用",MemberNameList);
                    holder.setText(R.id.shop, memberNames);
                } else {
                    // With no merchant names, the row says the packet can be used at every
                    // merchant, and the icon is reset to the down arrow.
                    holder.setImage(R.id.icon, getResources().getDrawable(R.drawable.down));
                    holder.setVisible(R.id.shop, true);
                    String memberNames=String.format("·可在星球内所有商家使用");
                    holder.setText(R.id.shop, memberNames);
                }

                // The handler captures this row's bean and holder. It flips items_message and
                // swaps the icon between up and down, and IsVisiable keeps whichever state was
                // toggled last on any row.
                holder.setOnClickListener(R.id.packet_message, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bean.getMemberNameList().size() > 5) {
                            start(packetDetailDelegate.newInstance(bean), 2);
                        } else {
                            if (holder.getView(R.id.items_message).getVisibility() == View.VISIBLE) {
                                holder.setImage(R.id.icon, getResources().getDrawable(R.drawable.down));
                                holder.setVisible(R.id.items_message, false);
                                IsVisiable = false;
                            } else {
                                holder.setImage(R.id.icon, getResources().getDrawable(R.drawable.up));
                                holder.setVisible(R.id.items_message, true);
                                IsVisiable = true;
                            }
                        }
                    }
                });

                // Both nested lists get a new layout manager and adapter on every bind, so a
                // recycled row never shows the previous record's names.
                RecyclerView recyclerView = holder.getView(R.id.recyclerView);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                packetIndustryAdapter = IndustryAdapter();
                packetIndustryAdapter.addAll(bean.getIndustryNameList());
                recyclerView.setAdapter(packetIndustryAdapter);


                RecyclerView recyclerView_shop = holder.getView(R.id.recyclerView_shop);
                recyclerView_shop.setLayoutManager(new LinearLayoutManager(getActivity()));
                packetShopAdapter = packetShopAdapter();
                packetShopAdapter.addAll(bean.getMemberNameList());
                recyclerView_shop.setAdapter(packetShopAdapter);
            }
        };
    }

    /**
     * 初始化RefreshLayout
     */
    private void initSmartRefreshLayout() {
        // When a load finishes, the list scrolls to show the new rows, and the footer follows the
        // content.
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

                // The page is raised before the request. If the request fails, onError lowers it
                // again so the same page is asked for next time.
                currentPage++;
                getData();

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts at INITIAL_PAGE, so onSuccess takes the page-1 path and
                // clears the old rows.
                currentPage = INITIAL_PAGE;
                getData();
            }
        });
    }
}
