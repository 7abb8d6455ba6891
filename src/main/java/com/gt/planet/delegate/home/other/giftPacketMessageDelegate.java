/*
 * Displays a static explanation page titled "说明". The title bar is padded by the status bar height
 * so it sits below a transparent status bar.
 */
package com.gt.planet.delegate.home.other;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gt.planet.R;
import com.gt.planet.utils.util;

import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.BarUtils;

public class giftPacketMessageDelegate extends PlaneDelegate  {


    public static giftPacketMessageDelegate newInstance() {
        Bundle args = new Bundle();
        giftPacketMessageDelegate fragment = new giftPacketMessageDelegate();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected Object setLayout() {
        return R.layout.gift_packet_message;
    }

    @BindView(R.id.title)
    RelativeLayout mTitle;
    @Override
    protected void initData(Bundle savedInstanceState) {
        util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(), R.color.transparent),false);
        int statusBarHeight = BarUtils.getStatusBarHeight(getContext());
        // Padding the title by the status bar height keeps its contents clear of the status bar,
        // which was made transparent on the line above.
        mTitle.setPadding(0, statusBarHeight, 0, 0);

    }

    @Override
    protected void init() {
        setTitle("说明");
    }

    @Override
    protected void titleLeft() {
        getActivity().onBackPressed();
    }

    @Override
    protected void titleRight() {

    }

    /**
     * The click binding lists no views, so nothing is routed here, and the switch has no cases.
     */
    @OnClick({})
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

}
