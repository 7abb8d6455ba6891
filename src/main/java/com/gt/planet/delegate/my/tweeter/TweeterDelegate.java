/*
 * Submits a 推客 application with the user's real name. initData sends the user to WifiDelegate when
 * there is no network, fits the title under the transparent status bar and shows the stored phone
 * number. init enables the submit button only while the name field is non-empty. A successful
 * submit refreshes the login info and opens TweeterMainDelegate. onFragmentResult reopens
 * WifiDelegate while the network is still down, and on its first call grows the content height by
 * the status bar height.
 */
package com.gt.planet.delegate.my.tweeter;

import android.arch.lifecycle.Lifecycle;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.network_lib.network.BaseResponse;
import com.common.network_lib.network.rxjava.observable.DialogTransformer;
import com.common.network_lib.network.rxjava.observable.ResultTransformer;
import com.common.network_lib.network.rxjava.observer.BaseObserver;
import com.gt.planet.R;
import com.gt.planet.bean.result.UserInfoResultBean;
import com.gt.planet.delegate.home.other.WifiDelegate;
import com.gt.planet.net.StarHttp;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.commonApiUtil;
import com.gt.planet.utils.util;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import cydezo.com.paperplane.app.Configurator;
import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.BarUtils;
import cydezo.com.paperplane.utils.commonutil.ToastUtil;

import java.util.TreeMap;

import okhttp3.RequestBody;

/**
 * @Description: 推客申请.
 */

public class TweeterDelegate extends PlaneDelegate {
    @BindView(R.id.tweeter_name)
    EditText tweeter_name;
    @BindView(R.id.tweeter_bt)
    TextView tweeter_bt;
    @BindView(R.id.tweeter_phone)
    TextView tweeter_phone;
    @BindView(R.id.title)
    RelativeLayout mTitle;
    @BindView(R.id.content_main)
    LinearLayout content_main;
    private UserInfoResultBean mUserInfo;
    /**
     * Guards the one-time height adjustment in onFragmentResult; it starts true and is set false
     * on the first result.
     */
    boolean IsFirst = true;

    public static TweeterDelegate newInstance() {
        Bundle args = new Bundle();
        TweeterDelegate fragment = new TweeterDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Object setLayout() {
        return R.layout.delegatetweeter;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //默认显示网络异常
        if (!ToastUtil.getInstance().isNetworkAvailable(getContext())) {
            cls = TweeterDelegate.class;
            // Request code 1000 ties this launch to the check in onFragmentResult.
            startForResult(WifiDelegate.newInstance(), 1000);
        }
        util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(), R.color.transparent));
        int statusBarHeight = BarUtils.getStatusBarHeight(getContext());
        RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) mTitle.getLayoutParams();
        // Moves the title down by the status bar height minus 5, so a height of 72 gives a top
        // margin of 67.
        mParams.setMargins(0, statusBarHeight - 5, 0, 0);
        mTitle.setLayoutParams(mParams);
        mUserInfo = LocalDataManager.getInstance().getUserInfo();
        // The phone number is shown only when cached user info exists.
        if (mUserInfo != null)
            tweeter_phone.setText(mUserInfo.getPhone());
    }

    @Override
    protected void init() {
        tweeter_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables the button whenever the field holds at least one character, including
                // only spaces; onClick handles that case by trimming.
                if (s.length() != 0) {
                    tweeter_bt.setEnabled(true);
                } else {
                    tweeter_bt.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void titleLeft() {

    }

    @Override
    protected void titleRight() {

    }

    @OnClick({R.id.back, R.id.tweeter_bt, R.id.tweeter_instruct})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                getActivity().onBackPressed();
                break;
            case R.id.tweeter_bt:
                // A name that is empty after trimming shows a toast instead of sending a request;
                // otherwise the trimmed name is submitted.
                if (tweeter_name.getText().toString() != null) {
                    String userName = tweeter_name.getText().toString().trim();
                    if ("".equalsIgnoreCase(userName)) {
                        ToastUtil.getInstance().showShortToastCenter("请输入真是姓名");
                    } else {
                        TweeterApply(userName);
                    }
                } else {
                    ToastUtil.getInstance().showShortToastCenter("请输入真是姓名");
                }
                break;
            case R.id.tweeter_instruct:
                // Builds the rules page URL from the configured SCANBaseUrl host and opens it
                // through the common H5 helper.
                String url = "https://" + Configurator.SCANBaseUrl + "/static/static-resources/seller-rule.html";
                commonApiUtil.goH5Common(getActivity(), url, "");
                break;
        }
    }

    @Override
    public void onFragmentResult(final int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // The bar height is read before posting. The resize runs in post so that content_main has
        // been measured and its size is real: a height of 1800 with a 72 bar becomes 1872.
        final int height = BarUtils.getStatusBarHeight(getContext());
        util.setStatusBarNull(getActivity(), Color.TRANSPARENT);
        if (IsFirst) {
            IsFirst = false;
            content_main.post(new Runnable() {
                @Override
                public void run() {
                    content_main.setLayoutParams(new FrameLayout.LayoutParams(content_main.getWidth(), content_main.getHeight() + height));
                }
            });
        }
        // Coming back from WifiDelegate with RESULT_OK while still offline opens it again with the
        // same code.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            if (!ToastUtil.getInstance().isNetworkAvailable(getContext()))
                startForResult(WifiDelegate.newInstance(), 1000);
        }
    }

    /**
     * @param username 真实姓名.
     */
    private void TweeterApply(String username) {
        // The token and trimmed name are signed over the same sorted map. A dialog shows during
        // the call, and the subscription is disposed at ON_DESTROY.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("loginToken", LocalDataManager.getInstance().getToken());
        map.put("sellerName", username);
        RequestBody body = StarHttp.getRequestBody(map);
        String sign = StarHttp.getSign(map);
        StarHttp.getService().TweeterApply(sign, body)
                .compose(new DialogTransformer(getContext()).transformer())
                .compose(ResultTransformer.transformerNoData(0))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<BaseResponse>(getContext()) {
                    @Override
                    protected void onSuccess(BaseResponse s) {
                        // On success, refreshes the login info using the current token and then
                        // pushes TweeterMainDelegate on top of this screen.
                        commonApiUtil.getLoginMessage(getContext(), 1, LocalDataManager.getInstance().getToken(), 0);
                        start(TweeterMainDelegate.newInstance());
                    }
                });
    }
}
