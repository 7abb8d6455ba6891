/*
 * Shows an instructions page whose only action is the back button, which passes control to the
 * host activity's back handling.
 */
package com.gt.planet.delegate.home.other;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gt.planet.R;
import com.gt.planet.utils.util;

import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.BarUtils;

public class InstructionsDelegate extends PlaneDelegate {

    @BindView(R.id.title)
    RelativeLayout mTitle;


    public static InstructionsDelegate newInstance() {

        Bundle args = new Bundle();
        InstructionsDelegate fragment = new InstructionsDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Object setLayout() {
        return R.layout.delegate_instruction;
    }

    @Override
    protected void init() {
        // Sets the status bar colour and pads the title by the bar's height so the title starts
        // just below it. With a 24 px bar the top padding is 24.
        util.setStatusBarNull(getActivity(),getResources().getColor(R.color.bantouming));
        int barheight = BarUtils.getStatusBarHeight(getContext());
        mTitle.setPadding(0,barheight,0,0);

    }

    @Override
    protected void titleLeft() {

    }

    /**
     * Left empty because all setup happens in init.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void titleRight() {

    }

    @OnClick({R.id.back})
    public void onClick(View view) {

        // Only the back id is handled, so clicks on any other view fall through the switch and do
        // nothing.
        switch (view.getId()) {
            case R.id.back:
                getActivity().onBackPressed();
                break;
        }

    }



}
