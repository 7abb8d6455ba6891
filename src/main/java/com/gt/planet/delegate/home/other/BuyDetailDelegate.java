/*
 * Runs an in-store payment screen for one member: it loads the member's order data, lets the user
 * enter a total and an amount excluded from discount, choose a packet and use stored balance and
 * points, shows the payable sum, submits the order and then checks its status. ShopOrder must
 * succeed before any amounts are computed, because ShopOrderBean feeds every calculation. The two
 * text watchers, the packet result and the balance switch all lead into calculateMoneyResult and
 * RealizeMoneyIsCheck. Those two write fields and on-screen texts that ShopOrderPay later reads
 * back. After payment, a bus event starts status polling through a deferred handler, and the
 * returned status picks the next screen.
 */
package com.gt.planet.delegate.home.other;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Lifecycle;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.common.network_lib.network.rxjava.observable.ResultTransformer;
import com.common.network_lib.network.rxjava.observer.BaseObserver;
import com.gt.planet.R;
import com.gt.planet.bean.result.MemberInfoResultBean;
import com.gt.planet.bean.result.OrderDetailResultBean;
import com.gt.planet.bean.result.ShopBuyPayResultBean;
import com.gt.planet.bean.result.ShopOrderResultBean;
import com.gt.planet.bean.result.miniPayResultBean;
import com.gt.planet.bean.rxbus.ScanRxBusBean;
import com.gt.planet.bean.rxbus.buyShopRxBusBean;
import com.gt.planet.bean.rxbus.searchResultRxBusBean;
import com.gt.planet.delegate.my.record.RecordDetailDelegate;
import com.gt.planet.net.StarHttp;
import com.gt.planet.othercontrol.dialog.AlertIOSDialog;
import com.gt.planet.othercontrol.localalbur.StringUtils;
import com.gt.planet.othercontrol.other.DeferredDelayHandler;
import com.gt.planet.othercontrol.other.PayTimeoutDialog;
import com.gt.planet.othercontrol.whetpay.task.GetPrepayIdTask;
import com.gt.planet.utils.CashierInputFilter;
import com.gt.planet.utils.CommonMethod;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.LocationUtils;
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
import cydezo.com.paperplane.utils.commonutil.LogUtils;
import cydezo.com.paperplane.utils.commonutil.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.TreeMap;

import okhttp3.RequestBody;

public class BuyDetailDelegate extends PlaneDelegate {


    @BindView(R.id.tv_time)
    EditText mTvTime;
    @BindView(R.id.shop_name)
    TextView mShopName;
    @BindView(R.id.shop_image)
    ImageView mShopImage;
    @BindView(R.id.lastMoney)
    TextView mLastMoney;
    @BindView(R.id.buy_shop_pay)
    TextView mBuyShopPay;
    @BindView(R.id.line)
    TextView mLine;
    @BindView(R.id.no_discount_money)
    EditText mNoDiscountMoney;
    @BindView(R.id.select)
    ImageView mSelect;
    @BindView(R.id.packet_status)
    TextView mPacketStatus;
    @BindView(R.id.packet_num)
    TextView mPacketNum;
    @BindView(R.id.packet_title)
    RelativeLayout mPacketTitle;
    @BindView(R.id.packet_title_list)
    RelativeLayout mPacketTitleList;
    @BindView(R.id.consumeMoney)
    TextView mConsumeMoney;
    @BindView(R.id.discountMoney)
    TextView mDiscountMoney;
    @BindView(R.id.right)
    ImageView mRight;
    @BindView(R.id.jifenMoney)
    TextView mJifenMoney;
    @BindView(R.id.notice)
    Switch mNotice;
    @BindView(R.id.title)
    RelativeLayout mTitle;
    @BindView(R.id.no_discount_title)
    RelativeLayout mNoDiscountTitle;
    @BindView(R.id.deposit_money_title)
    RelativeLayout mDepositMoneyTitle;
    @BindView(R.id.deposit_money)
    TextView mDepositMoney;

    /**
     * Holds the bus subscription made in initRxbus; it is disposed in onDestroy.
     */
    protected CompositeDisposable mDisposable;
    private String TvoldData;
    /**
     * Text of the no-discount field before its latest edit, captured by its watcher's
     * beforeTextChanged; case 2 of calculateMoneyResult writes it back when the new amount exceeds
     * the total.
     */
    private String oldData;
    MemberInfoResultBean memberbean;
    List<MemberInfoResultBean.ShopListEntity> mShopListBean;
    /**
     * Whether stored balance is applied to the payment; mirrors the mNotice switch and starts
     * true.
     */
    private boolean IsChecked = true;
    /**
     * Request codes: GET_SHOP_NAME for a returned shop choice, GET_SHOP_MONEY for a returned
     * packet choice; both are matched in onFragmentResult.
     */
    private int GET_SHOP_NAME = 11;
    private int GET_SHOP_MONEY = 22;
    /**
     * Which amount field last gained focus: 1 for the total, 2 for the no-discount amount.
     * onFragmentResult reopens the keyboard on that field.
     */
    private int selected = 2;
    /**
     * Payable amount after discount, packet and points but before balance; set at the end of
     * calculateMoneyResult and read by RealizeMoneyIsCheck.
     */
    double realizeMoney = 0;
    /**
     * Index of the chosen packet in ShopOrderBean's lucky money list, or -1 for none. ShopOrderPay
     * uses it to look up the packet id.
     */
    private int mPosition = -1;
    private int shopPosition = -1;
    /**
     * Selection type returned by the packet list, -1 meaning no packet. calculateMoneyResult has a
     * parameter with the same name, so inside that method type means the parameter.
     */
    private int type = -1;
    /**
     * Packet amount, points money and points count currently deducted; calculateMoneyResult resets
     * each to 0 when its deduction would leave less than 0.01 to pay.
     */
    double LuckeyMoney = 0;
    double IntegrateMoney = 0;
    double IntegrateNumber = 0;
    /**
     * Order number from the last successful ShopOrderPay; getOrderStatus queries with it, and
     * polling skips the query while it is empty.
     */
    private String OrderNum;
    private int OrderId;
    PayTimeoutDialog TimeDialog;
    /**
     * Runs the status polling started in queryTask; cancelled when a final status arrives, when
     * the last poll ends, and in onDestroy.
     */
    private DeferredDelayHandler deferredHandler = new DeferredDelayHandler();
    /**
     * Shop chosen for the order, -1 when unknown; defaults to the first shop in the loaded list
     * and can be replaced by a picker result.
     */
    private int ShopId = -1;
    /**
     * Total last passed to calculateMoneyResult, or -1 after the total is cleared; the pay button
     * is enabled only while it is above 0.
     */
    private double mAllMoney = -1;
    /**
     * True while the no-discount row is hidden; the select_title click flips it.
     */
    private boolean IsSelected = true;
    /**
     * Set while a pay request is in flight so a second tap or the distance dialog does not submit
     * again. Cleared on request failure and on a type 1 bus event.
     */
    private boolean IsPay = false;
    /**
     * Part of the payable amount covered by stored balance, computed in RealizeMoneyIsCheck and
     * sent as balance.
     */
    private double depositMoney = 0.0;
    private ShopOrderResultBean ShopOrderBean;
    private String ShopName;
    private int memberId;
    /**
     * Distance text of the chosen shop, either meters ending in one character or kilometers ending
     * in two; parsed in onClick.
     */
    private String shopDistance;

    /**
     * Builds the screen for a member whose data is already known; the bean supplies name, logo and
     * shop list before the network load.
     */
    public static BuyDetailDelegate newInstance(MemberInfoResultBean memberInfoResultBean) {
        Bundle args = new Bundle();
        args.putSerializable("memberbean",memberInfoResultBean);
        BuyDetailDelegate fragment = new BuyDetailDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the screen from a member id alone; name and logo then come from the ShopOrder
     * response.
     */
    public static BuyDetailDelegate newInstance(int memberId) {
        Bundle args = new Bundle();
        args.putSerializable("memberId",memberId);
        BuyDetailDelegate fragment = new BuyDetailDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Object setLayout() {
        return R.layout.delegate_buy_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // Makes the status bar transparent, then pads the title by the bar height so the title
        // sits below it.
        util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(),R.color.transparent),false);
        int statusBarHeight = BarUtils.getStatusBarHeight(getContext());
        mTitle.setPadding(0, statusBarHeight, 0, 0);


        // Reads the keys the newInstance methods store. memberId falls back to -1 when absent and
        // is overwritten by the bean's id when a bean was given.
        memberbean = (MemberInfoResultBean) savedInstanceState.getSerializable("memberbean");
        memberId = savedInstanceState.getInt("memberId",-1);
        if (memberbean != null) {
            mShopListBean = memberbean.getShopList();
            // The first shop in the list becomes the default shop for the order; an empty list
            // leaves ShopId at -1.
            if (memberbean.getShopList().size() != 0) {
                ShopId = (int) memberbean.getShopList().get(0).getShopId();
                ShopName = memberbean.getShopList().get(0).getName();
            }

            memberId = memberbean.getMemberId();
            mShopName.setText(memberbean.getMemberName());
            if (memberbean.getMemberLogo() != null) {
                Glide.with(this)
                        .load(memberbean.getMemberLogo())
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(mShopImage);
            }
        }

        // Without a network, the connection screen is opened with request code 1000;
        // onFragmentResult retries the load when it returns OK. A memberId of -1 skips the load.
        if (ToastUtil.getInstance().isNetworkAvailable(getContext())) {
            if (memberId != -1) {
                ShopOrder();
            }
        } else {
            cls = BuyDetailDelegate.class;
            startForResult(WifiDelegate.newInstance(), 1000);
        }
    }

    @Override
    protected void init() {

        setTitle("到店买单");
        setRightContent("首页");
        initRxbus();
        initWidget();

    }

    @Override
    protected void titleRight() {
        // With a member bean, the screen pops back to the shop detail screen. Without one it posts
        // the search and scan bus events and closes the whole activity.
        KeyboardUtils.hideSoftInput(getActivity());
        if (memberbean != null) {
            // ShopDetailDelegate itself is popped along with this screen.
            getActivity().getSupportFragmentManager().popBackStackImmediate(ShopDetailDelegate.class.getName(),FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }else {
            RxBus.get().post(new searchResultRxBusBean(1));
            RxBus.get().post(new ScanRxBusBean(6));
            getActivity().finish();
        }
    }

    @Override
    protected void titleLeft() {


        // Same split as titleRight: with a member bean, a normal back; otherwise the scan event is
        // posted and the activity finishes.
        if (memberbean != null) {
            getActivity().onBackPressed();
        }else {
            RxBus.get().post(new ScanRxBusBean(6));
            getActivity().finish();
        }
    }

    @OnClick({2131231209, R.id.buy_shop_pay, R.id.packet_title_list, R.id.select_title, R.id.icon_image_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buy_shop_pay:
                // Pay needs a click that is not a repeat and a logged-in user. The is_pay_success
                // flag is stored in Hawk before any request is made.
                if (!CommonMethod.isFastClick() && LocalDataManager.getInstance().isLogin()) {
                    Hawk.put("is_pay_success",1);
                    // Stays 0 when no distance is known, so such payments skip the distance
                    // dialog.
                    double distanceMeters = 0;

                    // When the screen was opened with a member bean and no shop was picked, the
                    // distance comes from the shop whose name matches the member name, ignoring
                    // case; if several match, the last one wins.
                    if (memberbean != null && shopDistance == null) {
                        for (int i = 0; i < memberbean.getShopList().size(); i++) {
                            if (memberbean.getMemberName().equalsIgnoreCase(memberbean.getShopList().get(i).getName())) {
                                shopDistance = memberbean.getShopList().get(i).getDistance();
                            }
                        }
                    }

                    if (shopDistance != null) {
                        // Kilometer text drops two trailing characters and is scaled: "1.2km"
                        // gives 1.2 * 1000 = 1200 meters, which opens the dialog. Meter text drops
                        // one: "850m" gives 850 and pays directly.
                        if(shopDistance.indexOf("k")>0){
                            distanceMeters = Double.parseDouble(shopDistance.substring(0,shopDistance.length()-2)) *1000;
                        }else {
                            distanceMeters = Double.parseDouble(shopDistance.substring(0,shopDistance.length()-1));
                        }
                    }

                    //依据数字的大小判断距离门店的远近，一定范围内直接支付，超过一定范围先弹窗提示
                    if (distanceMeters > 1000) {
                        ShowDialog();
                    }else if (!IsPay) {
                        ShopOrderPay();
                    }
                }
                break;
            case R.id.packet_title_list:
                if (!CommonMethod.isFastClick()) {
                    KeyboardUtils.hideSoftInput(getActivity());
                    // The packet list needs the loaded order data, so nothing opens before
                    // ShopOrder succeeds or when it holds no packets.
                    if (ShopOrderBean == null) {
                        return;
                    }
                    if (ShopOrderBean.getLuckyMoneyList().size() != 0) {
                        // The current index and member name are passed along so the list can show
                        // the current choice; the result returns under GET_SHOP_MONEY.
                        startForResult(packetListDelegate.newInstance(ShopOrderBean, mPosition,ShopOrderBean.getMemberName()), GET_SHOP_MONEY);
                    }
                }
                break;

            case R.id.select_title:
                // IsSelected true means the row is hidden, so this branch shows it. The other
                // branch hides it and clears the amount, which fires the no-discount watcher and
                // recalculates with 0.
                if (IsSelected) {
                    mSelect.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.buy_select_true));
                    IsSelected = false;
                    mNoDiscountTitle.setVisibility(View.VISIBLE);
                    mLine.setVisibility(View.VISIBLE);

                } else {
                    mSelect.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.buy_select_false));
                    IsSelected = true;
                    mNoDiscountTitle.setVisibility(View.GONE);
                    mNoDiscountMoney.setText("");
                    mLine.setVisibility(View.GONE);

                }
                break;

            //处理不参与优惠详细规则

            case R.id.icon_image_title:

                // Rule page address built from the configured scan base host, opened in the shared
                // web screen.
                String ruleUrl = "https://" + Configurator.SCANBaseUrl + "/static/static-resources/no-discount-rule.html";
                commonApiUtil.goH5Common(getActivity(), ruleUrl, "");

                break;

        }


    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Reopens the keyboard on the field that had focus last, going by selected.
        KeyboardUtils.showSoftInput((selected == 2) ? mNoDiscountMoney : mTvTime);

        // Return from the connection screen: the load is retried, or the connection screen reopens
        // while the network is still down.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            if (ToastUtil.getInstance().isNetworkAvailable(getContext())) {
                ShopOrder();
            } else {
                startForResult(WifiDelegate.newInstance(),1000);

            }

        }

        // Shop picker result: name, distance, list position and id replace the current shop. The
        // header shows the name only when it is non-empty.
        if (requestCode == GET_SHOP_NAME && resultCode == RESULT_OK) {
            String shop_name = data.getString("shop_name");
            shopDistance = data.getString("shop_distance");
            shopPosition = data.getInt("shop_position", -1);
            ShopId = data.getInt("shop_id", -1);
            ShopName = shop_name;
            if (shop_name != null && !"".equalsIgnoreCase(shop_name)) {
                mShopName.setText(shop_name);
            }

        } else if (requestCode == GET_SHOP_MONEY && resultCode == RESULT_OK) {

            // A missing or empty packetMoney counts as no packet. The packet row shows again when
            // type is -1 and shows the amount in red otherwise.
            String packetMoney = data.getString("packetMoney");
            if (packetMoney != null && !"".equalsIgnoreCase(packetMoney)) {
                LuckeyMoney = Double.parseDouble(packetMoney);
            } else {
                LuckeyMoney = 0;
            }
            type = data.getInt("type", -1);
            mPosition = data.getInt("position", -1);
            mPacketTitle.setVisibility((type == -1) ? View.VISIBLE : View.GONE);
            mRight.setVisibility(View.VISIBLE);
            mRight.setImageDrawable(ContextCompat.getDrawable(getActivity(), (type == -1) ? R.drawable.right : R.drawable.buy_packet_select));
            mPacketStatus.setVisibility((type != -1) ? View.VISIBLE : View.GONE);
            mPacketStatus.setText(String.format("-¥%s", packetMoney));
            mPacketStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.lineREd));

            // Recalculates with both fields parsed, empty fields counting as 0, and type 1 so an
            // oversized packet is checked.
            calculateMoneyResult(!StringUtils.isEmpty(mTvTime.getText().toString()) ? Double.parseDouble(mTvTime.getText().toString()) : 0, !StringUtils.isEmpty(mNoDiscountMoney.getText().toString()) ? Double.parseDouble(mNoDiscountMoney.getText().toString()) : 0, 1);
        } else if (requestCode == 88) {
            if (memberId != -1) {
                ShopOrder();
            }
        }

    }

    @Override
    public boolean onBackPressedSupport() {
        // Without a member bean, back closes the activity after posting the scan event and returns
        // true so the press goes no further.
        KeyboardUtils.hideSoftInput(mTvTime);
        KeyboardUtils.hideSoftInput(getActivity());
        if (memberbean != null) {
           return super.onBackPressedSupport();
        }else {
            RxBus.get().post(new ScanRxBusBean(6));
            getActivity().finish();
            return true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Ends status polling and bus subscriptions so nothing fires into a destroyed screen.
        if(TimeDialog!= null) {
            TimeDialog.dismiss();
        }
        deferredHandler.cancel();
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable.clear();
        }
        KeyboardUtils.hideSoftInput(getActivity());
    }

    /**
     * Recomputes every deduction and the payable amount. type 1 means a packet was chosen, 2 the
     * no-discount amount changed, 3 the total changed. Example: total 100, no-discount 20, member
     * discount 0.9. The base is 80, discountedPrice is 72, and allMoney becomes the discount 8, shown as
     * -¥8. Payable before packet and points is 100 - 8 = 92.
     */
    private void calculateMoneyResult(double consumeMoney, double noMoney, int type) {
        // payable is always assigned by one of the branches at the end before it is read.
        double payable;
        double allMoney = 0;
        // An excluded amount above the total is dropped. Clearing the field re-enters this method
        // through the no-discount watcher, and the base stays 0 for this pass. A too large
        // excluded amount just typed (type 2) is not cleared here: case 2 restores the old one.
        if (consumeMoney >= noMoney) {
            // Discountable base at two decimals: total 100 with 20 excluded gives 80.
            allMoney = DoubleCalcUtils.subtractUp(2, consumeMoney, noMoney);
        } else if (type != 2) {
            mNoDiscountMoney.setText("");
        }
        // discountedPrice is the discounted price of the discountable part. allMoney is then reused to
        // hold the discount itself.
        double premerberDiscount = ShopOrderBean.getMemberDiscount();
        double discountedPrice = DoubleCalcUtils.multiply(2, allMoney, premerberDiscount);
        allMoney = DoubleCalcUtils.subtractUp(2, allMoney, discountedPrice);
        mDiscountMoney.setText(String.format("-¥%s", CommonMethod.DoubleToString(allMoney)));
        // Here type is the parameter: 1 for a packet choice, 2 for a no-discount edit, 3 for a
        // total edit.
        switch (type) {
            case 1:
                // A packet larger than the discounted price is rejected. It is dropped below as
                // no packet: the row shows its title again and the totals leave it out.
                if (LuckeyMoney > discountedPrice) {
                    LuckeyMoney = 0;
                    mPosition = -1;
                    ToastUtil.getInstance().showShortToastCenter("所选红包大于折后金额，请重新选择。");
                }
                break;
            case 2:
                // The new excluded amount is larger than the total, so the previous text is
                // restored with the cursor one character before its end. The early return skips
                // the packet, points and payable updates; setText fires the watcher again, which
                // recalculates with the restored value.
                if (noMoney > consumeMoney) {
                    ToastUtil.getInstance().showShortToastCenter("你输入的消费总额小于不参与优惠\n" + "金额，请重新输入");
                    String restoredData = oldData;
                    mNoDiscountMoney.setText(restoredData);
                    mNoDiscountMoney.requestFocus();
                    mNoDiscountMoney.setSelection(Math.max(restoredData.length() - 1, 0));
                    return;
                }
                break;
        }

        // Remaining after discount and packet must be at least 0.01. With total 100, discount 8
        // and packet 95, the remainder is -3, so the packet is dropped and its row is reset.
        if (LuckeyMoney > 0) {

            if (consumeMoney - allMoney - LuckeyMoney >= 0.01) {
                LuckeyMoney = LuckeyMoney;
            } else {
                ToastUtil.getInstance().showShortToastCenter("实付金额不得小于0.01");
                mPacketTitle.setVisibility(View.VISIBLE);
                mRight.setVisibility(View.VISIBLE);
                mRight.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.right));
                mPacketStatus.setVisibility(View.GONE);
                LuckeyMoney = 0;
                mPosition = -1;
            }

        } else {


            mPacketTitle.setVisibility(View.VISIBLE);
            mRight.setVisibility(View.VISIBLE);
            mRight.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.right));
            mPacketStatus.setVisibility(View.GONE);
            LuckeyMoney = 0;
            mPosition = -1;

        }


        // Points apply only when the member has points and the exchange ratio is positive;
        // otherwise the points row shows zero.
        if (ShopOrderBean.getIntegral() > 0 && ShopOrderBean.getIntegralExchangeRatio() > 0) {

            double exchange = 0;

            // Points value is the discounted price, minus any packet, times getExchangeIntegral
            // and getIntegralExchangeRatio. Example: 72 minus a packet of 10 is 62; with factors
            // 0.1 and 10 that gives 62 points.
            if (LuckeyMoney > 0) {
                exchange = DoubleCalcUtils.subtract(2, discountedPrice, LuckeyMoney);
                exchange = exchange * ShopOrderBean.getExchangeIntegral();

                exchange = exchange * ShopOrderBean.getIntegralExchangeRatio();

            } else {
                exchange = discountedPrice * ShopOrderBean.getExchangeIntegral();
                exchange = exchange * ShopOrderBean.getIntegralExchangeRatio();
            }

            // At more than one point, up to floor(exchange) points are used and their money is
            // points / 100 at two decimals: 62 points give ¥0.62. If the member holds fewer points
            // than that, all of them are used instead.
            if (exchange > 1) {
                if (ShopOrderBean.getIntegral() > exchange) {
                    mJifenMoney.setText(String.format("抵扣%s积分，优惠¥%s", CommonMethod.DoubleToString(Math.floor(exchange)), String.valueOf(DoubleCalcUtils.round(exchange / 100, 2))));
                    IntegrateMoney = DoubleCalcUtils.round(exchange / 100, 2);
                    IntegrateNumber = Math.floor(exchange);

                } else {
                    mJifenMoney.setText(String.format("抵扣%s积分，优惠¥%s", CommonMethod.DoubleToString(Math.floor(ShopOrderBean.getIntegral())), String.valueOf(DoubleCalcUtils.round(ShopOrderBean.getIntegral() / 100.0, 2))));
                    IntegrateMoney = DoubleCalcUtils.round(ShopOrderBean.getIntegral() / 100.0, 2);
                    IntegrateNumber = Math.floor(ShopOrderBean.getIntegral());
                }
            } else {
                mJifenMoney.setText(String.format("抵扣%s积分，优惠¥%s", "0", "0"));
                IntegrateMoney = 0;
                IntegrateNumber = 0;
            }

        } else {
            mJifenMoney.setText(String.format("抵扣%s积分，优惠¥%s", "0", "0"));
            IntegrateMoney = 0;
            IntegrateNumber = 0;
        }

        // Final payable is the total minus the discount, the packet and the points money. Each
        // later deduction is applied only if at least 0.01 would still be left. Otherwise it is
        // left out of payable.
        if (LuckeyMoney > 0) {
            if (consumeMoney - allMoney - LuckeyMoney >= 0.01) {

                if (consumeMoney - allMoney - LuckeyMoney - IntegrateMoney >= 0.01) {
                    payable = DoubleCalcUtils.subtract(2, DoubleCalcUtils.subtract(2, DoubleCalcUtils.subtract(2, consumeMoney, allMoney), LuckeyMoney), IntegrateMoney);
                } else {
                    payable = DoubleCalcUtils.subtract(2, DoubleCalcUtils.subtract(2, consumeMoney, allMoney), LuckeyMoney);
                    IntegrateMoney = 0;
                    IntegrateNumber = 0;
                }

            } else {

                // The packet would leave under 0.01, so it is zeroed here and only the points are
                // tested.
                LuckeyMoney = 0;
                if (consumeMoney - allMoney - IntegrateMoney >= 0.01) {
                    payable = DoubleCalcUtils.subtract(2, DoubleCalcUtils.subtract(2, consumeMoney, allMoney), IntegrateMoney);
                } else {
                    payable = DoubleCalcUtils.subtract(2, consumeMoney, allMoney);
                    IntegrateMoney = 0;
                    IntegrateNumber = 0;
                }

            }
        } else {
            if (consumeMoney - allMoney - IntegrateMoney >= 0.01) {
                payable = DoubleCalcUtils.subtract(2, DoubleCalcUtils.subtract(2, consumeMoney, allMoney), IntegrateMoney);
            } else {
                payable = DoubleCalcUtils.subtract(2, consumeMoney, allMoney);
                IntegrateMoney = 0;
                IntegrateNumber = 0;
            }
        }
        // Recorded so RealizeMoneyIsCheck enables pay only for a positive total.
        mAllMoney = consumeMoney;

        realizeMoney = payable;
        RealizeMoneyIsCheck();

    }

    /**
     * Splits the payable amount between balance and direct payment and updates the pay button. It
     * reads realizeMoney, IsChecked and ShopOrderBean, so it runs after calculateMoneyResult and
     * whenever the switch changes.
     */
    private void RealizeMoneyIsCheck() {

        if (IsChecked) {
            double mPayMoney = 0;
            if (ShopOrderBean != null) {
                // With the switch on: a balance above the payable amount covers all of it and 0 is
                // left to pay. Otherwise payable 92 with balance 50 leaves 42 to pay and shows
                // -¥50. A negative balance is treated as 0 in the subtraction.
                if (ShopOrderBean.getBalance() > realizeMoney) {
                    depositMoney = realizeMoney;
                } else {
                    mPayMoney = DoubleCalcUtils.subtract(2, realizeMoney, ShopOrderBean.getBalance() < 0 ? 0 : ShopOrderBean.getBalance());
                    depositMoney = ShopOrderBean.getBalance();
                }
            }
            mLastMoney.setText(String.format("¥%s", String.valueOf(DoubleCalcUtils.round(mPayMoney,2))));
            // A zero remainder still enables pay when the total is positive, since balance covers
            // it.
            if (mPayMoney >= 0 && mAllMoney > 0) {
                mBuyShopPay.setEnabled(true);
            } else {
                mBuyShopPay.setEnabled(false);
            }
        } else {
            // With the switch off, no balance is used and the full payable amount is shown; pay
            // needs both payable and total above 0.
            depositMoney = 0.0;
            if (realizeMoney > 0 && mAllMoney > 0) {
                mLastMoney.setText(String.format("¥%s", String.valueOf(DoubleCalcUtils.round(realizeMoney,2))));
                mBuyShopPay.setEnabled(true);
            } else {
                mBuyShopPay.setEnabled(false);
            }

        }

        // The balance row appears only when some balance is actually deducted.
        if (depositMoney > 0) {
            mDepositMoney.setVisibility(View.VISIBLE);
            mDepositMoney.setText(String.format("-¥%s", CommonMethod.DoubleToString(depositMoney)));
        } else {
            mDepositMoney.setVisibility(View.GONE);
        }
    }


    public void initWidget() {

        // Both amount fields share the same cashier input filter.
        InputFilter[] filters = {new CashierInputFilter()};

        mTvTime.setFilters(filters);
        mNoDiscountMoney.setFilters(filters);

        mNoDiscountMoney.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean b) {
                // Focusing the no-discount field before a total exists shows a prompt and disables
                // the field; it is enabled again once it loses focus.
                if (b) {
                    selected = 2;
                    if (StringUtils.isEmpty(mTvTime.getText().toString())) {
                        ToastUtil.getInstance().showShortToastCenter("请输入消费总额");
                        mNoDiscountMoney.setEnabled(false);
                    }
                } else {
                    mNoDiscountMoney.setEnabled(true);
                }
            }
        });

        mTvTime.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean b) {

                if (b) {
                    selected = 1;
                }

            }
        });


        mNoDiscountMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int i1, int i2) {
                // Kept so calculateMoneyResult can restore this text when a new value exceeds the
                // total.
                oldData = String.valueOf(s);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A cleared no-discount field is treated as 0 when a total exists, so the sums
                // still update. Recalculation needs the order data to be loaded, and it reads both
                // fields again, not the edited text.
                if (!"".equals(editable.toString())) {
                    if ("".equalsIgnoreCase(mTvTime.getText().toString())) {
                        ToastUtil.getInstance().showShortToastCenter("请输入消费总额");
                        editable = null;
                    }
                } else {
                    if (!StringUtils.isEmpty(mTvTime.getText().toString())) {
                        editable = new SpannableStringBuilder("0");
                    } else {
                        editable = null;
                    }
                }
                if (editable != null && ShopOrderBean != null) {
                    double consumeMoney = 0;
                    double noDiscountMoney = 0;
                    if (!StringUtils.isEmpty(mTvTime.getText().toString())) {
                        consumeMoney = Double.parseDouble(mTvTime.getText().toString());
                    }
                    if (!StringUtils.isEmpty(mNoDiscountMoney.getText().toString())) {
                        noDiscountMoney = Double.parseDouble(mNoDiscountMoney.getText().toString());
                    }

                    calculateMoneyResult(consumeMoney, noDiscountMoney, 2);
                }


            }


        });

        mTvTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int i1, int i2) {
                TvoldData = String.valueOf(s);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (mTvTime.getText().toString().indexOf(".") >= 0) {
                    if (mTvTime.getText().toString().indexOf(".", mTvTime.getText().toString().indexOf(".") + 1) > 0) {
                        // A second decimal point is removed by dropping the last character: "1.2."
                        // becomes "1.2". setText runs this watcher again with the shorter text.
                        mTvTime.setText(mTvTime.getText().toString().substring(0, mTvTime.getText().toString().length() - 1));
                        mTvTime.setSelection(mTvTime.getText().toString().length());
                        editable = mTvTime.getText();
                    }
                }
                if (editable != null) {
                    if (mTvTime.getText().toString().trim() != null && !"".equals(mTvTime.getText().toString().trim())) {
                        // A leading point gets a 0 in front: ".5" becomes "0.5", with the cursor
                        // placed after the 0.
                        if (".".equals(mTvTime.getText().toString().trim().substring(0, 1))) {
                            mTvTime.setText("0" + mTvTime.getText().toString().trim());
                            mTvTime.setSelection(1);
                        }
                    }
                    double consumeMoney = 0;
                    double noDiscountMoney = 0;
                    if (!StringUtils.isEmpty(mTvTime.getText().toString())) {
                        consumeMoney = Double.parseDouble(mTvTime.getText().toString());
                    }

                    if (!StringUtils.isEmpty(mNoDiscountMoney.getText().toString())) {
                        noDiscountMoney = Double.parseDouble(mNoDiscountMoney.getText().toString());
                    }

                    // The total row shows the parsed number, so "12" appears as ¥12.0.
                    mConsumeMoney.setText(String.format("¥%s", String.valueOf(consumeMoney)));

                    // An empty total, or order data not yet loaded, resets the packet, balance,
                    // points, discount and payable rows, disables pay and marks the total as unset
                    // with -1.
                    if (ShopOrderBean == null || StringUtils.isEmpty(editable.toString())) {
                        mPacketTitle.setVisibility(View.VISIBLE);
                        mRight.setVisibility(View.VISIBLE);
                        mRight.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.right));
                        mPacketStatus.setVisibility(View.GONE);
                        LuckeyMoney = 0;
                        mPosition = -1;
                        mDepositMoney.setVisibility(View.GONE);
                        mJifenMoney.setText(String.format("抵扣%s积分，优惠¥%s", "0", "0"));
                        mDiscountMoney.setText(String.format("-¥%s", "0"));
                        mLastMoney.setText(String.format("¥%s", "0"));
                        mBuyShopPay.setEnabled(false);
                        mAllMoney = -1;

                    } else {

                        // A new total rechecks the excluded amount, packet and points, with type
                        // 3.
                        calculateMoneyResult(consumeMoney, noDiscountMoney, 3);

                    }
                }

            }


        });


        mNotice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Toggling balance use only changes the balance split; discount, packet and points
                // stay as computed.
                IsChecked = isChecked;
                RealizeMoneyIsCheck();
            }
        });


    }


    /**
     * Listens for the payment-result bus event. Type 1 allows paying again, checks the order
     * status once and then starts polling; types 2 and 3 do nothing.
     */
    public void initRxbus() {

        mDisposable = new CompositeDisposable();
        Disposable eventDispose = RxBus.get().toObservable(buyShopRxBusBean.class)
                .subscribe(new Consumer<buyShopRxBusBean>() {
                    @Override
                    public void accept(@NonNull buyShopRxBusBean o) throws Exception {

                        if (o.getType() == 1) {
                            IsPay = false;
                            getOrderStatus();
                            queryTask();
                        } else if (o.getType() == 2) {

                        } else if (o.getType() == 3) {

                        }
                    }
                });
        mDisposable.add(eventDispose);
    }


    @SuppressLint("CheckResult")
    private void queryTask() {

        // Five delays for the status checks, in the units DeferredDelayHandler uses. A check is
        // skipped while no order number exists.
        int[] pollDelays =new int[]{ 3,5,5,5,5};
        deferredHandler.postTask(new Runnable() {
            @Override
            public void run() {
                if (!StringUtils.isEmpty(OrderNum)) {
                    getOrderStatus();
                }
            }
        }, new DeferredDelayHandler.TaskExecuteListener() {
            @Override
            public void finishTask(int index) {
                LogUtils.d("index="+index);
                // After the last scheduled check, the timeout dialog is dismissed and polling
                // stops.
                if (index == pollDelays.length-1) {
                    if (TimeDialog != null) {
                        TimeDialog.dismiss();
                    }
                    if (deferredHandler!=null){
                        deferredHandler.cancel();
                    }
                }
            }
        }, pollDelays);

    }

    /**
     * Asks for the status of the order in OrderNum. Params go in a TreeMap, and the sign and body
     * come from the same map, so any parameter must be added before both are built. The request
     * runs on the io scheduler and its result on the main thread.
     */
    public void getOrderStatus() {
        final TreeMap<String, Object> params = new TreeMap<>();
        params.put("orderNo", OrderNum);
        params.put("type", 1);
        final String sign = StarHttp.getSign(params);
        RequestBody body = StarHttp.getRequestBody(params);
        StarHttp.getService().getOrderStatus(sign, body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(ResultTransformer.<OrderDetailResultBean>transformer(0))
                .as(AutoDispose.<OrderDetailResultBean>autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<OrderDetailResultBean>(_mActivity) {
                    @Override
                    protected void onSuccess(OrderDetailResultBean object) {
                        if (object != null) {
                            // Status 1 opens record details with request code 88, whose return
                            // reloads the order data. Status 2 replaces this screen with the
                            // success screen. Status 9 only stops polling. Each clears the timeout
                            // dialog and polling, and other statuses change nothing.
                            switch (object.getStatus()) {
                                case 1:
                                    if (TimeDialog != null) {
                                        TimeDialog.dismiss();
                                    }

                                    if (deferredHandler!=null){
                                        deferredHandler.cancel();
                                    }

                                    startForResult(RecordDetailDelegate.newInstance(), 88);
                                    mTvTime.setText("");
                                    break;
                                case 2:

                                    if (TimeDialog != null) {
                                        TimeDialog.dismiss();
                                    }

                                    if (deferredHandler!=null){
                                        deferredHandler.cancel();
                                    }

                                    mTvTime.setText("");
                                    startWithPop(CommonPaySuccessDelegate.newInstance(1));
                                    break;
                                case 9:
                                    if (TimeDialog != null) {
                                        TimeDialog.dismiss();
                                    }
                                    if (deferredHandler != null) {
                                        deferredHandler.cancel();
                                    }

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
     * Loads the member's order data. The token is sent only when non-empty, and the location only
     * when one is available. Success fills the header, picks the first shop as default, stores
     * ShopOrderBean and sets up the packet and balance rows.
     */
    public void ShopOrder() {
        final TreeMap<String, Object> params = new TreeMap<>();
        if (!"".equalsIgnoreCase((LocalDataManager.getInstance().getToken()))) {
            params.put("loginToken", LocalDataManager.getInstance().getToken());
        }
        Location location = LocationUtils.getInstance(getContext()).showLocation();
        if (location != null) {
            params.put("latitude", String.valueOf(location.getLatitude()));
            params.put("longitude", String.valueOf(location.getLongitude()));
        }
        params.put("memberId", (long) memberId);
        final RequestBody body = StarHttp.getRequestBody(params);
        final String sign = StarHttp.getSign(params);
        StarHttp.getService().shopOrder(sign, body)
                .compose(ResultTransformer.<ShopOrderResultBean>transformer(0))
                .as(AutoDispose.<ShopOrderResultBean>autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<ShopOrderResultBean>(_mActivity) {
                    @Override
                    protected void onSuccess(ShopOrderResultBean object) {
                        if (object != null) {
                            mShopName.setText(object.getMemberName());
                            if (BuyDetailDelegate.this.getContext() != null) {
                                Glide.with(BuyDetailDelegate.this.getContext())
                                        .load(object.getMemberImage())
                                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                        .into(mShopImage);
                            }
                            mShopListBean = object.getShopList();
                            if (object.getShopList().size() != 0) {
                                ShopId = (int) object.getShopList().get(0).getShopId();
                                ShopName = object.getShopList().get(0).getName();
                            }
                            // Stored before the inputs are used: calculateMoneyResult reads this
                            // bean, and the watchers skip recalculating while it is null.
                            ShopOrderBean = object;
                            // The balance row shows only when the member has a positive balance.
                            mDepositMoneyTitle.setVisibility((object.getBalance() > 0) ? View.VISIBLE : View.GONE);
                            KeyboardUtils.showSoftInput(mTvTime);
                            // Gives a numeric pad for the total.
                            mTvTime.setInputType(InputType.TYPE_CLASS_PHONE);

                            // With packets, the row is enabled and shows how many are usable.
                            // Without any, the row is disabled and its title and arrow are hidden.
                            if (object.getLuckyMoneyList().size() != 0) {
                                mPacketTitleList.setEnabled(true);
                                mPacketTitle.setVisibility(View.VISIBLE);
                                mRight.setVisibility(View.VISIBLE);
                                mPacketStatus.setVisibility(View.GONE);
                                if (object.getLuckyMoneyList().size() == 0) {
                                    mPacketNum.setText("暂无可用红包");
                                } else {
                                    mPacketNum.setText(String.format("%s个可用", String.valueOf(object.getLuckyMoneyList().size())));
                                }

                            } else {
                                mPacketTitleList.setEnabled(false);
                                mPacketTitle.setVisibility(View.GONE);
                                mRight.setVisibility(View.GONE);
                                mPacketStatus.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        ToastUtil.getInstance().showShortToastCenter(msg);
                    }
                });
    }

    /**
     * Submits the order with the amounts computed so far. IsPay is set first so repeated taps do
     * not send twice. The pay amount is read back from the on-screen text, not from a field.
     */
    public void ShopOrderPay() {

        IsPay = true;
        final TreeMap<String, Object> params = new TreeMap<>();
        params.put("appType", "Android");
        // The total field must hold a number here; the pay button is enabled only after a positive
        // total was parsed.
        params.put("consumeMoney", Double.parseDouble(mTvTime.getText().toString()));
        params.put("integralMoney", IntegrateMoney);
        params.put("balance", depositMoney);
        if (!"".equalsIgnoreCase((LocalDataManager.getInstance().getToken()))) {
            params.put("loginToken", LocalDataManager.getInstance().getToken());
        }
        params.put("memberId", (long) memberId);
        if (!"".equalsIgnoreCase(mNoDiscountMoney.getText().toString())) {
            params.put("noDiscountMoney", Double.parseDouble(mNoDiscountMoney.getText().toString()));
        }
        // Payable text has the form "¥42.0"; substring(1) drops the currency sign. Texts of two
        // characters or fewer send an empty payMoney.
        if (mLastMoney.getText().toString().length() > 2) {
            params.put("payMoney", Double.parseDouble(mLastMoney.getText().toString().substring(1)));
        } else {
            params.put("payMoney", "");
        }

        // A packet id is sent only when the list returned a selection and an index is set;
        // mPosition indexes the loaded packet list.
        if (type != -1 && mPosition != -1) {
            if (ShopOrderBean.getLuckyMoneyList().size() > 0) {
                params.put("redPacketId", ShopOrderBean.getLuckyMoneyList().get(mPosition).getRedPackId());
            }
        }

        // The shop is sent only when both its id and its name are known.
        if (ShopId != -1 && !StringUtils.isEmpty(ShopName)) {
            params.put("shopId", (long) ShopId);
            params.put("shopName", ShopName);
        }
        params.put("useIntegral", IntegrateNumber);
        // Body and sign come from the same map, so every parameter has to be added before these
        // two lines.
        RequestBody body = StarHttp.getRequestBody(params);
        String sign = StarHttp.getSign(params);

        StarHttp.getService().getMiniPay(sign, body)
                .compose(ResultTransformer.<miniPayResultBean>transformer(0))
                .as(AutoDispose.<miniPayResultBean>autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<miniPayResultBean>(_mActivity) {
                    @Override
                    protected void onSuccess(miniPayResultBean object) {
                        if (object != null) {

                            // The order number is kept for the status checks that follow.
                            OrderNum = object.getOrderNo();
                            OrderId = (int) object.getOrderId();

                            // A summary of this payment, built from the current fields and the
                            // response, is saved locally.
                            ShopBuyPayResultBean shopBuyPayBean = new ShopBuyPayResultBean();
                            if (!StringUtils.isEmpty(mTvTime.getText().toString())) {
                                shopBuyPayBean.setConsumeMoney(Double.parseDouble(mTvTime.getText().toString()));
                            }


                            shopBuyPayBean.setGiveLuckMoney(object.isGiveLuckMoney());
                            shopBuyPayBean.setIntegralMoney(IntegrateMoney);
                            if (!StringUtils.isEmpty(mNoDiscountMoney.getText().toString())) {
                                shopBuyPayBean.setNoDiscountMoney(Double.parseDouble(mNoDiscountMoney.getText().toString()));
                            }
                            shopBuyPayBean.setPayMoney(Double.parseDouble(mLastMoney.getText().toString().substring(1)));
                            shopBuyPayBean.setItemList(object.getItemList());
                            if (ShopOrderBean.getLuckyMoneyList().size() != 0) {
                                if (mPosition != -1) {
                                    shopBuyPayBean.setRedPacket(ShopOrderBean.getLuckyMoneyList().get(mPosition).getAmount());
                                }
                            }
                            shopBuyPayBean.setGiveLuckMoney(object.isGiveLuckMoney());
                            shopBuyPayBean.setOrderNo(object.getOrderNo());
                            shopBuyPayBean.setDiscountMoney(mDiscountMoney.getText().toString());

                            shopBuyPayBean.setMemberName(object.getMemberName());
                            shopBuyPayBean.setMemberLogo(object.getMemberLogo());
                            LocalDataManager.getInstance().saveShopBuy(shopBuyPayBean);

                            String LastMoneyA = mLastMoney.getText().toString();

                            if (!StringUtils.isEmpty(LastMoneyA)) {
                                // With nothing left to pay and no page returned, the success
                                // screen replaces this one; otherwise the returned page goes to
                                // the prepay task.
                                if (Double.valueOf(LastMoneyA.substring(1)) == 0 && StringUtils.isEmpty(object.getPage())) {
                                    startWithPop(CommonPaySuccessDelegate.newInstance(1));
                                } else {
                                    new GetPrepayIdTask(BuyDetailDelegate.this.getContext()).payWithWechat(1, object.getPage());
                                }
                            }

                            // Clearing the total fires its watcher, which resets the summary rows
                            // and disables pay until a new total is typed.
                            mTvTime.setText("");
                            mNoDiscountMoney.setText("");
                            mJifenMoney.setText(String.format("抵扣%s积分，优惠¥%s", "0", "0"));
                        }
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        // A failed submit allows another attempt, then the base observer handles
                        // the error.
                        IsPay = false;
                        super.onFailure(code, msg);
                    }
                });
    }

    /**
     * Warns that the user may not be in the shop, quoting the shown shop name. Continue submits
     * unless a payment is already in flight, and cancel only clears focus from the total. The
     * dialog cannot be dismissed without choosing a button.
     */
    private void ShowDialog() {
        String shopNameText = mShopName.getText().toString();
        new AlertIOSDialog(getContext(), R.layout.buy_detail_local, 0.85)
                .builder()
                .setTitle("提示")
                .setMsg(String.format("你可能不在本店内，请到店与店员确认再付款（%s）",shopNameText))
                .setCancelable(false)
                .setPositiveButton("继续支付", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!CommonMethod.isFastClick()) {
                            if (!IsPay) {
                                ShopOrderPay();
                                mTvTime.clearFocus();
                            }
                        }
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mTvTime.clearFocus();
                    }
                })
                .show();
    }
}
