/*
 * Shows a scannable code for redeeming an item and lets the user choose how many portions to
 * redeem. A newInstance factory packs either plain values or one of four item beans into a Bundle.
 * initData turns whatever arrived into the shared Planet* fields, fills the card and calls
 * getCode, which posts a signed request and draws the returned code as a QR bitmap. The plus and
 * minus buttons keep num between 1 and PlanetNumber and batch rapid taps before fetching again.
 * Both panels slide in on init and slide out on back, finishing the activity, and a bus event of
 * type 1 swaps in the success screen.
 */
package com.gt.planet.delegate.my.verification;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.common.network_lib.network.rxjava.observable.DialogTransformer;
import com.common.network_lib.network.rxjava.observable.ResultTransformer;
import com.common.network_lib.network.rxjava.observer.BaseObserver;
import com.gt.planet.R;
import com.gt.planet.bean.result.GetPlanetCodeResultBean;
import com.gt.planet.bean.result.GiftPacketInfoListResultBean;
import com.gt.planet.bean.result.MemberInfoResultBean;
import com.gt.planet.bean.result.PlanetPowerUnUseResultBean;
import com.gt.planet.bean.rxbus.SocketRxBusBean;
import com.gt.planet.delegate.home.other.WifiDelegate;
import com.gt.planet.net.StarHttp;
import com.gt.planet.othercontrol.circleimage.CircleImageView;
import com.gt.planet.othercontrol.dialog.PopupWindows;
import com.gt.planet.utils.CommonMethod;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.QrCodeUtils;
import com.gt.planet.utils.RxBus;
import com.gt.planet.utils.util;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.StringUtils;
import cydezo.com.paperplane.utils.commonutil.ToastUtil;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.RequestBody;

/**
 * The class implements the NumberPicker callbacks so it can act as formatter and listener for a
 * picker; a picked value only lands in SelectValue.
 */
public class verificationPayDelegate extends PlaneDelegate implements NumberPicker.Formatter, NumberPicker.OnValueChangeListener, NumberPicker.OnScrollListener {
    @BindView(R.id.shop_name)
    TextView mItemName;
    @BindView(R.id.layout_first)
    RelativeLayout mLayoutFirst;
    @BindView(R.id.layout_two)
    RelativeLayout mLayoutTwo;
    @BindView(R.id.verification_head)
    CircleImageView mShopImage;
    @BindView(R.id.verification_name)
    TextView mShopName;
    @BindView(R.id.select_number)
    TextView mSelectNumber;
    @BindView(R.id.planet_message)
    TextView mPlanetMessage;
    @BindView(R.id.verification_code)
    ImageView verification_code;
    @BindView(R.id.verificate_number)
    TextView mVerificateNumber;
    @BindView(R.id.verification_instance)
    TextView mVerificationInstance;
    @BindView(R.id.verificate_jia)
    ImageView mVerificateJia;
    @BindView(R.id.verificate_jian)
    ImageView mVerificateJian;
    @BindView(R.id.verificate_jian_jia)
    LinearLayout mVerificateJianJia;

    /**
     * These are rebuilt on every SetHeadAnimator or SetBottomAnimator call and hold the latest
     * slide animation of the top and bottom panel.
     */
    ObjectAnimator headAnimator, bottomAnimator;
    /**
     * Identity of the item sent to getCode. The defaults come from the plain-value factory, and
     * initData overwrites them from whichever bean it finds; PlanetNumber is the count of portions
     * left and caps num.
     */
    int PlanetActivityType = 0, PlanetItemId = 0, PlanetNumber = 0;
    /**
     * Each bean factory sets only one of these four. initData checks them in declaration order, so
     * if several were present the later block would win.
     */
    MemberInfoResultBean.ItemListEntity.NewItemListEntity shopItemBean;
    PlanetPowerUnUseResultBean.RecordsEntity ItemBean;
    GiftPacketInfoListResultBean.RecordsEntity giftBean;
    MemberInfoResultBean.GiftPageEntity.RecordsEntity shopBean;
    /**
     * Runs the delayed, batched code refreshes; onDestroy removes all of its pending callbacks so
     * none fire after the screen is gone.
     */
    Handler handler = new Handler();
    /**
     * Distance text and validity stamp for the card; they are assigned only from a bean, so with
     * the plain-value factory they stay null.
     */
    private String mInstance, mTime;
    /**
     * Count the delayed runnables that have fired for plus and minus bursts; they are compared
     * with JiaNum and JianNum to spot the runnable belonging to the last tap.
     */
    private int jiaTick = 0, JianI = 0;
    /**
     * Slide duration in milliseconds, shared by the head and bottom panel animations.
     */
    private int animatorTime = 500;
    int PlanetType = 0;
    String shopImage = "", shopName = "", ItemName = "";
    int fromType = 0;
    /**
     * Holds the bus subscription made in initRxbus so onDestroy can dispose it.
     */
    protected CompositeDisposable mDisposable;
    private List<String> valueStr = new ArrayList<>();
    /**
     * Shown by the select_number click only when it is non-null.
     */
    private PopupWindows popupWindows = null;
    /**
     * Last value reported by a NumberPicker through onValueChange; it starts at 1.
     */
    int SelectValue = 1;
    /**
     * Portions currently selected. The plus and minus handlers keep it within 1..PlanetNumber, and
     * it is the number passed to getCode.
     */
    private int num = 1;
    /**
     * Taps counted since the last code fetch; each fast tap posts one delayed runnable.
     */
    private int JiaNum = 0;
    /**
     * mPosition indexes the chosen bean's item list and stays -1 when the plain-value factory is
     * used.
     */
    private int JianNum = 0, mPosition = -1;

    /**
     * Builds the screen from plain values. No bean key is set, so initData keeps these values,
     * leaves ItemName empty and leaves mInstance and mTime null.
     */
    public static verificationPayDelegate newInstance(int from,
                                                      int PlanetActivityType,
                                                      int PlanetItemId,
                                                      int PlanetNumber,
                                                      int PlanetType,
                                                      String shopImage,
                                                      String shopName) {
        Bundle args = new Bundle();
        args.putInt("fromType", from);
        args.putInt("activityType", PlanetActivityType);
        args.putInt("itemId", PlanetItemId);
        args.putInt("PlanetNumber", PlanetNumber);
        args.putInt("PlanetType", PlanetType);
        args.putString("shopImage", shopImage);
        args.putString("shopName", shopName);
        verificationPayDelegate delegate = new verificationPayDelegate();
        delegate.setArguments(args);
        return delegate;
    }

    /**
     * Passes a single member item. position is stored, but initData reads every field from the
     * bean itself and takes logo, name and distance from the cached member data.
     */
    public static verificationPayDelegate newInstance(int from,
                                                      MemberInfoResultBean.ItemListEntity.NewItemListEntity bean,
                                                      int position) {
        Bundle args = new Bundle();
        args.putInt("fromType", from);
        args.putInt("position", position);
        args.putSerializable("shopItemBean", bean);
        verificationPayDelegate delegate = new verificationPayDelegate();
        delegate.setArguments(args);
        return delegate;
    }

    /**
     * position selects the entry in this bean's item list and must be a valid index, or the
     * get(mPosition) calls in initData throw.
     */
    public static verificationPayDelegate newInstance(int from,
                                                      MemberInfoResultBean.GiftPageEntity.RecordsEntity bean,
                                                      int position) {
        Bundle args = new Bundle();
        args.putInt("fromType", from);
        args.putInt("position", position);
        args.putSerializable("shopBean", bean);
        verificationPayDelegate delegate = new verificationPayDelegate();
        delegate.setArguments(args);
        return delegate;
    }

    /**
     * For this bean, initData takes logo, name and distance from the bean itself rather than the
     * cached member data, and reads the id from getItemId of the indexed item.
     */
    public static verificationPayDelegate newInstance(int from,
                                                      GiftPacketInfoListResultBean.RecordsEntity bean,
                                                      int position) {
        Bundle args = new Bundle();
        args.putInt("fromType", from);
        args.putInt("position", position);
        args.putSerializable("giftBean", bean);
        verificationPayDelegate delegate = new verificationPayDelegate();
        delegate.setArguments(args);
        return delegate;
    }

    /**
     * For this bean, shop logo, name and distance come from its main DTO, and the id comes from
     * getItemId of the item at position.
     */
    public static verificationPayDelegate newInstance(int from,
                                                      PlanetPowerUnUseResultBean.RecordsEntity bean,
                                                      int position) {
        Bundle args = new Bundle();
        args.putInt("fromType", from);
        args.putInt("position", position);
        args.putSerializable("ItemBean", bean);
        verificationPayDelegate delegate = new verificationPayDelegate();
        delegate.setArguments(args);
        return delegate;
    }

    @Override
    protected Object setLayout() {
        return R.layout.delegate_verification_pay;
    }

    /**
     * Reads the keys written by the newInstance factories from the bundle it receives, resolves
     * the item, fills the card, then either fetches the first code or sends the user to the Wi-Fi
     * screen.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(), R.color.transparent), true);
        // A bean key is absent unless its factory was used, which gives null here and skips that
        // bean's block below.
        shopItemBean = (MemberInfoResultBean.ItemListEntity.NewItemListEntity) savedInstanceState.getSerializable("shopItemBean");
        shopBean = (MemberInfoResultBean.GiftPageEntity.RecordsEntity) savedInstanceState.getSerializable("shopBean");
        giftBean = (GiftPacketInfoListResultBean.RecordsEntity) savedInstanceState.getSerializable("giftBean");
        ItemBean = (PlanetPowerUnUseResultBean.RecordsEntity) savedInstanceState.getSerializable("ItemBean");
        // A missing origin becomes -1; fromType is only forwarded to the success screen.
        fromType = savedInstanceState.getInt("fromType", -1);
        mPosition = savedInstanceState.getInt("position", -1);
        PlanetActivityType = savedInstanceState.getInt("activityType", 0);
        PlanetItemId = savedInstanceState.getInt("itemId", 0);
        PlanetNumber = savedInstanceState.getInt("PlanetNumber", 0);
        PlanetType = savedInstanceState.getInt("PlanetType", 0);
        shopImage = savedInstanceState.getString("shopImage", "");
        shopName = savedInstanceState.getString("shopName", "");
        // The bean blocks run one after another and write the same fields. The distance, logo and
        // name here come from the member data cached in LocalDataManager, and the id is narrowed
        // to int by the cast.
        if (shopItemBean != null) {
            MemberInfoResultBean bean = LocalDataManager.getInstance().getMemberBean();
            PlanetActivityType = shopItemBean.getActivityType();
            PlanetItemId = (int) shopItemBean.getId();
            PlanetNumber = shopItemBean.getNumber();
            PlanetType = shopItemBean.getType();
            ItemName = shopItemBean.getName();
            shopImage = bean.getMemberLogo();
            shopName = bean.getMemberName();
            mInstance = bean.getDistance();
            mTime = shopItemBean.getValidTime();
        }

        if (shopBean != null) {
            MemberInfoResultBean bean = LocalDataManager.getInstance().getMemberBean();
            // Example: position 2 makes every field in this block come from the third entry of
            // getItemList().
            PlanetActivityType = shopBean.getItemList().get(mPosition).getActivityType();
            PlanetItemId = (int) shopBean.getItemList().get(mPosition).getId();
            PlanetNumber = shopBean.getItemList().get(mPosition).getNumber();
            PlanetType = shopBean.getItemList().get(mPosition).getType();
            ItemName = shopBean.getItemList().get(mPosition).getName();
            shopImage = bean.getMemberLogo();
            shopName = bean.getMemberName();
            mInstance = bean.getDistance();
            mTime = shopBean.getItemList().get(mPosition).getValidTime();
        }
        if (giftBean != null) {
            PlanetActivityType = giftBean.getItemList().get(mPosition).getActivityType();
            PlanetItemId = (int) giftBean.getItemList().get(mPosition).getItemId();
            PlanetNumber = giftBean.getItemList().get(mPosition).getNumber();
            PlanetType = giftBean.getItemList().get(mPosition).getType();
            ItemName = giftBean.getItemList().get(mPosition).getName();
            shopImage = giftBean.getMemberLogo();
            shopName = giftBean.getMemberName();
            mInstance = giftBean.getDistance();
            mTime = giftBean.getItemList().get(mPosition).getValidTime();
        }

        if (ItemBean != null) {
            PlanetActivityType = ItemBean.getItemList().get(mPosition).getActivityType();
            PlanetItemId = (int) ItemBean.getItemList().get(mPosition).getItemId();
            PlanetNumber = ItemBean.getItemList().get(mPosition).getNumber();
            PlanetType = ItemBean.getItemList().get(mPosition).getType();
            shopImage = ItemBean.getMainDTO().getMemberLogo();
            shopName = ItemBean.getMainDTO().getMemberName();
            ItemName = ItemBean.getItemList().get(mPosition).getName();
            mInstance = ItemBean.getMainDTO().getDistance();
            mTime = ItemBean.getItemList().get(mPosition).getValidTime();
        }
        // Glide needs a context, so the logo load is skipped while the fragment is detached.
        if (getContext() != null) {
            Glide.with(getContext()).load(shopImage).into(mShopImage);
        }
        // With only one portion the plus sign starts greyed, and the plus/minus row is hidden
        // below.
        if (PlanetNumber == 1) {
            Glide.with(getContext()).load(R.drawable.verification_jia_false).into(mVerificateJia);
        }
        // A blank validity stamp is shown as no expiry; otherwise the stamp goes through
        // stampToDate with pattern yyyy-MM-dd.
        mPlanetMessage.setText(StringUtils.isSpace(mTime) ? "长期有效" : String.format("有效期至：%s", CommonMethod.stampToDate(mTime, "yyyy-MM-dd")));
        mVerificationInstance.setText(String.format("距你%s", mInstance));
        mShopName.setText(shopName);
        mItemName.setText(ItemName);
        // The stepper row appears only when there is more than one portion to choose.
        mVerificateJianJia.setVisibility(PlanetNumber > 1 ? View.VISIBLE : View.GONE);

        mSelectNumber.setText(String.format("剩余份数：%s", PlanetNumber));
        /*根据网络重新获取条码*/
        if (ToastUtil.getInstance().isNetworkAvailable(getContext())) {
            // The first code always asks for one portion, matching num's starting value.
            getCode(1);
        } else {
            // Without a network, the Wi-Fi screen opens with request code 1000, and
            // onFragmentResult retries when it returns.
            cls = verificationPayDelegate.class;
            startForResult(WifiDelegate.newInstance(), 1000);
        }
    }

    /**
     * Subscribes to the bus before starting both slide-in animations. Each animation defers itself
     * through View.post so the panel is laid out first.
     */
    @Override
    protected void init() {
        initRxbus();
        SetBottomAnimator(true);
        SetHeadAnimator(true);
    }

    @Override
    protected void titleLeft() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    protected void titleRight() {

    }

    /**
     * Handles the two close targets, the count popup and the plus/minus stepper.
     */
    @OnClick({R.id.verificate_jia, R.id.verificate_jian, R.id.select_number, R.id.close, R.id.integral_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.integral_title:
            case R.id.close:
                getActivity().onBackPressed();
                break;
            case R.id.select_number: /*选择条码数量*/
                if (popupWindows != null) {
                    popupWindows.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.verificate_jia:
                /*点击增加*/
                if (num < PlanetNumber) {
                    // Any increase makes a decrease possible again, so the minus button is
                    // re-enabled and its active icon loaded first.
                    mVerificateJian.setEnabled(true);
                    vSimple(getContext());
                    Glide.with(getContext()).load(R.drawable.verification_jian_true).into(mVerificateJian);
                    // num is the visible count; JiaNum counts taps since the last code fetch.
                    num++;
                    JiaNum++;
                    Log.d("postDelayed56566666", String.valueOf(JiaNum));
                    mVerificateNumber.setText(String.valueOf(num));
                    // Example: with PlanetNumber 3, going from 2 to 3 disables plus and loads its
                    // greyed icon.
                    if (num == PlanetNumber) {
                        mVerificateJia.setEnabled(false);
                        Glide.with(getContext()).load(R.drawable.verification_jia_false).into(mVerificateJia);
                    } else {
                        mVerificateJia.setEnabled(true);
                        Glide.with(getContext()).load(R.drawable.verification_jia_true).into(mVerificateJia);
                    }
                    // Example: taps at 0, 200 and 400 ms. The first fetches at once and zeroes
                    // both counters. The next two leave JiaNum at 2 and post runnables for 700 and
                    // 900 ms. At 700 jiaTick is 1 and does not match; at 900 it is 2, so one fetch
                    // is made for the final num.
                    if (System.currentTimeMillis() - mLastJiaTime < 500) {
                        /*间隔时间小于0.5不刷新*/
                        if (handler != null) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    jiaTick++;
                                    Log.d("postDelayed565", String.valueOf(jiaTick) + "==" + String.valueOf(JiaNum));
                                    if (jiaTick == JiaNum) {
                                        mVerificateNumber.setText(String.valueOf(num));
                                        getCode(num);
                                        jiaTick = 0;
                                        JiaNum = 0;
                                    } else if (JiaNum > num) {
                                        mVerificateNumber.setText(String.valueOf(num));
                                        getCode(num);
                                        jiaTick = 0;
                                        JiaNum = 0;
                                    }
                                }
                            }, 500);
                        }

                    } else {
                        // A tap more than 500 ms after the previous one starts a fresh burst:
                        // counters are zeroed and the code is fetched straight away.
                        jiaTick = 0;
                        JiaNum = 0;
                        /*无间隔时间小于0.5*/
                        mVerificateNumber.setText(String.valueOf(num));
                        getCode(num);
                    }
                    // Updated on every accepted tap, so the 500 ms window is measured from the
                    // previous tap, not from the first tap of a burst.
                    mLastJiaTime = System.currentTimeMillis();
                }
                break;
            case R.id.verificate_jian:
                // Mirrors the plus branch using JianNum, JianI and mLastJianTime, but its delayed
                // runnable has only the equal-count exit.
                if (num > 1) {
                    mVerificateJia.setEnabled(true);
                    vSimple(getContext());
                    Glide.with(getContext()).load(R.drawable.verification_jia_true).into(mVerificateJia);
                    num--;
                    Log.d("postDelayed56589num", String.valueOf(num));
                    JianNum++;
                    mVerificateNumber.setText(String.valueOf(num));
                    if (num == 1) {
                        mVerificateJian.setEnabled(false);
                        Glide.with(getContext()).load(R.drawable.verification_jian_false).into(mVerificateJian);
                    } else {
                        mVerificateJian.setEnabled(true);
                        Glide.with(getContext()).load(R.drawable.verification_jian_true).into(mVerificateJian);
                    }
                    if (System.currentTimeMillis() - mLastJianTime < 500) {
                        if (handler != null) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    JianI++;
                                    Log.d("postDelaye566d56589", String.valueOf(JianI) + "==" + String.valueOf(JianNum) + "==" + String.valueOf(num));
                                    if (JianI == JianNum) {
                                        mVerificateNumber.setText(String.valueOf(num));
                                        getCode(num);
                                        JianI = 0;
                                        JianNum = 0;
                                    }
                                }
                            }, 500);
                        }
                    } else {
                        Log.d("postDelayed56589JianNum", String.valueOf(num));
                        JianI = 0;
                        JianNum = 0;
                        if (num == 1) {
                            Glide.with(getContext()).load(R.drawable.verification_jian_false).into(mVerificateJian);
                        } else {
                            Glide.with(getContext()).load(R.drawable.verification_jian_true).into(mVerificateJian);
                        }
                        mVerificateNumber.setText(String.valueOf(num));
                        getCode(num);
                    }
                    mLastJianTime = System.currentTimeMillis();
                } else {
                    // At the floor of 1 the tap only rewrites the count; no vibration and no fetch
                    // happen.
                    mVerificateNumber.setText("1");
                }
                break;
        }
    }

    /**
     * Only the Wi-Fi screen's result (request 1000 with RESULT_OK) retries. If still offline it
     * opens the Wi-Fi screen again, so the loop repeats until a network is available or another
     * result comes back.
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        /*没网络返回，重新刷新条码*/
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            if (ToastUtil.getInstance().isNetworkAvailable(getContext())) {
                getCode(1);
            } else {
                startForResult(WifiDelegate.newInstance(), 1000);
            }
        }
    }

    /**
     * Returning true consumes the back press. The screen closes only when a slide-out animation
     * ends and finishes the activity.
     */
    @Override
    public boolean onBackPressedSupport() {
        SetBottomAnimator(false);
        SetHeadAnimator(false);
        return true;
    }

    /**
     * Releases what could call back after destruction: the vibration, posted stepper runnables,
     * the bus subscription and the popup.
     */
    @Override
    public void onDestroy() {
        util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(), R.color.transparent), false);
        if (vibrator != null) {
            vibrator.cancel();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable.clear();
        }
        if (popupWindows != null) {
            popupWindows.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Times of the last accepted plus and minus taps in epoch milliseconds. Both start at 0, so
     * the first tap of each kind is never batched.
     */
    private long mLastJiaTime, mLastJianTime;

    /**
     * Animates translationY of the top panel: showing runs from -height to 0 and hiding from 0 to
     * -height, so a 300 px panel slides up by 300 px when hidden.
     */
    public void SetHeadAnimator(boolean IsShow) {
        // Posting defers the height read until the view has been laid out, so the offset uses the
        // real panel height.
        mLayoutFirst.post(new Runnable() {
            @Override
            public void run() {
                int animatorHeight = mLayoutFirst.getMeasuredHeight();
                Log.d("animatorHeight", String.valueOf(animatorHeight));
                headAnimator = ObjectAnimator.ofFloat(mLayoutFirst, "translationY", IsShow ? -animatorHeight : 0, !IsShow ? -animatorHeight : 0);
                headAnimator.setDuration(animatorTime);
                headAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // The update callback checks isAdded because the animation can outlive the
                        // fragment's attachment; it only logs the value.
                        if (isAdded()) {
                            float value = (float) animation.getAnimatedValue();
                            Log.d("onAnimationUpdate", String.valueOf(value));
                        }
                    }
                });
                headAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Only the hide animation ends the screen, and it does so by finishing the
                        // whole host activity.
                        if (!IsShow) {
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                headAnimator.start();

            }
        });
    }


    /**
     * Works like the head animation but with a positive offset, so the bottom panel moves down out
     * of view; it reads getHeight instead of getMeasuredHeight.
     */
    public void SetBottomAnimator(boolean IsShow) {
        mLayoutTwo.post(new Runnable() {
            @Override
            public void run() {
                int animatorHeight = mLayoutTwo.getHeight();
                Log.d("animatorHeightbottom", String.valueOf(animatorHeight));
                bottomAnimator = ObjectAnimator.ofFloat(mLayoutTwo, "translationY", IsShow ? animatorHeight : 0, !IsShow ? animatorHeight : 0);
                bottomAnimator.setDuration(animatorTime);
                bottomAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        if (isAdded()) {
                            float value = (float) animation.getAnimatedValue();
                            Log.d("onAnimationUpdate", String.valueOf(value));
                        }
                    }
                });
                bottomAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (!IsShow) {
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                bottomAnimator.start();

            }
        });
    }


    /**
     * Static, so it keeps the service obtained by the last vSimple call for onDestroy to cancel.
     */
    private static Vibrator vibrator;

    /**
     * 震动
     */
    public static void vSimple(Context context) {
        // A 100 ms vibration accompanies each accepted stepper tap.
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(100);
    }

    /**
     * 查询条码
     */
    public void getCode(int number) {
        // A TreeMap keeps the keys sorted, and the same map feeds both getRequestBody and getSign.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("activityType", PlanetActivityType);
        // The id is stored as int but sent as a long.
        params.put("id", (long) PlanetItemId);
        params.put("loginToken", LocalDataManager.getInstance().getToken());
        // For activity type 4 neither number nor type is sent, so the selected count has no effect
        // on that request.
        if (PlanetActivityType != 4) {
            params.put("number", number);
            params.put("type", PlanetType);
        }
        RequestBody body = StarHttp.getRequestBody(params);
        String sign = StarHttp.getSign(params);
        // The chain shows a loading dialog, unwraps the result through ResultTransformer with 0,
        // and is disposed at ON_DESTROY by AutoDispose, so a late response is dropped.
        StarHttp.getService()
                .getitemPrivilegeCode(sign, body)
                .compose(new DialogTransformer(getContext()).transformer())
                .compose(ResultTransformer.transformer(0))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<GetPlanetCodeResultBean>(_mActivity) {

                    @Override
                    protected void onSuccess(GetPlanetCodeResultBean bean) {
                        if (bean != null) {
                            // The returned code text is encoded into a 150 by 150 QR bitmap
                            // without a white border, replacing the previous image.
                            verification_code.setImageBitmap(QrCodeUtils.create2DCodeNoWhiteBorder(bean.getCode(), 150, 150, false));
                        }
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                    }
                });
    }

    /*拿到付款完成广播关闭页面*/
    public void initRxbus() {
        // Creates a fresh container each time; init calls this once, before the animations start.
        mDisposable = new CompositeDisposable();
        Disposable disposable = RxBus.get().toObservable(SocketRxBusBean.class)
                .subscribe(new Consumer<SocketRxBusBean>() {
                    @Override
                    public void accept(@NonNull SocketRxBusBean bean) throws Exception {
                        // Only type 1 events act: this screen is replaced by the success screen,
                        // which receives fromType; all other types are ignored.
                        if (bean.getType() == 1) {
                            startWithPop(verificationSuccessDelegate.newInstance(fromType));
                        }

                    }
                });
        mDisposable.add(disposable);
    }


    ///////PopupWin方法////////////////////
    /*NumberPicker.OnScrollListener*/
    @Override
    public void onScrollStateChange(NumberPicker view, int scrollState) {
    }

    /*NumberPicker.Formatter*/
    @Override
    public String format(int i) {
        String text = String.valueOf(i);
        // Pads single digits for the picker display: 5 becomes "05", while 12 stays "12".
        if (i < 10) {
            text = "0" + text;
        }
        return text;
    }

    /*NumberPicker.OnValueChangeListener*/
    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Keeps only the newest picked value; the old value is ignored.
        SelectValue = newVal;
    }
}
