/*
 * Manages the link between the logged-in account and a WeChat account: it shows whether one is
 * bound, starts WeChat authorization to bind, and offers to unbind. Shortly after init it asks the
 * server for the binding state. Tapping whet_bind_title then either opens the unbind dialog or
 * sends a WeChat auth request. A WhetBindRxBusBean arriving on RxBus triggers the bind request
 * with its type as the code. All three requests sign a loginToken map through StarHttp, and each
 * response updates the icon, the name text and IsWhetBind, which decides what the next tap does.
 */
package com.gt.planet.delegate.home.other;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.network_lib.network.BaseResponse;
import com.common.network_lib.network.rxjava.observable.DialogTransformer;
import com.common.network_lib.network.rxjava.observable.ResultTransformer;
import com.common.network_lib.network.rxjava.observer.BaseObserver;
import com.gt.planet.R;
import com.gt.planet.bean.result.CheckWhetBindResultBean;
import com.gt.planet.bean.result.WhetBindResultBean;
import com.gt.planet.bean.result.packetResultBean;
import com.gt.planet.bean.rxbus.WhetBindRxBusBean;
import com.gt.planet.delegate.splash.SplashDelegate;
import com.gt.planet.net.StarHttp;
import com.gt.planet.othercontrol.dialog.AlertIOSDialog;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.RxBus;
import com.gt.planet.utils.util;
import com.orhanobut.hawk.Hawk;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import cydezo.com.paperplane.app.Configurator;
import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.BarUtils;
import cydezo.com.paperplane.utils.commonutil.StringUtils;
import cydezo.com.paperplane.utils.commonutil.ToastUtil;
import cydezo.com.paperplane.view.list.adapter.CommonAdapter;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.TreeMap;

import okhttp3.RequestBody;

public class communionDetailDelegate extends PlaneDelegate {

    public static communionDetailDelegate newInstance() {
        Bundle args = new Bundle();
        communionDetailDelegate fragment = new communionDetailDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Object setLayout() {
        return R.layout.communion_detail;
    }

    @BindView(R.id.title)
    RelativeLayout mTitle;

    @BindView(R.id.whet_icon)
    ImageView mWhetIcon;

    @BindView(R.id.whet_name)
    TextView mWhetName;

    private CommonAdapter<String> packetShopAdapter;

    private CommonAdapter<packetResultBean.RecordsBean> mAdapter;
    //是否绑定
    private boolean IsWhetBind = false;

    @Override
    protected void initData(Bundle savedInstanceState) {
        util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(), R.color.transparent), false);
        int statusBar = BarUtils.getStatusBarHeight(getContext());
        mTitle.setPadding(0, statusBar, 0, 0);
    }

    @Override
    protected void init() {
        setTitle("社交账号绑定");
        // The binding check runs 300 ms after init and is skipped if the fragment is no longer
        // attached by then, because the request is built with getContext().
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    CheckWhetBind();
                }
            }
        }, 300);

        // The subscription stays in mDisposable until onDestroy disposes it, so bind events are
        // handled for the whole life of the fragment, not only while it is visible.
        mDisposable = new CompositeDisposable();
        Disposable disposable = RxBus.get().toObservable(WhetBindRxBusBean.class).subscribe(new Consumer<WhetBindRxBusBean>() {
            @Override
            public void accept(@NonNull WhetBindRxBusBean bindEvent) throws Exception {
                // An event whose type is the empty string is ignored; otherwise the type is passed
                // on as the bind code.
                if (!"".equalsIgnoreCase(bindEvent.getType())) {
                    setWhetBind(bindEvent.getType());
                }
            }
        });
        mDisposable.add(disposable);
    }

    @Override
    protected void titleLeft() {
        getActivity().onBackPressed();
    }

    @Override
    protected void titleRight() {

    }

    @OnClick({R.id.whet_bind_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.whet_bind_title:
                // IsWhetBind only changes when a server response sets it, so until one does, a tap
                // takes the bind branch.
                if (IsWhetBind) {
                    ShowDialog();
                } else {
                    // Stores whet_bind = 1 in Hawk before the WeChat check, so the value is
                    // written even when the request is then abandoned.
                    Hawk.put("whet_bind", 1);
                    //是否安装微信
                    if (util.goInstalledWX(getContext())) {
                        // When goInstalledWX returns true, the auth request is not sent.
                        return;
                    }
                    // The request goes through the api held by SplashDelegate. This method does
                    // not wait for a reply, and binding is only requested from the RxBus
                    // subscription set up in init.
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_login";
                    SplashDelegate.api.sendReq(req);
                }
                break;
        }
    }

    /**
     * 弹出提示
     */
    private void ShowDialog() {
        // Only the positive button triggers the unbind request; the negative button's listener is
        // empty, so cancelling leaves the binding and IsWhetBind unchanged.
        AlertIOSDialog alertDialog = new AlertIOSDialog(getContext(),
                R.layout.view_alertdialog, 0.85);
        alertDialog
                .builder()
                .setTitle("提示")
                .setMsg("要解除与微信账号的绑定吗")
                .setCancelable(false)
                .setPositiveButton("解除绑定", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        SetWhetUnBind();
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }

    /**
     * 提示
     */
    private void WhetBindDialog(String msg) {
        // Used for bind failures, showing the message the server returned.
        AlertIOSDialog alertDialog = new AlertIOSDialog(getContext(),
                R.layout.view_alertdialog, 0.85);
        alertDialog
                .builder()
                .setTitle("温馨提示")
                .setMsg(msg)
                .setCancelable(false)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.setCancelable(true);
                    }
                }).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before init has created the disposable.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    protected CompositeDisposable mDisposable;

    /**
     * 解除绑定
     */
    private void SetWhetUnBind() {
        // TreeMap keeps the keys in sorted order, so the body and the signature are built from the
        // same map in the same key order.
        TreeMap<String, Object> maps = new TreeMap<>();
        maps.put("loginToken", LocalDataManager.getInstance().getToken());
        RequestBody requestBody = StarHttp.getRequestBody(maps);
        String sign = StarHttp.getSign(maps);
        // AutoDispose ties the subscription to ON_DESTROY, so a response that arrives after
        // destruction is not delivered to the observer.
        StarHttp.getService()
                .SetWhetUnBind(sign, requestBody)
                .compose(new DialogTransformer(getContext()).transformer())
                .compose(ResultTransformer.transformerNoData(0))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<BaseResponse>(_mActivity) {
                    //成功
                    @Override
                    protected void onSuccess(BaseResponse data) {
                        ToastUtil.getInstance().showShortToastCenter("解绑成功");
                        mWhetIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.whet_bind_false));
                        mWhetName.setText("未绑定");
                        // After unbinding, the next tap on whet_bind_title starts binding again.
                        IsWhetBind = false;
                    }
                });
    }

    /**
     * 判断是否绑定
     */
    private void CheckWhetBind() {
        TreeMap<String, Object> maps = new TreeMap<>();
        maps.put("loginToken", LocalDataManager.getInstance().getToken());
        RequestBody requestBody = StarHttp.getRequestBody(maps);
        String sign = StarHttp.getSign(maps);
        StarHttp.getService()
                .CheckWhetBind(sign, requestBody)
                .compose(new DialogTransformer(getContext()).transformer())
                .compose(ResultTransformer.transformer(0))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<CheckWhetBindResultBean>(getContext()) {
                    //成功
                    @Override
                    protected void onSuccess(CheckWhetBindResultBean data) {
                        // A null wxInfo means no bound account. A bound account with a null
                        // nickname keeps whatever text mWhetName already shows.
                        if (data.getWxInfo() != null) {
                            mWhetIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.login_whet));
                            if (data.getWxInfo().getNickName() != null) {
                                mWhetName.setText(data.getWxInfo().getNickName());
                            }
                            IsWhetBind = true;
                        } else {
                            mWhetIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.whet_bind_false));
                            mWhetName.setText("未绑定");
                            IsWhetBind = false;
                        }
                    }
                });
    }

    /**
     * 绑定
     */
    private void setWhetBind(String code) {
        TreeMap<String, Object> maps = new TreeMap<>();
        maps.put("code", code);
        // When no device ID is cached, the Wi-Fi MAC address is read and stored in
        // Configurator.deviceId so later bind requests reuse it; in either branch it is sent as
        // deviceNumber.
        if (StringUtils.isSpace(Configurator.deviceId)) {
            WifiManager wifiManager = (WifiManager) getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            Configurator.deviceId = wifiInfo.getMacAddress();
            maps.put("deviceNumber", Configurator.deviceId);
        } else {
            maps.put("deviceNumber", Configurator.deviceId);
        }
        maps.put("loginToken", LocalDataManager.getInstance().getToken());
        RequestBody requestBody = StarHttp.getRequestBody(maps);
        String sign = StarHttp.getSign(maps);
        StarHttp.getService()
                .WhetBind(sign, requestBody)
                .compose(new DialogTransformer(getContext()).transformer())
                .compose(ResultTransformer.transformer(0))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<WhetBindResultBean>(getContext()) {
                    //成功
                    @Override
                    protected void onSuccess(WhetBindResultBean data) {
                        ToastUtil.getInstance().showShortToastCenter("绑定成功");
                        // The flag is set on any success, even when data is null and the icon and
                        // name are left as they were.
                        IsWhetBind=true;
                        if (data != null) {
                            mWhetIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.login_whet));
                            if (data.getNickName() != null) {
                                mWhetName.setText(data.getNickName());
                            }
                        }
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        // The failure msg is shown through WhetBindDialog.
                        WhetBindDialog(msg);
                    }
                });
    }

}
