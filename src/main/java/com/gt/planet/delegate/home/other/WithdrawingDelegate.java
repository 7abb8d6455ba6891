/*
 * Shows the transfer-out options screen and lets the user start a withdrawal. On creation it
 * fetches the account data with CheckAuthority(), keeps the returned bean and web URL, and uses
 * initUI() to switch between an enabled withdraw button and a registration link. Clicking withdraw
 * calls WithdrawReset() only when the fetched bean reports a positive available amount, then opens
 * the finish screen. Clicking register opens a web page, and an OK result from it triggers a fresh
 * fetch. An RxBus subscription held in mDisposable also switches the controls on refresh events of
 * type 0, until onDestroy() disposes it.
 */
package com.gt.planet.delegate.home.other;

import android.content.Intent;
import android.os.Bundle;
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
import com.gt.planet.bean.result.tweeterMainResultBean;
import com.gt.planet.bean.rxbus.refreshBean;
import com.gt.planet.html.webactivity.X5WebShopViewActivity;
import com.gt.planet.net.StarHttp;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.RxBus;
import com.gt.planet.utils.commonApiUtil;
import com.gt.planet.utils.util;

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
 * 转出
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
    /**
     * Last successful account response. It stays null until CheckAuthority() succeeds, and
     * withdraw clicks are ignored while it is null.
     */
    tweeterMainResultBean tweeterDataBean;

    /**
     * Registration page URL taken from the same response; the register click does nothing while it
     * is null.
     */
    private String H5Url;
    /**
     * Holds the RxBus subscription made in initRxbus() so that onDestroy() can dispose it.
     */
    protected CompositeDisposable mDisposable;


    /**
     * Packs the given bean into the argument bundle under the key tweeterDataBean before returning
     * the new delegate.
     */
    public static WithdrawingDelegate newInstance(tweeterMainResultBean result) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("tweeterDataBean", result);
        WithdrawingDelegate delegate = new WithdrawingDelegate();
        delegate.setArguments(arguments);
        return delegate;
    }


    @Override
    protected Object setLayout() {
        return R.layout.delegate_withdrawing;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        util.setStatusBarNull(getActivity(), getResources().getColor(R.color.bantouming));
        // Pads the title bar down by the status-bar height so its content sits below the status
        // bar, whose colour is set on the line before.
        int statusBarHeight = BarUtils.getStatusBarHeight(getContext());
        mTitle.setPadding(0, statusBarHeight, 0, 0);
        // Fetches the account data each time the view data is initialised; until it returns, the
        // controls keep their layout defaults.
        CheckAuthority();

    }

    @Override
    protected void init() {
        setTitle("转出方式");
        initRxbus();
    }


    public void initRxbus() {
        mDisposable = new CompositeDisposable();
        Disposable disposable = RxBus.get().toObservable(refreshBean.class)
                .subscribe(new Consumer<refreshBean>() {
                    @Override
                    public void accept(@NonNull refreshBean result) throws Exception {
                        // Only events of type 0 act. They switch the controls to the authorised
                        // state directly, without waiting for a new account fetch, and request the
                        // login data again; other types are ignored.
                        if (result.getType() == 0) {
                            initUI(true);
                            commonApiUtil.getLoginMessage(getContext(), 1, LocalDataManager.getInstance().getToken(), 0);
                        }
                    }
                });
        mDisposable.add(disposable);
    }

    @Override
    public void onDestroy() {
        if (mDisposable != null) {
            // Disposing stops the RxBus callback from touching the views of a destroyed delegate.
            mDisposable.dispose();
            mDisposable.clear();
        }
        super.onDestroy();
    }

    @Override
    protected void titleLeft() {
        getActivity().onBackPressed();
    }

    public void CheckAuthority() {

        // TreeMap keeps the parameters sorted by key; the same map feeds both the request body and
        // the signature sent with it.
        TreeMap<String, Object> requestParam = new TreeMap();
        requestParam.put("loginToken", LocalDataManager.getInstance().getToken());
        RequestBody body = StarHttp.getRequestBody(requestParam);
        String sign = StarHttp.getSign(requestParam);
        StarHttp.getService().TweeterMain(sign, body)
                .compose(new DialogTransformer(getContext()).transformer())
                .compose(ResultTransformer.transformer(0))
                .subscribe(new BaseObserver<tweeterMainResultBean>(getContext()) {
                    @Override
                    protected void onSuccess(tweeterMainResultBean result) {

                        // A null result leaves the bean, the URL and the controls unchanged.
                        if (result != null) {
                            tweeterDataBean = result;
                            H5Url = result.getDfPayUrl();
                            initUI(tweeterDataBean.isAuthority());
                            // A blank or whitespace-only number falls back to the plain wallet
                            // label; for a number 8801 the label becomes 星球钱包(8801).
                            if (!StringUtils.isSpace(result.getNumber())) {
                                packet_name.setText(String.format("星球钱包(%s)", result.getNumber()));
                            } else {
                                packet_name.setText("星球钱包");
                            }

                        }
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                    }
                });

    }


    /**
     * True enables withdraw, shows the type selector and hides the register link; false does the
     * reverse, so only one of the two paths is offered at a time.
     */
    public void initUI(boolean Authority) {

        if (Authority) {
            withdraw_reset.setEnabled(true);
            select_type.setVisibility(View.VISIBLE);
            packet_register.setVisibility(View.GONE);
        } else {
            withdraw_reset.setEnabled(false);
            select_type.setVisibility(View.GONE);
            packet_register.setVisibility(View.VISIBLE);

        }

    }

    public void WithdrawReset() {
        TreeMap<String, Object> requestParam = new TreeMap();
        requestParam.put("loginToken", LocalDataManager.getInstance().getToken());
        String sign = StarHttp.getSign(requestParam);
        RequestBody body = StarHttp.getRequestBody(requestParam);

        // This chain sets its threads explicitly: the request runs on the io scheduler and results
        // arrive on the main thread, before the dialog and result transformers are applied.
        StarHttp.getService().tweeterWithdrawal(sign, body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new DialogTransformer(getContext()).transformer())
                .compose(ResultTransformer.transformer(0))
                .subscribe(new BaseObserver<TweeterWithdrawalResultBean>(_mActivity) {
                    @Override
                    protected void onSuccess(TweeterWithdrawalResultBean result) {
                        if (result != null) {
                            Bundle resultBundle = new Bundle();
                            // Posts an empty result bundle with code 11111 for the delegate that
                            // started this one, then opens the finish screen with the withdrawal
                            // result.
                            setFragmentResult(11111, resultBundle);
                            start(WithdrawingPayFinishDelegate.newInstance(result));
                        }
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                    }
                });

    }


    @Override
    protected void titleRight() {

    }

    @OnClick({R.id.packet_register, R.id.withdraw_reset})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.withdraw_reset:
                // While the account data has not arrived, the click is silently ignored. Once it
                // has, an available amount of 0 or less shows a toast instead of requesting a
                // withdrawal.
                if (tweeterDataBean != null) {
                    if (tweeterDataBean.getAvailableWithdrawalMoney() > 0) {
                        WithdrawReset();
                    } else {
                        ToastUtil.getInstance().showShortToastCenter("你的可转出余额为0，不能进行转出操作");
                    }
                }
                break;
            case R.id.packet_register:
                // Opens the registration page in the web activity with request code 99, passing
                // the URL, a title and a type as extras.
                if (H5Url != null) {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), X5WebShopViewActivity.class);
                    intent.putExtra("url", H5Url);
                    intent.putExtra("title", "登录");
                    intent.putExtra("type", "2");
                    startActivityForResult(intent, 99);
                }
                break;
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. Any OK result, whatever the request code, fetches the account
        // data again so the controls follow the new authority flag.
        if (resultCode == -1) {
            CheckAuthority();
        }
    }
}
