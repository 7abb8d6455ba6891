package com.gt.planet.delegate.home.other;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.gt.planet.R;
import com.gt.planet.utils.util;

import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.BarUtils;

/**
 * Shown from the pay success page when the order gives no red packet to take (the server says
 * the user has no packet authority): the packets of this order are finished. Back leaves it.
 */
public class BuyCarRedPacketFinishDelegate extends PlaneDelegate {
    @BindView(R.id.title)
    RelativeLayout mTitle;

    public static BuyCarRedPacketFinishDelegate newInstance() {
        Bundle args = new Bundle();
        BuyCarRedPacketFinishDelegate fragment = new BuyCarRedPacketFinishDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Object setLayout() {
        return R.layout.delegate_buy_car_red_packet_finish;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(), R.color.transparent), false);
        int statusBarHeight = BarUtils.getStatusBarHeight(getContext());
        mTitle.setPadding(0, statusBarHeight, 0, 0);
    }

    @Override
    protected void init() {
        setTitle("领红包");
    }

    @Override
    protected void titleLeft() {
        getActivity().onBackPressed();
    }

    @Override
    protected void titleRight() {
    }
}
