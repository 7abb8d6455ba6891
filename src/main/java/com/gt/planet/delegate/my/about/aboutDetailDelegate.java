/*
 * Shows the about screen: it draws the content under a transparent status bar, prints the app
 * version, and opens one of two web pages when a row is tapped. When the device is offline, a tap
 * opens WifiDelegate for a result with request code 1000 instead. onFragmentResult then reopens
 * that screen after each RESULT_OK return while the network is still unavailable.
 */
package com.gt.planet.delegate.my.about;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gt.planet.R;
import com.gt.planet.delegate.home.other.WifiDelegate;
import com.gt.planet.utils.CommonMethod;
import com.gt.planet.utils.commonApiUtil;
import com.gt.planet.utils.util;

import cydezo.com.paperplane.app.Configurator;
import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.AppUtils;
import cydezo.com.paperplane.utils.commonutil.BarUtils;
import cydezo.com.paperplane.utils.commonutil.ToastUtil;

/**
 * 功能描述：关于界面
 */
public class aboutDetailDelegate extends PlaneDelegate {
    @BindView(R.id.version)
    TextView mVersion;
    @BindView(R.id.title)
    RelativeLayout mTitle;

    /**
     * Builds the fragment with an empty argument Bundle.
     */
    public static aboutDetailDelegate newInstance() {
        Bundle args = new Bundle();
        aboutDetailDelegate fragment = new aboutDetailDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Object setLayout() {
        return R.layout.about_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(),R.color.transparent),false);
        int bar = BarUtils.getStatusBarHeight(getContext());
        // Pads the title bar's top by the status bar height so it sits below the transparent bar;
        // a 24 px bar gives 24 px of top padding.
        mTitle.setPadding(0, bar, 0, 0);
        // For a version name "1.0.3" the label reads "版本号 1.0.3".
        mVersion.setText(String.format("版本号 %s", AppUtils.getAppVersionName()));

    }

    @Override
    protected void init() {
        setTitle("");
    }

    @Override
    protected void titleLeft() {
        getActivity().onBackPressed();
    }

    @Override
    protected void titleRight() {

    }

    @OnClick({R.id.detail, R.id.rl_instructions})
    public void onClick(View view) {
        // type picks the page title passed below: 1 gives the service agreement title and 2 the
        // privacy policy title. Both URLs use Configurator.SCANBaseUrl as their host.
        int type = 0;
        String url = null;
        switch (view.getId()) {
            //服务协议
            case R.id.rl_instructions:
                type = 1;
                url = "https://" + Configurator.SCANBaseUrl + "/dfstar-user-service-protocol.html";
                break;
            //隐私政策
            case R.id.detail:
                type = 2;
                url = "https://" + Configurator.SCANBaseUrl + "/dfstar-privacy-policy.html";
                break;

        }
        // The network is checked at tap time, so the page opens only when a connection exists at
        // that moment.
        boolean checkNetwork = ToastUtil.getInstance().isNetworkAvailable(getContext());
        if (checkNetwork) {
            //调用显示网页的 H5
            commonApiUtil.goH5Common(getActivity(), url, type == 1 ? "用户服务协议" : "隐私政策");
        } else {
            //去设置页面
            cls = aboutDetailDelegate.class;
            // The settings screen is pushed only when CommonMethod.isFastClick() returns false.
            if (!CommonMethod.isFastClick())
                startForResult(WifiDelegate.newInstance(), 1000);
        }


    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only request 1000 with RESULT_OK is handled. If the network is now up, nothing is opened
        // automatically; otherwise the settings screen is pushed once more.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            boolean net = ToastUtil.getInstance().isNetworkAvailable(getContext());
            if (!net) {
                startForResult(WifiDelegate.newInstance(), 1000);
            }
        }
    }

}
