/*
 * Runs the tweeter withdrawal ("转出") screen. It shows the cached wallet balance, asks the server
 * whether the user may withdraw, and then either enables the withdraw button or shows a
 * wallet-registration link. initData fits the title under the status bar and calls CheckAuthority,
 * and init subscribes to RxBus refresh events. CheckAuthority fills tweeterDataBean and H5Url, and
 * onClick reads both to decide whether to withdraw or to open the registration page. A successful
 * WithdrawReset zeroes the shown balance and opens WithdrawingPayFinishDelegate, and a RESULT_OK
 * from the registration page runs CheckAuthority again.
 */
package com.gt.planet.delegate.my.tweeter;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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
import com.gt.planet.bean.result.TweeterWithdrawalResultBean;
import com.gt.planet.bean.result.UserInfoResultBean;
import com.gt.planet.bean.result.tweeterMainResultBean;
import com.gt.planet.bean.rxbus.refreshRxBusBean;
import com.gt.planet.html.webactivity.X5WebShopViewActivity;
import com.gt.planet.net.StarHttp;
import com.gt.planet.utils.CommonMethod;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.RxBus;
import com.gt.planet.utils.commonApiUtil;
import com.gt.planet.utils.util;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.BarUtils;
import cydezo.com.paperplane.utils.commonutil.StringUtils;
import cydezo.com.paperplane.utils.commonutil.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

import okhttp3.RequestBody;

/**
 * 转出页面
 */
public class WithdrawingDelegate extends PlaneDelegate {

    @BindView(R.id.title)
    RelativeLayout mTitle;
    @BindView(R.id.withdraw_reset)
    TextView withdraw_reset;
    @BindView(R.id.select_type)
    ImageView select_type;
    @BindView(R.id.packet_register)
    TextView packet_register;
    @BindView(R.id.packet_name)
    TextView packet_name;
    @BindView(R.id.money)
    TextView mMoney;

    /**
     * Read once in initData from LocalDataManager; only its balance is used on this screen.
     */
    private UserInfoResultBean mUserInfo;
    /**
     * 点击跳转url
     */
    private String H5Url;
    /**
     * 星球数据
     */
    tweeterMainResultBean tweeterDataBean;

    /**
     * Holds only the RxBus subscription made in initRxbus; the network calls are ended separately
     * through AutoDispose at ON_DESTROY.
     */
    protected CompositeDisposable mDisposable;


    /**
     * Passes an empty argument Bundle, because the screen loads all of its data itself.
     */
    public static WithdrawingDelegate newInstance() {

        Bundle args = new Bundle();
        WithdrawingDelegate delegate = new WithdrawingDelegate();
        delegate.setArguments(args);
        return delegate;
    }

    @Override
    protected Object setLayout() {
        return R.layout.delegate_withdrawing;
    }

    @Override
    protected void initData(Bundle bundle) {
        util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(), R.color.transparent), false);
        int statusBarHeight = BarUtils.getStatusBarHeight(getContext());
        // Pads the title by the status bar height so that it sits below the transparent status bar
        // set on the line above.
        mTitle.setPadding(0, statusBarHeight, 0, 0);

        //获取用户权限
        CheckAuthority();

        mUserInfo = LocalDataManager.getInstance().getUserInfo();

        //初始化用户钱包余额
        if (mUserInfo != null) {
            // With no cached user info, mMoney keeps the text from its layout until a withdrawal
            // sets it to zero.
            mMoney.setText(CommonMethod.getDouble2Str(mUserInfo.getBalance()));
        }

    }

    @Override
    protected void init() {
        setTitle("转出");
        //初始化RxBus
        initRxbus();
    }

    @Override
    protected void titleRight() {

    }

    @Override
    protected void titleLeft() {
        getActivity().onBackPressed();
    }


    @OnClick({R.id.withdraw_reset, R.id.packet_register})
    public void onClick(View view) {
        switch (view.getId()) {
            //星球红包注册
            case R.id.packet_register:
                // H5Url stays null until CheckAuthority succeeds, and stays null when the reply
                // carries no URL, so a tap ignores it in both cases.
                if (H5Url != null) {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), X5WebShopViewActivity.class);
                    intent.putExtra("url", H5Url);
                    intent.putExtra("title", "登录");
                    intent.putExtra("type", "2");
                    // Request code 99 is never checked: onActivityResult reacts to RESULT_OK
                    // coming from any request.
                    startActivityForResult(intent, 99);
                }
                break;
            //点击转出按钮
            case R.id.withdraw_reset:
                if (tweeterDataBean != null) {
                    // The withdraw request is sent only when the available amount is positive; a
                    // zero or negative amount shows the toast instead.
                    if (tweeterDataBean.getAvailableWithdrawalMoney() > 0) {
                        WithdrawReset();
                    } else {
                        ToastUtil.getInstance().showShortToastCenter("你的可转出余额为0，不能进行转出操作");
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A returning registration page that reports RESULT_OK makes the screen ask the server
        // again, so the buttons follow the new permission.
        if (resultCode == Activity.RESULT_OK) {
            CheckAuthority();
        }
    }

    @Override
    public void onDestroy() {
        // mDisposable is null only when onDestroy runs before init has subscribed to RxBus.
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable.clear();
        }
        super.onDestroy();
    }


    /**
     * 获取用户权限
     */
    public void CheckAuthority() {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("loginToken", LocalDataManager.getInstance().getToken());

        RequestBody body = StarHttp.getRequestBody(params);
        String sign = StarHttp.getSign(params);


        // The sign and the body come from the same TreeMap, which keeps its keys sorted and holds
        // only the login token. AutoDispose ends the call at ON_DESTROY, so onSuccess does not
        // update views after the screen is gone.
        StarHttp.getService().TweeterMain(sign, body)
                .compose(new DialogTransformer(getContext()).transformer())
                .compose(ResultTransformer.transformer(0))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<tweeterMainResultBean>(getContext()) {
                    @Override
                    protected void onSuccess(tweeterMainResultBean data) {
                        if (data != null) {
                            tweeterDataBean = data;
                            //获取点击跳转的链接
                            H5Url = tweeterDataBean.getDfPayUrl();
                            //根据是否有权限设置UI
                            initUI(data.isAuthority());

                            // When isSpace reports the number as empty, the label appears with no
                            // suffix.
                            if (!StringUtils.isSpace(data.getNumber())) {
                                // The label keeps the last four characters of the number; for
                                // example, "ABC123456" gives "星球钱包(3456)".
                                packet_name.setText(String.format("星球钱包(%s)", data.getNumber().substring(data.getNumber().length() - 4)));
                            } else {
                                packet_name.setText("星球钱包");
                            }
                        }

                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        // The failure is left to BaseObserver, so the buttons and the label keep
                        // their earlier state.
                        super.onFailure(code, msg);
                    }
                });
    }

    /**
     * 初始化RxBus监听
     */
    public void initRxbus() {
        //初始化容器
        mDisposable = new CompositeDisposable();

        //监听RxBus
        Disposable disposable = RxBus.get().toObservable(refreshRxBusBean.class)
                .subscribe(new Consumer<refreshRxBusBean>() {
                    @Override
                    public void accept(@NonNull refreshRxBusBean refreshRxBusBean) throws Exception {
                        // Only events of type 0 take effect here. They enable withdrawing without
                        // asking the server, and then refresh the login info.
                        if (refreshRxBusBean.getType() == 0) {
                            initUI(true);
                            //刷新登录信息
                            commonApiUtil.getLoginMessage(getContext(), 1, LocalDataManager.getInstance().getToken(), 0);
                        }
                    }
                });
        mDisposable.add(disposable);
    }


    /**
     * Shows exactly one of select_type and packet_register, and enables the withdraw button only
     * together with select_type.
     */
    public void initUI(boolean hasAuthority) {
        if (hasAuthority) {
            withdraw_reset.setEnabled(true);
            select_type.setVisibility(View.VISIBLE);
            packet_register.setVisibility(View.GONE);
        } else {
            withdraw_reset.setEnabled(false);
            select_type.setVisibility(View.GONE);
            packet_register.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Sends only the login token, so the client never supplies an amount; the amount shown next
     * comes from the response.
     */
    public void WithdrawReset() {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("loginToken", LocalDataManager.getInstance().getToken());

        String sign = StarHttp.getSign(params);
        RequestBody body = StarHttp.getRequestBody(params);

        StarHttp.getService().tweeterWithdrawal(sign, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new DialogTransformer(getContext()).transformer())
                .compose(ResultTransformer.transformer(0))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<TweeterWithdrawalResultBean>(_mActivity) {
                    @Override
                    protected void onSuccess(TweeterWithdrawalResultBean data) {
                        if (data != null) {
                            // Posts result code 11111 with an empty Bundle to the fragment that
                            // started this one, and does so before leaving the screen.
                            setFragmentResult(11111, new Bundle());
                            // Sets the shown balance to zero on the device instead of fetching it
                            // again.
                            mMoney.setText(CommonMethod.getDouble2Str(0.0));
                            // newInstance stores data in the next screen's arguments, where that
                            // screen reads the withdrawn amount.
                            start(WithdrawingPayFinishDelegate.newInstance(data));
                        }

                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                    }
                });
    }

}
