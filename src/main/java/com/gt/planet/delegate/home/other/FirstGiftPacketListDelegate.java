/*
 * Shows one gift package: a header request fills the image, the price or validity text and the buy
 * button, and a paged request fills a list of member shops, each with a horizontal list of its
 * items. Both requests are keyed by GiftPackageId, which initData takes from the arguments and
 * then loads after a short delay. Buying creates an order, keeps its numbers in the order fields
 * and starts a WeChat payment. An RxBus event then triggers getOrderStatus and a three-step poll,
 * and status 2 opens the pay-success page. Tapping an item title fetches its detail into a bottom
 * popup over a blurred background.
 */
package com.gt.planet.delegate.home.other;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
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
import com.gt.planet.activity.otheractivity.ImagePagerActivity;
import com.gt.planet.activity.otheractivity.LoginActivity;
import com.gt.planet.activity.otheractivity.verificationActivity;
import com.gt.planet.bean.result.GiftBuyResultBean;
import com.gt.planet.bean.result.GiftPacketInfoListResultBean;
import com.gt.planet.bean.result.GiftPacketInfoResultBean;
import com.gt.planet.bean.result.GiftPayResultBean;
import com.gt.planet.bean.result.OrderDetailResultBean;
import com.gt.planet.bean.result.getDetailResultBean;
import com.gt.planet.bean.result.getGiftPackageListResultBean;
import com.gt.planet.bean.result.packetResultBean;
import com.gt.planet.bean.rxbus.SocketRxBusBean;
import com.gt.planet.net.StarHttp;
import com.gt.planet.othercontrol.dialog.PopupWindows;
import com.gt.planet.othercontrol.other.BlurUtil;
import com.gt.planet.othercontrol.other.DeferredDelayHandler;
import com.gt.planet.othercontrol.other.PayTimeoutDialog;
import com.gt.planet.othercontrol.whetpay.task.GetPrepayIdTask;
import com.gt.planet.utils.CommonMethod;
import com.gt.planet.utils.GlideImageLoader;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.LocationUtils;
import com.gt.planet.utils.RxBus;
import com.gt.planet.utils.TimeUtils;
import com.gt.planet.utils.util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.BarUtils;
import cydezo.com.paperplane.utils.commonutil.DoubleCalcUtils;
import cydezo.com.paperplane.utils.commonutil.ImageUtils;
import cydezo.com.paperplane.utils.commonutil.LogUtils;
import cydezo.com.paperplane.utils.commonutil.StringUtils;
import cydezo.com.paperplane.utils.commonutil.ToastUtil;
import cydezo.com.paperplane.view.LoadingLayout;
import cydezo.com.paperplane.view.list.adapter.CommonAdapter;
import cydezo.com.paperplane.view.list.adapter.ViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.RequestBody;

/**
 * 礼包详情页面
 */

public class FirstGiftPacketListDelegate extends PlaneDelegate {


    /**
     * Buy button. getGiftPacketInfo sets its label and enabled state from whether the package is
     * bought and still valid, and an empty first list page disables it.
     */
    @BindView(R.id.bt_buy_gift_packet)
    TextView bt_buy_gift_packet;

    /**
     * Shows the package price before purchase, or the expiry date once bought.
     */
    @BindView(R.id.buy_message)
    TextView buy_message;

    /**
     * Switches between the empty view, which is built when the first page has no records, and the
     * list content.
     */
    @BindView(R.id.loadingLayout)
    LoadingLayout mLoadingLayout;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Its refresh and load-more callbacks set currentPage and call getPacketList; see
     * initSmartRefreshLayout.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;//刷新控件


    @BindView(R.id.gift_image)
    ImageView gift_image;

    /**
     * Shows the validity span in days after purchase, or a no-expiry label when getValidDay() is
     * 0, in both bought and unbought states.
     */
    @BindView(R.id.time_over)
    TextView time_over;

    /**
     * Receives a blurred snapshot of the activity while the item detail popup is open, and is
     * hidden again when the popup is dismissed or its back area is tapped.
     */
    @BindView(R.id.all_bg)
    TextView mAllBg;//背景蒙蔽
    @BindView(R.id.title)
    RelativeLayout mTitle;


    /**
     * Original price drawn with a strike-through; hidden once the package is bought.
     */
    @BindView(R.id.old_price)
    TextView old_price;
    /**
     * Item detail popup. It is rebuilt on each successful detail request and set back to null when
     * dismissed, so null here means no detail popup is open.
     */
    private PopupWindows popupCars=null;

    @BindView(R.id.main_content)
    RelativeLayout main_content;

    /**
     * Hidden in initData, and no code in this class makes it visible again.
     */
    @BindView(R.id.packet_buy)
    RelativeLayout packet_buy;

    /**
     * A tap on it returns a cleared selection to the page that opened this one and then leaves.
     */
    @BindView(R.id.packet_select_true)
    ImageView packet_select_true;

    /**
     * Holds the RxBus subscription made in initRxbus; onDestroy disposes it.
     */
    protected CompositeDisposable mDisposable;
    /**
     * Adapter for the outer shop list. A first-page load clears it and later pages append to it,
     * in the same order as giftPacketRecords.
     */
    public CommonAdapter<GiftPacketInfoListResultBean.RecordsEntity> mAdapter;
    private CommonAdapter<String> packetIndustryAdapter;
    private CommonAdapter<String> packetShopAdapter;


    //支付
    public int PayType = 1;
    /**
     * Bottom pay-method sheet, built once in initPopupWindow; its confirm button calls
     * BuyGiftPacket.
     */
    private PopupWindows PayPopupwindow;

    /**
     * Reassigned on every shop row bind, so it only refers to the inner adapter of the row bound
     * most recently.
     */
    private CommonAdapter<GiftPacketInfoListResultBean.RecordsEntity.ItemListEntity> mRecyclerViewItemAdapter;


    /**
     * Record passed by the two-argument newInstance; when present, its id overrides the
     * GiftPackageId argument.
     */
    private getGiftPackageListResultBean.RecordsEntity giftRecord;
    /**
     * Total record count from the last list response. The row at position mTotal - 1 shows the
     * trailing blank view, e.g. a total of 25 marks position 24.
     */
    private int mTotal = 0;

    List<packetResultBean.RecordsBean> packetList = new ArrayList<>();

    /**
     * Stores the whole record and its position in the arguments; initData reads them back and
     * derives GiftPackageId from the record.
     */
    public static FirstGiftPacketListDelegate newInstance(getGiftPackageListResultBean.RecordsEntity data, int position) {

        Bundle args = new Bundle();
        args.putSerializable("giftRecordList", data);
        args.putInt("position", position);

        FirstGiftPacketListDelegate fragment = new FirstGiftPacketListDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores only the package id, so initData leaves giftRecord null and mPosition at -1.
     */
    public static FirstGiftPacketListDelegate newInstance(int giftPackageId) {

        Bundle args = new Bundle();
        args.putInt("GiftPackageId", giftPackageId);
        FirstGiftPacketListDelegate fragment = new FirstGiftPacketListDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Object setLayout() {
        return R.layout.gift_packet_packet_list;
    }

    /**
     * Both branches are guarded by CommonMethod.isFastClick, so a burst of taps acts only once.
     */
    @OnClick({R.id.bt_buy_gift_packet, R.id.packet_select_true})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.packet_select_true://选择礼包
                if (!CommonMethod.isFastClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", -1);
                    bundle.putInt("position", -1);
                    bundle.putString("packetMoney", "");
                    // The opener receives type -1, position -1 and an empty packetMoney with
                    // RESULT_OK before this page is popped.
                    setFragmentResult(RESULT_OK, bundle);
                    getActivity().onBackPressed();
                }
                break;
            case R.id.bt_buy_gift_packet://购买礼包
                if (!CommonMethod.isFastClick()) {
                    //判断用户是否登录
                    if (LocalDataManager.getInstance().isLogin()) {
                         // A logged-in user buys at once without the pay sheet, so the purchase
                         // uses PayType's current value, which is 1 unless the sheet changed it.
                         BuyGiftPacket();
                    } else {
                        //未登录则跳转登录页面
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), LoginActivity.class);
                        intent.putExtra("type", 2);
                        intent.putExtra("url", "");
                        // RETURN_LOGIN makes onActivityResult reload both requests after a
                        // successful login, so the header reflects this user's purchase state.
                        startActivityForResult(intent, RETURN_LOGIN);
                        getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.activity_stay);
                    }
                }
                break;
        }
    }

    /**
     * Request code that onFragmentResult matches to reload after a page returns RESULT_OK.
     */
    private int LOGINPARAM = 8;
    /**
     * Request code for the login activity started from the buy button; only this code with
     * RESULT_OK triggers the reload.
     */
    private int RETURN_LOGIN = 88;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RETURN_LOGIN && resultCode == RESULT_OK) {
            getData();
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        return super.onBackPressedSupport();
    }

    /**
     * Position argument from the two-argument newInstance, or -1 when absent.
     */
    private int mPosition;

    /**
     * Reads the keys that newInstance writes from the given Bundle. A record wins over a bare id,
     * so GiftPackageId is -1 only when neither key is present.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Makes the status bar transparent and pads the title by the status bar height, so the
        // title sits below it.
        util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(), R.color.transparent), false);
        int statusBarHeight = BarUtils.getStatusBarHeight(getContext());
        mTitle.setPadding(0, statusBarHeight, 0, 0);
        mPosition = savedInstanceState.getInt("position", -1);
        GiftPackageId = savedInstanceState.getInt("GiftPackageId", -1);
        giftRecord = (getGiftPackageListResultBean.RecordsEntity) savedInstanceState.getSerializable("giftRecordList");
        if (giftRecord != null) {
            GiftPackageId = (int) giftRecord.getGiftPackageId();
        }
        mRefreshLayout.setEnableRefresh(true);
        packet_buy.setVisibility(View.GONE);
        // With a network, loading waits 300 ms and is skipped if the fragment is no longer added
        // by then. Without one, the network page opens with request code 1000, and
        // onFragmentResult handles its result.
        if (ToastUtil.getInstance().isNetworkAvailable(getContext())) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (isAdded()) {
                        getData();
                    }
                }
            }, 300);
        } else {
            cls = FirstGiftPacketListDelegate.class;
            startForResult(WifiDelegate.newInstance(), 1000);
        }

    }

    /**
     * Starts the header and list requests together. They are not chained, so item rows can bind
     * before GiftDataBean is set and are rebound only when the list changes. The list request uses
     * whatever currentPage holds at that moment.
     */
    public void getData() {
          getGiftPacketInfo();
          getPacketList();
    }

    /**
     * Subscribes to SocketRxBusBean events for the page's lifetime. Type 66 checks the order
     * status now and starts the poll, 666 reloads the page, 123 closes the result pages, and types
     * 6 and 66666 do nothing.
     */
    public void initRxbus() {
        mDisposable = new CompositeDisposable();
        Disposable socketRxBus = RxBus.get().toObservable(SocketRxBusBean.class).subscribe(new Consumer<SocketRxBusBean>() {
            @Override
            public void accept(@NonNull SocketRxBusBean socketRxBusBean) throws Exception {
                if (socketRxBusBean.getType() == 6) {
                } else if (socketRxBusBean.getType() == 66) {
                    // The immediate query plus the three poll steps give up to four status checks;
                    // status 2 or 9 cancels the remaining steps.
                    getOrderStatus();
                    queryTask();
                } else if (socketRxBusBean.getType() == 666) {
                    getData();
                } else if (socketRxBusBean.getType() == 66666) {
                } else if (socketRxBusBean.getType() == 123) {//关闭购买结果页面
                    // The FirstGiftListDelegate entry is popped along with everything above it.
                    getActivity().getSupportFragmentManager().popBackStackImmediate(FirstGiftListDelegate.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }

            }
        });
        // Added to mDisposable so onDestroy can dispose the subscription.
        mDisposable.add(socketRxBus);
    }


    /**
     * Queries the status of OrderNum with type 3. OrderNum is set by BuyGiftPacket, so this
     * expects an order to have been created first. Results are handled on the main thread, and the
     * subscription ends with the fragment's ON_DESTROY.
     */
    public void getOrderStatus() {
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("orderNo", OrderNum);
        treeMap.put("type", 3);
        String sign = StarHttp.getSign(treeMap);
        RequestBody requestBody = StarHttp.getRequestBody(treeMap);
        StarHttp.getService().getOrderStatus(sign, requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResultTransformer.<OrderDetailResultBean>transformer(0))//对结果进行变换处理
                .as(AutoDispose.<OrderDetailResultBean>autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<OrderDetailResultBean>(_mActivity) {
                    @Override
                    protected void onSuccess(OrderDetailResultBean data) {
                        if (data != null) {
                            // Status 1 only clears IsPaySuccess. Status 2 and 9 both close the
                            // timeout dialog and cancel the poll, and only status 2 saves the
                            // order and opens the success page.
                            switch (data.getStatus()) {
                                case 1:
                                    IsPaySuccess = false;
                                    break;
                                case 2://成功
                                    if (TimeDialog != null) {
                                        TimeDialog.dismiss();
                                    }
                                    if (deferredHandler != null) {
                                        deferredHandler.cancel();
                                    }
                                    //服务器生成相关数字
                                    GiftBuyResultBean giftBuyResult = new GiftBuyResultBean();
                                    // Rebuilds the same buy record that BuyGiftPacket saved, from
                                    // the order fields it set, and saves it again once payment has
                                    // succeeded.
                                    giftBuyResult.setFromType(3);
                                    giftBuyResult.setOrderNum(OrderNum);
                                    giftBuyResult.setOrderTime(OrderTime);
                                    giftBuyResult.setOrderMoney(OrderMoney);
                                    giftBuyResult.setOrderId(OrderId);
                                    giftBuyResult.setOrderName(OrderName);
                                    LocalDataManager.getInstance().saveGiftBuy(giftBuyResult);
                                    IsPaySuccess = true;
                                    // Uses the first loaded record of the list, so the
                                    // list must have loaded with at least one record before a
                                    // success status arrives.
                                    start(CommonPaySuccessDelegate.newInstance(3,OrderName,OrderTime, OrderNum, OrderMoney,giftPacketRecords.get(0)));
                                    // Requests the list again at the current currentPage; on page
                                    // 1 this clears and refills the adapter.
                                    getPacketList();
                                    break;
                                case 9:
                                    if (TimeDialog != null) {
                                        TimeDialog.dismiss();
                                    }
                                    if (deferredHandler != null) {
                                        deferredHandler.cancel();
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    }

                    // A failed query changes nothing, so any remaining poll step simply queries
                    // again.
                    @Override
                    protected void onFailure(int errCode, String errMsg) {

                    }
                });
    }

    /**
     * 查询支付结果
     */
    private DeferredDelayHandler deferredHandler = new DeferredDelayHandler();

    /**
     * Posts getOrderStatus through DeferredDelayHandler with three delays of 1 each. The listener
     * receives each finished step's index, and after the last step it closes the dialog and
     * cancels the handler.
     */
    @SuppressLint("CheckResult")
    private void queryTask() {
        int[] pollDelays = {1, 1, 1};
        deferredHandler.postTask(new Runnable() {
            @Override
            public void run() {
                getOrderStatus();
            }
        }, new DeferredDelayHandler.TaskExecuteListener() {
            @Override
            public void finishTask(int index) {
                LogUtils.d("index=" + index);
                // With three delays this matches index 2. Changing the array's length moves the
                // stop point along with it.
                if (index == pollDelays.length - 1) {
                    if (TimeDialog != null) {
                        TimeDialog.dismiss();
                    }
                    if (deferredHandler != null) {
                        deferredHandler.cancel();
                    }
                }
            }
        }, pollDelays);
    }

    /**
     * Releases the bus subscription, the dialog and any pending poll steps before the base
     * teardown. Request subscriptions end through AutoDispose at ON_DESTROY.
     */
    @Override
    public void onDestroy() {
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable.clear();
        }
        if (TimeDialog != null) {
            TimeDialog.dismiss();
        }
        deferredHandler.cancel();
        super.onDestroy();
    }

    /**
     * Timeout dialog, closed on status 2 or 9, after the last poll step and in onDestroy; every
     * use checks it for null.
     */
    PayTimeoutDialog TimeDialog;

    /**
     * Set to false on status 1 and to true on status 2.
     */
    private boolean IsPaySuccess = false;

    /**
     * Besides the network page loop, a result for LOGINPARAM with RESULT_OK reloads both requests.
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Keeps reopening the network page until a connection exists, then loads the page.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            if (ToastUtil.getInstance().isNetworkAvailable(getContext())) {
                getData();
            } else {
                startForResult(WifiDelegate.newInstance(), 1000);
            }
        } else if (requestCode == LOGINPARAM && resultCode == RESULT_OK) {
           getData();
        }
    }

    /**
     * 获取礼包
     */
    private int GiftPackageId = -1;

    /**
     * Last header response. Item rows read isBuy() from it; while it is null they hide the stamp
     * and leave the usage button to isCanUse() alone.
     */
    private GiftPacketInfoResultBean GiftDataBean;
    /**
     * Package name from the header. It is copied into the saved buy record and passed to the
     * success page.
     */
    String OrderName;
    /**
     * Requests the header for GiftPackageId with the login token and a random value of 0. The
     * TreeMap keeps its keys sorted, which is the order getSign and getRequestBody receive them
     * in.
     */
    private void getGiftPacketInfo() {
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("loginToken", LocalDataManager.getInstance().getToken());
        treeMap.put("random", 0);
        RequestBody requestBody = StarHttp.getRequestBody(treeMap);
        String sign = StarHttp.getSign(treeMap);
        StarHttp.getService().getGiftPacketInfo(GiftPackageId,sign, requestBody).compose(new DialogTransformer(getContext()).transformer())
                .compose(ResultTransformer.<GiftPacketInfoResultBean>transformer(0))//对结果进行变换处理
                .as(AutoDispose.<GiftPacketInfoResultBean>autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<GiftPacketInfoResultBean>(_mActivity) {
                    @Override
                    protected void onSuccess(GiftPacketInfoResultBean data) {
                        if (data != null) {
                            if (data != null) {
                                OrderName = data.getName();
                                GiftDataBean = data;
                                setTitle(data.getName());
                                // The image load is skipped once the fragment has lost its
                                // context, so a late response does not start a Glide load.
                                if (getContext() != null) {
                                    Glide.with(getContext()).load(data.getDetailImage())
                                            .apply(new RequestOptions().placeholder(R.drawable.bg_null))
                            .into(gift_image);}
                                // Bought: show the expiry date, or a long-term text when
                                // getValidity() is null, hide the original price and set the
                                // button from isValid(). Not bought: show both prices and an
                                // enabled buy button.
                                if (data.isBuy()) {
                                    if (data.getValidity() == null) {
                                        buy_message.setText(String.format("长期有效"));
                                    } else {
                                        buy_message.setText(String.format("有效期至：%s", String.valueOf(CommonMethod.stampToDate(data.getValidity(), "yyyy-MM-dd"))));
                                    }
                                    old_price.setVisibility(View.GONE);
                                    time_over.setVisibility(View.VISIBLE);
                                    if (data.getValidDay() == 0) {
                                        time_over.setText("永久有效");
                                    } else {
                                        time_over.setText(String.format("自购买起%s天内有效", String.valueOf(data.getValidDay())));
                                    }
                                    // A still-valid purchase shows a disabled bought label. An
                                    // expired one changes only the label and copies false into
                                    // isValid, which item rows read.
                                    if (data.isValid()) {
                                        bt_buy_gift_packet.setText("已购买");
                                        bt_buy_gift_packet.setEnabled(false);
                                    } else {
                                        // isValid starts true and is only ever written here, with
                                        // false. Rows that were bound earlier keep their old
                                        // overlay until they are rebound.
                                        isValid = data.isValid();
                                        bt_buy_gift_packet.setText("已失效");
                                    }

                                } else {
                                    buy_message.setVisibility(View.VISIBLE);
                                    old_price.setVisibility(View.VISIBLE);
                                    time_over.setVisibility(View.VISIBLE);
                                    // A validDay of 0 selects the no-expiry label; otherwise, e.g.
                                    // 30 gives a text saying the package is valid for 30 days from
                                    // purchase.
                                    if (data.getValidDay() == 0) {
                                        time_over.setText("永久有效");
                                    } else {
                                        time_over.setText(String.format("自购买起%s天内有效", String.valueOf(data.getValidDay())));
                                    }
                                    buy_message.setText(String.format("礼包价¥%s", DoubleCalcUtils.roundDownString(data.getPrice())));
                                    old_price.setText(String.format("原价¥%s", DoubleCalcUtils.roundDownString(data.getOriginalPrice())));//中划线
                                    // OR-ing STRIKE_THRU_TEXT_FLAG into the paint's flags adds the
                                    // strike-through and keeps any flags already set.
                                    old_price.getPaint().setFlags(old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                    bt_buy_gift_packet.setText("立即购买");
                                    bt_buy_gift_packet.setEnabled(true);
                                }
                            }

                        }
                    }
                });

    }

    /**
     * A double tap on the toolbar scrolls the shop list back to the top.
     */
    @Override
    protected void onToolbarDoubleClick(View v) {
        mRecyclerView.smoothScrollToPosition(0);
    }

    /**
     * Sets up the refresh layout, the pay sheet, the bus subscription and the shop adapter. The
     * adapter must exist before the list's onSuccess runs, because its non-empty branch calls
     * mAdapter.addAll without a null check.
     */
    @Override
    protected void init() {
         mRefreshLayout.setEnableRefresh(false);
        initSmartRefreshLayout();
        initPopupWindow();
        initRxbus();
        mLoadingLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        mAdapter = createMenuAdapter();
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void titleLeft() {
        getActivity().onBackPressed();

    }

    @Override
    protected void titleRight() {
     }



    /**
     * 获取礼包列表
     */
    private int currentPage = 1;
    /**
     * Requests one page of 20 shops for GiftPackageId, adding latitude and longitude only when
     * LocationUtils returns a location. currentPage decides what happens on success: page 1
     * replaces the adapter contents and giftPacketRecords, and later pages append to both.
     */
    private void getPacketList() {
        TreeMap<String, Object> treeMap = new TreeMap<>();
        Location location = LocationUtils.getInstance(getContext()).showLocation();
        if (location != null) {
            treeMap.put("latitude", String.valueOf(location.getLatitude()));//纬度
            treeMap.put("longitude", String.valueOf(location.getLongitude()));//经度
        }
        treeMap.put("loginToken", LocalDataManager.getInstance().getToken());
        treeMap.put("current", currentPage);
        treeMap.put("size", 20);
        RequestBody requestBody = StarHttp.getRequestBody(treeMap);
        String sign = StarHttp.getSign(treeMap);
        StarHttp.getService().getGiftPacketInfoList(GiftPackageId,sign, requestBody).compose(new DialogTransformer(getContext()).transformer())
                .compose(ResultTransformer.<GiftPacketInfoListResultBean>transformer(0))//对结果进行变换处理
                .as(AutoDispose.<GiftPacketInfoListResultBean>autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<GiftPacketInfoListResultBean>(_mActivity) {
                    @Override
                    protected void onSuccess(GiftPacketInfoListResultBean data) {
                        // First page: clear the adapter, then either build the empty view or
                        // replace giftPacketRecords with this page's records.
                        if (currentPage == 1) {
                            if (mAdapter != null) {
                                mAdapter.clear();
                            }
                            // An empty first page disables the buy button and fills the empty
                            // layout with a still image sized 460 by 309 pixels and a no-records
                            // text.
                            if (data.getRecords().size() == 0) {
                                bt_buy_gift_packet.setEnabled(false);
                                mLoadingLayout.setEmpty(R.layout._loading_rocket_layout_loading);
                                ImageView GifImageView = getView().findViewById(R.id.iv_gif);
                                //一个固定不动的gif图
                                if (getContext() != null) {
                                    Glide.with(getContext()).load(R.drawable.null_packet).into(GifImageView);
                                }
                                ViewGroup.LayoutParams wLayoutParams = GifImageView.getLayoutParams();
                                wLayoutParams.width = 460;
                                wLayoutParams.height = 309;
                                GifImageView.setLayoutParams(wLayoutParams);
                                ((TextView) getView().findViewById(R.id.content_null)).setText("暂无礼包记录");
                                (FirstGiftPacketListDelegate.this).mLoadingLayout.showEmpty();
                            } else {
                                // The records go into a new ArrayList, so later appends to
                                // giftPacketRecords leave data.getRecords() untouched. Item clicks
                                // look records up here by row position.
                                giftPacketRecords = new ArrayList<>(data.getRecords());
                                 mAdapter.addAll(data.getRecords());
                                mTotal = data.getTotal();
                                if ((FirstGiftPacketListDelegate.this).mLoadingLayout != null) {
                                    (FirstGiftPacketListDelegate.this).mLoadingLayout.showContent();
                                }
                            }
                            (FirstGiftPacketListDelegate.this).mRefreshLayout.resetNoMoreData();
                            (FirstGiftPacketListDelegate.this).mRefreshLayout.finishRefresh();
                        } else {
                            // A later page can arrive while no list exists yet, e.g. after an
                            // empty first page; in that case the list is created here.
                            if (giftPacketRecords == null) {
                                giftPacketRecords = new ArrayList<>();
                            }
                            giftPacketRecords.addAll(data.getRecords());
                             mAdapter.addAll(data.getRecords());
                            mTotal = data.getTotal();
                            (FirstGiftPacketListDelegate.this).mRefreshLayout.finishLoadmore();
                        }
                        // Once the server's page count is reached, e.g. 3 pages with currentPage
                        // at 3, load-more is finished and the layout is disabled. An empty
                        // response with 0 pages also meets this check.
                        if (data.getPages() <= currentPage) {
                            (FirstGiftPacketListDelegate.this).mRefreshLayout.setEnableLoadmoreWhenContentNotFull(false);
                            (FirstGiftPacketListDelegate.this).mRefreshLayout.setEnabled(false);
                            (FirstGiftPacketListDelegate.this).mRefreshLayout.finishLoadmore();
                        }
                    }

                    // A failed later page steps currentPage back, so the next load-more asks for
                    // the same page. For example, if page 3 fails, currentPage returns to 2 and
                    // the next load-more requests 3 again.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (currentPage > 1) {
                            currentPage--;
                            (FirstGiftPacketListDelegate.this).mRefreshLayout.finishLoadmore();
                        }
                    }
                });
    }

/**
 * The order fields are filled from the last BuyGiftPacket response. getOrderStatus queries
 * OrderNum, and the success path rebuilds the saved buy record from these four fields plus
 * OrderName.
 */
String  OrderNum;
String  OrderTime;
private       int  OrderId=0;
String  OrderMoney;
    /**
     * 购买礼包
     */
    private void BuyGiftPacket() {
        // Creates an order for GiftPackageId with the login token and the app type. It runs both
        // from the buy button and from the pay sheet's confirm button.
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("loginToken", LocalDataManager.getInstance().getToken());
        treeMap.put("giftPackageId", (long) GiftPackageId);//礼包id
         treeMap.put("appType", "Android");
        RequestBody requestBody = StarHttp.getRequestBody(treeMap);
        String sign = StarHttp.getSign(treeMap);
        StarHttp.getService().GiftPacketminiWechatBuy(sign, requestBody).compose(new DialogTransformer(getContext()).transformer())
                .compose(ResultTransformer.<GiftPayResultBean>transformer(0))//对结果进行变换处理
                .as(AutoDispose.<GiftPayResultBean>autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<GiftPayResultBean>(_mActivity) {
                    @Override
                    protected void onSuccess(GiftPayResultBean data) {
                        if (data != null) {
                            //服务器生成相关数字
                            OrderNum = data.getOrderNo();
                            // The order id is narrowed to int, so a value beyond int range would
                            // wrap.
                            OrderId = (int) data.getOrderId();
                            OrderTime = data.getCreateTime();
                            // The amount is formatted once here and then reused for the saved
                            // record and the success page.
                            OrderMoney = CommonMethod.DoubleToString(data.getMoney());
                            GiftBuyResultBean giftBuyResult = new GiftBuyResultBean();
                            giftBuyResult.setFromType(3);
                            giftBuyResult.setOrderNum(OrderNum);
                            giftBuyResult.setOrderTime(OrderTime);
                            giftBuyResult.setOrderMoney(OrderMoney);
                            giftBuyResult.setOrderId(OrderId);
                            giftBuyResult.setOrderName(OrderName);
                            // The record is saved before payment starts, so it is stored whatever
                            // the payment's outcome.
                            LocalDataManager.getInstance().saveGiftBuy(giftBuyResult);
                            // PayType 1 stores the response and starts a WeChat payment through
                            // GetPrepayIdTask with data.getPage(). PayType 2 only shows a
                            // not-yet-available toast, and by then the order has already been
                            // created and saved.
                            if (PayType == 1) {
                                //微信支付
                                LocalDataManager.getInstance().saveGiftPay(data);
                                GetPrepayIdTask prepayTask = new GetPrepayIdTask(getContext());
                                // Pay source 4: WXPayEntryActivity answers it with
                                // SocketRxBusBean(66), which this page listens for (3 is the H5 pages').
                                prepayTask.payWithWechat(4, data.getPage());
                            } else if (PayType == 2) {
                                //支付宝
                                ToastUtil.getInstance().showShortToastCenter("支付宝尚未开通，敬请期待！");

                            }
                        }
                    }
                });
    }


    //    创建主菜单的适配器
    private CommonAdapter<GiftPacketInfoListResultBean.RecordsEntity> createMenuAdapter() {
        // Binds each shop row: the name, the forbid overlay from isValid, the distance when
        // present, a horizontal inner list of the shop's items, and a title tap that opens
        // LoadingDelegate for that member with arguments 1 and 300.
        return new CommonAdapter<GiftPacketInfoListResultBean.RecordsEntity>(getActivity(), R.layout.first_gift_packet_item) {

            @Override
            protected void convert(ViewHolder holder, GiftPacketInfoListResultBean.RecordsEntity itemEntity, int position) {
                // Only the row whose position equals mTotal - 1 shows the trailing blank. With a
                // total of 25, that is position 24, the last row once every page is loaded.
                if (mTotal - 1 == position) {
                    holder.setVisible(R.id.last_blank, true);
                } else {
                    holder.setVisible(R.id.last_blank, false);
                }
                holder.setText(R.id.shop_name, itemEntity.getMemberName());
                // The overlay shows while isValid is false. Its empty click listener makes it
                // clickable, so it takes taps instead of the views beneath it.
                holder.setVisible(R.id.forbid, !isValid);
                holder.setOnClickListener(R.id.forbid, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ;
                    }
                });
                // A distance that StringUtils.isSpace rejects hides both the icon and the text;
                // otherwise, e.g. "2km" is shown as "< 2km".
                if (StringUtils.isSpace(itemEntity.getDistance())) {
                    holder.setVisible(R.id.local_icon, false);
                    holder.setVisible(R.id.shop_distance, false);
                } else {
                    holder.setVisible(R.id.local_icon, true);
                    holder.setVisible(R.id.shop_distance, true);
                    holder.setText(R.id.shop_distance, String.format("< %s", itemEntity.getDistance()));
                }
                RecyclerView recyclerView = holder.getView(R.id.recyclerView_item);
                LinearLayoutManager MenuLayoutManager = new LinearLayoutManager(getContext());
                MenuLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置线性布局的方向为横向
                recyclerView.setLayoutManager(MenuLayoutManager);
                // A new inner adapter is created on every bind and captures this row's position,
                // which its item clicks use to look up giftPacketRecords.
                mRecyclerViewItemAdapter = createRecyclerViewItemAdapter(position);
                mRecyclerViewItemAdapter.addAll(itemEntity.getItemList());
                recyclerView.setAdapter(mRecyclerViewItemAdapter);
                recyclerView.setNestedScrollingEnabled(false);
                holder.setOnClickListener(R.id.item_title, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!CommonMethod.isFastClick()) {
                            start(LoadingDelegate.newInstance(itemEntity.getMemberId(), 1,
                                    300), 99);
                        }
                    }
                });

            }
        };
    }



    /**
     * position is the outer row index. Each item click reads giftPacketRecords at that index and
     * the item at itemPosition, so giftPacketRecords must stay aligned with the outer adapter's
     * rows.
     */
    private CommonAdapter<GiftPacketInfoListResultBean.RecordsEntity.ItemListEntity> createRecyclerViewItemAdapter(int position) {
        return new CommonAdapter<GiftPacketInfoListResultBean.RecordsEntity.ItemListEntity>(getActivity(), R.layout.item_gift) {
            @Override
            protected void convert(ViewHolder holder, GiftPacketInfoListResultBean.RecordsEntity.ItemListEntity itemEntity, int itemPosition) {

                // Once the package is bought, an item that can no longer be used shows a stamp,
                // and isExpired() chooses which of two drawables it uses.
                if (GiftDataBean != null && GiftDataBean.isBuy()) {
                    holder.setVisible(R.id.icon_image, !itemEntity.isCanUse());
                    ImageView statusStamp = holder.getView(R.id.icon_image);
                    Glide.with(getContext()).load(itemEntity.isExpired() ? R.drawable.unused : R.drawable.used).into(statusStamp);
                } else {
                    holder.setVisible(R.id.icon_image, false);
                }
                holder.setImage(R.id.image, itemEntity.getImage());
                holder.setText(R.id.cotent, itemEntity.getName());
                holder.setText(R.id.cotent_size, String.format("数量: %s", String.valueOf(itemEntity.getNumber())));
                holder.setText(R.id.discount_price, String.format("¥%s", CommonMethod.DoubleToString(itemEntity.getSettlementPrice())));
                holder.setText(R.id.price, String.format("原价:¥%s", DoubleCalcUtils.roundDownString(itemEntity.getRetailPrice())));
                TextView price = holder.getView(R.id.price);
                price.getPaint().setFlags(price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // The usage button is first shown by isCanUse(). Once the header has loaded, an
                // unbought or no-longer-valid package hides it, and a bought, valid one shows it
                // only when getNumber() > 0, so a count of 0 hides it.
                holder.setVisible(R.id.user_is, itemEntity.isCanUse());
                holder.setText(R.id.user_is, itemEntity.getType() == 1 ? "到店使用" : "到店领取");
            //已经购买    //过期
                if(GiftDataBean != null) {
                    if (GiftDataBean.isBuy()) {
                       if (isValid) {
                          holder.setVisible(R.id.user_is, itemEntity.getNumber() > 0);
                        } else {//已失效
                          holder.setVisible(R.id.user_is, false);
                        }
                      } else {
                      holder.setVisible(R.id.user_is, false);
                       }
                }
                holder.setOnClickListener(R.id.gift_item_title, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!CommonMethod.isFastClick()) {
                            // The shop record at this row needs a non-empty item list before the
                            // item's detail is requested with activityType 3.
                            if (giftPacketRecords.get(position).getItemList() != null) {
                                if (giftPacketRecords.get(position).getItemList().size() != 0) {
                                    List<GiftPacketInfoListResultBean.RecordsEntity.ItemListEntity> itemList = giftPacketRecords.get(position).getItemList();
                                    //礼包数据点击跳转详情；
                                    getGiftDetail(giftPacketRecords.get(position).getMemberId(), 3, itemList.get(itemPosition).getType(), (int) itemList.get(itemPosition).getItemId());
                                }
                            }
                        }
                    }
                });
                holder.setOnClickListener(R.id.user_is, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!CommonMethod.isFastClick()) {
                            if (giftPacketRecords.get(position).getItemList() != null) {
                                if (giftPacketRecords != null) {
                                    // Opens the verification screen with fromType 3, the item's
                                    // index and the whole shop record passed as a Serializable.
                                    Intent intent = new Intent();
                                    intent.setClass(getActivity(), verificationActivity.class);
                                    intent.putExtra("fromType", 3);
                                    intent.putExtra("position", itemPosition);
                                    intent.putExtra("giftBean", (Serializable) giftPacketRecords.get(position));
                                    startActivity(intent);
                                    getActivity().overridePendingTransition(R.anim.slide_in_bottom_verification, R.anim.activity_stay);
                                }
                            }
                        }
                    }
                });


            }
        };
    }


    /**
     * True until a bought package is reported invalid. Row binding reads it for the forbid overlay
     * and the usage buttons.
     */
    private boolean isValid = true;
    /**
     * Holds the records of all loaded pages, in list order. Item clicks and the success page
     * read from it.
     */
    private List<GiftPacketInfoListResultBean.RecordsEntity> giftPacketRecords;

    /**
     * Requests one item's detail for the member with the given activity type and item type. On
     * success it places a blurred snapshot behind the page, rebuilds the popup from the data and
     * shows it at the bottom.
     */
    public void getGiftDetail(int memberId, int activityType, int type, int itemId) {
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("activityType", activityType);
        treeMap.put("type", type);
        if (!"".equalsIgnoreCase(LocalDataManager.getInstance().getToken())) {
            treeMap.put("loginToken", LocalDataManager.getInstance().getToken());
        }
        RequestBody requestBody = StarHttp.getRequestBody(treeMap);
        String sign = StarHttp.getSign(treeMap);
        StarHttp.getService().getDetail(memberId, itemId, sign, requestBody).compose(new DialogTransformer(getContext()).transformer())
                .compose(ResultTransformer.<getDetailResultBean>transformer(0))//对结果进行变换处理
                .as(AutoDispose.<getDetailResultBean>autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<getDetailResultBean>(_mActivity) {
                    @Override
                    protected void onSuccess(getDetailResultBean data) {
                        mAllBg.setVisibility(View.VISIBLE);
                        // BlurUtil builds a blurred bitmap from the activity. The popup's dismiss
                        // listener and its back area hide this background again.
                        Bitmap mBitmap = BlurUtil.getBlurBackground(getActivity());
                        mAllBg.setBackground(ImageUtils.bitmap2Drawable(mBitmap));
                        if (data != null) {
                             // initPopupCars replaces popupCars with a fresh window on every call,
                             // so the isShowing check applies to that new window.
                             initPopupCars(data);
                            if (popupCars != null) {
                                if (!popupCars.isShowing()) {
                                    popupCars.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);//底部显示
                                }
                            }
                        }
                    }
                });
    }


    /**
     * Plays the start animation on main_content and keeps its end state through setFillAfter. When
     * the animation ends, it shows popupCars at the bottom if the popup exists and is not already
     * showing.
     */
    private void scaleWindow() {
        Animation animation = AnimationUtils.loadAnimation(getContext(),R.anim.start);
        animation.setFillAfter(true);
        main_content.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Log.d("55","55");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (popupCars != null) {
                    if (!popupCars.isShowing()) {
                        popupCars.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);//底部显示
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Builds the pay-method sheet once. The two rows set PayType to 1 or 2 and move the selected
     * mark between them, confirm buys and closes the sheet, and the back icon only closes it. The
     * first row starts marked, matching PayType's initial value of 1.
     */
    private void initPopupWindow() {
        //底部支付界面初始化
        PayPopupwindow = new PopupWindows(getActivity());
        View Payview = PayPopupwindow.initPopupWindow(R.layout.popupwindow_bottom_pay);
        TextView tv_pay_confirm = Payview.findViewById(R.id.tv_pay_confirm);//确认支付
        ImageView iv_pay_back = Payview.findViewById(R.id.iv_pay_back);//关闭
        RelativeLayout whet_title = Payview.findViewById(R.id.whet_title);//微信
        TextView tv_wx = Payview.findViewById(R.id.tv_wx);
        RelativeLayout pay_title = Payview.findViewById(R.id.pay_title);//支付宝
        TextView tv_pay = Payview.findViewById(R.id.tv_pay);
        tv_wx.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selected_true, 0);
        tv_pay.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        whet_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayType = 1;
                tv_wx.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selected_true, 0);
                tv_pay.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        });

        pay_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayType = 2;
                tv_pay.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selected_true, 0);
                tv_wx.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        });
        // Confirm calls BuyGiftPacket and then dismisses the sheet at once; the request runs on,
        // and the sheet does not wait for its result.
        tv_pay_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonMethod.isFastClick()) {
                    BuyGiftPacket();
                    if (PayPopupwindow != null) {
                        PayPopupwindow.dismiss();
                    }
                }
            }
        });
        //关闭
        iv_pay_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PayPopupwindow != null) {
                    PayPopupwindow.dismiss();
                }
            }
        });
    }

    /**
     * 初始化礼包项详情弹窗
     */
    private void initPopupCars(getDetailResultBean data) {

        // Builds a new popup on every call and fills the banner, description, validity, blocked
        // period, usable hours and appointment text from data.
        popupCars = new PopupWindows(getActivity());
        View view = popupCars.initPopupWindow(R.layout.popupwindow_detail);

        RelativeLayout popupWindowback = view.findViewById(R.id.back);
        Banner item_banner = view.findViewById(R.id.banner);
        TextView detail_content = view.findViewById(R.id.detail_content);
        TextView time = view.findViewById(R.id.time);
        TextView notTime = view.findViewById(R.id.not_time);
        TextView use_time = view.findViewById(R.id.use_time);
        TextView appointment = view.findViewById(R.id.appointment);

        RelativeLayout use_time_title = view.findViewById(R.id.use_time_title);
        RelativeLayout not_use_time = view.findViewById(R.id.not_use_time);
        RelativeLayout use_time_title_content = view.findViewById(R.id.use_time_title_content);

        // The banner uses circle indicators, centred, and loads its images through
        // GlideImageLoader.
        Banner banner = item_banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        banner.setImageLoader(new GlideImageLoader());
        banner.setBannerAnimation(Transformer.Default);
        banner.setIndicatorGravity(BannerConfig.CENTER);
        final List<String> strings = new ArrayList<>();

        // An empty image list hides the banner. A null list leaves its visibility as it was, and
        // the banner starts with no images.
        if (data.getItemImageList() != null) {
            if (data.getItemImageList().size() != 0) {
                banner.setVisibility(View.VISIBLE);
                for (int i = 0; i < data.getItemImageList().size(); i++) {
                    strings.add(data.getItemImageList().get(i).getImage());
                }
            } else {
                banner.setVisibility(View.GONE);
            }
        }
        banner.stopNestedScroll();
        banner.setImages(strings);
        banner.start();
        // Tapping the banner opens the full-screen image pager at the tapped index, but only when
        // there are images.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (strings.size() != 0) {
                    String[] urls = strings.toArray(new String[strings.size()]);
                    imageBrower(position, urls);
                }
            }

        });
        // Whether the popup is dismissed or its back area is tapped, the blur is hidden and
        // popupCars is cleared, so the next detail request builds a fresh popup.
        popupCars.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mAllBg.setVisibility(View.GONE);
                if (popupCars != null) {
                    popupCars.dismiss();
                    popupCars = null;
                }
            }
        });
        popupWindowback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAllBg.setVisibility(View.GONE);
                if (popupCars != null) {
                    popupCars.dismiss();
                    popupCars = null;
                }
            }
        });
        if (data != null) {

            // A null description shows a fixed no-description text.
            detail_content.setText((data.getItemIllustration() == null) ? "暂无相关说明" : data.getItemIllustration());
            // validType 1 shows a long-term label, 2 shows today's date, 3 shows the begin~end
            // dates, and any other value hides the row. Types 1 and 2 also list the days the item
            // works on: weekend, holidays, or both when both flags are true.
            if (data.getValidType() == 1) {
                use_time_title.setVisibility(View.VISIBLE);
                String availableDays = "";

                if (data.isItemIsWeekendAvailable()) {
                    availableDays = "周末";
                }
                if (data.isItemIsHolidayAvailable()) {
                    // The identity check holds here because availableDays only ever holds string
                    // literals, and equal literals are the same interned object.
                    if (availableDays == "") {
                        availableDays = "节假日";
                    } else availableDays = "周末，节假日";
                }
                time.setText(String.format("长期有效期(%s通用)", availableDays));

            } else if (data.getValidType() == 2) {
                use_time_title.setVisibility(View.VISIBLE);
                // Today's date is assembled as yyyy-MM-dd from three separately formatted parts.
                String today = TimeUtils.stampToDateyearMonthDay("yyyy") + "-" + TimeUtils.stampToDateyearMonthDay("MM") + "-" + TimeUtils.stampToDateyearMonthDay("dd");
                String availableDays = "";
                if (data.isItemIsWeekendAvailable()) {
                    availableDays = "周末";
                }
                if (data.isItemIsHolidayAvailable()) {
                    if (availableDays == "") {
                        availableDays = "节假日";
                    } else availableDays = "周末，节假日";
                }
                time.setText(String.format("%s(%s通用)", today, availableDays));

            } else if (data.getValidType() == 3) {
                use_time_title.setVisibility(View.VISIBLE);
                time.setText(TimeUtils.stampToDate(data.getValidBeginTime(), "yyyy-MM-dd") +
                        "~" + TimeUtils.stampToDate(data.getValidEndTime(), "yyyy-MM-dd"));
            } else {
                use_time_title.setVisibility(View.GONE);
            }

            // The blocked-period row shows when at least one bound exists. With both bounds, the
            // formatted begin is followed by the end exactly as received. With only an end, its
            // first 10 characters are shown. With only a begin, the row shows but its text is not
            // set here.
            if ((data.getItemUnavailableBeginTime() == null) && (data.getItemUnavailableEndTime() == null)) {
                not_use_time.setVisibility(View.GONE);
            } else {
                not_use_time.setVisibility(View.VISIBLE);
                if (data.getItemUnavailableEndTime() != null) {
                    if (data.getItemUnavailableBeginTime() != null) {
                        notTime.setText(CommonMethod.stampToDate(data.getItemUnavailableBeginTime()) + "至" + data.getItemUnavailableEndTime());
                    } else {
                        notTime.setText((data.getItemUnavailableEndTime()).substring(0, 10));
                    }
                }
            }

            // Each of the four use times becomes an HH:mm:ss string, or stays empty when it is
            // null or formats to nothing.
            String beginTime1 = "";
            String beginTime2 = "";
            String endTime1 = "";
            String endTime2 = "";

            if (data.getItemUseBeginTime() != null) {
                String time1 = CommonMethod.stampToDate(data.getItemUseBeginTime(), "HH:mm:ss");
                if (!"".equalsIgnoreCase(time1)) {
                    beginTime1 = time1;
                }
            }
            if (data.getItemUseBeginTime2() != null) {
                String time2 = CommonMethod.stampToDate(data.getItemUseBeginTime2(), "HH:mm:ss");
                if (!"".equalsIgnoreCase(time2)) {
                    beginTime2 = time2;
                }
            }
            if (data.getItemUseEndTime() != null) {
                String time3 = CommonMethod.stampToDate(data.getItemUseEndTime(), "HH:mm:ss");
                if (!"".equalsIgnoreCase(time3)) {
                    endTime1 = time3;
                }
            }
            if (data.getItemUseEndTime2() != null) {
                String time4 = CommonMethod.stampToDate(data.getItemUseEndTime2(), "HH:mm:ss");
                if (!"".equalsIgnoreCase(time4)) {
                    endTime2 = time4;
                }
            }
            // The hours row hides only when all four times are null. A second window is appended
            // only when getItemUseBeginTime2() is non-null, e.g.
            // 09:00:00-12:00:00至14:00:00-18:00:00.
            if ((data.getItemUseBeginTime() == null) && (data.getItemUseBeginTime2() == null) && (data.getItemUseEndTime() == null) && (data.getItemUseEndTime2() == null)) {
                use_time_title_content.setVisibility(View.GONE);
            } else {
                use_time_title_content.setVisibility(View.VISIBLE);
                if (data.getItemUseBeginTime2() == null) {
                    use_time.setText(beginTime1 + "-" + endTime1);
                } else {
                    use_time.setText(beginTime1 + "-" + endTime1 + "至" + beginTime2 + "-" + endTime2);
                }
            }
            // getItemAppointmentTime() is shown as a number of hours, e.g. 2 gives a text asking
            // to book 2 hours ahead.
            if (data.isItemIsAppointment()) {
                appointment.setText(String.format("提前%s小时预约", String.valueOf(data.getItemAppointmentTime())));
            } else {
                appointment.setText("无需预约");
            }
        }
    }


    /**
     * Passes every URL and the start index to ImagePagerActivity under image_urls and image_index.
     */
    private void imageBrower(int position, String[] urls) {
        Intent intent = new Intent(getContext(), ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        getContext().startActivity(intent);
    }


    /**
     * Load-more increments currentPage before requesting, and refresh resets it to 1.
     * getPacketList reads currentPage to decide whether to replace or append, and its onError
     * undoes a failed increment.
     */
    private void initSmartRefreshLayout() {
         mRefreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        // The footer stays with the content once loading finishes, instead of staying pinned.
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                currentPage++;
                getPacketList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                currentPage = 1;
                getPacketList();
            }
        });
    }


}
