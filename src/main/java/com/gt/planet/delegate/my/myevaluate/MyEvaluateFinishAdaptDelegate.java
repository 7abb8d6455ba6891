/*
 * Shows the user's finished evaluations as a paged list, fetching 20 records per request and
 * letting the user toggle each one's anonymity or delete it. init builds the list and the
 * load-more handling, and initData either loads the list or opens the Wi-Fi screen, whose OK
 * result retries. getData, the RxBus refresh event and the successful update and delete calls all
 * share currentPage: setting it to 1 replaces the list, while higher pages append to it. A row's
 * "more" button stores that row's comment id, anonymous flag and position in fields, which the
 * popup and the confirm dialog later read.
 */
package com.gt.planet.delegate.my.myevaluate;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.common.network_lib.network.BaseResponse;
import com.common.network_lib.network.rxjava.observable.DialogTransformer;
import com.common.network_lib.network.rxjava.observable.ResultTransformer;
import com.common.network_lib.network.rxjava.observer.BaseObserver;
import com.gt.planet.R;
import com.gt.planet.bean.TabTypeBean;
import com.gt.planet.bean.result.EvaluateFinishRecordResultBean;
import com.gt.planet.bean.result.updateAnonysousResultBean;
import com.gt.planet.bean.rxbus.refreshRxBusBean;
import com.gt.planet.delegate.home.other.WifiDelegate;
import com.gt.planet.net.StarHttp;
import com.gt.planet.othercontrol.circleimage.BorderTextView;
import com.gt.planet.othercontrol.dialog.AlertIOSDialog;
import com.gt.planet.othercontrol.dialog.PopupWindows;
import com.gt.planet.othercontrol.picture.MyGridLayoutManager;
import com.gt.planet.othercontrol.smart.CustomRefreshFooter;
import com.gt.planet.utils.CommonMethod;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.RxBus;
import com.gt.planet.utils.commonApiUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import cydezo.com.paperplane.app.Configurator;
import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.StringUtils;
import cydezo.com.paperplane.utils.commonutil.ToastUtil;
import cydezo.com.paperplane.view.LoadingLayout;
import cydezo.com.paperplane.view.list.adapter.CommonAdapter;
import cydezo.com.paperplane.view.list.adapter.ViewHolder;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.TreeMap;

import okhttp3.RequestBody;

public class MyEvaluateFinishAdaptDelegate extends PlaneDelegate {
    @BindView(R.id.recyclerView)
    RecyclerView mRcyMenu;
    /**
     * Holds only the RxBus subscription made in init. The network calls are tied to ON_DESTROY
     * through AutoDispose instead.
     */
    protected CompositeDisposable mDisposable;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.image)
    TextView mImage;
    private CommonAdapter<EvaluateFinishRecordResultBean.RecordsBean> mMenuAdapter;
    /**
     * Reassigned each time a row with images is bound, so it refers to the adapter of the most
     * recently bound row.
     */
    private CommonAdapter<EvaluateFinishRecordResultBean.RecordsBean.ImageListBean> EvaluateFinishAdapter;
    /**
     * Reassigned each time a row with labels is bound, in the same way as the image adapter.
     */
    private CommonAdapter<String> EvaluateFinishlabelAdapter;
    @BindView(R.id.loadingLayout)
    LoadingLayout mLoadingLayout;
    /**
     * Rebuilt on every "more" click. Each of its buttons dismisses it.
     */
    private PopupWindows popupWindows = null;
    /**
     * One-based page number sent to the server. getData reads it when the request is built, so
     * callers set it before calling.
     */
    private int currentPage = 1;
    /**
     * Server-side record count. convert compares it with a row position to find the last row.
     */
    private int mTotal = 0;
    /**
     * Together with the next two fields, set by a row's "more" click and read later by the popup
     * buttons and the delete dialog.
     */
    private int commentId;
    private boolean IsAnonymous = false;
    private int mPosition = 0;
    /**
     * Star views in display order; star x (1 to 5) uses index x - 1.
     */
    private int[] starIDs = {
            R.id.star1,
            R.id.star2,
            R.id.star3,
            R.id.star4,
            R.id.star5
    };

    /**
     * Attaches an empty arguments bundle.
     */
    public static MyEvaluateFinishAdaptDelegate newInstance() {
        final Bundle args = new Bundle();
        final MyEvaluateFinishAdaptDelegate fragment = new MyEvaluateFinishAdaptDelegate();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected Object setLayout() {
        return R.layout.my_evaluate_adapt;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData(Bundle savedInstanceState) {
        //判断手机当前网络
        if (ToastUtil.getInstance().isNetworkAvailable(getContext())) {
            //评价列表请求
            getData();
        } else {
            // Request code 1000 is the value onFragmentResult checks before retrying.
            startForResult(WifiDelegate.newInstance(), 1000);
        }
    }


    @Override
    protected void init() {
        setSwipeBackEnable(false);
        // Creates the list adapter that getData later clears and fills.
        initRecycle();
        // Turns off the pull-down refresh gesture. Load-more stays active through the listener
        // installed next.
        mRefreshLayout.setEnableRefresh(false);
        initSmartRefreshLayout();
        mDisposable = new CompositeDisposable();
        // The subscription is added to the field's composite so onDestroy ends it.
        Disposable subscription = RxBus.get().toObservable(refreshRxBusBean.class)
                .subscribe(new Consumer<refreshRxBusBean>() {
                    @Override
                    public void accept(@NonNull refreshRxBusBean s) throws Exception {
                        currentPage = 1;
                        getData();
                    }
                });
        mDisposable.add(subscription);
    }

    @Override
    protected void titleLeft() {
    }

    @Override
    protected void titleRight() {
    }

    @OnClick({R.id.image})
    public void onClick(View view) {
        // Builds an https address from the configured host and opens it through the shared H5
        // helper.
        if (view.getId() == R.id.image) {
            String url = "https://" + Configurator.SCANBaseUrl + "/static/static-resources/comment-to-integral-rule.html";
            commonApiUtil.goH5Common(getActivity(), url, "");
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Each OK return either loads the list or reopens the Wi-Fi
        // screen while there is still no network.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            //判断手机当前网络
            if (ToastUtil.getInstance().isNetworkAvailable(getContext())) {
                //评价列表请求
                getData();
            } else {
                startForResult(WifiDelegate.newInstance(), 1000);
            }
        }
    }

    @Override
    public void onDestroy() {
        if (mDisposable != null) {
            // Disposing ends the RxBus subscription. clear then empties the composite.
            mDisposable.dispose();
            mDisposable.clear();
        }
        super.onDestroy();
    }

    private void ShowDialog() {
        // The dialog is not cancelable, so only its buttons respond at first. The cancel button
        // makes it cancelable again.
        final AlertIOSDialog alertDialog = new AlertIOSDialog(getContext(), R.layout.view_alertdialog2, 0.85);
        alertDialog.builder()
                .setTitle("是否确认删除评价 ？")
                .setCancelable(false)
                .setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the comment id, flag and position stored by the last "more" click,
                        // not values captured when the dialog was built.
                        DeleteAnonysous(commentId, IsAnonymous, mPosition);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null) {
                    alertDialog.setCancelable(true);
                }
            }
        }).show();
    }

    private void initPopupWindow(boolean anonymous) {
        popupWindows = new PopupWindows(getActivity());
        View view = popupWindows.initPopupWindow(R.layout.popupwindow_evaluate);
        BorderTextView device_rename_btn = view.findViewById(R.id.device_rename_btn); //设为匿名评价
        BorderTextView device_delete_btn = view.findViewById(R.id.device_delete_btn); //删除评价
        BorderTextView device_cancel_btn = view.findViewById(R.id.device_cancel_btn); //取消选择
        // The label follows the row's current flag: an anonymous comment offers to cancel
        // anonymity, any other comment offers to set it.
        device_rename_btn.setText(anonymous ? "取消匿名" : "设为匿名");
        device_rename_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the stored fields at click time, then closes the popup.
                SetAnonysous(commentId, IsAnonymous, mPosition);
                if (popupWindows != null) {
                    popupWindows.dismiss();
                }
            }
        });
        device_delete_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the confirmation first; deletion happens only if the user confirms.
                ShowDialog();
                if (popupWindows != null) {
                    popupWindows.dismiss();
                }
            }
        });
        device_cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindows != null) {
                    popupWindows.dismiss();
                }
            }
        });
    }

    /**
     * 设置评价匿名
     * commentId  评价单id
     * anonymous 是否匿名评价
     */
    public void SetAnonysous(final int commentId, final boolean anonymous, final int position) {
        // The same sorted map is turned into both the request body and the signature, so both
        // carry identical parameters.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("commentId", (long) commentId);
        // Sends the inverse of the current flag. A comment that is anonymous now (true) is sent
        // false.
        params.put("anonymous", !anonymous);
        params.put("loginToken", LocalDataManager.getInstance().getToken());
        RequestBody requestBody = StarHttp.getRequestBody(params);
        String sign = StarHttp.getSign(params);
        StarHttp.getService().updateAnonysous(sign, requestBody)
                .compose(ResultTransformer.<updateAnonysousResultBean>transformer(0))
                .as(AutoDispose.<updateAnonysousResultBean>autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<updateAnonysousResultBean>(_mActivity) {
                    @Override
                    protected void onSuccess(updateAnonysousResultBean data) {
                        //本地数获刷新
                        currentPage = 1;
                        // Reloads from page 1 instead of patching the single row, so the list
                        // reflects the server state.
                        getData();
                    }
                });
    }

    /**
     * 删除评价
     * commentId  评价单id
     * anonymous 是否匿名评价
     */
    public void DeleteAnonysous(final int commentId, final boolean anonymous, final int position) {
        TreeMap<String, Object> params = new TreeMap<>();
        // Only the comment id and the login token are signed and sent.
        params.put("commentId", (long) commentId);
        params.put("loginToken", LocalDataManager.getInstance().getToken());
        RequestBody requestBody = StarHttp.getRequestBody(params);
        String sign = StarHttp.getSign(params);
        StarHttp.getService().deleteAnonysous(sign, requestBody)
                .compose(ResultTransformer.<BaseResponse>transformerNoData(0))
                .as(AutoDispose.<BaseResponse>autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<BaseResponse>(_mActivity) {
                    @Override
                    protected void onSuccess(BaseResponse data) {
                        // Deletion shifts every later record, so the whole list is reloaded from
                        // the first page.
                        currentPage = 1;
                        getData();
                    }
                });
    }

    /*初始化SmartRefreshLayout刷新加载*/
    private void initSmartRefreshLayout() {
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);//是否在全部加载结束之后Footer跟随内容
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the request. If the request fails, getData's onError
                // steps it back.
                currentPage = currentPage + 1;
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
        TreeMap<String, Object> params = new TreeMap<>();
        // Page size is fixed at 20; the server reports how many pages that yields.
        params.put("current", currentPage);
        params.put("size", 20);
        params.put("loginToken", LocalDataManager.getInstance().getToken());
        RequestBody requestBody = StarHttp.getRequestBody(params);
        String sign = StarHttp.getSign(params);
        StarHttp.getService().getFinishEvaluateRecord(sign, requestBody)
                .compose(new DialogTransformer(getContext()).<BaseResponse<EvaluateFinishRecordResultBean>>transformer())
                .compose(ResultTransformer.<EvaluateFinishRecordResultBean>transformer(0))
                .as(AutoDispose.<EvaluateFinishRecordResultBean>autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<EvaluateFinishRecordResultBean>(_mActivity) {
                    @Override
                    protected void onSuccess(EvaluateFinishRecordResultBean data) {
                        // On page 1 the adapter is cleared, so the results replace the list
                        // instead of appending to it.
                        if (currentPage == 1) {
                            mMenuAdapter.clear();
                            if (data.getRecords().size() == 0) {
                                // A zero count is posted on the bus, and the rule link is hidden
                                // because there is nothing to earn points on.
                                RxBus.get().post(new TabTypeBean(0));
                                mImage.setVisibility(View.GONE);
                                mLoadingLayout.setEmpty(R.layout._loading_rocket_layout_loading);
                                // This lookup runs after setEmpty, so the views it finds come from
                                // the empty layout that was just set.
                                ImageView image = getView().findViewById(R.id.iv_gif);  //加载gif
                                if (getContext() != null) {
                                    Glide.with(getContext())
                                            .load(R.drawable.null_evaluate)
                                            .into(image);
                                }
                                ViewGroup.LayoutParams para;
                                para = image.getLayoutParams();//将ImageView的布局变量赋值给para
                                // LayoutParams sizes are in pixels, so the gif is 460 by 309 px
                                // whatever the screen density.
                                para.height = 309;//设定高
                                para.width = 460;//设定宽
                                image.setLayoutParams(para);  //通过调用imageView的setLayoutParams(para)将参数设置进去:
                                TextView content_null = getView().findViewById(R.id.content_null);
                                content_null.setText("还没有评价过任何商家呢");
                                mLoadingLayout.showEmpty();//加载为空
                            } else {
                                mTotal = data.getTotal();
                                // Posts the server's total, not the size of the first page.
                                RxBus.get().post(new TabTypeBean(data.getTotal()));
                                mMenuAdapter.addAll(data.getRecords());
                                mMenuAdapter.notifyDataSetChanged();
                                if (mLoadingLayout != null) {
                                    mLoadingLayout.showContent();//加载数据成功
                                }
                            }
                            // Clears any earlier no-more-data state so load-more works again after
                            // a reload, then ends the refresh.
                            mRefreshLayout.resetNoMoreData();
                            mRefreshLayout.finishRefresh();
                        } else {
                            // Later pages append to the list and only end the load-more.
                            mTotal = data.getTotal();
                            mMenuAdapter.addAll(data.getRecords());
                            mMenuAdapter.notifyDataSetChanged();
                            mRefreshLayout.finishLoadmore();
                        }
                        // When the server's page count is reached, for example pages 3 with
                        // currentPage 3, the footer switches to its finished state. This also
                        // fires on page 1 when the server reports 0 or 1 pages.
                        if (data.getPages() <= currentPage) {
                            //设置 Footer 为全部加载结束状态
                            mRefreshLayout.setEnableLoadmoreWhenContentNotFull(false);
                            mRefreshLayout.finishLoadmoreWithNoMoreData();
                            // Swaps in the custom footer with empty text.
                            mRefreshLayout.setRefreshFooter(new CustomRefreshFooter(getActivity(), ""));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer handles the error first; after that, only load-more
                        // failures are rolled back here.
                        super.onError(e);
                        // A failed load-more steps the page back so the next attempt asks for it again.
                        if (currentPage > 1) {
                            currentPage = currentPage - 1;
                            mRefreshLayout.finishLoadmore();
                        }
                    }
                });
    }

    //初始化Recyclerview and adapter
    private void initRecycle() {
        setSwipeBackEnable(false);
        // A vertical list whose single adapter persists across pages and reloads.
        mRcyMenu.setLayoutManager(new LinearLayoutManager(getActivity()));
        mMenuAdapter = createMenuAdapter();
        mRcyMenu.setAdapter(mMenuAdapter);
    }

    public RecyclerView.LayoutManager setMediaLayoutManager() {
        // Returns a four-column grid for a row's labels or images. A new instance is needed on
        // each call because a layout manager can belong to only one RecyclerView.
        return new MyGridLayoutManager(getContext(), 4);
    }

    /*图片适配器*/
    private CommonAdapter<EvaluateFinishRecordResultBean.RecordsBean.ImageListBean> EvaluateFinishAdapter() {
        return new CommonAdapter<EvaluateFinishRecordResultBean.RecordsBean.ImageListBean>(_mActivity, R.layout.item_evaluate_finish_image) {
            @Override
            protected void convert(ViewHolder holder, final EvaluateFinishRecordResultBean.RecordsBean.ImageListBean bean, int position) {
                // Rows whose image is null are left without an image.
                if (bean.getImage() != null) {
                    holder.setImage(R.id.media_item, bean.getImage());
                }
            }
        };
    }

    /*标签适配器*/
    private CommonAdapter<String> EvaluateFinishlabelAdapter() {
        return new CommonAdapter<String>(_mActivity, R.layout.item_evaluate_finish_label) {
            @Override
            protected void convert(ViewHolder holder, final String bean, int position) {
                holder.setText(R.id.item, bean);
            }
        };
    }

    private CommonAdapter<EvaluateFinishRecordResultBean.RecordsBean> createMenuAdapter() {
        return new CommonAdapter<EvaluateFinishRecordResultBean.RecordsBean>(getActivity(), R.layout.item_evaluate_finish) {
            @Override
            protected void convert(ViewHolder holder, final EvaluateFinishRecordResultBean.RecordsBean recordsBean, final int position) {
                // Only the row at position mTotal - 1 shows the bottom spacer. With a total of 45,
                // that is position 44, which exists only once every page has loaded.
                if (mTotal - 1 == position) {
                    holder.setVisible(R.id.last_blank, true);
                } else {
                    holder.setVisible(R.id.last_blank, false);
                }

                ImageView image = holder.getView(R.id.image);
                //匿单评价
                if (recordsBean.isIsAnonymous()) {
                    Glide.with(getContext())
                            .load(R.drawable.hide_user)
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(image);
                } else {
                    Glide.with(getContext())
                            .load(recordsBean.getWxMemberImage())
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(image);
                }
                holder.setText(R.id.user, recordsBean.getWxMemberName());

                //评价时间
                holder.setText(R.id.time, CommonMethod.stampToDate(recordsBean.getCreateTime(), "yyyy-MM-dd"));

                /*星星评分*/
                double score = Math.ceil(recordsBean.getScore());
                // Passes for scores below 6. A score of 6 or more skips the loop and leaves the
                // star backgrounds unchanged.
                if (recordsBean.getScore() - 1 < starIDs.length) {
                    // For each star x from 1 to 5, it is filled if x is at most the rounded score.
                    // A score of 0 leaves all five empty.
                    for (int x = 1; x < 6; x++) {
                        if (x <= score) {
                            holder.setBackgroundRes(starIDs[x - 1], R.drawable.star_true);
                        } else {
                            holder.setBackgroundRes(starIDs[x - 1], R.drawable.star_false);
                        }
                    }
                }
                //评价内容
                if (StringUtils.isSpace(recordsBean.getContent())) {
                    // Hidden when StringUtils.isSpace reports the content as blank.
                    holder.setVisible(R.id.content, false);
                } else {
                    holder.setVisible(R.id.content, true);
                    holder.setText(R.id.content, recordsBean.getContent());
                }

                //回复内容
                holder.setVisible(R.id.answer, !StringUtils.isSpace(recordsBean.getReplyContent()));
                holder.setVisible(R.id.san, !StringUtils.isSpace(recordsBean.getReplyContent()));
                holder.setText(R.id.answer, recordsBean.getReplyContent());
                //店铺
                holder.setText(R.id.shop_name, "消费门店：" + recordsBean.getShopName());

                /*标签*/
                int count = recordsBean.getLabelList().size();
                // Visibility is set from the count on every bind, so a recycled row that had
                // labels hides them when the new record has none.
                holder.setVisible(R.id.RecyclerView, count != 0);
                if (count > 0) {
                    holder.setVisible(R.id.RecyclerView, true);
                    RecyclerView commRecyView = holder.getView(R.id.RecyclerView);
                    commRecyView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    EvaluateFinishlabelAdapter = EvaluateFinishlabelAdapter();
                    // This grid manager replaces the linear one set just before, so the labels lay
                    // out four per row.
                    commRecyView.setLayoutManager(setMediaLayoutManager());
                    EvaluateFinishlabelAdapter.addAll(recordsBean.getLabelList());
                    commRecyView.setAdapter(EvaluateFinishlabelAdapter);
                }

                /*图片*/
                int size = recordsBean.getImageList().size();
                // Handles the image grid the same way as the labels: hidden when the list is
                // empty, otherwise filled through a fresh adapter on a four-column grid.
                holder.setVisible(R.id.mediaRecyclerView, size != 0);
                if (size > 0) {
                    holder.setVisible(R.id.mediaRecyclerView, true);
                    RecyclerView commRecyView = holder.getView(R.id.mediaRecyclerView);
                    commRecyView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    EvaluateFinishAdapter = EvaluateFinishAdapter();
                    commRecyView.setLayoutManager(setMediaLayoutManager());
                    EvaluateFinishAdapter.addAll(recordsBean.getImageList());
                    commRecyView.setAdapter(EvaluateFinishAdapter);
                }

                holder.setOnClickListener(R.id.more, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The popup is built from this row's flag. The fields below are assigned
                        // afterwards, which works because the popup's buttons read them only when
                        // tapped.
                        initPopupWindow(recordsBean.isIsAnonymous());
                        popupWindows.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                        //储存相关数据，回调使用
                        commentId = (int) recordsBean.getCommentId();
                        IsAnonymous = recordsBean.isIsAnonymous();
                        mPosition = position;
                    }
                });
            }
        };
    }

}
