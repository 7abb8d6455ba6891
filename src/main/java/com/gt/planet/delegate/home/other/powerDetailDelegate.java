/*
 * Fragment that shows whether location and network are switched on and lets the user open the
 * matching system settings. init sets the title and calls initIsOpenBt, which picks one of two
 * labels per setting. Tapping a row starts a settings screen for a result, and onActivityResult
 * calls initIsOpenBt again so the labels reflect any change made there. initData makes the status
 * bar transparent and pads the title bar below it.
 */
package com.gt.planet.delegate.home.other;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gt.planet.R;
import com.gt.planet.utils.NotificationUtil;
import com.gt.planet.utils.util;

import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.BarUtils;

/**
 * 动态更改权限
 */

public class powerDetailDelegate extends PlaneDelegate {

    public static powerDetailDelegate newInstance() {
        Bundle args = new Bundle();
        powerDetailDelegate fragment = new powerDetailDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Object setLayout() {
        return R.layout.power_detail;
    }

    @BindView(R.id.location_status)
    TextView mLocationStatus;
    @BindView(R.id.net_status)
    TextView mNetStatus;
    @BindView(R.id.title)
    RelativeLayout mTitle;
    @BindView(R.id.location_status_false)
    TextView mLocationStatusFalse;
    @BindView(R.id.net_status_false)
    TextView mNetStatusFalse;

    @Override
    protected void init() {
        setTitle("权限设置");
        initIsOpenBt();
    }

    @Override
    protected void titleLeft() {

        // The left title button behaves like the back key.
        getActivity().onBackPressed();
    }

    @Override
    protected void titleRight() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(), R.color.transparent), false);
        int statusBarHeight = BarUtils.getStatusBarHeight(getContext());
        mTitle.setPadding(0, statusBarHeight, 0, 0);

    }

    /**
     * Each setting has two labels, one for on and one for off, and each branch leaves exactly one
     * of the pair VISIBLE. Network counts as on if mobile data or Wi-Fi is enabled, so Wi-Fi on
     * with mobile data off still shows the on label.
     */
    public void initIsOpenBt() {
        if (NotificationUtil.isLocationEnabled(getContext())) {
            mLocationStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.yellow3));
            mLocationStatusFalse.setVisibility(View.GONE);
            mLocationStatus.setVisibility(View.VISIBLE);
            mLocationStatus.setText("已开启");
        } else {
            mLocationStatusFalse.setVisibility(View.VISIBLE);
            mLocationStatus.setVisibility(View.GONE);
            mLocationStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        }

        if (NotificationUtil.getMobileDataState(getContext(), null) || NotificationUtil.isWifiEnabled(getContext())) {
            mNetStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.yellow3));
            mNetStatus.setVisibility(View.VISIBLE);
            mNetStatusFalse.setVisibility(View.GONE);
            mNetStatus.setText("已开启");
        } else {
            mNetStatus.setVisibility(View.GONE);
            mNetStatusFalse.setVisibility(View.VISIBLE);
            mNetStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        }


    }


    /**
     * Both rows use request code 99, and the result handler does not check it, so returning from
     * either screen triggers the same refresh.
     */
    @OnClick({R.id.rl_instructions, R.id.net_status_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.net_status_title:
                Intent intentNet = new Intent();
                // Opens the system Wi-Fi picker through its action string.
                intentNet.setAction("android.net.wifi.PICK_WIFI_NETWORK");
                startActivityForResult(intentNet, 99);
                break;
            case R.id.rl_instructions:
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, 99);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-reads both settings on any request or result code, since leaving a settings screen by
        // back still lands here.
        initIsOpenBt();


    }


}
