/*
 * Shows a member's paged list of complimentary items, loaded ten at a time from the server, and
 * opens a detail screen for a tapped item. newInstance packs the title and member id into the
 * arguments. initData reads them back, closes the screen when the id is 0, and otherwise fetches
 * the first page. init wires the adapter, a scroll listener that asks for the next page at the
 * bottom, and a refresh listener that restarts at page 1. getData is the one fetch path, and its
 * callbacks update currentPage and mHasMore, which the scroll listener reads to decide whether to
 * load more.
 */
package com.gt.planet.delegate.member;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.common.network_lib.network.rxjava.observable.ResultTransformer;
import com.common.network_lib.network.rxjava.observer.BaseObserver;
import com.gt.planet.R;
import com.gt.planet.bean.ComplimentaryBean;
import com.gt.planet.bean.ResponseListBean;
import com.gt.planet.net.StarHttp;
import com.gt.planet.utils.LocalDataManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.ToastUtil;
import cydezo.com.paperplane.view.list.adapter.CommonAdapter;
import cydezo.com.paperplane.view.list.adapter.ViewHolder;

import java.util.TreeMap;

import okhttp3.RequestBody;

/**
 * 描述:赠送项目
 */
public class ComplimentDelegate extends PlaneDelegate {
    @BindView(R.id.tv_describe)
    TextView mTvDescribe;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.foot)
    ClassicsFooter mFoot;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private int currentPage = 1;//当前记录第几页
    private final int PAGE_SIZE = 10;//页面长度为10
    private final int INITIAL_PAGE = 1;//初始页
    private boolean mHasMore;//是否还有下一页
    private CommonAdapter<ComplimentaryBean> mCommonAdapter;
    /**
     * Zero means the id is missing, and initData closes the screen in that case.
     */
    private int mMemberId;
    private String mTitle;

    /**
     * Stores the title and member id under "title" and "memberId", the keys initData reads back.
     */
    public static ComplimentDelegate newInstance(String title,int memberId) {
        Bundle args = new Bundle();
        args.putInt("memberId", memberId);
        args.putString("title", title);
        ComplimentDelegate fragment = new ComplimentDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Object setLayout() {
        return R.layout.delegate_compliment;
    }

    @Override
    protected void init() {
        mTvDescribe.setText(String.format("使用%s,消费赠送以下项目", mTitle));
        setTitle("赠送项目");
        mCommonAdapter = new CommonAdapter<ComplimentaryBean>(_mActivity, R.layout.item_compliment) {
            @Override
            protected void convert(ViewHolder holder, ComplimentaryBean bean, int position) {
                holder.setText(R.id.tv_name, bean.getName());
                // %.2f prints the price with two decimals, so a price of 5 shows as ¥5.00.
                holder.setText(R.id.tv_price,String.format("价格 ¥%.2f",bean.getPrice()));
                holder.setText(R.id.tv_num,"数量:"+bean.getNumber());
                holder.setImage(R.id.iv_icon,bean.getImage());
            }
        };
        mCommonAdapter.setOnItemClickListener((holder, position, bean)->{
            // The member id and the tapped item go to the detail screen, which fetches the full
            // details by the item's id.
            start(ComplimentDetailDelegate.newInstance(mMemberId,bean));
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.setAdapter(mCommonAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fires only while scrolling down (dy > 0), once the list cannot scroll further
                // down and the last response reported more pages.
                if (mHasMore && dy > 0 && !recyclerView.canScrollVertically(1)) {
                    // Cleared before the request so that more scroll events at the bottom do not
                    // fetch the same page again while it loads; onSuccess or onError sets it
                    // again.
                    mHasMore = false;
                    currentPage++;
                    getData();
                }
            }
        });
        mRefreshLayout.setOnRefreshListener((layout) -> {
            currentPage = INITIAL_PAGE;
            getData();
        });
        // With refresh disabled here, a pull gesture does not trigger the listener above.
        mRefreshLayout.setEnableRefresh(false);
    }

    @Override
    protected void initData(Bundle state) {
        // memberId defaults to 0 when it is absent, and the check below treats 0 as bad input.
        mMemberId = state.getInt("memberId",0);
        mTitle = state.getString("title");
        if (mMemberId == 0) {
            ToastUtil.getInstance().showShortToastCenter("数据有误，请重试");
            pop();
            return;
        }
        getData();
    }


    private void getData() {
        // TreeMap keeps the keys sorted, so getSign and getRequestBody both walk the same params
        // in the same order.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("loginToken", LocalDataManager.getInstance().getToken());
        params.put("current", currentPage);
        params.put("size", PAGE_SIZE);
        final RequestBody body = StarHttp.getRequestBody(params);
        final String sign = StarHttp.getSign(params);
        StarHttp.getService()
                .getComplimentary(mMemberId, sign, body)
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<ResponseListBean<ComplimentaryBean>>(_mActivity) {
                    @Override
                    protected void onSuccess(ResponseListBean<ComplimentaryBean> bean) {
                        // Page 1 replaces the list, so a reload does not append duplicates, while
                        // later pages append to it.
                        if (currentPage == INITIAL_PAGE) {
                            mCommonAdapter.clear();
                            if (bean.getRecords().size() != 0) {
                                mCommonAdapter.addAll(bean.getRecords());
                            }
                            bean.getTotal();
                            mRefreshLayout.finishRefresh();
                        } else {
                            mCommonAdapter.addAll(bean.getRecords());
                        }
                        // For example, page 2 of 5 leaves more to load, and page 5 of 5 stops
                        // further loads from scrolling.
                        mHasMore = currentPage < bean.getPages();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed load-more steps the page back, and the next scroll to the end
                        // asks for it again.
                        if (currentPage > INITIAL_PAGE) {
                            currentPage--;
                            mHasMore = true;
                        }
                    }
                });

    }

    @Override
    protected void titleRight() {
    }

    @Override
    protected void titleLeft() {
    }

}
