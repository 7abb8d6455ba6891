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

/**
 * Fragment showing the packet message layout with no title-bar actions; initData makes the status
 * bar transparent and pads the title bar below it, and the close button sends the activity back.
 */
public class packetMessageDelegate extends PlaneDelegate {


    /**
     * Attaches an empty arguments bundle, since the fragment takes no parameters.
     */
    public static packetMessageDelegate newInstance() {
        Bundle args = new Bundle();
        packetMessageDelegate fragment = new packetMessageDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Object setLayout() {
        return R.layout.packet_message;
    }

    @BindView(R.id.title)
    RelativeLayout mTitle;

    @Override
    protected void init() {

    }

    @Override
    protected void titleLeft() {

    }

    @Override
    protected void titleRight() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(), R.color.transparent),false);
        int statusBarHeight = BarUtils.getStatusBarHeight(getContext());
        // Example: a 72-pixel status bar gives the title 72 pixels of top padding, so its content
        // starts below the transparent bar.
        mTitle.setPadding(0, statusBarHeight, 0, 0);

    }

    @OnClick({R.id.close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                // Close goes through the activity's back handling, so it leaves the screen the
                // same way the system back key does.
                getActivity().onBackPressed();
                break;
        }
    }
}
