/*
 * Shows a paged list of reviews for the logged-in member, fetched from the comment service, with a
 * switch between all reviews and only those with images. getData builds and signs the request for
 * the current page. Its success callback replaces the list on page 1 and appends on later pages.
 * currentPage and mType are shared by the refresh/load-more listener and the filter buttons, and
 * they decide what each fetch asks for. commentRecords mirrors the adapter's rows so an image tap
 * can collect that review's pictures. commentAdapter and mRefreshLayout must already be set up by
 * init before any response arrives.
 */
package com.gt.planet.delegate.my.myevaluate;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.common.network_lib.network.rxjava.observable.DialogTransformer;
import com.common.network_lib.network.rxjava.observable.ResultTransformer;
import com.common.network_lib.network.rxjava.observer.BaseObserver;
import com.gt.planet.R;
import com.gt.planet.activity.otheractivity.ImagePagerActivity;
import com.gt.planet.bean.result.CommentBean;
import com.gt.planet.bean.result.MemberInfoResultBean;
import com.gt.planet.net.StarHttp;
import com.gt.planet.othercontrol.banner.DemoData;
import com.gt.planet.othercontrol.picture.MyGridLayoutManager;
import com.gt.planet.othercontrol.smart.CustomRefreshHeader;
import com.gt.planet.utils.CommonMethod;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.BarUtils;
import cydezo.com.paperplane.view.LoadingLayout;
import cydezo.com.paperplane.view.list.adapter.CommonAdapter;
import cydezo.com.paperplane.view.list.adapter.OnItemClickListener;
import cydezo.com.paperplane.view.list.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.TreeMap;

import okhttp3.RequestBody;

public class userEvaluateDelegate extends PlaneDelegate {
    /**
     * Loaded records in adapter row order. Page 1 replaces the list and later pages append to it,
     * which is what lets an image tap index it by row position.
     */
    List<CommentBean.RecordsBean> commentRecords = new ArrayList<>();
    private CommonAdapter<CommentBean.RecordsBean> commentAdapter;
    /**
     * Reassigned each time a row with labels is bound, so it holds only the most recently bound
     * row's adapter.
     */
    private CommonAdapter<String> EvaluateFinishlabelAdapter;
    /**
     * Reassigned each time a row with images is bound, so it holds only the most recently bound
     * row's adapter.
     */
    private CommonAdapter<CommentBean.RecordsBean.ImageListBean> EvaluateFinishAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView mRcyMenu;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.loadingLayout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.all)
    TextView mAll;
    @BindView(R.id.picture)
    TextView mPicture;
    @BindView(R.id.title)
    RelativeLayout mTitle;

    /**
     * Page number sent as "current". It counts from 1 and is raised before a load-more, reset on
     * refresh or filter change, and stepped back when a load-more fails.
     */
    private int currentPage = 1;
    private final int PAGE_SIZE = 20;
    private final int INITIAL_PAGE = 1;
    /**
     * Star views in display order: star i uses starIDs[i - 1].
     */
    private int[] starIDs = {R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5};
    private boolean IsExit = false;
    private boolean IsData = false;
    /**
     * Total review count from the latest response, compared with row positions to find the last
     * row.
     */
    private int mTotal = 0;
    /**
     * Reused buffer of image URLs, cleared at the start of each image tap.
     */
    ArrayList<String> selectedImages = new ArrayList<>();
    /**
     * Filter choice: 0 means all reviews and 1 means only reviews with images. Refresh and
     * load-more use it to choose the hasImage argument.
     */
    int mType = -1;

    /**
     * Creates the fragment with an empty arguments Bundle.
     */
    public static userEvaluateDelegate newInstance() {
        Bundle args = new Bundle();
        userEvaluateDelegate fragment = new userEvaluateDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean onBackPressedSupport() {
        // Recorded before the default back handling runs.
        IsExit = true;
        return super.onBackPressedSupport();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Fetches one page of reviews for currentPage. When hasImage is false the key is left out of
     * the map instead of being sent as false. It needs a stored member bean, because its member id
     * is part of the request.
     */
    private void getData(boolean hasImage) {
        MemberInfoResultBean memberBean = LocalDataManager.getInstance().getMemberBean();
        // A TreeMap keeps the keys sorted by name, so getRequestBody and getSign both see the same
        // parameters in the same order.
        TreeMap map = new TreeMap();
        if (hasImage) {
            map.put("hasImage", hasImage);
        }
        map.put("current", currentPage);
        map.put("size", PAGE_SIZE);
        map.put("loginToken", LocalDataManager.getInstance().getToken());
        RequestBody requestBody = StarHttp.getRequestBody(map);
        String aSign = StarHttp.getSign(map);
        // AutoDispose ties the subscription to ON_DESTROY, so results arriving after the fragment
        // is destroyed are not delivered to these callbacks.
        StarHttp.getService().getComment(memberBean.getMemberId(), aSign, requestBody)
                .compose(new DialogTransformer(getContext()).transformer())
                .compose(ResultTransformer.transformer(0))
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<CommentBean>(_mActivity) {
                    @Override
                    protected void onSuccess(CommentBean bean) {
                        // A first-page response replaces the rows, then resets the no-more-data
                        // state and re-enables load-more. Without this, a refresh after reaching
                        // the end could not page again.
                        if (currentPage == INITIAL_PAGE) {
                            if (commentAdapter != null) commentAdapter.clear();
                            if (bean.getRecords().size() == 0) {
                                mLoadingLayout.setEmpty(R.layout._loading_rocket_layout_loading);
                                ImageView imageView = getView().findViewById(R.id.iv_gif);
                                if (getContext() != null)
                                    Glide.with(getContext()).load(R.drawable.null_fee).into(imageView);
                                ((TextView) getView().findViewById(R.id.content_null)).setText("暂无消费记录");
                                mLoadingLayout.showEmpty();
                            } else {
                                // mTotal drives the last-row spacer in the row binder. commentRecords
                                // keeps the records so an image tap can rebuild that row's picture
                                // list by position.
                                mTotal = bean.getTotal();
                                setTitle(String.format("用户评价 (%s)", String.valueOf(bean.getTotal())));
                                commentRecords = bean.getRecords();
                                commentAdapter.addAll(bean.getRecords());
                                if (mLoadingLayout != null) {
                                    mLoadingLayout.showContent();
                                }
                            }
                            mRefreshLayout.resetNoMoreData();
                            mRefreshLayout.setEnableLoadmoreWhenContentNotFull(true);
                            mRefreshLayout.setEnableLoadmore(true);
                            mRefreshLayout.finishRefresh();
                        } else {
                            // Later pages are appended to both commentRecords and the adapter, so row
                            // positions match in both.
                            mTotal = bean.getTotal();
                            commentRecords.addAll(bean.getRecords());
                            commentAdapter.addAll(bean.getRecords());
                            mRefreshLayout.finishLoadmore();
                        }
                        // Load-more is turned off once the page just shown equals the reported
                        // page count. For example, pages 3 with currentPage 3 stops further
                        // load-more. An empty result reporting 0 pages does not match page 1, so
                        // load-more stays enabled.
                        if (bean.getPages() == currentPage) {
                            mRefreshLayout.setEnableLoadmoreWhenContentNotFull(false);
                            mRefreshLayout.finishLoadmoreWithNoMoreData();
                            mRefreshLayout.setEnableLoadmore(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed load-more steps the page back so the next attempt asks for it again.
                        if (currentPage > INITIAL_PAGE) {
                            currentPage--;
                            mRefreshLayout.finishLoadmore();
                        }
                    }
                });
    }

    @Override
    protected Object setLayout() {
        return R.layout.delegate_user_evaluate;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Makes the status bar transparent and pads the title by the bar's height so it sits below
        // the bar.
        util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(), R.color.transparent), false);

        int statusBarHeight = BarUtils.getStatusBarHeight(getContext());
        mTitle.setPadding(0, statusBarHeight, 0, 0);

        // The first fetch runs 200 ms later. The isAdded check skips it if the fragment has been
        // detached in the meantime.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if(isAdded()){
                    getData(false);
                }
            }
        }, 200);
    }

    @Override
    protected void init() {
        mRcyMenu.setLayoutManager(new LinearLayoutManager(getActivity()));
        commentAdapter = createMenuCommentAdapter();
        mRcyMenu.setAdapter(commentAdapter);
        initSmartRefreshLayout();

        // Matches the "all" filter so the first refresh or load-more sends no hasImage key.
        mType = 0;
    }

    @Override
    protected void titleLeft() {
        getActivity().onBackPressed();
    }

    @Override
    protected void titleRight() {

    }

    private void initSmartRefreshLayout() {
        mRefreshLayout.setRefreshHeader(new CustomRefreshHeader(getActivity()));
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        // Load-more raises the page before fetching, so the onError step-back restores it if the
        // request fails. Refresh returns to page 1, which makes onSuccess replace the list.
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                currentPage += 1;
                if (mType == 0) {
                    getData(false);
                } else {
                    getData(true);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                currentPage = INITIAL_PAGE;
                if (mType == 0) {
                    getData(false);
                } else {
                    getData(true);
                }
            }
        });
    }

    /**
     * Builds the adapter that binds one review row.
     */
    private CommonAdapter<CommentBean.RecordsBean> createMenuCommentAdapter() {
        return new CommonAdapter<CommentBean.RecordsBean>(getActivity(), R.layout.item_comment_user) {
            @Override
            protected void convert(ViewHolder holder, CommentBean.RecordsBean bean, int position) {
                // The spacer shows only on the row whose position is mTotal - 1. For example, a
                // total of 45 shows it at position 44.
                if (mTotal - 1 == position) {
                    holder.setVisible(R.id.last_blank, true);
                } else {
                    holder.setVisible(R.id.last_blank, false);
                }
                ImageView view = holder.getView(R.id.image);
                // An anonymous review gets an avatar from DemoData.users at index 0 to 3
                // (nextInt(4)), picked again on every bind. Other reviews load the member's own
                // image. Both are circle-cropped.
                if (bean.isAnonymous()) {
                    Random rand = new Random();
                    int mNum = rand.nextInt(4);
                    Glide.with(getContext()).load(DemoData.users[mNum]).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(view);
                } else {
                    Glide.with(getContext()).load(bean.getWxMemberImage()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(view);
                }
                holder.setText(R.id.user, bean.getWxMemberName());
                // Formats the creation timestamp as yyyy-MM-dd through stampToDate.
                holder.setText(R.id.time, CommonMethod.stampToDate(bean.getCreateTime(), "yyyy-MM-dd"));
                // The score is rounded up and star i is filled when i is at most that value. For
                // example, 3.2 rounds to 4, which fills stars 1 to 4 and leaves star 5 empty.
                // Scores of 6 or more skip the loop, so the stars keep whatever the recycled view
                // last showed.
                double ceil = Math.ceil(bean.getScore());
                if (bean.getScore() - 1 < starIDs.length) {
                    for (int i = 1; i < 6; i++) {
                        if (i <= ceil) {
                            holder.setBackgroundRes(starIDs[i - 1], R.drawable.star_true);
                        } else {
                            holder.setBackgroundRes(starIDs[i - 1], R.drawable.star_false);
                        }
                    }
                }
                // The review text is hidden only when it is null. An empty string still shows the
                // view.
                if (bean.getContent() == null) {
                    holder.setVisible(R.id.content, false);
                } else {
                    holder.setVisible(R.id.content, true);
                    holder.setText(R.id.content, bean.getContent());
                }
                // The reply and its companion view (san) show only for a reply that is neither
                // null nor empty, and the text gets a merchant-reply prefix.
                if (bean.getReplyContent() != null) {
                    if ("".equalsIgnoreCase(bean.getReplyContent())) {
                        holder.setVisible(R.id.answer, false);
                        holder.setVisible(R.id.san, false);
                    } else {
                        holder.setVisible(R.id.answer, true);
                        holder.setVisible(R.id.san, true);
                        holder.setText(R.id.answer, String.format("商家回复：%s", bean.getReplyContent()));
                    }
                } else {
                    holder.setVisible(R.id.answer, false);
                    holder.setVisible(R.id.san, false);
                }

                holder.setText(R.id.shop_name, "消费门店：" + bean.getShopName());
                /** 标签 **/
                if (bean.getLabelList() != null) {
                    if (bean.getLabelList().size() == 0) {
                        holder.setVisible(R.id.RecyclerView, false);
                    } else {
                        holder.setVisible(R.id.RecyclerView, true);
                        RecyclerView labelRecycler = holder.getView(R.id.RecyclerView);
                        labelRecycler.setFocusable(false);
                        labelRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
                        EvaluateFinishlabelAdapter = EvaluateFinishlabelAdapter();
                        labelRecycler.setLayoutManager(setMediaLayoutManager(3));
                        EvaluateFinishlabelAdapter.addAll(bean.getLabelList());
                        labelRecycler.setAdapter(EvaluateFinishlabelAdapter);
                    }
                } else {
                    holder.setVisible(R.id.RecyclerView, false);
                }
                /** 图片 **/
                if (bean.getImageList() != null) {
                    if (bean.getImageList().size() == 0) {
                        holder.setVisible(R.id.mediaRecyclerView, false);
                    } else {
                        holder.setVisible(R.id.mediaRecyclerView, true);
                        RecyclerView imageRecycler = holder.getView(R.id.mediaRecyclerView);
                        imageRecycler.setFocusable(false);
                        imageRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
                        imageRecycler.setLayoutManager(setMediaLayoutManager(3));
                        EvaluateFinishAdapter = EvaluateFinishAdapter(bean);
                        EvaluateFinishAdapter.addAll(bean.getImageList());
                        imageRecycler.setAdapter(EvaluateFinishAdapter);
                        EvaluateFinishAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(ViewHolder itemHolder, int i, Object o) {
                                // A tap sends the viewer every image of this row's review, rebuilt
                                // from commentRecords at the row position captured by convert. It opens
                                // at tapped index i. If the list is empty, nothing opens.
                                selectedImages.clear();
                                // The bounds check keeps a stale position from indexing past
                                // commentRecords after the list has been replaced.
                                if (position < commentRecords.size()) {
                                    for (int index = 0; index < commentRecords.get(position).getImageList().size(); index++) {
                                        selectedImages.add(commentRecords.get(position).getImageList().get(index).getImage());
                                    }
                                }
                                if (selectedImages.size() != 0) {
                                    String[] images = selectedImages.toArray(new String[selectedImages.size()]);
                                    imageBrower(i, images);
                                }
                            }
                        });
                    }
                } else {
                    holder.setVisible(R.id.mediaRecyclerView, false);
                }
                holder.setVisible(R.id.line, true);
            }
        };
    }

    /**
     * 打开图片查看器
     */
    private void imageBrower(int position, String[] urls) {
        Intent intent = new Intent(getContext(), ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        getContext().startActivity(intent);
    }

    /**
     * Binds each image cell, showing bg_null while Glide loads the URL.
     */
    private CommonAdapter<CommentBean.RecordsBean.ImageListBean> EvaluateFinishAdapter(CommentBean.RecordsBean bean) {
        return new CommonAdapter<CommentBean.RecordsBean.ImageListBean>(_mActivity, R.layout.item_evaluate_finish_image) {
            @Override
            protected void convert(ViewHolder holder, CommentBean.RecordsBean.ImageListBean item, int position) {
                ImageView imageView = holder.getView(R.id.media_item);
                Glide.with(getContext()).load(item.getImage()).apply(new RequestOptions().placeholder(R.drawable.bg_null)).into(imageView);
            }
        };
    }

    /**
     * Creates a MyGridLayoutManager with the given number of columns.
     */
    public RecyclerView.LayoutManager setMediaLayoutManager(int number) {
        return new MyGridLayoutManager(getContext(), number);
    }

    /**
     * Binds each label string into its cell's text view.
     */
    private CommonAdapter<String> EvaluateFinishlabelAdapter() {
        return new CommonAdapter<String>(_mActivity, R.layout.item_evaluate_finish_label) {
            @Override
            protected void convert(ViewHolder holder, String item, int position) {
                holder.setText(R.id.item, item);
            }
        };
    }

    @OnClick({R.id.all, R.id.picture})
    public void onClick(View view) {
        // Each filter button resets to page 1 and fetches with its own hasImage value, so
        // onSuccess replaces the list. It then swaps the highlighted and plain styles between the
        // two buttons and records mType for later refreshes and load-mores.
        switch (view.getId()) {
            case R.id.all: {
                currentPage = INITIAL_PAGE;
                getData(false);
                mAll.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.corner50_border_black_solid_black));
                mAll.setTextColor(ContextCompat.getColor(getActivity(), R.color.all));
                mPicture.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.corner50_border_gray_solid_gray));
                mPicture.setTextColor(ContextCompat.getColor(getActivity(), R.color.picture));
                mType = 0;
                break;
            }
            case R.id.picture: {
                currentPage = INITIAL_PAGE;
                getData(true);
                mPicture.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.corner50_border_black_solid_black));
                mPicture.setTextColor(ContextCompat.getColor(getActivity(), R.color.all));
                mAll.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.corner50_border_gray_solid_gray));
                mAll.setTextColor(ContextCompat.getColor(getActivity(), R.color.picture));
                mType = 1;
                break;
            }
        }
    }
}
