/*
 * Shows the user's consumption interest for today, the annual rate, total consumption and total
 * interest, and links to the consumption and interest pages. When online, data loads once from
 * initData after a 300 ms delay; when offline, it opens WifiDelegate, and onFragmentResult reloads
 * or reopens that screen on return. getData fetches getInterest and fills the text views. It then
 * plays the rolling-number and falling-image animations either when CommonMethod.isTodayFirstLogin
 * is true with positive interest, or when today's interest exceeds the value Hawk saved under
 * today_fee at the last load.
 */
package com.gt.planet.delegate.my.fee;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.network_lib.network.rxjava.observable.DialogTransformer;
import com.common.network_lib.network.rxjava.observable.ResultTransformer;
import com.common.network_lib.network.rxjava.observer.BaseObserver;
import com.gt.planet.R;
import com.gt.planet.bean.result.UserInfoResultBean;
import com.gt.planet.bean.result.getInterestResultBean;
import com.gt.planet.delegate.home.other.WifiDelegate;
import com.gt.planet.net.StarHttp;
import com.gt.planet.utils.CommonMethod;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.commonApiUtil;
import com.gt.planet.utils.util;
import com.orhanobut.hawk.Hawk;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.yy.mobile.rollingtextview.RollingTextView;
import com.yy.mobile.rollingtextview.strategy.Direction;
import com.yy.mobile.rollingtextview.strategy.Strategy;

import cydezo.com.paperplane.app.Configurator;
import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.BarUtils;
import cydezo.com.paperplane.utils.commonutil.ToastUtil;

import java.util.TreeMap;

import okhttp3.RequestBody;

/**
 * @Title: feeMainDelegate
 * @Package com.gt.planet.delegate.my.fee
 */
public class feeMainDelegate extends PlaneDelegate {

    @BindView(R.id.title)
    RelativeLayout   mTitle;
    @BindView(R.id.today_fee_rate)
    TextView         mTodayFeeRate;
    /**
     * Rolling integer and decimal parts of today's interest. When no animation plays they are
     * hidden, and the plain value appears in mTodayFeeData instead.
     */
    @BindView(R.id.today_fee)
    RollingTextView  mTodayFee;
    @BindView(R.id.today_fee_float)
    RollingTextView  mTodayFeeFloat;
    @BindView(R.id.today_fee_data)
    TextView         mTodayFeeData;
    /**
     * Its top edge, measured after layout, sets how far mFeeMainGif falls in SetHeadAnimator.
     */
    @BindView(R.id.fee_content_image)
    RelativeLayout   mFeeContentImage;
    @BindView(R.id.fee_main_gif)
    ImageView        mFeeMainGif;
    @BindView(R.id.all_fee)
    TextView         mAllFee;
    @BindView(R.id.profitTodayMoney)
    TextView         mProfitTodayMoney;

    /**
     * Holds the most recent fall animation; each SetHeadAnimator call replaces it.
     */
    ObjectAnimator headAnimator;

    private UserInfoResultBean mUserInfo;

    public static feeMainDelegate newInstance() {
        Bundle args = new Bundle();
        feeMainDelegate fragment = new feeMainDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Object setLayout() {
        return R.layout.delegatefee_main;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Unlike DepositMainDelegate, this setup runs once per creation, not on every show.
        // Reloads after returning to the screen therefore come from onFragmentResult.
        util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(), R.color.transparent), true);

        if (ToastUtil.getInstance().isNetworkAvailable(getContext())) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    getData();
                }
            }, 300);
        } else {
            // Records this class in the inherited cls field before opening the network screen with
            // request code 1000.
            cls = feeMainDelegate.class;
            startForResult(WifiDelegate.newInstance(), 1000);
        }

    }

    @Override
    protected void init() {
        int statusBarHeight = BarUtils.getStatusBarHeight(getContext());
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTitle.getLayoutParams();
        // For example, a 24 px status bar gives a 19 px top margin, keeping the title below the
        // transparent status bar.
        layoutParams.setMargins(0, statusBarHeight - 5, 0, 0);
        mTitle.setLayoutParams(layoutParams);

        mUserInfo = LocalDataManager.getInstance().getUserInfo();
    }

    @OnClick({R.id.consume_spend, R.id.consume_fee, R.id.go_message, R.id.fee_main_message, R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.consume_spend: {
                // Consumption page with query type=0. consume_fee uses type=1, and go_message
                // opens the same type=0 address as this case.
                String url = Configurator.CommonURL + "/static/h5-common/index.html#/daily-earn-money/consumption?type=0";
                commonApiUtil.goH5Common2(getActivity(), url, "1");
                break;
            }
            case R.id.consume_fee: {
                String url = Configurator.CommonURL + "/static/h5-common/index.html#/daily-earn-money/consumption?type=1";
                commonApiUtil.goH5Common2(getActivity(), url, "1");
                break;
            }
            case R.id.go_message: {
                String url = Configurator.CommonURL + "/static/h5-common/index.html#/daily-earn-money/consumption?type=0";
                commonApiUtil.goH5Common2(getActivity(), url, "1");
                break;
            }
            case R.id.fee_main_message: {
                String url = Configurator.CommonURL + "/static/static-resources/consumption-take-interest.html";
                commonApiUtil.goH5Common2(getActivity(), url, "1");
                break;
            }
            case R.id.back: {
                getActivity().onBackPressed();
                break;
            }
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only the pair of request 11 and result 11111 triggers a reload here.
        if (requestCode == 11 && resultCode == 11111) {
            getData();
        }
        util.setStatusBarNull(getActivity(), 0);
        // On return from the network screen with RESULT_OK, it reloads if online and otherwise
        // opens that screen again. The user stays in this loop until a connection appears or the
        // screen returns a different result code.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            if (ToastUtil.getInstance().isNetworkAvailable(getContext())) {
                getData();
            } else {
                startForResult(WifiDelegate.newInstance(), 1000);
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void SetHeadAnimator() {
        mFeeMainGif.setVisibility(View.VISIBLE);
        // getTop is only meaningful after layout, which is why getData posts this method to
        // mFeeContentImage rather than calling it directly.
        final int animatorHeight = mFeeContentImage.getTop();
        // Moves the image down from 0 to that top edge over 2000 ms.
        headAnimator = ObjectAnimator.ofFloat(mFeeMainGif, "translationY", 0f, animatorHeight);
        headAnimator.setDuration(2000);
        headAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Skips frames once the fragment is detached, because the animator keeps running
                // after its views go away.
                if (!isAdded()) {
                    return;
                }
                float currentPos1 = (Float) animation.getAnimatedValue();
                Log.d("onAnimationUpdate", String.valueOf(currentPos1));
                // Alpha is (top - y) / 100. With a 300 px top, y = 200 gives 1.0, y = 250 gives
                // 0.5 and y = 300 gives 0, so the image fades over its last 100 px of travel.
                mFeeMainGif.setAlpha((animatorHeight - currentPos1) / 100);
            }
        });
        headAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        headAnimator.start();


    }


    /**
     * Shows the rolling views and clears the static text. Setting "0" before the real text gives
     * each view a value to roll from. A value with a dot after its first character is split into
     * the two views by getDoubleHead and getDoubleDecimal. Exactly "0" sets only the integer view.
     * Any other string leaves both views without new text.
     */
    private void initDataAnimator(String EnergyValue) {//初始化动画
        mTodayFee.setVisibility(View.VISIBLE);
        mTodayFeeFloat.setVisibility(View.VISIBLE);
        mTodayFeeData.setText("");
        if (EnergyValue.indexOf(".") > 0) {
            mTodayFee.setAnimationDuration(500L);
            // Digits 0 to 9 give the order the characters roll through under the carry-bit
            // strategy.
            mTodayFee.addCharOrder("0123456789");
            mTodayFee.setCharStrategy(Strategy.CarryBitAnimation(Direction.SCROLL_DOWN));
            mTodayFee.setText("0");
            mTodayFee.setText(CommonMethod.getDoubleHead(EnergyValue));
            mTodayFeeFloat.setAnimationDuration(500L);
            mTodayFeeFloat.addCharOrder("0123456789");
            mTodayFeeFloat.setCharStrategy(Strategy.CarryBitAnimation(Direction.SCROLL_DOWN));
            mTodayFeeFloat.setText("0");
            mTodayFeeFloat.setText(CommonMethod.getDoubleDecimal(EnergyValue));
        } else if ("0".equalsIgnoreCase(EnergyValue)) {
            mTodayFee.setAnimationDuration(500L);
            mTodayFee.addCharOrder("0123456789");
            mTodayFee.setCharStrategy(Strategy.CarryBitAnimation(Direction.SCROLL_DOWN));
            mTodayFee.setText("0");
            mTodayFee.setText(CommonMethod.getDoubleHead(EnergyValue));
        }
    }

    /**
     * 获取当前消费金额和星球利息
     */
    private void getData() {
        // TreeMap keeps the parameters in key order. The same map builds both the request body and
        // the signature.
        TreeMap map = new TreeMap();
        map.put("loginToken", LocalDataManager.getInstance().getToken());
        RequestBody body = StarHttp.getRequestBody(map);
        String sign = StarHttp.getSign(map);
        StarHttp.getService().getInterest(sign, body).compose(new DialogTransformer(getContext()).transformer())
                .compose(ResultTransformer.<getInterestResultBean>transformer(0))
                .as(AutoDispose.<getInterestResultBean>autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<getInterestResultBean>(getContext()) {
                    @Override
                    protected void onSuccess(getInterestResultBean result) {
                        if (result != null) {
                            // Interest below 0.01 is shown as 0.00: for example, 0.004 becomes 0,
                            // while 0.01 and above pass through unchanged.
                            double todayInterest = 0.00;
                            if (result.getTodayInterest() >= 0.01) {
                                todayInterest = result.getTodayInterest();
                            }
                            String EnergyValue = CommonMethod.DoubleToString(todayInterest);
                            mTodayFeeRate.setText(String.format("%s", CommonMethod.formatZeroString(result.getAnnualInterestRate())));

                            // Two-decimal formatting in the default locale; for example, a total
                            // of 12.3 shows as 12.30.
                            mAllFee.setText(String.format("%.2f", result.getTotalConsume()));
                            mProfitTodayMoney.setText(String.format("%.2f", result.getTotalInterest()));

                            // saveStartTime is called only in this branch. Here the check uses the
                            // raw interest, not the clamped todayInterest.
                            if (CommonMethod.isTodayFirstLogin(getActivity()) && result.getTodayInterest() >  0.0) {
                                initDataAnimator(EnergyValue);
                                // Posted to mFeeContentImage so that SetHeadAnimator runs after
                                // layout, when the view's top is known.
                                mFeeContentImage.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        SetHeadAnimator();
                                    }
                                });
                                CommonMethod.saveStartTime(getActivity());
                            } else {
                                // Compares with the value saved by the previous load, which
                                // defaults to 0.00. A saved 1.20 and a new 1.50 give 0.30, so the
                                // animations play; a new 1.20 gives 0, so the plain text is shown.
                                double interestIncrease = todayInterest - (double) Hawk.get("today_fee", 0.00);
                                if (interestIncrease > 0.00) {
                                    initDataAnimator(EnergyValue);
                                    mFeeContentImage.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            SetHeadAnimator();
                                        }
                                    });
                                } else {
                                    // With no rise, the rolling views are hidden and the formatted
                                    // value is shown as static text.
                                    mTodayFeeFloat.setVisibility(View.GONE);
                                    mTodayFee.setVisibility(View.GONE);
                                    mTodayFeeData.setText(EnergyValue);
                                }
                            }
                            // Saved after every non-null result, so the next load compares against
                            // this one.
                            Hawk.put("today_fee", todayInterest);
                        }
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        // A failure leaves every shown value and the saved today_fee untouched;
                        // BaseObserver handles it.
                        super.onFailure(code, msg);
                    }
                });
    }


    @Override
    protected void titleLeft() {

    }

    @Override
    protected void titleRight() {

    }


}
