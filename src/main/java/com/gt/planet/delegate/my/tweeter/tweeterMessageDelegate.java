/*
 * Shows a rules ("规则说明") page whose content comes from its layout. The code only sets the title,
 * lowers it below a transparent status bar, and sends the left title button to the activity's back
 * handling.
 */
package com.gt.planet.delegate.my.tweeter;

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

public class tweeterMessageDelegate extends PlaneDelegate {
    @BindView(R.id.title)
    RelativeLayout mTitle;

    public static tweeterMessageDelegate newInstance() {
        Bundle args = new Bundle();
        tweeterMessageDelegate delegate = new tweeterMessageDelegate();
        delegate.setArguments(args);
        return delegate;
    }

    @Override
    protected Object setLayout() {
        return R.layout.tweeter_message;
    }

    @Override
    protected void initData(Bundle bundle) {
        util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(), R.color.transparent), false);
        int statusBarHeight = BarUtils.getStatusBarHeight(getContext());
        // The title is padded by the status bar height so it is not drawn under the transparent
        // bar set above.
        mTitle.setPadding(0, statusBarHeight, 0, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void init() {
        setTitle("规则说明");
    }

    @Override
    protected void titleRight() {

    }

    @Override
    protected void titleLeft() {
        // The activity's back handling closes the page in the same way as the system back button.
        getActivity().onBackPressed();
    }


    /**
     * The id list is empty, so no view passes clicks here and the switch reaches only its default
     * case.
     */
    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }


}
