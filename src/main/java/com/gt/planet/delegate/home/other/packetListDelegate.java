/*
 * Shows the user's red packets in a list and, when opened from an order, lets the user pick one
 * and return it to the caller. With no order bean, getData pages through the packet endpoint 20
 * records at a time. The refresh and load-more listeners and getData's callback share currentPage
 * and mTotal. With an order bean, the bean's packet list is shown at once, paging is switched off,
 * and tapping a packet or the "none" button returns its position, type and amount through
 * setFragmentResult. One adapter renders every row, and its tap handlers act on the mode stored in
 * buyShopBean and mPosition.
 */
package com.gt.planet.delegate.home.other;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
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
import com.gt.planet.bean.result.ShopOrderResultBean;
import com.gt.planet.bean.result.packetResultBean;
import com.gt.planet.delegate.my.redpacket.UnusePacketListDelegate;
import com.gt.planet.net.StarHttp;
import com.gt.planet.othercontrol.other.ClassicsFooter;
import com.gt.planet.utils.CommonMethod;
import com.gt.planet.utils.LocalDataManager;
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
import cydezo.com.paperplane.utils.commonutil.StringUtils;
import cydezo.com.paperplane.utils.commonutil.ToastUtil;
import cydezo.com.paperplane.view.LoadingLayout;
import cydezo.com.paperplane.view.list.adapter.CommonAdapter;
import cydezo.com.paperplane.view.list.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TreeMap;

import okhttp3.RequestBody;

/**
 * Runs in one of two modes, chosen by whether a ShopOrderResultBean arrives in the arguments: a
 * pageable list of the user's packets, or a fixed list to choose a packet for an order.
 */
public class packetListDelegate extends PlaneDelegate {
    @BindView(R.id.title)
    RelativeLayout mTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.packet_buy)
    RelativeLayout mPacketBuy;
    @BindView(R.id.packet_select_true)
    ImageView mPacketSelectTrue;
    @BindView(R.id.loadingLayout)
    LoadingLayout mLoadingLayout;
    /**
     * Holds the packet rows. It is created once in initRecycle and filled either from the order
     * bean or by getData, which clears it for page 1 and appends to it for later pages.
     */
    private CommonAdapter<packetResultBean.RecordsBean> mAdapter;
    List<packetResultBean.RecordsBean> packetList = new ArrayList<>();
    private ShopOrderResultBean buyShopBean;
    private CommonAdapter<String> packetIndustryAdapter;
    private CommonAdapter<String> packetShopAdapter;
    /**
     * Page numbers start at 1. Load more increments this before fetching, refresh resets it to 1,
     * and a failed later page steps it back by one.
     */
    private int currentPage = 1;
    private boolean IsExit = false;
    /**
     * The total used to find the last row. In list mode it comes from the server total, not from
     * the loaded count. With a total of 45 and 20 rows loaded, row 19 is not treated as last; only
     * row 44 is, once all pages are in.
     */
    private int mTotal = 0;//item的总数
    /**
     * Index of the packet already chosen by the caller. It is -1 when nothing is chosen, which is
     * also the default when the key is absent.
     */
    private int mPosition;
    /**
     * Shop name supplied by the caller. When it is non-blank, it replaces each record's own member
     * name on activity type 3 packets.
     */
    private String memberName;
    private boolean IsVisiable = false;

    /**
     * List mode: the arguments carry no bean, so initData sees a null buyShopBean and a position
     * of -1.
     */
    public static packetListDelegate newInstance() {
        Bundle args = new Bundle();
        packetListDelegate fragment = new packetListDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Selection mode: the order bean supplies the packets, position marks the current choice, and
     * memberName labels shop packets.
     */
    public static packetListDelegate newInstance(ShopOrderResultBean buyShopBean, int position, String memberName) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("memberName", memberName);
        args.putSerializable("buyShopBean", buyShopBean);
        packetListDelegate fragment = new packetListDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Object setLayout() {
        return R.layout.packet_record_list;
    }

    @Override
    protected void initData(Bundle bundle) {
        // Makes the status bar transparent, then pads the title by the bar's height so the title
        // content is not drawn under it.
        util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(), R.color.transparent), false);
        int statusBarHeight = BarUtils.getStatusBarHeight(getContext());
        mTitle.setPadding(0, statusBarHeight, 0, 0);
        buyShopBean = (ShopOrderResultBean) bundle.getSerializable("buyShopBean");
        // Without a stored position this falls back to -1, which the adapter reads as "no packet
        // selected".
        mPosition = bundle.getInt("position", -1);
        memberName=bundle.getString("memberName");

        // A null bean means list mode, which enables pull to refresh, hides the order bar, and
        // loads from the network.
        if (buyShopBean == null) {
            mRefreshLayout.setEnableRefresh(true);
            mPacketBuy.setVisibility(View.GONE);
            //判断网络是否连接
            if (ToastUtil.getInstance().isNetworkAvailable(getContext())) {
                // The first fetch waits 300 ms. The isAdded check stops it from running if the
                // fragment has been detached in the meantime.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded()) {
                            getData();
                        }
                    }
                }, 300);
            } else {
                //没有网络
                cls = packetListDelegate.class;
                // Request code 1000 is matched in onFragmentResult, which retries the fetch once
                // the network screen returns OK.
                startForResult(WifiDelegate.newInstance(), 1000);
            }
        } else {
            // In selection mode the data is fixed by the bean, so the order bar is shown and pull
            // to refresh stays off.
            mPacketBuy.setVisibility(View.VISIBLE);
            mRefreshLayout.setEnableRefresh(false);
        }
    }

    @Override
    protected void init() {
        setTitle(getResources().getString(R.string.home_two_packet));
        setRightContent(getResources().getString(R.string.packet_message));
        mRefreshLayout.setEnableRefresh(false);
        initSmartRefreshLayout();//刷新
        initRecycle();
    }

    @Override
    protected void titleRight() {
        // Builds the rules page address from the configured host and opens it in the shared web
        // page screen.
        String url = "https://" + Configurator.SCANBaseUrl + "/static/static-resources/redpacket-rule.html";
        commonApiUtil.goH5Common(getActivity(), url, "");
    }

    @Override
    protected void titleLeft() {
        getActivity().onBackPressed();
    }

    /**
     * The "no packet" choice returns type -1, position -1 and an empty amount, then closes this
     * screen.
     */
    @OnClick({R.id.packet_select_true})
    public void onClick(View view) {
        if (view.getId() == R.id.packet_select_true) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", -1);
            bundle.putInt("position", -1);
            bundle.putString("packetMoney", "");
            setFragmentResult(RESULT_OK, bundle);
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only reacts to the network screen opened with code 1000. If the network is still down,
        // it reopens that screen, so the loop lasts until a fetch can run.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            //获取网络是否恢复
            if (ToastUtil.getInstance().isNetworkAvailable(getContext())) {
                getData();
            } else {
                //显示网络异常
                startForResult(WifiDelegate.newInstance(), 1000);
            }
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        //点击返回
        IsExit = true;
        return super.onBackPressedSupport();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initRecycle() {
        mLoadingLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        // The text for the "all loaded" footer is built as HTML from a formatted string resource.
        // It is assigned to a static field of ClassicsFooter, not to this fragment's footer
        // object.
        ClassicsFooter.REFRESH_FOOTER_ALLLOADED = Html.fromHtml(getResources().getString(R.string.packet ," 查看已失效的红包 >"));
        mAdapter = createMenuAdapter();
        // In selection mode the bean's packets are added after 300 ms, behind the same isAdded
        // guard as the first network fetch.
        if (buyShopBean != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) {
                        mAdapter.addAll(buyShopBean.getLuckyMoneyList());
                        // Setting mTotal to the list size lets the adapter place the
                        // expired-packets link on the true last row.
                        mTotal = buyShopBean.getLuckyMoneyList().size();
                        if (mLoadingLayout != null) {
                            mLoadingLayout.showContent();
                        }
                        // Allowing load more on a short list, then finishing with no more data,
                        // makes the "all loaded" footer show below the list even when it does not
                        // fill the screen.
                        mRefreshLayout.setEnableLoadmoreWhenContentNotFull(true);
                        mRefreshLayout.finishLoadmoreWithNoMoreData();
                    }
                }
            }, 300);
        }
        //适配器
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));//布局
        mRecyclerView.setAdapter(mAdapter);
    }

    private void getData() {
        // The TreeMap keeps the keys in sorted order, and the same map feeds both the request body
        // and the signature.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("loginToken", LocalDataManager.getInstance().getToken());//登陆Token
        params.put("current", currentPage);
        // Page size is fixed at 20. The server's page count, checked in onSuccess, is based on the
        // size sent here.
        params.put("size", 20);
        RequestBody requestBody = StarHttp.getRequestBody(params);
        String sign = StarHttp.getSign(params);
        // The call is bound to ON_DESTROY through AutoDispose, so the subscription is disposed
        // when the fragment is destroyed and no callback touches dead views.
        StarHttp.getService().packet(sign, requestBody)
                .compose(new DialogTransformer(getContext()).transformer())
                .compose(ResultTransformer.transformer(0))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<packetResultBean>(_mActivity) {
                    @Override
                    protected void onSuccess(final packetResultBean resultBean) {
                        // Page 1 comes from the first load or a refresh and replaces the list. The
                        // getActivity check skips the UI work when the fragment is no longer
                        // attached.
                        if (currentPage == 1) {
                            if(getActivity()!=null){
                                mAdapter.clear();
                                // An empty first page swaps in the empty layout and then fills its
                                // views: the picture, the link to expired packets and the "no
                                // usable packets" text.
                                if (resultBean.getRecords().size() == 0) {
                                    if (mLoadingLayout != null) {
                                        mLoadingLayout.setEmpty(R.layout._loading_rocket_layout_loading);
                                    }
                                    if (getView() != null) {
                                        // These views belong to the inflated empty layout, so they
                                        // are looked up only after setEmpty and only while the
                                        // fragment still has a view.
                                        final ImageView gifView = getView().findViewById(R.id.iv_gif);//gif

                                        //查看更多
                                        final TextView packetList=getView().findViewById(R.id.packet_list);
                                        packetList.setVisibility(View.VISIBLE);
                                        packetList.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                start(UnusePacketListDelegate.newInstance(), 2);
                                            }
                                        });
                                        Glide.with(getContext()).load(R.drawable.null_packet).into(gifView);
                                        ViewGroup.LayoutParams layoutParams = gifView.getLayoutParams();
                                        // The picture is given a fixed size of 460 by 309 pixels
                                        // through its layout params.
                                        layoutParams.width = 460;
                                        layoutParams.height = 309;
                                        gifView.setLayoutParams(layoutParams);
                                        TextView textView = getView().findViewById(R.id.content_null);
                                        textView.setText("暂无可用红包");
                                        if (mLoadingLayout != null) {
                                            mLoadingLayout.showEmpty();
                                        }
                                    }
                                } else {
                                    mAdapter.addAll(resultBean.getRecords());
                                    mTotal = resultBean.getTotal();
                                    if (mLoadingLayout != null) {
                                        mLoadingLayout.showContent();
                                    }

                                }
                                // Load more is turned back on and the no-more-data state is
                                // cleared, so an end-of-list state left by an earlier load does
                                // not block paging after a refresh.
                                mRefreshLayout.setEnableLoadmore(true);
                                mRefreshLayout.resetNoMoreData();
                                mRefreshLayout.finishRefresh();
                            }

                        } else {
                            // Later pages are appended, and the total is refreshed from the
                            // response.
                            mAdapter.addAll(resultBean.getRecords());
                            mTotal = resultBean.getTotal();
                            mRefreshLayout.finishLoadmore();
                        }

                        // Stops paging once the last page is reached. For example, 45 records give
                        // 3 pages, so load more is disabled after page 3 arrives; a page count of
                        // 0 stops it on page 1.
                        if (resultBean.getPages() <= currentPage) {
                            mRefreshLayout.setEnableLoadmoreWhenContentNotFull(false);
                            mRefreshLayout.setEnableLoadmore(false);
                            mRefreshLayout.finishLoadmore();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Rolls back the page the load-more listener advanced, so the next load
                        // more asks for the same page again. A failed page 1 leaves the counter at
                        // 1.
                        if (currentPage > 1) {
                            currentPage--;
                            mRefreshLayout.finishLoadmore();
                        }
                    }
                });
    }

    @Override
    protected void onToolbarDoubleClick(View v) {
        // A double tap on the toolbar scrolls the packet list back to the top.
        mRecyclerView.smoothScrollToPosition(0);
    }

    //红包适用行业适配器
    private CommonAdapter<String> IndustryAdapter() {
        // Each applicable industry name is shown as its own row, prefixed with a dot.
        return new CommonAdapter<String>(_mActivity, R.layout.item_industry) {
            @Override
            protected void convert(ViewHolder holder, String industryName, int position) {
                holder.setText(R.id.media_item, "·" + industryName);
            }
        };
    }

    //红包适用商家适配器
    private CommonAdapter<String> packetShopAdapter() {
        // Each applicable shop name is shown as its own row.
        return new CommonAdapter<String>(_mActivity, R.layout.item_packet_shop) {
            @Override
            protected void convert(ViewHolder holder, String shopName, int position) {
                holder.setText(R.id.packet_shop, shopName);
            }
        };
    }

    //红包适配器
    private CommonAdapter<packetResultBean.RecordsBean> createMenuAdapter() {
        // Binds one packet row. It chooses the last-row link, the selection mark, the amount, the
        // label, the expiry text and the usage restriction, and it wires the select and rules
        // buttons.
        return new CommonAdapter<packetResultBean.RecordsBean>(getActivity(), R.layout.item_packet) {
            @Override
            protected void convert(final ViewHolder holder, final packetResultBean.RecordsBean bean, final int position) {
                // While mTotal is 0 the last-row link is left untouched. Otherwise only the row at
                // index mTotal - 1 shows it.
                if (mTotal != 0) {
                    if (mTotal - 1 == position) {
                        holder.setVisible(R.id.last_blank, true);
                        holder.setOnClickListener(R.id.last_blank, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                start(UnusePacketListDelegate.newInstance(), 2);
                            }
                        });
                    } else {
                        holder.setVisible(R.id.last_blank, false);
                    }
                }

                //选择item的实现
                if (mPosition == -1) {
                    holder.setVisible(R.id.packet_select, false);
                    mPacketSelectTrue.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.buy_shop_selected));
                } else {
                    if (mPosition == position) {
                        holder.setVisible(R.id.packet_select, true);
                        ImageView view = holder.getView(R.id.packet_select);
                        Glide.with(getContext()).load(ContextCompat.getDrawable(getActivity(), R.drawable.buy_shop_selected)).into(view);
                    } else {
                        holder.setVisible(R.id.packet_select, false);
                    }
                }

                //红包icon的显示
                holder.setVisible(R.id.use_image, false);
                // The amount is rounded down before display.
                holder.setText(R.id.money, DoubleCalcUtils.roundDownString(bean.getAmount()));
                // Activity type 3 is labelled as a shop packet. Its name is the caller's
                // memberName when that is non-blank, or else the record's own member name.
                if (bean.getActivityType() == 3) {
                    holder.setText(R.id.packet_type, String.format("商家红包：%s",StringUtils.isSpace(memberName)?bean.getMemberName():memberName));
                } else {
                    holder.setText(R.id.packet_type, "我的红包");
                }

                //判断是否过期
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);//年
                int month = calendar.get(Calendar.MONTH) + 1;//月
                int day = calendar.get(Calendar.DAY_OF_MONTH);//日
                String newMonth=((month<10)?("0"+String.valueOf(month)):String.valueOf(month));
                String newDay=((day<10)?("0"+String.valueOf(day)):String.valueOf(day));
                String newTime=year+"-"+newMonth+"-"+newDay;
                //处理日期到指定格式
                if (bean.getValidity() != null) {
                    String stampToDate = CommonMethod.stampToDate(bean.getValidity(), "yyyy-MM-dd");
                    if (newTime.equalsIgnoreCase(stampToDate)) {
                        holder.setText(R.id.time, "今日到期");
                    } else {
                        holder.setText(R.id.time, stampToDate + "到期");
                    }
                } else {
                    holder.setText(R.id.time, "长期有效");
                }

                // Types other than 3 are restricted by industry and by shop. Types 3 are
                // restricted by the kind of order instead.
                if (bean.getActivityType() != 3) {
                    if (bean.getIndustryNameList() != null) {
                        if (bean.getIndustryNameList().size() > 0) {
                            holder.setVisible(R.id.industry, true);
                            int lastIndex = bean.getIndustryNameList().size() - 1;
                            String message = "";
                            // Joins the names with "、" and no trailing separator, so ["A","B","C"]
                            // becomes "A、B、C".
                            for (int i = 0; i < bean.getIndustryNameList().size(); i++) {
                                message += bean.getIndustryNameList().get(i);
                                if (lastIndex != i) {
                                    message += "、";
                                }
                            }
                            holder.setText(R.id.industry, String.format("·只限在%s的行业使用", message));
                        } else {
                            holder.setVisible(R.id.industry, false);
                        }
                    }
                    if (bean.getMemberNameList() != null) {
                        if (bean.getMemberNameList().size() > 0) {
                            // More than five shops shows the check icon, and the rules button then
                            // opens a detail page. Five or fewer shows the down arrow and expands
                            // in place.
                            if (bean.getMemberNameList().size() > 5) {
                                holder.setImage(R.id.icon, ContextCompat.getDrawable(getActivity(), R.drawable.check));
                            } else {
                                holder.setImage(R.id.icon, ContextCompat.getDrawable(getActivity(), R.drawable.down));
                            }
                            holder.setVisible(R.id.shop, true);
                            int lastMemberIndex = bean.getMemberNameList().size() - 1;
                            String memberNames = "";
                            for (int i = 0; i < bean.getMemberNameList().size(); i++) {
                                memberNames += bean.getMemberNameList().get(i);
                                if (lastMemberIndex != i) {
                                    memberNames += "、";
                                }
                            }
                            holder.setText(R.id.shop, String.format("·只限在%s行业的商家使用", memberNames));
                        } else {
                            // An empty shop list reuses the industry row to say the packet works
                            // at every shop. This replaces any industry text set above.
                            holder.setImage(R.id.icon, ContextCompat.getDrawable(getActivity(), R.drawable.down));
                            holder.setVisible(R.id.shop, false);
                            holder.setVisible(R.id.industry, true);
                            holder.setText(R.id.industry, String.format("·可在样子内所有商家使用"));
                        }
                    } else {
                        // A null shop list puts the "every shop" text in the shop row instead.
                        holder.setImage(R.id.icon, ContextCompat.getDrawable(getActivity(), R.drawable.down));
                        holder.setVisible(R.id.shop, true);
                        holder.setText(R.id.shop, String.format("·可在样子内所有商家使用"));
                    }
                } else {
                    holder.setVisible(R.id.industry, false);
                    holder.setVisible(R.id.shop, true);
                    holder.setImage(R.id.icon, ContextCompat.getDrawable(getActivity(), R.drawable.down));
                    // Type 1 is limited to online mall and delivery orders, and type 2 to in-store
                    // use. Any other value gets the combined mall and delivery text.
                    if (bean.getType() == 1) {
                        holder.setText(R.id.shop, String.format("·只限在商城和外卖点餐使用"));
                    } else if (bean.getType() == 2) {
                        holder.setText(R.id.shop, String.format("·只限到店消费使用"));
                    }else {
                        holder.setText(R.id.shop, String.format("·只限商城，餐饮外卖使用"));
                    }
                }
                // Tapping a packet returns a result only in selection mode: type 1, the row
                // position, and the amount as a string, after which the screen closes. In list
                // mode the tap does nothing.
                holder.setOnClickListener(R.id.packet_content, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (buyShopBean != null) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("position", position);
                            bundle.putInt("type", 1);
                            bundle.putString("packetMoney", CommonMethod.DoubleToString(bean.getAmount()));
                            setFragmentResult(RESULT_OK, bundle);
                            getActivity().onBackPressed();
                        }
                    }
                });
                //查看规则的实现
                holder.setOnClickListener(R.id.packet_message, new View.OnClickListener() {
                    @SuppressLint("WrongConstant")
                    @Override
                    public void onClick(View view) {
                        LinearLayout itemsMessage = holder.getView(R.id.items_message);
                        if (bean.getMemberNameList() != null) {
                            if (bean.getMemberNameList().size() > 5) {
                                start(packetDetailDelegate.newInstance(bean), 2);
                            } else {
                                if (itemsMessage.getVisibility() == View.VISIBLE) {
                                    holder.setVisible(R.id.items_message, false);
                                    holder.setImage(R.id.icon, ContextCompat.getDrawable(getActivity(), R.drawable.down));
                                    IsVisiable = false;
                                } else {
                                    holder.setVisible(R.id.items_message, true);
                                    holder.setImage(R.id.icon, ContextCompat.getDrawable(getActivity(), R.drawable.up));
                                    IsVisiable = true;
                                }
                            }
                        } else {
                            if (itemsMessage.getVisibility() == View.VISIBLE) {
                                holder.setVisible(R.id.items_message, false);
                                holder.setImage(R.id.icon, ContextCompat.getDrawable(getActivity(), R.drawable.down));
                                IsVisiable = false;
                            } else {
                                holder.setVisible(R.id.items_message, true);
                                holder.setImage(R.id.icon, ContextCompat.getDrawable(getActivity(), R.drawable.up));
                                IsVisiable = true;
                            }
                        }
                    }
                });

                // The nested lists get a fresh adapter on every bind. These fields end up holding
                // the adapters of whichever row was bound last.
                if (bean.getIndustryNameList() != null && bean.getIndustryNameList().size() != 0) {
                    RecyclerView mIndustryPacket = holder.getView(R.id.recyclerView);
                    mIndustryPacket.setLayoutManager(new LinearLayoutManager(getActivity()));
                    packetIndustryAdapter = IndustryAdapter();
                    packetIndustryAdapter.addAll(bean.getIndustryNameList());
                    mIndustryPacket.setAdapter(packetIndustryAdapter);
                }
                if (bean.getMemberNameList() != null && bean.getMemberNameList().size() != 0) {
                    RecyclerView mShopPacket = holder.getView(R.id.recyclerView_shop);
                    mShopPacket.setLayoutManager(new LinearLayoutManager(getActivity()));
                    packetShopAdapter = packetShopAdapter();
                    packetShopAdapter.addAll(bean.getMemberNameList());
                    mShopPacket.setAdapter(packetShopAdapter);
                }
            }
        };
    }

    private void initSmartRefreshLayout() {
        // After a page loads, the list scrolls to show the new rows and the footer follows the
        // content.
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the fetch. On failure, onError steps it back.
                ++currentPage;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts from page 1, which makes onSuccess clear the list
                // before adding rows.
                currentPage = 1;
                getData();
            }
        });
    }
}
