/*
 * Shows the delegate_wifi screen and pushes its title bar below a transparent status bar. It ends
 * either by going back or by returning a result to the screen that opened it.
 * newInstance(position) stores a position in the arguments, initData reads a position from the
 * bundle it receives, and the btn_click handler uses that value to decide whether the result
 * bundle carries position 0. Back navigation from the back view follows the same rule as the
 * system back key: unwind to cls when it is set, otherwise pop.
 */
package com.gt.planet.delegate.home.other;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gt.planet.R;
import com.gt.planet.utils.util;

import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.BarUtils;

public class WifiDelegate extends PlaneDelegate {
    /**
     * -1 means no position; only 0 changes what the result bundle holds.
     */
    private int position = -1;

    public static WifiDelegate newInstance() {
        Bundle args = new Bundle();
        WifiDelegate fragment = new WifiDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    public static WifiDelegate newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        WifiDelegate fragment = new WifiDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.title)
    RelativeLayout mTitle;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected Object setLayout() {
        return R.layout.delegate_wifi;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Falls back to -1 when the bundle has no "position" entry.
        position = savedInstanceState.getInt("position", -1);
        util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(), R.color.transparent), false);
        int statusBar = BarUtils.getStatusBarHeight(getContext());
        // Top padding equal to the status bar height keeps the title content from being drawn
        // under the status bar, which the previous line made transparent.
        mTitle.setPadding(0, statusBar, 0, 0);
    }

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
    public boolean onBackPressedSupport() {
        // POP_BACK_STACK_INCLUSIVE removes every entry down to and including the one named after
        // cls, so the user lands on the screen beneath it. Returning true marks the back press as
        // handled.
        if (cls != null) {
            getActivity().getSupportFragmentManager().popBackStackImmediate(cls.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else {
            pop();
        }
        return true;
    }

    @OnClick({R.id.btn_click, R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                if (cls != null) {
                    getActivity().getSupportFragmentManager().popBackStackImmediate(cls.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                } else {
                    pop();
                }
                break;
            case R.id.btn_click:
                // For example, a screen opened with position 0 hands back a bundle holding
                // position 0; any other value, including the -1 default, yields an empty bundle.
                // Both cases report RESULT_OK.
                if (position == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", 0);
                    setFragmentResult(RESULT_OK, bundle);
                } else {
                    setFragmentResult(RESULT_OK, new Bundle());
                }
                // The result is set before pop so it is already in place when this screen leaves.
                pop();
                break;
        }
    }
}
