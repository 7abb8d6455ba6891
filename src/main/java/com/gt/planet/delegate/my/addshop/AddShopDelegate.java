/*
 * Drives the merchant sign-up entry screen: once the layout is shown, it fetches the current
 * application status from the server and stores it in applyStatus, which decides where the sign-up
 * button leads. Status 0 opens AddShopMessageDelegate, and 1, 2 and 3 open NullDelegate with a
 * submitted, approved or rejected message. With no network at start, WifiDelegate is opened with
 * request code 1000, and the status request runs once the user returns with RESULT_OK and a
 * connection. The status bar is tinted while the screen lives and reset in onDestroy.
 */
package com.gt.planet.delegate.my.addshop;

import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.network_lib.network.rxjava.observable.ResultTransformer;
import com.common.network_lib.network.rxjava.observer.BaseObserver;
import com.gt.planet.R;
import com.gt.planet.bean.result.addShopStatusResultBean;
import com.gt.planet.delegate.home.other.NullDelegate;
import com.gt.planet.delegate.home.other.WifiDelegate;
import com.gt.planet.net.StarHttp;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.util;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.BarUtils;
import cydezo.com.paperplane.utils.commonutil.ToastUtil;

import java.util.TreeMap;

import okhttp3.RequestBody;

/**
 * 功能描述：入驻流程界面
 */
public class AddShopDelegate extends PlaneDelegate {
    @BindView(R.id.title)
    RelativeLayout mTitle;
    @BindView(R.id.main_content)
    LinearLayout main_content;
    /**
     * -1 means no status has arrived yet; only a successful response replaces it, and the button
     * ignores taps until then.
     */
    private int applyStatus = -1;
    /**
     * Status bar height in pixels, read once in initData.
     */
    private int BarHeight = 0;

    public static AddShopDelegate newInstance() {
        Bundle args = new Bundle();
        AddShopDelegate fragment = new AddShopDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Object setLayout() {
        return R.layout.add_shop;
    }

    @Override
    protected void init() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(), R.color.add_shop));
        BarHeight = BarUtils.getStatusBarHeight(getContext());
        // With a 24 px status bar the title gets 39 px of top padding and 20 px of bottom padding.
        mTitle.setPadding(0, 15 + BarHeight, 0, 20);
        //判断当前时候有网络,去访问
        boolean checkNetwork = ToastUtil.getInstance().isNetworkAvailable(getContext());
        if (checkNetwork) {
            //延迟查询当前入驻状态
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs 300 ms later on the looper of the thread that called initData.
                    AddShopStatus();
                }
            }, 300L);
        } else {
            //去设置界面,进行设置
            cls = AddShopDelegate.class;
            // No status is requested on this path; onFragmentResult requests it after the return.
            startForResult(WifiDelegate.newInstance(), 1000);
        }
    }

    @Override
    protected void titleLeft() {

    }

    @Override
    protected void titleRight() {
    }

    @OnClick({R.id.back, R.id.add_shop_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                getActivity().onBackPressed();
                break;
            case R.id.add_shop_btn:
                // Taps do nothing before the first successful status response, or after a failed
                // one.
                if (applyStatus == -1) {
                    return;
                }
                //入驻按钮
                switch (applyStatus) {
                    case 0:
                        //未入住才让填写信息
                        startForResult(AddShopMessageDelegate.newInstance(0), 88);
                        break;
                    case 1:
                        //已提交入驻申请
                        startForResult(NullDelegate.newInstance(2, "商家入驻", "您已提交入驻申请", 1), 88);
                        break;
                    case 2:
                        //您提交的入驻申请审核通过
                        startForResult(NullDelegate.newInstance(2, "商家入驻", "您提交的入驻申请审核通过", 2), 88);
                        break;
                    case 3:
                        //您提交的入驻申请审核不通过
                        startForResult(NullDelegate.newInstance(2, "商家入驻", "您提交的入驻申请审核不通过", 3), 88);
                        break;
                }
                break;
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only the settings screen's result is handled. With a network the status is requested at
        // once; without one the settings screen is reopened, and this repeats for each RESULT_OK
        // return.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            boolean net = ToastUtil.getInstance().isNetworkAvailable(getContext());
            if (net) {
                AddShopStatus();
            } else {
                startForResult(WifiDelegate.newInstance(), 1000);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes 0 in place of the add_shop colour set in initData.
        util.setStatusBarNull(getActivity(), 0);
    }

    /**
     * Requests the application status and writes it into applyStatus on success. On failure the
     * server message is shown as a toast and applyStatus keeps its previous value.
     */
    public void AddShopStatus() {
        TreeMap<String, Object> data = new TreeMap<>();
        // loginToken is added only when the stored token is not equal to the empty string;
        // otherwise the request is sent without it.
        if (!"".equalsIgnoreCase(LocalDataManager.getInstance().getToken())) {
            data.put("loginToken", LocalDataManager.getInstance().getToken());
        }

        // The body and the sign are both built from the same TreeMap, whose keys iterate in sorted
        // order.
        RequestBody body = StarHttp.getRequestBody(data);
        String sing = StarHttp.getSign(data);
        StarHttp.getService().addShopStatus(sing, body)
                .compose(ResultTransformer.transformer(0))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<addShopStatusResultBean>(_mActivity) {
                    @Override
                    protected void onSuccess(addShopStatusResultBean statusResult) {
                        // A null result leaves applyStatus unchanged.
                        if (statusResult != null) {
                            applyStatus = statusResult.getApplyStatus();

                        }
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        ToastUtil.getInstance().showShortToastCenter(msg);
                    }
                });
    }

}
