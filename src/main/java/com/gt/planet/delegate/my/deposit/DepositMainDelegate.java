/*
 * Shows the user's withdrawable balance and links to the wallet, withdrawal and balance-detail
 * pages. Each time the screen becomes visible, it checks the network. When online, it reloads the
 * promoter data after a 300 ms delay; when offline, it opens WifiDelegate for a result. getData
 * posts the login token to TweeterMain. On success it caches the result in tweeterDataBean and
 * writes the formatted available withdrawal money into mDepositMoney. The wallet and withdrawal
 * clicks do nothing until that first load has set tweeterDataBean. An RxBus refresh event also
 * triggers a reload, and that subscription lasts until onDestroy.
 */
package com.gt.planet.delegate.my.deposit;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.network_lib.network.rxjava.observable.DialogTransformer;
import com.common.network_lib.network.rxjava.observable.ResultTransformer;
import com.common.network_lib.network.rxjava.observer.BaseObserver;
import com.gt.planet.R;
import com.gt.planet.bean.result.UserInfoResultBean;
import com.gt.planet.bean.result.tweeterMainResultBean;
import com.gt.planet.bean.rxbus.refreshRxBusBean;
import com.gt.planet.delegate.home.other.WifiDelegate;
import com.gt.planet.delegate.my.tweeter.WithdrawingDelegate;
import com.gt.planet.html.webactivity.X5WebShopViewActivity;
import com.gt.planet.net.StarHttp;
import com.gt.planet.utils.CommonMethod;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.RxBus;
import com.gt.planet.utils.commonApiUtil;
import com.gt.planet.utils.util;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import cydezo.com.paperplane.app.Configurator;
import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.BarUtils;
import cydezo.com.paperplane.utils.commonutil.StringUtils;
import cydezo.com.paperplane.utils.commonutil.ToastUtil;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.TreeMap;

import okhttp3.RequestBody;

public class DepositMainDelegate extends PlaneDelegate {

    /**
     * Title bar. init lowers it by the status-bar height minus 5, because onSupportVisible makes
     * the status bar transparent and content is drawn beneath it.
     */
    @BindView(R.id.title)
    RelativeLayout           mTitle;
    @BindView(R.id.deposit_money)
    TextView                 mDepositMoney;

    /**
     * Holds the RxBus subscription made in initRxjava. It stays null until init runs, which is why
     * onDestroy checks it before disposing.
     */
    protected CompositeDisposable mDisposable;

    /**
     * Null until the first successful getData. The wallet and withdrawal clicks are ignored while
     * it is null, and its isAuthority flag picks which way the wallet page opens.
     */
    tweeterMainResultBean    tweeterDataBean;

    private String sharingImage;
    private String sharingH5Url;
    /**
     * Read once in initData and never refreshed in this class. Its dfpay URL is the address the
     * wallet click opens.
     */
    private UserInfoResultBean mUserInfo;

    /**
     * Creates the delegate with an empty arguments bundle, so it needs no input.
     */
    public static DepositMainDelegate newInstance() {
        Bundle       args     = new Bundle();
        DepositMainDelegate fragment = new DepositMainDelegate();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected Object setLayout() {
        return R.layout.delegatedeposit_main;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        mUserInfo = LocalDataManager.getInstance().getUserInfo();
    }

    @Override
    protected void init() {
        int statusBarHeight = BarUtils.getStatusBarHeight(getContext());
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTitle.getLayoutParams();
        // For example, a 24 px status bar gives a 19 px top margin.
        layoutParams.setMargins(0, statusBarHeight-5, 0, 0);
        mTitle.setLayoutParams(layoutParams);

        // Subscribes to RxBus refresh events once the views are set up; init is the only caller of
        // initRxjava here.
        initRxjava();
    }

    @OnClick({R.id.go_packet_title, R.id.go_deposit_title, R.id.go_message, R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.go_packet_title: {
                // When offline, the wallet click opens the network screen with request code 1000
                // instead of the wallet.
                if (!ToastUtil.getInstance().isNetworkAvailable(getContext())) {
                    startForResult(WifiDelegate.newInstance(), 1000);
                } else {
                    // Before promoter data has loaded, this click does nothing.
                    if (tweeterDataBean != null) {
                        if (tweeterDataBean.isAuthority()) {
                            // For authorised users the wallet opens through goPacketH5Web. This
                            // branch only requires a non-null URL, while the other branch also
                            // rejects a blank one.
                            if (mUserInfo != null && mUserInfo.getDfpayUrl() != null) {
                                commonApiUtil.goPacketH5Web(
                                        getActivity(),
                                        mUserInfo.getDfpayUrl(),
                                        "星球钱包",
                                        "2"
                                );
                            }
                        } else {
                            if (mUserInfo != null && !StringUtils.isSpace(mUserInfo.getDfpayUrl())) {
                                // Other users get the web activity started directly with url,
                                // title and type extras, awaiting a result under request code 99.
                                Intent intent = new Intent();
                                intent.setClass(getContext(), X5WebShopViewActivity.class);
                                intent.putExtra("url", mUserInfo.getDfpayUrl());
                                intent.putExtra("title", "星球钱包");
                                intent.putExtra("type", "2");
                                startActivityForResult(intent, 99);

                            }
                        }
                    }
                }
                break;
            }
            case R.id.go_deposit_title: {
                // The withdrawal screen opens only after promoter data has loaded.
                if (tweeterDataBean != null) {
                    start(WithdrawingDelegate.newInstance());
                }
                break;
            }
            case R.id.go_message: {
                // Balance-detail page: a fixed hash route appended to the configured common base
                // URL.
                String url = Configurator.CommonURL + "/static/h5-common/index.html#/balance/detail";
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
        // Only the pair of request 11 and result 11111 triggers a direct reload here.
        if (requestCode == 11 && resultCode == 11111) {
            getData();
        }
        // Runs for every returned result, whatever the codes.
        util.setStatusBarNull(getActivity(), 0);
        // Back from the network screen: onSupportVisible also runs on this return and already
        // reloads if online or opens the network screen again, so nothing more is done here.
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the RxBus subscription needs disposing here; AutoDispose ends the network call at
        // ON_DESTROY.
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable.clear();
        }
    }

    @Override
    protected void titleLeft() {

    }

    @Override
    protected void titleRight() {

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Sets the transparent status bar on every show, to match the title margin set in init.
        util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(), R.color.transparent), true);
        if (ToastUtil.getInstance().isNetworkAvailable(getContext())) {
            // Reloads on every show, including returns from other screens, with the request
            // deferred by 300 ms.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    getData();
                }
            }, 300);
        } else {
            // Records this class in the inherited cls field before opening the network screen with
            // request code 1000.
            cls = DepositMainDelegate.class;
            startForResult(WifiDelegate.newInstance(), 1000);
        }
    }

    private void initRxjava() {
        // Creates a new container on each call, replacing any earlier one.
        mDisposable = new CompositeDisposable();
        // 收到类型为 1 的刷新事件时重新加载数据
        Disposable disposable = RxBus.get().toObservable(refreshRxBusBean.class).subscribe(new Consumer<refreshRxBusBean>() {
            @Override
            public void accept(@NonNull refreshRxBusBean bean) throws Exception {
                if (bean.getType() == 1) {
                    getData();
                }
            }
        });
        mDisposable.add(disposable);
    }


    /**
     * 获取推广主页数据
     */
    private void getData() {
        // TreeMap keeps the parameters in key order. The same map builds both the request body and
        // the signature, so the two carry the same values.
        TreeMap map = new TreeMap();
        map.put("loginToken", LocalDataManager.getInstance().getToken());
        RequestBody body = StarHttp.getRequestBody(map);
        String      sign = StarHttp.getSign(map);
        // The call is composed with DialogTransformer and ResultTransformer. AutoDispose ends it
        // at ON_DESTROY, so callbacks stop touching views once the delegate is destroyed.
        StarHttp.getService().TweeterMain(sign, body).compose(new DialogTransformer(getContext()).transformer())
                .compose(ResultTransformer.<tweeterMainResultBean>transformer(0))
                .as(AutoDispose.<tweeterMainResultBean>autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<tweeterMainResultBean>(getContext()) {
                    @Override
                    protected void onSuccess(tweeterMainResultBean result) {
                        // A null result leaves the previous data and the displayed amount
                        // unchanged.
                        if (result != null) {
                            tweeterDataBean = result;
                            sharingImage = tweeterDataBean.getSharingImage();
                            sharingH5Url = tweeterDataBean.getSharingH5Url();
                            // Shows the available withdrawal money, formatted by
                            // CommonMethod.DoubleToString.
                            mDepositMoney.setText(CommonMethod.DoubleToString(result.getAvailableWithdrawalMoney()));
                        }

                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        // Failure handling is left to BaseObserver; the displayed amount stays as
                        // it was.
                        super.onFailure(code, msg);
                    }
                });
    }
}
