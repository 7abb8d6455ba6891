/*
 * Shows a paged, keyword-filtered list of identity records fetched from the server, and returns
 * the tapped record's name and level to the fragment that opened it. Each edit of the search box
 * resets to page 1 and calls getData. Pulling up for more increments currentPage and requests the
 * next page using the stored searchName. getData numbers every request through mRequestSeq, so
 * callbacks from older requests are ignored and never touch the list or paging state. mAdapter,
 * built in init, must exist before the delayed first load and the text watcher use it; if the
 * network is down at start, a Wi-Fi screen is opened for a result instead of loading.
 */
package com.gt.planet.delegate.my.myidentity;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Lifecycle;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.common.network_lib.network.rxjava.observable.ResultTransformer;
import com.common.network_lib.network.rxjava.observer.BaseObserver;
import com.gt.planet.R;
import com.gt.planet.bean.result.identityResultBean;
import com.gt.planet.delegate.home.other.WifiDelegate;
import com.gt.planet.net.StarHttp;
import com.gt.planet.othercontrol.banner.DemoData;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.LocationUtils;
import com.gt.planet.utils.util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.BarUtils;
import cydezo.com.paperplane.utils.commonutil.KeyboardUtils;
import cydezo.com.paperplane.utils.commonutil.StringUtils;
import cydezo.com.paperplane.utils.commonutil.ToastUtil;
import cydezo.com.paperplane.view.LoadingLayout;
import cydezo.com.paperplane.view.list.adapter.CommonAdapter;
import cydezo.com.paperplane.view.list.adapter.OnItemClickListener;
import cydezo.com.paperplane.view.list.adapter.ViewHolder;

import java.util.List;
import java.util.TreeMap;

import okhttp3.RequestBody;

public class IdentitySearchDelegate extends PlaneDelegate {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.loadingLayout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.title)
    RelativeLayout mTitle;
    @BindView(R.id.iv_del)
    ImageView iv_del;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.empty)
    RelativeLayout mEmpty;
    /**
     * Holds every record loaded so far across pages; a first-page response clears it and later
     * pages append to it.
     */
    private CommonAdapter<identityResultBean.RecordsEntity> mAdapter;
    /**
     * 1-based page number sent as "current"; reset to INITIAL_PAGE by each new search, raised by
     * load-more, and lowered again when a load-more request fails.
     */
    private int currentPage = 1;
    private final int INITIAL_PAGE = 1;
    /**
     * Server-reported total record count; convert shows the last_blank spacer only on the row at
     * index mTotal - 1, e.g. with 45 results only the row at position 44.
     */
    private int mTotal = 0;
    private List<identityResultBean.RecordsEntity> IdentityBean;
    /**
     * Keyword of the latest search, reused by load-more so further pages match the list already
     * shown; an empty string means no filter.
     */
    private String searchName;
    /**
     * Incremented by every getData call; a callback whose captured number differs from this field
     * belongs to an older request and is ignored.
     */
    private int mRequestSeq = 0;

    /**
     * 创建带搜索参数的实例
     */
    public static IdentitySearchDelegate newInstance(String searchName) {
        // Packs the keyword into the fragment arguments under the key "searchName".
        Bundle bundle = new Bundle();
        bundle.putString("searchName", searchName);
        IdentitySearchDelegate fragment = new IdentitySearchDelegate();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected Object setLayout() {
        return R.layout.delegate_search;
    }

    @Override
    protected void titleLeft() {

    }

    @Override
    protected void titleRight() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //沉浸式状态栏
        util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(), R.color.transparent), true);
        // 设置Toolbar  setPadding
        int statusHeight = BarUtils.getStatusBarHeight(getActivity());
        // Pushes the title bar down by the status bar height so the bar is not drawn under the
        // transparent status bar.
        mTitle.setPadding(0, statusHeight, 0, 0);
        // Pull-to-refresh is turned off, so the list changes only through searches and pull-up
        // load-more.
        mRefreshLayout.setEnableRefresh(false);
        //智能下拉刷新框架
        initSmartRefreshLayout();
        // 初次刷新
        if (ToastUtil.getInstance().isNetworkAvailable(getContext())) {
            // The first, unfiltered load runs after 200 ms; isAdded skips it if the fragment was
            // detached in the meantime.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) {
                        getData("");
                    }
                }
            }, 200);
        } else {
            cls = IdentitySearchDelegate.class;
            startForResult(WifiDelegate.newInstance(), 1000);
        }
        // The watcher is attached after the first load is scheduled; any later edit starts a fresh
        // page-1 search.
        initSearch();
    }

    @Override
    protected void init() {
        //获取搜索数据后渲染recyclerView
        mAdapter = new CommonAdapter<identityResultBean.RecordsEntity>(_mActivity, R.layout.identity_search_item) {
            @Override
            @SuppressLint("DefaultLocale")
            protected void convert(ViewHolder holder, identityResultBean.RecordsEntity o, int position) {
                // Rows are recycled, so the spacer is set on every bind: shown only for the last
                // row of the full result set per mTotal, hidden otherwise.
                if (mTotal - 1 == position) {
                    holder.setVisible(R.id.last_blank, true);
                } else {
                    holder.setVisible(R.id.last_blank, false);
                }
                holder.setText(R.id.identity_item_name, o.getMemberName());
                holder.setText(R.id.identity_item_distance, o.getDistance());
                ImageView identity_item_icon = holder.getView(R.id.identity_item_icon);
                // Level n loads entry n - 1 of DemoData.IdentityLevel, e.g. level 3 uses index 2;
                // the icon is loaded only when the level is no greater than
                // DemoData.IdentityIcon's length.
                if (o.getLevel() <= DemoData.IdentityIcon.length) {
                    Glide.with(getContext()).load(DemoData.IdentityLevel[o.getLevel() - 1]).into(identity_item_icon);
                }
            }
        };
        // Tapping a row hands its name and level back as this fragment's result and then closes
        // the screen.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewHolder viewHolder, int position, Object o) {
                Bundle bundle = new Bundle();
                // The adapter holds every page loaded so far; if position is outside it,
                // RESULT_OK is still returned with an empty bundle.
                if (position < mAdapter.getData().size()) {
                    bundle.putString("memberName", mAdapter.getData().get(position).getMemberName());
                    bundle.putInt("memberLevel", mAdapter.getData().get(position).getLevel());
                }
                setFragmentResult(RESULT_OK, bundle);
                pop();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.setAdapter(mAdapter);
    }

    @OnClick({R.id.iv_del, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_del:
                //隐藏软键盘
                KeyboardUtils.hideSoftInput(getActivity());
                // Clearing the text also runs the watcher, which resets the page and requests with
                // an empty keyword; the getData call below bumps mRequestSeq again, so only its
                // response is applied.
                etSearch.setText("");
                mAdapter.clear();
                mAdapter.notifyDataSetChanged();
                getData("");
                break;
            case R.id.tv_cancel:
                if (getActivity() != null) {
                    // Cancel leaves through the host activity's back handling rather than through
                    // setFragmentResult.
                    getActivity().onBackPressed();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void initSearch() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Every edit restarts from page 1, because getData reads currentPage when it
                // builds the request.
                currentPage = INITIAL_PAGE;
                int length = s.length();
                // An emptied box clears the list and hides the empty view at once, then reloads
                // the unfiltered list.
                if (length == 0) {
                    iv_del.setVisibility(View.GONE);
                    mAdapter.clear();
                    mEmpty.setVisibility(View.GONE);
                    mAdapter.notifyDataSetChanged();
                    searchName = "";
                    getData("");
                } else {
                    iv_del.setVisibility(View.VISIBLE);
                    // getData takes the text directly, so assigning searchName afterwards only
                    // affects later load-more calls.
                    getData(s.toString());
                    searchName = s.toString();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
    }

    public void getData(String keyword) {
        TreeMap<String, Object> treeMap = new TreeMap<>();
        // requestSeq and requestPage freeze this call's number and page for the callbacks, because
        // the fields can change before the response arrives.
        final int requestSeq = ++mRequestSeq;
        final int requestPage = currentPage;
        treeMap.put("current", currentPage);
        Location location = LocationUtils.getInstance(getContext()).showLocation();
        //这里不能直接返回,location有可能为null
        if (location != null) {
            treeMap.put("latitude", String.valueOf(location.getLatitude()));
            treeMap.put("longitude", String.valueOf(location.getLongitude()));
        }
        treeMap.put("loginToken", LocalDataManager.getInstance().getToken());
        //来自搜索的参数
        if (!StringUtils.isSpace(keyword)) {
            treeMap.put("search", keyword);
        } else {
            //为空的参数
            treeMap.put("search", "");
        }
        // Page size of 20 records.
        treeMap.put("size", 20);
        // The TreeMap keeps its keys sorted, and the same map feeds both the request body and the
        // signature passed alongside it.
        RequestBody body = StarHttp.getRequestBody(treeMap);
        String sign = StarHttp.getSign(treeMap);
        StarHttp.getService().getIdentity(sign, body)
                .compose(ResultTransformer.transformer(0))
                .as(AutoDispose.<identityResultBean>autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<identityResultBean>(_mActivity) {
                    @Override
                    protected void onSuccess(identityResultBean identityresultBean) {
                        // Results apply only while the fragment has an activity and only for the
                        // newest request; a slower response to an earlier keyword is dropped.
                        if (getActivity() != null && requestSeq == mRequestSeq) {
                            IdentityBean = identityresultBean.getRecords();
                            // 处理数据
                            if (currentPage == INITIAL_PAGE) {
                                mAdapter.clear(); // 清除数据
                                // An empty first page swaps in the loading layout's empty view,
                                // with a 460×309 image and a no-search-records message, instead of
                                // the list.
                                if (identityresultBean.getRecords().size() == 0) {
                                    mLoadingLayout.setEmpty(R.layout._loading_rocket_layout_loading);
                                    ImageView img = getView().findViewById(R.id.iv_gif);
                                    if (getContext() != null) {
                                        Glide.with(getContext()).load(R.drawable.null_fee).into(img);
                                    }
                                    ViewGroup.LayoutParams params = img.getLayoutParams();
                                    params.width = 460;
                                    params.height = 309;
                                    img.setLayoutParams(params);
                                    TextView rpContentNull = getView().findViewById(R.id.content_null);
                                    rpContentNull.setText("暂无搜索记录");
                                    mLoadingLayout.showEmpty();
                                } else {
                                    mTotal = identityresultBean.getTotal();
                                    mAdapter.addAll(identityresultBean.getRecords()); // 插入数据
                                    if (mLoadingLayout != null) {
                                        mLoadingLayout.showContent(); // 显示内容布局
                                    }
                                }
                                // After any first page, load-more is re-enabled and its
                                // no-more-data state cleared, undoing a limit reached during a
                                // previous search.
                                mRefreshLayout.resetNoMoreData(); // 将“没有跟多数据”状态恢复成普通状态
                                mRefreshLayout.setEnableLoadmore(true);
                                mRefreshLayout.finishLoadmore();
                                mRefreshLayout.finishRefresh(); // 结束刷新
                            } else {
                                // Later pages are appended to the rows already shown.
                                mTotal = identityresultBean.getTotal();
                                mAdapter.addAll(identityresultBean.getRecords()); // 插入数据
                                mRefreshLayout.finishLoadmore(); // 结束加载更多
                            }
                            // 判断是否页码已经最大了、是的话set没有更多数据状态
                            if (identityresultBean.getPages() <= currentPage) {
                                mRefreshLayout.setEnableLoadmoreWhenContentNotFull(false); // 屏蔽上拉加载更多，因为控制Rv显示不满一屏时，也触发该事件
                                mRefreshLayout.finishLoadmore();                // 结束加载更多
                                mRefreshLayout.setEnableLoadmore(false);          // 禁用上拉加载更多
                            }
                        }
                    }

                    @Override
                    protected void onFailure(int errorCode, String errorMsg) {
                        super.onFailure(errorCode, errorMsg);
                        // Only a failed load-more of the newest request is rolled back:
                        // currentPage returns to the last loaded page so the next pull-up retries
                        // it, e.g. page 3 fails, currentPage goes back to 2, and the next pull
                        // asks for 3 again. A failed first page leaves paging unchanged.
                        if (getActivity() != null && requestSeq == mRequestSeq && requestPage > INITIAL_PAGE) {
                            currentPage--;
                            mRefreshLayout.finishLoadmore();
                        }
                    }

                });
    }

    /**
     * 初始化智能下拉刷新框架
     */
    private void initSmartRefreshLayout() {
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);
        // 启用全部数据加载完毕后是否继续跟随内容偏移
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            // 下拉刷新
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh is disabled in initData, and this handler only resets the page without
                // fetching anything.
                currentPage = INITIAL_PAGE;
            }

            // 上拉加载更多
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Advances the page and fetches it with the keyword already shown, so appended
                // rows match the current list.
                currentPage++;
                getData(searchName);
            }
        });
    }

}
