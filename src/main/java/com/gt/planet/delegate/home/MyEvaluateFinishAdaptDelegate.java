/*
 * Shows the signed-in user's finished evaluations as a paged list, fetching 20 records per signed
 * request and drawing each as a row with stars, text, reply, labels and images. The shared field
 * currentPage drives every load: page 1 clears and rebuilds the list, higher pages append, and a
 * failed load-more steps it back. Loading starts from initData once the network is available
 * (otherwise WifiDelegate is opened and checked again on return), from load-more, and from any
 * refreshBean posted on RxBus. Tapping a row's "more" button stores that row's comment id and
 * anonymity in fields, then opens a popup whose actions toggle anonymity or delete after
 * confirmation. Each successful action reloads from page 1.
 */
package com.gt.planet.delegate.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.common.network_lib.network.BaseResponse;
import com.common.network_lib.network.rxjava.observable.DialogTransformer;
import com.common.network_lib.network.rxjava.observable.ResultTransformer;
import com.common.network_lib.network.rxjava.observer.BaseObserver;
import com.gt.planet.R;
import com.gt.planet.bean.StarPassBean;
import com.gt.planet.bean.TabTypeBean;
import com.gt.planet.bean.result.EvaluateFinishRecordResultBean;
import com.gt.planet.bean.result.updateAnonysousResultBean;
import com.gt.planet.bean.rxbus.refreshBean;
import com.gt.planet.circleimage.BorderTextView;
import com.gt.planet.delegate.home.other.GoodEvaluateDelegate;
import com.gt.planet.delegate.home.other.WifiDelegate;
import com.gt.planet.dialog.AlertIOSDialog;
import com.gt.planet.dialog.PopupWindows;
import com.gt.planet.net.StarHttp;
import com.gt.planet.picture.MyGridLayoutManager;
import com.gt.planet.othercontrol.smart.CustomRefreshFooter;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.ToastUtil;
import cydezo.com.paperplane.view.LoadingLayout;
import cydezo.com.paperplane.view.list.adapter.CommonAdapter;
import cydezo.com.paperplane.view.list.adapter.ViewHolder;
import cydezo.com.paperplane.view.viewPage.CommonViewPagerAdapter;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.TreeMap;

import okhttp3.RequestBody;

public class MyEvaluateFinishAdaptDelegate extends PlaneDelegate {
    @BindView(R.id.recyclerView)
    RecyclerView mRcyMenu;
    // menu
    private CommonAdapter<EvaluateFinishRecordResultBean.RecordsBean> mMenuAdapter;
    /**
     * Replaced by a new adapter each time a row with images is bound, so it only ever holds the
     * adapter of the most recently bound row.
     */
    private CommonAdapter<EvaluateFinishRecordResultBean.RecordsBean.ImageListBean> EvaluateFinishAdapter;
    /**
     * Same as the image adapter field: a new label adapter is created and stored here on each bind
     * of a row that has labels.
     */
    private CommonAdapter<String> EvaluateFinishlabelAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.loadingLayout)
    LoadingLayout mLoadingLayout;
    private CommonViewPagerAdapter<StarPassBean> mViewPagerAdapter;
    @BindView(R.id.image)
    TextView image;
    /**
     * Rebuilt on every tap of a row's "more" button; the button handlers null-check it before
     * dismissing.
     */
    private PopupWindows popupWindows = null;
    protected CompositeDisposable mDisposable;


    /**
     * 1-based page number sent as "current". Setting it to 1 before getData means "rebuild the
     * list"; load-more increments it first, and a failed load-more decrements it again.
     */
    private int currentPage = 1;
    /**
     * Total record count from the latest response. The row adapter shows a bottom spacer on the
     * row at position mTotal - 1, e.g. position 44 when the total is 45.
     */
    private int mTotal = 0;
    /**
     * These three hold the row whose "more" button was tapped last; the popup and confirm-dialog
     * actions read them when pressed, not the row they were built for.
     */
    private boolean IsAnonymous = false;
    private int commentId;
    private int mPosition = 0;

    public static MyEvaluateFinishAdaptDelegate newInstance() {

        Bundle args = new Bundle();

        MyEvaluateFinishAdaptDelegate fragment = new MyEvaluateFinishAdaptDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Object setLayout() {
        return R.layout.my_evaluate_adapt;
    }

    String[] LabelList = {"性价比高", "价格实惠", "商家热情", "环境优美", "位置优越", "停车方便"};


    @SuppressLint("CheckResult")
    @Override
    protected void initData(Bundle savedInstanceState) {
        if (ToastUtil.getInstance().isNetworkAvailable(getContext())) {
            getData();
        } else {
            startForResult(WifiDelegate.newInstance(), 1000);
        }
    }


    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            if (ToastUtil.getInstance().isNetworkAvailable(getContext())) {
                getData();
            } else {
                startForResult(WifiDelegate.newInstance(), 1000);
            }
        }
    }

    /**
     * Asks for confirmation before deleting the comment held in commentId. The positive button
     * sends the delete with the stored fields; the negative handler only makes the dialog
     * cancelable again, since it was built non-cancelable.
     */
    private void ShowDialog() {
        AlertIOSDialog alertDialog = new AlertIOSDialog(getContext(), R.layout.view_alertdialog, 0.85);
        alertDialog.builder().setTitle("是否确认删除评价 ？").setCancelable(false)
                .setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DeleteAnonysous(commentId, IsAnonymous, mPosition);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (alertDialog != null) {
                    alertDialog.setCancelable(true);
                }
            }
        }).show();
    }

    /**
     * Builds the three-button popup for one row. The first button's label follows the row's
     * current anonymity, but its click handler reads the fields, which the "more" handler sets
     * right after this call and before any button can be pressed.
     */
    private void initPopupWindow(boolean isAnonymous) {
        popupWindows = new PopupWindows(getActivity());
        View contentView = popupWindows.initPopupWindow(R.layout.popupwindow_device_editor);
        BorderTextView renameBtn = contentView.findViewById(R.id.device_rename_btn);
        BorderTextView deleteBtn = contentView.findViewById(R.id.device_delete_btn);
        BorderTextView cancelBtn = contentView.findViewById(R.id.device_cancel_btn);
        renameBtn.setText(isAnonymous ? "取消匿名" : "设为匿名");

        renameBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the current state; SetAnonysous sends its negation, so this button flips
                // the comment's anonymity.
                SetAnonysous(commentId, IsAnonymous, mPosition);
                if (popupWindows != null) {
                    popupWindows.dismiss();
                }

            }
        });

        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is shown before the popup is dismissed; the delete itself only runs
                // from the dialog's positive button.
                ShowDialog();
                if (popupWindows != null) {
                    popupWindows.dismiss();
                }

            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindows != null) {
                    popupWindows.dismiss();
                }
            }
        });
    }

    /**
     * Sends the flipped anonymity for one comment and, on success, reloads the whole list from
     * page 1. Request body and signature are both built from the same TreeMap, whose keys stay
     * sorted. Unlike getData, no DialogTransformer is composed here.
     */
    public void SetAnonysous(int commentId, boolean IsAnonymous, int mPosition) {
        TreeMap<String, Object> requestMap = new TreeMap<>();
        requestMap.put("commentId",commentId);
        // Sends the opposite of the current state: a comment now anonymous (true) is sent false,
        // and the reverse.
        requestMap.put("anonymous",!IsAnonymous);
        requestMap.put("loginToken", LocalDataManager.getInstance().getToken());
        RequestBody requestBody = StarHttp.getRequestBody(requestMap);
        String sign = StarHttp.getSign(requestMap);
        StarHttp.getService().updateAnonysous(sign, requestBody).compose(ResultTransformer.transformer(0)).subscribe(new BaseObserver<updateAnonysousResultBean>(_mActivity) {
            @Override
            protected void onSuccess(updateAnonysousResultBean bean) {
                // Reloads from page 1, which clears and rebuilds the list.
                currentPage = 1;
                getData();
            }
        });
    }


    /**
     * Deletes one comment by id plus login token; only those two keys go into the signed request.
     * On success the list is rebuilt from page 1, so the deleted row disappears.
     */
    public void DeleteAnonysous(int commentId, boolean IsAnonymous, int mPosition) {
        TreeMap<String, Object> requestMap = new TreeMap<>();
        requestMap.put("commentId",commentId);
        requestMap.put("loginToken", LocalDataManager.getInstance().getToken());
        RequestBody requestBody = StarHttp.getRequestBody(requestMap);
        String sign = StarHttp.getSign(requestMap);
        // transformerNoData is used because the response carries only a BaseResponse with no typed
        // payload.
        StarHttp.getService().deleteAnonysous(sign, requestBody).compose(ResultTransformer.transformerNoData(0)).subscribe(new BaseObserver<BaseResponse>(_mActivity) {
            @Override
            protected void onSuccess(BaseResponse response) {
                    // Same reload rule as after toggling anonymity: rebuild the list from page 1.
                    currentPage = 1;
                    getData();
            }
        });

    }

    /**
     * Opens GoodEvaluateDelegate through the parent fragment. The cast requires this fragment to
     * be hosted as a child of MyEvaluateDelegate; any other parent throws ClassCastException here.
     */
    @OnClick({R.id.image})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image:
                ((MyEvaluateDelegate) getParentFragment()).startBrotherFragment(GoodEvaluateDelegate.newInstance());
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Ends the RxBus subscription made in init so a refreshBean posted after destruction does
        // not call getData on a destroyed view.
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable.clear();
        }
        super.onDestroy();
    }


    @Override
    protected void init() {

        // initView must run before the load-more listener and any getData, because getData and the
        // listener both use the row adapter it creates.
        setSwipeBackEnable(false);
        initView();
        // Pull-to-refresh is off, so the onRefresh branch of the listener is not reached by a pull
        // gesture; page-1 reloads come from initData, the bus and the action callbacks.
        mRefreshLayout.setEnableRefresh(false);
        initSmartRefreshLayout();

        mDisposable = new CompositeDisposable();
        // Any refreshBean posted anywhere in the app reloads this list.
        Disposable disposable = RxBus.get().toObservable(refreshBean.class)
                .subscribe(new Consumer<refreshBean>() {
                    @Override
                    public void accept(@NonNull refreshBean bean) throws Exception {
                        // Any refreshBean on the bus reloads from page 1, which clears the list.
                        currentPage = 1;
                        getData();
                    }
                });
        mDisposable.add(disposable);
    }


    private void initSmartRefreshLayout() {
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        // Load-more raises the page before fetching; if the fetch fails, onError in getData lowers
        // it again.
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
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


    /**
     * Requests page currentPage with 20 records, signed over the same sorted map as the body. The
     * success handler checks currentPage when the response arrives to decide between replacing and
     * appending.
     */
    public void getData() {
        TreeMap<String, Object> requestMap = new TreeMap<>();
        requestMap.put("current", currentPage);
        requestMap.put("size", 20);
        requestMap.put("loginToken", LocalDataManager.getInstance().getToken());
        RequestBody requestBody = StarHttp.getRequestBody(requestMap);
        String sign = StarHttp.getSign(requestMap);
        StarHttp.getService().getFinishEvaluateRecord(sign, requestBody).compose(new DialogTransformer(getContext()).transformer()).compose(ResultTransformer.transformer(0)).subscribe(new BaseObserver<EvaluateFinishRecordResultBean>(_mActivity) {
            @Override
            protected void onSuccess(EvaluateFinishRecordResultBean bean) {
                // First page: the old rows are cleared first, so a reload never duplicates
                // records.
                if (currentPage == 1) {
                    mMenuAdapter.clear();
                    if (bean.getRecords().size() == 0) {
                        // An empty first page reports a count of 0 through TabTypeBean and hides
                        // the image button.
                        RxBus.get().post(new TabTypeBean(0));
                        image.setVisibility(View.GONE);
                        // The empty layout is installed first, then its iv_gif and content_null
                        // views are looked up through getView, so both ids must exist in that
                        // layout and the view must still be attached.
                        mLoadingLayout.setEmpty(R.layout._loading_rocket_layout_loading);
                        ImageView image1 = (ImageView) getView().findViewById(R.id.iv_gif);
                        // Glide is only started while a context exists, i.e. while the fragment is
                        // attached.
                        if (getContext() != null) {
                            Glide.with(getContext()).load(R.drawable.null_evaluate).into(image1);
                        }
                        TextView tv_gif = (TextView) getView().findViewById(R.id.content_null);
                        tv_gif.setText("还没有评价过任何商家呢");
                        mLoadingLayout.showEmpty();
                    } else {
                        mTotal = bean.getTotal();
                        // Reports the size of the first page, not the total: with a total of 45
                        // and a page size of 20, TabTypeBean gets 20.
                        RxBus.get().post(new TabTypeBean(bean.getRecords().size()));
                        mMenuAdapter.addAll(bean.getRecords());
                        mMenuAdapter.notifyDataSetChanged();
                        mLoadingLayout.showContent();
                    }
                    // Clears any earlier no-more-data state so load-more works again after a
                    // rebuild.
                    mRefreshLayout.resetNoMoreData();
                    mRefreshLayout.finishRefresh();
                } else {
                    // Later pages are appended after the rows already shown.
                    mTotal = bean.getTotal();
                    mMenuAdapter.addAll(bean.getRecords());
                    mMenuAdapter.notifyDataSetChanged();
                    mRefreshLayout.finishLoadmore();
                }
                // Last-page check against the server's page count: if pages is 3 and currentPage
                // is 3, this runs and swaps in a CustomRefreshFooter with empty text. It also runs
                // for an empty first page when pages is 0 or 1.
                if (bean.getPages() <= currentPage) {
                    mRefreshLayout.setEnableLoadmoreWhenContentNotFull(false);
                    mRefreshLayout.finishLoadmore();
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
        setSwipeBackEnable(false);
        // Vertical list of evaluation rows; each row nests its own label and image grids.
        mRcyMenu.setLayoutManager(new LinearLayoutManager(getActivity()));
        mMenuAdapter = createMenuAdapter();
        mRcyMenu.setAdapter(mMenuAdapter);
    }


    /**
     * Four-column grid shared by the label and image lists inside each row; each call returns a
     * new manager, because a RecyclerView can hold only its own.
     */
    public RecyclerView.LayoutManager setMediaLayoutManager() {
        RecyclerView.LayoutManager layoutManager = new MyGridLayoutManager(getContext(), 4);
        return layoutManager;
    }


    /**
     * Fills one image cell; a null image leaves the cell's view untouched.
     */
    private CommonAdapter<EvaluateFinishRecordResultBean.RecordsBean.ImageListBean> EvaluateFinishAdapter() {
        return new CommonAdapter<EvaluateFinishRecordResultBean.RecordsBean.ImageListBean>(_mActivity, R.layout.item_evaluate_finish_image) {
            @Override
            protected void convert(ViewHolder holder, EvaluateFinishRecordResultBean.RecordsBean.ImageListBean imageListBean, int position) {
                if (imageListBean.getImage() != null) {
                    holder.setImage(R.id.media_item, imageListBean.getImage());
                }

            }
        };
    }


    private CommonAdapter<String> EvaluateFinishlabelAdapter() {
        return new CommonAdapter<String>(_mActivity, R.layout.item_evaluate_finish_label) {
            @Override
            protected void convert(ViewHolder holder, String label, int position) {
                holder.setText(R.id.item, label);
            }
        };
    }

    /**
     * Binds one evaluation row; called for each visible position as rows are created or reused.
     */
    private CommonAdapter<EvaluateFinishRecordResultBean.RecordsBean> createMenuAdapter() {
        return new CommonAdapter<EvaluateFinishRecordResultBean.RecordsBean>(getActivity(), R.layout.item_evaluate_finish) {
            @Override
            protected void convert(ViewHolder holder, EvaluateFinishRecordResultBean.RecordsBean bean, int position) {
                // Compares with the server total, not the adapter size, so the spacer only appears
                // once the last record overall is loaded.
                if (mTotal - 1 == position) {
                    holder.setVisible(R.id.last_blank, true);
                } else {
                    holder.setVisible(R.id.last_blank, false);
                }
                // Anonymous comments show a fixed placeholder avatar, while the member name below
                // is still set from the record.
                if (bean.isIsAnonymous()) {
                    holder.setImage(R.id.image, R.drawable.hide_user);
                } else {
                    holder.setImage(R.id.image, bean.getWxMemberImage());
                }
                holder.setText(R.id.user, bean.getWxMemberName());
                // Keeps the first ten characters of createTime; a shorter string throws
                // StringIndexOutOfBoundsException and a null one NullPointerException.
                holder.setText(R.id.time, bean.getCreateTime().substring(0, 10));
                // A score of n lights the first n stars, e.g. 3 gives three star_true and two
                // star_false. Scores outside 1 to 5 match no branch and set no star background.
                if (bean.getScore() == 1) {
                    holder.setBackgroundRes(R.id.star1, R.drawable.star_true);
                    holder.setBackgroundRes(R.id.star2, R.drawable.star_false);
                    holder.setBackgroundRes(R.id.star3, R.drawable.star_false);
                    holder.setBackgroundRes(R.id.star4, R.drawable.star_false);
                    holder.setBackgroundRes(R.id.star5, R.drawable.star_false);
                } else if (bean.getScore() == 2) {
                    holder.setBackgroundRes(R.id.star1, R.drawable.star_true);
                    holder.setBackgroundRes(R.id.star2, R.drawable.star_true);
                    holder.setBackgroundRes(R.id.star3, R.drawable.star_false);
                    holder.setBackgroundRes(R.id.star4, R.drawable.star_false);
                    holder.setBackgroundRes(R.id.star5, R.drawable.star_false);
                } else if (bean.getScore() == 3) {
                    holder.setBackgroundRes(R.id.star1, R.drawable.star_true);
                    holder.setBackgroundRes(R.id.star2, R.drawable.star_true);
                    holder.setBackgroundRes(R.id.star3, R.drawable.star_true);
                    holder.setBackgroundRes(R.id.star4, R.drawable.star_false);
                    holder.setBackgroundRes(R.id.star5, R.drawable.star_false);
                } else if (bean.getScore() == 4) {
                    holder.setBackgroundRes(R.id.star1, R.drawable.star_true);
                    holder.setBackgroundRes(R.id.star2, R.drawable.star_true);
                    holder.setBackgroundRes(R.id.star3, R.drawable.star_true);
                    holder.setBackgroundRes(R.id.star4, R.drawable.star_true);
                    holder.setBackgroundRes(R.id.star5, R.drawable.star_false);
                } else if (bean.getScore() == 5) {
                    holder.setBackgroundRes(R.id.star1, R.drawable.star_true);
                    holder.setBackgroundRes(R.id.star2, R.drawable.star_true);
                    holder.setBackgroundRes(R.id.star3, R.drawable.star_true);
                    holder.setBackgroundRes(R.id.star4, R.drawable.star_true);
                    holder.setBackgroundRes(R.id.star5, R.drawable.star_true);
                }
                // Only a null content hides the text view; an empty string still shows it.
                if (bean.getContent() == null) {
                    holder.setVisible(R.id.content, false);
                } else {
                    holder.setVisible(R.id.content, true);
                    holder.setText(R.id.content, bean.getContent());
                }
                // The reply and the view with id san are shown together, and only for a non-null,
                // non-empty reply.
                if (bean.getReplyContent() != null) {
                    if (!bean.getReplyContent().equalsIgnoreCase("")) {
                        holder.setVisible(R.id.answer, true);
                        holder.setVisible(R.id.san, true);
                        holder.setText(R.id.answer, bean.getReplyContent());
                    } else {
                        holder.setVisible(R.id.answer, false);
                        holder.setVisible(R.id.san, false);
                    }
                } else {
                    holder.setVisible(R.id.answer, false);
                    holder.setVisible(R.id.san, false);
                }
                holder.setText(R.id.shop_name, "消费门店：" + bean.getShopName());
                // getLabelList must not be null here. A new label adapter is built for this row,
                // and the four-column grid replaces the linear manager set just before.
                if (bean.getLabelList().size() == 0) {
                    holder.setVisible(R.id.RecyclerView, false);
                } else {
                    holder.setVisible(R.id.RecyclerView, true);
                    RecyclerView recyclerView = holder.getView(R.id.RecyclerView);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    EvaluateFinishlabelAdapter = EvaluateFinishlabelAdapter();
                    recyclerView.setLayoutManager(setMediaLayoutManager());
                    EvaluateFinishlabelAdapter.addAll(bean.getLabelList());
                    recyclerView.setAdapter(EvaluateFinishlabelAdapter);
                }
                // Same pattern as the labels: getImageList must not be null, and a new adapter and
                // grid manager are installed for this row's images.
                if (bean.getImageList().size() == 0) {
                    holder.setVisible(R.id.mediaRecyclerView, false);
                } else {
                    holder.setVisible(R.id.mediaRecyclerView, true);
                    RecyclerView mediaRecyclerView = holder.getView(R.id.mediaRecyclerView);
                    mediaRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    EvaluateFinishAdapter = EvaluateFinishAdapter();
                    mediaRecyclerView.setLayoutManager(setMediaLayoutManager());
                    EvaluateFinishAdapter.addAll(bean.getImageList());
                    mediaRecyclerView.setAdapter(EvaluateFinishAdapter);
                }
                // The popup is built and shown before the row's id, anonymity and position are
                // stored; its buttons only read those fields when pressed, so they see this row.
                holder.setOnClickListener(R.id.more, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        initPopupWindow(bean.isIsAnonymous());
                        popupWindows.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                        commentId = bean.getCommentId();
                        IsAnonymous = bean.isIsAnonymous();
                        mPosition = position;
                    }
                });
            }
        };
    }


    /**
     * No title-bar actions on this screen; both title hooks are left empty.
     */
    @Override
    protected void titleLeft() {

    }

    @Override
    protected void titleRight() {

    }


}
