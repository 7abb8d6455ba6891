/*
 * Shows a paged list of packet records fetched from the UnusePacket service, twenty per request,
 * inside a SmartRefreshLayout whose load-more footer drives paging. initData posts the first
 * getData call, or opens WifiDelegate for request 1000 when the network is down, and
 * onFragmentResult retries once that screen returns RESULT_OK. The footer listener, getData and
 * its observer share currentPage. The listener moves it before each request, onSuccess clears or
 * appends depending on whether it is the first page, and onError rolls it back. createMenuAdapter
 * draws each row and fills two nested lists from the record's industry and member names.
 */
package com.gt.planet.delegate.my.redpacket;

import android.annotation.SuppressLint;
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
import com.common.network_lib.network.rxjava.observable.DialogTransformer;
import com.common.network_lib.network.rxjava.observable.ResultTransformer;
import com.common.network_lib.network.rxjava.observer.BaseObserver;
import com.gt.planet.R;
import com.gt.planet.bean.result.packetResultBean;
import com.gt.planet.delegate.home.other.WifiDelegate;
import com.gt.planet.delegate.home.other.packetDetailDelegate;
import com.gt.planet.net.StarHttp;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.TimeUtils;
import com.gt.planet.utils.commonApiUtil;
import com.gt.planet.utils.util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import cydezo.com.paperplane.app.Configurator;
import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.BarUtils;
import cydezo.com.paperplane.utils.commonutil.DoubleCalcUtils;
import cydezo.com.paperplane.utils.commonutil.ToastUtil;
import cydezo.com.paperplane.view.LoadingLayout;
import cydezo.com.paperplane.view.list.adapter.CommonAdapter;
import cydezo.com.paperplane.view.list.adapter.ViewHolder;

import java.util.TreeMap;

import okhttp3.RequestBody;

public class UnusePacketListDelegate extends PlaneDelegate {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.loadingLayout)
    LoadingLayout mLoadingLayout;

    @BindView(R.id.title)
    RelativeLayout mTitle;

    /**
     * Row adapter for the main list, created once in init and reused for every page.
     */
    private CommonAdapter<packetResultBean.RecordsBean> mAdapter;
    /**
     * These two fields are reassigned on every row bind in convert, so each ends up holding the
     * adapter of the most recently bound row only.
     */
    private CommonAdapter<String> packetIndustryAdapter;
    private CommonAdapter<String> packetShopAdapter;
    /**
     * Page sent as "current" in the next request. onLoadmore raises it before getData, onRefresh
     * resets it to INITIAL_PAGE, and a failed later page lowers it again.
     */
    private int currentPage=1;
    private final int INITIAL_PAGE=1 ;
    /**
     * Total record count from the latest non-empty response; convert compares row positions
     * against it to decide which row shows last_blank.
     */
    private   int mTotal = 0;
    private boolean IsVisiable = false;

    public static UnusePacketListDelegate newInstance(){
        Bundle args = new Bundle();
        UnusePacketListDelegate fragment = new UnusePacketListDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Object setLayout() {
        return R.layout.unuse_packet_record_list;
    }
    @Override
    protected void initData(Bundle savedInstanceState) {
        // The status bar is made transparent, so the title is padded down by the status bar height
        // to keep its content below the bar.
        util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(), R.color.transparent),false);
        int statusBarHeight = BarUtils.getStatusBarHeight(getContext());
        mTitle.setPadding(0,statusBarHeight,0,0);
        // The first request is posted 200 ms later through a Handler on the current thread's
        // Looper rather than run inline.
        if(ToastUtil.getInstance().isNetworkAvailable(getContext())) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getData();
                }
            }, 200);
        }else{
            // Sets the inherited cls field to this class before opening the Wi-Fi screen; request
            // code 1000 is what onFragmentResult matches.
            cls = UnusePacketListDelegate.class;
            startForResult(WifiDelegate.newInstance(),1000);
        }
    }

    @Override
    protected void init() {
        setTitle(getResources().getString(R.string.home_two_unpacket));
        setRightContent(getResources().getString(R.string.packet_message));
        // Pull-to-refresh is switched off here, so the load-more footer is the only list gesture
        // that triggers getData.
        mRefreshLayout.setEnableRefresh(false);
        initSmartRefreshLayout();
        mLoadingLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        mAdapter = createMenuAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.setAdapter(mAdapter);
    }



    @Override
    protected void titleRight() {
        // The rule page address is built from Configurator.SCANBaseUrl over https and handed to
        // commonApiUtil.goH5Common with an empty second argument.
        String baseUrl = "https://"+ Configurator.SCANBaseUrl+"/static/static-resources/redpacket-rule.html";
        commonApiUtil.goH5Common(getActivity(), baseUrl,"");
    }

    @Override
    protected void titleLeft() {
        getActivity().onBackPressed();
    }

    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only the Wi-Fi screen's result is handled. If the network is still down after RESULT_OK,
        // the same screen is opened again with the same code, so this repeats until connectivity
        // returns or another result code comes back.
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                if (ToastUtil.getInstance().isNetworkAvailable(getContext())) {
                    getData();
                }else{
                    startForResult(WifiDelegate.newInstance(),1000);
                }
            }

        }

    }

    private void getData(){
        // The same map feeds both the request body and the signature, so both are computed over
        // identical loginToken, current and size values.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("loginToken", LocalDataManager.getInstance().getToken());
        map.put("current", currentPage);
        map.put("size", 20);
        RequestBody requestBody = StarHttp.getRequestBody(map);
        String sign = StarHttp.getSign(map);
        // The progress dialog transformer wraps the call. AutoDispose ties the subscription to
        // ON_DESTROY, so a response arriving after that is dropped instead of reaching the views.
        StarHttp.getService().UnusePacket(sign,requestBody)

                .compose(new DialogTransformer(this.getContext()).transformer())
                .compose(ResultTransformer.transformer(0))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<packetResultBean>(_mActivity) {
                    @Override
                    protected void onSuccess(final packetResultBean result) {
                        // A first-page response replaces the list. It is cleared first, then
                        // either the empty state or the new records are shown.
                        if (currentPage == INITIAL_PAGE) {
                            mAdapter.clear();
                            if(result.getRecords().size()==0)
                            {
                                // Empty state: the loading layout swaps in the rocket layout, then
                                // its image and text views are looked up from the fragment view
                                // and filled. The image is fixed at 460 by 309 pixels.
                                mLoadingLayout.setEmpty(R.layout._loading_rocket_layout_loading);
                                ImageView img = getView().findViewById(R.id.iv_gif);
                                if (getContext() != null) {
                                    Glide.with(getContext())
                                            .load(R.drawable.null_packet)
                                            .into(img);
                                }
                                ViewGroup.LayoutParams lp = img.getLayoutParams();
                                lp.width = 460;
                                lp.height = 309;
                                img.setLayoutParams(lp);
                                TextView content_null = getView().findViewById(R.id.content_null);
                                content_null.setText("暂无失效红包");
                                mLoadingLayout.showEmpty();

                            }
                            else{
                                // mTotal is only updated when records arrived, so an empty first
                                // page leaves the previous total in place.
                                mTotal = result.getTotal();
                                mAdapter.addAll(result.getRecords());
                                if (mLoadingLayout != null) {
                                    mLoadingLayout.showContent();
                                }
                            }
                            // Re-arms the footer after a first-page load so that a previous
                            // no-more-data state does not carry over.
                            mRefreshLayout.resetNoMoreData();
                            mRefreshLayout.finishRefresh();

                        } else {
                            // Later pages append to the existing rows and close the footer's
                            // loading state.
                            mTotal = result.getTotal();
                            mAdapter.addAll(result.getRecords());
                            mRefreshLayout.finishLoadmore();

                        }
                        // When the server's page count equals the page just loaded, load-more is
                        // turned off. For example, with pages = 3, the third successful load
                        // disables the footer.
                        if (result.getPages() == currentPage) {
                            mRefreshLayout.setEnableLoadmoreWhenContentNotFull(true);
                            mRefreshLayout.finishLoadmore();
                            mRefreshLayout.setEnableLoadmore(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed later page hands its page number back so the next load-more
                        // asks for the same page, and stops the footer.
                        if (currentPage > INITIAL_PAGE) {
                            currentPage--;
                            mRefreshLayout.finishLoadmore();
                        }
                    }
                });
    }

    @Override
    protected void onToolbarDoubleClick(View v) {
        // Double-tapping the toolbar scrolls the list back to the first row.
        mRecyclerView.smoothScrollToPosition(0);
    }
    //行业
    private CommonAdapter<String> IndustryAdapter() {
        // Each industry name is shown on its own line, prefixed with a middle dot.
        return new CommonAdapter<String>(_mActivity,R.layout.item_industry) {
            @Override
            protected void convert(ViewHolder holder, String data,int position) {
                holder.setText(R.id.media_item, "·"+data);
            }
        };
    }
    //成员名称
    private CommonAdapter<String> packetShopAdapter() {
        // Member names are shown as given, one per line.
        return new CommonAdapter<String>(_mActivity,R.layout.item_packet_shop ) {
            @Override
            protected void convert(ViewHolder holder, String data,int position) {
                holder.setText(R.id.packet_shop, data);

            }
        };
    }

    private CommonAdapter<packetResultBean.RecordsBean> createMenuAdapter() {
        return new CommonAdapter<packetResultBean.RecordsBean>(getActivity(), R.layout.item_unuser_packet) {
            @Override
            protected void convert(ViewHolder holder, final packetResultBean.RecordsBean recordsBean, int position) {
                // last_blank is only touched when mTotal exceeds SHOW_ITEM_NUM, and then only the
                // row at position mTotal - 1 shows it. For example, with mTotal 30 only row 29
                // does. Otherwise the view keeps whatever visibility it already had.
                if(mTotal > SHOW_ITEM_NUM){
                    if (mTotal - 1 == position) {
                        holder.setVisible(R.id.last_blank, true);
                    } else {
                        holder.setVisible(R.id.last_blank, false);
                    }
                }
                // The amount is rounded down before display.
                holder.setText(R.id.money,DoubleCalcUtils.roundDownString(recordsBean.getAmount()));
                holder.setVisible(R.id.use_image,false);
                // Today's date is built as yyyy-MM-dd from three separately formatted parts,
                // matching the format used for the validity date below. If validity is null, the
                // time text is left unchanged.
                String datatime =  TimeUtils.stampToDateyearMonthDay("yyyy")+"-"+ TimeUtils.stampToDateyearMonthDay("MM")+"-"+ TimeUtils.stampToDateyearMonthDay("dd");
                if(recordsBean.getValidity() != null){
                    String data = TimeUtils.stampToDate(recordsBean.getValidity(),"yyyy-MM-dd");
                    if(datatime.equalsIgnoreCase(data)){
                        holder.setText(R.id.time,"今日到期");
                    }
                    else{
                        holder.setText(R.id.time,data+"到期");
                    }
                }
                if(recordsBean.getIndustryNameList().size()>0) {
                    holder.setVisible(R.id.industry, true);
                    // index starts at -1 so that after appending item k it equals k, and the
                    // separator is skipped only after the last item. For example, A, B, C becomes
                    // "A、B、C".
                    int index = -1;
                    int lastItem = recordsBean.getIndustryNameList().size() - 1;
                    String industry_item = "";
                    for (String item : recordsBean.getIndustryNameList()) {
                        industry_item += item;
                        index +=1;
                        if(lastItem != index){
                            industry_item += "、";
                        }
                    }
                    holder.setText(R.id.industry, String.format("·只限在%s的行业使用", industry_item));
                }else{
                    holder.setVisible(R.id.industry, false);
                }

                if(recordsBean.getMemberNameList().size()>0){
                    // More than five member names switches the icon to the check drawable; in that
                    // case tapping the header also opens the detail screen.
                    if(recordsBean.getMemberNameList().size() > 5){
                        holder.setImage(R.id.icon, ContextCompat.getDrawable(getActivity(), R.drawable.check));
                    }else {
                        holder.setImage(R.id.icon, ContextCompat.getDrawable(getActivity(), R.drawable.down));
                    }
                    holder.setVisible(R.id.shop, true);
                    int index = -1;
                    int lastItem = recordsBean.getMemberNameList().size() - 1;
                    String shop_item = "";
                    for (String item : recordsBean.getMemberNameList()) {
                        shop_item += item;
                        index += 1;
                        if(lastItem != index){
                            shop_item += "、";
                        }
                    }
                    holder.setText(R.id.shop, String.format("·只限在%s行业的商家使用", shop_item));
                }else{
                    // With no member names, the shop line is hidden and the industry line is
                    // forced visible with fixed text, overwriting any industry text set just
                    // above.
                    holder.setImage(R.id.icon, ContextCompat.getDrawable(getActivity(), R.drawable.down));
                    holder.setVisible(R.id.shop, false);
                    holder.setVisible(R.id.industry, true);
                    holder.setText(R.id.industry, String.format("·可在样子内所有商家使用"));
                    holder.setText(R.id.shop, String.format("·只限商城，餐饮外卖使用"));
                }
                holder.setOnClickListener(R.id.packet_message, new View.OnClickListener() {
                    @SuppressLint("WrongConstant")
                    @Override
                    public void onClick(View v) {
                        LinearLayout packetmessage = holder.getView(R.id.items_message);
                        // Toggles the details block, then reads its visibility again so the icon
                        // shows up when the block is open and down when it is closed.
                        holder.setVisible(R.id.items_message, !(packetmessage.getVisibility() == View.VISIBLE));
                        holder.setImage(R.id.icon, packetmessage.getVisibility() == View.VISIBLE ? ContextCompat.getDrawable(getActivity(), R.drawable.up) : ContextCompat.getDrawable(getActivity(), R.drawable.down));
                        // The five-name threshold matches the one used when binding the icon
                        // above.
                        if(recordsBean.getMemberNameList().size() > 5){
                            start(packetDetailDelegate.newInstance(recordsBean), 2);
                        }else{
                            if(IsVisiable){
                                IsVisiable = false;
                            }else{
                                IsVisiable = true;
                            }
                        }

                    }
                });

                // Both nested lists get a new layout manager and a new adapter on every bind, so a
                // recycled row always shows the current record's names.
                RecyclerView recyclerView = holder.getView(R.id.recyclerView);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                packetIndustryAdapter = IndustryAdapter();
                packetIndustryAdapter.addAll(recordsBean.getIndustryNameList());
                recyclerView.setAdapter(packetIndustryAdapter);

                RecyclerView recyclerView_shops = holder.getView(R.id.recyclerView_shop);
                recyclerView_shops.setLayoutManager(new LinearLayoutManager(getActivity()));
                packetShopAdapter = packetShopAdapter();
                packetShopAdapter.addAll(recordsBean.getMemberNameList());
                recyclerView_shops.setAdapter(packetShopAdapter);


            }
        };
    }

    private void initSmartRefreshLayout() {

        mRefreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is raised before the request, and onError lowers it again if that page
                // fails.
                currentPage ++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resets to the first page so that onSuccess clears the list instead of appending.
                currentPage = INITIAL_PAGE;
                getData();
            }

        });
    }
}
