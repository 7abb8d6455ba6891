/*
 * A fragment built on the paperplane PlaneDelegate base that inflates delegate_home_three and does
 * no work of its own. init, initData, titleLeft and titleRight are empty. The visibility callbacks
 * only defer to the base class, and the invisible one also writes a debug log line. The test
 * TextView is filled by this class's view binding.
 */
package com.gt.planet.delegate.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gt.planet.R;

import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.LogUtils;

public class HomeThreeDelegate extends PlaneDelegate {

    private BottomSheetBehavior<RelativeLayout> mSheetBehavior;
    private boolean IsVisiable = true;
    @BindView(R.id.test)
    TextView test;

    /**
     * Attaches an empty argument Bundle, so later reads of getArguments() get an empty bundle
     * rather than null.
     */
    public static HomeThreeDelegate newInstance() {
        Bundle args = new Bundle();
        HomeThreeDelegate fragment = new HomeThreeDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected Object setLayout() {
        return R.layout.delegate_home_three;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }


    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        LogUtils.d("AlbumViewPager", "onSupportInvisible");
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    @Override
    protected void titleLeft() {
    }

    @Override
    protected void titleRight() {

    }
}
