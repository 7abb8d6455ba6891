/*
 * Shows a payment-success screen for one of three purchase flows, chosen by the "fromType"
 * argument: 1 for a shop purchase, 2 for a star card, 3 for a gift pack. setData reads the paid
 * order from LocalDataManager, relabels the four detail rows for that flow and fills in the
 * amounts, the item list and the red-packet row. init calls setData once, and calls it again
 * whenever a buyShopRxBusBean of type 2 arrives while IsUseed is false. Clicking the red-packet
 * row asks the server for lucky money; a positive sum opens a popup, and IsReceive then sends
 * later clicks to the packet list. The order, finish and back actions either pop the stack back to
 * the flow's starting screen or post an RxBus event for the flow.
 */
package com.gt.planet.delegate.home.other;

import android.arch.lifecycle.Lifecycle;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.network_lib.network.rxjava.observable.DialogTransformer;
import com.common.network_lib.network.rxjava.observable.ResultTransformer;
import com.common.network_lib.network.rxjava.observer.BaseObserver;
import com.gt.planet.R;
import com.gt.planet.bean.result.BuyCarLuckeyRedResultBean;
import com.gt.planet.bean.result.GiftBuyResultBean;
import com.gt.planet.bean.result.GiftPacketInfoListResultBean;
import com.gt.planet.bean.result.MemberInfoResultBean;
import com.gt.planet.bean.result.RecordResultBean;
import com.gt.planet.bean.result.ShopBuyPacketResultBean;
import com.gt.planet.bean.result.ShopBuyPayResultBean;
import com.gt.planet.bean.result.payCartResultBean;
import com.gt.planet.bean.rxbus.JpushResultRxBusBean;
import com.gt.planet.bean.rxbus.SocketRxBusBean;
import com.gt.planet.bean.rxbus.buyShopRxBusBean;
import com.gt.planet.delegate.my.myevaluate.EvaluateSendDelegate;
import com.gt.planet.delegate.myplanet.ApplyPlanetCarDelegate;
import com.gt.planet.net.StarHttp;
import com.gt.planet.othercontrol.circleimage.BorderTextView;
import com.gt.planet.utils.CommonMethod;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.RxBus;
import com.gt.planet.utils.util;
import com.orhanobut.hawk.Hawk;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.BarUtils;
import cydezo.com.paperplane.utils.commonutil.DoubleCalcUtils;
import cydezo.com.paperplane.utils.commonutil.StringUtils;
import cydezo.com.paperplane.utils.commonutil.ToastUtil;
import cydezo.com.paperplane.view.list.adapter.CommonAdapter;
import cydezo.com.paperplane.view.list.adapter.ViewHolder;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.TreeMap;

import okhttp3.RequestBody;

public class CommonPaySuccessDelegate extends PlaneDelegate {

    //我的订单
    private String OrderName; //订单名称
    private String OrderTime; //下单时间
    /**
     * OrderNum starts as the "OrderNum" argument, but setData replaces it with the stored order's
     * number, and that value is the one GetPacket and GetBuyCarPacket send as "orderNo".
     */
    private String OrderNum; //订单号
    private String OrderMoney;  //订单金额

    @BindView(R.id.one)
    TextView mOne;
    @BindView(R.id.two)
    TextView mTwo;
    @BindView(R.id.three)
    TextView mThree;
    @BindView(R.id.four)
    TextView mFour;
    @BindView(R.id.order_money)
    TextView order_money;
    @BindView(R.id.discount_money)
    TextView discount_money;
    @BindView(R.id.nodiscount_money)
    TextView nodiscount_money;
    @BindView(R.id.luckey_money)
    TextView luckey_money;
    @BindView(R.id.integrate_money)
    TextView integrate_money;
    @BindView(R.id.message)
    TextView message;
    @BindView(R.id.nodiscount_money_title)
    RelativeLayout nodiscount_money_title;
    @BindView(R.id.discount_money_title)
    RelativeLayout discount_money_title;
    @BindView(R.id.luckey_money_title)
    RelativeLayout luckey_money_title;
    @BindView(R.id.red_packet_title)
    RelativeLayout red_packet_title;
    @BindView(R.id.integrate_money_title)
    RelativeLayout integrate_money_title;
    @BindView(R.id.song_item)
    LinearLayout song_item;
    @BindView(R.id.title)
    RelativeLayout mTitle;
    @BindView(R.id.red_status)
    TextView red_status;
    @BindView(R.id.recyclerView_song)
    RecyclerView recyclerView_song;

    /**
     * Each adapter is rebuilt by setData on every call, so a repeated refresh replaces the list
     * rather than appending to it.
     */
    private CommonAdapter<RecordResultBean.ItemListBean> mSong;
    private CommonAdapter<RecordResultBean.ItemListBean> mShopBuyList;
    private CommonAdapter<MemberInfoResultBean.ItemListEntity.NewItemListEntity> mSongItem;
    @BindView(R.id.packet)
    TextView packet;
    private PopupWindow mPopWindow;
    protected CompositeDisposable mDisposable;

    /**
     * Only read by the buyShopRxBusBean subscriber in init: while false, a type-2 event reloads
     * the shop order through setData.
     */
    private boolean IsUseed = false;   // 是否使用积分
    private boolean giveLuckyMoney = false;   // 是否给红包
    /**
     * 1 = shop purchase, 2 = star card, 3 = gift pack; the default -1 matches no case, so setData
     * fills nothing and the click and back handlers do nothing flow-specific.
     */
    private int fromType = -1; // 从哪里跳转过来
    private ShopBuyPayResultBean ShopBuyBean;
    private payCartResultBean BuyCarBean;
    /**
     * Set by either packet request once the server answers with authority, so the next click on
     * the red-packet row opens packetListDelegate instead of requesting again.
     */
    private boolean IsReceive = false; //重复领取
    /**
     * Set in onFragmentResult when the evaluation screen returns RESULT_OK, so a second tap on the
     * evaluate row only shows a toast.
     */
    private boolean IsEvaluate = false; //是否评价
    /**
     * Request code for EvaluateSendDelegate; onFragmentResult only counts a result carrying this
     * same code.
     */
    private int SENDCODE = 88;
    public CommonPaySuccessDelegate() {

    }

    /**
     * Loaded in setData case 3 from LocalDataManager; GifeBean is instead restored from the
     * "GifeBean" argument in initData.
     */
    GiftBuyResultBean GiftBean;
    GiftPacketInfoListResultBean.RecordsEntity GifeBean;

    /**
     * Stores only fromType; every flow's order data is read later by setData from
     * LocalDataManager, so nothing else is needed.
     */
    public static CommonPaySuccessDelegate newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("fromType", type);
        CommonPaySuccessDelegate fragment = new CommonPaySuccessDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Also stores the order strings and the gift entity, which must be Serializable because it
     * travels through the Bundle.
     */
    public static CommonPaySuccessDelegate newInstance(int type,String orderName, String time, String num, String money,GiftPacketInfoListResultBean.RecordsEntity bean) {
        Bundle args = new Bundle();
        args.putInt("fromType", type);
        args.putString("OrderName", orderName);
        args.putString("OrderTime", time);
        args.putString("OrderNum", num);
        args.putString("OrderMoney", money);
        args.putSerializable("GifeBean", bean);
        CommonPaySuccessDelegate fragment = new CommonPaySuccessDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Object setLayout() {
        return R.layout.delegate_common_pay_success;
    }

    /**
     * Runs before init and reads all arguments; with no "fromType" key the screen stays at -1.
     */
    @Override
    protected void initData(Bundle args) {
        //透明沉浸式
        util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(), R.color.transparent), false);
        // The status bar is made transparent, so the title is padded by its height to keep its
        // content from sitting under it.
        int statusBarHeight = BarUtils.getStatusBarHeight(getContext());
        mTitle.setPadding(0, statusBarHeight, 0, 0);

        fromType = args.getInt("fromType", -1);
        OrderName = args.getString("OrderName");
        OrderTime = args.getString("OrderTime");
        OrderNum = args.getString("OrderNum");
        OrderMoney = args.getString("OrderMoney");
        GifeBean = (GiftPacketInfoListResultBean.RecordsEntity) args.getSerializable("GifeBean");

        // Flows 2 and 3 relabel the packet text to "back to home", while flow 1 keeps the layout's
        // text.
        if(fromType ==2){
            packet.setText("返回首页");
        }else if (fromType ==3){
            packet.setText("返回首页");
        }
    }

    @Override
    protected void init() {

        setLeftContent(false);
        setTitle("支付订单");
        setRightContent("完成");

        // The subscription is registered before the first setData and kept in mDisposable, which
        // onDestroy disposes.
        mDisposable = new CompositeDisposable();
        Disposable subscribe = RxBus.get().toObservable(buyShopRxBusBean.class).subscribe(new Consumer<buyShopRxBusBean>() {
            @Override
            public void accept(@NonNull buyShopRxBusBean event) throws Exception {
                if (event.getType() == 2) {
                    if (!IsUseed) {
                        setData();
                    }
                }
            }
        });
        mDisposable.add(subscribe);

        setData();
    }

    @Override
    protected void titleRight() {
        // The "完成" button goes through the back path, so onBackPressedSupport still posts the
        // flow's RxBus event.
        getActivity().onBackPressed();
    }

    @OnClick({R.id.order_title,R.id.red_packet_title,R.id.sole_title})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_title:
                // Stores 2 under "init_position" in Hawk and posts JpushResultRxBusBean(14) before
                // popping, so the value and the event exist before the screens underneath resume.
                Hawk.put("init_position", 2);
                RxBus.get().post(new JpushResultRxBusBean(14));
                Log.d("fromType", String.valueOf(fromType));
                // In the gift flow, setData may already have replaced fromType with the stored
                // gift's type, so the branch taken here follows that value.
                switch (fromType) {
                    case 1:
                        // The named delegate is removed along
                        // with every screen above it. If that delegate is not on the stack,
                        // nothing is popped.
                        getActivity().getSupportFragmentManager().popBackStackImmediate(ShopDetailDelegate.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        break;
                    case 2:
                        getActivity().getSupportFragmentManager().popBackStackImmediate(ApplyPlanetCarDelegate.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        break;
                    case 3:
                        getActivity().getSupportFragmentManager().popBackStackImmediate(FirstGiftListDelegate.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        break;

                }
                break;
            case R.id.red_packet_title:
                //领红包
                if (!IsReceive) {
                    // Only flows 1 and 2 send a request; in flow 3 setData hides this row.
                    switch (fromType) {
                        case 1:
                            GetPacket(); //购买商品
                            break;
                        case 2:
                            GetBuyCarPacket(); // 购买星球卡
                            break;
                    }
                } else {

                    start(packetListDelegate.newInstance());
                }
                break;
            case R.id.sole_title:
                switch (fromType) {
                    case 1:
                        if (!IsEvaluate) {
                            // Relies on ShopBuyBean having been loaded by setData; the evaluation
                            // screen's result comes back through onFragmentResult with SENDCODE.
                            startForResult(EvaluateSendDelegate.newInstance(ShopBuyBean.getMemberLogo(), ShopBuyBean.getMemberName(), ShopBuyBean.getOrderNo()), SENDCODE);
                        } else {
                            ToastUtil.getInstance().showShortToastCenter("此订单已经评价过了~");
                        }
                        break;
                    case 2:
                        getActivity().getSupportFragmentManager().popBackStackImmediate(ApplyPlanetCarDelegate.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        break;
                    case 3:
                        getActivity().getSupportFragmentManager().popBackStackImmediate(FirstGiftListDelegate.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        break;
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Disposes the RxBus subscription from init; the network calls end on their own through
        // AutoDispose at ON_DESTROY.
        if (mDisposable != null){
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Posts a flow-specific event: buyShopRxBusBean(3) for shops, SocketRxBusBean 555 for
        // cards, 666 for gifts. Returning false leaves the back press unconsumed, so the normal
        // pop still happens.
        switch (fromType) {
            case 1:
                RxBus.get().post(new buyShopRxBusBean(3));
                break;
            case 2:
                RxBus.get().post(new SocketRxBusBean(555));
                break;
            case 3:
                RxBus.get().post(new SocketRxBusBean(666));
                break;
        }
        return false;
    }

    //购买商品领红包
    private void GetPacket() {
        // TreeMap keeps the keys sorted by name, so the request body and the sign are built from
        // the same ordered map.
        TreeMap<String, String> map = new TreeMap<String, String>();
        map.put("loginToken", LocalDataManager.getInstance().getToken());
        map.put("orderNo", OrderNum);

        RequestBody body = StarHttp.getRequestBody(map);
        String sign = StarHttp.getSign(map);

        // AutoDispose ends the request at ON_DESTROY, so onSuccess never touches the views of a
        // destroyed fragment.
        StarHttp.getService().ShopBuyGetPacket(sign, body).compose(new DialogTransformer(getContext()).transformer())
                .compose(ResultTransformer.transformer(0))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<ShopBuyPacketResultBean>(getContext()) {
                    @Override
                    protected void onSuccess(ShopBuyPacketResultBean resultBean) {
                        if (resultBean != null) {
                            // Without authority the finish screen opens and IsReceive stays false,
                            // so a later click asks the server again.
                            if (resultBean.isRedPacketAuthority()) {

                                // For example, a sum of 5.2 opens the popup showing 5.2 formatted
                                // by CommonMethod.DoubleToString.
                                if (resultBean.getLuckyMoneySum() > 0) {
                                    initpopupWindow(resultBean.getLuckyMoneySum());
                                    IsReceive = true;
                                } else {
                                    // A zero or negative sum is shown as "already received".
                                    // IsReceive is set, so the next click opens the packet
                                    // list.
                                    IsReceive = true;
                                    red_status.setText("已领取，查看红包~");
                                }

                            } else {
                                start(BuyCarRedPacketFinishDelegate.newInstance());
                            }
                        }
                    }
                });
    }


    //购买星球卡领红包
    private void GetBuyCarPacket() {

        // Same request and handling as GetPacket, except that the endpoint also takes the activity
        // id of the stored card order.
        TreeMap<String, String> map = new TreeMap<String, String>();
        map.put("loginToken", LocalDataManager.getInstance().getToken());
        map.put("orderNo", OrderNum);

        RequestBody body = StarHttp.getRequestBody(map);
        String sign = StarHttp.getSign(map);

        // BuyCarBean must already have been loaded by setData case 2; its activity id is narrowed
        // to int by the cast.
        StarHttp.getService().buyCarLuckyMoney((int) BuyCarBean.getActivityId(), sign, body).compose(new DialogTransformer(getContext()).transformer())
                .compose(ResultTransformer.transformer(0))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<BuyCarLuckeyRedResultBean>(getContext()) {
                    @Override
                    protected void onSuccess(BuyCarLuckeyRedResultBean resultBean) {
                        if (resultBean != null) {
                            if (resultBean.isRedPacketAuthority()) {

                                if (resultBean.getLuckyMoneySum() > 0) {
                                    initpopupWindow(resultBean.getLuckyMoneySum());
                                    IsReceive = true;
                                } else {
                                    // As in GetPacket, a sum of zero or less still marks the
                                    // packet as received and switches the row text.
                                    IsReceive = true;
                                    red_status.setText("已领取，查看红包~");
                                }

                            } else {
                                start(BuyCarRedPacketFinishDelegate.newInstance());
                            }
                        }
                    }
                });
    }


    //购买星球卡
    private CommonAdapter<RecordResultBean.ItemListBean> createMenuSongAdapter() {
        // Fills image, name and price; for example, a number of "30" shows as "¥30". Unlike the
        // shop adapter, it has no fallback image.
        return new CommonAdapter<RecordResultBean.ItemListBean>(getActivity(), R.layout.pay_success_item) {
            @Override
            protected void convert(ViewHolder holder, RecordResultBean.ItemListBean songBean, int position) {
                holder.setImage(R.id.image, songBean.getImage());
                holder.setText(R.id.activity_name, songBean.getName());
                holder.setText(R.id.money, String.format("¥%s", songBean.getNumber()));

            }
        };
    }

    //购买商品
    private CommonAdapter<RecordResultBean.ItemListBean> createShopBuyAdapter() {
        return new CommonAdapter<RecordResultBean.ItemListBean>(getActivity(), R.layout.pay_success_item) {
            @Override
            protected void convert(ViewHolder holder, RecordResultBean.ItemListBean menuBean, int position) {
                // When StringUtils.isSpace reports the image string as blank, the placeholder
                // drawable bg_null is shown instead of loading a URL.
                if (!StringUtils.isSpace(menuBean.getImage())) {
                    holder.setImage(R.id.image,menuBean.getImage());
                } else {
                    holder.setImage(R.id.image,ContextCompat.getDrawable(getActivity(), R.drawable.bg_null));
                }

                holder.setText(R.id.activity_name, menuBean.getName());
                holder.setText(R.id.money, String.format("¥%s", menuBean.getNumber()));
            }
        };
    }

    /**
     * Builds a full-screen popup showing the won amount. Both buttons dismiss it and change the
     * row text to "received"; the check button also opens the packet list.
     */
    private void initpopupWindow(double MoneyResult) {
        View popupwindwow_layout = LayoutInflater.from(getContext()).inflate(R.layout.buy_car_red_packet, null);
        TextView mMoneyResult = popupwindwow_layout.findViewById(R.id.red_money);
        BorderTextView mCheckResult = popupwindwow_layout.findViewById(R.id.red_check);
        ImageView mColseBt = popupwindwow_layout.findViewById(R.id.close_bt);
        mMoneyResult.setText(CommonMethod.DoubleToString(MoneyResult));

        // 弹出窗口
        mPopWindow = new PopupWindow(popupwindwow_layout);
        mPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A non-null background together with focusable and outside-touchable lets taps outside
        // and the back key dismiss the popup.
        mPopWindow.setBackgroundDrawable(new ColorDrawable());
        mPopWindow.setOutsideTouchable(true);  //设置可以点击
        mPopWindow.setFocusable(true);
        mPopWindow.setAnimationStyle(R.style.AnimTopRightRed); //进入退出的动画

        mColseBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopWindow != null) {
                    mPopWindow.dismiss();
                }
                red_status.setText("已领取，查看红包~");
            }
        });

        mCheckResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopWindow != null) {
                    mPopWindow.dismiss();
                }
                red_status.setText("已领取，查看红包~");
                start(packetListDelegate.newInstance());


            }
        });

        if (mPopWindow != null) {
            // red_packet_title only supplies the window token; because the popup is MATCH_PARENT
            // in both directions, Gravity.BOTTOM fills the screen.
            mPopWindow.showAtLocation(red_packet_title, Gravity.BOTTOM, 0, 0);
        }

    }


    //设置显示数据
    public void setData() {
        // Each case relabels the four title rows mOne to mFour and then reuses the same value
        // views for that flow's fields.
        switch (fromType) {
            case 1: //商品
                ShopBuyBean = LocalDataManager.getInstance().getShopBuy();
                mOne.setText("消费金额");
                mTwo.setText("折扣金额");
                mThree.setText("红包抵扣");
                mFour.setText("积分抵扣");
                if (ShopBuyBean != null) {
                    OrderNum = ShopBuyBean.getOrderNo();
                    order_money.setText(String.format("支付¥%s", DoubleCalcUtils.roundDownString(ShopBuyBean.getPayMoney())));

                    // The discount row is hidden only when the text equals "-¥0", ignoring case;
                    // any other text, such as "-¥0.00", keeps it visible.
                    discount_money_title.setVisibility("-¥0".equalsIgnoreCase(ShopBuyBean.getDiscountMoney()) ? View.GONE : View.VISIBLE);
                    discount_money.setText(String.format("%s", ShopBuyBean.getDiscountMoney()));


                    // A positive consumption amount shows the row, and a positive no-discount part
                    // is appended in brackets after the rounded-down total.
                    if (ShopBuyBean.getConsumeMoney() > 0) { //消费金额
                        nodiscount_money_title.setVisibility(View.VISIBLE);
                        if (ShopBuyBean.getNoDiscountMoney() > 0) { //不享受优惠金额
                            nodiscount_money.setText(String.format("¥%s [不享受优惠：¥%s]", DoubleCalcUtils.roundDownString(ShopBuyBean.getConsumeMoney()), String.valueOf(CommonMethod.formatZero(ShopBuyBean.getNoDiscountMoney()))));
                        } else {
                            nodiscount_money.setText(String.format("¥%s", DoubleCalcUtils.roundDownString(ShopBuyBean.getConsumeMoney())));
                        }
                    } else {
                        nodiscount_money_title.setVisibility(View.GONE);
                    }

                    // The red-packet and points rows are shown only for positive amounts, but
                    // their text is set either way.
                    luckey_money_title.setVisibility(ShopBuyBean.getRedPacket() > 0 ? View.VISIBLE : View.GONE);
                    luckey_money.setText(String.format("-¥%s", CommonMethod.DoubleToString(ShopBuyBean.getRedPacket())));
                    integrate_money_title.setVisibility(ShopBuyBean.getIntegralMoney() > 0 ? View.VISIBLE : View.GONE);
                    integrate_money.setText(String.format("-¥%s", CommonMethod.DoubleToString(ShopBuyBean.getIntegralMoney())));

                    recyclerView_song.setLayoutManager(new LinearLayoutManager(getActivity()));
                    mShopBuyList = createShopBuyAdapter();
                    mShopBuyList.addAll(ShopBuyBean.getItemList());
                    recyclerView_song.setAdapter(mShopBuyList);
                    // getItemList must not be null; an empty list hides the whole item section.
                    song_item.setVisibility(ShopBuyBean.getItemList().size() == 0 ? View.GONE : View.VISIBLE);
                    recyclerView_song.setNestedScrollingEnabled(false);

                    red_packet_title.setVisibility(ShopBuyBean.isGiveLuckMoney() ? View.VISIBLE : View.GONE);

                }
                break;
            case 2:
                // In the card flow the rows hold order type, card name, order time and order
                // number: discount_money shows the activity name, nodiscount_money a fixed "apply
                // for star card", luckey_money the formatted create time and integrate_money the
                // order number.
                BuyCarBean = LocalDataManager.getInstance().getBuyCar();
                mOne.setText("订单类型");
                mTwo.setText("星球卡名称");
                mThree.setText("下单时间");
                mFour.setText("订单号");
                if (BuyCarBean != null) {
                    order_money.setText(String.format("支付¥%s", CommonMethod.DoubleToString(BuyCarBean.getMoney())));
                    discount_money.setText(BuyCarBean.getActivityName());
                    nodiscount_money.setText("申请星球卡");
                    luckey_money.setText(CommonMethod.stampToDate(BuyCarBean.getCreateTime()));
                    OrderNum =BuyCarBean.getOrderNo();
                    integrate_money.setText(BuyCarBean.getOrderNo());

                    recyclerView_song.setLayoutManager(new LinearLayoutManager(getActivity()));
                    mSong = createMenuSongAdapter();
                    mSong.addAll(BuyCarBean.getItemList());
                    song_item.setVisibility(BuyCarBean.getItemList().size() == 0 ? View.GONE : View.VISIBLE);
                    recyclerView_song.setAdapter(mSong);
                    recyclerView_song.setNestedScrollingEnabled(false);

                    red_packet_title.setVisibility(BuyCarBean.isGiveLuckyMoneyStatus() ? View.VISIBLE : View.GONE);

                }
                // Hidden even when no card order was stored.
                message.setVisibility(View.GONE);
                break;

            case 3:
                // GiftBean is used without a null check, and fromType is replaced by the gift's
                // stored type, which the later click and back switches then follow.
                GiftBean = LocalDataManager.getInstance().getGiftBuy();
                this.fromType = GiftBean.getFromType();
                OrderNum = GiftBean.getOrderNum();
                mOne.setText("订单类型");
                mTwo.setText("名称");
                mThree.setText("下单时间");
                mFour.setText("订单号");
                order_money.setText(String.format("支付¥%s", GiftBean.getOrderMoney()));
                nodiscount_money.setText("购买礼包");
                discount_money.setText(GiftBean.getOrderName());
                luckey_money.setText(CommonMethod.stampToDate(GiftBean.getOrderTime()));
                integrate_money.setText(GiftBean.getOrderNum());
                song_item.setVisibility(View.GONE);
                message.setVisibility(View.GONE);
                red_packet_title.setVisibility(View.GONE);

                break;
        }
    }

    @Override
    protected void titleLeft() {

    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only an evaluation that returns with this request code and RESULT_OK marks the order as
        // evaluated; a cancelled evaluation leaves it open.
        if (requestCode == SENDCODE && resultCode == RESULT_OK) {
            IsEvaluate = true;
        }
    }
}
