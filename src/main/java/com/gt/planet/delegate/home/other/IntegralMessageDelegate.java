/*
 * Shows a rules screen with a fixed title. initData gives the status bar a transparent color and
 * pads the title by the status bar height. init sets the title text, and the title's left action
 * steps back.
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

public class IntegralMessageDelegate extends PlaneDelegate {
    /**
     * Attaches an empty argument Bundle, and the class reads no arguments.
     */
    public static IntegralMessageDelegate newInstance() {
        Bundle args = new Bundle();
        IntegralMessageDelegate fragment = new IntegralMessageDelegate();
        fragment.setArguments(args);
        return fragment;
    }
    @BindView(R.id.title)
    RelativeLayout mTitle;
    @Override
    protected Object setLayout() {
        return R.layout.integral_message;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(), R.color.transparent),false);
        int statusBarHeight = BarUtils.getStatusBarHeight(getContext());
        // Top padding equals the status bar height, which keeps the title's content out from under
        // the bar that was just given a transparent color.
        mTitle.setPadding(0, statusBarHeight, 0, 0);
    }

    @Override
    protected void init() {
        setTitle("规则说明");
    }

    @OnClick({})
    public void onClick(View view){
        switch (view.getId()){

        }
    }

    @Override
    protected void titleLeft() {
        // Hands off to the activity's back handling, so this screen leaves the same way as a
        // system back press.
        getActivity().onBackPressed();
    }
    @Override
    protected void titleRight() {

    }
}
