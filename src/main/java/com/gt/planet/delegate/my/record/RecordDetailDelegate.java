/*
 * Shows the detail of one order, or of one service appointment, in a fragment created by one of
 * the newInstance factories. initData reads the factory arguments, hooks swipe-back and an RxBus
 * listener, then calls setData. setData fills the views from a JSON fee detail, a beauty
 * appointment pair or a RecordResultBean; when none of these is present it asks getOrderDetail to
 * fetch the order, which calls setData again with the result. A record or fetched order with
 * status 1 gets a payment countdown and a pay bar whose buttons lead to OrderRepay or OrderClose.
 * OrderNumber, OrderType, allOrderStatus, allOrderSource and appointStr are written by setData and
 * the network callbacks, and read by the click handlers, the status poll and back navigation.
 */
package com.gt.planet.delegate.my.record;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Lifecycle;
import android.location.Location;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.common.network_lib.network.BaseResponse;
import com.common.network_lib.network.rxjava.observable.ResultTransformer;
import com.common.network_lib.network.rxjava.observer.BaseObserver;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.gt.planet.R;
import com.gt.planet.bean.result.OrderDetailResultBean;
import com.gt.planet.bean.result.RecordResultBean;
import com.gt.planet.bean.result.beautyDetailResultBean;
import com.gt.planet.bean.result.feeDetailResultBean;
import com.gt.planet.bean.result.orderCloseResultBean;
import com.gt.planet.bean.rxbus.CommonRxBusBean;
import com.gt.planet.net.StarHttp;
import com.gt.planet.othercontrol.circleimage.CircleImageView;
import com.gt.planet.othercontrol.dialog.AlertIOSDialog;
import com.gt.planet.othercontrol.other.DeferredDelayHandler;
import com.gt.planet.othercontrol.other.PayTimeoutDialog;
import com.gt.planet.othercontrol.whetpay.task.GetPrepayIdTask;
import com.gt.planet.utils.CommonMethod;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.LocationUtils;
import com.gt.planet.utils.PlaneUtils;
import com.gt.planet.utils.RxBus;
import com.gt.planet.utils.commonApiUtil;
import com.gt.planet.utils.util;
import com.orhanobut.hawk.Hawk;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import cydezo.com.paperplane.app.Configurator;
import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.BarUtils;
import cydezo.com.paperplane.utils.commonutil.DoubleCalcUtils;
import cydezo.com.paperplane.utils.commonutil.KeyboardUtils;
import cydezo.com.paperplane.utils.commonutil.StringUtils;
import cydezo.com.paperplane.utils.commonutil.TimeUtils;
import cydezo.com.paperplane.utils.commonutil.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.TreeMap;

import me.yokeyword.fragmentation.SwipeBackLayout;

import okhttp3.RequestBody;

/**
 * Holds the view bindings and the order state shared by setData, the network callbacks and the
 * countdown. It subscribes to RxBus in initData and releases that subscription and the timer in
 * onDestroy.
 */
public class RecordDetailDelegate extends PlaneDelegate {
    //赠送商品
    @BindView(R.id.ll_getItem)
    LinearLayout mLlGetItem;
    @BindView(R.id.shop_name)
    TextView mShopName;
    @BindView(R.id.appointmentman)
    RelativeLayout appointmentman;
    @BindView(R.id.appointmentstatus)
    RelativeLayout appointmentstatus;
    @BindView(R.id.taocan_title)
    RelativeLayout taocan_title;
    @BindView(R.id.taocan)
    TextView taocan;
    @BindView(R.id.shop_url)
    TextView mShopUrl;
    @BindView(R.id.order_money_title)
    LinearLayout order_money_title;
    @BindView(R.id.pay_button)
    LinearLayout pay_button;
    @BindView(R.id.pay_cancel)
    TextView pay_cancel;
    @BindView(R.id.pay_submit)
    TextView pay_submit;
    @BindView(R.id.shop_image)
    CircleImageView shop_image;
    @BindView(R.id.shop_fee)
    TextView shop_fee;
    @BindView(R.id.last_time)
    TextView last_time;
    //支付方式title
    @BindView(R.id.area_payType)
    RelativeLayout mAreaPayType;

    /**
     * Order-side data of a beauty appointment. setData reads its package name, appointment status,
     * source, status and consume time whenever beautyBean is set, and DetailCancel uses its order
     * number before mRecord's.
     */
    RecordResultBean beautyRecordBean;
    // 美容预约
    beautyDetailResultBean beautyBean;
    /**
     * Record currently shown. It is set from the arguments or by a successful getOrderDetail, and
     * once it is non-null setData no longer starts a fetch.
     */
    private RecordResultBean mRecord;

    @BindView(R.id.title)
    RelativeLayout mTitle;
    //支付方式
    @BindView(R.id.tv_payType)
    TextView mTvPayType;
    @BindView(R.id.tv_orderState)
    TextView tv_orderState;

    //以下要用作美容预约字段
    @BindView(R.id.tv_packageMan)
    TextView mTvPackageMan;
    //订单号
    @BindView(R.id.tv_orderNo)
    TextView mTvOrderNo;


    //订单状态
    String[] orderStatus = {"待支付", "已支付", "", "退款中", "已退款", "", "已核销", "", "已取消"};
    //订单号；
    @BindView(R.id.tv_orderNo_name)
    TextView mTvOrderNoName;
    /**
     * Detail page address opened by the shop_url tap. It is taken from the JSON bean, the record
     * or the fetched order, whichever setData or getOrderDetail handled last.
     */
    private String mUrl = "";
    /**
     * Value of the "type" argument, or -1 when the factory did not supply it. Type 1 makes edge
     * swipe and back press finish the hosting activity and leaves the title without status bar
     * padding.
     */
    private int mType = 0;
    @BindView(R.id.consumeMoney)
    TextView mTvConsumeMoney;
    @BindView(R.id.tv_packetdiscount)
    TextView mTvPacketdiscount;
    @BindView(R.id.tv_discount)
    TextView mTvDiscount;
    @BindView(R.id.tv_discountMoney)
    TextView mTvDiscountMoney;
    @BindView(R.id.tv_integralMoney)
    TextView mTvIntegralMoney;

    @BindView(R.id.tv_payTypeZ_name)
    TextView mTvPayTypeZName;
    @BindView(R.id.tv_payMoney)
    TextView mTvPayMoney;
    @BindView(R.id.tv_giveIntegral)
    TextView mTvGiveIntegral;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_time)
    TextView mTvTime;

    @BindView(R.id.tv_packetdiscount_title)
    RelativeLayout tv_packetdiscount_title;
    @BindView(R.id.tv_integralMoney_title)
    RelativeLayout tv_integralMoney_title;
    @BindView(R.id.tv_giveIntegral_title)
    LinearLayout tv_giveIntegral_title;
    @BindView(R.id.tv_discountMoney_title)
    RelativeLayout tv_discountMoney_title;
    @BindView(R.id.area_giveItem)
    LinearLayout mAreaGiveItem;
    @BindView(R.id.area_discount)
    LinearLayout mAreaDiscount;
    @BindView(R.id.view_diver_giveItem)
    View mViewDiverGiveItem;
    // 美容预约
    @BindView(R.id.tv_orderState_name)
    TextView mTvOrderStateName;
    // 美容的服务技师
    @BindView(R.id.tv_packageMan_name)
    TextView mTvPackageManName;
    @BindView(R.id.tv_packageState_name)
    TextView mTvPackageStateName;
    @BindView(R.id.tv_packageState)
    TextView mTvPackageState;

    /**
     * Time in milliseconds of the last countdown finish. onFinish shows the timeout dialog only
     * when at least 3000 ms have passed since then; because it starts at 0, the first finish
     * always qualifies.
     */
    private long endtime = 0;
    /**
     * True while an OrderRepay request is in flight, so repeated pay taps send no second request.
     * Both the success and the failure callback reset it.
     */
    private boolean IsPay = false;
    /**
     * Drives the repeated status checks of queryTask. Status 2 or 9 from getOrderStatus cancels it
     * before all entries have run.
     */
    private DeferredDelayHandler deferredHandler = new DeferredDelayHandler();
    PayTimeoutDialog TimeDialog;
    /**
     * Serialized fee detail passed by newInstance(String, int). When it is non-blank, setData
     * parses it into a feeDetailResultBean.
     */
    private String jsonStr;
    /**
     * Holds the RxBus subscription made in initRxbus. onDestroy clears and disposes it, so the
     * listener stops with the fragment.
     */
    protected CompositeDisposable mPayDisposable;
    /**
     * Order number sent by the status, close and repay requests. getOrderDetail takes it from
     * LocalDataManager, and setData takes it from mRecord.
     */
    private String OrderNumber;
    /**
     * Order type sent together with OrderNumber. getOrderDetail stores the Hawk selector here, and
     * setData overwrites it with the record's order type.
     */
    private int OrderType;
    @BindView(R.id.deposit_money)
    TextView mDepositMoney;
    @BindView(R.id.deposit)
    RelativeLayout mDeposit;
    /**
     * Balance taken from the record. A positive value shows the deposit row and, when there is no
     * other discount, keeps the discount area visible.
     */
    private double depositMoney = 0;

    @Override
    protected Object setLayout() {
        return R.layout.delegate_record_detail;
    }

    /**
     * Builds the detail for an existing record; setData fills the screen straight from it without
     * a request.
     */
    public static RecordDetailDelegate newInstance(RecordResultBean record) {
        Bundle args = new Bundle();
        args.putSerializable("record", record);
        RecordDetailDelegate fragment = new RecordDetailDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    // 根据 美容列表item 获取预约信息和订单信息
    public static RecordDetailDelegate newInstance(beautyDetailResultBean beautyBean, RecordResultBean beautyRecordBean) {
        // Both beans go in together because setData reads beautyRecordBean whenever beautyBean is
        // present.
        Bundle args = new Bundle();
        args.putSerializable("beautyBean", beautyBean);
        args.putSerializable("beautyRecordBean", beautyRecordBean);
        RecordDetailDelegate fragment = new RecordDetailDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Used for a fee detail given as JSON; initData reads type back into mType.
     */
    public static RecordDetailDelegate newInstance(String jsonStr, int type) {
        Bundle args = new Bundle();
        args.putSerializable("jsonStr", jsonStr);
        args.putInt("type", type);
        RecordDetailDelegate fragment = new RecordDetailDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With empty arguments, setData fetches the order through getOrderDetail, and the order number
     * is chosen by the Hawk is_pay_success value.
     */
    public static RecordDetailDelegate newInstance() {
        Bundle bundle = new Bundle();
        RecordDetailDelegate fragment = new RecordDetailDelegate();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Makes the status bar transparent; the title padding below then leaves room for it.
        util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(), R.color.transparent), false);

        // Reads the keys that the newInstance factories write. An absent key gives a null bean or
        // a null jsonStr, and mType falls back to -1.
        jsonStr = savedInstanceState.getString("jsonStr");
        mType = savedInstanceState.getInt("type", -1);
        // Outside type 1 the title is pushed down by the status bar height, so it is not drawn
        // under the transparent bar.
        if (mType != 1) {
            int statusBarHeight = BarUtils.getStatusBarHeight(getContext());
            mTitle.setPadding(0, statusBarHeight, 0, 0);
        }

        mRecord = (RecordResultBean) savedInstanceState.getSerializable("record");

        // 接收美容的订单编号和信息
        beautyBean = (beautyDetailResultBean) savedInstanceState.getSerializable("beautyBean");
        beautyRecordBean = (RecordResultBean) savedInstanceState.getSerializable("beautyRecordBean");


        // Only edge touches are acted on: for type 1, touching the swipe edge ends the whole
        // activity.
        getSwipeBackLayout().addSwipeListener(new SwipeBackLayout.OnSwipeListener() {
            @Override
            public void onDragStateChange(int state) {

            }

            @Override
            public void onEdgeTouch(int oritentationEdgeFlag) {
                if (mType == 1) {
                    getActivity().finish();
                }
            }

            @Override
            public void onDragScrolled(float scrollPercent) {

            }
        });

        // Subscribes to RxBus, then fills the views. setData may start a fetch whose success calls
        // setData a second time.
        initRxbus();
        setData();
    }

    @Override
    protected void init() {
        setTitle("订单详情");
        KeyboardUtils.hideSoftInputActivity(getActivity());
    }

    @Override
    protected void titleLeft() {
        getActivity().onBackPressed();
    }

    @Override
    protected void titleRight() {
    }

    /**
     * Appointment status of the shown record or beauty appointment. When it is non-blank, the
     * shop_url tap cancels the appointment instead of opening the web detail, and the appointment
     * rows are shown.
     */
    private String appointStr;
    /**
     * Service package name shown in the taocan row, which stays hidden while the name is blank.
     */
    private String taoCanStr;

    /**
     * The cancel tap, the pay tap and the cancel-appointment tap are dropped when
     * CommonMethod.isFastClick reports a quick repeat; opening the web detail has no such guard.
     */
    @OnClick({R.id.pay_cancel, R.id.pay_submit, R.id.shop_url})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shop_url:

                // A non-blank appointment status turns the link into a cancel-appointment action.
                // The tap asks for confirmation through ShowDialog() and returns before the web
                // page branch.
                if (!StringUtils.isSpace(appointStr)) {
                    if (!CommonMethod.isFastClick()) {
                        ShowDialog();
                    }
                    return;
                }
                //没有预约状态时打开订单详情网页
                if (StringUtils.isSpace(appointStr)) {

                    // With a location, the coordinates are appended with '&' so they join the
                    // query string already in mUrl, and nothing opens if mUrl is blank. Without a
                    // location, mUrl is opened as it is.
                    Location location = LocationUtils.getInstance(getContext()).showLocation();
                    if (location != null) {
                        if (!StringUtils.isSpace(mUrl)) {
                            commonApiUtil.goH5Web(getActivity(), mUrl + "&lat=" +
                                    String.valueOf(location.getLatitude()) + "&lng=" + String.valueOf(location.getLongitude()), "订单详情");
                        }
                    } else {
                        commonApiUtil.goH5Web(getActivity(), mUrl, "订单详情");
                    }
                }

                break;
            case R.id.pay_cancel:
                // Dialog type 2 makes the confirm button call OrderClose.
                if (!CommonMethod.isFastClick()) {
                    ShowDialog("确定要取消订单吗？", "", "先等等", "确定取消", 2);
                }
                break;
            case R.id.pay_submit:
                if (!CommonMethod.isFastClick()) {
                    // IsPay stays true until the repay request answers, so taps in between send
                    // nothing.
                    if (!IsPay) {
                        OrderRepay();
                    }
                }
                break;
        }
    }


    // 根据订单编号获取订单信息
    public void getOrderDetail() {
        // The assignment also stores the Hawk selector in OrderType. Values 1, 2 and 3 take the
        // order number from getShopBuy, getBuyCar or getGiftBuy of LocalDataManager; any other
        // value, -1 included, leaves OrderNumber as it was.
        switch (OrderType = (int) Hawk.get("is_pay_success", -1)) {//判断是否是查看支付详情
            case 1:
                OrderNumber = LocalDataManager.getInstance().getShopBuy().getOrderNo();
                break;
            case 2:
                OrderNumber = LocalDataManager.getInstance().getBuyCar().getOrderNo();
                break;
            case 3:
                OrderNumber = LocalDataManager.getInstance().getGiftBuy().getOrderNum();
                break;
        }

        // The same TreeMap feeds both getSign and getRequestBody, and it hands over its keys in
        // sorted order.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("loginToken", LocalDataManager.getInstance().getToken());
        params.put("orderNo", OrderNumber);
        params.put("orderType", OrderType);
        RequestBody body = StarHttp.getRequestBody(params);
        String sign = StarHttp.getSign(params);

        // This call uses the v2 starcard path on Configurator.CommonURL, while the other requests
        // use getService() with no path. Like them, it is disposed when the fragment reaches
        // ON_DESTROY.
        StarHttp.getService(Configurator.CommonURL + "/app/starcard/v2/").getOrderDetail(sign, body)
                .compose(ResultTransformer.transformer(0))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<RecordResultBean>(_mActivity) {
                    @Override
                    protected void onSuccess(RecordResultBean record) {
                        // A null record is ignored, and the screen stays as it was.
                        if (record != null) {
                            KeyboardUtils.hideSoftInput(getActivity());
                            // The record is stored before setData is called, so setData takes the
                            // record branch and does not call getOrderDetail again.
                            mRecord = record;
                            depositMoney = record.getBalance();
                            //是待支付
                            allOrderStatus = record.getOrderStatus();
                            pay_button.setVisibility(allOrderStatus == 1 ? View.VISIBLE : View.GONE);
                            mUrl = record.getUrl();
                            // The countdown starts here and again inside setData for the same
                            // overdue time. initCountTime cancels the previous timer first, so
                            // only one timer runs.
                            if (allOrderStatus == 1) {
                                initCountTime(record.getOverdueTime());
                            }
                            setData();
                        }
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        ToastUtil.getInstance().showShortToastCenter(msg);
                    }
                });
    }

    /**
     * The RxBus listener calls this right after one direct getOrderStatus, so the status is
     * checked at once and then again through the deferred handler.
     */
    @SuppressLint("CheckResult")
    private void queryTask() {

        // Posts getOrderStatus once per entry in delayAry. After the last entry (index 2), the
        // timeout dialog is dismissed and polling stops, whatever the status was.
        int[] delayAry = {1, 1, 1};
        deferredHandler.postTask(new Runnable() {
            @Override
            public void run() {
                getOrderStatus();
            }
        }, new DeferredDelayHandler.TaskExecuteListener() {
            @Override
            public void finishTask(int index) {
                if (index == delayAry.length - 1) {
                    if (TimeDialog != null)
                        TimeDialog.dismiss();
                    if (deferredHandler != null)
                        deferredHandler.cancel();
                }
            }
        }, delayAry);

    }

    public void initRxbus() {
        mPayDisposable = new CompositeDisposable();

        // This subscription has no AutoDispose scope. It is therefore kept in mPayDisposable and
        // released in onDestroy.
        Disposable mDisposable = RxBus.get().toObservable(CommonRxBusBean.class).subscribe(new Consumer<CommonRxBusBean>() {
            @Override
            public void accept(@NonNull CommonRxBusBean o) throws Exception {
                // Only events of type 1 start the status check; CommonRxBusBean events of other
                // types do nothing here.
                if (o.getType() == 1) {
                    getOrderStatus();
                    queryTask();
                }
            }
        });

        mPayDisposable.add(mDisposable);
    }

    /**
     * Asks for the current status of OrderNumber and reacts to it: 2 marks the order paid on
     * screen and stops polling, 9 only stops polling, 4 and 5 show a refund toast, and other
     * values change nothing. A failure is only logged, so a failed check shows nothing to the
     * user.
     */
    public void getOrderStatus() {
        TreeMap<String, Object> params = new TreeMap<>();
        // This request names the field "type", while the detail and close requests name it
        // "orderType".
        params.put("orderNo", OrderNumber);
        params.put("type", OrderType);
        String sign = StarHttp.getSign(params);
        RequestBody body = StarHttp.getRequestBody(params);

        // Subscribes on the io scheduler and observes on the main thread, because the success
        // branch changes views.
        StarHttp.getService().getOrderStatus(sign, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResultTransformer.transformer(0))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(RecordDetailDelegate.this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<OrderDetailResultBean>(_mActivity) {
                    @Override
                    protected void onSuccess(OrderDetailResultBean orderDetailResultBean) {
                        if (orderDetailResultBean != null) {
                            switch (orderDetailResultBean.getStatus()) {
                                case 1:
                                    break;
                                // Paid: polling stops, the pay bar and countdown are hidden, and
                                // the link's visibility follows the order source.
                                case 2:

                                    if (TimeDialog != null)
                                        TimeDialog.dismiss();
                                    if (deferredHandler != null)
                                        deferredHandler.cancel();


                                    //隐藏支付按钮和时间
                                    last_time.setVisibility(View.GONE);
                                    pay_button.setVisibility(View.GONE);

                                    // Once the order is paid, only source 1 shows the web detail
                                    // link.
                                    if (allOrderSource == 1) {
                                        mShopUrl.setVisibility(View.VISIBLE);
                                    } else {
                                        mShopUrl.setVisibility(View.GONE);
                                    }

                                    if (allOrderStatus > 0 && allOrderStatus < 10) {
                                        if (allOrderStatus == 1) {
                                            tv_orderState.setTextColor(ContextCompat.getColor(getActivity(), R.color.red));
                                        } else {
                                            tv_orderState.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                                        }
                                    }
                                    // orderStatus is indexed by status minus 1, so index 1 holds
                                    // the label of status 2. Setting allOrderStatus to 2
                                    // afterwards makes onBackPressedSupport pop without the
                                    // leave-order dialog.
                                    tv_orderState.setText(orderStatus[1]);
                                    tv_orderState.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                                    allOrderStatus = 2;

                                    break;
                                case 3:
                                    break;
                                case 4:
                                    ToastUtil.getInstance().showShortToastCenter("订单退款中");
                                    break;
                                case 5:
                                    ToastUtil.getInstance().showShortToastCenter("订单退款成功");
                                    break;
                                case 6:
                                    break;
                                case 7:
                                    break;
                                case 8:
                                    break;
                                // Status 9 ends polling and leaves the views unchanged.
                                case 9:
                                    if (TimeDialog != null)
                                        TimeDialog.dismiss();
                                    if (deferredHandler != null)
                                        deferredHandler.cancel();
                                    break;
                                case 10:
                                    break;
                            }
                        }
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        Log.d("onFailure", msg);

                    }
                });
    }

    /**
     * Closes the pending order given by OrderNumber and OrderType; it is reached from the type 2
     * dialog. On success the fragment pops; on failure the server message is shown as a toast.
     */
    public void OrderClose() {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("loginToken", LocalDataManager.getInstance().getToken());
        params.put("orderNo", OrderNumber);
        params.put("orderType", OrderType);

        RequestBody body = StarHttp.getRequestBody(params);
        String sign = StarHttp.getSign(params);

        // transformerNoData is used because only a BaseResponse comes back, with no data body to
        // read.
        StarHttp.getService().OrderClose(sign, body)
                .compose(ResultTransformer.transformerNoData(0))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<BaseResponse>(_mActivity) {
                    @Override
                    protected void onSuccess(BaseResponse o) {
                        pop();
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        ToastUtil.getInstance().showShortToastCenter(msg);
                    }
                });
    }

    /**
     * Cancels an appointment by its order number and pops on success; it is reached only from the
     * confirm button of ShowDialog().
     */
    public void DetailCancel() {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("loginToken", LocalDataManager.getInstance().getToken());
        // Uses beautyRecordBean on the beauty path and falls back to mRecord on the record path,
        // where appointStr came from the record.
        params.put("orderNo", (beautyRecordBean != null ? beautyRecordBean : mRecord).getOrderNumber());

        RequestBody body = StarHttp.getRequestBody(params);
        String sign = StarHttp.getSign(params);

        StarHttp.getService().beautyDetailCancel(sign, body)
                .compose(ResultTransformer.transformerNoData(0))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<BaseResponse>(_mActivity) {
                    @Override
                    protected void onSuccess(BaseResponse o) {
                        pop();
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        ToastUtil.getInstance().showShortToastCenter(msg);
                    }
                });
    }

    /**
     * Requests payment data for OrderNumber again and hands the returned page to
     * GetPrepayIdTask.payWithWechat. IsPay is set first, so pay_submit ignores taps until a
     * callback clears it.
     */
    public void OrderRepay() {
        IsPay = true;
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("loginToken", LocalDataManager.getInstance().getToken());
        params.put("orderNo", OrderNumber);

        RequestBody body = StarHttp.getRequestBody(params);
        String sign = StarHttp.getSign(params);

        StarHttp.getService().OrderRepay(sign, body)
                .compose(ResultTransformer.transformer(0))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<orderCloseResultBean>(_mActivity) {
                    @Override
                    protected void onSuccess(orderCloseResultBean orderCloseResultBean) {
                        IsPay = false;
                        if (orderCloseResultBean != null) {
                            // A null bean still clears IsPay, but no payment is started.
                            new GetPrepayIdTask(getContext()).payWithWechat(6, orderCloseResultBean.getPage());
                        }
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        // The flag is cleared before the base observer's own failure handling
                        // runs.
                        IsPay = false;
                        super.onFailure(code, msg);
                    }
                });
    }


    /**
     * Confirm dialog whose positive button acts by type: 1 leaves the screen (back press on a
     * pending order), 2 closes the order (pay_cancel), and 3 leaves after a timeout. mSubmitMsg
     * labels the negative button, which has no action of its own, and mCancelMsg labels the
     * positive one.
     */
    private void ShowDialog(final String title, final String msg, final String mSubmitMsg, final String mCancelMsg, final int type) {

        final AlertIOSDialog dialog = new AlertIOSDialog(getContext(), R.layout.buy_detail_local, .85);
        if (dialog.IsShow()) {
            return;
        }
        // Only type 3 colors the positive button with blue_1, and its handler cancels the timer
        // before popping.
        if (type == 3) {
            dialog.builder().setTitle(title)
                    .setMsg(msg).setCancelable(false)
                    .setNegativeButton(mSubmitMsg, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).setPositiveButton(mCancelMsg, ContextCompat.getColor(getActivity(), R.color.blue_1),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (type == 1) {
                                pop();
                            } else if (type == 2) {
                                if (!CommonMethod.isFastClick()) {
                                    OrderClose();
                                }
                            } else if (type == 3) {
                                if (timer != null) {
                                    timer.cancel();
                                }
                                pop();
                            }
                        }
                    }).show();
        } else {
            // Types 1 and 2 get the same dialog without the button color; a type 3 tap here pops
            // without touching the timer.
            dialog.builder().setTitle(title)
                    .setMsg(msg).setCancelable(false)
                    .setNegativeButton(mSubmitMsg, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).setPositiveButton(mCancelMsg, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (type == 1) {
                        pop();
                    } else if (type == 2) {
                        if (!CommonMethod.isFastClick()) {
                            OrderClose();
                        }
                    } else if (type == 3) {
                        pop();
                    }
                }
            }).show();
        }
    }

    /**
     * Confirms the cancelling of an appointment. Confirm calls DetailCancel unless the tap is a
     * fast repeat, and the cancel button only makes the dialog cancelable.
     */
    private void ShowDialog() {
        AlertIOSDialog alertDialog = new AlertIOSDialog(getContext(), R.layout.view_alertdialog2, 0.85);
        alertDialog.builder().setTitle("是否取消预约？")
                .setCancelable(false)
                .setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The fast-click check keeps a double tap from sending two cancel
                        // requests.
                        if (!CommonMethod.isFastClick()) {
                            DetailCancel();
                        }
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (alertDialog != null) {
                            alertDialog.setCancelable(true);
                        }
                    }
                })
                .show();
    }


    /**
     * Order status shared by setData, getOrderStatus, the countdown and back press. 1 means
     * awaiting payment, and values 1 to 9 pick a label from orderStatus at status minus 1.
     */
    int allOrderStatus;
    /**
     * Order source; 1 keeps the web detail link visible after payment or timeout.
     */
    int allOrderSource;
    long orderTimeLong;
    long lastTimeLong; //相差时间差值
    long orderEndTime; //订单超时时间
    long currentTime; //当前时间时间
    long lastTime;
    /**
     * The single payment countdown. initCountTime cancels any earlier timer before replacing it,
     * and onDestroy cancels it.
     */
    CountDownTimer timer;

    /**
     * Starts the payment countdown up to overdueTime. If that moment has already passed, it hides
     * the pay bar and the countdown instead.
     */
    public void initCountTime(long overdueTime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

        orderEndTime = overdueTime;//订单超时时间截止
        currentTime = TimeUtils.getLocationTime(); //获取当前时间

        // Both times are read as milliseconds by the divisors below.
        lastTimeLong = orderEndTime - currentTime; //相差时间差值
        if (lastTimeLong > 0) {
            long days = lastTimeLong / (1000 * 60 * 60 * 24);
            long hours = (lastTimeLong % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
            // 倒计时只取分钟和秒
            long min = (lastTimeLong % (1000 * 60 * 60)) / (1000 * 60);
            long second = (lastTimeLong % (1000 * 60)) / 1000;
            // Example: 3,725,000 ms left (1 h 2 min 5 s) gives min = 125,000 / 60,000 = 2 and
            // second = 5,000 / 1,000 = 5. So lastTime = 125,000 ms and the timer runs 2 min 5 s;
            // whole hours are not counted.
            lastTime = (min * 60 + second) * 1000;
            last_time.setVisibility(View.VISIBLE);
            // Cancelling first matters because getOrderDetail and setData can both call this for
            // the same order.
            if (timer != null) {
                timer.cancel();
            }
            // Ticks each second, and onTick shows the remaining time as mm:ss.
            timer = new CountDownTimer(lastTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The timer can fire while the fragment is detached, so views and getActivity
                    // are used only while isAdded is true.
                    if (isAdded()) {
                        last_time.setText(String.format("支付剩余时间 %s", CommonMethod.stampToDate(millisUntilFinished, "mm:ss")));
                    }
                }

                @Override
                public void onFinish() {
                    // On expiry the pay button goes away, the cancel button turns into a timed-out
                    // label, and the type 3 dialog pops the screen when confirmed.
                    if (isAdded()) {
                        last_time.setVisibility(View.GONE);
                        pay_submit.setVisibility(View.GONE);
                        pay_cancel.setText("订单已超时");
                        pay_cancel.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                        pay_cancel.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.color_text_03));
                        long now = System.currentTimeMillis();
                        // Example: a finish at 10,000 ms after one at 8,000 ms gives 2,000 < 3000,
                        // so no second dialog appears.
                        if (now - endtime >= 3000) {
                            ShowDialog("订单超时", "订单已超时，请重新下单", "", "确定", 3);
                        }
                        endtime = now;

                        if (allOrderSource == 1) {
                            mShopUrl.setVisibility(View.VISIBLE);
                        } else {
                            mShopUrl.setVisibility(View.GONE);
                        }

                        if (allOrderStatus > 0 && allOrderStatus < 10) {
                            if (allOrderStatus == 1) {
                                tv_orderState.setTextColor(ContextCompat.getColor(getActivity(), R.color.red));
                            } else {
                                tv_orderState.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                            }
                        }
                        // The label comes from orderStatus at allOrderStatus minus 1; for an order
                        // still pending, that is index 0.
                        tv_orderState.setText(orderStatus[allOrderStatus - 1]);
                    }
                }
            };
            timer.start();

        } else {
            // Already overdue: there is no countdown and no pay bar.
            pay_button.setVisibility(View.GONE);
            last_time.setVisibility(View.GONE);
        }
    }

    /**
     * Stops the countdown and drops the RxBus subscription. The network calls end through their
     * AutoDispose ON_DESTROY scope.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        if (mPayDisposable != null) {
            mPayDisposable.clear();
            mPayDisposable.dispose();
        }
    }

    /**
     * Fills the views from whichever sources are set, in this order: the JSON fee detail, the
     * beauty appointment, then mRecord. Later blocks overwrite views and shared fields set by
     * earlier ones. It ends with the deposit, package and appointment rows, which are set even
     * when no source exists yet.
     */
    public void setData() {


        //不是支付后跳转的页面，需要获取订单页面信息
        if (StringUtils.isSpace(jsonStr) && mRecord == null && beautyBean == null) {
            // The fetch is asynchronous. Its success stores mRecord and calls setData again, which
            // then skips this branch.
            getOrderDetail();
        }

        if (!StringUtils.isSpace(jsonStr)) {
            JsonParser jsonParser = new JsonParser();
            // The JSON is parsed into a tree and then bound to feeDetailResultBean with Gson;
            // malformed JSON, or JSON that is not an object, throws here.
            JsonObject jsonObject = jsonParser.parse(jsonStr).getAsJsonObject();
            Gson gson = new Gson();
            feeDetailResultBean resultBean = gson.fromJson(jsonObject, feeDetailResultBean.class);

            mUrl = resultBean.getUrl();

            //是待支付
            allOrderStatus = resultBean.getOrderStatus();
            allOrderSource = resultBean.getOrderSource();
            //订单状态不为待支付，且来源为1或有预约状态时，才显示底部链接

            if (allOrderStatus != 1) {
                // appointStr is assigned only in the beauty and record blocks below, so this check
                // sees whatever an earlier setData call left there.
                if (allOrderSource == 1) {
                    mShopUrl.setVisibility(View.VISIBLE);
                } else if (!StringUtils.isSpace(appointStr)) {
                    mShopUrl.setVisibility(View.VISIBLE);
                } else {
                    mShopUrl.setVisibility(View.GONE);
                }
            } else {
                mShopUrl.setVisibility(View.GONE);
            }
            // Only statuses 1 to 9 fit the nine-entry orderStatus table. Status 1 is red and the
            // others black; status 7 or an appointment hides the money title and the gift area.
            if (allOrderStatus > 0 && allOrderStatus < 10) {
                if (allOrderStatus == 1) {
                    tv_orderState.setTextColor(ContextCompat.getColor(getActivity(), R.color.red));
                } else {
                    tv_orderState.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                }
                tv_orderState.setText(orderStatus[allOrderStatus - 1]);
                order_money_title.setVisibility(allOrderStatus != 7 && (StringUtils.isSpace(appointStr)) ? View.VISIBLE : View.GONE);
                mAreaGiveItem.setVisibility(allOrderStatus != 7 && (StringUtils.isSpace(appointStr)) ? View.VISIBLE : View.GONE);
            }
            mShopName.setText(resultBean.getMemberName());
            mTvName.setText(resultBean.getMemberName());
            shop_fee.setText(String.format("¥%s", DoubleCalcUtils.roundDownString(resultBean.getPayMoney())));
            // The payment type row appears only for a positive pay amount.
            mAreaPayType.setVisibility(resultBean.getPayMoney() > 0 ? View.VISIBLE : View.GONE);
            Glide.with(this).load(resultBean.getMemberImage())
                    .apply(new RequestOptions().placeholder(R.drawable.bg_null)).into(shop_image);//门店图标
            // 商品总价和不享受优惠的合计
            if ("0".equalsIgnoreCase(CommonMethod.DoubleToString(resultBean.getNoDiscountMoney()))) {
                mTvConsumeMoney.setText(String.format("¥%s", DoubleCalcUtils.roundDownString(resultBean.getConsumeMoney())));
            } else {
                mTvConsumeMoney.setText(String.format("¥%s [不享受优惠：¥%s]", DoubleCalcUtils.roundDownString(resultBean.getConsumeMoney()), DoubleCalcUtils.roundDownString(resultBean.getNoDiscountMoney())));
            }

            // fDiscount sums discount money and integral money; zero hides the whole discount
            // area.
            double fDiscount = DoubleCalcUtils.add(2, resultBean.getDiscountMoney(), resultBean.getIntegralMoney());
            //初始化优惠金额是否显示
            //设置红包栏是否显示，是否显示内容
            PlaneUtils.setPayType(mTvPayType, resultBean.getPayType());
            if (fDiscount != 0) {


                // In this JSON path the red packet row shows noDiscountMoney minus discountMoney,
                // and it hides when that difference formats as "0". The record path below uses
                // getLuckyMoneyAmount instead.
                if ("0".equalsIgnoreCase(CommonMethod.DoubleToString(resultBean.getNoDiscountMoney() - resultBean.getDiscountMoney()))) {

                    tv_packetdiscount_title.setVisibility(View.GONE);
                } else {
                    tv_packetdiscount_title.setVisibility(View.VISIBLE);
                }
                mTvPacketdiscount.setText(String.format("-¥%s", DoubleCalcUtils.roundDownString(resultBean.getNoDiscountMoney() - resultBean.getDiscountMoney())));
                PlaneUtils.setMoneyText(mTvDiscount, fDiscount);
                if ("0".equalsIgnoreCase(CommonMethod.DoubleToString(resultBean.getDiscountMoney()))) {
                    tv_discountMoney_title.setVisibility(View.GONE);
                } else {
                    tv_discountMoney_title.setVisibility(View.VISIBLE);
                }
                mTvDiscountMoney.setText(String.format("-¥%s", DoubleCalcUtils.roundDownString(resultBean.getDiscountMoney())));
                if ("0".equalsIgnoreCase(CommonMethod.DoubleToString(resultBean.getUseIntegral()))) {
                    tv_integralMoney_title.setVisibility(View.GONE);
                } else {
                    tv_integralMoney_title.setVisibility(View.VISIBLE);
                }
                mTvIntegralMoney.setText(String.format("-¥%s [抵扣%s积分]", DoubleCalcUtils.roundDownString(resultBean.getIntegralMoney()), CommonMethod.DoubleToString(resultBean.getUseIntegral())));
            } else {

                mAreaDiscount.setVisibility(View.GONE);
            }

            //初始化兑换item显示
            if (resultBean.getItemList() != null) {
                // An empty list only hides the divider; a non-empty list adds one row per item
                // with its name and ×count.
                if (resultBean.getItemList().size() == 0) {
                    mViewDiverGiveItem.setVisibility(View.GONE);
                } else {
                    for (int i = 0; i < resultBean.getItemList().size(); i++) {
                        RecordResultBean.ItemListBean bean = resultBean.getItemList().get(i);
                        // Inflating with mLlGetItem as parent but not attached gives
                        // LinearLayout.LayoutParams, which the cast below relies on.
                        View view = getLayoutInflater().inflate(R.layout.item_give_item, mLlGetItem, false);
                        TextView mTvLeft = view.findViewById(R.id.tv_left);
                        TextView mTvRight = view.findViewById(R.id.tv_right);
                        mTvLeft.setText(bean.getName());

                        mTvRight.setText(String.format( "×%d", bean.getNumber()));

                        // Every row after the first gets a dp_12 top margin, so the rows are
                        // spaced apart while the first sits flush.
                        if (i != 0) {
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                            params.setMargins(0, getResources().getDimensionPixelSize(R.dimen.dp_12), 0, 0);
                            view.setLayoutParams(params);
                        }
                        mLlGetItem.addView(view);
                    }
                }
            } else {
                mViewDiverGiveItem.setVisibility(View.GONE);
            }
            //应付
            PlaneUtils.setMoneyText(mTvPayMoney, resultBean.getPayMoney());

            // Given integral shows only when it is positive and the status is not 9.
            if (resultBean.getGiveIntegral() > 0) {
                tv_giveIntegral_title.setVisibility(
                        allOrderStatus == 9 ? View.GONE : View.VISIBLE
                );
                mTvGiveIntegral.setText(CommonMethod.DoubleToString(resultBean.getGiveIntegral()));
            } else {
                tv_giveIntegral_title.setVisibility(View.GONE);
            }
        }


        // 设置服务预约数据
        if (beautyBean != null) {
            Glide.with(this).load(beautyBean.getMemberImage())
                    .apply(new RequestOptions().placeholder(R.drawable.bg_null)).into(shop_image);

            // beautyRecordBean must be set whenever beautyBean is, as its factory does; it
            // supplies the package, appointment status, source, status and time.
            taoCanStr = beautyRecordBean.getServicePackageName();
            appointStr = beautyRecordBean.getAppointmentStatus();
            allOrderSource = beautyRecordBean.getOrderSource();
            allOrderStatus = beautyRecordBean.getOrderStatus();
            mShopName.setText(beautyBean.getMemberName());
            // The link is relabelled as a cancel-appointment action and shows only when the
            // appointment can be cancelled. Its tap reaches ShowDialog() when appointStr is
            // non-blank.
            mShopUrl.setVisibility(beautyBean.isCancelStatus() ? View.VISIBLE : View.GONE);
            mShopUrl.setText("取消预约");
            // An appointment shows no money title, fee, pay bar, countdown or gift area.
            order_money_title.setVisibility(View.GONE);
            shop_fee.setVisibility(View.GONE);
            pay_button.setVisibility(View.GONE);
            last_time.setVisibility(View.GONE);

            mAreaGiveItem.setVisibility(View.GONE);

            mTvTime.setText(CommonMethod.stampToDate(beautyRecordBean.getConsumeTime()));

            // 订单号一栏改为到店时间
            mTvOrderNoName.setText("到店时间");
            // The order number row now holds the arrival time; it keeps its laid-out text when the
            // appointment time is blank.
            if (!StringUtils.isSpace(beautyBean.getAppointmentTime())) {
                mTvOrderNo.setText(beautyBean.getAppointmentTime());
            }


            // The order state, package-person and package-state rows are relabelled for the
            // service item, the technician and the appointment status.
            mTvOrderStateName.setText("预约项目");
            tv_orderState.setText(beautyBean.getItemName());

            mTvPackageManName.setText("预约技师");
            mTvPackageMan.setText(beautyBean.getTechnicianName());
            mTvPackageStateName.setText("预约状态");
            mTvPackageState.setText(beautyBean.getStatus());
        }

        if (mRecord != null) {
            allOrderStatus = mRecord.getOrderStatus();
            appointStr = mRecord.getAppointmentStatus();
            taoCanStr = mRecord.getServicePackageName();
            // A pending record (status 1) shows the pay bar and starts the countdown to
            // getOverdueTime.
            pay_button.setVisibility(allOrderStatus == 1 ? View.VISIBLE : View.GONE);
            mUrl = mRecord.getUrl();
            depositMoney = mRecord.getBalance();
            if (allOrderStatus == 1) {
                initCountTime(mRecord.getOverdueTime());
            }

            //是待支付
            allOrderStatus = mRecord.getOrderStatus();
            allOrderSource = mRecord.getOrderSource();
            //订单状态不为待支付，且来源为1或有预约状态时，才显示底部链接
            if (allOrderStatus != 1) {
                // Outside status 1, the link shows for source 1 or for a non-blank appointment
                // status; a pending order never shows it.
                if (allOrderSource == 1 || !StringUtils.isSpace(mRecord.getAppointmentStatus())) {
                    mShopUrl.setVisibility(View.VISIBLE);
                } else {
                    mShopUrl.setVisibility(View.GONE);
                }
            } else {
                mShopUrl.setVisibility(View.GONE);
            }
            if (allOrderStatus > 0 && allOrderStatus < 10) {
                if (allOrderStatus == 1) {
                    tv_orderState.setTextColor(ContextCompat.getColor(getActivity(), R.color.red));
                } else {
                    tv_orderState.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                }

                tv_orderState.setText(orderStatus[allOrderStatus - 1]);
                order_money_title.setVisibility(allOrderStatus != 7 &&
                        (StringUtils.isSpace(mRecord.getAppointmentStatus())) ? View.VISIBLE : View.GONE);
                mAreaGiveItem.setVisibility(allOrderStatus != 7 &&
                        (StringUtils.isSpace(mRecord.getAppointmentStatus())) ? View.VISIBLE : View.GONE);
            }
            mTvName.setText(mRecord.getMemberName());
            shop_fee.setText(String.format("¥%s", DoubleCalcUtils.roundDownString(mRecord.getPayMoney())));
            mAreaPayType.setVisibility(mRecord.getPayMoney() > 0 ? View.VISIBLE : View.GONE);

            // The order type picks the header. Type 1 shows the store image and member name, types
            // 2 and 3 show a built-in icon with the activity name, and other types leave the
            // header as it was.
            switch (mRecord.getOrderType()) {
                case 1:
                    Glide.with(this).load(mRecord.getMemberImage())
                            .apply(new RequestOptions().placeholder(R.drawable.bg_null)).into(shop_image);//门店图标
                    mShopName.setText(mRecord.getMemberName());
                    break;
                case 2:
                    Glide.with(this).load(R.drawable.planet_icon2)
                            .apply(new RequestOptions().placeholder(R.drawable.bg_null)).into(shop_image);
                    mShopName.setText(mRecord.getActivityName());// 商品名
                    break;
                case 3:
                    Glide.with(this).load(R.drawable.shop_gift_icon)
                            .apply(new RequestOptions().placeholder(R.drawable.bg_null)).into(shop_image);
                    mShopName.setText(mRecord.getActivityName());// 商品名
                    break;
            }

            // 消费时间
            PlaneUtils.setTime(mTvTime, mRecord.getConsumeTime());

            //订单编号
            mTvOrderNo.setText(mRecord.getOrderNumber());
            // These become the order identity used by OrderRepay, OrderClose and getOrderStatus.
            OrderNumber = mRecord.getOrderNumber();
            OrderType = mRecord.getOrderType();
            // 商品总价和不享受优惠的合计
            if ("0".equalsIgnoreCase(CommonMethod.DoubleToString(mRecord.getNoDiscountMoney()))) {
                mTvConsumeMoney.setText(String.format("¥%s", DoubleCalcUtils.roundDownString(mRecord.getConsumeMoney())));
            } else {
                mTvConsumeMoney.setText(String.format("¥%s [不享受优惠：¥%s]", DoubleCalcUtils.roundDownString(mRecord.getConsumeMoney()), DoubleCalcUtils.roundDownString(mRecord.getNoDiscountMoney())));
            }

            double fDiscount = DoubleCalcUtils.add(2, mRecord.getDiscountMoney(), mRecord.getIntegralMoney());
            //初始化优惠金额是否显示
            //设置红包栏是否显示，是否显示内容
            PlaneUtils.setPayType(mTvPayType, mRecord.getPayType());
            if (fDiscount != 0) {


                // Here the red packet row uses getLuckyMoneyAmount, and it hides when that amount
                // formats as "0".
                if ("0".equalsIgnoreCase(CommonMethod.DoubleToString(mRecord.getLuckyMoneyAmount()))) {

                    tv_packetdiscount_title.setVisibility(View.GONE);
                } else {
                    tv_packetdiscount_title.setVisibility(View.VISIBLE);
                }
                mTvPacketdiscount.setText(String.format("-¥%s", DoubleCalcUtils.roundDownString(mRecord.getLuckyMoneyAmount())));
                PlaneUtils.setMoneyText(mTvDiscount, fDiscount);
                if ("0".equalsIgnoreCase(CommonMethod.DoubleToString(mRecord.getDiscountMoney()))) {
                    tv_discountMoney_title.setVisibility(View.GONE);
                } else {
                    tv_discountMoney_title.setVisibility(View.VISIBLE);
                }
                mTvDiscountMoney.setText(String.format("-¥%s", DoubleCalcUtils.roundDownString(mRecord.getDiscountMoney())));
                if ("0".equalsIgnoreCase(CommonMethod.DoubleToString(mRecord.getUseIntegral()))) {
                    tv_integralMoney_title.setVisibility(View.GONE);
                } else {
                    tv_integralMoney_title.setVisibility(View.VISIBLE);
                }
                mTvIntegralMoney.setText(String.format("-¥%s [抵扣%s积分]", DoubleCalcUtils.roundDownString(mRecord.getIntegralMoney()), CommonMethod.DoubleToString(mRecord.getUseIntegral())));

            } else {
                // With no discount the three discount rows hide, but the area stays visible while
                // depositMoney is positive.
                tv_discountMoney_title.setVisibility(View.GONE);
                tv_packetdiscount_title.setVisibility(View.GONE);
                tv_integralMoney_title.setVisibility(View.GONE);
                mAreaDiscount.setVisibility(depositMoney > 0 ? View.VISIBLE : View.GONE);
            }

            //初始化兑换item显示
            if (mRecord.getItemList() != null) {
                if (mRecord.getItemList().size() == 0) {
                    mViewDiverGiveItem.setVisibility(View.GONE);
                } else {
                    // A non-empty item list turns the pay type row into an exchange detail header.
                    // INVISIBLE hides the pay type value while keeping its space.
                    mAreaGiveItem.setVisibility(View.VISIBLE);
                    mViewDiverGiveItem.setVisibility(View.VISIBLE);
                    mLlGetItem.setVisibility(View.VISIBLE);
                    mTvPayTypeZName.setText("兑换详情");
                    mTvPayType.setVisibility(View.INVISIBLE);
                    for (int i = 0; i < mRecord.getItemList().size(); i++) {
                        RecordResultBean.ItemListBean bean = mRecord.getItemList().get(i);
                        View view = getLayoutInflater().inflate(R.layout.item_give_item, mLlGetItem, false);
                        TextView mTvLeft = view.findViewById(R.id.tv_left);
                        TextView mTvRight = view.findViewById(R.id.tv_right);
                        mTvLeft.setText(bean.getName());

                        mTvRight.setText(String.format( "×%d", bean.getNumber()));

                        if (i != 0) {
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                            params.setMargins(0, getResources().getDimensionPixelSize(R.dimen.dp_12), 0, 0);
                            view.setLayoutParams(params);
                        }
                        mLlGetItem.addView(view);
                    }
                }
            } else {
                mViewDiverGiveItem.setVisibility(View.GONE);
            }
            //实付
            PlaneUtils.setMoneyText(mTvPayMoney, mRecord.getPayMoney());

            mAreaPayType.setVisibility(
                    mRecord.getPayMoney() > 0 ? View.VISIBLE : View.GONE
            );

            if (mRecord.getGiveIntegral() > 0) {
                tv_giveIntegral_title.setVisibility(
                        allOrderStatus == 9 ? View.GONE : View.VISIBLE
                );
                mTvGiveIntegral.setText(CommonMethod.DoubleToString(mRecord.getGiveIntegral()));
            } else {
                tv_giveIntegral_title.setVisibility(View.GONE);
            }


            // This last assignment decides the gift area for records and replaces the visibility
            // set earlier in this block. The area hides only when pay money is 0 and either no
            // integral is given or the status is 9; pay 0, giveIntegral 5 and status 2 keep it
            // visible.
            mAreaGiveItem.setVisibility(
                    mRecord.getPayMoney() == 0 &&
                            (mRecord.getGiveIntegral() == 0 || allOrderStatus == 9) ?
                            View.GONE : View.VISIBLE
            );

        }
        // Runs for every path; a positive balance shows as a minus amount in the deposit row.
        mDeposit.setVisibility(depositMoney > 0 ? View.VISIBLE : View.GONE);
        mDepositMoney.setText(String.format("-¥%s", CommonMethod.DoubleToString(depositMoney)));
        taocan.setText(taoCanStr);

        // Appointment rows show only with a non-blank appointStr, and the package row only with a
        // non-blank taoCanStr; both stay hidden until a source sets them.
        appointmentman.setVisibility(StringUtils.isSpace(appointStr) ? View.GONE : View.VISIBLE);
        appointmentstatus.setVisibility(StringUtils.isSpace(appointStr) ? View.GONE : View.VISIBLE);
        taocan_title.setVisibility(StringUtils.isSpace(taoCanStr) ? View.GONE : View.VISIBLE);
    }

    /**
     * Always consumes the back press, so the default back handling never runs.
     */
    @Override
    public boolean onBackPressedSupport() {
        // Type 1 finishes the activity, and the checks below still run.
        if (mType == 1) {
            getActivity().finish();
        }

        // A pending order asks before leaving, and the type 1 dialog pops when confirmed. Once
        // getOrderStatus reports payment, allOrderStatus is 2 and back pops directly.
        if (allOrderStatus == 1) {
            ShowDialog("确认离开订单详情？", "您的订单在5分钟内未支付将被取消，\n请尽快完成支付。", "继续支付", "确认离开", 1);
        } else {
            pop();
        }
        return true;
    }
}
