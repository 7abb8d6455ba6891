/*
 * Displays the delegate_instruction_buy_shop layout titled "说明" under a transparent status bar,
 * shifting the title bar down by the status bar height so it stays visible. The left title action
 * hands control to the activity's back handling, while the right title action and the click
 * handler do nothing.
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

public class buyShopInstructionsDelegate extends PlaneDelegate {
    public static buyShopInstructionsDelegate newInstance() {
        Bundle args = new Bundle();
        buyShopInstructionsDelegate fragment = new buyShopInstructionsDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.title)
    RelativeLayout mTitle;

    @Override
    protected Object setLayout() {
        return R.layout.delegate_instruction_buy_shop;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        util.setStatusBarNull(getActivity(),ContextCompat.getColor(getActivity(),R.color.transparent),false);
        int statusBar= BarUtils.getStatusBarHeight(getContext());
        mTitle.setPadding(0,statusBar,0,0);
    }

    @Override
    protected void init() {
        setTitle("说明");
    }

    @Override
    protected void titleLeft() {
        // Goes through the activity's own back handling rather than popping this delegate
        // directly.
        getActivity().onBackPressed();
    }

    @Override
    protected void titleRight() {

    }

    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()){
            default:
                break;
        }
    }
}
